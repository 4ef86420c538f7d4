/*
 * Runs one Room SQL query and turns its cursor rows into entity objects, as a Callable on
 * whichever thread invokes it. The constructor fixes the DAO whose database is queried, the
 * prepared query and an integer kind. call() switches on that kind to pick the column set, the
 * entity type and whether one row or all rows are returned. Each branch opens a cursor, looks up
 * column indexes by name, maps the rows and closes the cursor in finally. finalize() covers query
 * release for the kinds that call() leaves holding their query.
 */
package app.core;

import android.database.Cursor;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Result by queryKind: 0, 1 and 6 give transaction lists; 2 to 5 and 7 give item lists; 8 gives
 * one item; 9 gives one customer; 10 gives a customer list; 11 gives one product; any other value
 * gives a product list.
 */
public final class QueryCallable implements Callable {
    // Selects which query mapping call() performs.
    public final int queryKind;
    /**
     * Executed as-is by call(). Whether it is released at the end of call() or later in finalize()
     * depends on queryKind.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is used, as the target of every query this class runs.
     */
    public final RoomTransactionDao dao;

    public QueryCallable(RoomTransactionDao dao, RoomSQLiteQuery query, int queryKind) {
        this.queryKind = queryKind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The returned Object's type depends on queryKind, so callers must cast it to the list or
        // entity matching the kind they constructed with. The single-row kinds 8, 9 and 11 can
        // return null.
        switch (this.queryKind) {
            case 0: {
                // Kind 0 maps every row to a TransactionEntity and, unlike kind 1, keeps the query
                // unreleased after the cursor closes.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    // Indexes are resolved once, before the loop, rather than per row.
                    // getColumnIndexOrThrow throws if the result lacks any of the six named
                    // columns, so a wrong projection fails before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEpochDay");
                    int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmount");
                    int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                    int sourceFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceFormat");
                    // Capacity is presized to the row count. A result with zero rows gives an
                    // empty list, never null.
                    ArrayList transactions = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once, in the order the SQL returns them.
                    while (cursor.moveToNext()) {
                        // Argument order must follow the TransactionEntity constructor: id,
                        // customerId, timestampEpochDay, totalAmount, discountAmount and
                        // sourceFormat. Only sourceFormat is read as a string.
                        transactions.add(new TransactionEntity(cursor.getLong(idIndex), cursor.getLong(customerIdIndex), cursor.getLong(timestampIndex), cursor.getDouble(totalAmountIndex), cursor.getDouble(discountAmountIndex), cursor.getString(sourceFormatIndex)));
                    }
                    return transactions;
                } finally {
                    // The cursor is closed even when mapping throws. The query itself is not
                    // released, so it remains usable for another call() until finalize() runs.
                    cursor.close();
                }
            }
            case 1: {
                // Kind 1 maps the same transaction columns as kind 0, but it gives back its query
                // once the cursor is closed.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEpochDay");
                    int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmount");
                    int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                    int sourceFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceFormat");
                    ArrayList transactions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        transactions.add(new TransactionEntity(cursor.getLong(idIndex), cursor.getLong(customerIdIndex), cursor.getLong(timestampIndex), cursor.getDouble(totalAmountIndex), cursor.getDouble(discountAmountIndex), cursor.getString(sourceFormatIndex)));
                    }
                    return transactions;
                } finally {
                    cursor.close();
                    // Release follows close, so the cursor's rows are no longer being read when
                    // the query is given back. Being in finally, it also runs if a column lookup
                    // throws.
                    this.query.release();
                }
            }
            case 2: {
                // Kind 2 maps each row to a TransactionItemEntity and, like kind 0, leaves the
                // query held for finalize().
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    // With zero rows the loop never runs and the empty list is returned.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        // assignedCategoryId is checked with isNull first, so a SQL NULL becomes a
                        // Java null rather than a number. It is the only nullable column in this
                        // mapping.
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        // confidenceScore is read inline as the final constructor argument. The
                        // order is id, transactionId, productId, rawItemName, quantity, unitPrice,
                        // category and confidence.
                        items.add(new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex)));
                    }
                    return items;
                } finally {
                    // Only the cursor is closed; the query is released later by finalize().
                    cursor.close();
                }
            }
            case 3: {
                // Kinds 3, 4 and 5 map rows exactly as kind 2 does and differ from it only by
                // releasing the query in finally. The SQL they run comes from the query passed to
                // the constructor.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        // Same null handling as in kind 2: a NULL category gives null, and a
                        // stored value is boxed with Long.valueOf.
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        items.add(new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // The release after close returns the query once this single execution ends,
                    // whether it ends normally or by an exception.
                    this.query.release();
                }
            }
            case 4: {
                // Kind 4 repeats the item-list mapping, with release in finally.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        // A row whose category column is NULL yields an item with a null category;
                        // any stored number, including 0, is kept as that number.
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        items.add(new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 5: {
                // Kind 5 repeats the item-list mapping, with release in finally.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        items.add(new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // Release happens even when the loop throws part-way, so a failed mapping does
                    // not keep the query held.
                    this.query.release();
                }
            }
            case 6: {
                // Kind 6 repeats kind 0's transaction-list mapping, including leaving release to
                // finalize().
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEpochDay");
                    int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmount");
                    int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                    int sourceFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceFormat");
                    ArrayList transactions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        transactions.add(new TransactionEntity(cursor.getLong(idIndex), cursor.getLong(customerIdIndex), cursor.getLong(timestampIndex), cursor.getDouble(totalAmountIndex), cursor.getDouble(discountAmountIndex), cursor.getString(sourceFormatIndex)));
                    }
                    return transactions;
                } finally {
                    // Without a release here, the query stays held after the cursor closes,
                    // exactly as in kinds 0 and 2.
                    cursor.close();
                }
            }
            case 7: {
                // Kind 7 repeats the item-list mapping, with release in finally.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        items.add(new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 8: {
                // Kind 8 returns at most one item, read from the first row. For example, a result
                // of three rows yields only the first row's item, and the other two are never
                // read.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                    int rawItemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawItemName");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unitPrice");
                    int assignedCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCategoryId");
                    int confidenceScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceScore");
                    TransactionItemEntity transactionItemEntity = null;
                    // moveToFirst returns false for an empty result, so the method returns null
                    // and callers must handle a missing item.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long transactionId = cursor.getLong(transactionIdIndex);
                        long productId = cursor.getLong(productIdIndex);
                        String rawItemName = cursor.getString(rawItemNameIndex);
                        double quantity = cursor.getDouble(quantityIndex);
                        double unitPrice = cursor.getDouble(unitPriceIndex);
                        Long assignedCategoryId = cursor.isNull(assignedCategoryIdIndex) ? null : Long.valueOf(cursor.getLong(assignedCategoryIdIndex));
                        transactionItemEntity = new TransactionItemEntity(id, transactionId, productId, rawItemName, quantity, unitPrice, assignedCategoryId, cursor.getDouble(confidenceScoreIndex));
                    }
                    return transactionItemEntity;
                } finally {
                    cursor.close();
                    // Released in finally, so an empty result or a thrown lookup still gives back
                    // the query.
                    this.query.release();
                }
            }
            case 9: {
                // Kind 9 reads one Customer from the first row, or returns null when there is no
                // row.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lastPurchaseDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPurchaseDays");
                    int purchasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchases");
                    int revenueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revenue");
                    int segmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment");
                    Customer customer = null;
                    if (cursor.moveToFirst()) {
                        // id is read as a long, lastPurchaseDays and purchases as ints, revenue as
                        // a double, and name and segment as strings, in the order the Customer
                        // constructor takes them.
                        customer = new Customer(cursor.getLong(idIndex), cursor.getString(nameIndex), cursor.getInt(lastPurchaseDaysIndex), cursor.getInt(purchasesIndex), cursor.getDouble(revenueIndex), cursor.getString(segmentIndex));
                    }
                    return customer;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 10: {
                // Kind 10 maps every row to a Customer with the same six columns as kind 9. It
                // returns an empty list when there are no rows.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lastPurchaseDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPurchaseDays");
                    int purchasesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchases");
                    int revenueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revenue");
                    int segmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "segment");
                    ArrayList customers = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        customers.add(new Customer(cursor.getLong(idIndex), cursor.getString(nameIndex), cursor.getInt(lastPurchaseDaysIndex), cursor.getInt(purchasesIndex), cursor.getDouble(revenueIndex), cursor.getString(segmentIndex)));
                    }
                    return customers;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 11: {
                // Kind 11 returns the first row as a ProductEntity, or null when the result is
                // empty.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    int rawFiscalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawFiscalName");
                    int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    ProductEntity productEntity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        // barcode and categoryId are treated as nullable and checked with isNull,
                        // while rawFiscalName and normalizedName are read directly.
                        String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                        String rawFiscalName = cursor.getString(rawFiscalNameIndex);
                        String normalizedName = cursor.getString(normalizedNameIndex);
                        Long categoryId = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        // Constructor order is id, barcode, rawFiscalName, normalizedName and
                        // categoryId.
                        productEntity = new ProductEntity(id, barcode, rawFiscalName, normalizedName, categoryId);
                    }
                    return productEntity;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            default: {
                // Any kind outside 0 to 11 lands here and returns every row as a ProductEntity. An
                // unexpected kind therefore fails only when the query's result lacks one of the
                // five product columns.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    int rawFiscalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawFiscalName");
                    int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    ArrayList products = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                        String rawFiscalName = cursor.getString(rawFiscalNameIndex);
                        String normalizedName = cursor.getString(normalizedNameIndex);
                        // A NULL categoryId gives a null Long, so a product with no category stays
                        // distinguishable from one with a stored id.
                        Long categoryId = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                        products.add(new ProductEntity(id, barcode, rawFiscalName, normalizedName, categoryId));
                    }
                    return products;
                } finally {
                    cursor.close();
                    // Release follows close in finally, matching the other single-use kinds.
                    this.query.release();
                }
            }
        }
    }

    // Kinds 0, 2 and 6 do not release their query in call(); it is released here instead.
    @Override
    public final void finalize() throws Throwable {
        // finalize runs only when the object is garbage collected, so for these three kinds the
        // query stays held until then. These kinds return without calling super.finalize(). Every
        // other kind has already released its query inside call() and only defers to the
        // superclass.
        switch (this.queryKind) {
            case 0:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 6:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
