/*
 * A single Function2 that renders one of three composables, chosen by the constructor: a source
 * row, a Renderer2 view, or a purchase order row. invoke casts the composer and forwards the
 * stored target, index and callback to the matching call.
 */
package app.core;

public final class ScreenLambda implements Function2 {
    public final int variant;
    public final int index;
    public final Object target;
    public final Callback action;
    public final int changedFlags;

    public ScreenLambda(int i, Source source, Callback callback, int i2) {
        this.variant = 0;
        this.index = i;
        this.target = source;
        this.action = callback;
        this.changedFlags = i2;
    }

    /**
     * In this variant the int slots swap roles: index carries the changed flags, and changedFlags
     * carries the defaults passed raw to Renderer2.render.
     */
    public ScreenLambda(Modifier2 modifier2, Callback callback, int i, int i2) {
        this.variant = 1;
        this.target = modifier2;
        this.action = callback;
        this.index = i;
        this.changedFlags = i2;
    }

    /**
     * In variant 2, changedFlags again holds the real flags, and index is passed as the second
     * argument of purchaseOrderRow.
     */
    public ScreenLambda(PurchaseOrderItem purchaseOrderItem, int i, Callback callback, int i2) {
        this.variant = 2;
        this.target = purchaseOrderItem;
        this.index = i;
        this.action = callback;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer, and any other type throws ClassCastException
        // before the switch.
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0: {
                integer.intValue();
                int iUpdateChangedFlags = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                AnalyticsScreens.SourceRow(this.index, (Source) this.target, this.action, composer, iUpdateChangedFlags);
                return UnitResult.INSTANCE;
            }
            case 1: {
                integer.getClass();
                // Bit 0 is set on index here, not on changedFlags, because of the role swap in the
                // second constructor.
                int iUpdateChangedFlags2 = ComposableLambdaFactory.updateChangedFlags(this.index | 1);
                Callback callback = this.action;
                int defaults = this.changedFlags;
                Renderer2.render((Modifier2) this.target, callback, composer, iUpdateChangedFlags2, defaults);
                return UnitResult.INSTANCE;
            }
            default: {
                integer.getClass();
                int iUpdateChangedFlags3 = ComposableLambdaFactory.updateChangedFlags(this.changedFlags | 1);
                int i = this.index;
                Callback callback = this.action;
                PurchaseInvoiceScreenKt.purchaseOrderRow((PurchaseOrderItem) this.target, i, callback, composer, iUpdateChangedFlags3);
                return UnitResult.INSTANCE;
            }
        }
    }
}
