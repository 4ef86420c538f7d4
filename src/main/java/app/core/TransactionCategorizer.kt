/*
 * Resolves a product name to a category, creating the category when needed, and replaces the
 * user-defined keyword rules that point at it before reassigning matching records. The companion
 * object holds two stateless helpers: one maps recency, frequency and monetary values to one of
 * nine segment labels, and one turns loosely formatted date strings into epoch days. Every suspend
 * path starts with ensureLoaded, so the volatile settings fields are read only after loading.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.example.rfmanalytics.data.Customer
import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity
import com.example.rfmanalytics.data.entities.ProductEntity
import com.example.rfmanalytics.data.entities.TransactionEntity
import com.example.rfmanalytics.data.entities.TransactionItemEntity
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class TransactionCategorizer(
    val customerDao: CustomerDao,
    val ruleDao: CategoryDao,
    val itemDao: TransactionDao,
    analyticsDao: AnalyticsDao,
    val keywordMatcher: ItemCategorizer,
    val keywordIndex: ReceiptImporter,
    recurringPurchaseAnalyzer: RecurringPurchaseAnalyzer,
    val seeder: DefaultDataSeeder,
    val categoryRepository: CategoryRepository,
    val batchRepository: SyncedBatchDao
) {

    // JMM гарантирует видимость только при volatile или happens-before.
    @Volatile private var businessType: BusinessType = BusinessType.GROCERY
    @Volatile private var excludedKeywords: Set<String> = emptySet()

    /**
     * Keeps only the category id and drops the reassignment count that categorizeWithRules also
     * returns.
     */
    suspend fun categorize(text: String, amount: Double): Long {
        val res = categorizeWithRules(text, amount)

        return res.first
    }

    suspend fun categorizeWithRules(h: String, l: Double): Pair<Long, Int> {
        ensureLoaded()
        val h1 = h.trim()
        // The name match ignores case against every stored category, so differently cased names
        // share one id. Only when nothing matches is a new category inserted, and the id returned
        // by insertCategory is used.
        val m = ruleDao.getAllCategories().find { it.name.equals(h1, ignoreCase = true) }?.id
            ?: ruleDao.insertCategory(CategoryEntity(0L, h1, null, l))

        // Если ключевые слова не выделены — берутся непустые токены нормализованного имени.
        var keywords = keywordMatcher.extractKeywords(h1)
        if (keywords.isEmpty()) {
            keywords = ItemCategorizer.tokenize(ItemCategorizer.normalize(h1)).filter { it.isNotEmpty() }
        }
        val i1 = collectKeywords(keywords)
        // With no usable keywords, the category still exists but its rules are left alone and the
        // count is zero.
        if (i1.isEmpty()) return Pair(m, 0)

        // Для каждого ключевого слова: deleteUserRulesByKeyword(kw), затем insert(kw, вес 2.5).
        removeUserRules(i1, null, ruleDao.getAllRules())
        for (k in i1) {
            ruleDao.deleteUserRulesByKeyword(k)
            ruleDao.insertRule(CategorizationRuleEntity(categoryId = m, keywordToken = k, weight = 2.5, isUserDefined = true))
        }

        val h3 = keywordMatcher.hasServiceWord(h1)
        // The count returned in the pair comes from here, after the new rules are already stored.
        val count = reassignCategory(m, h3, i1)
        return Pair(m, count)
    }

    companion object {
        fun segmentLabel(
            rfmR: Int,
            rfmF: Int,
            rfmM: Double,
            type: BusinessType = BusinessType.GROCERY
        ): String {
            // Smaller rScore means a staler customer: above rfmRiskDays gives 0, from
            // rfmRecentDays up to rfmRiskDays gives 1, below rfmRecentDays gives 2.
            val rScore = if (rfmR > type.rfmRiskDays) 0 else if (rfmR >= type.rfmRecentDays) 1 else 2
            // Heavy spend alone earns the top frequency tier. For example, rfmF = 1 with rfmM =
            // 20000 gives fScore 0, and with a recent rfmR that yields "Чемпионы".
            val fScore = if (rfmF >= 5 || rfmM >= 15000.0) 0 else if (rfmF >= 2) 1 else 2
            return when {
                fScore == 0 && rScore == 0 -> "В зоне риска"
                fScore == 0 && rScore == 1 -> "Постоянные"
                fScore == 0 && rScore == 2 -> "Чемпионы"
                fScore == 1 && rScore == 0 -> "Засыпающие"
                fScore == 1 && rScore == 1 -> "Внимание"
                fScore == 1 && rScore == 2 -> "Перспективные"
                fScore == 2 && rScore == 0 -> "Потерянные"
                fScore == 2 && rScore == 1 -> "Дрейфующие"
                else -> "Новые"
            }
        }


        fun parseDate(s: String, l: Long, formatter: DateTimeFormatter): Long {
            var result = l
            try {
                val s1 = s.trim()
                val d = s1.toDoubleOrNull()
                // Numbers strictly between 1000 and 100000 are read as day offsets, and toLong
                // drops any fractional time of day. Numbers outside that range fall through to the
                // later branches.
                if (d != null && d > 1000 && d < 100000) {
                    // Excel serial date
                    result = LocalDate.of(1899, 12, 30).plusDays(d.toLong()).toEpochDay()
                } else if (s1.contains("T")) {
                    result = LocalDateTime.parse(s1).toLocalDate().toEpochDay()
                } else if (s1.contains(" ")) {
                    // Only the text before the first space is parsed, so a trailing time is
                    // ignored. That part is then routed by separator, like the branches below.
                    val s2 = s1.split(" ").first()
                    if (s2.contains("-")) {
                        result = LocalDate.parse(s2).toEpochDay()
                    } else if (s2.contains(".")) {
                        result = LocalDate.parse(s2, formatter).toEpochDay()
                    } else if (s2.contains("/")) {
                        result = parseSlashDate(s2, result)
                    }
                } else if (s1.contains("-")) {
                    result = LocalDate.parse(s1).toEpochDay()
                } else if (s1.contains(".")) {
                    result = LocalDate.parse(s1, formatter).toEpochDay()
                } else if (s1.contains("/")) {
                    result = parseSlashDate(s1, result)
                } else {
                    // A bare number outside the serial range is taken as an epoch day itself. Any
                    // other text keeps the fallback.
                    result = s1.toLongOrNull() ?: result
                }
            } catch (e: Exception) {
                // Return fallback
            }
            return result
        }

        private fun parseSlashDate(s: String, l: Long): Long {
            var result = l
            try {
                val ints = s.split("/")
                if (ints.size == 3) {
                    val d1 = ints[0].toIntOrNull()
                    val m1 = ints[1].toIntOrNull()
                    val y1 = ints[2].toIntOrNull()
                    if (d1 != null && m1 != null && y1 != null) {
                        // A first field above 31 cannot be a day, so it is read as year-first. The
                        // month is always the middle field, and an impossible day or month throws
                        // and is caught, returning l.
                        val (day, month, year) = if (d1 > 31) Triple(y1, m1, d1) else Triple(d1, m1, y1)
                        result = LocalDate.of(year, month, day).toEpochDay()
                    }
                }
            } catch (e: Exception) { /* Return fallback */ }
            return result
        }
    }

/*
 * Applies a user's manual category choice to one transaction item and spreads it to similar items.
 * It finds or creates the category by name and derives keywords from that name and from the item's
 * raw name. It replaces those keywords' rules with user-override rules, then re-runs keyword
 * prediction over every stored item. Item groups whose category changes or whose confidence
 * improves are rewritten. It returns the total number of rows updated, plus summaries per raw
 * name, sorted from the largest group down.
 */

    /**
     * Marked volatile so that a value written on one thread is seen by calls that run on other
     * threads.
     */

    /**
     * Overwritten on every categorize call with the keyword set of the latest edit.
     */

    suspend fun categorize(itemId: Long, name: String, confidenceScore: Double): CategorizeResult {
        ensureLoaded()
        val trimmedName = name.trim()
        // A blank name returns zero updates and no summaries before anything is written.
        if (trimmedName.isEmpty()) return CategorizeResult(0, emptyList())

        // The match is exact and case-sensitive on the trimmed name. If names are duplicated, the
        // first one returned wins.
        val existingCategory = ruleDao.getAllCategories().firstOrNull {
            it.name == trimmedName
        }

        val categoryId = existingCategory?.id
            ?: ruleDao.insertCategory(CategoryEntity(name = trimmedName, targetMargin = confidenceScore))

        val item = itemDao.getItemById(itemId)

        // When extraction finds nothing, the fallback keeps normalized tokens of three or more
        // characters, so "tea" is kept and "ab" is dropped.
        val baseTokens = keywordMatcher.extractKeywords(trimmedName).ifEmpty {
            val normalized = ItemCategorizer.normalize(trimmedName)
            ItemCategorizer.tokenize(normalized).filter { it.length >= 3 }
        }
        val itemTokens = item?.let { keywordMatcher.extractKeywords(it.rawItemName) }.orEmpty()
        val keywords = collectKeywords(baseTokens + itemTokens)
        excludedKeywords = keywords.toSet()
        val normalizedItem = item?.let { ItemCategorizer.normalize(it.rawItemName) }

        removeUserRules(keywords, normalizedItem, ruleDao.getAllRules())

        // Deleting before each insert leaves a single user rule at weight 2.5 for each keyword.
        keywords.forEach { keyword ->
            ruleDao.deleteUserRulesByKeyword(keyword)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = categoryId,
                    keywordToken = keyword,
                    weight = 2.5,
                    isUserDefined = true
                )
            )
        }

        // If the item is not found, updatedItems is 0. If 4 rows change, updatedCount starts at 3.
        val updatedItems = item?.let {
            itemDao.updateProductCategory(it.productId, categoryId)
            itemDao.updateItemsByRawName(it.rawItemName, categoryId, 1.0)
        } ?: 0
        // The edited item itself is not counted as an additional update
        var updatedCount = (updatedItems - 1).coerceAtLeast(0)

        // The rule for the item's exact normalized name has weight 5.0, double the 2.5 of the
        // keyword rules, so it dominates when predicting that name.
        if (!normalizedItem.isNullOrEmpty()) {
            ruleDao.deleteUserRulesByKeyword(normalizedItem)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = categoryId,
                    keywordToken = normalizedItem,
                    weight = 5.0,
                    isUserDefined = true
                )
            )
        }

        // The rules are read again after the inserts so that the predictions below see the new
        // overrides.
        val refreshedRules = ruleDao.getAllRules()
        val names = getCategoryNames()

        val userRuleKeywords = refreshedRules.asSequence()
            .filter { it.isUserDefined }
            .map { ItemCategorizer.normalize(it.keywordToken) }
            .toSet()
        // For a generic name, the affected set is limited to the item's exact normalized name, so
        // a vague name does not spread by substring.
        val isGeneric = keywordMatcher.isGenericName(trimmedName) ||
                (item != null && keywordMatcher.isGenericName(item.rawItemName))

        val batchItems = itemDao.getAllTransactionItems()

        // Normalized names of items directly affected by the new rules
        val affectedNames = batchItems.asSequence()
            .filter { txItem ->
                val normalizedRaw = ItemCategorizer.normalize(txItem.rawItemName)
                normalizedRaw == normalizedItem ||
                        (!isGeneric && (normalizedRaw in userRuleKeywords ||
                                keywords.any { normalizedRaw.contains(it) }))
            }
            .map { ItemCategorizer.normalize(it.rawItemName) }
            .toSet()

        // This set is wider than affectedNames: every name that equals any user rule keyword is
        // included even when the name is generic, so earlier overrides are applied again.
        val grouped = batchItems.asSequence()
            .filter { txItem ->
                val normalizedRaw = ItemCategorizer.normalize(txItem.rawItemName)
                normalizedRaw == normalizedItem ||
                        normalizedRaw in userRuleKeywords ||
                        normalizedRaw in affectedNames
            }
            .groupBy { it.rawItemName }

        val summaries = mutableListOf<CategorySuggestion>()

        grouped.forEach { (rawName, items) ->
            val normalizedRaw = ItemCategorizer.normalize(rawName)
            val sample = items.first()
            val prediction = keywordMatcher.categorize(rawName, refreshedRules)
            // Names for which the rules predict no category are skipped.
            val predictedCategoryId = prediction.categoryId ?: return@forEach
            // Predictions for the chosen category are capped, so 0.99 becomes 0.96.
            val predictedConfidence = if (predictedCategoryId == categoryId) {
                prediction.confidence.toDouble().coerceAtMost(0.96)
            } else {
                prediction.confidence.toDouble()
            }
            val isAffected = affectedNames.contains(normalizedRaw)

            val assignedCategoryId = sample.assignedCategoryId
            // Only the group's first row is checked, and the decision then applies to every row
            // with that raw name. For example, a sample at 0.7 in the same category with a
            // prediction of 0.9 is rewritten, while a sample at 1.0 is left as it is.
            if (assignedCategoryId == null || assignedCategoryId != predictedCategoryId ||
                sample.confidenceScore < 0.96 && predictedConfidence > sample.confidenceScore
            ) {
                val changed = itemDao.updateItemsByRawName(rawName, predictedCategoryId, predictedConfidence)
                itemDao.updateProductCategoryByRawName(rawName, predictedCategoryId)
                // The count of rows changed for this name is added to the running total.
                updatedCount += changed
                if (isAffected) {
                    val categoryName = names[predictedCategoryId] ?: "Категория #$predictedCategoryId"
                    summaries.add(
                        CategorySuggestion(
                            itemName = rawName,
                            categoryId = predictedCategoryId,
                            categoryName = categoryName,
                            itemCount = changed
                        )
                    )
                }
                return@forEach
            }

            // Affected groups that are unchanged but already in the chosen category are still
            // reported, using their full size.
            if (isAffected && predictedCategoryId == categoryId) {
                val categoryName = names[predictedCategoryId] ?: "Категория #$predictedCategoryId"
                summaries.add(
                    CategorySuggestion(
                        itemName = rawName,
                        categoryId = predictedCategoryId,
                        categoryName = categoryName,
                        itemCount = items.size
                    )
                )
            }
        }

        // When nothing else qualified, the edited item is still reported, with a count of at least
        // 1.
        if (summaries.isEmpty() && item != null) {
            summaries.add(
                CategorySuggestion(
                    itemName = item.rawItemName,
                    categoryId = categoryId,
                    categoryName = names[categoryId] ?: trimmedName,
                    itemCount = updatedItems.coerceAtLeast(1)
                )
            )
        }

        return CategorizeResult(
            categorizedCount = updatedCount,
            suggestions = summaries.sortedWith(compareByDescending { it.itemCount })
        )
    }


/*
 * Expands category keywords into normalized words and stems, and removes user rules that match
 * them or light phrase rules that contain them. It also wipes stored transaction data, loads
 * category names and margins for reports, and builds a demonstration receipts CSV. Text handling
 * goes through textNormalizer, rules and categories through categoryStore, deletions through
 * transactionDao and the optional batchDao. Each receipt line of the CSV is appended by
 * demoGenerator into one shared StringBuilder. The two @Volatile fields carry state that other
 * threads can read.
 */
/**
 * Оркестрирует категоризацию транзакций и отчётность.
 */


    /**
     * The whole set reference is replaced at once; readers see either the old set or the new one.
     */

    /**
     * Нормализует ключевые слова; для однословных добавляет основу слова.
     * Оставляет уникальные токены длиной от 3 символов.
     */
    fun expandKeywords(keywords: List<String>): List<String> =
        keywords.flatMap { keyword ->
            val normalized = ItemCategorizer.normalize(keyword)
            // A phrase containing a space is kept whole and never stemmed, because stemming works
            // on a single token.
            if (normalized.contains(' ')) {
                listOf(normalized)
            } else {
                // For a single word, the stem comes before the full form, and both are kept only
                // when they differ. The later filter drops any result shorter than 3 characters,
                // so a short stem can vanish while the full word stays. distinct then keeps the
                // first occurrence across all keywords.
                val stem = stemToken(normalized)
                if (stem != normalized) listOf(stem, normalized) else listOf(normalized)
            }
        }.filter { it.length >= 3 }.distinct()

    /**
     * Удаляет пользовательские правила по ключевым словам, а также лёгкие
     * пользовательские правила-фразы, покрываемые этими словами.
     */
    suspend fun removeUserRules(
        keywords: List<String>,
        currentKeyword: String?,
        rules: List<CategorizationRuleEntity>,
    ) {
        // Rules whose keyword equals one of the given keywords are deleted first.
        for (keyword in keywords) {
            ruleDao.deleteUserRulesByKeyword(keyword)
        }
        for (rule in rules) {
            // Only user-defined rules lighter than weight 9.0 are candidates; system rules and
            // heavier user rules always survive.
            if (!rule.isUserDefined || rule.weight >= 9.0) continue
            val normalized = ItemCategorizer.normalize(rule.keywordToken)
            // Skipped: empty tokens, the current keyword itself, single-word tokens (the first
            // loop handles exact matches), and phrases in which containsAnyToken finds none of the
            // keywords.
            if (normalized.isEmpty() || normalized == currentKeyword || !normalized.contains(' ') ||
                !containsKeyword(normalized, keywords)
            ) {
                continue
            }
            // Deletion passes the raw keywordToken, not the normalized form used for the checks
            // above.
            ruleDao.deleteUserRulesByKeyword(rule.keywordToken)
        }
    }

    /** Удаляет все транзакции, клиентов, товары и партии загрузок. */
    suspend fun clearAllData() {
        // Transaction items are removed before transactions, then customers and products. Batches
        // are removed only when a batchDao was supplied.
        itemDao.deleteAllTransactionItems()
        itemDao.deleteAllTransactions()
        itemDao.deleteAllCustomers()
        itemDao.deleteAllProducts()
        batchRepository.deleteAllBatches()
    }

    fun stemToken(rawToken: String): String {
        return ItemCategorizer.stemWord(rawToken)
    }

    // --- Отчёты ---

    /** Загружает имена всех категорий по их id. */
    suspend fun getCategoryNames(): Map<Long, String> {
        // If two categories share an id, associate keeps the last one.
        return ruleDao.getAllCategories().associate { it.id to it.name }
    }

    /** Загружает целевой процент маржи для каждой категории. */
    suspend fun getCategoryMargins(): Map<Long, Double> {
        // As with names, the last category wins on a duplicate id.
        return ruleDao.getAllCategories().associate { it.id to it.targetMargin }
    }

    /** Генерирует демонстрационный CSV с чеками. */
    fun buildReportCsv(): String {
        val today = LocalDate.now()
        val dateTimeFmt = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        val timestamp = System.currentTimeMillis()
        // The seed is whole seconds modulo 100000, so it lies in 0..99999. For example,
        // 1_700_000_123_456 ms gives 1_700_000_123 s, which yields 123, so the first receipt is
        // number 124.
        val receiptSeed = ((timestamp / 1000) % 100000).toInt()

        val products = listOf(
            CategoryEntry("МОЛОКО БЗМЖ 3.2% 930МЛ", 85.0, 1.0),
            CategoryEntry("ХЛЕБ БЕЛЫЙ НАРЕЗНОЙ 400Г", 45.0, 1.0),
            CategoryEntry("КЕФИР БЗМЖ 2.5% 900Г", 75.0, 1.0),
            CategoryEntry("СЫР ТВОР. АЛЬМЕТТЕ 150Г", 160.0, 1.0),
            CategoryEntry("КОФЕ ЗЕРНОВОЙ АРАБИКА 250Г", 450.0, 1.0),
            CategoryEntry("НАП. ОВСЯН. НЕМОЛОКО 1Л", 130.0, 1.0),
            CategoryEntry("ГЕЛЬ ДЛЯ СТИРКИ 1.5Л", 380.0, 1.0),
            CategoryEntry("ПАКЕТ МАЙКА ПНД Б/УП", 10.0, 1.0),
            CategoryEntry("КРУПА ГРЕЧНЕВАЯ 900Г", 90.0, 1.0),
            CategoryEntry("ТВОРОГ БЗМЖ 5% 200Г", 110.0, 2.0),
            CategoryEntry("ПЕЛЬМЕНИ СИБИРСКИЕ 800Г", 340.0, 1.0),
            CategoryEntry("ШОК. АЛЕНКА МОЛ. 100Г", 95.0, 2.0),
            CategoryEntry("МЫЛО ЖИДК. ДЕТСКОЕ 300МЛ", 120.0, 1.0),
            CategoryEntry("ФИЛЕ ИНДЕЙКИ ОХЛ. 500Г", 290.0, 1.0),
            CategoryEntry("ЯБЛОКИ СЕЗОННЫЕ ВЕС", 110.0, 1.5),
            CategoryEntry("ВОДА АКВА МИНЕРАЛЕ 1Л", 65.0, 2.0),
            CategoryEntry("СР-ВО Д/МЫТЬЯ ПОСУДЫ 450МЛ", 140.0, 1.0),
            CategoryEntry("КОЛБАСА ДОКТОРСКАЯ 400Г", 320.0, 1.0),
            CategoryEntry("СОК ЯБЛОЧНЫЙ 1Л", 125.0, 1.0),
            CategoryEntry("ЧАЙ ЧЕРНЫЙ ЛИСТОВОЙ 100Г", 180.0, 1.0),
        )

        val sb = StringBuilder()
        // The semicolon-separated header fixes the column order that every appended line must
        // follow.
        sb.appendLine("Чек_Номер;Дата;Клиент_ID;Наименование;Количество;Цена;Сумма")

        // All lines passed with the same receiptNo form one receipt, and the number advances once
        // per visit.
        var receiptNo = receiptSeed + 1

        // Клиенты 1–4: молоко, хлеб и пакет
        for (customer in 1 until 5) {
            // 4 customers times 6 visits, 3 hours apart, gives 24 receipts of milk, bread and a
            // bag.
            for (hours in listOf(0L, 3L, 6L, 9L, 12L, 15L)) {
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[0])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[1])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[7])
                receiptNo++
            }
        }

        // Клиенты 5–8: кофе, творог и шоколад
        for (customer in 5 until 9) {
            // Starts are staggered by 3 hours: customer 5 at 12h and customer 8 at 21h. With
            // visits every 4 hours, customer 8's last visit is at 37h.
            val startHours = (customer - 5) * 3L + 12L
            for (visit in 0 until 5) {
                val hours = visit * 4L + startHours
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[4])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[9])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[11])
                receiptNo++
            }
        }

        // Клиенты 9–13: кефир, крупа и колбаса
        for (customer in 9 until 14) {
            // 5 customers times 5 visits gives 25 receipts at the same hour offsets.
            for (hours in listOf(1L, 5L, 14L, 18L, 28L)) {
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[2])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[8])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[17])
                receiptNo++
            }
        }

        val extraProducts = listOf(
            CategoryEntry("БАТОНЧИК ПРОТЕИНОВЫЙ ФИСТАШКА 50Г", 145.0, 1.0),
            CategoryEntry("ХУМУС КЛАССИЧЕСКИЙ С КЕДРОВЫМ ОРЕХОМ 200Г", 210.0, 1.0),
            CategoryEntry("КОМБУЧА ИМБИРЬ-ЛИМОН 330МЛ", 165.0, 1.0),
            CategoryEntry("МАСЛО ТОПЛЕНОЕ ФЕРМЕРСКОЕ 250Г", 310.0, 1.0),
            CategoryEntry("ДЕСЕРТ ВАНИЛЬНЫЙ БЗМЖ 120Г", 95.0, 1.0),
        )

        // Клиенты 14–18: гель, яблоки и чередующийся дополнительный товар
        for (customer in 14 until 19) {
            for (hours in listOf(1L, 3L, 38L)) {
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[6])
                ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[14])
                ReceiptImporter.appendCsvRow(
                    today, dateTimeFmt, sb, receiptNo, hours, customer.toString(),
                    extraProducts[(customer - 14 + hours.toInt()) % extraProducts.size]
                )
                receiptNo++
            }
        }

        // Разовые покупки
        ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo, 4L, "19", products[3])
        // One-off receipts use receiptNo through receiptNo + 5 without advancing it. Customer 22
        // gets two receipts, and customer 1 gets one more purchase at 40h.
        ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo + 1, 28L, "20", products[10])
        ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo + 2, 68L, "21", products[12])
        ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo + 3, 65L, "22", products[13])
        ReceiptImporter.appendCsvRow(today, dateTimeFmt, sb, receiptNo + 4, 72L, "22", products[15])
        ReceiptImporter.appendCsvRow(
            today, dateTimeFmt, sb, receiptNo + 5, 40L, "1",
            CategoryEntry("СИРОП КОКОСОВЫЙ БАРИСТА 700МЛ", 590.0, 1.0)
        )

        // The header has no indent, so trimIndent strips no indentation; it only removes a final
        // blank line if the text ends with a line break.
        return sb.toString().trimIndent()
    }

/*
 * Reads sales check rows from a file picked through a content URI and tests whether item names
 * match keywords. importChecksFromUri picks Excel or text parsing from the file name, decodes text
 * as UTF-8 or windows-1251, rejects a file with no rows and passes the rows with peopleFound to
 * importSales. isKnownItem relies on the product-name extractor and the excludedKeywords set,
 * while containsKeyword compares words by equality, prefix and stem. Both fields are volatile, so
 * a write on one thread is seen by readers on other threads.
 */


    /**
     * A canonical name in this set makes isKnownItem return false even when it was extracted.
     */

    suspend fun importChecksFromUri(
        context: Context,
        uri: Uri,
        peopleFound: Boolean
    ): ImportResult {
        // Try to get original file name for extension detection; fallback to the uri string
        val name = try {
            // A failed query or a missing DISPLAY_NAME column yields null, so the URI string is
            // used for extension detection.
            context.contentResolver.query(uri, null, null, null, null)?.use { c ->
                val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (c.moveToFirst() && idx != -1) c.getString(idx) else null
            }
        } catch (e: Exception) { null }

        val lower = (name ?: uri.toString()).lowercase()
        val rows = when {
            lower.endsWith(".xlsx") || lower.endsWith(".xls") -> {
                val input = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Не удалось открыть выбранный Excel файл")
                input.use { ins -> keywordIndex.readXlsx(ins) }
            }
            else -> {
                // Default: treat as CSV/TXT and open as text
                val input = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Не удалось открыть выбранный файл")
                // The bytes are read once so that both charsets decode the same data.
                val bytes = input.use { it.readBytes() }
                // Prefer UTF-8, fallback to windows-1251 on replacement chars or when nothing was parsed
                val utf8 = String(bytes, Charsets.UTF_8)
                val parsed = ReceiptImporter.parseCsv(utf8)
                // The UTF-8 rows are kept only if some were parsed and the text has no U+FFFD
                // replacement character.
                if (parsed.isNotEmpty() && !utf8.contains("\uFFFD")) parsed else {
                    val win1251 = String(bytes, charset("windows-1251"))
                    val parsedWin = ReceiptImporter.parseCsv(win1251)
                    // If windows-1251 also parses nothing, the UTF-8 result, possibly empty, is
                    // returned and rejected below.
                    if (parsedWin.isNotEmpty()) parsedWin else parsed
                }
            }
        }

        // importSales is never called with an empty row list.
        if (rows.isEmpty()) {
            throw IllegalArgumentException("Файл не содержит распознанных строк чеков (поддерживаются CSV и XLSX на русском и английском языках)")
        }

        return importSales(rows, peopleFound)
    }

    fun isKnownItem(rawItemName: String): Boolean {
        // A null or empty canonical name counts as unknown.
        val canonical = keywordMatcher.extractProductName(rawItemName) ?: return false
        return canonical.isNotEmpty() && canonical !in excludedKeywords
    }

    /**
     * Heuristic matcher with stemming and prefix matching.
     */
    fun containsKeyword(text: String, keywords: List<String>): Boolean {
        // 1) Нормализуем базовым ItemCategorizer и разбиваем на слова
        val normalized = ItemCategorizer.normalize(text)
            .replace(Regex("[^a-zа-я\\s]"), " ")
            .split(Regex("\\s+"))
            .filter { it.length >= 3 }
        // Words shorter than three letters are dropped, so text made only of them never matches.
        if (normalized.isEmpty()) return false

        return keywords.any { kw ->
            // 2) Если ключ — фраза из нескольких слов, проверяем целиком
            if (kw.contains(' ')) {
                val kwWords = kw.split(Regex("\\s+")).filter { it.length >= 3 }
                if (kwWords.isEmpty()) return@any false
                // нужное количество совпадений: хотя бы все слова фразы должны встретиться
                return@any kwWords.all { w ->
                    val wStem = stemToken(w)
                    normalized.any { t ->
                        t == w || t.startsWith(w) || (t.length >= 4 && w.startsWith(t)) ||
                            (wStem.length >= 4 && stemToken(t) == wStem)
                    }
                }
            }
            // 3) Одиночное слово-ключ
            val kwStem = stemToken(kw)
            // A token matches if it equals the keyword, extends it, is a prefix of it at least
            // four letters long, or has the same stem of four or more letters. For example, the
            // keyword "кофе" matches "кофейня" by prefix, but the token "коф" fails the prefix
            // test because it has only three letters.
            return@any normalized.any { t ->
                t == kw || t.startsWith(kw) || (t.length >= 4 && kw.startsWith(t)) ||
                    (kwStem.length >= 4 && stemToken(t) == kwStem)
            }
        }
    }

    /** Imports receipts given as CSV text (the services' sync), as importChecksFromUri does for a file. */
    suspend fun importCsv(csv: String, useAllReceipts: Boolean): ImportResult = importSales(ReceiptImporter.parseCsv(csv), useAllReceipts)

/**
 * Applies a user's manual category choice to an item and spreads it to similar items through
 * user-defined keyword rules.
 */
    /**
     * Holds the keywords derived during the latest recategorization; being volatile, a write from
     * one coroutine's thread is seen by readers on other threads.
     */

    suspend fun recategorizeItem(itemId: Long, newCategoryId: Long): CategorizeResult {
        val reclassifyMode = loadSettings()
        // A missing item returns zero and no suggestions before any rule or item is written; the
        // settings have already been loaded by then.
        val item = itemDao.getItemById(itemId) ?: return CategorizeResult(0, emptyList())

        // Update the product category
        itemDao.updateProductCategory(item.productId, newCategoryId)

        val normalized = item.rawItemName
        // Every item sharing this exact raw name gets the new category at full confidence 1.0.
        val updatedCount = itemDao.updateItemsByRawName(normalized, newCategoryId, 1.0)

        // Replace the USER rule for this exact item name
        val exactKeyword = ItemCategorizer.normalize(normalized)
        // With an empty normalized name no exact-name rule is written, and the later exclusions
        // compare against an empty string.
        if (exactKeyword.isNotEmpty()) {
            ruleDao.deleteUserRulesByKeyword(exactKeyword)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = newCategoryId,
                    keywordToken = exactKeyword,
                    weight = 5.0,
                    isUserDefined = true
                )
            )
        }

        // Also create rules from individual keywords in this item
        ensureLoaded()
        val keywords = keywordMatcher.extractKeywords(normalized)
        val derivedKeywords = collectKeywords(keywords)
        excludedKeywords = derivedKeywords.toSet()

        val rules = ruleDao.getAllRules()
        removeUserRules(derivedKeywords, exactKeyword, rules)

        val addedKeywords = mutableSetOf<String>()
        for (keyword in keywords) {
            val cleaned = ItemCategorizer.normalize(keyword)
            // A multi-word phrase yields one candidate at weight 2.2; a single token yields its
            // normalizeToken form at 2.2 and the cleaned form at 2.0.
            val candidates = if (cleaned.contains(' ')) {
                listOf(cleaned to 2.2)
            } else {
                listOf(
                    stemToken(cleaned) to 2.2,
                    cleaned to 2.0
                )
            }
            for ((value, weight) in candidates) {
                if (value.length < 3) continue
                // When both forms of a token are equal, only the first, at weight 2.2, is
                // inserted, and a value repeated across keywords is written once per call.
                if (!addedKeywords.add(value)) continue
                // Deleting before inserting leaves at most one user rule per keyword.
                ruleDao.deleteUserRulesByKeyword(value)
                ruleDao.insertRule(
                    CategorizationRuleEntity(
                        categoryId = newCategoryId,
                        keywordToken = value,
                        weight = weight,
                        isUserDefined = true
                    )
                )
            }
        }

        // Rules are re-read so that categorize below sees the rules just inserted.
        val updatedRules = ruleDao.getAllRules()
        val categories = getCategoryNames()
        // Normalized keywords that already have a user-defined rule
        val userKeywordSet = updatedRules.asSequence()
            .filter { it.isUserDefined }
            .map { ItemCategorizer.normalize(it.keywordToken) }
            .toSet()
        val isServiceItem = keywordMatcher.hasServiceWord(normalized)
        val pending = itemDao.getLowConfidenceItems()
        val allItems = itemDao.getAllTransactionItems()
        val related = if (derivedKeywords.isEmpty()) {
            emptyList()
        } else {
            allItems.filter { candidate ->
                val candidateName = ItemCategorizer.normalize(candidate.rawItemName)
                // A related item must differ from the edited name, have no user rule of its own,
                // match its service-item status and contain a derived keyword.
                candidateName != exactKeyword &&
                    !userKeywordSet.contains(candidateName) &&
                    keywordMatcher.hasServiceWord(candidate.rawItemName) == isServiceItem &&
                    containsKeyword(candidateName, derivedKeywords)
            }
        }
        val relatedTokens = related.map { ItemCategorizer.normalize(it.rawItemName) }.toSet()
        // A positive mode re-examines every transaction item, not just low-confidence and related
        // ones.
        val unclassified = if (reclassifyMode > 0) allItems else emptyList()
        // One is subtracted from the exact-name update count, floored at zero: 3 updated gives 2,
        // and 0 stays 0.
        var categorizedCount = maxOf(0, updatedCount - 1)
        val suggestions = mutableListOf<CategorySuggestion>()
        // Items are merged, deduplicated by id, and the edited name is dropped because it was
        // already set at confidence 1.0.
        val candidates = (pending + related + unclassified)
            .distinctBy { it.id }
            .filterNot { ItemCategorizer.normalize(it.rawItemName).equals(exactKeyword, ignoreCase = true) }
        val grouped = candidates.groupBy { it.rawItemName }

        for ((name, items) in grouped) {
            val normalizedName = ItemCategorizer.normalize(name)
            // Names with their own user rule are never overwritten by prediction.
            if (normalizedName in userKeywordSet) continue
            val sample = items.first()
            val result = keywordMatcher.categorize(name, updatedRules)
            val predictedId = result.categoryId ?: continue
            // A prediction of the chosen category is capped, so 0.99 becomes 0.96, below the 1.0
            // of the exact match.
            val confidence = if (predictedId == newCategoryId) minOf(result.confidence.toDouble(), 0.96) else result.confidence.toDouble()
            val changed = sample.assignedCategoryId == null || sample.assignedCategoryId != predictedId
            // A stored score of 0.5 and a new 0.8 counts as improved; a stored score of 0.96 or
            // more never does.
            val improved = sample.confidenceScore < 0.96 && confidence > sample.confidenceScore
            val isRelated = normalizedName in relatedTokens
            if (changed || improved) {
                val count = itemDao.updateItemsByRawName(name, predictedId, confidence)
                itemDao.updateProductCategoryByRawName(name, predictedId)
                categorizedCount += count
                if (isRelated) {
                    val predictedName = categories[predictedId] ?: ("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f #" + predictedId)
                    suggestions.add(CategorySuggestion(name, predictedId, predictedName, count))
                }
            } else if (isRelated && predictedId == newCategoryId) {
                val predictedName = categories[predictedId] ?: ("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f #" + predictedId)
                suggestions.add(CategorySuggestion(name, predictedId, predictedName, items.size))
            }
        }

        // When nothing was reported, the edited item itself is returned, with a count of at least
        // 1.
        if (suggestions.isEmpty()) {
            val categoryName = categories[newCategoryId] ?: "Категория #$newCategoryId"
            suggestions.add(
                CategorySuggestion(
                    itemName = normalized,
                    categoryId = newCategoryId,
                    categoryName = categoryName,
                    itemCount = maxOf(1, updatedCount)
                )
            )
        }

        return CategorizeResult(
            categorizedCount = categorizedCount,
            suggestions = suggestions.sortedBy { it.categoryName }
        )
    }

/*
 * Learns categorisation rules from a user's manual category choice and applies them again to
 * stored transaction items. applyCategoryToRawItem is the entry point: it loads business type and
 * exclusions from settings, pins the exact item name through applyCategoryToKeyword, and then adds
 * a weaker rule for the product name taken from the raw text. It then re-scores the other stored
 * items against every rule. Rules go through ruleDao, and item and product categories through
 * itemDao.
 */
/**
 * Holds the settings it reads as mutable state, so a call to ensureLoaded must come before any use
 * of excludedKeywords.
 */
    /**
     * Volatile so that values written by ensureLoaded are visible to later reads, even when the
     * coroutine resumes on another thread.
     */


    private suspend fun ensureLoaded() {
        businessType = categoryRepository.getBusinessType()
        excludedKeywords = categoryRepository.getExcludedKeywords()
    }

    /**
     * Returns the normalized names whose items now carry categoryId, starting with the clicked
     * item's own name when it normalizes to something non-empty.
     */
    suspend fun applyCategoryToRawItem(categoryId: Long, rawName: String): Set<String> {
        ensureLoaded()
        val normalizedName = ItemCategorizer.normalize(rawName)
        // Runs first, so its weight-10 rule is already stored when the rules are re-read for
        // re-scoring below.
        applyCategoryToKeyword(categoryId, rawName)

        val updatedKeywords = mutableSetOf<String>()
        if (normalizedName.isNotEmpty()) {
            updatedKeywords.add(normalizedName)
        }

        // Extract the product name from the raw item name
        val extractedProduct = keywordMatcher.extractProductName(rawName)

        // Also detect whether the item is a service
        val isService = keywordMatcher.hasServiceWord(rawName)

        // Add the extracted product name as a keyword if available; specific keywords are not generalised
        if (extractedProduct != null && extractedProduct.length >= 3 && extractedProduct !in excludedKeywords &&
            !keywordMatcher.isWeakKeyword(extractedProduct)
        ) {
            // collectKeywords normalizes again, so the list may be empty or may hold a form that
            // differs from extractedProduct.
            val keywords = collectKeywords(listOf(extractedProduct))
            // Delete existing user rules for this keyword to ensure only the latest manual category persists
            val allRules = ruleDao.getAllRules()
            removeUserRules(keywords, normalizedName, allRules)

            keywords.forEach { keyword ->
                ruleDao.deleteUserRulesByKeyword(keyword)
                // Weight 2.2 sits well below the 10.0 of an exact-name rule, so a user's exact pin
                // still outweighs this generalised rule.
                ruleDao.insertRule(
                    CategorizationRuleEntity(
                        categoryId = categoryId,
                        keywordToken = keyword,
                        weight = 2.2,
                        isUserDefined = true,
                    ),
                )
            }

            // Retroactively categorize other items in DB that contain this extracted
            // product keyword, even if keyword/normalizedName differ.
            // Build a temporary config from the current user rules for the conflict check
            val rules = ruleDao.getAllRules()
            // Only user rules count, and each weight is floored at 2.0: a rule of weight 1.5
            // becomes 2.0, while one of 10.0 stays 10.0.
            val allCatConfigs = rules
                .asSequence()
                .filter { it.isUserDefined }
                .map { rule ->
                    CategoryInfo(
                    id = rule.categoryId,
                    name = "",
                    primaryKeywords = emptyList(),
                    mustContainInName = listOf(ItemCategorizer.normalize(rule.keywordToken)),
                    requiredKeywords = emptyList(),
                    productKeywords = emptyList(),
                    isService = false,
                    weight = maxOf(rule.weight, 2.0)
                ) }
                .toSet()
            val allDbItems = itemDao.getAllTransactionItems()
            allDbItems.filter { item ->
                if (specificKeywordConflictsWithOtherClearMatch(
                        keyword = extractedProduct,
                        itemRawName = item.rawItemName,
                        configs = allCatConfigs,
                    )
                ) {
                    return@filter false
                }

                // An item is a candidate only if its service-ness matches the source item. It must
                // also be uncategorised, or have confidence below 0.8 and share words with the
                // product: at 0.75 with overlap it qualifies, but at 0.8 it does not.
                keywordMatcher.hasServiceWord(item.rawItemName) == isService &&
                    (item.assignedCategoryId == null ||
                        (item.confidenceScore < 0.8 &&
                            keywordMatcher.hasWordOverlap(
                                extractedProduct,
                                item.rawItemName,
                                listOf(normalizedName)
                            )))
            }.groupBy { it.rawItemName }.forEach { (rawItemName, items) ->
                val firstItem = items.first()
                // Scores against all stored rules, not just user rules, so a stronger existing
                // rule can still win and leave the group untouched.
                val result = keywordMatcher.categorize(
                    rawItemName,
                    rules,
                )
                if (result.categoryId == categoryId) {
                    // Capped at 0.96, so an inferred category never reaches the 1.0 that a direct
                    // manual assignment gets.
                    val cappedScore = minOf(result.confidence.toDouble(), 0.96)
                    val existing = firstItem
                    // A group already in this category at 0.9, with a new score of 0.85, is not
                    // rewritten; only a different category or a higher score triggers the update.
                    val shouldUpdate =
                        existing.assignedCategoryId != categoryId ||
                            existing.confidenceScore < cappedScore
                    if (shouldUpdate) {
                        itemDao.updateItemsByRawName(
                            rawName = rawItemName,
                            categoryId = categoryId,
                            confidence = cappedScore,
                        )
                        itemDao.updateProductCategoryByRawName(rawItemName, categoryId)
                    }
                    updatedKeywords.add(ItemCategorizer.normalize(rawItemName))
                }
            }
        }

        return updatedKeywords
    }

    /**
     * Normalizes the given keywords and keeps the distinct ones that are long enough,
     * not noise tokens and not excluded.
     */
    private fun collectKeywords(keywords: List<String?>): List<String> {
        return keywords
            .asSequence()
            .filterNotNull()
            .map { ItemCategorizer.normalize(it) }
            .filter { it.length >= 3 && !keywordMatcher.isStopWord(it, false) && !excludedKeywords.contains(it) }
            .distinct()
            .toList()
    }

    /**
     * Replaces any user rule for the normalized token with a weight-10 rule, then sets every item
     * with exactly this raw name to full confidence. It returns the Int that updateItemsByRawName
     * gives back.
     */
    suspend fun applyCategoryToKeyword(categoryId: Long, rawToken: String): Int {
        val normalized = ItemCategorizer.normalize(rawToken)
        // With an empty normalized form no rule is written, but the items and the product are
        // still updated by raw name.
        if (normalized.isNotEmpty()) {
            ruleDao.deleteUserRulesByKeyword(normalized)
            ruleDao.insertRule(
                CategorizationRuleEntity(
                    categoryId = categoryId,
                    keywordToken = normalized,
                    weight = 10.0,
                    isUserDefined = true,
                ),
            )
        }

        // Persist category onto the matching product if one exists
        itemDao.updateProductCategoryByRawName(rawToken, categoryId)

        return itemDao.updateItemsByRawName(
            rawName = rawToken,
            categoryId = categoryId,
            confidence = 1.0,
        )
    }

    /**
     * True when another user rule already pins the item: its whole normalized name is the keyword
     * of a rule other than the generalised keyword, so that keyword must not move it.
     */
    private fun specificKeywordConflictsWithOtherClearMatch(keyword: String, itemRawName: String, configs: Set<CategoryInfo>): Boolean {
        val normalizedKeyword = ItemCategorizer.normalize(keyword)
        val normalizedItem = ItemCategorizer.normalize(itemRawName)
        return configs.any { config -> config.mustContainInName.any { it.isNotEmpty() && it != normalizedKeyword && it == normalizedItem } }
    }

/*
 * Imports point-of-sale receipt lines into the database, turning each receipt into a transaction,
 * its line items and an updated customer record. Lines are grouped into receipts, receipts already
 * stored are dropped by a signature also saved as the transaction's sourceFormat, and unless told
 * otherwise the count is trimmed to the remaining capacity. Each batch of 1000 receipts writes
 * customers, then transactions, then items, since items need the returned transaction ids. A final
 * pass recomputes every customer's recency and segment from all stored transactions, measured
 * against one shared reference date.
 */
/**
 * The repositories are supplied by the caller; businessType is volatile, so a change made on
 * another thread is seen by the segment labels of the next import.
 */
    /**
     * Returns ImportResult when every new receipt was stored, or ImportPartialResult carrying the
     * full input receipt count when the capacity cut dropped some.
     */
    suspend fun importSales(lines: List<ReceiptItem>, useAllReceipts: Boolean): ImportResult {
        ensureLoaded()
        val rules = ruleDao.getAllRules()
        val currentDateEpoch = LocalDate.now().toEpochDay()
        val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val productsCache = itemDao.getAllProducts().associateBy { it.rawFiscalName }.toMutableMap()
        val customerCache = itemDao.getAllCustomers().associateBy { it.id }.toMutableMap()
        val categoryCache = mutableMapOf<String, CategorizationResult>()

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
        var newProductCount = 0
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
                    Customer(customerId, CustomerNames.formatName(phoneRaw, customerId), rfmRec, purchases, revenue, segment)
                } else {
                    // The smaller day count wins, so an older receipt imported later does not make
                    // the customer look less recent.
                    val recency = Math.min(currentCust.lastPurchaseDays, rfmRec)
                    val purchases = currentCust.purchases + 1
                    val revenue = currentCust.revenue + receiptTotal
                    // A name containing the placeholder "Покупатель #" is regenerated from the
                    // code; any other name is kept.
                    val name = if (currentCust.name.contains("Покупатель #")) CustomerNames.formatName(phoneRaw, customerId) else currentCust.name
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
                        newProductCount++
                        newProduct.copy(id = itemDao.insertProduct(newProduct)).also { productsCache[line.productName] = it }
                    }
                    // A category already saved on the product takes precedence over the keyword
                    // match; with no category at all the confidence is 0.
                    val categoryId = product.categoryId ?: match.categoryId
                    val confidence = if (categoryId == null) 0.0 else match.confidence.toDouble()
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
            ImportSuccess(insertedReceiptCount, newCustomerCount, newProductCount)
        } else {
            FreeChequeSource(insertedReceiptCount, allInputReceiptCount, newCustomerCount, newProductCount)
        }
    }


/*
 * Re-derives item categories from keyword rules, writes them back to stored transaction items and
 * product mappings, and relabels customer segments. categorizeRawItems first calls loadSettings,
 * which prunes bad user rules and adds rules built from category names. It then matches each
 * distinct raw item name through keywordMatcher and writes one category and confidence per name.
 * reassignCategory repeats the matching for a narrower set of candidates and writes only when the
 * category changes or the confidence rises. All item and product writes are keyed by raw item
 * name.
 */
    /**
     * Last business type passed to assignCustomerSegments; volatile so a write made on one thread
     * is seen by others.
     */
    /**
     * Re-categorizes every distinct raw item name with the current rules and updates
     * the matching items and product mappings. Returns the number of updated item rows.
     */
    suspend fun categorizeRawItems(): Int {
        // Must run before the rules are read, because it may delete and insert rules and the
        // matching below has to see the result.
        loadSettings()
        val allRules = ruleDao.getAllRules()
        val allTransactions = itemDao.getAllTransactionItems()
        
        // Holds only user-defined rules, keyed by normalized keyword; if two share a normalized
        // keyword, the later one in the list wins.
        val dbRulesMap = allRules.filter { it.isUserDefined }
                                 .associateBy { ItemCategorizer.normalize(it.keywordToken) }
        
        // Each name is matched once and written to all its rows, rather than once per row.
        val uniqueItems = (allTransactions.map { it.rawItemName })
               .distinct()

        var updatedCount = 0
        for (itemName in uniqueItems) {
            val normalizedItem = ItemCategorizer.normalize(itemName)
            val matchResult = keywordMatcher.categorize(itemName, allRules)
            
            // An exact match means the whole normalized name is itself a user keyword that the
            // matcher also reported; for example, a name normalizing to "milk" with a user rule
            // "milk" gets confidence 1.0.
            val isExactKeywordMatch = dbRulesMap.containsKey(normalizedItem) && 
                                      matchResult.matchedKeywords.contains(normalizedItem)
            // True when any single-word user rule points at the matched category, whichever
            // keyword actually matched.
            val hasUserOverride = matchResult.categoryId != null && allRules.any { 
                it.isUserDefined && it.categoryId == matchResult.categoryId && !it.keywordToken.contains(' ') 
            }
            
            // For example, no category gives 0.0, and a full 1.0 match to a category that has a
            // single-word user rule but no exact keyword match is lowered to 0.96. Any other match
            // keeps the matcher's score.
            val confidence = when {
                matchResult.categoryId == null -> 0.0
                isExactKeywordMatch -> 1.0 
                matchResult.confidence >= 1.0f && (allRules.isNotEmpty() && hasUserOverride) -> 0.96
                else -> matchResult.confidence.toDouble()
            }

            // Names with no match are written too, which clears their category with confidence
            // 0.0.
            val rows = itemDao.updateItemsByRawName(itemName, matchResult.categoryId, confidence)
            updatedCount += rows
            itemDao.updateProductCategoryByRawName(itemName, matchResult.categoryId)
        }
        return updatedCount
    }

    /**
     * Re-runs classification for candidate items with the current rules.
     * Matches to [categoryId] get a confidence of at most 0.96.
     * @param forceRescan If true, every item is a candidate.
     */
    suspend fun reassignCategory(
        categoryId: Long, 
        forceRescan: Boolean,
        manualAliases: List<String>
    ): Int {
        // Normalized single-word rule keywords, used to pick candidate items
        val allDbRules = ruleDao.getAllRules()
        // Built from all rules, whether user-defined or not.
        val siblingKeywords = allDbRules.filter { !it.keywordToken.contains(" ") }
                                       .map { ItemCategorizer.normalize(it.keywordToken) }
                                       .toHashSet()
        
        val categoryItems = itemDao.getAllTransactionItems()
        // With no items, nothing is matched and 0 is returned.
        if (categoryItems.isEmpty()) return 0
        
        val candidates = categoryItems.filter { 
            val assigned = it.assignedCategoryId
            val normalizedName = ItemCategorizer.normalize(it.rawItemName)
            // Candidates: unknown items, items mentioning a rule keyword or a manual alias, or everything if forceRescan is on
            assigned == null || assigned == 1L || forceRescan ||
                siblingKeywords.any { keyword -> normalizedName.contains(keyword) } ||
                manualAliases.any { alias -> normalizedName.contains(ItemCategorizer.normalize(alias)) }
        }
        
        // Grouping lets the matcher run once per name; only the first item of each group is
        // compared with the stored category below.
        val candidatesByName = candidates.groupBy { it.rawItemName }
        
        var totalUpdated = 0
        for ((itemName, items) in candidatesByName) {
            // Take a representative stored in category 5 at 0.80 and a new match to category 5 at
            // 0.90. It is written, since 0.80 < 0.96 and 0.90 > 0.80. Once the stored score is
            // 0.96 or more, the same category is not rewritten.
            val representative = items.first()
            val matchResult = keywordMatcher.categorize(itemName, allDbRules)
            
            // Unmatched names are left unchanged here, unlike categorizeRawItems, which clears
            // them.
            if (matchResult.categoryId != null) {
                val matchedCategoryId = matchResult.categoryId
                val baseConfidence = matchResult.confidence.toDouble()
                
                // Cap the confidence of matches to the target category
                val finalConfidence = if (matchedCategoryId == categoryId) minOf(baseConfidence, 0.96) else baseConfidence
                
                // Write if the category changes or the new match is more confident
                val shouldWrite = representative.assignedCategoryId == null || 
                                representative.assignedCategoryId != matchedCategoryId ||
                                (representative.confidenceScore < 0.96 && finalConfidence > representative.confidenceScore)

                if (shouldWrite) {
                    totalUpdated += itemDao.updateItemsByRawName(itemName, matchedCategoryId, finalConfidence)
                    itemDao.updateProductCategoryByRawName(itemName, matchedCategoryId)
                }
            }
        }
        // Sum of rows written across all names that passed shouldWrite.
        return totalUpdated
    }

    /**
     * Each segment comes from days since last purchase, purchase count, revenue and the business
     * type, and the whole list is written back in one call. No customers means no write.
     */
    suspend fun assignCustomerSegments(businessType: BusinessType) {
        this.businessType = businessType
        val customers = itemDao.getAllCustomers()
        if (customers.isEmpty()) return

        val updatedCustomers = customers.map { customer ->
            customer.copy(
                segment = segmentLabel(customer.lastPurchaseDays, customer.purchases, customer.revenue, businessType)
            )
        }

        itemDao.insertCustomers(updatedCustomers)
    }

    /**
     * Removes invalid user rules and adds user rules for keywords taken from the names
     * of categories with an id above 9. Returns the number of removed rules.
     */
    suspend fun loadSettings(): Int {
        var allRules = ruleDao.getAllRules()
        // With no rules at all, the method also returns before adding any category keywords.
        if (allRules.isEmpty()) return 0

        // 1. Cleaning up: remove empty, flagged, or likely bad user rules
        var cleanedCount = 0
        allRules.filter { 
            // Built-in rules are never selected for deletion.
            if (!it.isUserDefined) return@filter false
            val token = ItemCategorizer.normalize(it.keywordToken)
            
            val isTooShort = token.isEmpty()
            
            // Heuristic: category 3, low weight, and a wheel-disc phrase -> it's likely a bad rule
            val isLikelyBadRule = it.categoryId == 3L && it.weight <= 6.0 && 
                    (token.contains("диск") && (token.contains("колес") || token.contains("лит") || token.contains("штамп")))
            
            // A user rule is removed if its normalized token is empty, if the matcher flags it as
            // specific, or if it meets the category-3 heuristic.
            isTooShort || keywordMatcher.isWeakKeyword(token) || isLikelyBadRule
        }.forEach { 
            // Deletion goes by raw keyword, so every user rule with that keyword is removed;
            // cleanedCount counts the filtered rules, not the deleted rows.
            ruleDao.deleteUserRulesByKeyword(it.keywordToken)
            cleanedCount++
        }
        
        if (cleanedCount > 0) {
            // Reload so that the duplicate checks below see the pruned rule set.
            allRules = ruleDao.getAllRules()
        }

        // 2. Extract aliases from the categories in the system
        val allCategories = ruleDao.getAllCategories()
        
        for (category in allCategories) {
            // Categories with id 9 or below never get rules from their names.
            if (category.id <= 9) continue
            
            // If the matcher extracts nothing, it falls back to the whitespace-split words of the
            // normalized name that have at least 3 characters.
            val rawKeywords = keywordMatcher.extractKeywords(category.name)
                .takeIf { it.isNotEmpty() } 
                ?: ItemCategorizer.normalize(category.name).split(" ").filter { it.length >= 3 }

            val cleanedKeywords = collectKeywords(rawKeywords)

            for (kw in cleanedKeywords) {
                // 3. SANITY CHECK: Don't automate specific keywords
                if (keywordMatcher.isWeakKeyword(kw)) continue

                // 4. SANITY CHECK: Skip keywords that already have a user rule in this or another category
                val alreadyInThis = allRules.any { it.isUserDefined && ItemCategorizer.normalize(it.keywordToken) == kw && it.categoryId == category.id }
                // A keyword already held by a user rule in another category is skipped, so this
                // step does not move a keyword between categories.
                val inOtherCategory = allRules.any { it.isUserDefined && ItemCategorizer.normalize(it.keywordToken) == kw && it.categoryId != category.id }
                
                if (inOtherCategory || alreadyInThis) continue 
                
                val rule = CategorizationRuleEntity(
                    categoryId = category.id,
                    keywordToken = kw,
                    weight = 2.5, 
                    isUserDefined = true
                )
                ruleDao.insertRule(rule)
            }
        }
        
        // Counts only deleted rules; inserted rules are not included.
        return cleanedCount
    }

/*
 * Switches the categorization catalog to a chosen business type and, if any transactions exist,
 * re-runs categorization and segmentation over them. A single suspend entry point records the type
 * in a volatile field and picks a per-type list of categories and keyword rules. Those lists come
 * either from the seeder's own defaults or from inline lists, and are handed to the seeder.
 * Settings are reloaded next, and only then does a transaction check decide whether
 * categorizeRawItems and assignCustomerSegments run, so both always follow the sync for the new
 * type. Within one type's lists, categories and rules refer to each other by numeric id.
 */
/**
 * Receives its data access objects, the seeder and the preferences through the constructor.
 * settingsDao defaults to null, so callers that omit it can still construct the class. Of these,
 * loadItemsForType itself touches only transactionDao and seeder.
 */


    // Stores the business type, seeds its default categories and rules, reloads settings and,
    // when transactions already exist, recategorizes them and reassigns customer segments.
    suspend fun loadItemsForType(type: BusinessType) {
        // Assigned before any seeding. If a sync call below throws, the field already holds the
        // new type while the stored catalog may still belong to the previous one.
        businessType = type
        categoryRepository.setBusinessType(type)

        // Each branch produces the catalog for one type. GROCERY reuses the seeder's shared
        // default lists, and FLOWERS and AUTO_PARTS delegate to dedicated seeder methods. APPAREL,
        // TOOLS_HARDWARE and CUSTOM build inline lists and pass them to syncCategoriesAndRules.
        when (type) {
            BusinessType.GROCERY -> {
                // The category and rule lists exposed on DefaultDataSeeder's companion go through
                // the same sync call as the inline lists below. All four list-based types are
                // therefore written the same way.
                val categories = DefaultDataSeeder.defaultCategories
                val rules = DefaultDataSeeder.defaultRules
                seeder.syncCategoriesAndRules(categories, rules)
            }
            BusinessType.FLOWERS -> {
                // No lists are built here; everything written for this type comes from
                // seedFlowerDefaults, not from syncCategoriesAndRules.
                seeder.seedFlowerDefaults()
            }
            BusinessType.AUTO_PARTS -> {
                // Like the flowers branch, this delegates entirely to a dedicated seeder method
                // instead of passing explicit lists.
                seeder.seedAutomotiveDefaults()
            }
            BusinessType.APPAREL -> {
                // Category ids 1 to 5 are reused by other types: id 1 is outerwear here but power
                // tools under TOOLS_HARDWARE. A categoryId only has meaning together with the
                // business type whose lists were synced.
                val categories = listOf(
                    CategoryEntity(id = 1, name = "Верхняя одежда", parentId = null, targetMargin = 0.5),
                    CategoryEntity(id = 2, name = "Повседневная одежда", parentId = null, targetMargin = 0.45),
                    CategoryEntity(id = 3, name = "Обувь", parentId = null, targetMargin = 0.4),
                    CategoryEntity(id = 4, name = "Аксессуары", parentId = null, targetMargin = 0.55),
                    CategoryEntity(id = 5, name = "Белье и носки", parentId = null, targetMargin = 0.5),
                )
                // Every rule's categoryId must be one of the five ids above. Rule ids come in two
                // blocks, 1 to 25 and 10201 to 10223, for example 1 for 'куртк' and 10201 for
                // 'парк'. Keywords are lowercase stems without endings, such as 'куртк' or
                // 'джинс'. Most carry a similarityScore of 1.3, while broader stems like 'парк',
                // 'жилет', 'костюм', 'очк' and 'бель' are set to 1.2.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keywordToken = "куртк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 1, keywordToken = "пальто", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 1, keywordToken = "пуховик", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 1, keywordToken = "ветровк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 1, keywordToken = "плащ", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10201, categoryId = 1, keywordToken = "парк", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10202, categoryId = 1, keywordToken = "дубленк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10203, categoryId = 1, keywordToken = "шуб", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10204, categoryId = 1, keywordToken = "жилет", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 2, keywordToken = "джинс", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 2, keywordToken = "футболк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 2, keywordToken = "худи", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 2, keywordToken = "рубашк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10, categoryId = 2, keywordToken = "свитер", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 11, categoryId = 2, keywordToken = "брюк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 12, categoryId = 2, keywordToken = "плать", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 13, categoryId = 2, keywordToken = "юбк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10205, categoryId = 2, keywordToken = "свитшот", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10206, categoryId = 2, keywordToken = "толстовк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10207, categoryId = 2, keywordToken = "джемпер", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10208, categoryId = 2, keywordToken = "кардиган", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10209, categoryId = 2, keywordToken = "шорт", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10210, categoryId = 2, keywordToken = "костюм", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10211, categoryId = 2, keywordToken = "пиджак", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 14, categoryId = 3, keywordToken = "кроссовк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 15, categoryId = 3, keywordToken = "ботинк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 16, categoryId = 3, keywordToken = "туфл", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 17, categoryId = 3, keywordToken = "сапог", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 18, categoryId = 3, keywordToken = "кед", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10212, categoryId = 3, keywordToken = "лофер", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10213, categoryId = 3, keywordToken = "мокасин", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10214, categoryId = 3, keywordToken = "босоножк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10215, categoryId = 3, keywordToken = "сандал", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10216, categoryId = 3, keywordToken = "слипон", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 19, categoryId = 4, keywordToken = "ремен", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 20, categoryId = 4, keywordToken = "сумк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 21, categoryId = 4, keywordToken = "шапк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 22, categoryId = 4, keywordToken = "шарф", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10217, categoryId = 4, keywordToken = "перчатк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10218, categoryId = 4, keywordToken = "рюкзак", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10219, categoryId = 4, keywordToken = "кошелек", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10220, categoryId = 4, keywordToken = "очк", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 23, categoryId = 5, keywordToken = "носк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 24, categoryId = 5, keywordToken = "трус", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 25, categoryId = 5, keywordToken = "колгот", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10221, categoryId = 5, keywordToken = "бель", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10222, categoryId = 5, keywordToken = "пижам", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10223, categoryId = 5, keywordToken = "термобель", weight = 1.3, isUserDefined = false),
                )
                // The same call is used for GROCERY, TOOLS_HARDWARE and CUSTOM, so any change to
                // what syncCategoriesAndRules expects affects all four branches at once.
                seeder.syncCategoriesAndRules(categories, rules)
            }
            BusinessType.TOOLS_HARDWARE -> {
                // Base weights here range from 0.3 for power tools to 0.5 for fasteners, with hand
                // tools and protective wear at 0.4 and consumables at 0.45.
                val categories = listOf(
                    CategoryEntity(id = 1, name = "Электроинструмент", parentId = null, targetMargin = 0.3),
                    CategoryEntity(id = 2, name = "Ручной инструмент", parentId = null, targetMargin = 0.4),
                    CategoryEntity(id = 3, name = "Крепеж и метизы", parentId = null, targetMargin = 0.5),
                    CategoryEntity(id = 4, name = "Расходные материалы", parentId = null, targetMargin = 0.45),
                    CategoryEntity(id = 5, name = "Спецодежда и СИЗ", parentId = null, targetMargin = 0.4),
                )
                // Rule ids split into 1 to 23 and 10301 to 10327, and each categoryId points into
                // the five categories above. Scores mostly sit at 1.3, and shorter or more general
                // stems get less: 'ключ', 'пила' and 'бур' are at 1.2, and 'диск' and 'уголок' at
                // 1.1. The two-word keyword 'очк защит' under category 5 has the highest score in
                // this list, 1.4. 'бита' and 'биты' are separate entries, ids 10319 and 10320.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keywordToken = "шуруповерт", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 1, keywordToken = "дрель", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 1, keywordToken = "болгарк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 1, keywordToken = "перфоратор", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 1, keywordToken = "лобзик", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10301, categoryId = 1, keywordToken = "рубанок", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10302, categoryId = 1, keywordToken = "фрезер", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10303, categoryId = 1, keywordToken = "шлифмашин", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10304, categoryId = 1, keywordToken = "пила", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10305, categoryId = 1, keywordToken = "паяльник", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10306, categoryId = 1, keywordToken = "компрессор", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 2, keywordToken = "молоток", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 2, keywordToken = "отвертк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 2, keywordToken = "плоскогубц", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 2, keywordToken = "ключ", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10, categoryId = 2, keywordToken = "рулетк", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 11, categoryId = 2, keywordToken = "уровен", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10307, categoryId = 2, keywordToken = "пассатиж", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10308, categoryId = 2, keywordToken = "ножовк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10309, categoryId = 2, keywordToken = "стамеск", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10310, categoryId = 2, keywordToken = "шпател", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10311, categoryId = 2, keywordToken = "валик", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10312, categoryId = 2, keywordToken = "кист", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 12, categoryId = 3, keywordToken = "саморез", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 13, categoryId = 3, keywordToken = "дюбель", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 14, categoryId = 3, keywordToken = "болт", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 15, categoryId = 3, keywordToken = "гайк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 16, categoryId = 3, keywordToken = "анкер", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10313, categoryId = 3, keywordToken = "шуруп", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10314, categoryId = 3, keywordToken = "гвозд", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10315, categoryId = 3, keywordToken = "шайб", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10316, categoryId = 3, keywordToken = "хомут", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10317, categoryId = 3, keywordToken = "уголок", weight = 1.1, isUserDefined = false),
                    CategorizationRuleEntity(id = 17, categoryId = 4, keywordToken = "диск", weight = 1.1, isUserDefined = false),
                    CategorizationRuleEntity(id = 18, categoryId = 4, keywordToken = "сверл", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 19, categoryId = 4, keywordToken = "бур", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 20, categoryId = 4, keywordToken = "наждач", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10318, categoryId = 4, keywordToken = "коронк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10319, categoryId = 4, keywordToken = "бита", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10320, categoryId = 4, keywordToken = "биты", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10321, categoryId = 4, keywordToken = "электрод", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10322, categoryId = 4, keywordToken = "герметик", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10323, categoryId = 4, keywordToken = "клей", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10324, categoryId = 4, keywordToken = "пена", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 21, categoryId = 5, keywordToken = "перчатк", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 22, categoryId = 5, keywordToken = "респиратор", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 23, categoryId = 5, keywordToken = "каск", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10325, categoryId = 5, keywordToken = "очк защит", weight = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10326, categoryId = 5, keywordToken = "комбинезон", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10327, categoryId = 5, keywordToken = "наушник", weight = 1.2, isUserDefined = false),
                )
                // 'перчатк' also appears in the apparel list, under category 4 there and category
                // 5 here. Which category that stem belongs to therefore depends on the business
                // type that was synced.
                seeder.syncCategoriesAndRules(categories, rules)
            }
            BusinessType.CUSTOM -> {
                // The fallback catalog has only three categories. Services carry the highest base
                // weight, 0.6, against 0.45 for related goods and 0.35 for main products.
                val categories = listOf(
                    CategoryEntity(id = 1, name = "Основная продукция", parentId = null, targetMargin = 0.35),
                    CategoryEntity(id = 2, name = "Сопутствующие товары", parentId = null, targetMargin = 0.45),
                    CategoryEntity(id = 3, name = "Услуги и сервис", parentId = null, targetMargin = 0.6),
                )
                // Ids fall into 1 to 9 and 10401 to 10408. Scores rise toward the services
                // category. The generic 'товар' and 'комплект' stay at 1.0, and related-goods
                // stems are at 1.2 or 1.3. 'доставк', 'установк', 'настройк' and 'обслуживан' are
                // at 1.4, and the other service stems such as 'услуг', 'ремонт' and 'диагностик'
                // are at 1.5.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keywordToken = "товар", weight = 1.0, isUserDefined = false),
                    CategorizationRuleEntity(id = 10401, categoryId = 1, keywordToken = "комплект", weight = 1.0, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 2, keywordToken = "аксессуар", weight = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 2, keywordToken = "упаков", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10402, categoryId = 2, keywordToken = "чехол", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10403, categoryId = 2, keywordToken = "кабел", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10404, categoryId = 2, keywordToken = "расходник", weight = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 3, keywordToken = "услуг", weight = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 3, keywordToken = "доставк", weight = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 3, keywordToken = "сервис", weight = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 3, keywordToken = "монтаж", weight = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 3, keywordToken = "ремонт", weight = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 3, keywordToken = "консультац", weight = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 10405, categoryId = 3, keywordToken = "установк", weight = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10406, categoryId = 3, keywordToken = "настройк", weight = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10407, categoryId = 3, keywordToken = "обслуживан", weight = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10408, categoryId = 3, keywordToken = "диагностик", weight = 1.5, isUserDefined = false),
                )
                // Syncs the fallback catalog in the same way as the apparel and hardware branches.
                seeder.syncCategoriesAndRules(categories, rules)
            }
        }
        // Runs after the when block for every type. Settings are reloaded once the chosen
        // catalog's seeding has returned, and before any recategorization starts.
        loadSettings()
        // The full transaction list is fetched only to test whether it is empty; the list itself
        // is not passed to the calls below.
        val allItems = itemDao.getAllTransactions()
        // On an empty store, such as a first run, the method ends after seeding and reloading
        // settings, and neither categorization nor segmentation runs.
        if (allItems.isNotEmpty()) {
            // Comes before segmentation, so assignCustomerSegments only starts once
            // categorizeRawItems has returned.
            categorizeRawItems()
            // Receives the type argument directly instead of reading the businessType field. It
            // uses this call's value even if a concurrent call has since reassigned the field.
            assignCustomerSegments(type)
        }
    }
}
