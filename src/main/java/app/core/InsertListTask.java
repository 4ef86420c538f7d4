/*
 * Writes a list through the transaction DAO in one transaction: kind 0 transactions (returns their
 * row ids), 1 transaction items, 2 customers (upserted).
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertListTask implements Callable<Object> {
    public final RoomTransactionDao dao;
    public final List list;
    public final int kind;

    public InsertListTask(RoomTransactionDao dao, List list, int kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The transaction opens before the switch, so every element of the list is committed
        // together or not at all.
        this.dao.database.beginTransaction();
        try {
            Object result;
            switch (this.kind) {
                case 0:
                    // Yields the new row ids in the order of the list.
                    result = this.dao.firstInsertAdapter.insertAndReturnIdsList(this.list);
                    break;
                case 1:
                    this.dao.secondInsertAdapter.insert(this.list);
                    result = Unit.INSTANCE;
                    break;
                // Any kind other than 0 and 1 takes this upsert branch.
                default:
                    this.dao.firstUpsertAdapter.upsert(this.list);
                    result = Unit.INSTANCE;
            }
            // Reached only when the write above did not throw; without it the endTransaction below
            // rolls the whole list back.
            this.dao.database.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed and the
            // database is not left locked.
            this.dao.database.endTransaction();
        }
    }
}
