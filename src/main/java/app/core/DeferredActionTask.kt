/*
 * Packs several small UI callbacks into one no-argument function object, with writeBlock choosing
 * the case. Cases open an input stream for a Uri, store a selection, submit nonblank text, pick a
 * category or business type, and show a pro or upgrade dialog. Others activate a trial license,
 * paste a key from the clipboard, or restore automatic fiscal calculation. Only case 0 returns a
 * value, the stream. The other cases write their results into MutableState holders or view-model
 * state and return Unit.
 */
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

/**
 * Each case casts the three fields to its own types. These casts are the only contract, and a
 * mismatched field fails with ClassCastException at invoke time.
 */
internal class DeferredActionTask(
    private val sTuck: Any?,
    private val PointerInputChangeEventProducer: Any?,
    private val AwaitLongPressOrCancellation: Any?,
    private val writeBlock: Int
) : () -> Any? {

    override fun invoke(): Any? {

        when ( writeBlock ) {

            0 -> {

                val uri = sTuck as Uri
                val context = PointerInputChangeEventProducer as Context
                val currentPathString = AwaitLongPressOrCancellation as String

                // A content Uri goes to the resolver. A file Uri uses its path, or
                // currentPathString if the path is null. Any other scheme reads the file at
                // currentPathString if it exists, else falls back to the resolver. The stream may
                // be null, and the caller must close it.
                val inputStream: InputStream? = if ( uri.scheme == ContentResolver.SCHEME_CONTENT ) {
                    context.contentResolver.openInputStream( uri )
                } else if ( uri.scheme == ContentResolver.SCHEME_FILE ) {
                    val uPath = uri.path
                    if ( uPath != null ) {
                        FileInputStream( File( uPath ) )
                    } else {
                        FileInputStream( File( currentPathString ) )
                    }
                } else {
                    val f = File( currentPathString )
                    if ( f.exists() ) {
                        FileInputStream( f )
                    } else {
                        context.contentResolver.openInputStream( uri )
                    }
                }

                return inputStream

            }

            1 -> {
                val item = sTuck
                // The state is set before the callback runs, so the callback sees the new
                // selection.
                val itemState = AwaitLongPressOrCancellation as MutableState<Any?>
                itemState.value = item
                (PointerInputChangeEventProducer as Function1<Any?, Unit>).invoke( item )
                return Unit
            }
            2 -> {
                // Blank text does nothing and falls through to the final Unit. Otherwise the text
                // is passed on, the field is cleared, and the flag is reset to false.
                if ( !(PointerInputChangeEventProducer as MutableState<String>).value.isBlank() ) {
                    (sTuck as Function1<String, Unit>).invoke(
                        PointerInputChangeEventProducer.value
                    )
                    PointerInputChangeEventProducer.value = ""
                    (AwaitLongPressOrCancellation as MutableState<Boolean>).value = false
                }
            }
            3 -> {
                // Copies the category's id and name into two separate states.
                val category = sTuck as CategoryEntity
                (PointerInputChangeEventProducer as MutableState<Long?>).value = category.id
                (AwaitLongPressOrCancellation as MutableState<String>).value = category.name
                return Unit
            }
            4 -> {
                (sTuck as Function1<BusinessType, Unit>).invoke( PointerInputChangeEventProducer as BusinessType )
                (AwaitLongPressOrCancellation as MutableState<Boolean>).value = false
                return Unit
            }
            5 -> {
                // Pro users get the pro dialog. Everyone else gets the upgrade dialog.
                val isPro = (sTuck as MutableState<MainUiState>).value.isPro
                if ( isPro ) {
                    ProDialogs.setProDialogShown( PointerInputChangeEventProducer as MutableState<Boolean>, true )
                } else {
                    ProDialogs.setUpgradeDialogShown( AwaitLongPressOrCancellation as MutableState<Boolean>, true )
                }
                return Unit
            }
            6 -> {
                val vm = sTuck as LicenseViewModel
                val context = PointerInputChangeEventProducer as Context
                val action = AwaitLongPressOrCancellation as () -> Any?
                val errorState = vm.errorState
                // The old error is cleared first, so a successful activation leaves no stale
                // message.
                errorState.value = null

                val cryptoManager = vm.licenseCryptoManager
                val now = System.currentTimeMillis()
                // Checks run in order and the first failure wins: automatic time on, clock not
                // moved back, trial not yet used on this device.
                val v: Result<Long> = if ( !LicenseCryptoManager.isAutoTimeEnabled( context ) ) {
                    Result.failure( IllegalArgumentException( "Включите автоматическую дату и время сети в настройках телефона" ) )
                } else if ( !cryptoManager.isLicenseTimeValid( context, now ) ) {
                    Result.failure( IllegalArgumentException( "Обнаружен перевод системных часов назад. Установите актуальную дату и время" ) )
                } else if ( !LicenseCryptoManager.isProTrialAvailable( context ) ) {
                    Result.failure( IllegalArgumentException( "Пробный период PRO на этом устройстве уже был использован" ) )
                } else {
                    // Trial expires three days from now
                    val expiry = 3 * 86400000L + now
                    // apply writes in the background. The used flag, its signature, the enabled
                    // flag, the expiry and the license payload and signature are stored together.
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences( "subscription_prefs", 0 )
                    val trialSignature = cryptoManager.signMessage( "TRIAL_USED:" + LicenseCryptoManager.getDeviceId( context ) )
                    val license = cryptoManager.createProActiveToken( context, now, expiry )
                    sharedPreferences.edit().putBoolean( "pro_trial_used", true )
                        .putString( "pro_trial_used_sig", trialSignature ).putBoolean( "is_pro_subscription_enabled", true )
                        .putLong( "pro_expiry_timestamp", expiry ).putString( "pro_license_payload", license.payload )
                        .putString( "pro_license_signature", license.signature ).apply()
                    Result.success( expiry )
                }

                // On failure, the exception message is shown, or a fallback text if it has none.
                // On success, the license is revalidated, the view-model states are updated, and
                // the action runs.
                if ( v.isFailure ) {
                    errorState.value =
                        v.exceptionOrNull()?.localizedMessage ?: "Не удалось активировать пробный период"
                } else {
                    ( vm.subscriptionManager as SubscriptionManagerImpl ).validateLicense()
                    vm.proActive.value = false
                    vm.proMessage.value = "Пробный период PRO на 3 дня активирован!"
                    action()
                }

                return Unit
            }
            7 -> {
                val vm = sTuck as LicenseViewModel
                val context = PointerInputChangeEventProducer as Context
                var pastedText = ""
                // Any clipboard failure is swallowed, and the text stays as far as it was read. An
                // empty or missing clip yields an empty string.
                try {
                    val clipboard = context.getSystemService( Context.CLIPBOARD_SERVICE ) as ClipboardManager
                    pastedText = clipboard.primaryClip?.getItemAt( 0 )?.text?.toString() ?: ""
                    if ( !pastedText.isBlank() ) {
                        vm.proMessage.value = "Ключ вставлен из буфера обмена"
                    }
                } catch ( e: Exception ) {}

                ( AwaitLongPressOrCancellation as MutableState<String> ).value = pastedText

                return Unit
            }
            else -> {
                // Removes the fiscal preference stored under the name and bumps changeCounter,
                // then shows a snackbar.
                val fiscalRecord = PointerInputChangeEventProducer as FiscalRecord
                val vm = sTuck as PaywallViewModel
                val fName = fiscalRecord.rawFiscalName

                // The key is the name trimmed and lowercased: "  Tax A " becomes "tax a". An empty
                // result skips the removal and the counter bump, but the snackbar still shows.
                fName.trim().lowercase( Locale.ROOT ).takeIf {
                    it.isNotEmpty()
                }?.let { trimmedLower ->
                    val uic = vm.fiscalSettings.getPrefs()
                    uic.edit().remove( trimmedLower ).apply()
                    vm.fiscalSettings.changeCounter.value = (vm.fiscalSettings.changeCounter.value as Long) + 1
                }

                // The snackbar uses the original fiscal name, not the normalized key.
                vm.state.update { state ->
                    state.copy( snackbarMessage = "Возвращён авторасчёт для «$fName»" )
                }
                AwaitLongPressOrCancellation as MutableState<String?>
                    // Clears the caller's state holder to null after the restore.
                    AwaitLongPressOrCancellation.value = null
                return Unit
            }
        }

    // Case 2 reaches this return.
    return Unit
    }

}
