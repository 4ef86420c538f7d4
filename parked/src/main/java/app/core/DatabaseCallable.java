/*
 * Runs one database operation per instance when call() is invoked, chosen by kind: inserts of
 * rules, batches, transactions, items, customers and products, a delete bound to a string, a bulk
 * list insert, a segment summary query and a single-number query. Every write follows one shape:
 * c() on the owner's aU before the work, p() only after the work returns without throwing, and f()
 * in a finally block. Query kinds read a cursor and close it in a finally block. kind, owner and
 * argument are fixed at construction, so an instance always repeats the same operation on the same
 * input.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.work.impl.WorkDatabase_Impl;

import com.example.rfmanalytics.data.AppDatabase_Impl;
import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.SyncedBatchEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.aU;
import app.core.e70;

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
                // The insert runs between c() and p(), so if it throws, p() is skipped while f()
                // still runs from finally.
                CategoryRuleDao dao = (CategoryRuleDao) this.owner;
                aU roomDatabase = dao.transaction;
                roomDatabase.c();
                try {
                    dao.insertAdapter.j((CategorizationRuleEntity) this.argument);
                    roomDatabase.p();
                    return e70.a;
                } finally {
                    roomDatabase.f();
                }
            case 1:
                CategoryRuleDao dao2 = (CategoryRuleDao) this.owner;
                ConnectionPool connectionPool = dao2.pool;
                aU roomDatabase2 = dao2.transaction;
                // The statement is taken before the transaction starts and bound at index 1 with
                // the argument. The outer finally returns it to the pool even when the update or
                // the transaction throws.
                Statement statementAcquire = connectionPool.acquire();
                statementAcquire.bindString((String) this.argument, 1);
                try {
                    roomDatabase2.c();
                    try {
                        statementAcquire.executeUpdateDelete();
                        roomDatabase2.p();
                        return e70.a;
                    } finally {
                        roomDatabase2.f();
                    }
                } finally {
                    connectionPool.release(statementAcquire);
                }
            case 2:
                PairHolder databaseHolder = (PairHolder) this.owner;
                // The holder's primary is the database that runs the transaction, while its
                // fallback, itself a PairHolder, performs insertAll on the argument list.
                aU roomDatabase3 = (AppDatabase_Impl) databaseHolder.primary;
                roomDatabase3.c();
                try {
                    ((PairHolder) databaseHolder.fallback).insertAll((List) this.argument);
                    roomDatabase3.p();
                    return e70.a;
                } finally {
                    roomDatabase3.f();
                }
            case 3:
                Cursor cursorQuery = Surface.query((AppDatabase_Impl) ((PairHolder) this.owner).primary, (SqlQuery) this.argument, false);
                try {
                    // Columns are looked up by name. A missing one gives -1, and that field then
                    // gets null, 0 or 0.0, so a result with only segment and count yields
                    // SegmentSummary(segment, count, 0.0, 0.0) for each row.
                    int iColumnIndex = Renderer2.getColumnIndex(cursorQuery, "segment");
                    int iColumnIndex2 = Renderer2.getColumnIndex(cursorQuery, "count");
                    int iColumnIndex3 = Renderer2.getColumnIndex(cursorQuery, "averageRevenue");
                    int iColumnIndex4 = Renderer2.getColumnIndex(cursorQuery, "segmentAverageRecency");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = iColumnIndex == -1 ? null : cursorQuery.getString(iColumnIndex);
                        int i = iColumnIndex2 == -1 ? 0 : cursorQuery.getInt(iColumnIndex2);
                        double d = iColumnIndex3 == -1 ? 0.0d : cursorQuery.getDouble(iColumnIndex3);
                        double d2 = iColumnIndex4 == -1 ? 0.0d : cursorQuery.getDouble(iColumnIndex4);
                        arrayList.add(new SegmentSummary(string, i, d, d2));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            case 4:
                Cursor cursorQuery2 = Surface.query((WorkDatabase_Impl) ((PairHolder) this.owner).primary, (ReleasableQuery) this.argument, false);
                try {
                    // Returns the first column of the first row as a Long, or null when there is
                    // no row or that value is SQL NULL.
                    return (cursorQuery2.moveToFirst() && !cursorQuery2.isNull(0)) ? Long.valueOf(cursorQuery2.getLong(0)) : null;
                } finally {
                    cursorQuery2.close();
                }
            case 5:
                BatchDao dao5 = (BatchDao) this.owner;
                aU roomDatabase4 = dao5.transaction;
                roomDatabase4.c();
                Long batchId;
                try {
                    // The id from k() is held in a local and returned only after f() has run.
                    batchId = dao5.insertAdapter.k((SyncedBatchEntity) this.argument);
                    roomDatabase4.p();
                } finally {
                    roomDatabase4.f();
                }
                return batchId;
            case 6:
                TransactionDao dao6 = (TransactionDao) this.owner;
                aU roomDatabase5 = dao6.transaction;
                roomDatabase5.c();
                Long transactionId;
                try {
                    transactionId = dao6.insertAdapter.k((TransactionEntity) this.argument);
                    roomDatabase5.p();
                } finally {
                    roomDatabase5.f();
                }
                return transactionId;
            case 7:
                TransactionDao dao7 = (TransactionDao) this.owner;
                aU roomDatabase6 = dao7.transaction;
                roomDatabase6.c();
                try {
                    dao7.itemInsertAdapter.j((TransactionItemEntity) this.argument);
                    roomDatabase6.p();
                    return e70.a;
                } finally {
                    roomDatabase6.f();
                }
            case 8:
                TransactionDao dao8 = (TransactionDao) this.owner;
                aU roomDatabase7 = dao8.transaction;
                roomDatabase7.c();
                try {
                    PairHolder databaseHolder2 = dao8.customerHolder;
                    Customer entity = (Customer) this.argument;
                    databaseHolder2.getClass();
                    // If the insert through the primary breaks a constraint, the violation is
                    // logged and the same entity goes to the fallback's h(). Both steps stay
                    // inside the open transaction, so p() is still reached.
                    try {
                        ((o.zo) databaseHolder2.primary).j(entity);
                    } catch (SQLiteConstraintException e) {
                        PairHolder.logConstraintViolation(e);
                        ((o.zo) databaseHolder2.fallback).h(entity);
                    }
                    roomDatabase7.p();
                    return e70.a;
                } finally {
                    roomDatabase7.f();
                }
            default:
                TransactionDao dao9 = (TransactionDao) this.owner;
                aU roomDatabase8 = dao9.transaction;
                roomDatabase8.c();
                try {
                    PairHolder databaseHolder3 = dao9.productHolder;
                    ProductEntity entity2 = (ProductEntity) this.argument;
                    databaseHolder3.getClass();
                    // Starts at -1 and keeps that value when the primary insert hits a constraint,
                    // so a product handled by the fallback returns -1 rather than a row id.
                    long jInsertAndReturnId = -1;
                    try {
                        jInsertAndReturnId = ((o.zo) databaseHolder3.primary).k(entity2);
                    } catch (SQLiteConstraintException e2) {
                        PairHolder.logConstraintViolation(e2);
                        ((o.zo) databaseHolder3.fallback).h(entity2);
                    }
                    Long lValueOf = Long.valueOf(jInsertAndReturnId);
                    roomDatabase8.p();
                    return lValueOf;
                } finally {
                    roomDatabase8.f();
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
                ((ReleasableQuery) this.argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
