/*
 * Single-method callback that receives each UiEvent passed to onEvent.
 */
package app.core;

public interface UiEventListener {
    void onEvent(UiEvent uiEvent);
}
