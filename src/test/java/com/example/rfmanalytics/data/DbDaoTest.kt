/*
 * Checks the Room database that the app module's factory opens. A fresh file comes up with the
 * default categories and rules, and every DAO writes and then reads its table. Rows written before
 * db.close() are found again after a new open(), because both opens use the same on-disk file. A
 * second test collects a customer Flow and expects one emission for the empty table, then another
 * after an insert.
 */
package com.example.rfmanalytics.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.CategorySyncer
import app.core.TransactionDao
import com.example.rfmanalytics.di.AppModule_DatabaseFactory
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.entities.ProductEntity
import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DbDaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open(): AppDatabase = AppModule_DatabaseFactory.database(context)

    @Test
    fun databaseOpensSeededAndDaosWriteAndReadEveryTableAndKeepRowsAcrossReopen() = runBlocking {
        var db = open()
        assertEquals(CategorySyncer.defaultCategories, db.categoryDao.getAllCategories())
        // The stored rules equal the defaults with lastUpdatedEpochMs set to 0, so seeding writes
        // that field as zero whatever the default rules hold.
        assertEquals(CategorySyncer.defaultRules.map { it.copy(lastUpdatedEpochMs = 0L) }, db.categoryDao.getAllRules())
        val transactions: TransactionDao = db.transactionDao
        transactions.insertCustomers(listOf(Customer(7L, "Анна", 3, 2, 450.0, "Чемпионы")))
        // A second insert of the same id updates the customer (upsert), as the importer relies on.
        transactions.insertCustomer(Customer(7L, "Анна", 1, 3, 600.0, "Чемпионы"))
        // The returned row id is the one the transaction item below refers to.
        val productId = transactions.insertProduct(ProductEntity(0L, null, "МОЛОКО 1Л", "молоко 1л", 1L))
        // The ids come back in list order; ids[0] links the item and is compared again after
        // reopening.
        val ids = transactions.insertTransactions(listOf(TransactionEntity(0L, 7L, 19000L, 120.0, 0.0, "csv")))
        transactions.insertTransactionItems(listOf(TransactionItemEntity(0L, ids[0], productId, "МОЛОКО 1Л", 2.0, 60.0, null, 0.4)))
        // The result is the number of items changed: the one item with this raw name moves to
        // category 2 with confidence 0.9, as read back after reopening.
        assertEquals(1, transactions.updateItemsByRawName("МОЛОКО 1Л", 2L, 0.9))
        transactions.updateProductCategoryByRawName("МОЛОКО 1Л", 2L)
        val categoryId = db.categoryDao.insertCategory(CategoryEntity(0L, "Сыры", null, 0.4))
        // The seeded set holds 58 rules, so this rule is expected back as the last one with id 59.
        db.categoryDao.insertRule(CategorizationRuleEntity(0L, categoryId, "сыр", 2.5, true, 5L))
        // The batch is keyed by its hash: "evotor_1" is found after reopening, and an unknown hash
        // gives null.
        db.syncedBatchDao.insertBatch(SyncedBatchEntity("evotor_1", "EVOTOR", 1, 10L))
        db.close()

        db = open()
        assertEquals(true, context.getDatabasePath("rfm.db").exists())
        val reopened: TransactionDao = db.transactionDao
        // Only the second write of customer 7 remains, so insertCustomer replaced the row rather
        // than adding one.
        assertEquals(listOf(Customer(7L, "Анна", 1, 3, 600.0, "Чемпионы")), reopened.getAllCustomers())
        assertEquals(2L, reopened.getProductByRawName("МОЛОКО 1Л")!!.categoryId)
        assertEquals(listOf(TransactionEntity(ids[0], 7L, 19000L, 120.0, 0.0, "csv")), reopened.getAllTransactions())
        val item = reopened.getItemsForTransaction(ids[0]).single()
        assertEquals(2L, item.assignedCategoryId)
        assertEquals(0.9, item.confidenceScore, 0.0)
        assertEquals(CategorizationRuleEntity(59L, categoryId, "сыр", 2.5, true, 5L), db.categoryDao.getAllRules().last())
        assertEquals(SyncedBatchEntity("evotor_1", "EVOTOR", 1, 10L), db.syncedBatchDao.getBatchByHash("evotor_1"))
        assertNull(db.syncedBatchDao.getBatchByHash("evotor_2"))
        // The count is the single item inserted above.
        assertEquals(1, db.analyticsDao.getTransactionItemCount())
        db.close()
    }

    @Test
    fun flowQueriesEmitAgainAfterAChange() = runBlocking {
        val db = open()
        val seen = Channel<List<Customer>>(Channel.UNLIMITED)
        // Each emission goes into an unlimited channel, so send never suspends the collector. A
        // receive under a 10-second timeout fails the test instead of hanging when no emission
        // comes.
        val job = launch(Dispatchers.IO) { db.customerDao.observeCustomers().collect { seen.send(it) } }
        assertEquals(emptyList<Customer>(), withTimeout(10_000) { seen.receive() })
        db.customerDao.insertAll(listOf(Customer(1L, "Иван", 5, 1, 100.0, "Новые")))
        assertEquals(listOf(Customer(1L, "Иван", 5, 1, 100.0, "Новые")), withTimeout(10_000) { seen.receive() })
        // runBlocking waits for its child jobs, and this collect never ends by itself, so without
        // cancel the test would not return.
        job.cancel()
        db.close()
    }
}
