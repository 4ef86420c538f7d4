/*
 * Builds a reorder forecast from the full sales history, putting each product into one of three
 * outcomes: skipped, dead stock with an estimate of the capital tied up in it, or an order line
 * for the horizon. calculate loads transactions, line items, category names, margins and manual
 * overrides through ForecastServices, then joins items to their transactions by id to get sale
 * days. For each product it works out a quantity-weighted price, a wholesale cost, interval
 * statistics, a regularity class and a daily demand rate. These values feed either the dead-stock
 * branch or the order branch. Overrides are keyed by the trimmed, lowercased item name and can
 * replace stock, order quantity, unit cost or status. Sorted lists and totals form one
 * ReorderForecast.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.domain.analytics.CustomerProductPurchaseRecord
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException

/**
 * All inputs are read-only vals, so calculate can be run again on the same instance; todayEpochDay
 * only pushes the history end forward, and horizonDays scales daily demand into order quantities.
 */
internal class ReorderForecastCalculation(
    private val services: ReportGenerator,
    private val productOverrides: Map<String, ProductOverride>?,
    private val todayEpochDay: Long,
    private val businessType: BusinessType,
    private val horizonDays: Int
) {

    suspend fun calculate(): ReorderForecast {
        // 1. Load all transactions and line items
        val allTransactions = services.categorizer.itemDao.getAllTransactions()
        val allItems = services.categorizer.itemDao.getAllTransactionItems()
        val categoryNames = services.categorizer.getCategoryNames()

        // Category margins; empty when they cannot be loaded
        val categoryMargins = try {
            // If margins cannot be loaded, every category falls back to a margin of 0.3 further
            // down.
            services.categorizer.getCategoryMargins()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyMap<Long, Double>()
        }

        // Load product overrides if not provided directly
        val overrides = productOverrides ?: try {
            // An explicitly passed map wins, even when it is empty; the source is asked only when
            // productOverrides is null, and a missing source or a failing load leaves no
            // overrides.
            services.overrideSource?.loadAll() as Map<String, ProductOverride>?
        } catch (_: Exception) {
            null
        } ?: emptyMap()

        // 2. Map transaction items with timestamps
        val txMap = allTransactions.associateBy { it.id }
        // Zero and negative quantities are dropped here, so they never reach prices, demand, sale
        // days or the analyzer.
        val positiveItems = allItems.filter { it.quantity > 0 }

        // Purchase records for the recurring purchase analyzer
        val purchaseRecords = positiveItems.mapNotNull { item ->
            val tx = txMap[item.transactionId] ?: return@mapNotNull null
            CustomerProductPurchaseRecord(
                tx.customerId,
                item.productId,
                item.rawItemName,
                item.assignedCategoryId,
                tx.timestampEpochDay
            )
        }

        // Example: with sales on days 100..140 and today 150, maxDate is 150 and minDate is 100,
        // so totalDays is 51; a history shorter than 14 days still counts as 14.
        val maxDate = maxOf(todayEpochDay, allTransactions.maxOfOrNull { it.timestampEpochDay } ?: todayEpochDay)
        val minDate = allTransactions.minOfOrNull { it.timestampEpochDay } ?: (maxDate - 30)
        val totalDays = maxOf(14.0, (maxDate - minDate + 1).toDouble())

        // 3. Run analyzers block to determine standard purchase patterns
        val patterns = services.analyzer.analyzePurchasePatterns(
            purchaseRecords,
            maxDate,
            businessType
        )

        // 4. Group purchase items by product to compute metrics
        val grouped = positiveItems.groupBy { it.productId }

        val orderList = mutableListOf<PurchaseOrderItem>()
        val deadStockList = mutableListOf<DeadStockItem>()
        // Analyzer patterns are only consulted for products with fewer than two distinct sale
        // days.
        val patternsMap = patterns.groupBy { it.productId }
        var totalAnnualRevenue = 0.0
        var skippedServicesCount = 0
        var introducedByAuditorCount = 0

        for ((productId, productItems) in grouped) {
            val catId = productItems.first().assignedCategoryId
            val categoryName = categoryNames[catId] ?: "Общая категория"
            val itemName = productItems.first().rawItemName
            
            // Folding ё to е lets the substring checks below match both spellings.
            val catNameLower = categoryName.lowercase().replace('ё', 'е')

            // a. Services and work are not purchased, so they are left out
            val isServiceCategory = catNameLower.contains("услуг") || catNameLower.contains("работ") || catNameLower.contains("сервис") ||
                    Pattern.compile("\\bсто\\b").matcher(catNameLower).find()
            // Service products and names known to the keyword matcher are dropped before any
            // counting, so they add nothing to revenue or to the counters.
            if (isServiceCategory || services.keywordMatcher.hasServiceWord(itemName)) {
                continue
            }

            // b. Average unit price weighted by quantity
            val totalQuantity = productItems.sumOf { it.quantity }
            // Example: 2 units at 100 and 3 units at 200 give (200 + 600) / 5 = 160.
            val averageUnitPrice = if (totalQuantity > 0.0) {
                productItems.sumOf { it.unitPrice * it.quantity } / totalQuantity
            } else {
                productItems.map { it.unitPrice }.average().takeIf { !it.isNaN() } ?: 100.0
            }
            
            // Revenue over the whole history, base for the frozen capital share
            val productTotalSales = totalQuantity * averageUnitPrice
            // Revenue is added before the status checks, so products later skipped as
            // OUT_OF_STOCK_IGNORED still count in the frozen-share denominator.
            totalAnnualRevenue += productTotalSales

            // Margin is clamped to 0..0.85, so a derived wholesale cost is always at least 15% of
            // the retail price; 0.3 becomes 30 in the percent field.
            val catMargin = (categoryMargins[catId] ?: 0.3).coerceIn(0.0, 0.85)
            val categoryMarginPercent = (catMargin * 100.0).roundToInt()

            // Products with any manual override setting
            val isOverriddenLocal = overrides[itemName.trim().lowercase()] != null && run {
                val rule = overrides[itemName.trim().lowercase()]!!
                rule.stock != null || rule.order != null || rule.cost != null || rule.status != StockStatus.AUTO
            }

            val override = overrides[itemName.trim().lowercase()]

            if (isOverriddenLocal) {
                introducedByAuditorCount++
            }
            // These products are counted as skipped and leave the loop, so they appear in neither
            // list.
            if (override?.status == StockStatus.OUT_OF_STOCK_IGNORED) {
                skippedServicesCount++
                continue
            }

            // c. Wholesale unit cost: manual value if set, otherwise derived from the category margin
            val unitCostOverride = override?.cost?.takeIf { it >= 0.0 }
            // Example: margin 0.3 and price 160 give 0.7 × 160 = 112; an override of zero or more
            // replaces it.
            val wholesaleCostPerUnit = unitCostOverride ?: ((1.0 - catMargin) * averageUnitPrice)

            // e. Aggregate historical sell timestamps to calculate days elapsed since last order
            val itemTimestamps = productItems.mapNotNull { txMap[it.transactionId]?.timestampEpochDay }.distinct().sorted()
            
            // Example: days 10, 17, 24, 38 give intervals 7, 7, 14, mean 9.33, sample deviation
            // 4.04 and CoV about 43%.
            val (avgIntervalDays, covPercent) = if (itemTimestamps.size >= 2) {
                val intervals = (0 until itemTimestamps.size - 1).map { (itemTimestamps[it + 1] - itemTimestamps[it]).toDouble() }
                var mean = intervals.average()
                if (mean < 1.0) mean = 1.0
                var stddev = if (intervals.size > 1) {
                    sqrt(intervals.sumOf { (it - mean) * (it - mean) } / (intervals.size - 1))
                } else {
                    // With exactly one interval the deviation is taken as half the mean, which
                    // gives a CoV of 50.
                    mean * 0.5
                }
                val cov = (stddev / mean) * 100.0
                Pair(mean, cov)
            } else {
                // With no interval history, the analyzer's mean interval (or the business type's
                // default cycle) and its CoV (or 65) are used.
                val statsMatched = patternsMap[productId]
                val mean = statsMatched?.map { it.meanIntervalDays }?.average()?.takeIf { !it.isNaN() }?.takeIf { it > 0.0 }
                    ?: businessType.defaultCycleDays.toDouble()
                val cov = statsMatched?.map { it.variationCoefficientCv }?.average()?.takeIf { !it.isNaN() } ?: 65.0
                Pair(mean, cov)
            }

            // f. Regularity and demand parameters
            // f.1 Tier regularity classification
            val productRegularityClass = when {
                // Fewer than four distinct sale days always gives R3, whatever the CoV.
                itemTimestamps.size < 4 -> RegularityClass.R3_SPONTANEOUS
                covPercent <= 22.0 -> RegularityClass.R1_STRICT
                covPercent <= 48.0 -> RegularityClass.R2_PERIODIC
                else -> RegularityClass.R3_SPONTANEOUS
            }

            // f.2 Days since last sale calculation
            val lastSaleDay = itemTimestamps.lastOrNull() ?: maxDate
            val daysSinceLastSale = maxOf(0L, maxDate - lastSaleDay).toInt()

            // f.3 Products first sold within a week of the history start count from the history start
            val thresholdColdStart = minDate + 7L
            val validPeriodDays = if (itemTimestamps.isEmpty()) totalDays
            else {
                val first = itemTimestamps.first()
                // Example: with minDate 100, a first sale on day 105 counts from 100, while one on
                // day 120 counts from 120; the period is never shorter than 7 days.
                val lifecycleStartDay = if (first > thresholdColdStart) first else minDate
                maxOf(7.0, (maxDate - lifecycleStartDay + 1).toDouble())
            }

            // f.4 Long gaps in sales are taken out of the period
            val adjustedPeriodDays = if (itemTimestamps.size < 3) {
                validPeriodDays
            } else {
                // Example: days 0, 7, 14, 60 give intervals 7, 7, 46; the median is 7, the limit
                // max(7, 21) = 21, so 46 − 7 = 39 days are taken off the period.
                val sorted = itemTimestamps.sorted()
                val intervalReks = (0 until sorted.size - 1).map { (sorted[it + 1] - sorted[it]).toDouble() }
                val sortedReks = intervalReks.sorted()
                val medianInt = sortedReks[sortedReks.size / 2].coerceAtLeast(1.0)
                val limit = maxOf(7.0, 3.0 * medianInt)
                val missedSubtractor = intervalReks.filter { it > limit }.sumOf { it - medianInt }
                maxOf(7.0, validPeriodDays - missedSubtractor)
            }
            // Demand is spread only over active days, so a long pause does not dilute the daily
            // rate.
            val avgDailyDemandForProduct = totalQuantity / adjustedPeriodDays

            // f.5 Dead stock classification (any class)
            val maxZeroSellDays = maxOf(14, (avgIntervalDays * 2.5).toInt())
            val isTrueDeadStock = daysSinceLastSale > 21 || (itemTimestamps.size >= 2 && daysSinceLastSale > maxZeroSellDays)

            val isIgnored = override?.status == StockStatus.FORCE_PURCHASE_PLAN
            val isAlwaysDead = override?.status == StockStatus.FORCE_DEAD_STOCK

            // f.6 Dead stock unless the status decides otherwise; a stock known to be zero is not dead stock
            if ((isAlwaysDead || (isTrueDeadStock && override?.stock.let { it == null || it > 0 })) && !isIgnored) {
                // h. Frozen capital: quantity on hand multiplied by the wholesale unit cost (no ordering recommended)
                val configuredStock = override?.stock?.takeIf { it >= 0 }
                // Example: demand 0.5 per day gives ceil(7) = 7 units over 14 days; a configured
                // stock is used as is, otherwise at least 1 unit.
                val lowStockThresh = configuredStock ?: ceil(avgDailyDemandForProduct * 14).toInt().coerceAtLeast(1)
                val frozenAmount = lowStockThresh * wholesaleCostPerUnit
                
                // i. Prompt explaining cause
                val lowerSearch = "${categoryName} ${itemName}".lowercase()
                // Matched against category and item name together; the perishable message takes
                // priority over the stock-based ones.
                val perishables = listOf("молоч", "кефир", "молок", "творог", "сметан", "сыр", "йогурт", "мяс", "колбас", "куриц", "индейк", "рыб", "фарш", "овощ", "фрукт", "клубник", "арбуз", "банан", "яблок", "огурц", "помидор", "выпечк", "хлеб", "батон", "булочк", "торт", "пирож", "букет", "цвет", "растен", "яйц")
                val explanation = if (perishables.any { lowerSearch.contains(it) }) {
                    "⚠️ Скоропортящийся товар ($daysSinceLastSale дн. без продаж): проверьте фактический остаток, срок годности (списание) или причину остановки поставок"
                } else if (configuredStock != null) {
                    "💡 Фактический остаток на складе (" + "$configuredStock шт.): " +
                            "запустите промо-акцию / скидку 20–30% или верните позицию в план закупки"
                } else {
                    "💡 Сверьте фактический остаток на складе; при наличии запаса — промо-акция / скидка 20–30%"
                }

                // The boolean arguments record whether stock and unit cost came from overrides.
                deadStockList.add(
                    DeadStockItem(
                        productId,
                        itemName,
                        categoryName,
                        daysSinceLastSale,
                        avgIntervalDays,
                        lowStockThresh,
                        averageUnitPrice,
                        frozenAmount,
                        explanation,
                        configuredStock != null,
                        wholesaleCostPerUnit,
                        unitCostOverride != null,
                        categoryMarginPercent
                    )
                )
                continue
            }

            // --- Replenishment Purchase Forecasting ---
            // j. Recommended order quantity by regularity class
            val demandForHorizon = horizonDays * avgDailyDemandForProduct
            // Example: demand 0.5 per day over 30 days is 15; R1 orders 15, R2 ceil(18) = 18, R3
            // ceil(16.5) = 17; at least 1 unit is always ordered before stock is applied.
            val (periodNeedQty, hasSafetyBuffer) = when (productRegularityClass) {
                RegularityClass.R1_STRICT -> Pair(maxOf(1, ceil(demandForHorizon).toInt()), false)
                // Extra 20% buffer percentage
                RegularityClass.R2_PERIODIC -> Pair(maxOf(1, ceil(demandForHorizon * 1.2).toInt()), true)
                // Extra 10% safety coverage
                RegularityClass.R3_SPONTANEOUS -> Pair(maxOf(1, ceil(demandForHorizon * 1.1).toInt()), true)
            }
            var rawQty = periodNeedQty

            // k. Apply current stock deduction override if set
            val configuredCurrentStock = override?.stock?.takeIf { it >= 0 }

            if (configuredCurrentStock != null) {
                // Known stock is subtracted but never below zero, so 18 needed with 20 in stock
                // orders 0.
                rawQty = maxOf(0, rawQty - configuredCurrentStock)
            }
            
            // l. Override final quantity if set manually
            val finalOverriddenQty = override?.order?.takeIf { it >= 0 }

            if (finalOverriddenQty != null) {
                // A manual quantity replaces the computed one after the stock deduction, so stock
                // has no effect on it.
                rawQty = finalOverriddenQty
            }

            // Retail cost uses the weighted average price, while the wholesale cost uses the
            // manual or margin-derived unit cost.
            val finalOrderCost = rawQty * averageUnitPrice
            val finalWholesaleCost = rawQty * wholesaleCostPerUnit

            val item = PurchaseOrderItem(
                productId,
                itemName,
                categoryName,
                avgDailyDemandForProduct,
                rawQty,
                averageUnitPrice,
                finalOrderCost,
                productRegularityClass,
                covPercent,
                hasSafetyBuffer,
                finalWholesaleCost,
                periodNeedQty,
                configuredCurrentStock,
                wholesaleCostPerUnit,
                unitCostOverride != null,
                finalOverriddenQty != null,
                categoryMarginPercent
            )
            orderList.add(item)
        }

        // 5. Build unified output structures with sorting directives applied
        val groupedOrders = orderList
            .groupBy { it.categoryName }
            .entries.sortedBy { (cat, _) -> cat }
            .associate { (cat, items) -> cat to items.sortedByDescending { it.estimatedOrderCost } }

        val totalOrderCost = orderList.sumOf { it.estimatedOrderCost }
        val totalOrderCostWholesale = orderList.sumOf { it.estimatedWholesaleCost }
        val totalOrderQuantity = orderList.sumOf { it.recommendedOrderQty }
        val totalFrozenCapital = deadStockList.sumOf { it.frozenCapitalAmount }
        // Example: 5,000 frozen against 200,000 of historical revenue gives 2.5%; with no revenue
        // the share is 0.
        val frozenShare = if (totalAnnualRevenue > 0.0) (totalFrozenCapital / totalAnnualRevenue) * 100.0 else 0.0

        return ReorderForecast(
            horizonDays = horizonDays,
            totalOrderCostTenge = totalOrderCost,
            totalOrderItemsQuantity = totalOrderQuantity,
            purchaseOrdersByCategory = groupedOrders,
            deadStocks = deadStockList.sortedByDescending { it.frozenCapitalAmount },
            totalFrozenCapitalTenge = totalFrozenCapital,
            frozenCapitalSharePercent = frozenShare,
            totalWholesaleOrderCostTenge = totalOrderCostWholesale,
            skippedServicesCount = skippedServicesCount,
            introducedByAuditorCount = introducedByAuditorCount
        )
    }
}
