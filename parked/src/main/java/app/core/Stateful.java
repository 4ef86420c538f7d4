/*
 * Exposes whether something is enabled and a snapshot of its state.
 */
package app.core;

public interface Stateful {
   boolean isEnabled();

   StateSnapshot getState();
}
