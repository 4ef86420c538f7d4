package app.core;

import android.content.Context;

import com.example.rfmanalytics.data.AppDatabase;

/**
 * The database backup manager of the app component: the DatabaseFileHelper that holds rfm.db,
 * and its size. BackupTask writes the backups, BackupRestorer reads them.
 */
public final class BackupWriter extends DatabaseFileHelper {
    public final AppDatabase database;

    public BackupWriter(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    /**
     * The size of rfm.db (DatabaseFileHelper.databaseSize) under the name its callers use: they store it
     * in lastSyncTime, which the screen's state carries as dbSizeBytes.
     */
    public static long lastBackupTime(Context context) {
        return databaseSize(context);
    }
}
