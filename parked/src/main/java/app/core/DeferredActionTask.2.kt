package app.core
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.flow.update

// The dashboard PRO-dialog role (5) and the fiscal-name override role (else) of DeferredActionTask,
// moved here with their lines unchanged: they wait for ProDialogs and FiscalRecord / PaywallViewModel
// fiscal settings, which no file holds. Back into DeferredActionTask with them.
internal class DeferredActionTaskParts {
    fun invoke(): Any? {
        when ( writeBlock ) {
            5 -> {
                val isPro = (sTuck as MutableState<MainUiState>).value.isPro
                if ( isPro ) {
                    ProDialogs.setProDialogShown( PointerInputChangeEventProducer as MutableState<Boolean>, true )
                } else {
                    ProDialogs.setUpgradeDialogShown( AwaitLongPressOrCancellation as MutableState<Boolean>, true )
                }
                return Unit
            }
            else -> {
                val fiscalRecord = PointerInputChangeEventProducer as FiscalRecord
                val vm = sTuck as PaywallViewModel
                val fName = fiscalRecord.rawFiscalName

                // Overrides are keyed by the trimmed, lowercased name; a blank name removes
                // nothing and leaves the counter unchanged.
                fName.trim().lowercase( Locale.ROOT ).takeIf {
                    it.isNotEmpty()
                }?.let { trimmedLower ->
                    val uic = vm.fiscalSettings.getPrefs()
                    uic.edit().remove( trimmedLower ).apply()
                    // Bumping the counter lets observers of changeCounter see that an override was
                    // removed.
                    vm.fiscalSettings.changeCounter.value = vm.fiscalSettings.changeCounter.value + 1
                }

                // The snackbar message is set even when nothing was removed.
                vm.uiState.update { state ->
                    state.copy( snackbarMessage = "Возвращён авторасчёт для «$fName»" )
                }
                AwaitLongPressOrCancellation as MutableState<String?>
                    AwaitLongPressOrCancellation.value = null
                return Unit
            }
        }
    }
}
