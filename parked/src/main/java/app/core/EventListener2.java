/*
 * Callback with one method, onEvent, which receives each Event delivered to it.
 */
package app.core;

public interface EventListener2 {
    void onEvent(Event event);
}
