/*
 * Wraps a DatabaseOpenHelper, shares it with a StatementHolder, and exposes that holder through a
 * single StatementAdapter. Opening a transaction resets the holder's mode to default and returns
 * that same adapter every time. close is forwarded to the adapter, while the write-ahead logging
 * setting passes straight to the wrapped helper.
 */
package app.core;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SupportDatabaseDelegate implements DatabaseOpenHelper, DelegatingHelper {

    public final DatabaseOpenHelper delegate;

    public final StatementHolder statement;

    public final StatementAdapter statementAdapter;

    public SupportDatabaseDelegate(DatabaseOpenHelper support, StatementHolder statement) {
        Intrinsics.checkNotNullParameter(support, "delegate");
        this.delegate = support;
        this.statement = statement;
        // The holder is pointed at the wrapped helper before the adapter is built around it.
        statement.delegate = support;
        this.statementAdapter = new StatementAdapter(statement);
    }

    @Override
    public final SqliteDatabase openTransaction() {
        TransactionMode mode = TransactionMode.DEFAULT;
        // Each call reuses the one adapter, so every call sets the mode back to DEFAULT before
        // returning it.
        StatementAdapter statementAdapter = this.statementAdapter;
        ((StatementHolder) statementAdapter.statement).setMode(mode);
        return statementAdapter;
    }

    @Override
    public final DatabaseOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void close() throws IOException {
        this.statementAdapter.close();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }
}
