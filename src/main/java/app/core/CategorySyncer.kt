/*
 * Brings the stored categories and the system categorization rules in line with a supplied default
 * set. syncDefaults first upserts each given category by id. It then deletes stored categories
 * whose ids fall in the built-in range 1 to 9 but are no longer in the given list. Last, it
 * replaces the system rules with the given rules. The companion holds default category and rule
 * lists that callers can pass in.
 */
package app.core

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity

class CategorySyncer(val categoryDao: CategoryDao) {

    suspend fun syncDefaults(categories: List<CategoryEntity>, rules: List<CategorizationRuleEntity>) {
        // The snapshot is taken before any write, so categories inserted by the loop below are not
        // seen by the deletion pass.
        val existing = categoryDao.getAllCategories().associateBy { it.id }
        val defaultIds = categories.map { it.id }.toSet()

        // Upsert by id: a given category whose id is already stored is updated, otherwise it is
        // inserted. Stored categories with other ids are handled only by the next pass.
        categories.forEach { defaultCategory ->
            if (existing.containsKey(defaultCategory.id)) {
                categoryDao.updateCategory(defaultCategory)
            } else {
                categoryDao.insertCategory(defaultCategory)
            }
        }

        existing.forEach { (id, category) ->
            if (id in 1L..9L && id !in defaultIds) {
                categoryDao.deleteCategorySafely(category)
            }
        }

        // Old system rules are cleared before the new list is inserted. Both steps run after the
        // category pass, so the rules' second values (1 to 9 in defaultRules) match category ids
        // that were just upserted.
        categoryDao.deleteSystemRules()
        categoryDao.insertRules(rules)
    }

    companion object {
        @JvmField
        val defaultCategories = listOf(
            CategoryEntity(1L, "Молочные продукты", null, 0.25),
            CategoryEntity(2L, "Кофе и чай", null, 0.4),
            CategoryEntity(3L, "Выпечка и хлеб", null, 0.3),
            CategoryEntity(4L, "Бытовая химия", null, 0.35),
            CategoryEntity(5L, "Бакалея", null, 0.2),
            CategoryEntity(6L, "Сопутствующие товары", null, 0.5),
            CategoryEntity(7L, "Мясо и колбасы", null, 0.35),
            CategoryEntity(8L, "Овощи и фрукты", null, 0.25),
            CategoryEntity(9L, "Напитки", null, 0.4)
        )

        /**
         * 58 rules with ids 1 to 58, each tied by its second value to one of the default category
         * ids 1 to 9 and carrying a lowercase stem. The fourth value is 1.0 for all but ids 3
         * (0.75), 6 (0.8) and 7 (0.9), and the last value is false throughout.
         */
        @JvmField
        val defaultRules = listOf(
            CategorizationRuleEntity(1L, 1L, "молок", 1.0, false),
            CategorizationRuleEntity(2L, 1L, "кефир", 1.0, false),
            CategorizationRuleEntity(3L, 1L, "бзмж", 0.75, false),
            CategorizationRuleEntity(4L, 1L, "сметан", 1.0, false),
            CategorizationRuleEntity(5L, 1L, "творог", 1.0, false),
            CategorizationRuleEntity(6L, 1L, "масло", 0.8, false),
            CategorizationRuleEntity(7L, 1L, "сливочн", 0.9, false),
            CategorizationRuleEntity(8L, 1L, "йогурт", 1.0, false),
            CategorizationRuleEntity(9L, 1L, "сгущен", 1.0, false),
            CategorizationRuleEntity(10L, 1L, "сыр", 1.0, false),
            CategorizationRuleEntity(11L, 1L, "альметте", 1.0, false),
            CategorizationRuleEntity(12L, 2L, "кофе", 1.0, false),
            CategorizationRuleEntity(13L, 2L, "арабик", 1.0, false),
            CategorizationRuleEntity(14L, 2L, "эспресс", 1.0, false),
            CategorizationRuleEntity(15L, 2L, "капучино", 1.0, false),
            CategorizationRuleEntity(16L, 2L, "чай", 1.0, false),
            CategorizationRuleEntity(17L, 3L, "хлеб", 1.0, false),
            CategorizationRuleEntity(18L, 3L, "батон", 1.0, false),
            CategorizationRuleEntity(19L, 3L, "булочк", 1.0, false),
            CategorizationRuleEntity(20L, 3L, "лепешк", 1.0, false),
            CategorizationRuleEntity(21L, 4L, "гель", 1.0, false),
            CategorizationRuleEntity(22L, 4L, "салфетк", 1.0, false),
            CategorizationRuleEntity(23L, 4L, "мыло", 1.0, false),
            CategorizationRuleEntity(24L, 4L, "порошок", 1.0, false),
            CategorizationRuleEntity(25L, 4L, "посуд", 1.0, false),
            CategorizationRuleEntity(26L, 4L, "стирк", 1.0, false),
            CategorizationRuleEntity(27L, 5L, "крупа", 1.0, false),
            CategorizationRuleEntity(28L, 5L, "гречк", 1.0, false),
            CategorizationRuleEntity(29L, 5L, "гречнев", 1.0, false),
            CategorizationRuleEntity(30L, 5L, "макарон", 1.0, false),
            CategorizationRuleEntity(31L, 5L, "спагетти", 1.0, false),
            CategorizationRuleEntity(32L, 5L, "рис", 1.0, false),
            CategorizationRuleEntity(33L, 5L, "мука", 1.0, false),
            CategorizationRuleEntity(34L, 5L, "сахар", 1.0, false),
            CategorizationRuleEntity(35L, 5L, "шоколад", 1.0, false),
            CategorizationRuleEntity(36L, 5L, "аленк", 1.0, false),
            CategorizationRuleEntity(37L, 6L, "пакет", 1.0, false),
            CategorizationRuleEntity(38L, 6L, "майка", 1.0, false),
            CategorizationRuleEntity(39L, 7L, "куриц", 1.0, false),
            CategorizationRuleEntity(40L, 7L, "колбас", 1.0, false),
            CategorizationRuleEntity(41L, 7L, "сосиск", 1.0, false),
            CategorizationRuleEntity(42L, 7L, "пельмен", 1.0, false),
            CategorizationRuleEntity(43L, 7L, "индейк", 1.0, false),
            CategorizationRuleEntity(44L, 7L, "филе", 1.0, false),
            CategorizationRuleEntity(45L, 8L, "помидор", 1.0, false),
            CategorizationRuleEntity(46L, 8L, "огурц", 1.0, false),
            CategorizationRuleEntity(47L, 8L, "банан", 1.0, false),
            CategorizationRuleEntity(48L, 8L, "яблок", 1.0, false),
            CategorizationRuleEntity(49L, 8L, "капуст", 1.0, false),
            CategorizationRuleEntity(50L, 8L, "картоф", 1.0, false),
            CategorizationRuleEntity(51L, 8L, "морков", 1.0, false),
            CategorizationRuleEntity(52L, 8L, "лук", 1.0, false),
            CategorizationRuleEntity(53L, 9L, "сок", 1.0, false),
            CategorizationRuleEntity(54L, 9L, "вода", 1.0, false),
            CategorizationRuleEntity(55L, 9L, "минерал", 1.0, false),
            CategorizationRuleEntity(56L, 9L, "немолок", 1.0, false),
            CategorizationRuleEntity(57L, 9L, "аква", 1.0, false),
            CategorizationRuleEntity(58L, 9L, "пиво", 1.0, false)
        )
    }
}
