/*
 * Bundles a Host, a callback and a freshly created Registry; session starts null and is the only
 * mutable field.
 */
package app.core;

import app.core.ty;

public final class ControllerHolder {

    public final Host host;

    public final ty callback;

    public final Registry registry;

    public BatchDao session;

    public ControllerHolder(Host host, ty callback) {
        this.host = host;
        this.callback = callback;
        this.registry = new Registry();
    }
}
