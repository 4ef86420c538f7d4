/*
 * Imports several receipt files one after another for the dashboard view model. It adds up
 * receipts, products and customers across all files, then posts one summary message. If any file
 * reached the free-version limit, it also posts a limit dialog. loadingState stays true for the
 * whole run.
 */
package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl

/** The main view model's import of several receipts files at once. */
class ImportFilesCoroutine(
    private val vm: DashboardViewModel,
    private val uris: List<Uri>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    vm.loadingState.value = true
    try {
        // The license is checked once, and the same flag is passed to every file's import.
        val isPro = (vm.subscriptionManager as SubscriptionManagerImpl).validateLicense()
        var totalAdded = 0
        var totalChecksFound = 0
        var sumCat = 0
        var sumCust = 0
        // Set when any file returns FreeChequeSource and never reset, so one limited file switches
        // the whole summary to the limit message.
        var onlyUrl = false
        
        uris.forEach { uri ->
            val result = vm.repository.importChecksFromUri(context, uri, isPro)
            when (result) {
                is ImportSuccess -> {
                    // A full import counts its receipts as both added and found; files of 5 (full)
                    // and 3 of 10 (limited) give 8 added of 15 found.
                    totalAdded += result.receipts
                    totalChecksFound += result.receipts
                    sumCat += result.products
                    sumCust += result.customers
                }
                is FreeChequeSource -> {
                    totalAdded += result.receipts
                    totalChecksFound += result.totalReceipts
                    sumCat += result.products
                    sumCust += result.customers
                    onlyUrl = true
                }
            }
        }
        
        vm.selectionState.value = null

        if (onlyUrl) {
            // The dialog carries the totals from all files, not only from the limited ones.
            vm.dialogState.value = FreeChequeSource(totalAdded, totalChecksFound, sumCust, sumCat)
            vm.messageState.value = "Из ${uris.size} файлов загружено $totalAdded из $totalChecksFound чеков (лимит бесплатной версии)."
        } else {
            vm.dialogState.value = null
            vm.messageState.value = "Импортировано ${uris.size} файлов: $totalAdded чеков (+$sumCat товаров, +$sumCust клиентов)"
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation stops the coroutine instead of showing up as an import error.
        throw e
    } catch (e: Exception) {
        // A failure in any file ends the loop, and counts from earlier files are not reported.
        vm.messageState.value = "Ошибка пакетного импорта: ${e.localizedMessage}"
    } finally {
        // Runs on every exit path, cancellation included, so the spinner never stays on.
        vm.loadingState.value = false
    }
}
}
