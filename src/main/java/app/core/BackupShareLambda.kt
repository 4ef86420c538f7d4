/*
 * Creates a database backup file on the IO dispatcher, stores the completion time in shared
 * preferences and the view model, then offers the file through a share chooser. A running flag is
 * set first and cleared on every exit; errors other than cancellation become a message in
 * pendingError.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.edit
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupShareLambda(
    private val settings: IntegrationsViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val backingUp = settings.isAutoBackupEnabled
        backingUp.value = true
        try {
            val backupManager = settings.databaseBackupManager
            // BackupTask runs as the block; a non-File result fails the cast and ends in the error
            // branch.
            val file = withContext(Dispatchers.IO, BackupTask(context, backupManager)) as File
            val currentTimeMillis = System.currentTimeMillis()
            context.getSharedPreferences("backup_prefs", 0).edit {
                putLong("last_backup_timestamp", currentTimeMillis)
            }
            settings.lastBackupTime.value = currentTimeMillis

            val uri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/octet-stream"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Резервная копия базы RFM Analytics (.rfmbackup)")
                // Lets the chosen app read the content URI sent in EXTRA_STREAM.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(intent, "Сохранить бэкап базы данных")
            // Allows starting the chooser even when context is not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not shown as a backup error.
            throw e
        } catch (e: Exception) {
            settings.pendingError.value = "Ошибка создания бэкапа: ${e.localizedMessage}"
        } finally {
            backingUp.value = false
        }
    }
}
