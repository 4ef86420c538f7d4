package app.core

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Сохранение печати в профиль брендирования
suspend fun saveLogo(viewModel: BrandingViewModel, uri: Uri) {
    val manager = viewModel.brandingRepository as BrandingManager
    // Copying the file runs on the IO dispatcher; the profile's stampUri changes only when a saved
    // URI string comes back.
    val savedUriString = withContext(Dispatchers.IO) {
        BrandingManager.saveBrandingFile(manager, uri, "stamp.png")
    }
    if (savedUriString != null) {
        val current = viewModel.currentProfile()
        val newProfile = current.copy(stampUri = savedUriString)
        viewModel.brandingState.value = newProfile
    } else {
        viewModel.selectedCompany.value = "Ошибка при сохранении печати"
    }
}
