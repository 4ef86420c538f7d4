/*
 * Forwards a content-capture importance mode to the given view unchanged.
 */
package app.core;

import android.view.View;

public abstract class ContentCaptureCompat {
    public static void setImportantForContentCapture(View view, int i) {
        view.setImportantForContentCapture(i);
    }
}
