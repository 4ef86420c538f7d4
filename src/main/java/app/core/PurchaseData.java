package app.core;

import java.util.List;

/**
 * Categories, transactions and transaction items as loaded together for one store analysis run.
 */
public final class PurchaseData {
    public final List categories;
    public final List transactions;
    public final List items;

    public PurchaseData(List categories, List transactions, List items) {
        this.categories = categories;
        this.transactions = transactions;
        this.items = items;
    }
}
