/*
 * Imports point-of-sale receipt lines into the database, turning each receipt into a transaction,
 * its line items and an updated customer record. Lines are grouped into receipts, receipts already
 * stored are dropped by a signature also saved as the transaction's sourceFormat, and unless told
 * otherwise the count is trimmed to the remaining capacity. Each batch of 1000 receipts writes
 * customers, then transactions, then items, since items need the returned transaction ids. A final
 * pass recomputes every customer's recency and segment from all stored transactions, measured
 * against one shared reference date.
 */
package app.core

import com.example.rfmanalytics.data.Customer
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.ProductEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The repositories are supplied by the caller; businessType is volatile, so a change made on
 * another thread is seen by the segment labels of the next import.
 */
class TransactionCategorizer(
    val categoryStore: AppDatabase2,
    val ruleDao: CategoryDao,
    val itemDao: TransactionRepository,
    val keywordMatcher: ItemCategorizer,
    val keywordIndex: KeywordMatcher,
    val categoryProvider: DefaultDataSeeder,
    val settingsStore: SettingsStore,
    val batchRepository: Preferences,
    @Volatile var businessType: BusinessType,
    @Volatile var excludedKeywords: Set<String>
) {
    /**
     * Returns ImportResult when every new receipt was stored, or ImportPartialResult carrying the
     * full input receipt count when the capacity cut dropped some.
     */
    suspend fun importSales(lines: List<SalesLine>, useAllReceipts: Boolean): Any {
        val rules = ruleDao.getAllRules()
        val currentDateEpoch = LocalDate.now().toEpochDay()
        val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val productsCache = itemDao.getAllProducts().associateBy { it.rawFiscalName }.toMutableMap()
        val customerCache = itemDao.getAllCustomers().associateBy { it.id }.toMutableMap()
        val categoryCache = mutableMapOf<String, CategoryMatch>()

        val existingTransactions = itemDao.getAllTransactions()
        
        val existingFiscalKeys = existingTransactions.map { it.sourceFormat }.toMutableSet()

        // A receipt is the set of lines sharing customer code, receipt number and date, so equal
        // receipt numbers on different days stay apart.
        val grouped = lines.groupBy { "${it.customerCode}_${it.receiptNumber}_${it.date}" }
        val allInputReceiptCount = grouped.size

        // Capacity is 3000 minus stored transactions, floored at 0; with 3200 stored it is 0.
        val remainingCapacity = Math.max(0, 3000 - existingTransactions.size)

        // Set.add returns false for a key already present, so this drops receipts stored earlier
        // and repeats inside the same input in one step.
        val filteredGroups = grouped.entries.filter { (key, items) ->
            val totalSum = items.sumOf { it.quantity * it.price }
            val uniquePart = Math.round(totalSum * 100.0).toString()
            existingFiscalKeys.add("1C_ROZNITSA_CSV:$key:$uniquePart")
        }

        val groupsToImport = if (useAllReceipts) {
            filteredGroups
        } else {
            filteredGroups.take(remainingCapacity)
        }
        val insertedReceiptCount = groupsToImport.size

        // Reference date: latest known purchase; recent data (or none) is anchored to today
        val maxExistingDate = existingTransactions.maxByOrNull { it.timestampEpochDay }?.timestampEpochDay ?: Long.MIN_VALUE
        // Long.MIN_VALUE marks "no date" here, so an empty set of receipts does not move the
        // reference date.
        val maxLineDate = groupsToImport.maxOfOrNull { (_, items) -> parseDate(items.first().date, Long.MIN_VALUE, dateFormatter) } ?: Long.MIN_VALUE
        var maxDate = Math.max(maxExistingDate, maxLineDate)
        // With today at epoch day 20000, a latest purchase of 19950 (50 days back) is lifted to
        // 20000, while one at 19800 (200 days back) stays, so an old data set is measured against
        // its own last day.
        if (maxDate == Long.MIN_VALUE || currentDateEpoch - maxDate <= 90) {
            if (maxDate == Long.MIN_VALUE) maxDate = currentDateEpoch
            maxDate = Math.max(currentDateEpoch, maxDate)
        }

        var newCustomerCount = 0
        var batchCount = 0

        // transactionIds is matched to groupBatch by position below, so transactionsToUpsert must
        // receive exactly one entry per group in the same order.
        groupsToImport.chunked(1000).forEach { groupBatch ->
            batchCount++
            val batchCustomerMap = mutableMapOf<Long, Customer>()
            val customersToUpsert = mutableListOf<Customer>()
            val transactionsToUpsert = mutableListOf<TransactionEntity>()
            val itemsToInsert = mutableListOf<TransactionItemEntity>()

            groupBatch.forEach { (key, items) ->
                val firstItem = items.first()
                val phoneRaw = firstItem.customerCode.trim()
                val gosti = phoneRaw.lowercase()
                val parsedNumber = gosti.toLongOrNull()
                // The code is lowercased before comparison; a zero or negative number, an empty
                // code or any of these placeholder labels puts the receipt on the shared anonymous
                // customer.
                val isAnonymous = (parsedNumber != null && parsedNumber <= 0L) || gosti.isEmpty() || gosti == "cust_unknown" ||
                                  gosti == "unknown" || gosti == "-" || gosti == "null" || gosti == "none" ||
                                  gosti == "гость" || gosti.contains("аноним") ||
                                  gosti == "неизвестный" || gosti == "розница" || gosti == "розничный покупатель" ||
                                  gosti == "покупатель без карты" || gosti == "клиент без карты" || gosti == "без карты" ||
                                  gosti == "клиент эвотор" || gosti == "клиент мойсклад" || gosti == "клиент контур" ||
                                  gosti == "покупатель контур" || gosti == "клиент т-банк / aqsi" ||
                                  gosti == "клиент т-банк" || gosti == "клиент aqsi" ||
                                  gosti == "клиент офд (54-фз)" || gosti == "клиент офд"

                val customerId = if (isAnonymous) {
                    -1L
                } else {
                    val numericVal = phoneRaw.toLongOrNull()
                    // Codes that are numbers from 1 to 99,999,999 are used as the id directly; any
                    // other code, including larger numbers, is hashed.
                    if (numericVal != null && numericVal in 1L..99_999_999L) {
                        numericVal
                    } else {
                        // Stable id derived from the first 8 bytes of the SHA-256 of the customer code
                        val hashInput = phoneRaw.uppercase(Locale.ROOT)
                        val bytes = java.security.MessageDigest.getInstance("SHA-256").digest(hashInput.toByteArray())
                        val hashLong = ((bytes[0].toLong() and 0xFF) shl 56) or
                                      ((bytes[1].toLong() and 0xFF) shl 48) or
                                      ((bytes[2].toLong() and 0xFF) shl 40) or
                                      ((bytes[3].toLong() and 0xFF) shl 32) or
                                      ((bytes[4].toLong() and 0xFF) shl 24) or
                                      ((bytes[5].toLong() and 0xFF) shl 16) or
                                      ((bytes[6].toLong() and 0xFF) shl 8) or
                                      (bytes[7].toLong() and 0xFF)
                        // Clearing the sign bit and taking the remainder gives 0..899,999,998, so
                        // hashed ids fall in 100,000,000..999,999,998 and never collide with
                        // direct numeric ids.
                        val positiveHash = hashLong and Long.MAX_VALUE
                        (positiveHash % 899_999_999L) + 100_000_000L
                    }
                }
                val timestampEpoch = parseDate(firstItem.date, currentDateEpoch, dateFormatter)

                var receiptTotal = 0.0
                items.forEach { item -> receiptTotal += item.quantity * item.price }

                // customerCache is updated with every parsed customer as well, so a customer seen
                // in an earlier batch keeps accumulating purchases and revenue.
                val currentCust = batchCustomerMap[customerId] ?: customerCache[customerId]
                // Days between the reference date and this receipt, floored at 0 so a receipt
                // dated after the reference date counts as day 0.
                val rfmRec = (maxDate - timestampEpoch).toInt().coerceAtLeast(0)
                
                // All anonymous receipts add to the single id -1 record, whose recency is fixed at
                // 9999 and which the final pass skips.
                val parsedCustomer = if (isAnonymous) {
                    Customer(
                        id = -1L,
                        name = "Анонимные покупатели (без карты)",
                        lastPurchaseDays = 9999,
                        purchases = (currentCust?.purchases ?: 0) + 1,
                        revenue = (currentCust?.revenue ?: 0.0) + receiptTotal,
                        segment = "Анонимные"
                    )
                } else if (currentCust == null) {
                    newCustomerCount++
                    val purchases = 1
                    val revenue = receiptTotal
                    val segment = segmentLabel(rfmRec, purchases, revenue, businessType)
                    Customer(customerId, CustomerNames.displayName(phoneRaw, customerId), rfmRec, purchases, revenue, segment)
                } else {
                    // The smaller day count wins, so an older receipt imported later does not make
                    // the customer look less recent.
                    val recency = Math.min(currentCust.lastPurchaseDays, rfmRec)
                    val purchases = currentCust.purchases + 1
                    val revenue = currentCust.revenue + receiptTotal
                    // A name containing the placeholder "Покупатель #" is regenerated from the
                    // code; any other name is kept.
                    val name = if (currentCust.name.contains("Покупатель #")) CustomerNames.displayName(phoneRaw, customerId) else currentCust.name
                    val segment = segmentLabel(recency, purchases, revenue, businessType)
                    currentCust.copy(name = name, lastPurchaseDays = recency, purchases = purchases, revenue = revenue, segment = segment)
                }

                batchCustomerMap[customerId] = parsedCustomer
                customerCache[customerId] = parsedCustomer

                val totalCents = Math.round(receiptTotal * 100.0)
                // Same format as the keys built during filtering, so importing the same file again
                // finds these receipts already present.
                val fiscalSignature = "1C_ROZNITSA_CSV:$key:$totalCents"
                
                transactionsToUpsert.add(TransactionEntity(
                    customerId = customerId,
                    timestampEpochDay = timestampEpoch,
                    totalAmount = receiptTotal,
                    discountAmount = 0.0,
                    sourceFormat = fiscalSignature
                ))
            }

            customersToUpsert.addAll(batchCustomerMap.values.toList())
            itemDao.insertCustomers(customersToUpsert)
            val transactionIds = itemDao.insertTransactions(transactionsToUpsert)

            // Receipt lines: resolve the category per product name, create missing products, then store the items
            groupBatch.forEachIndexed { index, (_, items) ->
                val transactionId = transactionIds.getOrElse(index) { 1L }
                items.forEach { line ->
                    val match = categoryCache.getOrPut(line.productName) { keywordMatcher.categorize(line.productName, rules) }
                    // Products are looked up by raw name; a new one is stored with the matched
                    // category and cached with the id returned by insertProduct.
                    val product = productsCache[line.productName] ?: run {
                        val newProduct = ProductEntity(0L, null, line.productName, line.productName, match.categoryId)
                        newProduct.copy(id = itemDao.insertProduct(newProduct)).also { productsCache[line.productName] = it }
                    }
                    // A category already saved on the product takes precedence over the keyword
                    // match; with no category at all the confidence is 0.
                    val categoryId = product.categoryId ?: match.categoryId
                    val confidence = if (categoryId == null) 0.0 else match.confidence
                    itemsToInsert.add(TransactionItemEntity(0L, transactionId, product.id, line.productName, line.quantity, line.price, categoryId, confidence))
                }
            }
            itemDao.insertTransactionItems(itemsToInsert)
        }

        if (groupsToImport.isNotEmpty()) {
            // Recency is rebuilt from every stored transaction, not only the imported ones, taking
            // each customer's latest day.
            val allCustomerLastDays = itemDao.getAllTransactions().asSequence()
                .filter { it.customerId != -1L }
                .groupBy { it.customerId }
                .mapValues { it.value.maxByOrNull { tx -> tx.timestampEpochDay }?.timestampEpochDay ?: 0L }

            val customersList = itemDao.getAllCustomers()
            val finalCustomersToUpsert = mutableListOf<Customer>()
            for (customer in customersList) {
                val lastPurchaseDate = allCustomerLastDays[customer.id]
                if (lastPurchaseDate != null) {
                    // With reference date 20000 and a last purchase at 19990, the customer gets 10
                    // days and a segment recomputed with its stored purchases and revenue.
                    val lastPurchaseDays = (maxDate - lastPurchaseDate).coerceAtLeast(0L).toInt()
                    val segment = segmentLabel(lastPurchaseDays, customer.purchases, customer.revenue, businessType)
                    finalCustomersToUpsert.add(customer.copy(lastPurchaseDays = lastPurchaseDays, segment = segment))
                }
            }
            itemDao.insertCustomers(finalCustomersToUpsert)
        }

        // Without useAllReceipts, more new receipts than capacity means some were cut, so the
        // partial result is returned.
        return if (useAllReceipts || filteredGroups.size <= remainingCapacity) {
            ImportResult(insertedReceiptCount, newCustomerCount, 0)
        } else {
            ImportPartialResult(insertedReceiptCount, allInputReceiptCount, newCustomerCount, 0)
        }
    }

}
