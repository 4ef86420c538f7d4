/*
 * Holds two RangeConfig constants and builds ranges that run to Long.MAX_VALUE.
 */
package app.core;

public final class RangeFactory {
    public static final RangeConfig PRIMARY_CONFIG = new RangeConfig(21);
    public static final RangeConfig SECONDARY_CONFIG = new RangeConfig(22);

    public static SpanRange openEndedRange(long start, int flags) {
        // Flag bit 1 replaces start with 0; for example, start 5 with flags 1 gives 0 to
        // Long.MAX_VALUE, and with flags 0 gives 5 to Long.MAX_VALUE.
        long from = (flags & 1) != 0 ? 0L : start;
        return new SpanRange(from, Long.MAX_VALUE);
    }
}
