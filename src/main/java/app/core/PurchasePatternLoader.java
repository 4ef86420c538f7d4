/*
 * Callback that, when run, fills two state holders for a chosen purchase pattern: one gets a
 * two-line title and the other gets the list returned by the repository function. allStores
 * decides whether the lookup uses only the fiscal name or also the pattern's customer.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import com.example.rfmanalytics.domain.analytics.PurchasePattern;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PurchasePatternLoader implements Function0 {
    public final boolean $allStores;
    public final Function3 $repository;
    public final MutableState $rfidUid$delegate;
    public final MutableState $selectedPattern$delegate;
    public final PurchasePattern $pattern;

    public PurchasePatternLoader(boolean z, PurchasePattern purchasePattern, Function3 function3, MutableState mutableState2, MutableState mutableState22) {
        this.$allStores = z;
        this.$pattern = purchasePattern;
        this.$repository = function3;
        this.$rfidUid$delegate = mutableState2;
        this.$selectedPattern$delegate = mutableState22;
    }

    @Override
    public final Object invoke() {
        if (this.$allStores) {
            this.$rfidUid$delegate.setValue(this.$pattern.getRawFiscalName() + "\n(Все чеки магазина)");
            // Passing null as the customer id is what separates this branch from the per-customer
            // one. The third argument is FALSE in both branches, and the result must be a List or
            // the cast fails.
            this.$selectedPattern$delegate.setValue((List) this.$repository.invoke(this.$pattern.getRawFiscalName(), null, Boolean.FALSE));
        } else {
            this.$rfidUid$delegate.setValue(this.$pattern.getRawFiscalName() + "\n(" + this.$pattern.getCustomerName() + ")");
            this.$selectedPattern$delegate.setValue((List) this.$repository.invoke(this.$pattern.getRawFiscalName(), this.$pattern.getCustomerId(), Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
