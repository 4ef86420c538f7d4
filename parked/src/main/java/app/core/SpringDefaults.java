/*
 * Exposes one shared ComposableBlock, built with SetBlock.PRIMARY when the class loads.
 */
package app.core;

public abstract class SpringDefaults {

    public static final ComposableBlock defaultSpring = new ComposableBlock(SetBlock.PRIMARY, false, -1524796689);

    static {
        new ComposableBlock(SetBlock.SECONDARY, false, 2066864887);
    }
}
