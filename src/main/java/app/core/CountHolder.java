/*
 * Mutable holder for a nullable Integer count, which starts out null.
 */
package app.core;

public final class CountHolder {
    public Integer count;
}
