/*
 * Room implementation of CategoryDao over the categories and categorization_rules tables.
 */
package app.core;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.CategoryEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase database;
    /** Inserts categorization rules, replacing a rule with the same id. */
    public final InsertAdapter insertAdapter;
    /**
     * Used by insertCategory, which gets back the new row's id from it.
     */
    public final InsertAdapter categoryInsertAdapter;
    public final UpdateAdapter categoryUpdateAdapter;
    /** Deletes the user rules of one keyword. */
    public final SharedStatement pool;
    /**
     * Has nothing bound to it, because deleteSystemRules runs it with a null id.
     */
    public final SharedStatement systemRulesStatement;
    /**
     * deleteCategorySafely runs these in array order inside one transaction, binding the category
     * id as the only argument of each.
     */
    public final SharedStatement[] unlinkStatements;

    /**
     * Each adapter and statement is built once here and shared by every call. The shared
     * statements hand out pooled compiled SQL that must be released after each use, which execute
     * does.
     */
    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 0);
        this.categoryInsertAdapter = new InsertAdapter(database, 1);
        this.categoryUpdateAdapter = new UpdateAdapter(database, 0);
        this.pool = new SharedStatement(database, 0);
        this.systemRulesStatement = new SharedStatement(database, 1);
        // Products, items and rules of the category are unlinked before the category row goes.
        this.unlinkStatements = new SharedStatement[]{new SharedStatement(database, 2), new SharedStatement(database, 3), new SharedStatement(database, 4), new SharedStatement(database, 5)};
    }

    /** Runs the work in one transaction on the database's write executor. */
    private Object write(Callable<Object> work, Continuation continuation) {
        // The true flag makes Room run this on its transaction executor, and the explicit begin
        // and end then wrap every statement of the work.
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                Object result = work.call();
                // This is reached only when the work returns. If the work throws, endTransaction
                // in the finally rolls back every write made so far and the exception reaches the
                // caller.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    /**
     * Binds id to the first placeholder only when it is non-null, so a statement without a
     * placeholder runs with null. The finally returns the statement to its pool even when the
     * update fails.
     */
    private static void execute(SharedSQLiteStatement pool, Long id) {
        SupportSQLiteStatement statement = pool.acquire();
        try {
            if (id != null) {
                statement.bindLong(1, id);
            }
            statement.executeUpdateDelete();
        } finally {
            pool.release(statement);
        }
    }

    @Override
    public Object getAllCategories(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categories ORDER BY id ASC", 0);
        // This is a one-shot read: DaoQueryCallable kind 0 maps the rows and releases the query
        // after the call, and the CancellationSignal lets coroutine cancellation stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoQueryCallable(this.database, query, 0, true), continuation);
    }

    @Override
    public Flow observeCategories() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categories ORDER BY id ASC", 0);
        // Room re-runs the query and emits a fresh list whenever the categories table changes, so
        // the query is kept instead of being released after each run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"categories"}, new DaoQueryCallable(this.database, query, 0, false));
    }

    @Override
    public Object insertCategory(CategoryEntity category, Continuation continuation) {
        // The row id from insertAndReturnId becomes the Long that the suspend insertCategory
        // returns to CategoryRepository.addCategory.
        return write(() -> this.categoryInsertAdapter.insertAndReturnId(category), continuation);
    }

    @Override
    public Object updateCategory(CategoryEntity category, Continuation continuation) {
        return write(() -> {
            this.categoryUpdateAdapter.handle(category);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getLinkedProductsCount(long categoryId, Continuation continuation) {
        // Kind 5 reads the single count, so a category with no linked products gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM products WHERE categoryId = ?", 1);
        query.bindLong(1, categoryId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoQueryCallable(this.database, query, 5, true), continuation);
    }

    @Override
    public Object deleteCategorySafely(CategoryEntity category, Continuation continuation) {
        // All four updates share one transaction. If the third fails, the first two roll back too,
        // so the category is not left half unlinked.
        return write(() -> {
            for (SharedStatement statement : this.unlinkStatements) {
                execute(statement, category.getId());
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAllRules(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categorization_rules", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoQueryCallable(this.database, query, 1, true), continuation);
    }

    @Override
    public Object insertRule(CategorizationRuleEntity rule, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseCallable(0, this, rule), continuation);
    }

    @Override
    public Object insertRules(List rules, Continuation continuation) {
        return write(() -> {
            // The whole list goes in under one transaction, so one failed row leaves none of the
            // list inserted.
            this.insertAdapter.insert(rules);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteSystemRules(Continuation continuation) {
        return write(() -> {
            execute(this.systemRulesStatement, null);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteUserRulesByKeyword(String keyword, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseCallable(1, this, keyword), continuation);
    }
}
