package app.core;

/**
 * The anti-tamper guard handed to SubscriptionManagerImpl (its AntiTamperGuard parameter). The
 * checks themselves run inside SubscriptionManagerImpl.validateLicense.
 */
public final class LicenseChecker {
}
