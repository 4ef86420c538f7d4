/*
 * Turns one receipt JSON object into a PosImportReceipt, reading one of two layouts chosen by
 * variant. Variant 0 reads moment, agent, positions and sum; any other value reads Items,
 * TotalSumm, Buyer_Inn and DocDateTime. Both build ReceiptLine entries and require the line
 * amounts to add up exactly to the stated receipt total. Amounts arrive in hundredths and are
 * shifted two places left. The receipt id is sourceId with an MS- or OFD- prefix.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ReceiptJsonParser implements Function0 {
    public final int variant;
    public final JSONObject json;
    /**
     * Appended to the layout's prefix to form the receipt id, so 42 becomes MS-42 or OFD-42.
     */
    public final String sourceId;

    public ReceiptJsonParser(JSONObject jSONObject, String str, int i) {
        this.variant = i;
        this.json = jSONObject;
        this.sourceId = str;
    }

    @Override
    public final Object invoke() {
        // Missing keys raise JSONException, malformed numbers raise NumberFormatException and
        // failed checks raise IllegalArgumentException; all of them leave build unchanged through
        // rethrow.
        try {
            switch (this.variant) {
                case 0:
                    {
                        JSONObject jSONObject = this.json;
                        String moment = jSONObject.getString("moment");
                        Intrinsics.checkNotNullExpressionValue(moment, "getString(...)");
                        String parsedMoment = ReceiptDates.parseMoment(moment);
                        JSONObject agent = jSONObject.optJSONObject("agent");
                        String cardId;
                        // The card id is the last path segment of agent.meta.href. A missing level
                        // or a blank segment falls back to the fixed label used when no card is
                        // known.
                        if (agent != null) {
                            JSONObject agentMeta = agent.optJSONObject("meta");
                            if (agentMeta != null) {
                                String href = agentMeta.optString("href");
                                if (href != null) {
                                    String lastSegment = StringsKt.substringAfterLast(href, '/', href);
                                    if (StringsKt.isBlank(lastSegment)) {
                                        lastSegment = null;
                                    }
                                    cardId = lastSegment != null ? lastSegment : "Без карты";
                                } else {
                                    cardId = "Без карты";
                                }
                            } else {
                                cardId = "Без карты";
                            }
                        } else {
                            cardId = "Без карты";
                        }
                        JSONObject positions = jSONObject.getJSONObject("positions");
                        JSONArray rows = positions.getJSONArray("rows");
                        // Rejects the object when the number of rows present differs from
                        // positions.meta.size.
                        if (rows.length() != positions.getJSONObject("meta").getInt("size")) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        IntRange indexRange = RangesKt.until(0, rows.length());
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
                        Iterator it = indexRange.iterator();
                        while (it.hasNext()) {
                            JSONObject row = rows.getJSONObject(((IntIterator) it).nextInt());
                            BigDecimal quantity = new BigDecimal(row.get("quantity").toString());
                            // Price and discount are stored in hundredths: a price of 15000
                            // becomes 150.00, and a discount of 10 becomes the fraction 0.10.
                            BigDecimal price = new BigDecimal(row.get("price").toString()).movePointLeft(2);
                            BigDecimal discount = new BigDecimal(row.get("discount").toString()).movePointLeft(2);
                            BigDecimal zero = BigDecimal.ZERO;
                            BigDecimal one = BigDecimal.ONE;
                            Intrinsics.checkNotNullExpressionValue(one, "ONE");
                            Intrinsics.checkNotNullParameter(zero, "<this>");
                            Intrinsics.checkNotNullParameter(discount, "value");
                            // After the shift the discount must lie between 0 and 1, which means 0
                            // to 100 in the raw value; a raw 150 fails.
                            if (discount.compareTo(zero) < 0 || discount.compareTo(one) > 0) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            Intrinsics.checkNotNull(price);
                            // The line total is price times quantity times one minus discount,
                            // rounded half up to two places. For example, 150.00 × 3 × 0.90 =
                            // 405.0000, which is stored as 405.00.
                            BigDecimal gross = price.multiply(quantity);
                            Intrinsics.checkNotNullExpressionValue(gross, "multiply(...)");
                            BigDecimal remainder = one.subtract(discount);
                            Intrinsics.checkNotNullExpressionValue(remainder, "subtract(...)");
                            BigDecimal net = gross.multiply(remainder);
                            Intrinsics.checkNotNullExpressionValue(net, "multiply(...)");
                            BigDecimal lineTotal = net.setScale(2, RoundingMode.HALF_UP);
                            String name = row.getJSONObject("assortment").getString("name");
                            Intrinsics.checkNotNull(name);
                            lineTotal.getClass();
                            arrayList.add(new ReceiptLine(name, quantity, lineTotal));
                        }
                        // compareTo ignores scale, so 405.00 matches a raw sum of 40500 shifted to
                        // 405.00. A one-cent rounding difference on any line makes the check
                        // throw.
                        BigDecimal receiptSum = new BigDecimal(jSONObject.get("sum").toString()).movePointLeft(2);
                        BigDecimal linesSum = BigDecimal.ZERO;
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            Intrinsics.checkNotNull(linesSum);
                            linesSum = linesSum.add(((ReceiptLine) it2.next()).amount);
                            Intrinsics.checkNotNullExpressionValue(linesSum, "add(...)");
                        }
                        if (linesSum.compareTo(receiptSum) != 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        return new PosImportReceipt(parsedMoment, "MS-" + this.sourceId, cardId, arrayList);
                    }
                default:
                    {
                        JSONObject jSONObject = this.json;
                        JSONArray items = jSONObject.getJSONArray("Items");
                        IntRange indexRange = RangesKt.until(0, items.length());
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
                        Iterator it = indexRange.iterator();
                        while (it.hasNext()) {
                            JSONObject item = items.getJSONObject(((IntIterator) it).nextInt());
                            String name = item.getString("Name");
                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            BigDecimal quantity = new BigDecimal(item.get("Quantity").toString());
                            // In this layout the line total is taken as given and only shifted out
                            // of hundredths; no discount is applied.
                            BigDecimal total = new BigDecimal(item.get("Total").toString()).movePointLeft(2);
                            Intrinsics.checkNotNullExpressionValue(total, "movePointLeft(...)");
                            arrayList.add(new ReceiptLine(name, quantity, total));
                        }
                        // The same exact-sum check as the other layout, made against TotalSumm.
                        BigDecimal receiptSum = new BigDecimal(jSONObject.get("TotalSumm").toString()).movePointLeft(2);
                        BigDecimal linesSum = BigDecimal.ZERO;
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            Intrinsics.checkNotNull(linesSum);
                            linesSum = linesSum.add(((ReceiptLine) it2.next()).amount);
                            Intrinsics.checkNotNullExpressionValue(linesSum, "add(...)");
                        }
                        if (linesSum.compareTo(receiptSum) != 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        String optString = jSONObject.optString("Buyer_Inn");
                        Intrinsics.checkNotNull(optString);
                        // Blank text and the literal text null both count as no buyer, which falls
                        // back to the same label as a missing card.
                        if (StringsKt.isBlank(optString) || optString.equals("null")) {
                            optString = null;
                        }
                        String buyer = optString == null ? "Без карты" : optString;
                        String docDateTime = jSONObject.getString("DocDateTime");
                        Intrinsics.checkNotNullExpressionValue(docDateTime, "getString(...)");
                        String parsedMoment = ReceiptDates.parseMoment(docDateTime);
                        return new PosImportReceipt(parsedMoment, "OFD-" + this.sourceId, buyer, arrayList);
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
