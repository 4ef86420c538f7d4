/*
 * Runs a background job that, once the license check passes, builds a backup file on the IO
 * dispatcher and copies it into a user-chosen document tree if one is stored in preferences and is
 * writable. Older .rfmbackup files are then pruned: in that folder after a copy attempt, or in the
 * app cache when nothing was copied there. Dependencies come from a Hilt entry point on the
 * application. Mapper.onBackupSaved receives the file name whenever a run gets past generation
 * without throwing.
 */
package com.example.rfmanalytics.data.backup

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core.BackupEntryPoint
import app.core.BackupTask
import app.core.Mapper
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import dagger.hilt.android.EntryPointAccessors
import java.io.FileInputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.documentfile.provider.DocumentFile

/**
 * Фоновый воркер автобэкапа.
 */
class AutoBackupWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Only a thrown exception yields failure, except cancellation, which is rethrown; every other
     * path, including the unlicensed early exit, reports success.
     */
    override suspend fun doWork(): Result {
        return try {
            // Dependencies are pulled from the application graph here because the worker is built
            // from only a context and parameters.
            val entryPoint = EntryPointAccessors.fromApplication(appContext, BackupEntryPoint::class.java)

            // Subscription check
            val subscriptionManager = entryPoint.subscriptionManager.get() as SubscriptionManagerImpl
            // An unlicensed run stops before any backup is generated. Because it still reports
            // success, WorkManager does not retry it.
            if (!subscriptionManager.validateLicense()) {
                return Result.success()
            }

            val backupWriter = entryPoint.backupWriter.get()

            // Generation is moved to Dispatchers.IO. The resulting file is used below for its
            // name, as the copy source, and for deletion.
            val backupFile = withContext(Dispatchers.IO) { BackupTask.generate(appContext, backupWriter) }

            val prefs = appContext.getSharedPreferences("backup_prefs", Context.MODE_PRIVATE)
            val syncPrefs = appContext.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
            // The backup key is preferred, and the sync key is read only when the backup key is
            // absent. A stored but empty backup key therefore is not replaced and leads to the
            // cache-only path.
            val folderUriStr =
                prefs.getString("auto_backup_folder_uri", null) ?: syncPrefs.getString("auto_sync_folder_uri", null)

            var savedToFolder = false

            if (folderUriStr != null && folderUriStr.isNotEmpty()) {
                val treeUri = Uri.parse(folderUriStr)
                // If fromTreeUri returns null, the !! throws, and the outer catch turns that into
                // Result.failure().
                val folder =
                    DocumentFile.fromTreeUri(appContext, treeUri)!!

                // A folder that is not a directory or cannot be written skips both the copy and
                // the folder pruning, so only the cache pruning runs.
                if (folder.isDirectory && folder.canWrite()) {
                    // Any exception while creating the document becomes null, so the run goes on
                    // to folder pruning instead of failing.
                    val newUri = try {
                        DocumentsContract.createDocument(
                            appContext.contentResolver, folder.uri, "application/octet-stream", backupFile.name
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val newFile = if (newUri != null) DocumentFile.fromSingleUri(appContext, newUri) else null
                    if (newFile != null) {
                        // use closes both streams even if copyTo throws. Such an exception reaches
                        // the outer catch.
                        appContext.contentResolver.openOutputStream(newFile.uri)?.use { out ->
                            FileInputStream(backupFile).use { input -> input.copyTo(out) }
                        }
                        savedToFolder = true
                    }

                    // Cleanup old versions in the folder (keep last 5)
                    folder.listFiles()
                        .filter { it.name?.endsWith(".rfmbackup", ignoreCase = true) == true }
                        .sortedByDescending { it.name }
                        .drop(5)
                        .forEach {
                            // Pruning sorts by name in descending order, so the five names that
                            // sort last survive. For example, with seven files b1 to b7, only b1
                            // and b2 are deleted. A failed delete affects only that one file.
                            try {
                                DocumentsContract.deleteDocument(appContext.contentResolver, it.uri)
                            } catch (e: Exception) {
                                // A file that cannot be deleted is skipped
                            }
                        }
                }
            }

            // After a copy, the cache file is deleted outright. Otherwise pruning keeps the five
            // newest by modification time, so with eight cached backups the three oldest are
            // removed.
            if (savedToFolder) {
                backupFile.delete() // Delete cache file once it has been copied to the user folder
            } else {
                // Cleanup old cache versions (keep last 5)
                appContext.cacheDir.listFiles()
                    ?.filter { it.name.endsWith(".rfmbackup", ignoreCase = true) }
                    ?.sortedByDescending { it.lastModified() }
                    ?.drop(5)
                    ?.forEach { it.delete() }
            }

            // This is reached on both branches. Only the name is passed, and it is still held
            // after the delete above.
            Mapper.onBackupSaved(appContext, backupFile.name)

            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as failure. This catch must precede
            // the Exception catch, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
