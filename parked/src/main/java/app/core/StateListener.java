/*
 * Listener, extending `BaseListener`, that receives `StateEvent` callbacks through `onEvent`.
 */
package app.core;

public interface StateListener extends BaseListener {
    void onEvent(StateEvent event);
}
