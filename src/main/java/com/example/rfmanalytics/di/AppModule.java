/*
 * Builds the app's shared objects through provider methods on one singleton: a branding port, the
 * Room database stored as "rfm.db", DAOs read from that database, a category repository and a
 * subscription manager. The database method registers a callback that fills the categories and
 * categorization_rules tables with CategorySyncer's defaults in three cases: when the file is
 * created, after a destructive migration, and on any open that finds no categories. Each DAO
 * method takes the AppDatabase as an argument, so DAOs share a database only when the caller
 * passes the same instance.
 */
package com.example.rfmanalytics.di;

import android.content.Context;
import android.database.Cursor;

import com.example.rfmanalytics.data.AppDatabase;
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.security.LicenseCryptoManager;
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Iterator;

import app.core.AnalyticsDao;
import app.core.LicenseChecker;
import app.core.BrandingManager;
import app.core.BrandingPort;
import app.core.CategoryDao;
import app.core.CategoryRepository;
import app.core.CategorySyncer;
import app.core.CustomerDao;
import app.core.CustomerTransactionDao;
import app.core.ItemCategorizer;
import app.core.SubscriptionManager;
import app.core.SyncedBatchDao;

public final class AppModule {

    /**
     * This is the sole instance, since the constructor is private; every factory in this package
     * calls the provider methods through it.
     */
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {}

    /**
     * Returns a new BrandingManager on each call; nothing is cached here.
     */
    public final BrandingPort brandingRepository(@ApplicationContext Context context) {
        return new BrandingManager(context);
    }

    public final AppDatabase database(@ApplicationContext Context context) {
        // Each call builds a separate database object for the same file, so keeping one shared
        // instance is up to whoever calls this method.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "rfm.db");
        // Fall back to destructive migration instead of requiring migrations.
        builder.fallbackToDestructiveMigration();
        // A downgrade also wipes the tables (the call above allows it; Room's
        // fallbackToDestructiveMigrationOnDowngrade would require migrations again).
        // onDestructiveMigration then seeds them again.
        RoomDatabase.Callback seedCallback = new RoomDatabase.Callback() {
            // Inserts the default categories and categorization rules in one transaction.
            private final void seedCategoriesAndRules(SupportSQLiteDatabase database) {
                // Failures anywhere in seeding are printed and dropped, so opening the database
                // goes on; the transaction was then never marked successful, so nothing from that
                // attempt is kept.
                try {
                    database.beginTransaction();
                    try {
                        // INSERT OR IGNORE skips any default whose row conflicts with an existing
                        // key, so seeding a filled table again leaves those rows as they are.
                        Iterator it = ((Iterable) CategorySyncer.defaultCategories).iterator();
                        while (it.hasNext()) {
                            CategoryEntity category = (CategoryEntity)it.next();
                            // The argument order must match the column list in the SQL below: id,
                            // name, parentId, targetMargin.
                            Object[] objArr = new Object[4];
                            objArr[0] = category.getId();
                            objArr[1] = category.getName();
                            objArr[2] = category.getParentId();
                            objArr[3] = category.getTargetMargin();

                            database.execSQL("INSERT OR IGNORE INTO categories(id, name, parentId, targetMargin) VALUES (?, ?, ?, ?)", objArr);
                        }
                        Iterator it2 = ((Iterable) CategorySyncer.defaultRules).iterator();
                        while (it2.hasNext()) {
                            com.example.rfmanalytics.data.entities.CategorizationRuleEntity rule = (com.example.rfmanalytics.data.entities.CategorizationRuleEntity) it2.next();
                            Object[] objArr2 = new Object[6];
                            objArr2[0] = rule.getId();
                            objArr2[1] = rule.getCategoryId();
                            objArr2[2] = rule.getKeywordToken();
                            objArr2[3] = rule.getWeight();
                            objArr2[4] = rule.isUserDefined() ? 1 : 0;
                            // Every seeded rule gets 0 as its lastUpdatedEpochMs.
                            objArr2[5] = 0L;

                            database.execSQL("INSERT OR IGNORE INTO categorization_rules(id, categoryId, keywordToken, weight, isUserDefined, lastUpdatedEpochMs) VALUES (?, ?, ?, ?, ?, ?)",
                                    objArr2);
                        }
                        // This line is reached only after both loops finish; on any exception
                        // endTransaction rolls back, so this method never leaves the tables
                        // half-seeded.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                seedCategoriesAndRules(db);
            }

            @Override
            public void onDestructiveMigration(SupportSQLiteDatabase db) {
                // Tables dropped and recreated by the destructive fallback are empty, so they are
                // filled again here.
                seedCategoriesAndRules(db);
            }

            // Seeds again when the categories table is empty.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Errors from the count query or from the seed are ignored, so the open still
                // succeeds.
                try {
                    // Example: a categories table holding 0 rows, whether new or emptied later,
                    // gives a count of 0 and triggers a reseed; a count of 1 or more skips it.
                    Cursor cursor = db.query("SELECT COUNT(*) FROM categories");
                    // A query that returns no row counts as 0.
                    int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    cursor.close();
                    if (count == 0) {
                        seedCategoriesAndRules(db);
                    }
                } catch (Exception ignored) {
                }
            }
        };
        // The callback must be added before build so that Room invokes it for this database.
        builder.addCallback(seedCallback);
        return (AppDatabase) builder.build();
    }

    /**
     * This method and the other DAO methods just return the matching accessor of the given
     * database, with no checks or caching.
     */
    public final CustomerTransactionDao transactionDao(AppDatabase database) {
        return database.getTransactionDao();
    }

    public final CustomerDao customerDao(AppDatabase database) {
        return database.getCustomerDao();
    }

    public final SyncedBatchDao syncedBatchDao(AppDatabase database) {
        return database.getSyncedBatchDao();
    }

    public final CategoryDao categoryDao(AppDatabase database) {
        return database.getCategoryDao();
    }

    public final CategoryRepository categoryRepository(CategoryDao categoryDao, ItemCategorizer categorizer) {
        return new CategoryRepository(categoryDao, categorizer);
    }

    public final SubscriptionManager subscriptionManager(@ApplicationContext Context context, LicenseChecker antiTamperGuard, LicenseCryptoManager licenseCryptoManager) {
        return new SubscriptionManagerImpl(context, antiTamperGuard, licenseCryptoManager);
    }

    public final AnalyticsDao analyticsDao(AppDatabase database) {
        return database.getAnalyticsDao();
    }
}
