/*
 * Restartable composable lambda that re-invokes one of three calls with stored arguments. Variant
 * 0 provides a content color and text style around content through UiHelpers, and variant 1 does
 * the same through TextProviders. Variant 2, set only by the second constructor, draws a painter
 * with IconDrawing. The fields content and modifier hold different types depending on the
 * constructor and are cast back in the matching branch.
 */
package app.core;

public final class LambdaWrapper extends LambdaBase implements Lambda2 {
    public final int variant;
    public final long contentColor;
    public final Object content;
    public final Object modifier;
    public final int dirty;

    public LambdaWrapper(long contentColor, TypeStyle style, Lambda2 content, int dirty, int variant) {
        super(2);
        this.variant = variant;
        this.contentColor = contentColor;
        this.content = style;
        this.modifier = content;
        this.dirty = dirty;
    }

    public LambdaWrapper(PainterSource painter, UiModifier modifier, long contentColor, int dirty) {
        super(2);
        this.variant = 2;
        this.content = painter;
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) o1;
                    ((Number) o2).intValue();
                    // The incoming int is ignored. The stored dirty flags with the lowest bit set
                    // go through updateChangedFlags, and every variant passes these same adjusted
                    // flags.
                    int changed = ComposableLambdas.updateChangedFlags(this.dirty | 1);
                    TypeStyle style = (TypeStyle) this.content;
                    Lambda2 content = (Lambda2) this.modifier;
                    UiHelpers.provideContentStyle(this.contentColor, style, content, composer, changed);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) o1;
                    ((Number) o2).intValue();
                    int changed = ComposableLambdas.updateChangedFlags(this.dirty | 1);
                    TypeStyle style = (TypeStyle) this.content;
                    Lambda2 content = (Lambda2) this.modifier;
                    TextProviders.provide(this.contentColor, style, content, composer, changed);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) o1;
                    ((Number) o2).intValue();
                    int changed = ComposableLambdas.updateChangedFlags(this.dirty | 1);
                    long contentColor = this.contentColor;
                    IconDrawing.draw((PainterSource) this.content, (UiModifier) this.modifier, contentColor, composer, changed);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
