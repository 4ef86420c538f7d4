/*
 * Singleton whose get returns field l of an ea0 that the constructor builds around a new Gs0.
 * INSTANCE is created at class initialization.
 */
package app.core;

public final class SingletonSupplier
implements ba0 {
    public static final SingletonSupplier INSTANCE;
    public final ea0 lazyValue;

    @Override
    public final Object get() {
        return this.lazyValue.l;
    }

    public SingletonSupplier() {
        Gs0 source = new Gs0();
        this.lazyValue = new ea0(source);
    }

    static {
        INSTANCE = new SingletonSupplier();
    }
}
