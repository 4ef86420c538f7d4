/*
 * Sets one transaction item's category and confidence, in a transaction.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds category, confidence and item id to placeholders 1, 2 and 3 of dao.fifthStatement, in that
 * order, and runs it once.
 */
public final class UpdateItemCategoryTask implements Callable<Object> {
    public final RoomTransactionDao dao;
    public final Long categoryId;
    public final double score;
    public final long itemId;

    public UpdateItemCategoryTask(RoomTransactionDao dao, Long categoryId, double score, long itemId) {
        this.dao = dao;
        this.categoryId = categoryId;
        this.score = score;
        this.itemId = itemId;
    }

    @Override
    public Object call() {
        // The statement is borrowed from the DAO, and the outer finally gives it back even when
        // the update or the transaction throws.
        SupportSQLiteStatement statement = this.dao.fifthStatement.acquire();
        // A null category needs bindNull, because passing it to bindLong would unbox null and
        // throw.
        if (this.categoryId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, this.categoryId);
        }
        statement.bindDouble(2, this.score);
        statement.bindLong(3, this.itemId);
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This is reached only after the update succeeds. If executeUpdateDelete throws,
                // endTransaction rolls the change back.
                this.dao.database.setTransactionSuccessful();
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.fifthStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
