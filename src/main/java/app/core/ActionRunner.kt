/*
 * Runs one of four UI actions chosen by kind. Kind 0 copies the device id to the clipboard. Kind 1
 * opens a vendor page whose query carries the device id and plan. Kind 2 and every other value
 * open fixed pages through info.openUrl. Failures in the first two are shown through the status
 * state instead of being thrown.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

class ActionRunner(
    private val info: LicenseViewModel,
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val state = info; val status = state.statusMessage; val ctx = context
                try {
                    val cb = ctx.getSystemService("clipboard") as ClipboardManager
                    cb.setPrimaryClip(ClipData.newPlainText("Device ID", state.deviceId.value))
                    status.value = "ID скопирован в буфер обмена"
                } catch (exc: Exception) { status.value = "Ошибка копирования: " + exc.localizedMessage }
            }
            1 -> {
                val state = info; val ctx = context
                try {
                    val plan = state.plan.value
                    val url = "https://vendor.example/?device=" + state.deviceId.value + "&plan=" + plan
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and
                    // starting an activity from a non-Activity context without it throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); ctx.startActivity(intent)
                } catch (exc: Exception) { state.statusMessage.value = "Не удалось открыть сайт оплаты: " + exc.localizedMessage }
            }
            // Kind 2 and every other value, including negatives, have no local error handling
            // here.
            2 -> info.openUrl(context, "https://vendor.example/oferta.html")
            else -> info.openUrl(context, "https://vendor.example/privacy.html")
        }
    }
}
