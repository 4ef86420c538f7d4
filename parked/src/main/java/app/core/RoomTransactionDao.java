package app.core;

import android.os.CancellationSignal;

import com.example.rfmanalytics.data.AppDatabase_Impl;
import com.example.rfmanalytics.data.Customer;
import com.example.rfmanalytics.data.entities.ProductEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;

import java.util.List;

/**
 * Room DAO for customers, products, transactions and their items. Every adapter and statement is
 * built once here and reused by every call.
 */
public final class RoomTransactionDao implements TransactionDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter firstInsertAdapter;
    public final InsertAdapter secondInsertAdapter;
    public final SharedStatement firstStatement;
    public final SharedStatement secondStatement;
    public final SharedStatement thirdStatement;
    public final SharedStatement fourthStatement;
    public final SharedStatement fifthStatement;
    public final SharedStatement sixthStatement;
    public final SharedStatement seventhStatement;
    public final SharedStatement eighthStatement;
    public final UpsertAdapter firstUpsertAdapter;
    public final UpsertAdapter secondUpsertAdapter;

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
        // Each upsert adapter gets its own insert and update adapter instances, separate from the
        // insert adapters held above.
        firstUpsertAdapter = new UpsertAdapter(12, new InsertAdapter(database, 7), new UpdateAdapter(database, 3), false);
        secondUpsertAdapter = new UpsertAdapter(12, new InsertAdapter(database, 8), new UpdateAdapter(database, 4), false);
    }

    // --- Customer Operations ---
    @Override
    public final Object insertCustomer(Customer customer, SuspendContinuation continuation) {
        InsertEntityTask task = new InsertEntityTask(this, 8, customer);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object insertCustomers(List customers, SuspendContinuation continuation) {
        InsertListTask task = new InsertListTask(this, customers, 2);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object getCustomerById(long customerId, SuspendContinuation continuation) {
        // The second argument is the number of placeholders in the SQL. Binding starts at index 1,
        // as in SQLite, so each bind below fills the first '?'.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM customers WHERE id = ? LIMIT 1", 1);
        query.bindLong(customerId, 1);
        // A new signal for each call means cancelling one read can never affect another read.
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 9);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object getAllCustomers(SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM customers", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 10);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object deleteAllCustomers(SuspendContinuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 2);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    // --- Product Operations ---
    @Override
    public final Object insertProduct(ProductEntity product, SuspendContinuation continuation) {
        InsertEntityTask task = new InsertEntityTask(this, 9, product);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    /**
     * Matches on rawFiscalName, and LIMIT 1 yields at most one product even if several rows share
     * the name.
     */
    @Override
    public final Object getProductByRawName(String rawName, SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM products WHERE rawFiscalName = ? LIMIT 1", 1);
        query.bindString(rawName, 1);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 11);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object getAllProducts(SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM products", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 12);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object deleteAllProducts(SuspendContinuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 3);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    // --- Category Operations ---
    @Override
    public final Object updateProductCategory(long productId, Long categoryId, SuspendContinuation continuation) {
        UpdateProductCategoryTask task = new UpdateProductCategoryTask(this, categoryId, productId);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    /**
     * confidenceScore is stored together with the category in one write, so a reclassification
     * updates both.
     */
    @Override
    public final Object updateItemCategory(long itemId, Long categoryId, double score, SuspendContinuation continuation) {
        UpdateItemCategoryTask task = new UpdateItemCategoryTask(this, categoryId, score, itemId);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    /**
     * Affects every item with this raw name, not a single row.
     */
    @Override
    public final Object updateItemsByRawName(String rawName, Long categoryId, double score, SuspendContinuation continuation) {
        UpdateItemsByRawNameTask task = new UpdateItemsByRawNameTask(this, categoryId, score, rawName);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object updateProductCategoryByRawName(String rawName, Long categoryId, SuspendContinuation continuation) {
        UpdateProductCategoryByRawNameTask task = new UpdateProductCategoryByRawNameTask(this, categoryId, rawName, 0);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    // --- Transaction Operations ---
    @Override
    public final Object insertTransaction(TransactionEntity transaction, SuspendContinuation continuation) {
        InsertEntityTask task = new InsertEntityTask(this, 6, transaction);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object insertTransactions(List transactions, SuspendContinuation continuation) {
        InsertListTask task = new InsertListTask(this, transactions, 0);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object getAllTransactions(SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transactions ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 1);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final DataFlow observeTransactions() {
        // The flow re-runs the query whenever the transactions table is invalidated. Changes to
        // transaction_items alone never trigger it.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transactions ORDER BY id DESC, timestampEpochDay DESC", 0);
        String[] tableNames = {"transactions"};
        QueryTask task = new QueryTask(this, query, 0);
        return DatabaseCoroutines.createFlow(database, false, tableNames, task);
    }

    @Override
    public final DataFlow observeTransactionsByCustomer(long customerId) {
        // The customer id is bound once, when the flow is created. Watching a different customer
        // needs a new flow.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transactions WHERE customerId = ? ORDER BY id DESC, timestampEpochDay DESC", 1);
        query.bindLong(customerId, 1);
        String[] tableNames = {"transactions"};
        QueryTask task = new QueryTask(this, query, 6);
        return DatabaseCoroutines.createFlow(database, false, tableNames, task);
    }

    @Override
    public final Object deleteAllTransactions(SuspendContinuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 1);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    // --- TransactionItem Operations ---
    @Override
    public final Object insertTransactionItem(TransactionItemEntity item, SuspendContinuation continuation) {
        InsertEntityTask task = new InsertEntityTask(this, 7, item);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object insertTransactionItems(List items, SuspendContinuation continuation) {
        InsertListTask task = new InsertListTask(this, items, 1);
        return DatabaseCoroutines.execute(database, task, continuation);
    }

    @Override
    public final Object getItemById(long itemId, SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items WHERE id = ?", 1);
        query.bindLong(itemId, 1);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 8);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object getItemsForTransaction(long transactionId, SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items WHERE transactionId = ? ORDER BY id DESC", 1);
        query.bindLong(transactionId, 1);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 7);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object getLowConfidenceItems(SuspendContinuation continuation) {
        // Rows whose confidenceScore is NULL are left out, because a comparison with NULL is never
        // true in SQL.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items WHERE confidenceScore < 1.0 ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 5);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final DataFlow observeLatestTransactionItems() {
        // There is no LIMIT, so every item is emitted, newest id first. Only transaction_items
        // changes re-trigger it.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        String[] tableNames = {"transaction_items"};
        QueryTask task = new QueryTask(this, query, 2);
        return DatabaseCoroutines.createFlow(database, false, tableNames, task);
    }

    @Override
    public final Object getAllTransactionItemsUnlimited(SuspendContinuation continuation) {
        // Same SQL as getAllTransactionItems, with no row limit.
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 4);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object getAllTransactionItems(SuspendContinuation continuation) {
        BoundQuery query = BoundQuery.acquire("SELECT * FROM transaction_items ORDER BY id DESC", 0);
        CancellationSignal signal = new CancellationSignal();
        QueryTask task = new QueryTask(this, query, 3);
        return DatabaseCoroutines.query(database, signal, task, continuation);
    }

    @Override
    public final Object deleteAllTransactionItems(SuspendContinuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this, 0);
        return DatabaseCoroutines.execute(database, task, continuation);
    }
}
