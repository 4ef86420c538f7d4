/*
 * Holds a float constant of 30 and two UiModifier chains built once at class load. Each chain
 * starts from the shared FillModifiers instance.
 */
package app.core;

public abstract class Defaults {
    public static final float DEFAULT_DURATION = 30;
    
    public static final UiModifier defaultRetryPolicy;
    public static final UiModifier defaultBackoffPolicy;

    static {
        FillModifiers fillModifiers = FillModifiers.INSTANCE;
        
        defaultRetryPolicy = ModifierChains.chain(fillModifiers, new EmptyMarker(28));
        
        defaultBackoffPolicy = ModifierChains.chain(fillModifiers, new ModifierFactory(28));
    }
}
