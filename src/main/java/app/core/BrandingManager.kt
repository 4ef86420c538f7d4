/*
 * Keeps company branding images as files in app-private storage and their URIs in a preferences
 * DataStore. brandingSource maps each stored snapshot to a CompanyBrandingProfile. The remove
 * methods read the current URI from it, delete that file, and then drop the key. The companion
 * copies picked content into a branding directory and deletes files by URI or by path.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BrandingManager(
    @ApplicationContext val context: Context
) : BrandingPort {
    val brandingSource: Flow<CompanyBrandingProfile> =
        BrandingPrefs.dataStore(context).data.map { it.toBrandingProfile() }

    /**
     * Two steps: the first reads the current profile, and the second clears the logo entry in the
     * store. The file is deleted between them.
     */
    suspend fun removeLogo() {
        val logoUri = brandingSource.first().logoUri
        if (logoUri != null) {
            deleteLocalFile(logoUri)
        }
        val store = BrandingPrefs.dataStore(context)
        store.edit { it.remove(BrandingProfileKeys.LOGO_URI) }
    }

    /**
     * Follows the same order as removeLogo: read the current stamp URI, delete its file, then
     * clear the stamp key.
     */
    suspend fun removeStamp() {
        val stampUri = brandingSource.first().stampUri
        if (stampUri != null) {
            deleteLocalFile(stampUri)
        }
        val store = BrandingPrefs.dataStore(context)
        store.edit { it.remove(BrandingProfileKeys.STAMP_URI) }
    }

    companion object {
        /**
         * Copies the content at uri into filesDir/branding/name, overwriting any file with that
         * name, and returns that file's URI string. Any exception is printed and gives null.
         */
        @JvmStatic
        fun saveBrandingFile(manager: BrandingManager, uri: Uri, name: String): String? {
            try {
                val ctx = manager.context
                val dir = File(ctx.filesDir, "branding")
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, name)
                ctx.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                return Uri.fromFile(file).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun deleteLocalFile(path: String?) {
            try {
                val uri = Uri.parse(path)
                // A file-scheme URI is turned into its path, and anything else, such as a bare
                // path, is used as given. A file URI with no path ends the method.
                val file = if (uri.scheme == "file") File(uri.path ?: return) else File(path)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
