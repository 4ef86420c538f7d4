/*
 * Captures every argument of one ScreenComposables.render call so a composer can invoke it to
 * render the screen again. It has arity two, a composer and a changed-flags value, and always
 * returns UnitValue.INSTANCE.
 */
package app.core;

public final class RecomposeLambda extends Base implements SuspendFunction2 {
    public final StateHolder state;
    public final ModifierChain modifier;
    public final DensitySpec density;
    public final SuspendFunction2 content;
    public final ComposableFunction3 shape;
    public final float elevation;
    public final ColorSet colors;
    public final TypeSet typography;
    public final int changedFlags;

    public RecomposeLambda(StateHolder stateHolder, ModifierChain modifierChain, DensitySpec densitySpec, SuspendFunction2 suspendFunction2, ComposableFunction3 composableFunction3, float f, ColorSet colorSet, TypeSet typeSet, int i) {
        super(2);
        this.state = stateHolder;
        this.modifier = modifierChain;
        this.density = densitySpec;
        this.content = suspendFunction2;
        this.shape = composableFunction3;
        this.elevation = f;
        this.colors = colorSet;
        this.typography = typeSet;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object composer, Object otherChanged) {
        ((Number) otherChanged).intValue();
        // The stored flags are ORed with 1 before updateFlags processes them, so stored 4 becomes
        // 5.
        ScreenComposables.render(this.state, this.modifier, this.density, this.content, this.shape, this.elevation, this.colors, this.typography, (ComposerHandle) composer, CoroutineRunner.updateFlags(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
