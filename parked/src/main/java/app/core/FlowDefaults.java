package app.core;

public abstract class FlowDefaults {
    /**
     * Read from the system property; assigned once in the static block.
     */
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = L3.E("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
