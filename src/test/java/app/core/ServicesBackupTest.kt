package app.core

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesBackupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "rfm.db").build()
    private val writer = BackupWriter(db)

    private fun customerNames(): List<String> =
        db.openHelper.writableDatabase.query("SELECT * FROM customers").use { c ->
            buildList { while (c.moveToNext()) add(c.getString(c.getColumnIndexOrThrow("name"))) }
        }

    @Suppress("UNCHECKED_CAST")
    private fun restore(file: File): BackupRestoreResult = runBlocking {
        (BackupRestorer(context, writer, Uri.fromFile(file), null) as suspend CoroutineScope.() -> Any?)(this) as BackupRestoreResult
    }

    private fun zip(vararg entries: Pair<String, ByteArray>): File {
        val file = File(context.cacheDir, "test.rfmbackup")
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            for ((name, bytes) in entries) { zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
        }
        return file
    }

    /** A backup taken before a change brings the old rows back. */
    @Test
    fun backupThenRestoreBringsRowsBack() {
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO customers(id, name, lastPurchaseDays, purchases, revenue, segment) VALUES (1, 'Анна', 1, 2, 300.0, 'Чемпионы')")
        val backup = BackupTask.generate(context, writer)
        assertTrue(backup.name.endsWith(".rfmbackup"))
        sql.execSQL("DELETE FROM customers")
        sql.execSQL("INSERT INTO customers(id, name, lastPurchaseDays, purchases, revenue, segment) VALUES (2, 'Борис', 1, 1, 10.0, 'Новые')")

        val result = restore(backup)
        assertTrue(result.message, result.isSuccess)
        assertEquals(listOf("Анна"), customerNames())
    }

    @Test
    fun restoreRefusesUnsafePathsNonSqliteAndNewerSchemas() {
        val unsafe = restore(zip("../evil.db" to ByteArray(1)))
        assertFalse(unsafe.isSuccess)
        assertTrue(unsafe.message.startsWith("Архив содержит небезопасный путь"))

        assertEquals("Невалидный архив бэкапа: отсутствует backup.db", restore(zip("x.txt" to ByteArray(1))).message)
        assertEquals("Файл бэкапа поврежден или не является базой SQLite",
            restore(zip("backup.db" to "not a database at all".toByteArray())).message)

        val header = "SQLite format 3\u0000".toByteArray()
        val newer = restore(zip("backup.db" to header, "metadata.json" to "{\"roomVersion\":12}".toByteArray()))
        assertEquals("Бэкап создан в более новой версии приложения (v12)", newer.message)
    }
}
