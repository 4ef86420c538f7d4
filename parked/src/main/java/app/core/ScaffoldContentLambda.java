/*
 * Defers one of two composable calls behind a Function2. The constructor fixes the variant and
 * stores its arguments in shared Object slots, and invoke casts them back and calls
 * ScaffoldRenderer.render for variant 0 or AnalyticsScreens.LabeledImage otherwise. Each slot's
 * type depends on the variant, so the casts in invoke must match what the chosen constructor
 * stored.
 */
package app.core;

public final class ScaffoldContentLambda extends LambdaBase implements Function2 {
    // The fields are shared by both variants; what each one holds depends on variant.
    public final int variant;
    public final Object content;
    public final Modifier2 modifier;
    public final Object label;
    public final Object alignment;
    public final float fraction;
    public final Object scale;
    public final Object tint;
    public final int changedFlags;

    /**
     * Variant 1 slots: content is the painter, label the description, alignment the
     * ContentAlignment, scale the content scale, fraction the alpha and tint the color filter.
     */
    public ScaffoldContentLambda(ImagePainter painter, String description, Modifier2 modifier, ContentAlignment alignment,
            EmptyComposeState contentScale, float alpha, ImageColorFilter colorFilter, int changedFlags) {
        super(2);
        this.variant = 1;
        this.content = painter;
        this.label = description;
        this.modifier = modifier;
        this.alignment = alignment;
        this.scale = contentScale;
        this.fraction = alpha;
        this.tint = colorFilter;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 0 uses the slots differently: label holds a Function2 slot, alignment a Function3
     * handler, scale the measure policy, tint the arguments and fraction the weight.
     */
    public ScaffoldContentLambda(ComposableContent composable, Modifier2 modifier, Function2 slot, Function3 handler,
            float weight, MeasurePolicy measurePolicy, Arguments arguments, int changedFlags) {
        super(2);
        this.variant = 0;
        this.content = composable;
        this.modifier = modifier;
        this.label = slot;
        this.alignment = handler;
        this.fraction = weight;
        this.scale = measurePolicy;
        this.tint = arguments;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, and the result is
                // passed as the callee's last argument.
                int flags = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                ComposableContent composable = (ComposableContent) this.content;
                float weight = this.fraction;
                MeasurePolicy measurePolicy = (MeasurePolicy) this.scale;
                ScaffoldRenderer.render(composable, this.modifier, (Function2) this.label, (Function3) this.alignment,
                        weight, measurePolicy, (Arguments) this.tint, composer, flags);
                return UnitResult.INSTANCE;
            }
            // Every variant other than 0 is handled here, and only the first constructor produces
            // such a value.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                String description = (String) this.label;
                ContentAlignment contentAlignment = (ContentAlignment) this.alignment;
                EmptyComposeState contentScale = (EmptyComposeState) this.scale;
                AnalyticsScreens.LabeledImage((ImagePainter) this.content, description, this.modifier, contentAlignment,
                        contentScale, this.fraction, (ImageColorFilter) this.tint, composer, flags);
                return UnitResult.INSTANCE;
            }
        }
    }
}
