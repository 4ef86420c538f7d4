/*
 * Turns one order JSON object into a PosImportReceipt. Each entry of the order's Lines array
 * becomes a ReceiptLine with a product name, a quantity and an amount rounded to cents. Product
 * names come from a shared cache keyed by tenant and product id, and are fetched from the products
 * endpoint under baseUrl only when the cache has no entry. When the line amounts don't add up to
 * the order's TotalPrice, the gap must equal PriceCorrection in size, and it is folded into one
 * line so the receipt total matches the order.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReceiptBuilder implements Callback {

    public final String baseUrl;

    public final String headers;
    public final KonturMarketApi parser;

    public final JSONObject order;

    public final String orderNumber;

    /**
     * Shared with the caller and filled in here on every lookup miss, so later receipts for the
     * same tenant and product skip the network request.
     */
    public final Map<SegmentSummary, String> productNameCache;

    public final String tenantId;

    public ReceiptBuilder(KonturMarketApi konturMarketApi, JSONObject order, String orderNumber, Map<SegmentSummary, String> productNameCache, String tenantId, String baseUrl, String headers) {
        SyncTarget syncTarget = SyncTarget.INSTANCE;
        this.parser = konturMarketApi;
        this.order = order;
        this.orderNumber = orderNumber;
        this.productNameCache = productNameCache;
        this.tenantId = tenantId;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    /**
     * Any exception, checked ones included, reaches the caller unchanged through rethrow, so a
     * failed name fetch or a missing JSON field aborts the whole receipt.
     */
    @Override // app.core.Callback
    public final Object buildReceipt() {
        try {
            String customerId = null;
            JSONObject order = this.order;
            KonturMarketApi konturMarketApi = this.parser;
            JSONArray lineArray = KonturMarketApi.getJsonArray(order, "Lines");
            IndexRange lineRange = MathUtils.until(0, lineArray.length());
            ArrayList<ReceiptLine> lines = new ArrayList<>(CollectionCopier.sizeOrDefault(lineRange));
            IntProgressionIterator lineIterator = (IntProgressionIterator) lineRange.iterator();
            while (true) {
                boolean hasProductId = false;
                if (!lineIterator.hasNext) {
                    break;
                }
                JSONObject jsonObject = lineArray.getJSONObject(lineIterator.nextInt());
                Intrinsics.checkNotNull(jsonObject);
                String productId = null;
                // A ProductId that is absent or blank counts as no product, and such a line gets
                // the fixed placeholder name without any lookup.
                Object productIdValue = KonturMarketApi.getJsonValue(jsonObject, "ProductId");
                if (productIdValue != null) {
                    productId = productIdValue.toString();
                    if (productId != null && !StringUtils.isBlank(productId)) {
                        hasProductId = true;
                    }
                }
                if (!hasProductId) {
                    productId = null;
                }
                String productName;
                if (productId == null) {
                    productName = "Позиция без карточки товара";
                } else {
                    SegmentSummary key = new SegmentSummary(this.tenantId, productId);
                    Map<SegmentSummary, String> map = this.productNameCache;
                    String cachedName = map.get(key);
                    // On a miss the id is encoded into the URL path and the product JSON is
                    // fetched with headers built from this.headers. Its Name is then stored under
                    // the same tenant-and-product key.
                    if (cachedName == null) {
                        String encodedId = Dialog.encode(productId);
                        cachedName = KonturMarketApi.getJsonString(Dialog.fetchJson(SyncTarget.INSTANCE, this.baseUrl + "/products/" + encodedId, KonturMarketApi.konturAuthHeaders(this.headers)), "Name");
                        map.put(key, cachedName);
                    }
                    productName = cachedName;
                }
                BigDecimal count = KonturMarketApi.getBigDecimal(konturMarketApi, jsonObject, "Count");
                BigDecimal lineTotal = count.multiply(KonturMarketApi.getBigDecimal(konturMarketApi, jsonObject, "SellPricePerUnit"));
                Intrinsics.checkNotNullExpressionValue(lineTotal, "multiply(...)");
                // The amount is Count times SellPricePerUnit, rounded half up to two decimals; for
                // example, 3 × 0.335 = 1.005 becomes 1.01. These rounded amounts are what get
                // summed below.
                BigDecimal roundedTotal = lineTotal.setScale(2, RoundingMode.HALF_UP);
                Intrinsics.checkNotNull(roundedTotal);
                lines.add(new ReceiptLine(productName, count, roundedTotal));
            }
            BigDecimal totalPrice = KonturMarketApi.getBigDecimal(konturMarketApi, order, "TotalPrice");
            BigDecimal linesSum = BigDecimal.ZERO;
            Iterator<ReceiptLine> sumIterator = lines.iterator();
            while (sumIterator.hasNext()) {
                Intrinsics.checkNotNull(linesSum);
                linesSum = linesSum.add(sumIterator.next().amount);
                Intrinsics.checkNotNullExpressionValue(linesSum, "add(...)");
            }
            Intrinsics.checkNotNull(linesSum);
            // difference is TotalPrice minus the sum of the rounded line amounts; when it is zero
            // the lines are left untouched.
            BigDecimal difference = totalPrice.subtract(linesSum);
            Intrinsics.checkNotNullExpressionValue(difference, "subtract(...)");
            if (difference.signum() != 0) {
                BigDecimal priceCorrection = KonturMarketApi.getBigDecimal(konturMarketApi, order, "PriceCorrection");
                // BigDecimal.compareTo ignores scale, so a difference of -5.00 matches a
                // PriceCorrection of 5 or -5.0. Any other size, or an order with no lines, fails
                // with IllegalArgumentException.
                if (lines.isEmpty() || difference.abs().compareTo(priceCorrection.abs()) != 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The rounding difference is put onto the line with the largest amount.
                IntProgressionIterator indexIterator = (IntProgressionIterator) ListBuilders.indices(lines).iterator();
                if (!indexIterator.hasNext) {
                    throw new NoSuchElementException();
                }
                int maxIndex = indexIterator.nextInt();
                if (indexIterator.hasNext) {
                    Comparable maxAmount = lines.get(maxIndex).amount;
                    do {
                        int candidateIndex = indexIterator.nextInt();
                        Comparable candidateAmount = lines.get(candidateIndex).amount;
                        // Strict less-than keeps the earliest line when several lines share the
                        // largest amount.
                        if (maxAmount.compareTo(candidateAmount) < 0) {
                            maxAmount = candidateAmount;
                            maxIndex = candidateIndex;
                        }
                    } while (indexIterator.hasNext);
                }
                ArrayList<ReceiptLine> list = lines;
                ArrayList<ReceiptLine> adjustedLines = new ArrayList<>(CollectionCopier.sizeOrDefault(list));
                Iterator<ReceiptLine> adjustIterator = list.iterator();
                int i = 0;
                while (adjustIterator.hasNext()) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        ListBuilders.throwIndexOverflow();
                        throw null;
                    }
                    ReceiptLine receiptLine = adjustIterator.next();
                    // Only that line is rebuilt, with amount plus difference; the others are
                    // copied as they are. For example, lines of 60.00 and 40.00 with TotalPrice
                    // 95.00 give a difference of -5.00, and the 60.00 line becomes 55.00.
                    if (i == maxIndex) {
                        BigDecimal correctedAmount = receiptLine.amount.add(difference);
                        Intrinsics.checkNotNullExpressionValue(correctedAmount, "add(...)");
                        receiptLine = new ReceiptLine(receiptLine.name, receiptLine.quantity, correctedAmount);
                    }
                    adjustedLines.add(receiptLine);
                    i = nextIndex;
                }
                lines = adjustedLines;
            }
            Object customerValue = KonturMarketApi.getJsonValue(order, "Customer");
            // Customer counts only when it is a JSON object; its Id, if present, becomes the card
            // label.
            JSONObject customer = customerValue instanceof JSONObject ? (JSONObject) customerValue : null;
            if (customer != null) {
                Object idValue = KonturMarketApi.getJsonValue(customer, "Id");
                if (idValue != null) {
                    customerId = idValue.toString();
                }
            }
            String closeTime = Dialog.formatDateTime(KonturMarketApi.getJsonString(order, "CloseTime"));
            String receiptNumber = "KM-".concat(this.orderNumber);
            if (customerId == null) customerId = "";
            // A missing or blank customer id yields the fixed no-card label. The receipt number is
            // the order number prefixed with KM-.
            String cardLabel = StringUtils.isBlank(customerId) ? "Без карты" : customerId;
            return new PosImportReceipt(closeTime, receiptNumber, cardLabel, lines);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
