/*
 * Runs the licence activation action with malformed, foreign, expired and badly signed keys, and
 * checks that each is refused with its own error message. All attempts go to one view model backed
 * by a real subscription manager and crypto manager. The helper runs the action within invoke,
 * requires loading to be over, and returns the error the view model then holds. After every
 * attempt has been refused, the test checks three things: the close callback never fired, the pro
 * flag in shared preferences is still false, and no success message was set.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The licence key entered on the activation sheet, checked before anything is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesLicenceActivationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val crypto = LicenseCryptoManager()
    private val viewModel = LicenseViewModel(SubscriptionManagerImpl(context, LicenseChecker(), crypto), crypto)
    /**
     * Set only by the close callback passed to the action, so it stays false as long as every key
     * is refused.
     */
    private var closed = false

    /**
     * Runs one attempt and returns the error the view model then holds; loading must already be
     * false, so the action has finished inside invoke.
     */
    private fun activate(key: String): String? {
        LicenseActivationAction(viewModel, context, mutableStateOf(key), { closed = true }, 2).invoke()
        assertEquals(false, viewModel.loading.value)
        return viewModel.errorMessage.value
    }

    @Test
    fun keysThatDoNotFitAreRefusedWithTheirMessage() {
        val device = LicenseCryptoManager.generateDeviceCode(context)
        // One day after the current time, in epoch seconds, so the expiry check passes and the
        // checks after it are reached.
        val future = System.currentTimeMillis() / 1000 + 86_400
        assertEquals("Введите лицензионный ключ", activate("  "))
        assertEquals("Неверный формат ключа. Ожидается: RFMPRO.<DEVICE_ID>.<EXPIRY_SEC>.<SIG>", activate("RFMPRO.$device.$future"))
        assertEquals("Неизвестный префикс ключа", activate("RFMLITE.$device.$future.ABCD"))
        // A key issued for another device is reported with both codes, the key's own code first.
        assertEquals("Ключ выдан для другого устройства (RFM-0000-0000 != $device)", activate("RFMPRO.RFM-0000-0000.$future.ABCD"))
        assertEquals("Невалидный срок действия в ключе", activate("RFMPRO.$device.soon.ABCD"))
        // An expiry of 1000 seconds after the epoch lies long in the past.
        assertEquals("Срок действия лицензионного ключа истек", activate("RFMPRO.$device.1000.ABCD"))
        // Spaces around the dots and lower case are accepted; the made-up signature is not.
        assertEquals("Невалидная цифровая подпись лицензионного ключа", activate(" rfmpro . ${device.lowercase()} . $future . 0123456789ABCDEF "))
        assertFalse(closed)
        assertFalse(context.getSharedPreferences("subscription_prefs", 0).getBoolean("is_pro_subscription_enabled", false))
        assertEquals(null, viewModel.successMessage.value)
    }
}
