/*
 * Estimates revenue lost to customers who are overdue for their usual purchase cycle. It loads
 * customers, transactions, items and category names from the repository and picks one reference
 * day. It turns known customers' items into purchase records for pattern analysis. Each customer
 * with id above zero and at least four distinct purchase days then gets interval statistics, a
 * z-score and a segment label. Overdue customers also get a lost amount, which is charged to their
 * top-spending category. The results are sorted and totalled into a LostRevenueSummary.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.CustomerProductPurchaseRecord
import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo
import com.example.rfmanalytics.domain.usecases.LostRevenueSummary
import kotlinx.coroutines.flow.first
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Estimates the revenue lost through customers who are overdue for their usual purchase cycle,
 * per customer and per main category.
 */
suspend fun AppComponents.computeLostRevenue(
    appNow: Long,
    currentBusinessType: BusinessType
): LostRevenueSummary {
    /**
     * Step 1. Load customers, transactions, transaction items and category names.
     */
    val customers = repository.customerDao.observeCustomers().first()
    val allTransactions = repository.transactionDao.getAllTransactions()
    val allTransactionItems = repository.transactionDao.getAllTransactionItems()
    val categories = repository.getCategoryNames()

    /**
     * Step 2. Reference day: the latest transaction of a known customer, else the latest transaction, else [appNow].
     */
    val currentSystemDateDay = allTransactions.filter { it.customerId > 0L }
        .maxOfOrNull { it.timestampEpochDay } ?: allTransactions.maxOfOrNull { it.timestampEpochDay } ?: appNow

    /**
     * Step 3. Index transactions and build per-customer purchase records, patterns and items.
     */
    val txById = allTransactions.associateBy { it.id }
    val txByCustomer = allTransactions.groupBy { it.customerId }
    // Items whose transaction is missing, or whose customer id is zero or below, are dropped, so
    // pattern analysis sees only purchases by known customers.
    val productPurchaseRecords = allTransactionItems.mapNotNull { item ->
        val tx = txById[item.transactionId]
        if (tx != null && tx.customerId > 0L) {
            CustomerProductPurchaseRecord(
                customerId = tx.customerId,
                productId = item.productId,
                rawItemName = item.rawItemName,
                categoryId = item.assignedCategoryId,
                timestampEpochDay = tx.timestampEpochDay
            )
        } else {
            null
        }
    }
    val customerPurchasePatterns = domainAnalyzePurchasePatterns.analyzePurchasePatterns(
        productPurchaseRecords,
        currentSystemDateDay,
        currentBusinessType
    )
    val patternsByCustomer = customerPurchasePatterns.groupBy { it.customerId }
    // Items with no matching transaction are filed under key 0L together with anonymous ones, and
    // the loop below never reads that key.
    val itemsByCustomer = allTransactionItems.groupBy { item -> txById[item.transactionId]?.customerId ?: 0L }

    /**
     * Step 4. Per customer: purchase cycle statistics, RFM segment and estimated lost revenue.
     */
    val results = mutableListOf<CustomerLostRevenueInfo>()
    // Keyed by category display name, not id, so categories that share a name also share one
    // bucket.
    val categoryLossAccumulatedBucket = mutableMapOf<String, Double>()

    for (customer in customers) {
        if (customer.id > 0L) {
            val txDays = (txByCustomer[customer.id] ?: emptyList()).map { it.timestampEpochDay }.distinct().sorted()
            /**
             * At least four distinct purchase days are needed.
             */
            if (txDays.size >= 4) {
                // Gaps between consecutive distinct days: days 10, 17, 24 and 31 give gaps 7, 7
                // and 7, so the mean is 7 and the deviation is 0.
                val diffDays = (0 until txDays.size - 1).map { j -> (txDays[j + 1] - txDays[j]).toDouble() }
                val meanRelativeInterval = diffDays.average().takeIf { !it.isNaN() && it > 0.0 } ?: currentBusinessType.defaultCycleDays
                val stdDevDays = if (diffDays.size > 1) {
                    // Sample variance (divides by n-1) around the mean gap; the square root below
                    // turns it into a standard deviation.
                    diffDays.map { diff -> diff - meanRelativeInterval }.let { deviations -> deviations.sumOf { deviation -> deviation * deviation } / (deviations.size - 1) }.toDouble()
                } else {
                    0.0
                }.let { squareVal -> Math.sqrt(squareVal) }
                val lastPurchaseDateDay = txDays.last()
                // If this customer set the reference day and appNow is later, days are counted
                // from appNow, so the most recent buyer is not always at zero days.
                val deltaSyncDate = if (lastPurchaseDateDay >= currentSystemDateDay && appNow > currentSystemDateDay) appNow else currentSystemDateDay
                val daysSinceLastPurchase = max(0L, deltaSyncDate - lastPurchaseDateDay).toInt()
                // Whole days beyond the rounded mean cycle; a negative value means the customer is
                // still within the cycle.
                val diffRealExcess = daysSinceLastPurchase - meanRelativeInterval.roundToInt()
                // The divisor is at least 1 and at least a quarter of the mean. With a mean of 7,
                // a deviation of 0 and 20 days elapsed, it is 1.75, so z = (20-7)/1.75 ≈ 7.43.
                val tempVal = max(stdDevDays, max(1.0, meanRelativeInterval * 0.25))
                val zScore = (daysSinceLastPurchase.toDouble() - meanRelativeInterval) / tempVal
                // Recency score: more than 60 days gives 0, 15 to 60 days gives 1, under 15 days
                // gives 2.
                val rValue = when { daysSinceLastPurchase > 60 -> 0; daysSinceLastPurchase >= 15 -> 1; else -> 2 }
                // Frequency score: 0 for five or more purchases or revenue of at least 15000, 1
                // for two to four purchases, 2 otherwise.
                val freqValue = if (customer.purchases < 5 && !(customer.revenue >= 15000.0)) {
                    if (customer.purchases >= 2) 1 else 2
                } else {
                    0
                }
                // Maps each of the nine recency and frequency pairs to one segment label; the else
                // branch covers only frequency 2 with recency 2.
                val rRanksSyntax = when { freqValue == 0 && rValue == 0 -> "В зоне риска"; freqValue == 0 && rValue == 1 -> "Постоянные"; freqValue == 0 && rValue == 2 -> "Чемпионы"; freqValue == 1 && rValue == 0 -> "Засыпающие"; freqValue == 1 && rValue == 1 -> "Внимание"; freqValue == 1 && rValue == 2 -> "Перспективные"; freqValue == 2 && rValue == 0 -> "Потерянные"; freqValue == 2 && rValue == 1 -> "Дрейфующие"; else -> "Новые" }
                
                /**
                 * Only customers clearly overdue beyond their usual cycle count as lost revenue.
                 */
                if (diffRealExcess > 0 && zScore > 1.5) {
                    // Average order value; with zero purchases the whole revenue is used, and the
                    // next check skips non-positive or non-finite values.
                    val avgVal = if (customer.purchases > 0) customer.revenue / customer.purchases else customer.revenue
                    if (!avgVal.isInfinite() && !avgVal.isNaN() && avgVal > 0.0) {
                        // Missed purchases are whole cycles in the excess, clamped to 1..6; an
                        // excess of 13 with a mean of 7 gives floor(1.86) = 1.
                        val lostTx = min(6, max(1, floor(diffRealExcess / max(1.0, meanRelativeInterval)).toInt()))
                        val lostAmount = lostTx.toDouble() * avgVal
                        val catRecords = patternsByCustomer[customer.id] ?: emptyList()
                        val custItems = itemsByCustomer[customer.id] ?: emptyList()
                        // Chooses the category with the largest unitPrice × quantity spend among
                        // this customer's items. It falls back to the first pattern record's
                        // category, and then to a general label if the name lookup fails.
                        val categorySpendAggregationByCategoryId = custItems.groupBy { it.assignedCategoryId }
                            .maxByOrNull { (_, items) -> items.sumOf { it.unitPrice * it.quantity } }?.key
                            ?: catRecords.firstOrNull()?.categoryId
                        val labelSubject = categories[categorySpendAggregationByCategoryId] ?: "Общие товары"

                        // Accumulate category-wise aggregate loss buckets
                        categoryLossAccumulatedBucket[labelSubject] = (categoryLossAccumulatedBucket[labelSubject] ?: 0.0) + lostAmount

                        val displayName = CustomerLabelResolver.resolveDisplayName(customer.name, customer.id)
                        results.add(
                            CustomerLostRevenueInfo(customer.id, displayName, rRanksSyntax, daysSinceLastPurchase, meanRelativeInterval, zScore, avgVal, lostTx, lostAmount, labelSubject, diffRealExcess, CustomerLabelResolver.resolvePrimaryTag(displayName, customer.id), CustomerLabelResolver.resolveSecondaryTag(displayName, customer.id), txDays.size)
                        )
                    }
                }
            }
        }
    }

    /**
     * Step 5. Sort the results and build the summary totals.
     */
    val finalResults = results.sortedByDescending { it.lostRevenueAmount }
    val overallSum = finalResults.sumOf { it.lostRevenueAmount }
    // The average is per listed customer and is 0.0 when nobody qualifies; the category map holds
    // only amounts from listed customers.
    return LostRevenueSummary(overallSum, finalResults.size, if (finalResults.isNotEmpty()) overallSum / finalResults.size else 0.0, finalResults, categoryLossAccumulatedBucket)
}
