package app.core;

/**
 * One line of a customer's receipts as ComposableContent case 6 shows it: the receipt's day and
 * store, the product with its quantity and price, and the line total.
 */
public final class TransactionInfo {
    public final long epochDay;
    public final String storeName;
    public final String productName;
    public final double quantity;
    public final double price;
    public final double total;

    public TransactionInfo(long epochDay, String storeName, String productName, double quantity, double price, double total) {
        this.epochDay = epochDay;
        this.storeName = storeName;
        this.productName = productName;
        this.quantity = quantity;
        this.price = price;
        this.total = total;
    }
}
