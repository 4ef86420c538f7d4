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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.AnalyticsDao;
import app.core.CategoryDao;
import app.core.CategoryDaoImpl;
import app.core.CustomerDao;
import app.core.CustomerDaoImpl;
import app.core.CustomerTransactionDao;
import app.core.OpenHelperDelegate;
import app.core.RoomTransactionDao;
import app.core.SyncedBatchDao;
import app.core.SyncedBatchDaoImpl;
import app.core.TaggedHolder;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile CategoryDaoImpl categoryDaoImpl;
    public volatile CustomerDaoImpl customerDaoImpl;
    public volatile RoomTransactionDao transactionDaoImpl;
    /**
     * The analytics DAO is held as a TaggedHolder built from this database, not as a dedicated DAO
     * class; getAnalyticsDao returns it typed as AnalyticsDao.
     */
    public volatile TaggedHolder analyticsDaoImpl;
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
        RoomOpenHelper callback = new RoomOpenHelper(config, new OpenHelperDelegate(this), "b85117dfd368d2235bf24f7a648d4cf5", "ba1edf565f65dee0aaf4b010b261775a");
        Context context = config.context;
        // The helper is made by the configuration's factory, so whoever builds the configuration
        // chooses the SQLite implementation; the name and callback pass through, and the two false
        // flags are fixed here.
        SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, callback, false, false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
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
        hashMap.put(AnalyticsDao.class, Collections.emptyList());
        hashMap.put(CustomerDao.class, Collections.emptyList());
        hashMap.put(CustomerTransactionDao.class, Collections.emptyList());
        hashMap.put(CategoryDao.class, Collections.emptyList());
        hashMap.put(SyncedBatchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AnalyticsDao getAnalyticsDao() {
        // Fast path with no lock once the field is set; the volatile read ensures an instance
        // published by another thread is seen fully built.
        if (this.analyticsDaoImpl != null) {
            return this.analyticsDaoImpl;
        }
        TaggedHolder taggedHolder;
        synchronized (this) {
            if (this.analyticsDaoImpl == null) {
                this.analyticsDaoImpl = new TaggedHolder(6, this);
            }
            // The value is read into a local while still holding the lock, so the return does not
            // depend on a second read of the field.
            taggedHolder = this.analyticsDaoImpl;
        }
        return taggedHolder;
    }

    @Override
    public final CustomerDao getCustomerDao() {
        // Same double-checked pattern as getAnalyticsDao, with CustomerDaoImpl as the single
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
    public final CategoryDao getCategoryDao() {
        // Same pattern; the CategoryDaoImpl is created at most once under the lock on this
        // database.
        if (this.categoryDaoImpl != null) {
            return this.categoryDaoImpl;
        }
        CategoryDaoImpl productDao;
        synchronized (this) {
            if (this.categoryDaoImpl == null) {
                this.categoryDaoImpl = new CategoryDaoImpl(this);
            }
            productDao = this.categoryDaoImpl;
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
    public final CustomerTransactionDao getTransactionDao() {
        // Same pattern; the RoomTransactionDao is created at most once and then shared.
        if (this.transactionDaoImpl != null) {
            return this.transactionDaoImpl;
        }
        RoomTransactionDao transactionDao;
        synchronized (this) {
            if (this.transactionDaoImpl == null) {
                this.transactionDaoImpl = new RoomTransactionDao(this);
            }
            transactionDao = this.transactionDaoImpl;
        }
        return transactionDao;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `customers`");
            db.execSQL("DELETE FROM `categories`");
            db.execSQL("DELETE FROM `categorization_rules`");
            db.execSQL("DELETE FROM `products`");
            db.execSQL("DELETE FROM `transactions`");
            db.execSQL("DELETE FROM `transaction_items`");
            db.execSQL("DELETE FROM `synced_batches`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The callbacks added on the builder, for OpenHelperDelegate.
     */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        return this.mCallbacks;
    }

    /**
     * Called by OpenHelperDelegate.onOpen: keeps the opened database and starts invalidation
     * tracking on it.
     */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
