package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Room analytics DAO over the receipts (TaggedHolder kind 6 implements it on AppDatabase_Impl).
 */
interface AnalyticsDao {
    suspend fun getTransactionCount(): Int

    suspend fun getTransactionItemCount(): Int

    fun observeCategorySales(): Flow<List<CategorySales>>

    fun observeRegularPurchases(): Flow<List<RegularPurchase>>
}

/** One row of observeCategorySales. */
data class CategorySales(val categoryId: Long, val categoryName: String, val itemCount: Int, val totalRevenue: Double)

/** One row of observeRegularPurchases: a product a customer bought on several days. */
data class RegularPurchase(val productId: Long, val rawFiscalName: String, val customerId: Long, val purchaseCount: Int, val avgIntervalDays: Double)
