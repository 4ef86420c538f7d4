package app.core

import androidx.lifecycle.ViewModel
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The licence screen's view model: activation runs in LicenseActivationAction over these states. */
class LicenseViewModel(@JvmField val subscriptionManager: SubscriptionManager, @JvmField val cryptoManager: LicenseCryptoManager) : ViewModel() {
    @JvmField
    val errorMessage = MutableStateFlow<String?>(null)

    @JvmField
    val loading = MutableStateFlow(false)

    @JvmField
    val successMessage = MutableStateFlow<String?>(null)
}
