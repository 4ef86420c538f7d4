/*
 * Tests the cash-register checks and the sync-all job against a local ApiStubServer that accepts
 * one token and serves two receipts. Every test points the API base URL at the server through a
 * system property, stores a token in the sync preferences, and runs the job coroutine inline
 * inside runBlocking. The outcome is read from the view model's pendingError message, its flags or
 * the DAOs. The view model and the DAOs come from the same application component, so rows the jobs
 * write are the rows the assertions read.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The cash-register imports and the sync of everything, through the integrations view model the app
 * component builds, against the stand-in API server. PRO actions are run as the job's own coroutines
 * after the paywall gate.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The view model and both DAOs are taken from this component, so the test sees the database
     * the jobs write to.
     */
    private val component = (context as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    /**
     * Every job below takes this instance as its first argument, and its results are read back
     * from its flows.
     */
    private val vm = SwitchingProvider(component, 2, 1).get() as IntegrationsViewModel
    private val batches = AppComponent.syncedBatchDao(component)
    /**
     * Only "good-token" is accepted. Receipt 1001 is two days old with one line of 2 × 80. Receipt
     * 1002 is forty days old with two lines. The dates are relative to today, so the 30-day window
     * keeps 1001 and drops 1002 on any run date.
     */
    private val server = ApiStubServer("good-token", listOf(
        ApiStubServer.Receipt("1001", "${java.time.LocalDate.now().minusDays(2)}T10:00:00", "501", listOf(ApiStubServer.Line("МОЛОКО БЗМЖ 3.2%", 2.0, 80.0))),
        ApiStubServer.Receipt("1002", "${java.time.LocalDate.now().minusDays(40)}T11:00:00", "502", listOf(
            ApiStubServer.Line("ХЛЕБ БЕЛЫЙ", 1.0, 50.0), ApiStubServer.Line("СЫР РОССИЙСКИЙ", 1.0, 300.0)))
    ))

    /**
     * Property initializers run first, so the server exists when its URL is published; each test
     * gets a fresh instance and so a fresh server.
     */
    init {
        System.setProperty(ApiHosts.BASE_URL_SETTING, server.baseUrl())
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later test classes from resolving hosts to a closed server.
        server.close()
        System.clearProperty(ApiHosts.BASE_URL_SETTING)
    }

    /**
     * Stores the token under the given preference key and flow, runs one provider check, and
     * returns the message it left in pendingError.
     */
    private fun check(kind: Int, prefsKey: String, token: String, flow: MutableStateFlow<*>) = runBlocking {
        IntegrationsViewModel.saveSyncPref(context, prefsKey, token, flow)
        // invoke(this) runs the coroutine body in the runBlocking scope, so the check has finished
        // before pendingError is read.
        ChecksLoadCoroutine(vm, CheckRequest(vm, null, kind), CheckResultHandler(vm, context, null, kind), context, "Ошибка проверки", null).invoke(this)
        vm.pendingError.value
    }

    @Test
    fun evotorCheckLoadsNewReceiptsOnce() = runBlocking {
        // The padded token still connects, and both receipts are imported.
        assertEquals("Подключение к Эвотор подтверждено. Импортировано 2 чеков со смарт-терминала Эвотор",
            check(1, "evotor_api_token", " good-token ", vm.konturToken))
        // Imported receipts are stored as batches keyed "evotor_<receipt id>". The repeated check
        // finds both keys and imports nothing, so its message has no import sentence.
        assertEquals(setOf("evotor_1001", "evotor_1002"), setOf(batches.getBatchByHash("evotor_1001")?.batchHash, batches.getBatchByHash("evotor_1002")?.batchHash))
        assertEquals("Подключение к Эвотор подтверждено.", check(1, "evotor_api_token", "good-token", vm.konturToken))
        // The auto-sync flag must be lowered again once the check ends.
        assertEquals(false, vm.isAutoSyncing.value)
    }

    @Test
    fun evotorReceiptWithoutPositionsAddsNoInventedRevenue() = runBlocking {
        // A second server with a single receipt that has no lines; use closes it, and tearDown
        // clears the property it set.
        ApiStubServer("good-token", listOf(ApiStubServer.Receipt("1003", "${java.time.LocalDate.now().minusDays(1)}T10:00:00", "503", emptyList()))).use {
            System.setProperty(ApiHosts.BASE_URL_SETTING, it.baseUrl())
            // commit writes synchronously, so the sync reads the token at once.
            context.getSharedPreferences("sync_prefs", 0).edit().putString("evotor_api_token", "good-token").commit()
            EvotorReceiptSync(context, vm.evotorApiSource)()
        }
        // With no lines, the header must not produce an amount: the total across all transactions
        // stays exactly 0.
        assertEquals(0.0, (AppComponent.transactionDao(component) as TransactionDao).getAllTransactions().sumOf { it.totalAmount }, 0.0)
    }

    @Test
    fun aqsiCheckWithRefusedKeyImportsNothing() = runBlocking {
        // A refused key yields the 401 message and stores no batch; the right key then imports
        // both receipts.
        assertEquals("Ошибка авторизации aQsi (Код 401)", check(0, "aqsi_api_token", "wrong", vm.ofdToken))
        assertEquals(null, batches.getBatchByHash("aqsi_1001"))
        assertEquals("Подключение к aQsi подтверждено. Импортировано 2 чеков с кассы aQsi (Т-Банк / Альфа)",
            check(0, "aqsi_api_token", "good-token", vm.ofdToken))
    }

    @Test
    fun konturCheckImportsCheques() {
        assertEquals("Подключение к Контур.Маркет подтверждено. Импортировано 2 чеков с кассы Контур.Маркет",
            check(2, "kontur_api_token", "good-token", vm.aqsiToken))
    }

    @Test
    fun ofdRuImportsTheLast30DaysAndAtolSkipsWhatItSynced() {
        // OFD.ru asks for the last 30 days only, so the receipt of 40 days ago stays out
        assertEquals("Подключение к OFD.ru подтверждено. Импортировано 1 фискальных чеков OFD.ru",
            check(3, "ofd_api_token", "7701234567:0000111122223333:good-token", vm.syncMessage))
        // %3A is the encoded colon. The request ends the range at the end of today and sends the
        // last colon-separated part of the stored token as AuthToken.
        assertTrue(server.requests.last().contains("dateTo=" + java.time.LocalDate.now() + "T23%3A59%3A59&AuthToken=good-token"))
        // through the ОФД / АТОЛ API the receipt synced above ("ofd_<Id>") is skipped
        assertEquals("Подключение к ОФД / АТОЛ подтверждено. Импортировано 1 фискальных чеков через ОФД / АТОЛ",
            check(3, "ofd_api_token", "good-token", vm.syncMessage))
    }

    @Test
    fun moySkladTokenIsCheckedOnSaveAndSalesAreImported() = runBlocking {
        // The token is checked as it is saved; the coroutine run next leaves the connection
        // message in pendingError.
        vm.saveMoySkladToken(context, "good-token")
        ImportAiRulesCoroutine(vm, null).invoke(this)
        assertEquals("Подключение успешно! Точки продаж найдены.", vm.pendingError.value)
        // The returned SyncResult must equal this whole value, count and message included.
        assertEquals(SyncResult(2, "Импортировано 2 розничных продаж МойСклад", true), vm.moySkladApiSource.syncReceipts(context))
        // The stub records the target host as the first path segment, so this checks both the host
        // and the query.
        assertEquals("/api.moysklad.ru/api/remap/1.2/entity/retaildemand?limit=50", server.requests.last())
    }

    @Test
    fun syncAllReportsNewReceiptsAndNotifies() = runBlocking {
        // The МойСклад token is one the server refuses. The sync-all message still reports the two
        // Эвотор receipts, so that failure does not stop the other provider.
        context.getSharedPreferences("sync_prefs", 0).edit().putString("evotor_api_token", "good-token")
            .putString("moysklad_api_token", "other").commit()
        SyncAllCoroutine(vm, context, null).invoke(this)
        assertTrue((vm.pendingError.value as String).startsWith("Синхронизация завершена: загружено 2 новых чеков"))
        // Robolectric's shadow lists the posted notifications; single() also requires that exactly
        // one was posted.
        val notifications = Shadows.shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Загружено новых чеков: 2", notifications.single().extras.getString("android.text"))
        // The running flag must be lowered after the job.
        assertEquals(false, vm.isBackupRunning.value)
    }
}
