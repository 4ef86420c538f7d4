/*
 * The open helper's delegate of AppDatabase_Impl (schema version 11): creates the seven tables,
 * drops them on a destructive migration, checks them on open, and hands the database's callbacks
 * their onCreate, onOpen and onDestructiveMigration.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.rfmanalytics.data.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The delegate holds the database only to reach its registered callbacks and its own open
 * handling.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public OpenHelperDelegate(AppDatabase_Impl database) {
        // The version number handed to Room. The CREATE statements and the expected columns in
        // onValidateSchema describe this version and must change together with it.
        super(11);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lastPurchaseDays` INTEGER NOT NULL, `purchases` INTEGER NOT NULL, `revenue` REAL NOT NULL, `segment` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Tables declared with AUTOINCREMENT never reuse the id of a deleted row; customers and
        // synced_batches have no such counter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `parentId` INTEGER, `targetMargin` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categorization_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `keywordToken` TEXT NOT NULL, `weight` REAL NOT NULL, `isUserDefined` INTEGER NOT NULL, `lastUpdatedEpochMs` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT, `rawFiscalName` TEXT NOT NULL, `normalizedName` TEXT NOT NULL, `categoryId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerId` INTEGER NOT NULL, `timestampEpochDay` INTEGER NOT NULL, `totalAmount` REAL NOT NULL, `discountAmount` REAL NOT NULL, `sourceFormat` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `rawItemName` TEXT NOT NULL, `quantity` REAL NOT NULL, `unitPrice` REAL NOT NULL, `assignedCategoryId` INTEGER, `confidenceScore` REAL NOT NULL)");
        // synced_batches is keyed by its batchHash text, so a second row with a hash already
        // stored conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `synced_batches` (`batchHash` TEXT NOT NULL, `source` TEXT NOT NULL, `rowCount` INTEGER NOT NULL, `syncedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`batchHash`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps Room's master table at one row, under the fixed id 42, holding
        // the identity hash that Room compares with its own when it opens the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b85117dfd368d2235bf24f7a648d4cf5')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The order of the drops does not matter, because no table declares a foreign key, and
        // onValidateSchema also expects none.
        db.execSQL("DROP TABLE IF EXISTS `customers`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `categorization_rules`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `transactions`");
        db.execSQL("DROP TABLE IF EXISTS `transaction_items`");
        db.execSQL("DROP TABLE IF EXISTS `synced_batches`");
        // AppModule's onDestructiveMigration seeds the new tables, so they are created before the
        // callbacks run (Room creates them only after this returns; IF NOT EXISTS keeps that a no-op).
        createAllTables(db);
        // The null check lets a database with no registered callbacks skip the loop; otherwise
        // every callback is notified in list order.
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database's own open handling runs before any registered callback's onOpen.
        database.onDatabaseOpened(db);
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Before a migration runs, Room's FTS sync triggers are removed from the database.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each column is "name type notNull primaryKeyPosition", as the tables are created above.
        String[][] tables = {
                {"customers", "id INTEGER 1 1", "name TEXT 1 0", "lastPurchaseDays INTEGER 1 0", "purchases INTEGER 1 0", "revenue REAL 1 0", "segment TEXT 1 0"},
                {"categories", "id INTEGER 1 1", "name TEXT 1 0", "parentId INTEGER 0 0", "targetMargin REAL 1 0"},
                {"categorization_rules", "id INTEGER 1 1", "categoryId INTEGER 1 0", "keywordToken TEXT 1 0", "weight REAL 1 0", "isUserDefined INTEGER 1 0", "lastUpdatedEpochMs INTEGER 1 0"},
                {"products", "id INTEGER 1 1", "barcode TEXT 0 0", "rawFiscalName TEXT 1 0", "normalizedName TEXT 1 0", "categoryId INTEGER 0 0"},
                {"transactions", "id INTEGER 1 1", "customerId INTEGER 1 0", "timestampEpochDay INTEGER 1 0", "totalAmount REAL 1 0", "discountAmount REAL 1 0", "sourceFormat TEXT 1 0"},
                {"transaction_items", "id INTEGER 1 1", "transactionId INTEGER 1 0", "productId INTEGER 1 0", "rawItemName TEXT 1 0", "quantity REAL 1 0", "unitPrice REAL 1 0", "assignedCategoryId INTEGER 0 0", "confidenceScore REAL 1 0"},
                {"synced_batches", "batchHash TEXT 1 1", "source TEXT 1 0", "rowCount INTEGER 1 0", "syncedAtEpochMs INTEGER 1 0"}};
        for (String[] table : tables) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(table.length - 1);
            for (int i = 1; i < table.length; i++) {
                // For example, "parentId INTEGER 0 0" splits into four parts and becomes a
                // nullable INTEGER column outside the key. "id INTEGER 1 1" becomes a non-null
                // column in first key position.
                String[] column = table[i].split(" ");
                // Only the text "1" marks a column not null; any other flag gives a nullable
                // column. A non-numeric fourth field throws NumberFormatException. Default values
                // are left null.
                columns.put(column[0], new TableInfo.Column(column[0], column[1], column[2].equals("1"), Integer.parseInt(column[3]), null, TableInfo.CREATED_FROM_ENTITY));
            }
            // Each expected table carries empty sets of foreign keys and indices.
            TableInfo expected = new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existing = TableInfo.read(db, table[0]);
            // Checking stops at the first table that differs, so later tables are not compared.
            // The message names the table twice and shows both descriptions.
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, table[0] + "(" + table[0] + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // This return is reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
