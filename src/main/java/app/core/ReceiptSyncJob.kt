/*
 * Fetches operations through the client and forwards the qualifying ones in list order, awaiting
 * the callback for each before moving on, keyed by the operation Id with an "ofd_" prefix.
 */
package app.core

import java.time.LocalDate

import kotlinx.coroutines.delay

/**
 * Waits briefly, then loads the operations from 29 days before [toDay] up to [toDay]
 * and hands every income operation that is not a correction to [callback].
 */
suspend fun ReceiptSyncJob(
    client: OfdReceiptClient,
    filter: OfdCredentials,
    toDay: LocalDate,
    callback: suspend (key: String, item: ReceiptJsonParser) -> Unit,
) {
    delay(550L)

    val fromDay = toDay.minusDays(29)
    val list = OfdReceiptClient.fetchReceipts(PosJsonGetFunction.EXECUTE_POS_JSON_GET, filter, fromDay, toDay)

    for (i in 0 until list.length()) {
        val json = list.getJSONObject(i)
        // getString and getBoolean throw if OperationType or IsCorrection is missing, which ends
        // the whole job.
        if (json.getString("OperationType") == "Income" && !json.getBoolean("IsCorrection")) {
            val id = json.getString("Id")
            callback("ofd_$id", ReceiptJsonParser(json, id, 1))
        }
    }
}
