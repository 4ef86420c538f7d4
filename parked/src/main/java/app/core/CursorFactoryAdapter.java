/*
 * Adapts two kinds of cursor creation to SQLiteDatabase.CursorFactory, chosen by kind, with target
 * holding the object that does the work.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object target;

    public CursorFactoryAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        switch (this.kind) {
            case 0:
                SqlQuery sqlQuery = (SqlQuery) this.target;
                Intrinsics.checkNotNullParameter(sqlQuery, "$query");
                Intrinsics.checkNotNull(query);
                // Arguments are bound to the compiled query before the cursor is built, so the
                // cursor runs with them.
                sqlQuery.bindTo(new QueryProgram(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            default:
                // Any kind other than 0 delegates to a CursorFactoryFunction, casting its result
                // to Cursor.
                return (Cursor) ((CursorFactoryFunction) this.target).create(db, masterQuery, editTable, query);
        }
    }
}
