/*
 * Declares the five DAO getters (category, customer, analytics, synced batch and transaction) that
 * callers use to reach the database; AppDatabase_Impl supplies them.
 */
package com.example.rfmanalytics.data;

import androidx.room.RoomDatabase;

import app.core.AnalyticsDao;
import app.core.CategoryDao;
import app.core.CustomerDao;
import app.core.CustomerTransactionDao;
import app.core.SyncedBatchDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoryDao getCategoryDao();

    public abstract CustomerDao getCustomerDao();

    public abstract AnalyticsDao getAnalyticsDao();

    public abstract SyncedBatchDao getSyncedBatchDao();

    public abstract CustomerTransactionDao getTransactionDao();
}
