/*
 * Parses the token into credentials and imports receipts for today's device date. If the token
 * cannot be parsed, it returns a failed result with a zero count and a message about the required
 * fields.
 */
package app.core

import java.time.LocalDate

internal class OfdRegistrationCheck(private val ofdClient: OfdReceiptClient, private val ofdToken: String) {
    suspend operator fun invoke(): ImportResult {
        val date = LocalDate.now()
        val credentials = ofdClient.parseCredentials(ofdToken) ?: return ImportResult(
            false,
            0,
            "Для OFD.ru укажите ИНН, 16 цифр регистрационного номера кассы и токен. Ключ АТОЛ не подходит.",
        )
        return runImport("OFD.ru", credentials.account) { ofdClient.importReceipts(credentials, date) }
    }
}
