package app.core;

/**
 * The branding repository as the app component hands it out; BrandingManager is the one
 * implementation, and its users cast to it.
 */
public interface BrandingPort {
}
