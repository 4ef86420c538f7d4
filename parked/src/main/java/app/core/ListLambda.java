/*
 * Captures every argument of one SheetLayouts.modalSheet call and replays them unchanged when
 * invoked with a composer.
 */
package app.core;

public final class ListLambda extends LambdaBase implements Function2 {
    public final Callback $content;
    public final Modifier2 $measurePolicy;
    public final Size $modifier;
    public final Shape2 $shape;
    public final long $maxSize;
    public final long $minSize;
    public final float alpha;
    public final long duration;
    public final Function2 $endContent;
    public final SheetProperties $state;
    public final float $spacing;
    public final Function2 $startContent;
    public final int $$changed;
    public final int $default;
    public final ComposableContent scope;
    public final int $$changed1;

    /**
     * Constructor order differs from the field names. f goes to $spacing, j and j2 to $minSize and
     * $maxSize, f2 to alpha, j3 to duration, and i, i2, i3 to $$changed, $$changed1 and $default.
     * modalSheet receives the values in this same order.
     */
    public ListLambda(Callback callback, Modifier2 modifier2, Size size, float f, Shape2 shape2, long j, long j2, float f2, long j3, Function2 function2, Function2 function22, SheetProperties sheetProperties, ComposableContent composableContent, int i, int i2, int i3) {
        super(2);
        this.$content = callback;
        this.$measurePolicy = modifier2;
        this.$modifier = size;
        this.$spacing = f;
        this.$shape = shape2;
        this.$minSize = j;
        this.$maxSize = j2;
        this.alpha = f2;
        this.duration = j3;
        this.$startContent = function2;
        this.$endContent = function22;
        this.$state = sheetProperties;
        this.scope = composableContent;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object arg2, Object arg3) {
        Composer composer = (Composer) arg2;
        ((Number) arg3).intValue();
        // Only $$changed gets bit 0 set, $$changed1 goes through updateChangedFlags as stored, and
        // $default is passed raw. The composer is the only value not captured at construction.
        SheetLayouts.modalSheet(this.$content, this.$measurePolicy, this.$modifier, this.$spacing, this.$shape, this.$minSize, this.$maxSize, this.alpha, this.duration, this.$startContent, this.$endContent, this.$state, this.scope, composer, ComposableLambdaFactory.updateChangedFlags(this.$$changed | 1), ComposableLambdaFactory.updateChangedFlags(this.$$changed1), this.$default);
        return UnitResult.INSTANCE;
    }
}
