/*
 * Computes repeat-purchase statistics from dated purchase records: per customer and product, per
 * product across the whole store, and category co-occurrence lift from receipts. Both pattern
 * methods follow the same steps. They group records, reduce each group to distinct purchase days,
 * take the gaps between those days, and derive mean, sample standard deviation and coefficient of
 * variation. They then classify regularity and overdue risk against an analysis day that is never
 * earlier than the latest sale. The class holds no state, so its methods can be called in any
 * order.
 */
package com.example.rfmanalytics.domain.analytics

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import java.time.LocalDate
import kotlin.math.round
import kotlin.math.roundToLong
import kotlin.math.sqrt

class RecurringPurchaseAnalyzer {

    /**
     * Produces one pattern per customer and normalized product name. A group with fewer than two
     * distinct purchase days yields nothing, and the result is ordered by zScore, highest first.
     */
    fun analyzePurchasePatterns(
        records: List<CustomerProductPurchaseRecord>,
        referenceDay: Long = LocalDate.now().toEpochDay(),
        businessType: BusinessType = BusinessType.GROCERY,
        customerNames: Map<Long, String> = emptyMap()
    ): List<PurchasePattern> {
        // Records with a customerId of zero or below are ignored. If none remain, the result is an
        // empty list.
        val validRecords = records.filter { it.customerId > 0 }
        if (validRecords.isEmpty()) return emptyList()

        val latestSaleDay = validRecords.maxOfOrNull { it.timestampEpochDay } ?: referenceDay
        // The analysis day is moved forward to the latest sale when referenceDay is earlier, so
        // elapsed days are measured from the data. For example, reference 100 and latest sale 105
        // give 105.
        val analysisDay = maxOf(referenceDay, latestSaleDay)
        
        // Группируем по паре (клиент + товар)
        val groupedRecords = validRecords.groupBy { it.customerId to it.rawFiscalName.trim().lowercase() }
        val defaultCycleDays = businessType.defaultCycleDays.toDouble()
        // A quarter of the business type's default cycle, never below 1.0; a 30-day default gives
        // 7.5. It caps the floor of the error margin used for zScore.
        val intervalScale = maxOf(1.0, defaultCycleDays / 4.0)

        return groupedRecords.mapNotNull { (key, purchases) ->
            val latestPurchase = purchases.maxByOrNull { it.timestampEpochDay } ?: return@mapNotNull null
            
            // Уникальные дни покупок по возрастанию
            val sortedDays = purchases.map { it.timestampEpochDay }.sorted().distinct()
            // Several purchases on the same day count once, and at least two distinct days are
            // needed to form one interval.
            if (sortedDays.size < 2) return@mapNotNull null

            // Gaps between consecutive distinct days are always positive. For example, days 1, 8,
            // 15 and 23 give intervals 7, 7 and 8.
            val intervals = (0 until sortedDays.size - 1).map { i ->
                (sortedDays[i + 1] - sortedDays[i]).toDouble()
            }
            if (intervals.isEmpty()) return@mapNotNull null

            val mean = intervals.average()
            val std = if (intervals.size > 1) {
                // Sample variance divides by n-1, and a single interval gives std 0. For intervals
                // 7, 7, 8 the mean is 7.33, the squared deviations sum to 0.667, the variance is
                // 0.333 and std is 0.577.
                val variance = intervals.map { (it - mean) * (it - mean) }.sum() / (intervals.size - 1).toDouble()
                sqrt(variance)
            } else 0.0
            // CV is a percentage: 0.577 / 7.33 * 100 ≈ 7.9.
            val cv = if (mean > 0.0) (std / mean) * 100.0 else 0.0

            val lastPurchaseDay = sortedDays.last()
            // The mean interval is rounded and added to the last day: 23 + 7 = 30.
            val expectedNextDay = lastPurchaseDay + mean.roundToLong()
            val daysSinceLatest = maxOf(0L, analysisDay - lastPurchaseDay)
            // Despite its name, this counts days past the expected day and is zero until that day
            // arrives. With analysis day 40, it is 10 and daysSinceLatest is 17.
            val daysUntilExpected = maxOf(0L, analysisDay - expectedNextDay)

                        // Fewer than four distinct days means fewer than three intervals. This
                        // flag blocks overdue, postponement and risk, forces R3, and caps zScore
                        // at 1.0.
                        val sampledCycleLock = sortedDays.size < 4
            // The window is at least 14 days, otherwise 60% of the mean. With mean 7.33,
            // round(4.4) = 4, so the window is 14; the buffer is max(7, 2) = 7.
            val strictPredictionWindowDays = maxOf(14L, round(mean * 0.60).toLong())
            val postponeBufferDays = maxOf(7L, round(mean * 0.25).toLong())
            // With the example, 10 days past expected is under 14, and 17 elapsed is not over
            // max(14, 22), so the pattern is not overdue.
            val isOverdue = !sampledCycleLock && (
                daysUntilExpected >= strictPredictionWindowDays ||
                    daysSinceLatest > maxOf(14.0, mean * 3.0)
            )
            
            // Безопасная отсрочка: строгий по CV цикл, ожидаемая дата прошла больше буфера
            val isSafelyPostponing = !sampledCycleLock && !isOverdue && daysUntilExpected > postponeBufferDays && cv <= 22.0
            
            // Branch order matters. A strict CV whose expected day has passed by more than the
            // buffer is downgraded to R2, so the example (10 > 7, CV 7.9) becomes R2_PERIODIC, not
            // R1.
            val regularityClass = when {
                sampledCycleLock || isOverdue -> RegularityClass.R3_SPONTANEOUS
                cv <= 22.0 && isSafelyPostponing -> RegularityClass.R2_PERIODIC
                cv <= 22.0 -> RegularityClass.R1_STRICT
                cv <= 48.0 -> RegularityClass.R2_PERIODIC
                else -> RegularityClass.R3_SPONTANEOUS
            }

            // Z-Score: насколько просрочено относительно разброса (при редком цикле не выше 1.0)
            val weightedDeviationDays = (analysisDay - lastPurchaseDay).toDouble() - mean
            // The margin is std but never below max(1, min(intervalScale, mean/4)). In the
            // example, min(7.5, 1.83) gives 1.83, which exceeds std 0.577. The deviation 17 - 7.33
            // = 9.67 then gives zScore ≈ 5.3.
            val errorMargin = maxOf(std, maxOf(1.0, minOf(intervalScale, mean * 0.25)))
            val deviationRatio = weightedDeviationDays / errorMargin
            val zScore = if (sampledCycleLock) minOf(deviationRatio, 1.0) else deviationRatio
            

            // ==========================================
            // ДЕТЕКТОР РИСКА ПРОСРОЧКИ
            // Z-Score выше 1.5 (продукты) или 1.25 (прочие типы бизнеса) = риск.
            // При редком цикле риск не выставляется.
            // ==========================================
            val riskStatus = if (!sampledCycleLock && zScore > if (businessType == BusinessType.GROCERY) 1.5 else 1.25) {
                // Risk depends only on zScore and the sparse flag, not on isOverdue. The example's
                // 5.3 exceeds the grocery threshold 1.5 and is flagged, although isOverdue is
                // false.
                PurchaseRiskStatus.OVERDUE_RISK
            } else {
                PurchaseRiskStatus.ON_SCHEDULE
            }

            // Identifying fields come from the group's most recent record, since one normalized
            // name can cover several productIds. The name falls back to the customerId as text.
            PurchasePattern(
                customerId = latestPurchase.customerId,
                productId = latestPurchase.productId,
                rawFiscalName = latestPurchase.rawFiscalName,
                categoryId = latestPurchase.categoryId,
                purchaseCount = sortedDays.size, // Только физические дни
                meanIntervalDays = mean,
                stdDevDays = std,
                variationCoefficientCv = cv,
                regularityClass = regularityClass,
                lastPurchaseEpochDay = lastPurchaseDay,
                nextExpectedEpochDay = expectedNextDay,
                zScore = zScore,
                riskStatus = riskStatus,
                customerName = customerNames[latestPurchase.customerId] ?: latestPurchase.customerId.toString(),
                isInsufficientData = sampledCycleLock,
                isCycleBroken = isOverdue,
                daysSinceLastPurchase = daysSinceLatest,
                isDelayedDowngrade = isSafelyPostponing
            )
        }.sortedByDescending { it.zScore } // Сортируем от самых просроченных
    }

        /**
         * Applies the same statistics per normalized product name across all customers, without
         * filtering customer ids, so distinct days are store-wide. Results sort by regularity
         * class ordinal, then purchaseCount descending, then zScore descending.
         */
        fun analyzeStoreProductPatterns(
        records: List<CustomerProductPurchaseRecord>,
        referenceDay: Long = LocalDate.now().toEpochDay(),
        businessType: BusinessType = BusinessType.GROCERY,
        categoryNames: Map<Long, String> = emptyMap()
    ): List<PurchasePattern> {
        if (records.isEmpty()) return emptyList()

        val maxSaleDay = records.maxOfOrNull { it.timestampEpochDay } ?: referenceDay
        val finalRefDay = maxOf(referenceDay, maxSaleDay)

        val groupedPatterns = records.groupBy { it.rawFiscalName.trim().lowercase() }
        val defaultCycleDays = businessType.defaultCycleDays.toDouble()
        val intervalScale = maxOf(1.0, defaultCycleDays / 4.0)

        return groupedPatterns.mapNotNull { (key, purchases) ->
            val latestPurchase = purchases.maxByOrNull { it.timestampEpochDay } ?: return@mapNotNull null
            
            val sortedDays = purchases.map { it.timestampEpochDay }.sorted().distinct()
            if (sortedDays.size < 2) return@mapNotNull null

            val intervals = (0 until sortedDays.size - 1).map { i ->
                (sortedDays[i + 1] - sortedDays[i]).toDouble()
            }
            if (intervals.isEmpty()) return@mapNotNull null

            val mean = intervals.average()
            val std = if (intervals.size > 1) {
                val variance = intervals.map { (it - mean) * (it - mean) }.sum() / (intervals.size - 1).toDouble()
                sqrt(variance)
            } else 0.0
            val cv = if (mean > 0.0) (std / mean) * 100.0 else 0.0

            val lastPurchaseDay = sortedDays.last()
            val expectedNextDay = lastPurchaseDay + mean.roundToLong()
            val daysSinceLatest = maxOf(0L, finalRefDay - lastPurchaseDay)
            val daysUntilExpected = maxOf(0L, finalRefDay - expectedNextDay)

                        val sampledCycleLock = sortedDays.size < 4
            val storeWindowDays = maxOf(14L, round(mean * 0.60).toLong())
            val storePostponeBufferDays = maxOf(7L, round(mean * 0.25).toLong())
            val isOverdue = !sampledCycleLock && (
                daysUntilExpected >= storeWindowDays ||
                    daysSinceLatest > maxOf(14.0, mean * 3.0)
            )
            
            val isSafelyPostponing = !sampledCycleLock && !isOverdue && daysUntilExpected > storePostponeBufferDays && cv <= 22.0
            
            val regularityClass = when {
                sampledCycleLock || isOverdue -> RegularityClass.R3_SPONTANEOUS
                cv <= 22.0 && isSafelyPostponing -> RegularityClass.R2_PERIODIC
                cv <= 22.0 -> RegularityClass.R1_STRICT
                cv <= 48.0 -> RegularityClass.R2_PERIODIC
                else -> RegularityClass.R3_SPONTANEOUS
            }

            val weightedDeviationDays = (finalRefDay - lastPurchaseDay).toDouble() - mean
            val errorMargin = maxOf(std, maxOf(1.0, minOf(intervalScale, mean * 0.25)))
            val deviationRatio = weightedDeviationDays / errorMargin
            val zScore = if (sampledCycleLock) minOf(deviationRatio, 1.0) else deviationRatio

            val riskStatus = if (!sampledCycleLock && zScore > if (businessType == BusinessType.GROCERY) 1.5 else 1.25) {
                PurchaseRiskStatus.OVERDUE_RISK
            } else {
                PurchaseRiskStatus.ON_SCHEDULE
            }

            // The category comes from the latest record only. A blank name is treated like a
            // missing one in the label below.
            val categoryName = latestPurchase.categoryId?.let { categoryNames[it] }

            // customerId is fixed at 0, and the label counts raw records (purchases.size), not
            // distinct days, so it can exceed purchaseCount.
            PurchasePattern(
                customerId = 0L, // Обезличено
                productId = latestPurchase.productId,
                rawFiscalName = latestPurchase.rawFiscalName,
                categoryId = latestPurchase.categoryId,
                purchaseCount = sortedDays.size,
                meanIntervalDays = mean,
                stdDevDays = std,
                variationCoefficientCv = cv,
                regularityClass = regularityClass,
lastPurchaseEpochDay = lastPurchaseDay,
                nextExpectedEpochDay = expectedNextDay,
                zScore = zScore,
                riskStatus = riskStatus,
                customerName = if (categoryName != null && categoryName.isNotBlank()) {
                    "Весь магазин • $categoryName (${purchases.size} прод.)"
                } else {
                    "Весь магазин (${purchases.size} прод.)"
                },
                isInsufficientData = sampledCycleLock,
                isCycleBroken = isOverdue,
                daysSinceLastPurchase = daysSinceLatest,
                isDelayedDowngrade = isSafelyPostponing
            )
        }.sortedWith(compareBy<PurchasePattern> { it.regularityClass.ordinal }.thenByDescending { it.purchaseCount }.thenByDescending { it.zScore })
    }

    /**
     * Finds category pairs bought together more often than independence predicts. Pairs are kept
     * when their joint count meets a size-dependent minimum and their lift is at least 1.15, and
     * results are ordered by lift.
     */
    fun calculateCategoryLift(

        transactions: List<TransactionEntity>,
        transactionItems: List<TransactionItemEntity>,
        categoryNames: Map<Long, String>
    ): List<CategoryLiftAssociation> {
        // The denominator is the size of the transactions list, while category counts come from
        // items grouped by transactionId.
        val totalTransactions = transactions.size.toDouble()
        if (totalTransactions == 0.0) return emptyList()

        val itemsByTransaction = transactionItems.groupBy { it.transactionId }
        // Items without an assigned category are skipped, and each transaction contributes a
        // category at most once.
        val validTransactionCategories = itemsByTransaction.mapValues { (_, items) ->
            items.mapNotNull { it.assignedCategoryId }.toSet()
        }

        val singleCategoryCount = mutableMapOf<Long, Int>()
        val pairCount = mutableMapOf<Pair<Long, Long>, Int>()

        validTransactionCategories.forEach { (_, categoryIds) ->
            categoryIds.forEach { cat -> singleCategoryCount.merge(cat, 1, Int::plus) }
            val catList = categoryIds.toList()
            for (i in catList.indices) {
                for (j in i + 1 until catList.size) {
                    // The smaller id goes first, so (A, B) and (B, A) accumulate under one key.
                    val pair = if (catList[i] < catList[j]) catList[i] to catList[j] else catList[j] to catList[i]
                    pairCount.merge(pair, 1, Int::plus)
                }
            }
        }

        val associations = mutableListOf<CategoryLiftAssociation>()

        // Минимальная поддержка пары: 1.5% (не менее 10) при 100+ чеках, иначе 5% (не менее 3)
        val dynamicMinSupportCount = when {
            // With 200 transactions, 3 rises to 10; with 1000 it is 15. Below 100, 40 transactions
            // give 2, raised to 3.
            totalTransactions >= 100.0 -> (totalTransactions * 0.015).toInt().coerceAtLeast(10)
            else -> (totalTransactions * 0.05).toInt().coerceAtLeast(3)
        }

        pairCount.forEach { (pair, pairCountVal) ->
            if (pairCountVal.toInt() >= dynamicMinSupportCount) {
                val catA = pair.first
                val catB = pair.second
                val countA = singleCategoryCount[catA] ?: 0
                val countB = singleCategoryCount[catB] ?: 0

                if (countA != 0 && countB != 0) {
                    val supportPair = pairCountVal.toDouble() / totalTransactions
                    val supportA = countA.toDouble() / totalTransactions
                    val supportB = countB.toDouble() / totalTransactions

                    // Confidence is P(B | A), with A the smaller id. Example: 200 transactions,
                    // pair count 20, A 50, B 40 give supports 0.1, 0.25 and 0.2, lift 2.0 and
                    // confidence 0.4.
                    val confidenceAB = pairCountVal.toDouble() / countA.toDouble()
                    val lift = supportPair / (supportA * supportB)

                    // Минимальный порог Lift — 1.15
                    if (lift >= 1.15) {
                        // A category without a name gets a label containing its id.
                        val nameA = categoryNames[catA] ?: "Категория #$catA"
                        val nameB = categoryNames[catB] ?: "Категория #$catB"
                        associations.add(
                            CategoryLiftAssociation(
                                categoryAId = catA,
                                categoryAName = nameA,
                                categoryBId = catB,
                                categoryBName = nameB,
                                supportAB = supportPair,
                                confidenceAtoB = confidenceAB,
                                lift = lift,
                                coOccurrenceCount = pairCountVal
                            )
                        )
                    }
                }
            }
        }
        return associations.sortedByDescending { it.lift }
    }
}
