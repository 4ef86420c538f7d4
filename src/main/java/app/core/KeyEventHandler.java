/*
 * Handles an Android KeyEvent and returns an int result to the caller.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyEventHandler {
    int onKeyEvent(KeyEvent keyEvent);
}
