/*
 * Runs one database operation per instance when call() is invoked, chosen by kind: inserts of
 * rules, batches, transactions, items, customers and products, a delete bound to a string, a bulk
 * list insert, a segment summary query and a single-number query. Every write follows one shape:
 * beginTransaction on the owner's database before the work, setTransactionSuccessful only after the
 * work returns without throwing, and endTransaction in a finally block. Query kinds read a cursor
 * and close it in a finally block. kind, owner and argument are fixed at construction, so an
 * instance always repeats the same operation on the same input.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

// Callable adapters for Room DAO work; kind selects the operation.
public final class DatabaseCallable implements Callable<Object> {
    /**
     * Selects the branch in call(). Kinds 0 and 1 expect a CategoryRuleDao owner, 2 to 4 a
     * PairHolder, 5 a BatchDao, and 6 and above a TransactionDao; any value past 8 takes the
     * product branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * Input for the chosen kind: an entity, a list, a bound string or a query. It is cast only
     * inside call(), so a mismatched type fails there with ClassCastException.
     */
    public final Object argument;

    public DatabaseCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The insert runs between beginTransaction and setTransactionSuccessful, so if it
                // throws, setTransactionSuccessful is skipped while endTransaction still runs from
                // finally.
                CategoryDaoImpl dao = (CategoryDaoImpl) this.owner;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    dao.insertAdapter.insert((CategorizationRuleEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                CategoryDaoImpl dao2 = (CategoryDaoImpl) this.owner;
                SharedSQLiteStatement connectionPool = dao2.pool;
                RoomDatabase roomDatabase2 = dao2.database;
                // The statement is taken before the transaction starts and bound at index 1 with
                // the argument. The outer finally returns it to the pool even when the update or
                // the transaction throws.
                SupportSQLiteStatement statementAcquire = connectionPool.acquire();
                statementAcquire.bindString(1, (String) this.argument);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statementAcquire.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    connectionPool.release(statementAcquire);
                }
            case 2:
                CustomerDaoImpl databaseHolder = (CustomerDaoImpl) this.owner;
                // The holder's primary is the database that runs the transaction, while its
                // fallback, itself a PairHolder, performs insertAll on the argument list.
                RoomDatabase roomDatabase3 = databaseHolder.database;
                roomDatabase3.beginTransaction();
                try {
                    databaseHolder.insertAdapter.insert((List) this.argument);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 3:
                Cursor cursorQuery = DBUtil.query(((CustomerDaoImpl) this.owner).database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Columns are looked up by name. A missing one gives -1, and that field then
                    // gets null, 0 or 0.0, so a result with only segment and count yields
                    // SegmentSummary(segment, count, 0.0, 0.0) for each row.
                    int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "segment");
                    int iColumnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "count");
                    int iColumnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "averageRevenue");
                    int iColumnIndex4 = CursorUtil.getColumnIndex(cursorQuery, "segmentAverageRecency");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = iColumnIndex == -1 ? null : cursorQuery.getString(iColumnIndex);
                        int i = iColumnIndex2 == -1 ? 0 : cursorQuery.getInt(iColumnIndex2);
                        double d = iColumnIndex3 == -1 ? 0.0d : cursorQuery.getDouble(iColumnIndex3);
                        double d2 = iColumnIndex4 == -1 ? 0.0d : cursorQuery.getDouble(iColumnIndex4);
                        arrayList.add(new SegmentStatistics(string, i, d, d2));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            case 4:
                Cursor cursorQuery2 = DBUtil.query((WorkDatabase_Impl) this.owner, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Returns the first column of the first row as a Long, or null when there is
                    // no row or that value is SQL NULL.
                    return (cursorQuery2.moveToFirst() && !cursorQuery2.isNull(0)) ? Long.valueOf(cursorQuery2.getLong(0)) : null;
                } finally {
                    cursorQuery2.close();
                }
            case 5:
                SyncedBatchDaoImpl dao5 = (SyncedBatchDaoImpl) this.owner;
                RoomDatabase roomDatabase4 = dao5.database;
                roomDatabase4.beginTransaction();
                Long batchId;
                try {
                    // The id from insertAndReturnId is held in a local and returned only after
                    // endTransaction has run.
                    batchId = dao5.insertAdapter.insertAndReturnId((SyncedBatchEntity) this.argument);
                    roomDatabase4.setTransactionSuccessful();
                } finally {
                    roomDatabase4.endTransaction();
                }
                return batchId;
            case 6:
                RoomTransactionDao dao6 = (RoomTransactionDao) this.owner;
                RoomDatabase roomDatabase5 = dao6.database;
                roomDatabase5.beginTransaction();
                Long transactionId;
                try {
                    transactionId = dao6.firstInsertAdapter.insertAndReturnId((TransactionEntity) this.argument);
                    roomDatabase5.setTransactionSuccessful();
                } finally {
                    roomDatabase5.endTransaction();
                }
                return transactionId;
            case 7:
                RoomTransactionDao dao7 = (RoomTransactionDao) this.owner;
                RoomDatabase roomDatabase6 = dao7.database;
                roomDatabase6.beginTransaction();
                try {
                    dao7.secondInsertAdapter.insert((TransactionItemEntity) this.argument);
                    roomDatabase6.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase6.endTransaction();
                }
            case 8:
                RoomTransactionDao dao8 = (RoomTransactionDao) this.owner;
                RoomDatabase roomDatabase7 = dao8.database;
                roomDatabase7.beginTransaction();
                try {
                    Customer entity = (Customer) this.argument;
                    // If the insert breaks the key constraint, the upsert updates the stored row
                    // instead. Both steps stay inside the open transaction.
                    dao8.firstUpsertAdapter.upsert(entity);
                    roomDatabase7.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase7.endTransaction();
                }
            default:
                RoomTransactionDao dao9 = (RoomTransactionDao) this.owner;
                RoomDatabase roomDatabase8 = dao9.database;
                roomDatabase8.beginTransaction();
                try {
                    ProductEntity entity2 = (ProductEntity) this.argument;
                    // A product the upsert updates instead of inserting returns -1 rather than a
                    // row id.
                    long jInsertAndReturnId = dao9.secondUpsertAdapter.upsertAndReturnId(entity2);
                    Long lValueOf = Long.valueOf(jInsertAndReturnId);
                    roomDatabase8.setTransactionSuccessful();
                    return lValueOf;
                } finally {
                    roomDatabase8.endTransaction();
                }
        }
    }

    // Kind 4 owns its query and releases it when collected.
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only kind 4 holds a ReleasableQuery, so only that kind releases its argument on
        // finalization; every other kind defers to the superclass.
        switch (this.kind) {
            case 4:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
