package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a .rfmbackup into the cache folder: a ZIP holding backup.db (the rfm.db file after a
 * full WAL checkpoint) and metadata.json with the schema's roomVersion, as BackupRestorer reads it.
 * Names sort by time, RFM_Backup_yyyyMMdd_HHmmss.rfmbackup.
 */
class BackupTask(private val context: Context, private val backupManager: DatabaseFileHelper) :
    suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File = generate(context, backupManager)

    companion object {
        const val ROOM_VERSION = 11

        @JvmStatic
        fun generate(context: Context, backupManager: DatabaseFileHelper): File {
            val db = backupManager.databaseFile.openHelper.writableDatabase
            db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val file = File(context.cacheDir, "RFM_Backup_$stamp.rfmbackup")
            ZipOutputStream(FileOutputStream(file)).use { zip ->
                zip.putNextEntry(ZipEntry("backup.db"))
                FileInputStream(context.getDatabasePath("rfm.db")).use { it.copyTo(zip) }
                zip.closeEntry()
                zip.putNextEntry(ZipEntry("metadata.json"))
                zip.write("{\"roomVersion\":$ROOM_VERSION,\"createdAt\":${System.currentTimeMillis()}}".toByteArray())
                zip.closeEntry()
            }
            return file
        }
    }
}
