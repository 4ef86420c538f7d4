package app.core;

/**
 * The PRO licence status seen by the rest of the app; SubscriptionManagerImpl is the one
 * implementation, and its validateLicense drives every PRO gate.
 */
public interface SubscriptionManager {
    boolean validateLicense();
}
