/*
 * A Key2 that holds a single long, passed in as keySetId.
 */
package app.core;

public final class TimestampKey implements Key2 {
    public final long value;

    public TimestampKey(long keySetId) {
        this.value = keySetId;
    }
}
