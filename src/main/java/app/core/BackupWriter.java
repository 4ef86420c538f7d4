package app.core;

import android.content.Context;

import com.example.rfmanalytics.data.AppDatabase;

/**
 * The database backup manager of the app component: the DatabaseFileHelper that holds rfm.db,
 * with the time of the last backup. BackupTask writes the backups, BackupRestorer reads them.
 */
public final class BackupWriter extends DatabaseFileHelper {
    public final AppDatabase database;

    public BackupWriter(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
    }

    /** backup_prefs/last_backup_timestamp, 0 when no backup was made yet. */
    public static long lastBackupTime(Context context) {
        return context.getSharedPreferences("backup_prefs", 0).getLong("last_backup_timestamp", 0L);
    }
}
