/*
 * Concrete database that names the seven tables its invalidation tracker watches and builds its
 * SQLite open helper from the supplied configuration. It reports no auto-migrations and no
 * required type converters. Each getter creates its DAO at most once, using double-checked locking
 * on this object over a volatile field, so every call returns the same instance for the database's
 * lifetime. The fields start null and are filled only through the getters.
 */
package com.example.rfmanalytics.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.CategoryDao;
import app.core.CustomerDao;
import app.core.CustomerDaoImpl;
import app.core.DatabaseConfiguration;
import app.core.InvalidationTracker;
import app.core.OpenCallback;
import app.core.OpenHelperConfiguration;
import app.core.OpenHelperDelegate;
import app.core.ProductDao;
import app.core.ProductDaoImpl;
import app.core.SupportSQLiteOpenHelper;
import app.core.SyncedBatchDao;
import app.core.SyncedBatchDaoImpl;
import app.core.TaggedHolder;
import app.core.TransactionDao;
import app.core.TransactionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile ProductDaoImpl productDaoImpl;
    public volatile CustomerDaoImpl customerDaoImpl;
    public volatile TransactionDaoImpl transactionDaoImpl;
    /**
     * The category DAO is held as a TaggedHolder built from this database, not as a dedicated DAO
     * class; getCategoryDao returns it typed as CategoryDao.
     */
    public volatile TaggedHolder categoryDaoImpl;
    public volatile SyncedBatchDaoImpl syncedBatchDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // The tracker watches exactly these seven tables. Both maps are empty, so no shadow tables
        // or views are mapped; a table left out of this list would not be tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "customers", "categories", "categorization_rules", "products", "transactions", "transaction_items", "synced_batches");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        OpenCallback callback = new OpenCallback(config, new OpenHelperDelegate(this), "b85117dfd368d2235bf24f7a648d4cf5", "ba1edf565f65dee0aaf4b010b261775a");
        Context context = config.context;
        // The helper is made by the configuration's factory, so whoever builds the configuration
        // chooses the SQLite implementation; the name and callback pass through, and the two false
        // flags are fixed here.
        OpenHelperConfiguration helperConfig = new OpenHelperConfiguration(context, config.name, callback, false, false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Always returns a new, empty list whatever specs are passed, so no automatic migration
        // steps are ever applied.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so no DAO declares a type converter that must be
        // provided.
        HashMap hashMap = new HashMap<>();
        hashMap.put(ProductDao.class, Collections.emptyList());
        hashMap.put(CustomerDao.class, Collections.emptyList());
        hashMap.put(TransactionDao.class, Collections.emptyList());
        hashMap.put(CategoryDao.class, Collections.emptyList());
        hashMap.put(SyncedBatchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final CategoryDao getCategoryDao() {
        // Fast path with no lock once the field is set; the volatile read ensures an instance
        // published by another thread is seen fully built.
        if (this.categoryDaoImpl != null) {
            return this.categoryDaoImpl;
        }
        TaggedHolder taggedHolder;
        synchronized (this) {
            if (this.categoryDaoImpl == null) {
                this.categoryDaoImpl = new TaggedHolder(6, this);
            }
            // The value is read into a local while still holding the lock, so the return does not
            // depend on a second read of the field.
            taggedHolder = this.categoryDaoImpl;
        }
        return taggedHolder;
    }

    @Override
    public final CustomerDao getCustomerDao() {
        // Same double-checked pattern as getCategoryDao, with CustomerDaoImpl as the single
        // instance.
        if (this.customerDaoImpl != null) {
            return this.customerDaoImpl;
        }
        CustomerDaoImpl customerDao;
        synchronized (this) {
            if (this.customerDaoImpl == null) {
                this.customerDaoImpl = new CustomerDaoImpl(this);
            }
            customerDao = this.customerDaoImpl;
        }
        return customerDao;
    }

    @Override
    public final ProductDao getProductDao() {
        // Same pattern; the ProductDaoImpl is created at most once under the lock on this
        // database.
        if (this.productDaoImpl != null) {
            return this.productDaoImpl;
        }
        ProductDaoImpl productDao;
        synchronized (this) {
            if (this.productDaoImpl == null) {
                this.productDaoImpl = new ProductDaoImpl(this);
            }
            productDao = this.productDaoImpl;
        }
        return productDao;
    }

    @Override
    public final SyncedBatchDao getSyncedBatchDao() {
        // Same pattern; the SyncedBatchDaoImpl is created at most once and then shared.
        if (this.syncedBatchDaoImpl != null) {
            return this.syncedBatchDaoImpl;
        }
        SyncedBatchDaoImpl batchDao;
        synchronized (this) {
            if (this.syncedBatchDaoImpl == null) {
                this.syncedBatchDaoImpl = new SyncedBatchDaoImpl(this);
            }
            batchDao = this.syncedBatchDaoImpl;
        }
        return batchDao;
    }

    @Override
    public final TransactionDao getTransactionDao() {
        // Same pattern; the TransactionDaoImpl is created at most once and then shared.
        if (this.transactionDaoImpl != null) {
            return this.transactionDaoImpl;
        }
        TransactionDaoImpl transactionDao;
        synchronized (this) {
            if (this.transactionDaoImpl == null) {
                this.transactionDaoImpl = new TransactionDaoImpl(this);
            }
            transactionDao = this.transactionDaoImpl;
        }
        return transactionDao;
    }
}
