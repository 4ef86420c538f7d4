/*
 * Switches the categorization catalog to a chosen business type and, if any transactions exist,
 * re-runs categorization and segmentation over them. A single suspend entry point records the type
 * in a volatile field and picks a per-type list of categories and keyword rules. Those lists come
 * either from the seeder's own defaults or from inline lists, and are handed to the seeder.
 * Settings are reloaded next, and only then does a transaction check decide whether
 * categorizeRawItems and assignCustomerSegments run, so both always follow the sync for the new
 * type. Within one type's lists, categories and rules refer to each other by numeric id.
 */
package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity

/**
 * Receives its data access objects, the seeder and the preferences through the constructor.
 * settingsDao defaults to null, so callers that omit it can still construct the class. Of these,
 * loadItemsForType itself touches only transactionDao and seeder.
 */
class TransactionCategorizer(
    private val ruleDao: RuleDao,
    private val categoryDao: CategoryDao,
    private val transactionDao: TransactionDao,
    private val seeder: DefaultDataSeeder,
    private val preferences: AppPreferences,
    private val settingsDao: SettingsDao? = null
) {

    @Volatile private var businessType: BusinessType? = null

    // Stores the business type, seeds its default categories and rules, reloads settings and,
    // when transactions already exist, recategorizes them and reassigns customer segments.
    suspend fun loadItemsForType(type: BusinessType) {
        // Assigned before any seeding. If a sync call below throws, the field already holds the
        // new type while the stored catalog may still belong to the previous one.
        businessType = type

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
                    CategoryEntity(id = 1, name = "Верхняя одежда", reasoningRule = null, baseReasoningWeight = 0.5),
                    CategoryEntity(id = 2, name = "Повседневная одежда", reasoningRule = null, baseReasoningWeight = 0.45),
                    CategoryEntity(id = 3, name = "Обувь", reasoningRule = null, baseReasoningWeight = 0.4),
                    CategoryEntity(id = 4, name = "Аксессуары", reasoningRule = null, baseReasoningWeight = 0.55),
                    CategoryEntity(id = 5, name = "Белье и носки", reasoningRule = null, baseReasoningWeight = 0.5),
                )
                // Every rule's categoryId must be one of the five ids above. Rule ids come in two
                // blocks, 1 to 25 and 10201 to 10223, for example 1 for 'куртк' and 10201 for
                // 'парк'. Keywords are lowercase stems without endings, such as 'куртк' or
                // 'джинс'. Most carry a similarityScore of 1.3, while broader stems like 'парк',
                // 'жилет', 'костюм', 'очк' and 'бель' are set to 1.2.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keyword = "куртк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 1, keyword = "пальто", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 1, keyword = "пуховик", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 1, keyword = "ветровк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 1, keyword = "плащ", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10201, categoryId = 1, keyword = "парк", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10202, categoryId = 1, keyword = "дубленк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10203, categoryId = 1, keyword = "шуб", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10204, categoryId = 1, keyword = "жилет", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 2, keyword = "джинс", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 2, keyword = "футболк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 2, keyword = "худи", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 2, keyword = "рубашк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10, categoryId = 2, keyword = "свитер", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 11, categoryId = 2, keyword = "брюк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 12, categoryId = 2, keyword = "плать", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 13, categoryId = 2, keyword = "юбк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10205, categoryId = 2, keyword = "свитшот", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10206, categoryId = 2, keyword = "толстовк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10207, categoryId = 2, keyword = "джемпер", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10208, categoryId = 2, keyword = "кардиган", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10209, categoryId = 2, keyword = "шорт", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10210, categoryId = 2, keyword = "костюм", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10211, categoryId = 2, keyword = "пиджак", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 14, categoryId = 3, keyword = "кроссовк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 15, categoryId = 3, keyword = "ботинк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 16, categoryId = 3, keyword = "туфл", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 17, categoryId = 3, keyword = "сапог", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 18, categoryId = 3, keyword = "кед", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10212, categoryId = 3, keyword = "лофер", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10213, categoryId = 3, keyword = "мокасин", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10214, categoryId = 3, keyword = "босоножк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10215, categoryId = 3, keyword = "сандал", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10216, categoryId = 3, keyword = "слипон", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 19, categoryId = 4, keyword = "ремен", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 20, categoryId = 4, keyword = "сумк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 21, categoryId = 4, keyword = "шапк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 22, categoryId = 4, keyword = "шарф", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10217, categoryId = 4, keyword = "перчатк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10218, categoryId = 4, keyword = "рюкзак", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10219, categoryId = 4, keyword = "кошелек", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10220, categoryId = 4, keyword = "очк", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 23, categoryId = 5, keyword = "носк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 24, categoryId = 5, keyword = "трус", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 25, categoryId = 5, keyword = "колгот", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10221, categoryId = 5, keyword = "бель", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10222, categoryId = 5, keyword = "пижам", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10223, categoryId = 5, keyword = "термобель", similarityScore = 1.3, isUserDefined = false),
                )
                // The same call is used for GROCERY, TOOLS_HARDWARE and CUSTOM, so any change to
                // what syncCategoriesAndRules expects affects all four branches at once.
                seeder.syncCategoriesAndRules(categories, rules)
            }
            BusinessType.TOOLS_HARDWARE -> {
                // Base weights here range from 0.3 for power tools to 0.5 for fasteners, with hand
                // tools and protective wear at 0.4 and consumables at 0.45.
                val categories = listOf(
                    CategoryEntity(id = 1, name = "Электроинструмент", reasoningRule = null, baseReasoningWeight = 0.3),
                    CategoryEntity(id = 2, name = "Ручной инструмент", reasoningRule = null, baseReasoningWeight = 0.4),
                    CategoryEntity(id = 3, name = "Крепеж и метизы", reasoningRule = null, baseReasoningWeight = 0.5),
                    CategoryEntity(id = 4, name = "Расходные материалы", reasoningRule = null, baseReasoningWeight = 0.45),
                    CategoryEntity(id = 5, name = "Спецодежда и СИЗ", reasoningRule = null, baseReasoningWeight = 0.4),
                )
                // Rule ids split into 1 to 23 and 10301 to 10327, and each categoryId points into
                // the five categories above. Scores mostly sit at 1.3, and shorter or more general
                // stems get less: 'ключ', 'пила' and 'бур' are at 1.2, and 'диск' and 'уголок' at
                // 1.1. The two-word keyword 'очк защит' under category 5 has the highest score in
                // this list, 1.4. 'бита' and 'биты' are separate entries, ids 10319 and 10320.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keyword = "шуруповерт", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 1, keyword = "дрель", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 1, keyword = "болгарк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 1, keyword = "перфоратор", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 1, keyword = "лобзик", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10301, categoryId = 1, keyword = "рубанок", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10302, categoryId = 1, keyword = "фрезер", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10303, categoryId = 1, keyword = "шлифмашин", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10304, categoryId = 1, keyword = "пила", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10305, categoryId = 1, keyword = "паяльник", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10306, categoryId = 1, keyword = "компрессор", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 2, keyword = "молоток", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 2, keyword = "отвертк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 2, keyword = "плоскогубц", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 2, keyword = "ключ", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10, categoryId = 2, keyword = "рулетк", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 11, categoryId = 2, keyword = "уровен", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10307, categoryId = 2, keyword = "пассатиж", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10308, categoryId = 2, keyword = "ножовк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10309, categoryId = 2, keyword = "стамеск", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10310, categoryId = 2, keyword = "шпател", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10311, categoryId = 2, keyword = "валик", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10312, categoryId = 2, keyword = "кист", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 12, categoryId = 3, keyword = "саморез", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 13, categoryId = 3, keyword = "дюбель", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 14, categoryId = 3, keyword = "болт", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 15, categoryId = 3, keyword = "гайк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 16, categoryId = 3, keyword = "анкер", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10313, categoryId = 3, keyword = "шуруп", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10314, categoryId = 3, keyword = "гвозд", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10315, categoryId = 3, keyword = "шайб", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10316, categoryId = 3, keyword = "хомут", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10317, categoryId = 3, keyword = "уголок", similarityScore = 1.1, isUserDefined = false),
                    CategorizationRuleEntity(id = 17, categoryId = 4, keyword = "диск", similarityScore = 1.1, isUserDefined = false),
                    CategorizationRuleEntity(id = 18, categoryId = 4, keyword = "сверл", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 19, categoryId = 4, keyword = "бур", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 20, categoryId = 4, keyword = "наждач", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10318, categoryId = 4, keyword = "коронк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10319, categoryId = 4, keyword = "бита", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10320, categoryId = 4, keyword = "биты", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10321, categoryId = 4, keyword = "электрод", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10322, categoryId = 4, keyword = "герметик", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10323, categoryId = 4, keyword = "клей", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10324, categoryId = 4, keyword = "пена", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 21, categoryId = 5, keyword = "перчатк", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 22, categoryId = 5, keyword = "респиратор", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 23, categoryId = 5, keyword = "каск", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10325, categoryId = 5, keyword = "очк защит", similarityScore = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10326, categoryId = 5, keyword = "комбинезон", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 10327, categoryId = 5, keyword = "наушник", similarityScore = 1.2, isUserDefined = false),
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
                    CategoryEntity(id = 1, name = "Основная продукция", reasoningRule = null, baseReasoningWeight = 0.35),
                    CategoryEntity(id = 2, name = "Сопутствующие товары", reasoningRule = null, baseReasoningWeight = 0.45),
                    CategoryEntity(id = 3, name = "Услуги и сервис", reasoningRule = null, baseReasoningWeight = 0.6),
                )
                // Ids fall into 1 to 9 and 10401 to 10408. Scores rise toward the services
                // category. The generic 'товар' and 'комплект' stay at 1.0, and related-goods
                // stems are at 1.2 or 1.3. 'доставк', 'установк', 'настройк' and 'обслуживан' are
                // at 1.4, and the other service stems such as 'услуг', 'ремонт' and 'диагностик'
                // are at 1.5.
                val rules = listOf(
                    CategorizationRuleEntity(id = 1, categoryId = 1, keyword = "товар", similarityScore = 1.0, isUserDefined = false),
                    CategorizationRuleEntity(id = 10401, categoryId = 1, keyword = "комплект", similarityScore = 1.0, isUserDefined = false),
                    CategorizationRuleEntity(id = 2, categoryId = 2, keyword = "аксессуар", similarityScore = 1.3, isUserDefined = false),
                    CategorizationRuleEntity(id = 3, categoryId = 2, keyword = "упаков", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10402, categoryId = 2, keyword = "чехол", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10403, categoryId = 2, keyword = "кабел", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 10404, categoryId = 2, keyword = "расходник", similarityScore = 1.2, isUserDefined = false),
                    CategorizationRuleEntity(id = 4, categoryId = 3, keyword = "услуг", similarityScore = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 5, categoryId = 3, keyword = "доставк", similarityScore = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 6, categoryId = 3, keyword = "сервис", similarityScore = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 7, categoryId = 3, keyword = "монтаж", similarityScore = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 8, categoryId = 3, keyword = "ремонт", similarityScore = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 9, categoryId = 3, keyword = "консультац", similarityScore = 1.5, isUserDefined = false),
                    CategorizationRuleEntity(id = 10405, categoryId = 3, keyword = "установк", similarityScore = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10406, categoryId = 3, keyword = "настройк", similarityScore = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10407, categoryId = 3, keyword = "обслуживан", similarityScore = 1.4, isUserDefined = false),
                    CategorizationRuleEntity(id = 10408, categoryId = 3, keyword = "диагностик", similarityScore = 1.5, isUserDefined = false),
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
        val allItems = transactionDao.getAllTransactions()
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
