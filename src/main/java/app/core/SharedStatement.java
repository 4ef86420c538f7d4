/*
 * Room shared statements of the app's DAOs; kind selects the SQL. 0-5 the category DAO, 6 the
 * synced-batch DAO, 7-14 the transaction DAO.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's SharedSQLiteStatement compiles the SQL from createQuery and lends it out through acquire
 * and release. Each DAO therefore keeps one instance per query and binds the ? placeholders,
 * numbered from 1, before each run.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    /**
     * Set once by the DAO that builds the statement, so each instance always yields the same SQL.
     */
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Placeholders bind left to right: for kind 13, index 1 is the category id, 2 the
        // confidence score and 3 the raw item name.
        switch (this.kind) {
            case 0:
                return "DELETE FROM categorization_rules WHERE keywordToken = ? AND isUserDefined = 1";
            case 1:
                return "DELETE FROM categorization_rules WHERE isUserDefined = 0";
            // Kinds 2 to 4 remove every reference to one category id: products and items lose it,
            // items' confidence drops to 0.0, and the category's rules are deleted.
            case 2:
                return "UPDATE products SET categoryId = NULL WHERE categoryId = ?";
            case 3:
                return "UPDATE transaction_items SET assignedCategoryId = NULL, confidenceScore = 0.0 WHERE assignedCategoryId = ?";
            case 4:
                return "DELETE FROM categorization_rules WHERE categoryId = ?";
            case 5:
                return "DELETE FROM categories WHERE id = ?";
            case 6:
                return "DELETE FROM synced_batches";
            case 7:
                return "DELETE FROM transaction_items";
            case 8:
                return "DELETE FROM transactions";
            case 9:
                return "DELETE FROM customers";
            case 10:
                return "DELETE FROM products";
            case 11:
                return "UPDATE products SET categoryId = ? WHERE id = ?";
            case 12:
                return "UPDATE transaction_items SET assignedCategoryId = ?, confidenceScore = ? WHERE id = ?";
            case 13:
                return "UPDATE transaction_items SET assignedCategoryId = ?, confidenceScore = ? WHERE rawItemName = ?";
            // Any kind not listed above, 14 included, ends here with the update of products by raw
            // fiscal name.
            default:
                return "UPDATE products SET categoryId = ? WHERE rawFiscalName = ?";
        }
    }
}
