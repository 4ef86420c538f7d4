/*
 * Parses the token into credentials and imports receipts for today's device date. If the token
 * cannot be parsed, it returns a failed result with a zero count and a message about the required
 * fields.
 */
package app.core

import java.time.LocalDate

internal class OfdRegistrationCheck(private val ofdClient: OfdApiSource, private val ofdToken: String, private val useAllReceipts: Boolean) {
    suspend operator fun invoke(): SyncResult {
        val date = LocalDate.now()
        val credentials = OfdReceiptClient.parseCredentials(ofdToken) ?: return SyncResult(
            0,
            "Для OFD.ru укажите ИНН, 16 цифр регистрационного номера кассы и токен. Ключ АТОЛ не подходит.",
            false,
        )
        return runImport("OFD.ru", credentials.inn) { ofdClient.importReceipts(credentials, date, useAllReceipts) }
    }
}
