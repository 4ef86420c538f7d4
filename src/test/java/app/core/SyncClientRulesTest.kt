/*
 * Checks the connection tests of the MoySklad, OFD and Evotor sources against a local HTTP server
 * that accepts one token and serves one receipt. It also covers the OFD credential parser and the
 * JSON receipt parser. The server's base URL is put into a system property before any source is
 * built, so the clients send their requests to it. Teardown closes the server, clears the property
 * and closes the database. Each source gets the real repository and the synced-batch DAO, and the
 * Evotor test checks that a second demo import adds nothing.
 */
package app.core

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Token checks against the stand-in API server, and the receipt rules the sync clients rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncClientRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "rfm.db").build()
    private val categorizer = ItemCategorizer()
    private val transactions: TransactionDao = db.transactionDao
    private val repository = TransactionCategorizer(
        db.customerDao, db.categoryDao, transactions, db.analyticsDao, categorizer, ReceiptImporter(),
        RecurringPurchaseAnalyzer(), DefaultDataSeeder(db.categoryDao), CategoryRepository(db.categoryDao, categorizer), db.syncedBatchDao
    )
    /**
     * Only good-token is accepted; request paths are recorded in order, so a test can check the
     * last path the client asked for.
     */
    private val server = ApiStubServer("good-token", listOf(
        ApiStubServer.Receipt("r1", "2026-03-01T10:00:00", "1001", listOf(ApiStubServer.Line("МОЛОКО", 2.0, 80.0)))
    ))

    init {
        // Set in the initializer, before any test method builds a client.
        System.setProperty(ApiHosts.BASE_URL_SETTING, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiHosts.BASE_URL_SETTING)
        db.close()
    }

    @Test
    fun moySkladTokenCheckTellsAcceptedRefusedAndMissingTokens() = runBlocking {
        val source = MoySkladApiSource(repository, db.syncedBatchDao)
        assertEquals(SyncResult(0, "Подключение успешно! Точки продаж найдены.", true), source.testConnection("good-token"))
        assertEquals(SyncResult(0, "Ошибка авторизации (Код 401)", false), source.testConnection("other"))
        // A blank token is refused before any request is sent, with a count of zero.
        assertEquals(SyncResult(0, "Введите API-токен", false), source.testConnection(" "))
        // Recorded paths begin with the API host name, so the host the client chose can be
        // checked.
        assertEquals("/api.moysklad.ru/api/remap/1.2/entity/retailstore", server.requests.last())
    }

    @Test
    fun ofdTokenChoosesOfdRuForInnKktTokenAndRefusesWrongOnes() = runBlocking {
        assertEquals(OfdCredentials("7701234567", "0000111122223333", "good-token"),
            OfdReceiptClient.parseCredentials(" 7701234567 : 0000111122223333 : good-token "))
        // An eleven-digit INN gives null.
        assertNull(OfdReceiptClient.parseCredentials("77012345678:0000111122223333:good-token"))
        // A fifteen-digit KKT number gives null.
        assertNull(OfdReceiptClient.parseCredentials("7701234567:000011112222333:good-token"))
        val source = OfdApiSource(repository, db.syncedBatchDao)
        assertTrue(source.testConnection("7701234567:0000111122223333:good-token").success)
        assertEquals(SyncResult(0, "Ошибка авторизации OFD.ru (Код 401)", false), source.testConnection("7701234567:0000111122223333:bad"))
        assertTrue(server.requests.last().startsWith("/ofd.ru/api/integration/v2/inn/7701234567/kkt/0000111122223333/"))
        // A token not in INN:KKT:token form gets the ОФД / АТОЛ error instead of the OFD.ru one.
        assertEquals(SyncResult(0, "Ошибка авторизации ОФД / АТОЛ (Код 401)", false), source.testConnection("atol-key"))
    }

    @Test
    fun evotorDemoShiftIsImportedOnce() = runBlocking {
        val source = ReceiptImporter2(repository, db.syncedBatchDao)
        assertEquals(SyncResult(0, "Демо-режим Эвотор подключён.", true), source.testConnection("EVOTOR-DEMO"))
        val first = source.importDemoReceipts(false)
        // The demo shift holds five receipts, and each one becomes a stored transaction.
        assertEquals(SyncResult(5, "Импортировано 5 чеков со смарт-терминала Эвотор", true), first)
        assertEquals(5, transactions.getAllTransactions().size)
        // A second import finds nothing new and still reports success.
        assertEquals(SyncResult(0, "Новых чеков Эвотор (Демо) не обнаружено", true), source.importDemoReceipts(false))
    }

    @Test
    fun fiscalReceiptWhoseLinesDoNotAddUpIsRefused() {
        // TotalSumm is 16000 while the only line totals 15900, so the parser throws
        // IllegalArgumentException; once the line is raised to 16000 it parses.
        val json = JSONObject("""{"Id":"7","DocDateTime":"2026-03-01T10:00:00","TotalSumm":16000,"Buyer_Inn":"null",
            "Items":[{"Name":"МОЛОКО","Quantity":2,"Total":15900}]}""")
        val refused = runCatching { ReceiptJsonParser(json, "7", 1).invoke() }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
        json.getJSONArray("Items").getJSONObject(0).put("Total", 16000)
        val receipt = ReceiptJsonParser(json, "7", 1).invoke() as PosImportReceipt
        // The id gets an OFD- prefix, the literal "null" buyer becomes Без карты, and the date
        // keeps only its day part.
        assertEquals("OFD-7", receipt.id)
        assertEquals("Без карты", receipt.customer)
        assertEquals("2026-03-01", receipt.date)
        assertFalse(receipt.lines.isEmpty())
    }
}
