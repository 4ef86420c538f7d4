/*
 * Imports receipt files into the app's database through
 * TransactionCategorizer.importChecksFromUri, then checks the receipts, items, customers,
 * categories and counts it leaves behind. The repository is built by hand from the database's
 * DAOs, a fresh categorizer, importer and analyzer, and AppModule's category repository. Each test
 * therefore runs the real parsing, customer grouping and category assignment together. Files are
 * written to the cache directory and passed in as file URIs.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.di.AppModule
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Receipts files imported through the repository's own import entry point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepoImportTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    // the app's own rfm.db, seeded with the default categories and rules when it is created
    private val db: AppDatabase = AppModule.INSTANCE.database(context)
    private val categorizer = ItemCategorizer()
    private val dao: TransactionDao = db.transactionDao
    private val seeder = DefaultDataSeeder(db.categoryDao)
    private val repository = TransactionCategorizer(
        db.customerDao, db.categoryDao, dao, db.analyticsDao, categorizer, ReceiptImporter(),
        RecurringPurchaseAnalyzer(), seeder, AppModule.INSTANCE.categoryRepository(db.categoryDao, categorizer), db.syncedBatchDao
    )

    /**
     * Writes the bytes under the cache directory, overwriting any file of that name, and returns
     * its file URI.
     */
    private fun file(name: String, bytes: ByteArray): Uri = Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) })

    /**
     * Five receipts with three kinds of customer cell: a card number (1001), a phone number, and
     * no customer (an empty cell in receipt 4, the word «Гость» in receipt 5).
     */
    private val semicolonCsv = """
        Номер чека;Дата;Карта клиента;Наименование товара;Количество;Цена
        1;01.03.2024;1001;МОЛОКО БЗМЖ 3.2% 930МЛ;2;85
        1;01.03.2024;1001;ХЛЕБ БЕЛЫЙ НАРЕЗНОЙ 400Г;1;45
        2;05.03.2024;1001;КОФЕ ЗЕРНОВОЙ АРАБИКА 250Г;1;450
        3;05.03.2024;+7 916 000-00-01;КЕФИР БЗМЖ 2.5% 900Г;1;75
        4;06.03.2024;;ПАКЕТ МАЙКА;1;10
        5;06.03.2024;Гость;ХЛЕБ БЕЛЫЙ НАРЕЗНОЙ 400Г;2;45
    """.trimIndent()

    @Test
    fun importStoresCustomersReceiptsProductsAndItemsOnce() = runBlocking {
        val uri = file("receipts.csv", semicolonCsv.toByteArray())
        // Five receipt numbers and five distinct item names; the middle count is 2, one fewer than
        // the three customer rows stored below.
        assertEquals(ImportSuccess(5, 2, 5), repository.importChecksFromUri(context, uri, false))

        assertEquals(5, dao.getAllTransactions().size)
        // Receipt 1 holds two lines, so six items for five receipts.
        assertEquals(6, dao.getAllTransactionItems().size)
        val customers = dao.getAllCustomers().associateBy { it.id }
        // the card number is the id; the phone is hashed into 100 000 000 and above; both anonymous receipts share id -1
        assertEquals(setOf(-1L, 1001L), customers.keys.filter { it < 100_000_000L }.toSet())
        assertEquals(3, customers.size)
        assertEquals(2, customers.getValue(-1L).purchases)
        assertEquals("Анонимные", customers.getValue(-1L).segment)
        // Receipts 1 and 2 belong to card 1001, and purchases counts receipts, so the two lines of
        // receipt 1 count once.
        assertEquals(2, customers.getValue(1001L).purchases)
        assertTrue(customers.values.all { it.segment.isNotEmpty() })
        // milk falls into the seeded dairy category (id 1)
        assertEquals(1L, dao.getProductByRawName("МОЛОКО БЗМЖ 3.2% 930МЛ")!!.categoryId)
        assertTrue(dao.getAllTransactionItems().filter { it.rawItemName.startsWith("МОЛОКО") }.all { it.assignedCategoryId == 1L })

        // the same file again adds no receipt
        assertEquals(ImportSuccess(0, 0, 0), repository.importChecksFromUri(context, uri, false))
        // Re-importing the same URI leaves five receipts, so repeated receipts are not stored
        // twice.
        assertEquals(5, dao.getAllTransactions().size)
    }

    @Test
    fun windows1251CommaFileAndXlsxAddUp() = runBlocking {
        // A comma-delimited Windows-1251 file with an ISO date and a quoted price whose decimal
        // comma would otherwise split the field: 2 × 150,00 gives the 300 revenue checked below.
        val cp1251 = "Чек,Дата,Клиент,Товар,Кол-во,Цена\n10,2024-03-07,2002,Сыр Российский,2,\"150,00\"\n"
            .toByteArray(Charset.forName("windows-1251"))
        assertEquals(ImportSuccess(1, 1, 1), repository.importChecksFromUri(context, file("win.txt", cp1251), false))
        val customer = dao.getAllCustomers().single()
        assertEquals(300.0, customer.revenue, 0.001)
        assertEquals("Сыр Российский", dao.getAllProducts().single().rawFiscalName)

        // A minimal workbook holding only sheet1.xml, with inline-string headers and number cells,
        // so no shared strings part is needed.
        val xlsx = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("xl/worksheets/sheet1.xml"))
                zip.write(("<worksheet><sheetData><row><c t=\"inlineStr\"><is><t>Receipt</t></is></c><c t=\"inlineStr\"><is><t>Date</t></is></c>" +
                    "<c t=\"inlineStr\"><is><t>Customer</t></is></c><c t=\"inlineStr\"><is><t>Item</t></is></c><c t=\"inlineStr\"><is><t>Qty</t></is></c>" +
                    "<c t=\"inlineStr\"><is><t>Price</t></is></c></row><row><c><v>20</v></c><c><v>45360</v></c><c><v>2002</v></c>" +
                    "<c t=\"inlineStr\"><is><t>Кофе молотый</t></is></c><c><v>1</v></c><c><v>500</v></c></row></sheetData></worksheet>").toByteArray())
                zip.closeEntry()
            }
        }.toByteArray()
        // Customer 2002 already exists from the CSV, so the middle count is 0 while the receipt
        // and product each count 1.
        assertEquals(ImportSuccess(1, 0, 1), repository.importChecksFromUri(context, file("book.xlsx", xlsx), false))
        assertEquals(2, dao.getAllCustomers().single().purchases)
        assertEquals(2, dao.getAllTransactions().size)
    }

    @Test
    fun fileWithoutReceiptRowsGivesItsError() = runBlocking {
        // A header with no data rows must throw; error!! fails the test if the call returns
        // normally.
        val error = runCatching { repository.importChecksFromUri(context, file("empty.csv", "Чек;Дата\n".toByteArray()), false) }.exceptionOrNull()
        assertTrue(error!!.message!!.startsWith("Файл не содержит распознанных строк чеков"))
    }

    @Test
    fun freeVersionStopsAt3000ReceiptsWithThePartialResult() = runBlocking {
        // 3005 one-line receipts of ХЛЕБ spread over customer codes i % 40 + 1, that is 1 to 40.
        val csv = buildString {
            appendLine("Чек;Дата;Клиент;Товар;Количество;Цена")
            for (i in 1..3005) appendLine("$i;01.03.2024;${i % 40 + 1};ХЛЕБ;1;45")
        }
        // Only 3000 receipts are stored out of the 3005 in the file; all 40 customer codes already
        // occur within the first 3000, and there is one item name.
        assertEquals(FreeChequeSource(3000, 3005, 40, 1), repository.importChecksFromUri(context, file("big.csv", csv.toByteArray()), false))
        assertEquals(3000, dao.getAllTransactions().size)
    }
}
