/*
 * Runs one of several UI or import actions chosen by an integer type code, reading three untyped
 * slots whose meaning changes with that code. Some codes parse receipt JSON into PosImportReceipt,
 * one opens an input stream, some make network calls, and the rest update Compose states, view
 * models and shared preferences. Each branch casts its slots to the types it needs, so a wrong
 * pairing of code and arguments fails with ClassCastException.
 */
package app.core

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl

import kotlinx.coroutines.flow.update

import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class UiActionTask(
    val source: Any?,
    val context: Any?,
    val extra: Any?,
    val type: Int,
) : () -> Any? {

    /**
     * Note the argument swap: this constructor takes (source, extra, context) but passes (source,
     * context, extra) to the primary constructor, with the type fixed at 2.
     */
    constructor(source: JSONObject, extra: String, context: String) : this(source, context, extra, 2)

    constructor(source: KonturMarketApi, extra: String, context: LocalDate) : this(source, context, extra, 4)

    constructor(source: OfdReceiptClient, context: OfdCredentials, extra: LocalDate) : this(source, context, extra, 9)

    /**
     * Codes 0, 1 and 2 return a value; all other branches return Unit.
     */
    override operator fun invoke(): Any? = when (type) {
        // Builds a receipt from a position list whose amounts are in minor units, with the receipt
        // JSON in context and the receipt id in extra.
        0 -> {
            val positions = (source as JSONObject).getJSONArray("positions")
            val items = ArrayList<ReceiptLine>().apply {
                for (i in 0 until positions.length()) {
                    val info = positions.getJSONObject(i).getJSONObject("info")
                    add(
                        ReceiptLine(
                            name = info.getString("name"),
                            quantity = BigDecimal(info.get("quantity").toString()),
                            amount = BigDecimal(info.get("totalAmount").toString()).movePointLeft(2),
                        )
                    )
                }
            }
            val receipt = context as JSONObject
            val expectedTotal = BigDecimal(receipt.get("sum").toString()).movePointLeft(2)
            val lineSum = items.fold(BigDecimal.ZERO) { acc, item -> acc.add(item.amount) }
            // compareTo ignores scale, so 123.450 matches 123.45; any mismatch throws
            // IllegalArgumentException and no receipt is returned.
            require(lineSum.compareTo(expectedTotal) == 0)
            // A missing customerInfo or contact gives an empty string, which becomes the fallback
            // customer label below.
            val contact = receipt.optJSONObject("customerInfo")?.optString("emailOrPhone") ?: ""
            PosImportReceipt(
                ReceiptDates.parseMoment(receipt.getString("dateTime")),
                "AQSI-$extra",
                if (contact.isBlank()) "Без карты" else contact,
                items,
            )
        }

        // Opens a stream for the URI: content URIs go through the resolver, file URIs use their
        // own path or else extra, and any other scheme tries extra as a file first and falls back
        // to the resolver.
        1 -> {
            val uri = source as Uri
            val ctx = context as Context
            val path = extra as String
            if (uri.scheme == "content") {
                ctx.contentResolver.openInputStream(uri)
            } else if (uri.scheme == "file") {
                uri.path?.let { FileInputStream(File(it)) } ?: FileInputStream(File(path))
            } else {
                val file = File(path)
                if (file.exists()) FileInputStream(file) else ctx.contentResolver.openInputStream(uri)
            }
        }

        // Unlike code 0, amounts here are already in major units, so no decimal shift is applied
        // before the total check.
        2 -> {
            val receipt = source as JSONObject
            val body = receipt.getJSONObject("body")
            val positions = body.getJSONArray("positions")
            val items = ArrayList<ReceiptLine>().apply {
                for (i in 0 until positions.length()) {
                    val item = positions.getJSONObject(i)
                    add(
                        ReceiptLine(
                            name = item.getString("product_name"),
                            quantity = BigDecimal(item.get("quantity").toString()),
                            amount = BigDecimal(item.get("result_sum").toString()),
                        )
                    )
                }
            }
            val expectedTotal = BigDecimal(body.get("result_sum").toString())
            val lineSum = items.fold(BigDecimal.ZERO) { acc, item -> acc.add(item.amount) }
            require(lineSum.compareTo(expectedTotal) == 0)
            val extras = receipt.optJSONObject("extras")
            // Customer key order is client_id, then card_number, then the fallback label; a blank
            // value counts as missing.
            var customerKey = extras?.optString("client_id") ?: ""
            if (customerKey.isBlank()) {
                val cardNumber = extras?.optString("card_number") ?: ""
                customerKey = if (cardNumber.isBlank()) "Без карты" else cardNumber
            }
            PosImportReceipt(
                ReceiptDates.parseMoment(receipt.getString("close_date")),
                "EV-$extra-$context",
                customerKey,
                items,
            )
        }

        3 -> {
            val pending = extra as MutableState<DeviceType>
            source as DeviceType
            // The pending state is updated before the callback runs, so the callback sees the new
            // selection already stored.
            pending.value = source
            (context as (DeviceType) -> Unit).invoke(source)
            Unit
        }

        // Looks up the first shop with the trimmed key, then asks for that shop's cheques for a
        // single day; with no shops, no second request is made.
        4 -> {
            val api = source as KonturMarketApi
            val apiKey = (extra as String).trim()
            val headers = KonturMarketApi.konturAuthHeaders(apiKey) as Map<String, String>
            val shopsResponse = JsonHttp.getText(
                PosJsonGetFunction.EXECUTE_POS_JSON_GET,
                "https://api.kontur.ru/market/v1/shops?limit=1",
                headers,
            )
            // JSONArray throws JSONException if the response is not a JSON array.
            val shops = JSONArray(shopsResponse)
            if (shops.length() > 0) {
                val shop = shops.getJSONObject(0)
                val shopId = JsonHttp.urlEncode(KonturMarketApi.getJsonString(shop, "Id"))
                val date = context as LocalDate
                val chequesUrl = "https://api.kontur.ru/market/v1/shops/" + shopId + "/cheques?dateFrom=" + date +
                    "&dateTo=" + date + "&limit=1&isRefund=false"
                val chequesResponse = JsonHttp.getJson(
                    PosJsonGetFunction.EXECUTE_POS_JSON_GET,
                    chequesUrl,
                    KonturMarketApi.konturAuthHeaders((extra as String).trim()) as Map<String, String>,
                )
                KonturMarketApi.getJsonArray(chequesResponse, "Items")
            }
            Unit
        }

        5 -> {
            val pending = context as MutableState<String>
            // Nothing happens for blank input; otherwise the callback gets the value before the
            // field is cleared and the flag is lowered.
            if (!pending.value.isBlank()) {
                (source as (String) -> Unit).invoke(pending.value)
                pending.value = ""
                (extra as MutableState<Boolean>).value = false
            }
            Unit
        }

        6 -> {
            // Copies the category's id and name into the two selection states.
            source as CategoryEntity
            (context as MutableState<Long?>).value = source.id
            (extra as MutableState<String?>).value = source.name
            Unit
        }

        7 -> {
            (source as (BusinessType) -> Unit).invoke(context as BusinessType)
            (extra as MutableState<Boolean>).value = false
            Unit
        }

        8 -> {
            val pending = (source as MutableState<CyclesUiState>).value
            // PRO users get the context flag raised; others get the extra flag raised instead.
            if (pending.isPro) {
                (context as MutableState<Boolean>).value = true
            } else {
                (extra as MutableState<Boolean>).value = true
            }
            Unit
        }

        9 -> {
            val client = source as OfdReceiptClient
            val date = extra as LocalDate
            // Passing the same date as start and end requests one day of receipts.
            OfdReceiptClient.fetchReceipts(PosJsonGetFunction.EXECUTE_POS_JSON_GET, context as OfdCredentials, date, date)
            Unit
        }

        10 -> {
            val viewModel = source as ProfileViewModel
            val ctx = context as Context
            // The old error is cleared first, so a failed attempt only shows its own message.
            viewModel.errorMessage.value = null
            val policy = viewModel.licenseCryptoManager
            val now = System.currentTimeMillis()
            // Checks run in this order and stop at the first failure: automatic network time,
            // clock not moved backwards, then trial not yet used on this device.
            val result: Result<Long> = if (!LicenseCryptoManager.isAutoTimeEnabled(ctx)) {
                Result.failure(IllegalArgumentException("Включите автоматическую дату и время сети в настройках телефона"))
            } else if (!policy.isClockConsistent(ctx, now)) {
                Result.failure(IllegalArgumentException("Обнаружен перевод системных часов назад. Установите актуальную дату и время"))
            } else if (!LicenseCryptoManager.isTrialAvailable(ctx)) {
                Result.failure(IllegalArgumentException("Пробный период PRO на этом устройстве уже был использован"))
            } else {
                // Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
                val expiresAt = now + 3L * 24L * 60L * 60L * 1000L
                val prefs = ctx.getSharedPreferences("subscription_prefs", 0)
                val markerSignature = policy.sign("TRIAL_USED:${LicenseCryptoManager.getDeviceId(ctx)}")
                val license = policy.createLicense(ctx, now, expiresAt)
                // apply() writes asynchronously; the trial marker, its signature, the expiry and
                // the signed license are saved together in one edit.
                prefs.edit()
                    .putBoolean("pro_trial_used", true)
                    .putString("pro_trial_used_sig", markerSignature)
                    .putBoolean("is_pro_subscription_enabled", true)
                    .putLong("pro_expiry_timestamp", expiresAt)
                    .putString("pro_license_payload", license.payload)
                    .putString("pro_license_signature", license.signature)
                    .apply()
                Result.success(expiresAt)
            }
            result.fold(
                onSuccess = {
                    (viewModel.subscriptionManager as SubscriptionManagerImpl).refresh()
                    viewModel.showTrialDialog.value = false
                    viewModel.infoMessage.value = "Пробный период PRO на 3 дня активирован!"
                    (extra as () -> Unit).invoke()
                },
                onFailure = { error ->
                    viewModel.errorMessage.value = error.localizedMessage ?: "Не удалось активировать пробный период"
                },
            )
            Unit
        }

        11 -> {
            val viewModel = source as ProfileViewModel
            val ctx = context as Context
            // Any exception here, including a clip with no items, gives an empty key.
            val key = try {
                val clipboard = ctx.getSystemService("clipboard") as ClipboardManager
                clipboard.primaryClip
                    ?.getItemAt(0)
                    ?.text
                    ?.toString()
                    .orEmpty()
                    .also { text ->
                        if (!text.isBlank()) {
                            viewModel.infoMessage.value = "Ключ вставлен из буфера обмена"
                        }
                    }
            } catch (e: Exception) {
                ""
            }
            (extra as MutableState<String>).value = key
            Unit
        }

        else -> {
            val rawFiscalName = (context as FiscalNameRow).rawFiscalName
            source as FiscalNamesViewModel
            // Overrides are keyed by the trimmed, lower-cased name (Locale.ROOT); a blank name
            // removes nothing and does not bump revision.
            val normalized = rawFiscalName.trim().lowercase(Locale.ROOT)
            if (normalized.isNotEmpty()) {
                source.overrides.prefs().edit().remove(normalized).apply()
                // Revision grows by one after each removal.
                source.overrides.revision.value = source.overrides.revision.value + 1L
            }
            // The message and the clearing of the extra state happen even when nothing was
            // removed.
            source.uiState.update { state ->
                state.copy(message = "Возвращён авторасчёт для «$rawFiscalName»")
            }
            (extra as MutableState<Any?>).value = null
            Unit
        }
    }
}
