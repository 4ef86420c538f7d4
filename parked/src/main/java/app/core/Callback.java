/*
 * Listener interface with a single onResult method that receives one Event.
 */
package app.core;

public interface Callback {
    void onResult(Event event);
}
