/*
 * Single shared IntToken constant, built from zero, for use as a default value.
 */
package app.core;

public abstract class DefaultHolder {
    public static final IntToken DEFAULT_HOLDER_VALUE = new IntToken(0);
}
