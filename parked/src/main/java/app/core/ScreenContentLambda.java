/*
 * Defers one of two text-field composable calls behind a Function2. The constructor picks the
 * variant and stores the arguments in shared fields, and invoke forwards them to
 * ContainerComposables.renderContainer for variant 0 or to Checks.coreTextField otherwise. value
 * and options are typed Object because they hold a String and a TextFieldSize in variant 0 but an
 * Owner and an Extras in variant 1. The three boolean flags are filled from different parameter
 * positions per constructor.
 */
package app.core;

public final class ScreenContentLambda extends LambdaBase implements Function2 {
    // The fields are shared by both variants; the flags and options change meaning with variant.
    public final int variant;
    public final Object value;
    public final Callback2 onValueChange;
    public final Modifier2 modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final TextStyle textStyle;
    public final Object options;
    public final Painter2 actions;
    public final boolean thirdFlag;
    public final int maxLines;
    public final int minLines;
    public final TextTransformation transformation;
    public final Callback2 onTextLayout;
    public final Interactions interactions;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Variant 0 keeps the flags in declaration order: firstFlag and secondFlag before textStyle,
     * and thirdFlag after actions.
     */
    public ScreenContentLambda(String text, Callback2 onValueChange, Modifier2 modifier, boolean firstFlag, boolean secondFlag,
            TextStyle textStyle, TextFieldSize options, Painter2 actions, boolean thirdFlag, int maxLines, int minLines,
            TextTransformation transformation, Callback2 onTextLayout, Interactions interactions, Brush cursorBrush,
            Function3 decorationBox, int changedFlags, int changedFlags1) {
        super(2);
        this.variant = 0;
        this.value = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.textStyle = textStyle;
        this.options = options;
        this.actions = actions;
        this.thirdFlag = thirdFlag;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transformation = transformation;
        this.onTextLayout = onTextLayout;
        this.interactions = interactions;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Variant 1 takes the flags in a different order: firstFlag comes after cursorBrush, and
     * secondFlag and thirdFlag follow actions. invoke hands each field back in its target's
     * parameter order, so both constructors and both calls must change together.
     */
    public ScreenContentLambda(Owner owner, Callback2 onValueChange, Modifier2 modifier, TextStyle textStyle,
            TextTransformation transformation, Callback2 onTextLayout, Interactions interactions, Brush cursorBrush,
            boolean firstFlag, int maxLines, int minLines, Extras extras, Painter2 actions, boolean secondFlag,
            boolean thirdFlag, Function3 decorationBox, int changedFlags, int changedFlags1) {
        super(2);
        this.variant = 1;
        this.value = owner;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.transformation = transformation;
        this.onTextLayout = onTextLayout;
        this.interactions = interactions;
        this.cursorBrush = cursorBrush;
        this.firstFlag = firstFlag;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.options = extras;
        this.actions = actions;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.decorationBox = decorationBox;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // The composer cast happens before the switch, so a non-Composer first argument throws
        // ClassCastException in either variant.
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                ((Number) changedArg).intValue();
                // Only the first flag word gets bit 0 set before updateChangedFlags, and the
                // second word goes through updateChangedFlags as stored, the same in both
                // variants.
                int flags = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                int flags1 = ComposableLambdaFactory.updateChangedFlags(this.changedFlags1);
                Callback2 onTextLayout = this.onTextLayout;
                Interactions interactions = this.interactions;
                // The arguments mirror the variant 0 constructor order, with options cast back to
                // TextFieldSize.
                ContainerComposables.renderContainer((String) this.value, this.onValueChange, this.modifier, this.firstFlag,
                        this.secondFlag, this.textStyle, (TextFieldSize) this.options, this.actions, this.thirdFlag,
                        this.maxLines, this.minLines, this.transformation, onTextLayout, interactions, this.cursorBrush,
                        this.decorationBox, composer, flags, flags1);
                return UnitResult.INSTANCE;
            }
            // Any variant other than 0 lands here, and only the second constructor produces such a
            // value, so value is cast to Owner.
            default: {
                ((Number) changedArg).intValue();
                int flags = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                int flags1 = ComposableLambdaFactory.updateChangedFlags(this.changedFlags1);
                Owner owner = (Owner) this.value;
                Painter2 actions = this.actions;
                boolean secondFlag = this.secondFlag;
                Checks.coreTextField(owner, this.onValueChange, this.modifier, this.textStyle, this.transformation,
                        this.onTextLayout, this.interactions, this.cursorBrush, this.firstFlag, this.maxLines,
                        this.minLines, (Extras) this.options, actions, secondFlag, this.thirdFlag, this.decorationBox,
                        composer, flags, flags1);
                return UnitResult.INSTANCE;
            }
        }
    }
}
