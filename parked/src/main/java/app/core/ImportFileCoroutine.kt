package app.core

import android.content.Context
import android.net.Uri

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl

private suspend inline fun DashboardViewModel.importFile(context: Context, uri: Uri) {
    // selectedDate stays true during the import; finally resets it after full success, a partial
    // load or any exception.
    selectedDate.value = true
    try {
        val isPro = (subscriptionManager as SubscriptionManagerImpl).validateLicense()
        val result = repository.importReceipts(context, uri, isPro)
        selectedCustomer.value = null
        when (result) {
            is ImportSuccess -> {
                selectedCategory.value = null
                selectedSegment.value = "Успешно импортировано " + result.importedCount + " чеков (создано " + result.productsCreated + " новых товаров и " + result.clientsCreated + " клиентов)!"
            }
            // Free version: only part of the file was loaded
            is FreeChequeSource -> {
                // Keeps the partial result in selectedCategory, while a full import clears it to
                // null.
                selectedCategory.value = result
                selectedSegment.value = "Загружено " + result.loadedCount + " из " + result.totalCount + " чеков (лимит бесплатной версии). Для анализа всего массива подключите PRO."
            }
        }
    } catch (e: Exception) {
        // Any exception becomes a message in selectedSegment.
        selectedSegment.value = "Ошибка разбора файла: " + e.localizedMessage
    } finally {
        selectedDate.value = false
    }
}
