package app.core;

/**
 * One receipt line in the items table: the item, its category and confidence colour, and the
 * receipt's day, customer and source.
 */
public final class ListItem {
    public final long id;
    public final String rawItemName;
    public final double quantity;
    public final double unitPrice;
    public final Long categoryId;
    public final String categoryName;
    public final double confidence;
    public final long confidenceColor;
    public final long transactionId;
    public final long epochDay;
    public final long customerId;
    public final String customerName;
    public final String source;

    public ListItem(long id, String rawItemName, double quantity, double unitPrice, Long categoryId, String categoryName, double confidence, long confidenceColor, long transactionId, long epochDay, long customerId, String customerName, String source) {
        this.id = id;
        this.rawItemName = rawItemName;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.confidence = confidence;
        this.confidenceColor = confidenceColor;
        this.transactionId = transactionId;
        this.epochDay = epochDay;
        this.customerId = customerId;
        this.customerName = customerName;
        this.source = source;
    }
}
