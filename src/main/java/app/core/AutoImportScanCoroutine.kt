/*
 * Scans the saved auto-sync folder and imports each file with a supported extension that has no
 * stored batch yet. It records successful imports so they are skipped on later scans. A missing
 * folder, a lack of access and any exception other than cancellation each come back as a failed
 * SyncResult instead of a throw.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import java.util.Locale
import kotlinx.coroutines.CancellationException

suspend fun autoImportScan(
    context: Context,
    repo: AnalyticsSyncer
): SyncResult {
    val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
    val folderUriStr = prefs.getString("auto_sync_folder_uri", null)
    if (folderUriStr.isNullOrEmpty()) {
        return SyncResult(0, "Директория для авто-импорта не выбрана", false)
    }
    return try {
        val folderUri = Uri.parse(folderUriStr)
        val rootDir = DocumentFile.fromTreeUri(context, folderUri)
        // A null tree, a non-directory or an unreadable folder each stop here with a failed
        // result.
        if (rootDir == null || !rootDir.isDirectory || !rootDir.canRead()) {
            return SyncResult(0, "Нет доступа к выбранной папке", false)
        }
        val isDemoMode = isSubscriptionActive(context)
        var totalNewItems = 0
        rootDir.listFiles().forEach { file ->
            val fileName = file.name?.lowercase(Locale.ROOT) ?: ""
            val supportedExtensions = listOf(".csv", ".txt", ".xlsx", ".xls")
            val hasSupportedExtension = supportedExtensions.any { ext -> fileName.endsWith(ext) }
            if (file.isFile && hasSupportedExtension) {
                // Ключ файла: имя, размер и время изменения
                val checksum = file.name + ":" + file.length() + ":" + file.lastModified()
                // A stored batch under this key means the file was already imported; renaming,
                // resizing or modifying it yields a new key and a re-import.
                if (repo.syncedBatchDao.getBatchByHash(checksum) == null) {
                    val importResult: ImportResult =
                        repo.analyticsRepository.importChecksFromUri(context, file.uri, isDemoMode)

                    val importedCount = importResult.receipts
                    if (importedCount > 0) {
                        totalNewItems += importedCount
                    }
                    // Only a success with at least one receipt is recorded, so a failed or empty
                    // import is retried next scan, though a positive count from a failure still
                    // adds to the total.
                    if (importResult is ImportSuccess && importedCount > 0) {
                        repo.syncedBatchDao.insertBatch(
                            SyncedBatchEntity(
                                batchHash = checksum,
                                source = repo.folderType.name,
                                rowCount = importedCount
                            )
                        )
                    }
                }
            }
        }
        val msg = if (totalNewItems > 0) {
            "Загружено новых чеков: $totalNewItems"
        } else {
            "Новых файлов в папке не обнаружено"
        }
        SyncResult(totalNewItems, msg, true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SyncResult(0, "Ошибка авто-импорта из папки: ${e.localizedMessage}", false)
    }
}
