/*
 * Room insertion adapters of the app's DAOs; kind selects the table, the conflict rule and the
 * binding: 0 categorization_rules, 1 categories, 2 synced_batches, 3 customers (replace), 7
 * customers (abort, for the upsert), 8 products, 9 transactions, 10 transaction_items.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

public final class InsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction, so one adapter always serves one table; both createQuery and bind
     * switch on it and must agree.
     */
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // The default branch here and in bind covers every kind not listed, so kinds 4 to 6, or
        // any other value, also write transaction_items.
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL: an entity with id 0 is inserted without
                // an id of its own, while an id of 42 is written as 42. Kinds 1, 8, 9 and the
                // default use the same trick.
                return "INSERT OR REPLACE INTO `categorization_rules` (`id`,`categoryId`,`keywordToken`,`weight`,`isUserDefined`,`lastUpdatedEpochMs`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`parentId`,`targetMargin`) VALUES (nullif(?, 0),?,?,?)";
            // Unlike the other tables, this row is bound with batchHash as given, with no nullif
            // on its first column.
            case 2:
                return "INSERT OR REPLACE INTO `synced_batches` (`batchHash`,`source`,`rowCount`,`syncedAtEpochMs`) VALUES (?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `customers` (`id`,`name`,`lastPurchaseDays`,`purchases`,`revenue`,`segment`) VALUES (?,?,?,?,?,?)";
            // This is a plain INSERT, so a row whose key already exists raises a constraint error
            // instead of replacing the stored customer; the upsert adapter relies on that to fall
            // back to an update.
            case 7:
                return "INSERT INTO `customers` (`id`,`name`,`lastPurchaseDays`,`purchases`,`revenue`,`segment`) VALUES (?,?,?,?,?,?)";
            // Also a plain INSERT, so a conflicting product fails rather than overwriting the
            // existing one.
            case 8:
                return "INSERT INTO `products` (`id`,`barcode`,`rawFiscalName`,`normalizedName`,`categoryId`) VALUES (nullif(?, 0),?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `transactions` (`id`,`customerId`,`timestampEpochDay`,`totalAmount`,`discountAmount`,`sourceFormat`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `transaction_items` (`id`,`transactionId`,`productId`,`rawItemName`,`quantity`,`unitPrice`,`assignedCategoryId`,`confidenceScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
    }

    /**
     * Positions bound here must follow the column order of the matching createQuery string; a
     * shifted index would write a value into the wrong column without any error.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0: {
                CategorizationRuleEntity rule = (CategorizationRuleEntity) entity;
                statement.bindLong(1, rule.getId());
                statement.bindLong(2, rule.getCategoryId());
                statement.bindString(3, rule.getKeywordToken());
                statement.bindDouble(4, rule.getWeight());
                // SQLite has no boolean type, so isUserDefined is stored as 1 or 0.
                statement.bindLong(5, rule.isUserDefined() ? 1L : 0L);
                statement.bindLong(6, rule.getLastUpdatedEpochMs());
                return;
            }
            case 1:
                bindCategory(statement, (CategoryEntity) entity);
                return;
            case 2: {
                SyncedBatchEntity batch = (SyncedBatchEntity) entity;
                statement.bindString(1, batch.getBatchHash());
                statement.bindString(2, batch.getSource());
                statement.bindLong(3, batch.getRowCount());
                statement.bindLong(4, batch.getSyncedAtEpochMs());
                return;
            }
            // Kinds 3 and 7 differ only in their conflict rule, so they share one binding.
            case 3:
            case 7:
                bindCustomer(statement, (Customer) entity);
                return;
            case 8:
                bindProduct(statement, (ProductEntity) entity);
                return;
            case 9: {
                TransactionEntity transaction = (TransactionEntity) entity;
                statement.bindLong(1, transaction.getId());
                statement.bindLong(2, transaction.getCustomerId());
                statement.bindLong(3, transaction.getTimestampEpochDay());
                statement.bindDouble(4, transaction.getTotalAmount());
                statement.bindDouble(5, transaction.getDiscountAmount());
                statement.bindString(6, transaction.getSourceFormat());
                return;
            }
            default: {
                TransactionItemEntity item = (TransactionItemEntity) entity;
                statement.bindLong(1, item.getId());
                statement.bindLong(2, item.getTransactionId());
                statement.bindLong(3, item.getProductId());
                statement.bindString(4, item.getRawItemName());
                statement.bindDouble(5, item.getQuantity());
                statement.bindDouble(6, item.getUnitPrice());
                // A nullable category is bound as SQL NULL explicitly; unboxing a null Long in
                // bindLong would throw.
                if (item.getAssignedCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, item.getAssignedCategoryId());
                }
                // The last column is bound only in this default branch, which ends the switch, so
                // no return is needed.
                statement.bindDouble(8, item.getConfidenceScore());
            }
        }
    }

    /**
     * Binds id, name, parentId, targetMargin at 1 to 4; UpdateAdapter binds the id again at 5.
     */
    public static void bindCategory(SupportSQLiteStatement statement, CategoryEntity category) {
        // Uses positions 1 to 4 only, which leaves position 5 free for a statement that appends a
        // WHERE on the id.
        statement.bindLong(1, category.getId());
        statement.bindString(2, category.getName());
        // A top-level category has no parent and is stored as NULL rather than as 0.
        if (category.getParentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, category.getParentId());
        }
        statement.bindDouble(4, category.getTargetMargin());
    }

    /**
     * All six customer fields are non-null here, so no NULL branch is needed; the order matches
     * both customer queries.
     */
    public static void bindCustomer(SupportSQLiteStatement statement, Customer customer) {
        statement.bindLong(1, customer.getId());
        statement.bindString(2, customer.getName());
        statement.bindLong(3, customer.getLastPurchaseDays());
        statement.bindLong(4, customer.getPurchases());
        statement.bindDouble(5, customer.getRevenue());
        statement.bindString(6, customer.getSegment());
    }

    public static void bindProduct(SupportSQLiteStatement statement, ProductEntity product) {
        statement.bindLong(1, product.getId());
        // barcode and categoryId may be absent for a product; each is bound as NULL at position 2
        // or 5 instead of being skipped, which would leave a stale value from an earlier row.
        if (product.getBarcode() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, product.getBarcode());
        }
        statement.bindString(3, product.getRawFiscalName());
        statement.bindString(4, product.getNormalizedName());
        if (product.getCategoryId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, product.getCategoryId());
        }
    }
}
