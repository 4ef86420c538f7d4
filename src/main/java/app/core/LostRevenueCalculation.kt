/*
 * Estimates the revenue lost from each customer who is overdue for a purchase, and totals it
 * overall and by category. It loads customers, transactions, items and category names, then
 * derives a reference day. Next it builds per-customer purchase records for the analyzer. Each
 * customer with at least four distinct purchase days is scored from the gaps between those days.
 * Overdue customers become sorted CustomerLostRevenueInfo rows in the returned summary.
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
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class LostRevenueCalculation(
    private val services: AppComponents,
    private val fallbackDay: Long,
    private val businessType: BusinessType,
) {
    suspend fun calculate(): LostRevenueSummary {
        val customers = services.categorizer.customerDao.observeCustomers().first()
        val allTransactions = services.categorizer.itemDao.getAllTransactions()
        val allTransactionItems = services.categorizer.itemDao.getAllTransactionItems()
        val categoryNames = services.categorizer.getCategoryNames()

        // Prefers the latest day among transactions with a positive customer id, then the latest
        // day of any transaction, then fallbackDay when there are no transactions at all.
        val referenceEpochDay = allTransactions
            .asSequence()
            .filter { it.customerId > 0 }
            .maxOfOrNull { it.timestampEpochDay }
            ?: allTransactions.maxOfOrNull { it.timestampEpochDay }
            ?: fallbackDay

        val transactionById = allTransactions.associateBy { it.id }
        val transactionsByCustomer = allTransactions.groupBy { it.customerId }
        // Items whose transaction is unknown or belongs to a non-positive customer id are dropped,
        // so the analyzer only sees attributable purchases.
        val purchaseRecords = allTransactionItems.mapNotNull { item ->
            val transaction = transactionById[item.transactionId] ?: return@mapNotNull null
            if (transaction.customerId <= 0L) {
                return@mapNotNull null
            }
            CustomerProductPurchaseRecord(
                customerId = transaction.customerId,
                productId = item.productId,
                rawFiscalName = item.rawItemName,
                categoryId = item.assignedCategoryId,
                timestampEpochDay = transaction.timestampEpochDay,
            )
        }
        val purchasePatterns = services.analyzer
            .analyzePurchasePatterns(purchaseRecords, referenceEpochDay, businessType)
            .groupBy { it.customerId }
        // Items without a known transaction fall under key 0L, which is never looked up because
        // customers with non-positive ids are skipped.
        val itemsByCustomer = allTransactionItems.groupBy { item ->
            transactionById[item.transactionId]?.customerId ?: 0L
        }

        val lostRevenueInfo = mutableListOf<CustomerLostRevenueInfo>()
        val categoryLostRevenueMap = linkedMapOf<String, Double>()

        customers.forEach { customer ->
            if (customer.id <= 0L) {
                return@forEach
            }
            val purchaseDays = transactionsByCustomer[customer.id]
                .orEmpty()
                .map { it.timestampEpochDay }
                .distinct()
                .sorted()
            // Four distinct days give at least three intervals, enough for a sample standard
            // deviation.
            if (purchaseDays.size < 4) {
                return@forEach
            }

            // Days [10, 20, 30, 40] give intervals [10, 10, 10], an average of 10 and a deviation
            // of 0.
            val intervals = (0 until purchaseDays.size - 1).map { index ->
                (purchaseDays[index + 1] - purchaseDays[index]).toDouble()
            }
            val avgInterval = intervals.average().takeIf { it > 0.0 } ?: businessType.defaultCycleDays.toDouble()
            val intervalStd = if (intervals.size > 1) {
                sqrt(intervals.fold(0.0) { acc, value -> acc + (value - avgInterval).pow(2) } / (intervals.size - 1))
            } else {
                0.0
            }
            val lastPurchaseDay = purchaseDays.last()
            // A customer who bought on or after the latest known day is measured against the fallback day.
            val effectiveReferenceEpochDay = if (lastPurchaseDay >= referenceEpochDay && fallbackDay > referenceEpochDay) {
                fallbackDay
            } else {
                referenceEpochDay
            }
            // Clamped at zero so a purchase after the effective reference day never counts as
            // negative elapsed time.
            val daysSinceLastPurchase = max(0L, effectiveReferenceEpochDay - lastPurchaseDay).toInt()
            // Uses the rounded average, so an average of 10.4 with 20 elapsed days gives 10 days
            // overdue.
            val daysOverdue = daysSinceLastPurchase - avgInterval.roundToInt()
            // The floor of a quarter of the average cycle keeps perfectly regular buyers from
            // getting a near-zero spread: with average 10 and deviation 0 the sigma is 2.5, so 20
            // elapsed days score (20 - 10) / 2.5 = 4.
            val intervalSigma = max(1.0, max(intervalStd, avgInterval * 0.25))
            val daysOverdueSigma = (daysSinceLastPurchase - avgInterval) / intervalSigma
            // 0 is beyond the risk threshold, 1 is between the recent and risk thresholds, and 2
            // is still recent.
            val churnStatus = when {
                daysSinceLastPurchase > businessType.rfmRiskDays -> 0
                daysSinceLastPurchase >= businessType.rfmRecentDays -> 1
                else -> 2
            }
            // 0 means five or more purchases or revenue of at least 15,000, 1 means two to four
            // purchases, and 2 means fewer.
            val customerGroupIndex = when {
                customer.purchases >= 5 || customer.revenue >= 15_000.0 -> 0
                customer.purchases >= 2 -> 1
                else -> 2
            }
            // Each pair of group index and churn status maps to one of nine fixed labels.
            val customerGroup = when (customerGroupIndex) {
                0 -> when (churnStatus) {
                    0 -> "В зоне риска"
                    1 -> "Постоянные"
                    else -> "Чемпионы"
                }
                1 -> when (churnStatus) {
                    0 -> "Засыпающие"
                    1 -> "Внимание"
                    else -> "Перспективные"
                }
                else -> when (churnStatus) {
                    0 -> "Потерянные"
                    1 -> "Дрейфующие"
                    else -> "Новые"
                }
            }

            // Both conditions must hold: a positive rounded overdue count and more than 1.5 sigmas
            // past the average cycle.
            val isAtRisk = daysOverdue > 0 && daysOverdueSigma > 1.5
            if (!isAtRisk) {
                return@forEach
            }

            // With zero purchases the whole revenue serves as the check; non-finite or
            // non-positive checks drop the customer.
            val averageCheck = if (customer.purchases > 0) customer.revenue / customer.purchases else customer.revenue
            if (averageCheck.isInfinite() || averageCheck.isNaN() || averageCheck <= 0) {
                return@forEach
            }
            // Whole missed cycles, at least one and capped at six: 25 days overdue with a 10-day
            // cycle gives floor(2.5) = 2, so the loss is two average checks.
            val cycles = max(1, floor(daysOverdue / max(1.0, avgInterval)).toInt())
            val lostCycles = min(6, cycles)
            val lost = averageCheck * lostCycles

            val customerPatterns = purchasePatterns[customer.id].orEmpty()

            // The top category is the one with the largest summed unitPrice times quantity. A
            // customer with no items falls back to the first analyzer pattern's category.
            val itemCategoryCounts = itemsByCustomer[customer.id].orEmpty().groupBy { it.assignedCategoryId }
            val topCategory = itemCategoryCounts.maxByOrNull { entry ->
                entry.value.sumOf { (it.unitPrice * it.quantity).toDouble() }
            }?.key ?: customerPatterns.firstOrNull()?.categoryId
            // An unknown or null category id falls back to the fixed default label.
            val categoryName = categoryNames[topCategory] ?: "Общие товары"
            // The linked map keeps categories in the order their first at-risk customer was met.
            categoryLostRevenueMap[categoryName] = (categoryLostRevenueMap[categoryName] ?: 0.0) + lost

            val rawCustomerName = CustomerNames.formatName(customer.name, customer.id)
            val customerDisplayName = CustomerNames.displayLabel(rawCustomerName, customer.id)
            val customerSortKey = CustomerNames.sortKey(rawCustomerName, customer.id)

            lostRevenueInfo += CustomerLostRevenueInfo(
                customerId = customer.id,
                customerName = rawCustomerName,
                rfmSegment = customerGroup,
                lastPurchaseDays = daysSinceLastPurchase,
                meanIntervalDays = avgInterval,
                zScore = daysOverdueSigma,
                averageTicket = averageCheck,
                overdueCycles = lostCycles,
                lostRevenueAmount = lost,
                topCategoryName = categoryName,
                overdueDays = daysOverdue,
                shortCode = customerDisplayName,
                externalCardId = customerSortKey,
                visitCount = purchaseDays.size,
            )
        }

        val sortedLostRevenueInfo = lostRevenueInfo.sortedWith(
            compareByDescending<CustomerLostRevenueInfo> { it.lostRevenueAmount }
        )
        val totalLostRevenue = sortedLostRevenueInfo.sumOf { it.lostRevenueAmount }
        // An empty list yields 0.0 rather than dividing by zero.
        val averageLostRevenue = if (sortedLostRevenueInfo.isNotEmpty()) {
            totalLostRevenue / sortedLostRevenueInfo.size
        } else {
            0.0
        }
        return LostRevenueSummary(
            totalLostRevenueAmount = totalLostRevenue,
            riskCustomersCount = sortedLostRevenueInfo.size,
            averageLossPerCustomer = averageLostRevenue,
            riskCustomers = sortedLostRevenueInfo,
            categoryLossBreakdown = categoryLostRevenueMap,
        )
    }
}
