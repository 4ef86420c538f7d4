/*
 * Declares a closeable SQLite database handle. It offers plain and argument-bound execution, three
 * query forms that return cursors (one cancellable), compiled statements, transaction begin,
 * success-marking and end, and open and lock checks.
 */
package app.core;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
  boolean isOpen();

  void execSql(String sql);

  Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);

  Cursor queryWithQuery(SqlQuery query);

  Cursor query(String sql);

  void beginTransaction();

  boolean inTransaction();

  void beginTransactionNonExclusive();

  void setTransactionSuccessful();

  void endTransaction();

  SqlStatement compileStatement(String sql);

  void execSqlWithArgs(String sql, Object[] bindArgs);

  boolean isDbLockedByCurrentThread();
}
