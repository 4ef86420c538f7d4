/*
 * Saves the image at uri as logo.png through BrandingManager, stores the saved path in the
 * branding DataStore and returns it, or returns null when saving yields no path.
 */
package app.core

import android.net.Uri
import androidx.datastore.preferences.core.edit

internal class LogoFetcher(
    private val manager: BrandingManager,
    private val uri: Uri
) {
    suspend fun fetch(): String? {
        val path = BrandingManager.saveBrandingFile(manager, uri, "logo.png") ?: return null
        
        val dataStore = BrandingPrefs.dataStore(manager.context)
        dataStore.edit { prefs ->
            prefs.setLogoPath(path)
        }
        return path
    }
}
