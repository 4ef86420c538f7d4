package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.example.rfmanalytics.data.AppDatabase
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.entities.ProductEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import com.example.rfmanalytics.di.AppModule_DatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** Export and import of .rfmrules, the two-way folder sync, and the merge rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulesAiRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var db: AppDatabase = AppModule_DatabaseFactory.database(context)

    private fun manager(d: AppDatabase = db) = AiRulesSyncManager(d.categoryDao, d.transactionDao, ItemCategorizer())

    @After
    fun close() = db.close()

    private fun integrationsViewModel(): IntegrationsViewModel {
        db.close()
        val component = AppComponent(ApplicationContextModule(context))
        db = component.databaseProvider.get() as AppDatabase
        return SwitchingProvider(component, 2, 1).get() as IntegrationsViewModel
    }

    @Test
    fun exportedRulesFileImportsIntoAnEmptyDatabase() = runBlocking {
        var vm = integrationsViewModel()
        val cheese = db.categoryDao.insertCategory(CategoryEntity(name = "Сыры"))
        db.categoryDao.insertRule(CategorizationRuleEntity(categoryId = cheese, keywordToken = "пармезан", weight = 5.0, isUserDefined = true, lastUpdatedEpochMs = 100L))
        // FileProvider caches its roots statically; an earlier test may have left another data folder there.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        ExportRulesCoroutine(vm, context).run()
        val send = shadowOf(context as Application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.provider", shared.authority)
        assertEquals(false, vm.isExportingRules.value)
        val file = File(context.cacheDir, shared.lastPathSegment!!)

        db.close()
        context.deleteDatabase("rfm.db")
        vm = integrationsViewModel()
        RulesImportJob(vm, context, Uri.fromFile(file), null).invoke(this)
        // the seeded rules are the same on both sides and stay as they are
        assertEquals("Правила ИИ обновлены (добавлено 1, обновлено 0, пересчитано позиций: 0)", vm.pendingError.value)
        assertEquals(CategorySyncer.defaultRules.size + 1, vm.trainedRulesCount.value)
        val fresh = db
        val category = fresh.categoryDao.getAllCategories().single { it.name == "Сыры" }
        assertEquals(CategorizationRuleEntity(fresh.categoryDao.getAllRules().last().id, category.id, "пармезан", 5.0, true, 100L), fresh.categoryDao.getAllRules().last())

        File(context.cacheDir, "bad.rfmrules").writeText("{\"rules\": 5}")
        RulesImportJob(vm, context, Uri.fromFile(File(context.cacheDir, "bad.rfmrules")), null).invoke(this)
        assertTrue(vm.pendingError.value as String, (vm.pendingError.value as String).startsWith("Невалидный формат файла .rfmrules"))
        assertEquals(false, vm.isImportingRules.value)
    }

    private fun folder(): Uri {
        RulesTestDocumentsProvider.root = File(context.filesDir, "shared").apply { deleteRecursively(); mkdirs() }
        val info = ProviderInfo().apply {
            authority = RulesTestDocumentsProvider.AUTHORITY
        }
        Robolectric.buildContentProvider(RulesTestDocumentsProvider::class.java).create(info)
        val tree = DocumentsContract.buildTreeDocumentUri(RulesTestDocumentsProvider.AUTHORITY, "root")
        // Robolectric cannot close a ParcelFileDescriptor on this JDK (java.io is not opened to it): the
        // rules document is read and written through plain file streams instead.
        val rulesDocument = DocumentsContract.buildDocumentUriUsingTree(tree, "rfm_ai_rules.json")
        val rulesFile = File(RulesTestDocumentsProvider.root, "rfm_ai_rules.json")
        shadowOf(context.contentResolver).registerInputStreamSupplier(rulesDocument) { FileInputStream(rulesFile) }
        shadowOf(context.contentResolver).registerOutputStreamSupplier(rulesDocument) { FileOutputStream(rulesFile) }
        context.getSharedPreferences("sync_prefs", 0).edit().putString("auto_sync_folder_uri", tree.toString()).commit()
        return tree
    }

    @Test
    fun folderSyncTakesNewerRemoteRulesAndWritesTheMergedSetBack() = runBlocking {
        folder()
        val remote = RuleBatch(1, "GROCERY", 0L, listOf(ParsedRule("пармезан", "Сыры", 4.0, 200L, true), ParsedRule("молок", "Молочка", 1.0, 300L)))
        File(RulesTestDocumentsProvider.root, "rfm_ai_rules.json").writeText(remote.toJson())

        val result = manager().sync(context)!!
        assertTrue(result.message, result.success)
        assertEquals(listOf(1, 1), listOf(result.importedCount, result.updatedCount))
        val back = parseRuleBatch(File(RulesTestDocumentsProvider.root, "rfm_ai_rules.json").readText())
        assertTrue(back.rules.contains(ParsedRule("пармезан", "Сыры", 4.0, 200L, true)))
        assertEquals(manager().countTrainedRules(), back.rules.size)
    }

    @Test
    fun folderSyncCreatesTheFileWhenAbsentAndIsOffWithoutAFolder() = runBlocking {
        assertEquals(null, manager().sync(context))
        folder()
        assertEquals(null, manager().sync(context))
        val written = parseRuleBatch(File(RulesTestDocumentsProvider.root, "rfm_ai_rules.json").readText())
        assertEquals(CategorySyncer.defaultRules.size, written.rules.size)
    }

    @Test
    fun mergeKeepsUserRulesAgainstAutomaticAndOlderDraftsAndRelinksItems() = runBlocking {
        val dao = db.categoryDao
        val dairy = dao.getAllCategories().first()
        dao.insertRule(CategorizationRuleEntity(categoryId = dairy.id, keywordToken = "ацидофилин", isUserDefined = true, lastUpdatedEpochMs = 500L))
        dao.insertRule(CategorizationRuleEntity(categoryId = dairy.id, keywordToken = "ряженка", isUserDefined = false, lastUpdatedEpochMs = 500L))
        val items: TransactionDao = db.transactionDao
        val product = items.insertProduct(ProductEntity(0L, null, "ТВОРОЖОК ЧУДО", "творожок чудо", null))
        val ids = items.insertTransactions(listOf(TransactionEntity(0L, 1L, 19000L, 50.0, 0.0, "csv")))
        items.insertTransactionItems(listOf(TransactionItemEntity(0L, ids[0], product, "ТВОРОЖОК ЧУДО", 1.0, 50.0, null, 0.0)))

        val result = manager().syncRules(RuleBatch(1, "GROCERY", 0L, listOf(
            ParsedRule("Ацидофилин", "Напитки", 1.0, 900L, false),   // automatic draft never beats a user rule
            ParsedRule("ряженка", "напитки ", 1.0, 500L, false), // same time: skipped
            ParsedRule(" ряженка", "Напитки", 1.0, 400L, false), // duplicate keyword: skipped
            ParsedRule("творожок", "Десерты", 3.0, 10L, true),  // new rule, new category
            ParsedRule("сырок", "десерты", 2.0, 10L, false),   // the category made above is reused
            ParsedRule("", "Десерты"),                          // blank: skipped
        )))
        assertEquals(BatchResult(true, 2, 0, 4, "Правила ИИ обновлены (добавлено 2, обновлено 0, пересчитано позиций: 1)"), result)
        val desserts = dao.getAllCategories().filter { it.name.lowercase() == "десерты" }.single()
        assertEquals(desserts.id, items.getAllTransactionItems().single().assignedCategoryId)

        val newer = manager().syncRules(RuleBatch(1, "GROCERY", 0L, listOf(
            ParsedRule("ацидофилин", "Десерты", 1.0, 499L, true),  // older user draft: skipped
            ParsedRule("ряженка", "Десерты", 1.0, 501L, false), // newer automatic over automatic: updated
        )))
        assertEquals(listOf(1, 1), listOf(newer.updatedCount, newer.skippedCount))
        assertEquals(desserts.id, dao.getAllRules().single { it.keywordToken == "ряженка" }.categoryId)
        assertEquals(dairy.id, dao.getAllRules().single { it.keywordToken == "ацидофилин" }.categoryId)
    }
}
