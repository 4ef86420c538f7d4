/*
 * Declares suspending calls to insert, read, bulk-delete and re-categorise customers, products,
 * receipts and receipt lines, plus three Flow queries for callers that follow the data as it
 * changes. Inserts that return Long give back new row ids, and callers use them to link rows: the
 * store report test passes the ids from insertTransactions into each TransactionItemEntity's
 * transactionId.
 */
package app.core

import com.example.rfmanalytics.data.Customer
import com.example.rfmanalytics.data.entities.ProductEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the customers, products, transactions and transaction_items tables
 * (RoomTransactionDao implements it; CustomerTransactionDao is its Java rendering).
 */
interface TransactionDao {
    suspend fun insertCustomer(customer: Customer)

    suspend fun insertCustomers(customers: List<Customer>)

    suspend fun getCustomerById(id: Long): Customer?

    suspend fun getAllCustomers(): List<Customer>

    suspend fun deleteAllCustomers()

    suspend fun insertProduct(productEntity: ProductEntity): Long

    suspend fun getProductByRawName(rawName: String): ProductEntity?

    suspend fun getAllProducts(): List<ProductEntity>

    suspend fun deleteAllProducts()

    /**
     * A null categoryId is written as SQL NULL, which leaves the product without a category.
     */
    suspend fun updateProductCategory(id: Long, categoryId: Long?)

    suspend fun updateItemCategory(id: Long, categoryId: Long?, confidence: Double)

    /**
     * Returns the number of item rows changed, which is 0 when no item has that raw name.
     */
    suspend fun updateItemsByRawName(rawName: String, categoryId: Long?, confidence: Double): Int

    suspend fun updateProductCategoryByRawName(rawName: String, categoryId: Long?)

    suspend fun insertTransaction(transactionEntity: TransactionEntity): Long

    /**
     * The ids come back in the same order as the list, so ids[i] belongs to transactions[i].
     */
    suspend fun insertTransactions(transactions: List<TransactionEntity>): List<Long>

    suspend fun getAllTransactions(): List<TransactionEntity>

    /**
     * Room runs the query again and emits a new list each time the transactions table changes.
     */
    fun observeTransactions(): Flow<List<TransactionEntity>>

    fun observeTransactionsByCustomer(customerId: Long): Flow<List<TransactionEntity>>

    suspend fun deleteAllTransactions()

    suspend fun insertTransactionItem(transactionItemEntity: TransactionItemEntity)

    suspend fun insertTransactionItems(items: List<TransactionItemEntity>)

    suspend fun getItemById(id: Long): TransactionItemEntity?

    suspend fun getItemsForTransaction(transactionId: Long): List<TransactionItemEntity>

    suspend fun getLowConfidenceItems(): List<TransactionItemEntity>

    fun observeLatestTransactionItems(): Flow<List<TransactionItemEntity>>

    suspend fun getAllTransactionItemsUnlimited(): List<TransactionItemEntity>

    suspend fun getAllTransactionItems(): List<TransactionItemEntity>

    suspend fun deleteAllTransactionItems()
}
