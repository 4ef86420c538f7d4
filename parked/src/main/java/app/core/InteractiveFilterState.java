/*
 * Immutable value holding one screen's filter settings: the last auto-categorized list, a receipts
 * query and sort, a cycles mode and query, and an optional regularity filter. Equality and hashing
 * cover all six fields, so two states built from the same settings compare equal and hash alike.
 */
package app.core;

import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.util.List;

public final class InteractiveFilterState {
    public final List lastAutoCategorized;
    public final String receiptsQuery;
    public final ReceiptsSort receiptsSort;
    public final SourceType cyclesMode;
    public final String cyclesQuery;
    public final RegularityClass regularityFilter;

    /**
     * regularityClass is the only argument not passed through xw.v, and hashCode treats it as
     * optional by mapping null to 0.
     */
    public InteractiveFilterState(List lastAutoCategorized, String receiptsQuery, ReceiptsSort receiptsSort, SourceType cyclesMode, String cyclesQuery, RegularityClass regularityClass) {
        xw.v(lastAutoCategorized, "lastAutoCategorized");
        xw.v(receiptsQuery, "receiptsQuery");
        xw.v(receiptsSort, "receiptsSort");
        xw.v(cyclesMode, "cyclesMode");
        xw.v(cyclesQuery, "cyclesQuery");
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
        if (!xw.n(this.lastAutoCategorized, list)) {
            return false;
        }
        if (!xw.n(this.receiptsQuery, interactiveFilterState.receiptsQuery)) {
            return false;
        }
        // The sort, mode and regularity values are compared by identity, while the list and the
        // two query strings go through xw.n.
        if (this.receiptsSort != interactiveFilterState.receiptsSort) {
            return false;
        }
        if (this.cyclesMode != interactiveFilterState.cyclesMode) {
            return false;
        }
        return !xw.n(this.cyclesQuery, interactiveFilterState.cyclesQuery) ? false : this.regularityFilter == interactiveFilterState.regularityFilter;
    }

    public final int hashCode() {
        // Each field is folded in as hash * 31 + fieldHash, in the same order as equals; a null
        // regularityFilter adds 0, so a state with no filter still hashes without error.
        int combineHash = ExceptionMessages.combineHash(this.lastAutoCategorized.hashCode() * 31, 31, this.receiptsQuery);
        return ExceptionMessages.combineHash((this.cyclesMode.hashCode() + ((this.receiptsSort.hashCode() + combineHash) * 31)) * 31, 31, this.cyclesQuery) + (this.regularityFilter == null ? 0 : this.regularityFilter.hashCode());
    }

    public final String toString() {
        return "InteractiveFilterState(lastAutoCategorized=" + this.lastAutoCategorized + ", receiptsQuery=" + this.receiptsQuery + ", receiptsSort=" + this.receiptsSort + ", cyclesMode=" + this.cyclesMode + ", cyclesQuery=" + this.cyclesQuery + ", regularityFilter=" + this.regularityFilter + ")";
    }
}
