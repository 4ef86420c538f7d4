/*
 * Declares an empty final subclass of ConfigBase that adds no members.
 */
package app.core;

public final class PlaceholderConfig extends ConfigBase {}
