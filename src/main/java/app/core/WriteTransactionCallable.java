/*
 * Runs one parameterized update against the DAO's database inside a transaction and returns the
 * unit result, so it fits anywhere a Callable is expected.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class WriteTransactionCallable implements Callable {
    public final Long $startTime;
    public final RoomTransactionDao dao;

    public WriteTransactionCallable(RoomTransactionDao transactionDao, Long startTime, String userId) {
        this.dao = transactionDao;
        this.$startTime = startTime;
        this.$userId = userId;
    }

    public final String $userId;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        RoomDatabase roomDatabase2;
        SharedSQLiteStatement connectionPool = this.dao.seventhStatement;
        roomDatabase = this.dao.database;
        // The statement comes from the DAO's pool, and the outer finally returns it even when the
        // update or the transaction fails.
        SupportSQLiteStatement s_ = connectionPool.acquire();

        // Bind params
        Long startTime = this.$startTime;
        // A null start time is bound as SQL NULL at index 1, and the user id always goes to index
        // 2.
        if (startTime == null) {
            s_.bindNull(1);
        } else {
            s_.bindLong(1, startTime);
        }
        s_.bindString(2, this.$userId);
        try {
            roomDatabase.beginTransaction();
            try {
                // setTransactionSuccessful is reached only if the update does not throw, so a
                // failed update leaves endTransaction to roll back instead of commit.
                s_.executeUpdateDelete();
                roomDatabase2 = this.dao.database;
                roomDatabase2.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            connectionPool.release(s_);
        }
        return Unit.INSTANCE;
    }
}
