/*
 * Tests how the database factory seeds defaults when it opens rfm.db. It leaves user edits alone
 * while any category remains, and refills categories when that table is empty without replacing
 * stored rules. A file left by another schema version is rebuilt and seeded. Each test closes and
 * reopens through AppModule_DatabaseFactory.database, so seeding runs again on the same file.
 */
package com.example.rfmanalytics.di

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.core.CategorySyncer
import app.core.TransactionDao
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DbSeedingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultsAreNotSeededAgainWhileCategoriesRemain() = runBlocking {
        var db = AppModule_DatabaseFactory.database(context)
        val renamed = CategorySyncer.defaultCategories[0].copy(name = "Молоко")
        db.categoryDao.updateCategory(renamed)
        // The default list holds 9 categories, so deleting index 8 leaves 8. The reopen must
        // neither restore it nor undo the rename.
        db.categoryDao.deleteCategorySafely(CategorySyncer.defaultCategories[8])
        db.close()

        db = AppModule_DatabaseFactory.database(context)
        val categories = db.categoryDao.getAllCategories()
        assertEquals(8, categories.size)
        assertEquals(renamed, categories[0])
        db.close()
    }

    @Test
    fun emptyCategoriesAreSeededAgainWithoutOverwritingStoredRules() = runBlocking {
        var db = AppModule_DatabaseFactory.database(context)
        // Id 1 is already among the seeded rules, so this insert replaces that rule. The reopen
        // must keep the changed pattern, weight and timestamp.
        val changedRule = CategorizationRuleEntity(1L, 1L, "молок", 3.0, true, 99L)
        db.categoryDao.insertRule(changedRule)
        // Raw SQL empties only categories and bypasses the DAO; the rules table keeps its rows.
        db.openHelper.writableDatabase.execSQL("DELETE FROM categories")
        db.close()

        db = AppModule_DatabaseFactory.database(context)
        assertEquals(CategorySyncer.defaultCategories, db.categoryDao.getAllCategories())
        val rules = db.categoryDao.getAllRules()
        // Still 58: refilling the categories added no duplicate rules.
        assertEquals(58, rules.size)
        assertEquals(changedRule, rules.first { it.id == 1L })
        db.close()
    }

    @Test
    fun aFileOfAnotherSchemaVersionIsRebuiltAndSeeded() = runBlocking {
        val file = context.getDatabasePath("rfm.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE customers (id INTEGER PRIMARY KEY, name TEXT)")
            it.execSQL("INSERT INTO customers VALUES (1, 'old')")
            it.version = 10
        }

        val db = AppModule_DatabaseFactory.database(context)
        assertEquals(9, db.categoryDao.getAllCategories().size)
        assertEquals(58, db.categoryDao.getAllRules().size)
        assertEquals(0, (db.transactionDao as TransactionDao).getAllCustomers().size)
        db.close()
    }
}
