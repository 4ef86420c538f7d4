/*
 * Sets the category and confidence of every transaction item with the raw name, in a transaction,
 * and returns how many rows changed.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Same flow as the single-item update, but it matches on the raw name and returns the count of
 * changed rows.
 */
public final class UpdateItemsByRawNameTask implements Callable<Object> {
    public final RoomTransactionDao dao;
    public final Long categoryId;
    public final double score;
    public final String rawName;

    public UpdateItemsByRawNameTask(RoomTransactionDao dao, Long categoryId, double score, String rawName) {
        this.dao = dao;
        this.categoryId = categoryId;
        this.score = score;
        this.rawName = rawName;
    }

    @Override
    public Object call() {
        SupportSQLiteStatement statement = this.dao.sixthStatement.acquire();
        // A null category is bound as NULL, because bindLong would fail on unboxing it.
        if (this.categoryId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, this.categoryId);
        }
        statement.bindDouble(2, this.score);
        statement.bindString(3, this.rawName);
        try {
            this.dao.database.beginTransaction();
            try {
                // For example, three items named "Молоко" give 3. The return runs only after both
                // finally blocks have ended the transaction and released the statement.
                Integer changed = statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return changed;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.sixthStatement.release(statement);
        }
    }
}
