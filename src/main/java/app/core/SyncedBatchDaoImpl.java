/*
 * Room implementation of SyncedBatchDao over the synced_batches table.
 */
package app.core;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.rfmanalytics.data.entities.SyncedBatchEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each suspend method hands its work to CoroutinesRoom.execute, which runs it off the calling
 * thread and resumes the continuation with the result. The flow reruns its query whenever
 * synced_batches changes.
 */
public final class SyncedBatchDaoImpl implements SyncedBatchDao {
    public final RoomDatabase database;
    /** Inserts a batch, replacing one with the same hash. */
    public final InsertAdapter insertAdapter;
    public final SharedStatement deleteAllStatement;

    public SyncedBatchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 2);
        // Kind 6 is the statement that deletes every row of synced_batches.
        this.deleteAllStatement = new SharedStatement(database, 6);
    }

    @Override
    public Object getBatchByHash(String hash, Continuation continuation) {
        // The hash is bound at placeholder 1, and LIMIT 1 keeps at most one row even if several
        // rows share that hash.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM synced_batches WHERE batchHash = ? LIMIT 1", 1);
        query.bindString(1, hash);
        // false means a read outside a transaction; the CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoQueryCallable(this.database, query, 3, true), continuation);
    }

    @Override
    public Object insertBatch(SyncedBatchEntity batch, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseCallable(5, this, batch), continuation);
    }

    @Override
    public Flow observeAllBatches() {
        // Rows come newest first by syncedAtEpochMs; the table name passed below is what Room
        // watches before emitting the list again.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM synced_batches ORDER BY syncedAtEpochMs DESC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"synced_batches"}, new DaoQueryCallable(this.database, query, 4, false));
    }

    @Override
    public Object deleteAllBatches(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // The shared statement is released in the outer finally, even if the delete throws;
            // without setTransactionSuccessful, endTransaction rolls the delete back.
            SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
            try {
                this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    this.database.setTransactionSuccessful();
                } finally {
                    this.database.endTransaction();
                }
            } finally {
                this.deleteAllStatement.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
