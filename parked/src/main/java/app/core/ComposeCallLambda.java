/*
 * A restartable call that re-invokes a composable with arguments captured at construction. The
 * constructor sets kind. Kind 0 captures surface arguments for SurfaceContent.render, and kind 1
 * captures an int, several functions and a LayoutPolicy for ComposableCalls.invokeCall. The same
 * fields carry different types per kind, and changed and changedFlags swap roles between the two.
 */
package app.core;

public final class ComposeCallLambda extends LambdaBase implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * In kind 0 this holds the flags that are adjusted before the call; in kind 1 it holds the
     * leading int argument of invokeCall.
     */
    public final int changed;
    /**
     * In kind 0 this is passed through unchanged as the last argument; in kind 1 it holds the
     * flags that are adjusted.
     */
    public final int changedFlags;
    public final Object content;
    public final ComposableContent composer;
    public final int kind;

    public ComposeCallLambda(Modifier2 modifier2, Shape2 shape2, Arg2Data arg2Data, Arg3Data arg3Data, Brush3 brush3, ComposableContent composableContent, int i, int i2) {
        super(2);
        this.kind = 0;
        this.content = modifier2;
        this.arg1 = shape2;
        this.arg2 = arg2Data;
        this.arg3 = arg3Data;
        this.arg4 = brush3;
        this.composer = composableContent;
        this.changed = i;
        this.changedFlags = i2;
    }

    public ComposeCallLambda(int i, Function2 function2, ComposableContent composableContent, Function2 function22, Function2 function23, LayoutPolicy layoutPolicy, Function2 function24, int i2) {
        super(2);
        this.kind = 1;
        this.changed = i;
        this.content = function2;
        this.composer = composableContent;
        this.arg1 = function22;
        this.arg2 = function23;
        this.arg3 = layoutPolicy;
        this.arg4 = function24;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The lowest bit is set before updateChangedFlags runs. For example, changed 6
                // becomes 7 and is then updated, while changedFlags goes to render untouched.
                int updateChangedFlags = ComposableLambdaFactory.updateChangedFlags(this.changed | 1);
                SurfaceContent.render((Modifier2) this.content, (Shape2) this.arg1, (Arg2Data) this.arg2, (Arg3Data) this.arg3, (Brush3) this.arg4, this.composer, composer, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The roles are swapped here: changedFlags gets the |1 and update step, and
                // changed is passed as invokeCall's first argument unchanged.
                int updateChangedFlags2 = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                ComposableCalls.invokeCall(this.changed, (Function2) this.content, this.composer, (Function2) this.arg1, (Function2) this.arg2, (LayoutPolicy) this.arg3, (Function2) this.arg4, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
