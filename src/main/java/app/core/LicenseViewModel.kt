package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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
}
