/*
 * Syncs rules between the store and a file named rfm_ai_rules.json in a document-tree folder whose
 * URI is saved in shared preferences. First the file, if present and not blank, is parsed and
 * imported through the store. Then, if the folder is writable, the store's rules are fetched after
 * that import and written into the same file, which is created when it is absent. Store calls run
 * on Dispatchers.IO. Any failure after the import still returns the import result, because that
 * result is kept in a ref that the catch block reads.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.text.TextUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.documentfile.provider.DocumentFile

internal class AiRulesSync(
    private val context: Context, 
    private val store: AiRulesSyncManager
) {
    /**
     * Returns null when no folder is set, any check below fails, or anything throws before an import
     * is applied; otherwise the import result, which is null when no non-blank rules file was read.
     */
    suspend fun run(): BatchResult? {
        // The ref lets the catch block return an import that finished before a later step threw.
        val resultRef = kotlin.jvm.internal.Ref.ObjectRef<BatchResult?>()
        try {
            val prefs = context.getSharedPreferences("sync_prefs", 0)
            val folderUriString = prefs.getString("auto_sync_folder_uri", null)
            if (folderUriString.isNullOrEmpty()) return null
            
            val uri = Uri.parse(folderUriString)
            // getTreeDocumentId throws for a URI that is not a tree URI, and the catch block then
            // returns null.
            val rootDocId = DocumentsContract.getTreeDocumentId(uri)
            val rootUri = DocumentsContract.buildDocumentUriUsingTree(uri, rootDocId)
            val directory = DocumentFile.fromTreeUri(context, uri) ?: return null

            if (!directory.exists()) return null
            // Read permission on the folder must be granted to this app or its caller; otherwise
            // no sync happens.
            val hasPermission = context.checkCallingOrSelfUriPermission(
                directory.uri, 
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            
            if (!hasPermission) return null
            val type = context.contentResolver.getType(directory.uri)
            // A folder whose provider reports no MIME type is treated as unusable.
            if (TextUtils.isEmpty(type)) return null

            val children = directory.listFiles()
            var ruleFile: DocumentFile? = null
            // Only the first child whose name matches exactly is used.
            for (child in children) {
                if ("rfm_ai_rules.json" == child.name) {
                    ruleFile = child
                    break
                }
            }

            if (ruleFile != null && ruleFile.exists()) {
                val inputStream = context.contentResolver.openInputStream(ruleFile.uri)
                
                if (inputStream != null) {
                    inputStream.use { stream ->
                        val json = String(stream.readBytes(), Charsets.UTF_8)
                        // A blank rules file is not imported, but local rules are still written back.
                        if (!json.isBlank()) {
                            val batch = parseRuleBatch(json)
                            resultRef.element = kotlinx.coroutines.withContext(Dispatchers.IO) {
                                store.syncRules(batch)
                            }
                        }
                    }
                }
            }

            val res = resultRef.element as? BatchResult
            // A read-only folder still returns the import result, without writing back.
            if (!directory.canWrite()) return res

            val localBatch = kotlinx.coroutines.withContext(Dispatchers.IO) {
                store.fetchRules()
            }

            // The folder is listed again to find the file to overwrite, and the file is created
            // only when none is found.
            val remoteChildren = directory.listFiles()
            var newFile: DocumentFile? = null
            for (child in remoteChildren) {
                if ("rfm_ai_rules.json" == child.name) {
                    newFile = child
                    break
                }
            }

            if (newFile == null) {
                val docUri = try {
                    // If creation throws, docUri is null and nothing is written.
                    DocumentsContract.createDocument(context.contentResolver, directory.uri, "application/json", "rfm_ai_rules.json")
                } catch (e: Exception) {
                    null
                }
                newFile = docUri?.let { DocumentFile.fromSingleUri(context, it) }
            }

            if (newFile != null) {
                var outputStream: java.io.OutputStream? = null
                try {
                    // "wt" truncates the existing content before writing; if opening in that mode
                    // throws, the file is opened read-write and truncated before writing.
                    outputStream = context.contentResolver.openOutputStream(newFile.uri, "wt")
                } catch (e: Exception) {
                    outputStream = context.contentResolver.openFileDescriptor(newFile.uri, "rw")?.let { pfd ->
                        ParcelFileDescriptor.AutoCloseOutputStream(pfd).also { it.channel.truncate(0) }
                    }
                }
                
                // When neither open mode yields a stream, the export is skipped and the import
                // result is still returned.
                if (outputStream != null) {
                    outputStream.use { stream ->
                        stream.write(localBatch.toJson().toByteArray(Charsets.UTF_8))
                    }
                }
            }
            
            return res
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception returns
            // the import result gathered so far.
            if (e is CancellationException) throw e
            return resultRef.element
        }
    }
}
