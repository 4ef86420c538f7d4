package app.core

import com.example.rfmanalytics.data.Customer
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the customers table: the customer list and the per-segment summary.
 */
interface CustomerDao {
    fun observeCustomers(): Flow<List<Customer>>

    fun observeSegmentStatistics(): Flow<List<SegmentStatistics>>

    suspend fun insertAll(customers: List<Customer>)
}

/** One row of observeSegmentStatistics. */
data class SegmentStatistics(val segment: String?, val count: Int, val averageRevenue: Double, val segmentAverageRecency: Double)
