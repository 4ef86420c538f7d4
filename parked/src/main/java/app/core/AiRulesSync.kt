package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.qf0

internal class AiRulesSync(
    private val context: Context, 
    private val store: AiRulesSyncManager
) {
    /**
     * Returns null when no folder is set, any check below fails, or anything throws; otherwise the
     * import result, which is null when no non-blank rules file was read.
     */
    suspend fun run(): BatchResult? {
        try {
            val prefs = context.getSharedPreferences("sync_prefs", 0)
            val folderUriString = prefs.getString("auto_sync_folder_uri", null)
            // An unset or empty folder URI turns syncing off without touching the folder.
            if (folderUriString.isNullOrEmpty()) return null
            
            val uri = Uri.parse(folderUriString)
            val rootDocId = DocumentsContract.getTreeDocumentId(uri)
            val rootUri = DocumentsContract.buildDocumentUriUsingTree(uri, rootDocId)
            val directory = qf0(context, rootUri)

            if (!directory.b()) return null
            // Only read permission is checked here, yet the same folder is written to further
            // down.
            val hasPermission = directory.a.checkCallingOrSelfUriPermission(
                directory.b, 
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            
            if (!hasPermission) return null
            val type = DocumentsUtil.getColumn(directory.a, directory.b, "mime_type")
            if (TextUtils.isEmpty(type)) return null

            // A holder is used so the lambda passed to use can set the result.
            val resultRef = kotlin.jvm.internal.Ref.ObjectRef<BatchResult?>()
            
            val children = directory.c()
            var ruleFile: qf0? = null
            for (child in children) {
                // Files are matched by display name; only the first match is used.
                if ("rfm_ai_rules.json" == DocumentsUtil.getColumn(child.a, child.b, "_display_name")) {
                    ruleFile = child
                    break
                }
            }

            if (ruleFile != null && ruleFile.b()) {
                val inputStream = context.contentResolver.openInputStream(ruleFile.b)
                
                if (inputStream != null) {
                    inputStream.use { stream ->
                        val json = String(stream.readBytes(), Charsets.UTF_8)
                        // A blank rules file is not imported, but local rules are still written back.
                        if (!json.isBlank()) {
                            val batch = parseRuleBatch(json)
                            resultRef.element = kotlinx.coroutines.withContext(Dispatchers.IO) {
                                RuleSyncCoroutine(store, batch).run()
                            }
                        }
                    }
                }
            }

            // The import result is kept and returned even if the write-back below is skipped.
            val res = resultRef.element as? BatchResult
            if (!directory.a()) return res

            // Local rules are read only after the import step has completed.
            val localBatch = kotlinx.coroutines.withContext(Dispatchers.IO) {
                store.fetchRules()
            }

            // The listing is repeated instead of reusing ruleFile, and the file is created when no
            // match is found.
            val remoteChildren = directory.c()
            var newFile: qf0? = null
            for (child in remoteChildren) {
                if ("rfm_ai_rules.json" == DocumentsUtil.getColumn(child.a, child.b, "_display_name")) {
                    newFile = child
                    break
                }
            }

            if (newFile == null) {
                // If creating the file throws, newFile stays null and the write-back is skipped,
                // but the import result is still returned.
                val docUri = try {
                    DocumentsContract.createDocument(directory.a.contentResolver, directory.b, "application/json", "rfm_ai_rules.json")
                } catch (e: Exception) {
                    null
                }
                newFile = docUri?.let { qf0(directory.a, it) }
            }

            if (newFile != null) {
                var outputStream: java.io.OutputStream? = null
                try {
                    // "wt" truncates the existing content before writing; if opening in that mode
                    // throws, the default mode is tried.
                    outputStream = context.contentResolver.openOutputStream(newFile.b, "wt")
                } catch (e: Exception) {
                    outputStream = context.contentResolver.openOutputStream(newFile.b)
                }
                
                if (outputStream != null) {
                    outputStream.use { stream ->
                        stream.write(localBatch.toJson().toByteArray(Charsets.UTF_8))
                    }
                }
            }
            
            return res
        } catch (e: Exception) {
            return null
        }
    }
}
