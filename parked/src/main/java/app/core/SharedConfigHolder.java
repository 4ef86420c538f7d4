/*
 * Holds one shared CompositionKey, created at class load from ApplyFunction.INSTANCE.
 */
package app.core;

public abstract class SharedConfigHolder {
    public static final CompositionKey sharedConfig;

    static {
        sharedConfig = new CompositionKey(ApplyFunction.INSTANCE);
    }
}
