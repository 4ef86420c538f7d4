/*
 * Empties one table of the transaction DAO: kind 0 transaction_items, 1 transactions, 2 customers,
 * 3 products.
 */
package app.core;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllTask implements Callable<Object> {
    public final RoomTransactionDao dao;
    public final int kind;

    public DeleteAllTask(RoomTransactionDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object call() {
        SharedSQLiteStatement pool = this.kind == 0 ? this.dao.eighthStatement : this.kind == 1 ? this.dao.firstStatement : this.kind == 2 ? this.dao.secondStatement : this.dao.thirdStatement;
        SupportSQLiteStatement statement = pool.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            pool.release(statement);
        }
        return Unit.INSTANCE;
    }
}
