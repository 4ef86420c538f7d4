package app.core

import java.time.LocalDate

/**
 * Dates of receipts read from the cash-register and fiscal-data APIs.
 */
object ReceiptDates {
    /**
     * The calendar day of a service time stamp ("2024-05-01T10:15:00+03:00",
     * "2024-05-01 10:15:00.000") as yyyy-MM-dd; text without a valid day throws.
     */
    @JvmStatic
    fun parseMoment(moment: String): String = LocalDate.parse(moment.trim().take(10)).toString()
}
