package app.core;

/**
 * Mutable box: any caller may read or replace state.
 */
public final class StateHolder {

    public StateValue state;
}
