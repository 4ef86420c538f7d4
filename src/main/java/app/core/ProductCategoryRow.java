package app.core;

/**
 * Anonymous sales of one category: distinct products, units, amount and share of the anonymous
 * total in percent.
 */
public final class ProductCategoryRow {
    public final String name;
    public final int productCount;
    public final double quantity;
    public final double amount;
    public final double share;

    public ProductCategoryRow(String name, int productCount, double quantity, double amount, double share) {
        this.name = name;
        this.productCount = productCount;
        this.quantity = quantity;
        this.amount = amount;
        this.share = share;
    }

    public final double getAmount() {
        return this.amount;
    }
}
