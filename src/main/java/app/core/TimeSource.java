/*
 * Supplies the current time in milliseconds through a single getter.
 */
package app.core;

public interface TimeSource {
    long getTimeMillis();
}
