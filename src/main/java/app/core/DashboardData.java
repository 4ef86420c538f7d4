/*
 * Value object pairing a customer list with a segment statistics list. Equality, hashing and the
 * text form are all based on these two lists.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardData {
    public final List customers;
    public final List segmentStats;

    public DashboardData(List customers, List segmentStats) {
        // A null for either list throws here, so equals, hashCode and toString can use both lists
        // without null checks.
        Intrinsics.checkNotNullParameter(customers, "customers");
        Intrinsics.checkNotNullParameter(segmentStats, "segmentStats");
        this.customers = customers;
        this.segmentStats = segmentStats;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardData)) {
            return false;
        }
        DashboardData data = (DashboardData) obj;
        // Two instances are equal when both lists are equal in turn; list identity does not
        // matter.
        return Intrinsics.areEqual(this.customers, data.customers) && Intrinsics.areEqual(this.segmentStats, data.segmentStats);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the customers hash plus the segmentStats hash, so
        // hashes 2 and 5 give 67. This matches equals, which compares the same two lists.
        return this.segmentStats.hashCode() + (this.customers.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DashboardData(customers=" + this.customers + ", segmentStats=" + this.segmentStats + ")";
    }
}
