package app.core

import com.example.rfmanalytics.domain.model.CompanyBrandingProfile
import kotlin.coroutines.Continuation

/**
 * The branding screen's state: the profile shown in the form (the edited one, else the stored
 * one), the PRO flag, saving in progress, the paywall request and a message for the snackbar.
 */
data class LoadState(
    @JvmField val profile: CompanyBrandingProfile,
    @JvmField val isPro: Boolean,
    @JvmField val inProgress: Boolean,
    @JvmField val showPaywall: Boolean,
    @JvmField val error: String?
)

/** BrandingViewModel's combine of its four local states into one BrandingUiState. */
@Suppress("UNUSED_PARAMETER")
class CombineTransform(arity: Int, completion: Continuation<*>?, kind: Int) :
    suspend (CompanyBrandingProfile?, Boolean, Boolean, String?) -> BrandingUiState {
    override suspend fun invoke(edited: CompanyBrandingProfile?, showPaywall: Boolean, saving: Boolean, message: String?) =
        BrandingUiState(edited, showPaywall, saving, message)
}

/** BrandingViewModel's combine of the stored profile, the PRO flag and the local state. */
@Suppress("UNUSED_PARAMETER")
class ProfileMapper(viewModel: Any?, completion: Continuation<*>?, kind: Int) :
    suspend (CompanyBrandingProfile, Boolean, BrandingUiState) -> LoadState {
    override suspend fun invoke(stored: CompanyBrandingProfile, isPro: Boolean, local: BrandingUiState) =
        LoadState(local.value ?: stored, isPro, local.isLoading, local.isVisible, local.snackbarMessage)
}
