/*
 * Stores the arguments of one of three composable render calls so they can be run later with a
 * composer and a changed value. The constructor used sets kind and puts its arguments into the
 * generic fields, whose meaning differs per kind. invoke switches on kind, casts the fields back
 * to the types that constructor stored, and forwards them with the composer and updated flags.
 * Kind 0 goes to ScaffoldCompose, kind 1 to ComposeAdapter, and any other kind to ComposeHost.
 */
package app.core;

public final class ComposeLambdaImpl extends Base implements Continuation2 {
    /**
     * The typed meaning of first through fifth depends on kind, and each invoke branch reads them
     * back in the layout its constructor wrote.
     */
    public final Object first;
    public final Object second;
    public final Slot third;
    public final Slot fourth;
    public final Object fifth;
    public final boolean flag;
    public final int flags;
    public final int kind;

    /**
     * Sets kind 1, whose call goes to ComposeAdapter.render. The action is cast to Base when
     * stored, so an action that is not a Base fails here, not at invoke.
     */
    public ComposeLambdaImpl(String text, boolean flag, LambdaSlot lambdaSlot, UiModifier modifier, ComposableFunction3 composableFunction3, Action action, int flags) {
        super(2);
        this.kind = 1;
        this.first = text;
        this.flag = flag;
        this.second = lambdaSlot;
        this.fifth = modifier;
        this.third = composableFunction3;
        this.fourth = (Base) action;
        this.flags = flags;
    }

    /**
     * Sets kind 2, which the default branch of invoke handles. The four blocks are stored out of
     * argument order, and invoke passes them back in their original order.
     */
    public ComposeLambdaImpl(ComposableBlock block, ComposableBlock block2, ComposableBlock block3, ComposableBlock block4, boolean flag, Action action, int flags) {
        super(2);
        this.kind = 2;
        this.fourth = block;
        this.first = block2;
        this.third = block3;
        this.fifth = block4;
        this.flag = flag;
        this.second = action;
        this.flags = flags;
    }

    /**
     * Sets kind 0, whose call goes to ScaffoldCompose.render.
     */
    public ComposeLambdaImpl(ComposableContent composableContent, Action action, LambdaRef lambdaRef, UiModifier modifier, boolean flag, ComposableBlock block, int flags) {
        super(2);
        this.kind = 0;
        this.first = composableContent;
        this.second = action;
        this.third = lambdaRef;
        this.fifth = modifier;
        this.flag = flag;
        this.fourth = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Any kind other than 0 or 1 takes the default branch, and only the kind-2 constructor
        // sets such a value.
        switch (this.kind) {
            case 0: {
                ComposerHandle composer = (ComposerHandle) composerObject;
                ((Number) changed).intValue();
                // The stored flags always get their lowest bit set before they pass through
                // CoroutineRunner.updateFlags.
                int i = CoroutineRunner.updateFlags(this.flags | 1);
                ScaffoldCompose.render((ComposableContent) this.first, (Action) this.second, (LambdaRef) this.third, (UiModifier) this.fifth, this.flag, (ComposableBlock) this.fourth, composer, i);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ComposerHandle composer = (ComposerHandle) composerObject;
                ((Number) changed).intValue();
                int i = CoroutineRunner.updateFlags(this.flags | 1);
                ComposeAdapter.render((String) this.first, this.flag, (LambdaSlot) this.second, (UiModifier) this.fifth, (ComposableFunction3) this.third, (Action) this.fourth, composer, i);
                return UnitValue.INSTANCE;
            }
            default: {
                ComposerHandle composer = (ComposerHandle) composerObject;
                ((Number) changed).intValue();
                int i = CoroutineRunner.updateFlags(this.flags | 1);
                ComposeHost.render((ComposableBlock) this.fourth, (ComposableBlock) this.first, (ComposableBlock) this.third, (ComposableBlock) this.fifth, this.flag, (Action) this.second, composer, i);
                return UnitValue.INSTANCE;
            }
        }
    }
}
