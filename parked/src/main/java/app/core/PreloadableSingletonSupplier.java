/*
 * Singleton whose get returns field l of an ea0 built around a new Bt0. preload calls get once on
 * INSTANCE.
 */
package app.core;

public final class PreloadableSingletonSupplier
implements ba0 {
    public static final PreloadableSingletonSupplier INSTANCE;
    public final ea0 lazyValue = new ea0(new Bt0());

    public static void preload() {
        INSTANCE.get();
    }

    @Override
    public final Object get() {
        return this.lazyValue.l;
    }

    static {
        INSTANCE = new PreloadableSingletonSupplier();
    }
}
