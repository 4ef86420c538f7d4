/*
 * Immutable value object holding the whole filter screen state: tab, category filter, confidence
 * range, snackbar text, onboarding/theme/pro flags, business type, partial import source, async
 * state and interactive filter state. Its `equals`, `hashCode` and `toString` all cover the same
 * eleven fields. Two instances therefore compare equal only when every field matches, and matching
 * hashes follow from that. Any change needs a new instance built through the constructor.
 */
package app.core;

import com.example.rfmanalytics.data.entities.BusinessType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;

public final class FilterState {

    public final Screen tab;
    public final Long filterCatId;
    public final ClosedFloatingPointRange confRange;
    public final String snackbar;
    public final boolean showOnboarding;
    public final boolean isDarkTheme;
    public final BusinessType businessType;
    public final boolean isPro;
    public final FreeChequeSource partialImport;
    public final AsyncState asyncState;
    public final InteractiveFilterState interactive;

    public FilterState(Screen tab,
                       Long filterCatId,
                       ClosedFloatingPointRange confRange,
                       String snackbar,
                       boolean showOnboarding,
                       boolean isDarkTheme,
                       BusinessType businessType,
                       boolean isPro,
                       FreeChequeSource partialImport,
                       AsyncState asyncState,
                       InteractiveFilterState interactive) {
        this.tab = tab;
        this.filterCatId = filterCatId;
        this.confRange = confRange;
        this.snackbar = snackbar;
        this.showOnboarding = showOnboarding;
        this.isDarkTheme = isDarkTheme;
        this.businessType = businessType;
        this.isPro = isPro;
        this.partialImport = partialImport;
        this.asyncState = asyncState;
        this.interactive = interactive;
    }

    /**
     * `tab` and `businessType` are compared by reference, not with `equals`. Every other object
     * field goes through `Intrinsics.areEqual`, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterState)) return false;

        FilterState o = (FilterState) other;
        if (this.tab != o.tab) return false;
        if (!Intrinsics.areEqual(this.filterCatId, o.filterCatId)) return false;
        if (!Intrinsics.areEqual(this.confRange, o.confRange)) return false;
        if (!Intrinsics.areEqual(this.snackbar, o.snackbar)) return false;
        if (this.showOnboarding != o.showOnboarding) return false;
        if (this.isDarkTheme != o.isDarkTheme) return false;
        if (this.businessType != o.businessType) return false;
        if (this.isPro != o.isPro) return false;
        if (!Intrinsics.areEqual(this.partialImport, o.partialImport)) return false;
        if (!Intrinsics.areEqual(this.asyncState, o.asyncState)) return false;
        if (!Intrinsics.areEqual(this.interactive, o.interactive)) return false;
        return true;
    }

    /**
     * Follows the usual 31-multiplier pattern over the same fields that `equals` uses, so equal
     * states hash equally. Only `filterCatId`, `snackbar` and `partialImport` are null-checked; a
     * null `tab`, `confRange`, `businessType`, `asyncState` or `interactive` makes this throw
     * `NullPointerException`.
     */
    @Override
    public final int hashCode() {
        int hash = this.tab.hashCode() * 31;
        Long catId = this.filterCatId;
        // A null category id adds 0, so a state with no category filter still hashes.
        hash = (hash + (catId == null ? 0 : catId.hashCode())) * 31;
        hash = (this.confRange.hashCode() + hash) * 31;
        String str = this.snackbar;
        hash = (hash + (str == null ? 0 : str.hashCode())) * 31;
        hash = Hashing.hashBoolean(hash, 31, this.showOnboarding);
        hash = Hashing.hashBoolean(hash, 31, this.isDarkTheme);
        hash = (this.businessType.hashCode() + hash) * 31;
        hash = Hashing.hashBoolean(hash, 31, this.isPro);
        FreeChequeSource source = this.partialImport;
        hash = (hash + (source != null ? source.hashCode() : 0)) * 31;
        hash = (this.asyncState.hashCode() + hash) * 31;
        // The last field is added without a trailing multiply, matching the pattern where each
        // field except the last is followed by `* 31`.
        return this.interactive.hashCode() + hash;
    }

    /**
     * Lists every field in declaration order; a null `snackbar` or `partialImport` prints as
     * "null".
     */
    @Override
    public final String toString() {
        return "FilterState(tab=" + this.tab
                + ", filterCatId=" + this.filterCatId
                + ", confRange=" + this.confRange
                + ", snackbar=" + this.snackbar
                + ", showOnboarding=" + this.showOnboarding
                + ", isDarkTheme=" + this.isDarkTheme
                + ", businessType=" + this.businessType
                + ", isPro=" + this.isPro
                + ", partialImport=" + this.partialImport
                + ", asyncState=" + this.asyncState
                + ", interactive=" + this.interactive
                + ")";
    }
}
