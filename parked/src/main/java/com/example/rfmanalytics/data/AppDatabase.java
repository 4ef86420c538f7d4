/*
 * Declares the five DAO getters (category, customer, product, synced batch and transaction) that
 * callers use to reach the database; AppDatabase_Impl supplies them.
 */
package com.example.rfmanalytics.data;

import app.core.CategoryDao;
import app.core.CustomerDao;
import app.core.ProductDao;
import app.core.SyncedBatchDao;
import app.core.Transaction;
import app.core.TransactionDao;

public abstract class AppDatabase extends Transaction {
    public abstract CategoryDao getCategoryDao();

    public abstract CustomerDao getCustomerDao();

    public abstract ProductDao getProductDao();

    public abstract SyncedBatchDao getSyncedBatchDao();

    public abstract TransactionDao getTransactionDao();
}
