/*
 * UPDATE products SET categoryId = ? WHERE id = ?, in a transaction; a null category is bound as
 * SQL NULL.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateProductCategoryTask implements Callable<Object> {
    public final RoomTransactionDao dao;
    public final Long categoryId;
    public final long productId;

    public UpdateProductCategoryTask(RoomTransactionDao dao, Long categoryId, long productId) {
        this.dao = dao;
        this.categoryId = categoryId;
        this.productId = productId;
    }

    @Override
    public Object call() {
        // The borrowed fourthStatement goes back to the DAO in the outer finally, whether or not
        // the update throws.
        SupportSQLiteStatement statement = this.dao.fourthStatement.acquire();
        if (this.categoryId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, this.categoryId);
        }
        // The product id fills the WHERE placeholder, so only that one product row can change.
        statement.bindLong(2, this.productId);
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success after the update lets endTransaction commit. An exception skips
                // this line, so the change is rolled back.
                this.dao.database.setTransactionSuccessful();
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.fourthStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
