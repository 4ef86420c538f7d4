/*
 * Room data access object for customers, products, transactions and transaction items. Each
 * suspending method builds a task object that receives this DAO and hands it to
 * CoroutinesRoom.execute. Writes pass true for the in-transaction flag. Reads pass false together
 * with a fresh CancellationSignal and a RoomSQLiteQuery whose placeholders are bound first. The
 * observe methods instead return a Flow from CoroutinesRoom.createFlow that watches the named
 * table. Adapters and statements are built once in the constructor and shared by every call on the
 * instance.
 */
package app.core;

import android.os.CancellationSignal;

import com.example.rfmanalytics.data.AppDatabase_Impl;
import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.List;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RoomTransactionDao implements CustomerTransactionDao {
    /**
     * Every task and query in this class runs against this database, and the same instance is
     * given to each adapter and statement below.
     */
    public final AppDatabase_Impl database;
    public final InsertAdapter firstInsertAdapter;
    public final InsertAdapter secondInsertAdapter;
    /**
     * The statements are created once per DAO with the distinct integer arguments 7 to 14. The
     * task objects can reach them through the DAO reference they receive.
     */
    public final SharedStatement firstStatement;
    public final SharedStatement secondStatement;
    public final SharedStatement thirdStatement;
    public final SharedStatement fourthStatement;
    public final SharedStatement fifthStatement;
    public final SharedStatement sixthStatement;
    public final SharedStatement seventhStatement;
    public final SharedStatement eighthStatement;
    public final EntityUpsertionAdapter firstUpsertAdapter;
    public final EntityUpsertionAdapter secondUpsertAdapter;

    public RoomTransactionDao(AppDatabase_Impl database) {
        this.database = database;
        firstInsertAdapter = new InsertAdapter(database, 9);
        secondInsertAdapter = new InsertAdapter(database, 10);
        firstStatement = new SharedStatement(database, 8);
        secondStatement = new SharedStatement(database, 9);
        thirdStatement = new SharedStatement(database, 10);
        fourthStatement = new SharedStatement(database, 11);
        fifthStatement = new SharedStatement(database, 12);
        sixthStatement = new SharedStatement(database, 13);
        seventhStatement = new SharedStatement(database, 14);
        eighthStatement = new SharedStatement(database, 7);
        // Each upsertion adapter pairs an insert adapter with an update adapter. Room's
        // EntityUpsertionAdapter tries the insert and falls back to the update when the insert
        // hits a unique-key conflict.
        firstUpsertAdapter = new EntityUpsertionAdapter(new InsertAdapter(database, 7), new UpdateAdapter(database, 3));
        secondUpsertAdapter = new EntityUpsertionAdapter(new InsertAdapter(database, 8), new UpdateAdapter(database, 4));
    }

    // --- Customer Operations ---
    @Override
    public final Object insertCustomer(Customer customer, Continuation continuation) {
        DatabaseCallable task = new DatabaseCallable(8, this, customer);
        // Passing true runs the task inside a database transaction, so a failure rolls the write
        // back.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertCustomers(List customers, Continuation continuation) {
        // The whole list goes to one task, so it is written within a single execute call and
        // transaction rather than one per element.
        InsertListTask task = new InsertListTask(this, customers, 2);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getCustomerById(long customerId, Continuation continuation) {
        // The second acquire argument, 1, is the count of ? placeholders. bindLong fills
        // placeholder 1, since indices start at 1, and LIMIT 1 returns at most one row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customers WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, customerId);
        // Passing a CancellationSignal lets Room abort the running query when the calling
        // coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        // Each query method passes a different integer to QueryCallable, covering 0 to 12 across
        // the class. Besides this DAO, that number and the query are all the task receives.
        QueryCallable task = new QueryCallable(this, query, 9);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object getAllCustomers(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customers", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 10);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object deleteAllCustomers(Continuation continuation) {
        // The delete-all methods use the distinct numbers 0 to 3, one per table.
        DeleteAllTask task = new DeleteAllTask(this, 2);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    // --- Product Operations ---
    @Override
    public final Object insertProduct(ProductEntity product, Continuation continuation) {
        DatabaseCallable task = new DatabaseCallable(9, this, product);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getProductByRawName(String rawName, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE rawFiscalName = ? LIMIT 1", 1);
        // Matching uses = on rawFiscalName, so only an exact stored value matches. LIMIT 1 keeps a
        // single row if several share the name.
        query.bindString(1, rawName);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 11);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object getAllProducts(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 12);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object deleteAllProducts(Continuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 3);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    // --- Category Operations ---
    @Override
    public final Object updateProductCategory(long productId, Long categoryId, Continuation continuation) {
        // categoryId is a boxed Long, so the type lets callers pass null. The task gets it
        // together with productId and runs as a write transaction.
        UpdateProductCategoryTask task = new UpdateProductCategoryTask(this, categoryId, productId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateItemCategory(long itemId, Long categoryId, double score, Continuation continuation) {
        // The confidence score goes to the same task as the category, and the whole call runs as
        // one write transaction.
        UpdateItemCategoryTask task = new UpdateItemCategoryTask(this, categoryId, score, itemId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateItemsByRawName(String rawName, Long categoryId, double score, Continuation continuation) {
        // This has the same shape as updateItemCategory, but it is keyed by rawName instead of an
        // item id.
        UpdateItemsByRawNameTask task = new UpdateItemsByRawNameTask(this, categoryId, score, rawName);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object updateProductCategoryByRawName(String rawName, Long categoryId, Continuation continuation) {
        // This is the product counterpart of updateItemsByRawName, without a score. It uses
        // WriteTransactionCallable and is still executed with the transaction flag set.
        WriteTransactionCallable task = new WriteTransactionCallable(this, categoryId, rawName);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    // --- Transaction Operations ---
    @Override
    public final Object insertTransaction(TransactionEntity transaction, Continuation continuation) {
        DatabaseCallable task = new DatabaseCallable(6, this, transaction);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertTransactions(List transactions, Continuation continuation) {
        InsertListTask task = new InsertListTask(this, transactions, 0);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getAllTransactions(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transactions ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 1);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Flow observeTransactions() {
        // Room re-runs this query and emits again whenever the table named in tableNames is
        // invalidated. timestampEpochDay only orders rows whose ids are equal.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transactions ORDER BY id DESC, timestampEpochDay DESC", 0);
        String[] tableNames = {"transactions"};
        QueryCallable task = new QueryCallable(this, query, 0);
        return CoroutinesRoom.createFlow(database, false, tableNames, task);
    }

    @Override
    public final Flow observeTransactionsByCustomer(long customerId) {
        // The bound customerId is fixed for the life of the returned Flow, so another customer
        // needs a new call. Room invalidates per table, so a change to any transactions row
        // re-runs the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transactions WHERE customerId = ? ORDER BY id DESC, timestampEpochDay DESC", 1);
        query.bindLong(1, customerId);
        String[] tableNames = {"transactions"};
        QueryCallable task = new QueryCallable(this, query, 6);
        return CoroutinesRoom.createFlow(database, false, tableNames, task);
    }

    @Override
    public final Object deleteAllTransactions(Continuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 1);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    // --- TransactionItem Operations ---
    @Override
    public final Object insertTransactionItem(TransactionItemEntity item, Continuation continuation) {
        DatabaseCallable task = new DatabaseCallable(7, this, item);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertTransactionItems(List items, Continuation continuation) {
        InsertListTask task = new InsertListTask(this, items, 1);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getItemById(long itemId, Continuation continuation) {
        // Unlike getCustomerById there is no LIMIT, so the query itself does not cap the number of
        // rows returned for an id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items WHERE id = ?", 1);
        query.bindLong(1, itemId);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 8);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object getItemsForTransaction(long transactionId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items WHERE transactionId = ? ORDER BY id DESC", 1);
        query.bindLong(1, transactionId);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 7);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object getLowConfidenceItems(Continuation continuation) {
        // The comparison is strict: a score of 0.95 is returned and 1.0 is not. A NULL score is
        // also left out, because NULL < 1.0 is not true in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items WHERE confidenceScore < 1.0 ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 5);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Flow observeLatestTransactionItems() {
        // This is the same SQL as getAllTransactionItems, but wrapped in a Flow that re-queries
        // whenever transaction_items changes, using QueryCallable number 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        String[] tableNames = {"transaction_items"};
        QueryCallable task = new QueryCallable(this, query, 2);
        return CoroutinesRoom.createFlow(database, false, tableNames, task);
    }

    @Override
    public final Object getAllTransactionItemsUnlimited(Continuation continuation) {
        // This SQL is identical to getAllTransactionItems. The two differ only in the
        // QueryCallable number, 4 here and 3 there, so any difference in their results lies in
        // that task.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 4);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object getAllTransactionItems(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable task = new QueryCallable(this, query, 3);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    @Override
    public final Object deleteAllTransactionItems(Continuation continuation) {
        // Delete-all runs as a write transaction. The write invalidates transaction_items, so a
        // Flow from observeLatestTransactionItems re-queries.
        DeleteAllTask task = new DeleteAllTask(this, 0);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }
}
