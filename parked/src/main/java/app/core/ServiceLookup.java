/*
 * Looks up service providers keyed by class: `hasProvider` tests whether one exists, and
 * `getProvider` returns it.
 */
package app.core;

public interface ServiceLookup {
    boolean hasProvider(Class serviceId);

    ServiceProvider getProvider(Class serviceId);
}
