/*
 * Holds one row of the customer list as final fields filled by the constructor in parameter order.
 * Nothing is computed here, so label, sortKey and averageCheck arrive already derived.
 * getTotalRevenue returns the stored revenue unchanged.
 */
package app.core;

/**
 * One customer in the RFM customer list: label, sort key, name, segment and purchase figures.
 */
public final class CustomerRow {
    public final long id;
    public final String label;
    public final String sortKey;
    public final String name;
    public final String segment;
    public final int purchases;
    public final int lastPurchaseDays;
    public final double totalRevenue;
    public final double averageCheck;

    public CustomerRow(long id, String label, String sortKey, String name, String segment, int purchases, int lastPurchaseDays, double totalRevenue, double averageCheck) {
        this.id = id;
        this.label = label;
        this.sortKey = sortKey;
        this.name = name;
        this.segment = segment;
        this.purchases = purchases;
        this.lastPurchaseDays = lastPurchaseDays;
        this.totalRevenue = totalRevenue;
        this.averageCheck = averageCheck;
    }

    public final double getTotalRevenue() {
        return this.totalRevenue;
    }
}
