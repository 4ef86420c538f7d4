package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The licence screen's view model: activation runs in LicenseActivationAction over these states. */
class LicenseViewModel(@JvmField val subscriptionManager: SubscriptionManager, @JvmField val cryptoManager: LicenseCryptoManager) : ViewModel() {
    @JvmField
    val errorMessage = MutableStateFlow<String?>(null)

    @JvmField
    val loading = MutableStateFlow(false)

    @JvmField
    val successMessage = MutableStateFlow<String?>(null)

    /** The device ID a licence key is issued for (shown and copied on the licence screen). */
    @JvmField
    val deviceId: StateFlow<String> = MutableStateFlow(LicenseCryptoManager.generateDeviceCode((subscriptionManager as SubscriptionManagerImpl).context))

    @JvmField
    val statusMessage = MutableStateFlow<String?>(null)

    /** Opens a page (payment, legal) in the browser. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The plans the sheet offers: the code holds no plan titles or prices, so there are none. */
    @JvmField
    val plans: List<Plan> = emptyList()

    /** The chosen plan's id, sent to the payment page (ActionRunner kind 1). */
    @JvmField
    val plan = MutableStateFlow("")

    /** The trial (DeferredActionTask kind 6) and the key paste (kind 7) name these states so. */
    val errorState get() = errorMessage
    val licenseCryptoManager get() = cryptoManager
    @JvmField
    val proActive = MutableStateFlow(false)
    @JvmField
    val proMessage = MutableStateFlow<String?>(null)

    /** The sheet's state (ActivationContent kind 1, ProfileDetailsContent). */
    @JvmField
    val uiState: StateFlow<LicenseUiState> = combine((subscriptionManager as SubscriptionManagerImpl).proActive as StateFlow<Boolean>, errorMessage, loading, plan, proMessage) { active, error, busy, planId, _ ->
        LicenseUiState(deviceId.value, active, LicenseCryptoManager.isProTrialAvailable(subscriptionManager.context), planId, error, busy)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LicenseUiState(deviceId.value, false, false, "", null, false))
}
