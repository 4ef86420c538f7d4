/*
 * Binder interface that receives a single result Bundle through onResult.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback extends IInterface {
    public void onResult(Bundle data);
}
