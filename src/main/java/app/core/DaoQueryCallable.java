/*
 * Runs one prepared Room query of the category, customer, synced-batch or analytics DAO and maps
 * its rows: kind 0 categories, 1 categorization rules, 2 customers, 3 one synced batch or null, 4
 * synced batches, 5 the single count, 6 category sales, 7 regular purchases. A query run once is
 * released after call(); a Flow's query is re-run on every change and released in finalize().
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DaoQueryCallable implements Callable<Object> {
    public final RoomDatabase database;
    public final RoomSQLiteQuery query;
    public final int kind;
    /**
     * CategoryDaoImpl and CustomerDaoImpl pass true with CoroutinesRoom.execute and false with
     * createFlow. This flag decides whether call() or finalize() releases the query.
     */
    public final boolean releaseAfterCall;

    public DaoQueryCallable(RoomDatabase database, RoomSQLiteQuery query, int kind, boolean releaseAfterCall) {
        this.database = database;
        this.query = query;
        this.kind = kind;
        this.releaseAfterCall = releaseAfterCall;
    }

    @Override
    public Object call() {
        // The rows are read straight from the database without copying the cursor, and the finally
        // below closes it for every kind, including when mapping throws.
        Cursor cursor = DBUtil.query(this.database, this.query, false, null);
        try {
            if (this.kind == 5) {
                // Kind 5 returns before any list is built. An empty result or a NULL first column
                // both give 0, so the count is never null.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
            }
            // The list is sized by the row count up front, and kind 3 still fills the whole list
            // before taking its first element.
            ArrayList rows = new ArrayList(cursor.getCount());
            switch (this.kind) {
                case 0: {
                    // Columns are found by name, so the table's column order does not matter. A
                    // missing column throws IllegalArgumentException before any row is read.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int parentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int targetMargin = CursorUtil.getColumnIndexOrThrow(cursor, "targetMargin");
                    while (cursor.moveToNext()) {
                        // parentId is checked for NULL because getLong would turn it into 0. A
                        // category with no parent keeps null instead.
                        rows.add(new CategoryEntity(cursor.getLong(id), cursor.getString(name), cursor.isNull(parentId) ? null : cursor.getLong(parentId), cursor.getDouble(targetMargin)));
                    }
                    return rows;
                }
                case 1: {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int keywordToken = CursorUtil.getColumnIndexOrThrow(cursor, "keywordToken");
                    int weight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int isUserDefined = CursorUtil.getColumnIndexOrThrow(cursor, "isUserDefined");
                    int lastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedEpochMs");
                    while (cursor.moveToNext()) {
                        // isUserDefined is stored as an integer: any non-zero value reads as true,
                        // and 0 reads as false.
                        rows.add(new CategorizationRuleEntity(cursor.getLong(id), cursor.getLong(categoryId), cursor.getString(keywordToken), cursor.getDouble(weight), cursor.getInt(isUserDefined) != 0, cursor.getLong(lastUpdated)));
                    }
                    return rows;
                }
                case 2: {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int lastPurchaseDays = CursorUtil.getColumnIndexOrThrow(cursor, "lastPurchaseDays");
                    int purchases = CursorUtil.getColumnIndexOrThrow(cursor, "purchases");
                    int revenue = CursorUtil.getColumnIndexOrThrow(cursor, "revenue");
                    int segment = CursorUtil.getColumnIndexOrThrow(cursor, "segment");
                    while (cursor.moveToNext()) {
                        rows.add(new Customer(cursor.getLong(id), cursor.getString(name), cursor.getInt(lastPurchaseDays), cursor.getInt(purchases), cursor.getDouble(revenue), cursor.getString(segment)));
                    }
                    return rows;
                }
                // Kinds 3 and 4 share one mapping. Kind 3 then returns the first batch, or null
                // when the query matched no row.
                case 3:
                case 4: {
                    int batchHash = CursorUtil.getColumnIndexOrThrow(cursor, "batchHash");
                    int source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int rowCount = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                    int syncedAt = CursorUtil.getColumnIndexOrThrow(cursor, "syncedAtEpochMs");
                    while (cursor.moveToNext()) {
                        rows.add(new SyncedBatchEntity(cursor.getString(batchHash), cursor.getString(source), cursor.getInt(rowCount), cursor.getLong(syncedAt)));
                    }
                    if (this.kind == 3) {
                        return rows.isEmpty() ? null : rows.get(0);
                    }
                    return rows;
                }
                case 6: {
                    while (cursor.moveToNext()) {
                        // Kind 6 reads by position, so its query must select a long, a text, an
                        // integer and a real in that order.
                        rows.add(new CategorySales(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getDouble(3)));
                    }
                    return rows;
                }
                // Kind 7, and any other number not handled above, maps to RegularPurchase, again
                // by column position: long, text, long, integer, real.
                default: {
                    while (cursor.moveToNext()) {
                        rows.add(new RegularPurchase(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getDouble(4)));
                    }
                    return rows;
                }
            }
        } finally {
            cursor.close();
            // The cursor is closed first. Then the query goes back to Room's shared pool, where
            // another DAO call may reuse it, so it must not be touched after this.
            if (this.releaseAfterCall) {
                this.query.release();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // This is skipped for one-shot reads, whose query call() has already released, so each
        // query has a single release point.
        if (!this.releaseAfterCall) {
            this.query.release();
        }
        super.finalize();
    }
}
