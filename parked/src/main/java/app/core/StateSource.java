/*
 * Single-method source that exposes a current TextState to its callers.
 */
package app.core;

public interface StateSource {
    TextState getState();
}
