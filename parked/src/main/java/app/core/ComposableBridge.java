/*
 * Adapts one of four composable bodies to a two-argument function: the first argument is the
 * composer, the held argument is cast to the type the chosen body expects, and the held flags are
 * adjusted before the call. Every branch returns the shared VoidResult.
 */
package app.core;

import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.util.List;

/**
 * Runs one of several composable bodies, chosen by {@code kind}, with the held argument.
 */
public final class ComposableBridge implements BinaryFunction {
    public final Object argument;
    public final int flags;
    public final int kind;

    /**
     * Parameters arrive as flags, kind, then argument; kind 0 needs a String, 1 a List, 2 a
     * CustomerLostRevenueInfo, and any other value a MainUiState, or the cast in invoke throws.
     */
    public ComposableBridge(int i, int i2, Object obj) {
        this.kind = i2;
        this.argument = obj;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Each branch sets the lowest bit of the stored flags and passes the result
                // through CoroutineRunner.updateChangedFlags before handing it to the body.
                int i2 = this.flags | 1;
                int i3 = CoroutineRunner.updateChangedFlags(i2);
                DbUtil.stringContent((String) this.argument, composer, i3);
                return VoidResult.INSTANCE;
            case 1:
                int i4 = this.flags | 1;
                int i5 = CoroutineRunner.updateChangedFlags(i4);
                ListViews.listContent((List) this.argument, composer, i5);
                return VoidResult.INSTANCE;
            case 2:
                int i6 = this.flags | 1;
                int i7 = CoroutineRunner.updateChangedFlags(i6);
                ComparisonUtil.customerLostRevenue((CustomerLostRevenueInfo) this.argument, composer, i7);
                return VoidResult.INSTANCE;
            default:
                int i8 = this.flags | 1;
                int i9 = CoroutineRunner.updateChangedFlags(i8);
                AnalyticsUiUtils.mainContent((MainUiState) this.argument, composer, i9);
                return VoidResult.INSTANCE;
        }
    }
}
