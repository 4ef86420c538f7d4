/*
 * Runs one of two device actions for the license screen, chosen by kind. Kind 0 copies the device
 * ID to the clipboard. Any other kind opens a payment page in the browser, built from the device
 * ID and the plan. Failures are caught and reported through the view model's status message.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Only 0 selects the clipboard copy; every other value, including negatives, opens the payment
 * page.
 */
class DeviceActionTask(val viewModel: LicenseViewModel, val context: Context, val kind: Int) : Action { override fun run(): Any { if (kind == 0) {
            val vm = viewModel
            val ctx = context
            val messages = vm.statusMessage
            try {
                val clipboard =
                    ctx.getSystemService(
                        "clipboard",
                    ) as ClipboardManager
                // The label "Device ID" goes on the clip, and the text is the current device ID
                // value.
                val clip = ClipData.newPlainText("Device ID", vm.deviceId.value)
                clipboard.setPrimaryClip(clip)
                // A successful copy sets the message value directly, while errors go through
                // tryEmit.
                messages.value = "ID скопирован в буфер обмена"
            } catch (e: Exception) {
                messages.tryEmit("Ошибка копирования: " + e.getLocalizedMessage())
            }
        } else {
            val vm = viewModel
            val ctx = context
            try {
                val plan = vm.plan.value
                val deviceId = vm.deviceId.value
                // Both values are put into the query string as they are, without any encoding.
                val url = "https://pay.example/?device=$deviceId&plan=$plan"
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addFlags(268435456)
                // A missing browser or a bad URI ends up in the catch below and does not crash the
                // app.
                ctx.startActivity(intent)
            } catch (e: Exception) {
                vm.statusMessage.tryEmit("Не удалось открыть сайт оплаты: " + e.getLocalizedMessage())
            }
        }
        return Unit } }
