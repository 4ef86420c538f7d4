/*
 * Expands category keywords into normalized words and stems, and removes user rules that match
 * them or light phrase rules that contain them. It also wipes stored transaction data, loads
 * category names and margins for reports, and builds a demonstration receipts CSV. Text handling
 * goes through textNormalizer, rules and categories through categoryStore, deletions through
 * transactionDao and the optional batchDao. Each receipt line of the CSV is appended by
 * demoGenerator into one shared StringBuilder. The two @Volatile fields carry state that other
 * threads can read.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Оркестрирует категоризацию транзакций и отчётность.
 */
class TransactionCategorizer(
    val matcher: CategoryMatcher,
    val categoryStore: AppDatabase,
    val transactionDao: TransactionDao,
    val textNormalizer: TextNormalizer,
    val demoGenerator: DemoDataGenerator,
    val seeder: DefaultDataSeeder,
    val reportWriter: CsvReportWriter,
    val batchDao: BatchDao?,
) {

    @Volatile
    var businessType: BusinessType? = null

    /**
     * The whole set reference is replaced at once; readers see either the old set or the new one.
     */
    @Volatile
    var cachedKeywords: Set<String>? = null

    /**
     * Нормализует ключевые слова; для однословных добавляет основу слова.
     * Оставляет уникальные токены длиной от 3 символов.
     */
    fun expandKeywords(keywords: List<String>): List<String> =
        keywords.flatMap { keyword ->
            val normalized = textNormalizer.normalize(keyword)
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
        currentKeyword: String,
        rules: List<CategorizationRuleEntity>,
    ) {
        // Rules whose keyword equals one of the given keywords are deleted first.
        for (keyword in keywords) {
            categoryStore.deleteUserRulesByKeyword(keyword)
        }
        for (rule in rules) {
            // Only user-defined rules lighter than weight 9.0 are candidates; system rules and
            // heavier user rules always survive.
            if (!rule.isUserDefined || rule.weight >= 9.0) continue
            val normalized = textNormalizer.normalize(rule.keywordToken)
            // Skipped: empty tokens, the current keyword itself, single-word tokens (the first
            // loop handles exact matches), and phrases in which containsAnyToken finds none of the
            // keywords.
            if (normalized.isEmpty() || normalized == currentKeyword || !normalized.contains(' ') ||
                !containsAnyToken(normalized, keywords)
            ) {
                continue
            }
            // Deletion passes the raw keywordToken, not the normalized form used for the checks
            // above.
            categoryStore.deleteUserRulesByKeyword(rule.keywordToken)
        }
    }

    /** Удаляет все транзакции, клиентов, товары и партии загрузок. */
    suspend fun clearAllData() {
        // Transaction items are removed before transactions, then customers and products. Batches
        // are removed only when a batchDao was supplied.
        transactionDao.deleteAllTransactionItems()
        transactionDao.deleteAllTransactions()
        transactionDao.deleteAllCustomers()
        transactionDao.deleteAllProducts()
        batchDao?.deleteAllBatches()
    }

    fun stemToken(rawToken: String): String {
        return textNormalizer.stem(rawToken)
    }

    // --- Отчёты ---

    /** Загружает имена всех категорий по их id. */
    suspend fun getCategoryNames(): Map<Long, String> {
        // If two categories share an id, associate keeps the last one.
        return categoryStore.getAllCategories().associate { it.id to it.name }
    }

    /** Загружает целевой процент маржи для каждой категории. */
    suspend fun getCategoryMargins(): Map<Long, Double> {
        // As with names, the last category wins on a duplicate id.
        return categoryStore.getAllCategories().associate { it.id to it.targetMargin }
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
            ProductEntry("МОЛОКО БЗМЖ 3.2% 930МЛ", 85.0, 1.0),
            ProductEntry("ХЛЕБ БЕЛЫЙ НАРЕЗНОЙ 400Г", 45.0, 1.0),
            ProductEntry("КЕФИР БЗМЖ 2.5% 900Г", 75.0, 1.0),
            ProductEntry("СЫР ТВОР. АЛЬМЕТТЕ 150Г", 160.0, 1.0),
            ProductEntry("КОФЕ ЗЕРНОВОЙ АРАБИКА 250Г", 450.0, 1.0),
            ProductEntry("НАП. ОВСЯН. НЕМОЛОКО 1Л", 130.0, 1.0),
            ProductEntry("ГЕЛЬ ДЛЯ СТИРКИ 1.5Л", 380.0, 1.0),
            ProductEntry("ПАКЕТ МАЙКА ПНД Б/УП", 10.0, 1.0),
            ProductEntry("КРУПА ГРЕЧНЕВАЯ 900Г", 90.0, 1.0),
            ProductEntry("ТВОРОГ БЗМЖ 5% 200Г", 110.0, 2.0),
            ProductEntry("ПЕЛЬМЕНИ СИБИРСКИЕ 800Г", 340.0, 1.0),
            ProductEntry("ШОК. АЛЕНКА МОЛ. 100Г", 95.0, 2.0),
            ProductEntry("МЫЛО ЖИДК. ДЕТСКОЕ 300МЛ", 120.0, 1.0),
            ProductEntry("ФИЛЕ ИНДЕЙКИ ОХЛ. 500Г", 290.0, 1.0),
            ProductEntry("ЯБЛОКИ СЕЗОННЫЕ ВЕС", 110.0, 1.5),
            ProductEntry("ВОДА АКВА МИНЕРАЛЕ 1Л", 65.0, 2.0),
            ProductEntry("СР-ВО Д/МЫТЬЯ ПОСУДЫ 450МЛ", 140.0, 1.0),
            ProductEntry("КОЛБАСА ДОКТОРСКАЯ 400Г", 320.0, 1.0),
            ProductEntry("СОК ЯБЛОЧНЫЙ 1Л", 125.0, 1.0),
            ProductEntry("ЧАЙ ЧЕРНЫЙ ЛИСТОВОЙ 100Г", 180.0, 1.0),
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
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[0])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[1])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[7])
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
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[4])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[9])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[11])
                receiptNo++
            }
        }

        // Клиенты 9–13: кефир, крупа и колбаса
        for (customer in 9 until 14) {
            // 5 customers times 5 visits gives 25 receipts at the same hour offsets.
            for (hours in listOf(1L, 5L, 14L, 18L, 28L)) {
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[2])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[8])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[17])
                receiptNo++
            }
        }

        val extraProducts = listOf(
            ProductEntry("БАТОНЧИК ПРОТЕИНОВЫЙ ФИСТАШКА 50Г", 145.0, 1.0),
            ProductEntry("ХУМУС КЛАССИЧЕСКИЙ С КЕДРОВЫМ ОРЕХОМ 200Г", 210.0, 1.0),
            ProductEntry("КОМБУЧА ИМБИРЬ-ЛИМОН 330МЛ", 165.0, 1.0),
            ProductEntry("МАСЛО ТОПЛЕНОЕ ФЕРМЕРСКОЕ 250Г", 310.0, 1.0),
            ProductEntry("ДЕСЕРТ ВАНИЛЬНЫЙ БЗМЖ 120Г", 95.0, 1.0),
        )

        // Клиенты 14–18: гель, яблоки и чередующийся дополнительный товар
        for (customer in 14 until 19) {
            for (hours in listOf(1L, 3L, 38L)) {
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[6])
                demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, hours, customer.toString(), products[14])
                demoGenerator.appendReceiptLine(
                    today, dateTimeFmt, sb, receiptNo, hours, customer.toString(),
                    extraProducts[(customer - 14 + hours.toInt()) % extraProducts.size]
                )
                receiptNo++
            }
        }

        // Разовые покупки
        demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo, 4L, "19", products[3])
        // One-off receipts use receiptNo through receiptNo + 5 without advancing it. Customer 22
        // gets two receipts, and customer 1 gets one more purchase at 40h.
        demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo + 1, 28L, "20", products[10])
        demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo + 2, 68L, "21", products[12])
        demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo + 3, 65L, "22", products[13])
        demoGenerator.appendReceiptLine(today, dateTimeFmt, sb, receiptNo + 4, 72L, "22", products[15])
        demoGenerator.appendReceiptLine(
            today, dateTimeFmt, sb, receiptNo + 5, 40L, "1",
            ProductEntry("СИРОП КОКОСОВЫЙ БАРИСТА 700МЛ", 590.0, 1.0)
        )

        // The header has no indent, so trimIndent strips no indentation; it only removes a final
        // blank line if the text ends with a line break.
        return sb.toString().trimIndent()
    }
}
