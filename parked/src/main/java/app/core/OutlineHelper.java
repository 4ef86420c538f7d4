/*
 * Copies a path into an Android Outline. Only a PathHolder source carries an
 * android.graphics.Path; any other source throws UnsupportedOperationException.
 */
package app.core;

import android.graphics.Outline;

public final class OutlineHelper {

    public static final OutlineHelper INSTANCE = new OutlineHelper();

    public final void applyPath(Outline outline, PathSource pathSource) {
        if (pathSource instanceof PathHolder) {
            outline.setPath(((PathHolder) pathSource).path);
        } else {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
    }
}
