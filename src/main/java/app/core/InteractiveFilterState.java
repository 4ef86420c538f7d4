/*
 * Immutable value holding one screen's filter settings: the last auto-categorized list, a receipts
 * query and sort, a cycles mode and query, and an optional regularity filter. Equality and hashing
 * cover all six fields, so two states built from the same settings compare equal and hash alike.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InteractiveFilterState {
    public final List lastAutoCategorized;
    public final String receiptsQuery;
    public final ReceiptsSortOrder receiptsSort;
    public final CyclesViewMode cyclesMode;
    public final String cyclesQuery;
    public final RegularityClass regularityFilter;

    /**
     * regularityClass is the only argument not passed through Intrinsics.checkNotNullParameter, and hashCode treats it as
     * optional by mapping null to 0.
     */
    public InteractiveFilterState(List lastAutoCategorized, String receiptsQuery, ReceiptsSortOrder receiptsSort, CyclesViewMode cyclesMode, String cyclesQuery, RegularityClass regularityClass) {
        Intrinsics.checkNotNullParameter(lastAutoCategorized, "lastAutoCategorized");
        Intrinsics.checkNotNullParameter(receiptsQuery, "receiptsQuery");
        Intrinsics.checkNotNullParameter(receiptsSort, "receiptsSort");
        Intrinsics.checkNotNullParameter(cyclesMode, "cyclesMode");
        Intrinsics.checkNotNullParameter(cyclesQuery, "cyclesQuery");
        this.lastAutoCategorized = lastAutoCategorized;
        this.receiptsQuery = receiptsQuery;
        this.receiptsSort = receiptsSort;
        this.cyclesMode = cyclesMode;
        this.cyclesQuery = cyclesQuery;
        this.regularityFilter = regularityClass;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InteractiveFilterState)) {
            return false;
        }
        InteractiveFilterState interactiveFilterState = (InteractiveFilterState) obj;
        List list = interactiveFilterState.lastAutoCategorized;
        if (!Intrinsics.areEqual(this.lastAutoCategorized, list)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptsQuery, interactiveFilterState.receiptsQuery)) {
            return false;
        }
        // The sort, mode and regularity values are compared by identity, while the list and the
        // two query strings go through Intrinsics.areEqual.
        if (this.receiptsSort != interactiveFilterState.receiptsSort) {
            return false;
        }
        if (this.cyclesMode != interactiveFilterState.cyclesMode) {
            return false;
        }
        return !Intrinsics.areEqual(this.cyclesQuery, interactiveFilterState.cyclesQuery) ? false : this.regularityFilter == interactiveFilterState.regularityFilter;
    }

    public final int hashCode() {
        // Each field is folded in as hash * 31 + fieldHash, in the same order as equals; a null
        // regularityFilter adds 0, so a state with no filter still hashes without error.
        int combineHash = Hashing.hashString(this.lastAutoCategorized.hashCode() * 31, 31, this.receiptsQuery);
        return Hashing.hashString((this.cyclesMode.hashCode() + ((this.receiptsSort.hashCode() + combineHash) * 31)) * 31, 31, this.cyclesQuery) + (this.regularityFilter == null ? 0 : this.regularityFilter.hashCode());
    }

    public final String toString() {
        return "InteractiveFilterState(lastAutoCategorized=" + this.lastAutoCategorized + ", receiptsQuery=" + this.receiptsQuery + ", receiptsSort=" + this.receiptsSort + ", cyclesMode=" + this.cyclesMode + ", cyclesQuery=" + this.cyclesQuery + ", regularityFilter=" + this.regularityFilter + ")";
    }
}
