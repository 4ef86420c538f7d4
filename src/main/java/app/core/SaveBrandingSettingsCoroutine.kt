/*
 * Writes the current branding profile to DataStore while isVisible is true, then reports success
 * or the error text through selectedCompany.
 */
package app.core

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CancellationException

// Сохранение настроек брендирования через DataStore
suspend fun saveBrandingSettings(viewModel: BrandingViewModel) {
    viewModel.isVisible.value = true
    try {
        val current = viewModel.currentProfile()
        // The cast throws if the repository is not a BrandingManager, and the catch below turns
        // that into the error message.
        val manager = viewModel.brandingRepository as BrandingManager

        // Запись профиля одной транзакцией DataStore
        BrandingPrefs.dataStore(manager.context).edit { prefs ->
            prefs.writeProfile(current)
        }

        viewModel.selectedCompany.value = "Настройки брендирования успешно сохранены!"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.selectedCompany.value = "Ошибка при сохранении настроек: ${e.localizedMessage}"
    } finally {
        viewModel.isVisible.value = false
    }
}
