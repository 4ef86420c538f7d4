package app.core;

public abstract class FlowDefaults {
    /**
     * Always 0; assigned once in the static block.
     */
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = 0;
        L3.E("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
