/*
 * Pairs one EV event, fixed at construction, with an AtomicReference slot that starts out holding
 * null.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

import app.core.EV;

public final class AtomicEventHolder {

    public final AtomicReference pendingRef = new AtomicReference(null);
    public final EV event;

    public AtomicEventHolder(EV event) {
        this.event = event;
    }
}
