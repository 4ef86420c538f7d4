/*
 * Room update adapters by primary key; kind 0 categories, 3 customers, 4 products (the update half
 * of the customer and product upserts).
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.entities.ProductEntity;

/**
 * One adapter class serves three tables. The kind picks both the SQL and the binding, and any kind
 * other than 0 or 3 is handled as products.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public UpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                // OR ABORT makes a constraint conflict fail this statement and undo its change,
                // while earlier statements in the same transaction stay in place.
                return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`parentId` = ?,`targetMargin` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `customers` SET `id` = ?,`name` = ?,`lastPurchaseDays` = ?,`purchases` = ?,`revenue` = ?,`segment` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `products` SET `id` = ?,`barcode` = ?,`rawFiscalName` = ?,`normalizedName` = ?,`categoryId` = ? WHERE `id` = ?";
        }
    }

    /**
     * The SET lists have 4, 6 and 5 placeholders, so the WHERE id is placeholder 5 for categories,
     * 7 for customers and 6 for products. The InsertAdapter helpers fill the SET placeholders.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                InsertAdapter.bindCategory(statement, (CategoryEntity) entity);
                // The entity's own id goes into WHERE, so the row with that key is overwritten in
                // full. An id with no matching row changes nothing.
                statement.bindLong(5, ((CategoryEntity) entity).getId());
                return;
            case 3:
                InsertAdapter.bindCustomer(statement, (Customer) entity);
                statement.bindLong(7, ((Customer) entity).getId());
                return;
            default:
                InsertAdapter.bindProduct(statement, (ProductEntity) entity);
                statement.bindLong(6, ((ProductEntity) entity).getId());
        }
    }
}
