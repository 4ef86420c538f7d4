/*
 * Overrides onCancel with an empty body, so a cancel event runs no code here.
 */
package app.core;

import android.content.DialogInterface;

import app.core.tq;

public class NoCancelDialog extends tq {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
