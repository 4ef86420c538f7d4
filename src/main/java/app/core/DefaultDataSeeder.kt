/*
 * Replaces the stored categories and keyword rules with one of several fixed templates: an
 * automotive-parts set, a flower-shop set, and a grocery set kept in the companion object. Each
 * seed method builds its category and rule lists in memory and passes both to
 * syncCategoriesAndRules, which is the only code here that touches the database, and only through
 * CategoryDao. That method first upserts categories by id, then removes stored categories in the
 * 1–9 id range that the new set lacks, then clears system rules, and finally inserts the new
 * rules. The class keeps no state besides the DAO.
 */
package app.core

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity
import com.example.rfmanalytics.data.entities.CategoryEntity

/**
 * All methods are suspend functions, so they must run from a coroutine. Every database change goes
 * through the injected categoryDao, and the class keeps no cache of what it has written.
 */
class DefaultDataSeeder(private val categoryDao: CategoryDao) {

    /**
     * Works from one snapshot of the stored categories, taken before any write. Ids in the
     * incoming list decide between update and insert, and the same snapshot later decides which
     * stored categories are removed. An empty categories list updates and inserts nothing, but it
     * removes every stored category with id 1–9. An empty rules list still clears system rules and
     * then passes an empty list to insertRules. The steps run one after another with no
     * transaction in this method, so a failure partway leaves the earlier writes in place.
     */
    suspend fun syncCategoriesAndRules(
        categories: List<CategoryEntity>,
        rules: List<CategorizationRuleEntity>
    ) {
        // Собираем ID категорий из нового набора
        val presentCustomCategoryIds = categories.map { it.id }.toSet()

        // Получаем все категории, существующие в базе сейчас
        val existingCategoriesMap = categoryDao.getAllCategories().associateBy { it.id }

        // Each incoming category is written whole. For an id that already exists, every field the
        // entity carries is replaced, including its name and its fractional value. Switching from
        // the grocery set to the automotive set therefore turns stored category 1 from "Молочные
        // продукты" with 0.25 into "Автомасла и жидкости" with 0.35, and the row keeps its id.
        for (dynamicCat in categories) {
            // The lookup uses the snapshot taken before the loop, and the snapshot does not change
            // while the loop runs. If the incoming list holds the same id twice and that id was
            // not stored, both copies reach insertCategory. What happens on the second insert
            // depends on the DAO.
            if (existingCategoriesMap.containsKey(dynamicCat.id)) {
                // Если категория уже есть - просто обновляем её поля
                categoryDao.updateCategory(dynamicCat)
            } else {
                // Если категория новая - добавляем её в базу
                categoryDao.insertCategory(dynamicCat)
            }
        }

        // Удаляем системные категории (ID 1–9), которых нет в новом наборе
        for ((id, factoryCategory) in existingCategoriesMap) {
            // Only stored ids from 1 to 9 can be removed here. Stored categories with id 0,
            // negative ids or ids of 10 and above are never deleted, even when they are missing
            // from the new set. Example: stored ids are 1–9 and 15, and the automotive set brings
            // ids 1–6. Ids 7, 8 and 9 fail the contains check and are removed, while 15 stays. The
            // 9L literal makes the range Long, matching the id type the check compares against.
            if (id in 1..9L && !presentCustomCategoryIds.contains(id)) {
                // Iterating the pre-write snapshot means a category inserted moments ago in the
                // loop above is never a candidate here. Anything it inserted has an id from the
                // new set, so the contains check would skip it anyway.
                categoryDao.deleteCategorySafely(factoryCategory)
            }
        }

        // Очищаем системные правила в базе данных
        categoryDao.deleteSystemRules()

        // Вставляем все итоговые правила
        categoryDao.insertRules(rules)
    }

    /**
     * Внедрение шаблонных правил категоризации для магазинов автозапчастей
     */
    suspend fun seedAutomotiveDefaults() {
        // Uses six categories with ids 1–6. After a switch from the nine-category grocery set,
        // stored ids 7–9 are removed by the range check in syncCategoriesAndRules. The third
        // constructor argument is null for every entry, and the fractional values run from 0.35 to
        // 0.70.
        val categories = listOf(
            CategoryEntity(1, "Автомасла и жидкости", null, 0.35),
            CategoryEntity(2, "Расходники и фильтры", null, 0.40),
            CategoryEntity(3, "Подвеска и тормоза", null, 0.35),
            CategoryEntity(4, "Автохимия", null, 0.45),
            CategoryEntity(5, "Аксессуары", null, 0.50),
            CategoryEntity(6, "Услуги и работы СТО", null, 0.70)
        )

        // Rule ids use two blocks, 1–60 and 10001–10070. The low block reuses numbers that the
        // flower and grocery sets also use for different stems (id 1 is "масло" here and "роза" in
        // the flower set), so the rule insert in syncCategoriesAndRules comes after
        // deleteSystemRules. The second argument is the target category id and does not always
        // match the section heading. Rule 10024 "диск сцеплен" sits under category 3 but points to
        // category 2, where the stem "сцеплен" also lives. Generic stems carry lower numbers, such
        // as "жидкост" at 0.6, than two-word phrases such as "жидкость тормозн" at 1.4. Some stems
        // are substrings of others in a different category, such as "сто" inside "стойк" and
        // "монтаж" inside "шиномонтаж". The word "диск" appears only in two-word phrases, which
        // send it to categories 2, 3 or 5 depending on the second word.
        val rules = listOf(
            // --- КАТЕГОРИЯ 1: АВТОМАСЛА И ЖИДКОСТИ ---
            CategorizationRuleEntity(1, 1, "масло", 1.2, false),
            CategorizationRuleEntity(2, 1, "тосол", 1.3, false),
            CategorizationRuleEntity(3, 1, "антифриз", 1.3, false),
            CategorizationRuleEntity(4, 1, "трансмиссион", 1.0, false),
            CategorizationRuleEntity(5, 1, "смазк", 1.1, false),
            CategorizationRuleEntity(6, 1, "атф", 1.2, false),
            CategorizationRuleEntity(7, 1, "atf", 1.2, false),
            CategorizationRuleEntity(8, 1, "жидкост", 0.6, false),
            CategorizationRuleEntity(10001, 1, "жидкость тормозн", 1.4, false),
            CategorizationRuleEntity(10002, 1, "жидкость охлажд", 1.4, false),
            CategorizationRuleEntity(10003, 1, "масло моторн", 1.4, false),
            CategorizationRuleEntity(10004, 1, "масло трансмиссион", 1.4, false),
            CategorizationRuleEntity(10005, 1, "гур", 1.1, false),

            // --- КАТЕГОРИЯ 2: РАСХОДНИКИ И ФИЛЬТРЫ ---
            CategorizationRuleEntity(9, 2, "фильтр", 1.3, false),
            CategorizationRuleEntity(10, 2, "свеч", 1.3, false),
            CategorizationRuleEntity(11, 2, "ламп", 1.3, false),
            CategorizationRuleEntity(12, 2, "ремен", 1.1, false),
            CategorizationRuleEntity(13, 2, "ремн", 1.1, false),
            CategorizationRuleEntity(14, 2, "ролик", 1.1, false),
            CategorizationRuleEntity(15, 2, "предохранител", 1.1, false),
            CategorizationRuleEntity(16, 2, "прокладк", 1.2, false),
            CategorizationRuleEntity(17, 2, "сальник", 1.2, false),
            CategorizationRuleEntity(18, 2, "датчик", 1.2, false),
            CategorizationRuleEntity(19, 2, "аккумулятор", 1.3, false),
            CategorizationRuleEntity(10006, 2, "помп", 1.3, false),
            CategorizationRuleEntity(10007, 2, "термостат", 1.3, false),
            CategorizationRuleEntity(10008, 2, "радиатор", 1.2, false),
            CategorizationRuleEntity(10009, 2, "патрубок", 1.1, false),
            CategorizationRuleEntity(10010, 2, "шланг", 1.0, false),
            CategorizationRuleEntity(10011, 2, "грм", 1.2, false),
            CategorizationRuleEntity(10012, 2, "сцеплен", 1.2, false),
            CategorizationRuleEntity(10013, 2, "генератор", 1.2, false),
            CategorizationRuleEntity(10014, 2, "стартер", 1.2, false),
            CategorizationRuleEntity(10015, 2, "катушк", 1.2, false),
            CategorizationRuleEntity(10016, 2, "форсунк", 1.2, false),
            CategorizationRuleEntity(10017, 2, "бензонасос", 1.2, false),
            CategorizationRuleEntity(10018, 2, "глушител", 1.1, false),
            CategorizationRuleEntity(10019, 2, "гофр", 1.0, false),
            CategorizationRuleEntity(10020, 2, "хомут", 1.0, false),
            CategorizationRuleEntity(10021, 2, "пыльник", 1.1, false),
            CategorizationRuleEntity(10022, 2, "термомуфт", 1.2, false),
            CategorizationRuleEntity(10023, 2, "вентилятор", 1.1, false),

            // --- КАТЕГОРИЯ 3: ПОДВЕСКА И ТОРМОЗА ---
            CategorizationRuleEntity(20, 3, "колодк", 1.4, false),
            CategorizationRuleEntity(21, 3, "суппорт", 1.3, false),
            CategorizationRuleEntity(22, 3, "амортизатор", 1.3, false),
            CategorizationRuleEntity(23, 3, "стойк", 1.2, false),
            CategorizationRuleEntity(24, 3, "шаров", 1.1, false),
            CategorizationRuleEntity(25, 3, "рычаг", 1.2, false),
            CategorizationRuleEntity(26, 3, "подшипник", 1.2, false),
            CategorizationRuleEntity(27, 3, "ступиц", 1.2, false),
            CategorizationRuleEntity(28, 3, "сайлентблок", 1.2, false),
            CategorizationRuleEntity(29, 3, "наконечник", 1.2, false),
            CategorizationRuleEntity(30, 3, "диск тормозн", 1.5, false), // ДИСК ТОРМОЗНОЙ
            CategorizationRuleEntity(10024, 2, "диск сцеплен", 1.5, false), // ДИСК СЦЕПЛЕНИЯ
            CategorizationRuleEntity(10025, 3, "тяг", 1.1, false),
            CategorizationRuleEntity(10026, 3, "рулев", 1.0, false),
            CategorizationRuleEntity(10027, 3, "рейк", 1.2, false),
            CategorizationRuleEntity(10028, 3, "пружин", 1.2, false),
            CategorizationRuleEntity(10029, 3, "барабан", 1.1, false),
            CategorizationRuleEntity(10030, 3, "шрус", 1.3, false),
            CategorizationRuleEntity(10031, 3, "привод", 1.1, false),
            CategorizationRuleEntity(10032, 3, "втулк", 1.1, false),
            CategorizationRuleEntity(10033, 3, "стабилизатор", 1.2, false),
            CategorizationRuleEntity(10034, 3, "опор", 1.1, false),

            // --- КАТЕГОРИЯ 4: АВТОХИМИЯ ---
            CategorizationRuleEntity(31, 4, "очистит", 1.3, false),
            CategorizationRuleEntity(32, 4, "стеклоомыв", 1.5, false),
            CategorizationRuleEntity(33, 4, "незамерзай", 1.5, false),
            CategorizationRuleEntity(34, 4, "омыва", 1.2, false),
            CategorizationRuleEntity(35, 4, "полирол", 1.2, false),
            CategorizationRuleEntity(36, 4, "присадк", 1.3, false),
            CategorizationRuleEntity(37, 4, "герметик", 1.2, false),
            CategorizationRuleEntity(38, 4, "разморажив", 1.3, false),
            CategorizationRuleEntity(10035, 4, "жидкость стеклоомыв", 1.5, false),
            CategorizationRuleEntity(10036, 4, "антидожд", 1.3, false),
            CategorizationRuleEntity(10037, 4, "антикор", 1.3, false),
            CategorizationRuleEntity(10038, 4, "мовиль", 1.3, false),
            CategorizationRuleEntity(10039, 4, "раскоксов", 1.3, false),
            CategorizationRuleEntity(10040, 4, "краск", 1.1, false),
            CategorizationRuleEntity(10041, 4, "эмаль", 1.1, false),
            CategorizationRuleEntity(10042, 4, "обезжирив", 1.2, false),

            // --- КАТЕГОРИЯ 5: АКСЕССУАРЫ ---
            CategorizationRuleEntity(39, 5, "ароматизатор", 1.3, false),
            CategorizationRuleEntity(40, 5, "щетк", 1.5, false),
            CategorizationRuleEntity(41, 5, "дворник", 1.5, false),
            CategorizationRuleEntity(42, 5, "коврик", 1.3, false),
            CategorizationRuleEntity(43, 5, "чехол", 1.2, false),
            CategorizationRuleEntity(44, 5, "держател", 1.2, false),
            CategorizationRuleEntity(45, 5, "компрессор", 1.2, false),
            CategorizationRuleEntity(46, 5, "домкрат", 1.2, false),
            CategorizationRuleEntity(10043, 5, "шина", 1.4, false),
            CategorizationRuleEntity(10044, 5, "покрышк", 1.4, false),
            CategorizationRuleEntity(10045, 5, "трос", 1.2, false),
            CategorizationRuleEntity(10046, 5, "аптечк", 1.3, false),
            CategorizationRuleEntity(10047, 5, "огнетушител", 1.3, false),
            CategorizationRuleEntity(10048, 5, "скребок", 1.2, false),
            CategorizationRuleEntity(10049, 5, "канистр", 1.2, false),
            CategorizationRuleEntity(10050, 5, "насос", 1.0, false),
            CategorizationRuleEntity(10051, 5, "зарядн", 1.1, false),
            CategorizationRuleEntity(10052, 5, "видеорегистратор", 1.3, false),
            CategorizationRuleEntity(10053, 5, "брызговик", 1.2, false),
            CategorizationRuleEntity(10054, 5, "дефлектор", 1.2, false),
            CategorizationRuleEntity(10055, 5, "колпак", 1.2, false),
            CategorizationRuleEntity(10068, 5, "диск колесн", 1.5, false), // ДИСК КОЛЁСНЫЙ
            CategorizationRuleEntity(10069, 5, "диск лит", 1.5, false), // ДИСК ЛИТОЙ
            CategorizationRuleEntity(10070, 5, "диск штампован", 1.5, false), // ДИСК ШТАМПОВАННЫЙ

            // --- КАТЕГОРИЯ 6: УСЛУГИ И РАБОТЫ СТО ---
            CategorizationRuleEntity(47, 6, "работ", 1.5, false),
            CategorizationRuleEntity(48, 6, "услуг", 1.5, false),
            CategorizationRuleEntity(49, 6, "сто", 1.3, false),
            CategorizationRuleEntity(50, 6, "замен", 1.5, false),
            CategorizationRuleEntity(51, 6, "диагностик", 1.5, false),
            CategorizationRuleEntity(52, 6, "ремонт", 1.5, false),
            CategorizationRuleEntity(53, 6, "шиномонтаж", 1.5, false),
            CategorizationRuleEntity(54, 6, "развал", 1.5, false),
            CategorizationRuleEntity(55, 6, "схожден", 1.5, false),
            CategorizationRuleEntity(56, 6, "балансиров", 1.5, false),
            CategorizationRuleEntity(57, 6, "мойк", 1.3, false),
            CategorizationRuleEntity(58, 6, "установк", 1.4, false),
            CategorizationRuleEntity(59, 6, "регулиров", 1.4, false),
            CategorizationRuleEntity(60, 6, "прокачк", 1.4, false),
            CategorizationRuleEntity(10056, 6, "химчист", 1.4, false),
            CategorizationRuleEntity(10057, 6, "промывк", 1.4, false),
            CategorizationRuleEntity(10058, 6, "чистк", 1.3, false),
            CategorizationRuleEntity(10059, 6, "обслуживан", 1.4, false),
            CategorizationRuleEntity(10060, 6, "заправк", 1.4, false),
            CategorizationRuleEntity(10061, 6, "сварк", 1.4, false),
            CategorizationRuleEntity(10062, 6, "покраск", 1.4, false),
            CategorizationRuleEntity(10063, 6, "полировк", 1.4, false),
            CategorizationRuleEntity(10064, 6, "демонтаж", 1.4, false),
            CategorizationRuleEntity(10065, 6, "монтаж", 1.4, false),
            CategorizationRuleEntity(10066, 6, "снят", 1.3, false),
            CategorizationRuleEntity(10067, 6, "проточк", 1.4, false)
        )

        // Синхронизируем категории и правила
        syncCategoriesAndRules(categories, rules)
    }

    /**
     * Внедрение шаблонных правил категоризации для цветочных магазинов
     */
    suspend fun seedFlowerDefaults() {
        // Category ids are again 1–6, so a switch from the grocery set removes stored ids 7–9 in
        // the same way as the automotive set. Only names and fractional values differ from the
        // automotive list. Every value here is between 0.35 and 0.60.
        val categories = listOf(
            CategoryEntity(1, "Монобукеты", null, 0.40),
            CategoryEntity(2, "Сборные букеты", null, 0.45),
            CategoryEntity(3, "Горшечные растения", null, 0.35),
            CategoryEntity(4, "Мягкие игрушки", null, 0.50),
            CategoryEntity(5, "Открытки и декор", null, 0.60),
            CategoryEntity(6, "Упаковка", null, 0.50)
        )

        // The extra rule ids here are 10101–10118, which do not overlap the automotive block
        // (10001–10070) or the grocery block (10071–10084). The low ids 1–28 do collide with both
        // of the other sets. Almost every value is 1.2 to 1.4, and only "сетк" is lower at 1.1.
        // The stem "свеч" maps to category 5 here but to category 2 in the automotive set, so the
        // same stem lands in a different category depending on which set was seeded last. "шляпн
        // коробк" is the only two-word phrase in this set, and it carries 1.4.
        val rules = listOf(
            // --- КАТЕГОРИЯ 1: МОНОБУКЕТЫ ---
            CategorizationRuleEntity(1, 1, "роза", 1.2, false),
            CategorizationRuleEntity(2, 1, "тюльпан", 1.2, false),
            CategorizationRuleEntity(3, 1, "пион", 1.2, false),
            CategorizationRuleEntity(4, 1, "хризантем", 1.2, false),
            CategorizationRuleEntity(5, 1, "гербер", 1.2, false),
            CategorizationRuleEntity(6, 1, "альстромер", 1.2, false),
            CategorizationRuleEntity(7, 1, "эустом", 1.2, false),
            CategorizationRuleEntity(8, 1, "гортенз", 1.2, false),
            CategorizationRuleEntity(10101, 1, "лили", 1.2, false),
            CategorizationRuleEntity(10102, 1, "гвоздик", 1.2, false),
            CategorizationRuleEntity(10103, 1, "ирис", 1.2, false),
            CategorizationRuleEntity(10104, 1, "гипсофил", 1.2, false),

            // --- КАТЕГОРИЯ 2: СБОРНЫЕ БУКЕТЫ ---
            CategorizationRuleEntity(9, 2, "букет", 1.4, false),
            CategorizationRuleEntity(10, 2, "композиц", 1.4, false),
            CategorizationRuleEntity(11, 2, "корзин", 1.2, false),
            CategorizationRuleEntity(10105, 2, "сухоцвет", 1.2, false),
            CategorizationRuleEntity(10106, 2, "шляпн коробк", 1.4, false), // ШЛЯПНЫЕ КОРОБКИ

            // --- КАТЕГОРИЯ 3: ГОРШЕЧНЫЕ РАСТЕНИЯ ---
            CategorizationRuleEntity(12, 3, "орхиде", 1.3, false),
            CategorizationRuleEntity(13, 3, "фикус", 1.3, false),
            CategorizationRuleEntity(14, 3, "кашпо", 1.3, false),
            CategorizationRuleEntity(15, 3, "суккулент", 1.3, false),
            CategorizationRuleEntity(16, 3, "кактус", 1.3, false),
            CategorizationRuleEntity(17, 3, "грунт", 1.2, false),
            CategorizationRuleEntity(10107, 3, "горшок", 1.2, false),
            CategorizationRuleEntity(10108, 3, "удобрен", 1.2, false),
            CategorizationRuleEntity(10109, 3, "драцен", 1.3, false),
            CategorizationRuleEntity(10110, 3, "замиокулькас", 1.3, false),

            // --- КАТЕГОРИЯ 4: МЯГКИЕ ИГРУШКИ ---
            CategorizationRuleEntity(18, 4, "мишка", 1.3, false),
            CategorizationRuleEntity(19, 4, "игрушк", 1.3, false),
            CategorizationRuleEntity(20, 4, "плюш", 1.2, false),
            CategorizationRuleEntity(10111, 4, "медвеж", 1.2, false),
            CategorizationRuleEntity(10112, 4, "зайк", 1.2, false),

            // --- КАТЕГОРИЯ 5: ОТКРЫТКИ И ДЕКОР ---
            CategorizationRuleEntity(21, 5, "открытк", 1.3, false),
            CategorizationRuleEntity(22, 5, "топпер", 1.3, false),
            CategorizationRuleEntity(23, 5, "ваз", 1.2, false),
            CategorizationRuleEntity(24, 5, "шар", 1.2, false),
            CategorizationRuleEntity(10113, 5, "свеч", 1.2, false),
            CategorizationRuleEntity(10114, 5, "гелиев", 1.2, false),
            CategorizationRuleEntity(10115, 5, "конверт", 1.2, false),

            // --- КАТЕГОРИЯ 6: УПАКОВКА ---
            CategorizationRuleEntity(25, 6, "лента", 1.2, false),
            CategorizationRuleEntity(26, 6, "крафт", 1.2, false),
            CategorizationRuleEntity(27, 6, "пленк", 1.2, false),
            CategorizationRuleEntity(28, 6, "упаков", 1.2, false),
            CategorizationRuleEntity(10116, 6, "тишью", 1.2, false),
            CategorizationRuleEntity(10117, 6, "сетк", 1.1, false),
            CategorizationRuleEntity(10118, 6, "бант", 1.2, false)
        )

        // Синхронизируем категории и правила
        syncCategoriesAndRules(categories, rules)
    }

    /**
     * Holds the grocery set as shared lists, built once when the companion is first accessed and
     * reused by every caller. Its nine category ids, 1 to 9, exactly fill the range that
     * syncCategoriesAndRules treats as removable. That is why seeding either six-category set
     * after this one deletes ids 7–9.
     */
    companion object {
        // Классический список продуктовых категорий и правил
        val defaultCategories = listOf(
            CategoryEntity(1, "Молочные продукты", null, 0.25),
            CategoryEntity(2, "Кофе и чай", null, 0.40),
            CategoryEntity(3, "Выпечка и хлеб", null, 0.30),
            CategoryEntity(4, "Бытовая химия", null, 0.35),
            CategoryEntity(5, "Бакалея", null, 0.20),
            CategoryEntity(6, "Сопутствующие товары", null, 0.50),
            CategoryEntity(7, "Мясо и колбасы", null, 0.35),
            CategoryEntity(8, "Овощи и фрукты", null, 0.25),
            CategoryEntity(9, "Напитки", null, 0.40)
        )

        /**
         * Rule ids are 1–70 plus 10071–10084. Most values are 1.0. The exceptions are "бзмж" at
         * 0.75, "масло" at 0.80, "сливочн" at 0.90 and "бумаг туалет" at 1.2. "масло" belongs to
         * category 1 here but to category 1 with 1.2 in the automotive set, under a different
         * category name. Some stems are contained in others from a different category: "немолок"
         * (category 9) contains "молок" (category 1). Entries from id 59 onward add further stems
         * to categories that already have rules above them, so the list is not grouped strictly by
         * category id.
         */
        val defaultRules = listOf(
            CategorizationRuleEntity(1, 1, "молок", 1.0, false), CategorizationRuleEntity(2, 1, "кефир", 1.0, false), CategorizationRuleEntity(3, 1, "бзмж", 0.75, false), CategorizationRuleEntity(4, 1, "сметан", 1.0, false), CategorizationRuleEntity(5, 1, "творог", 1.0, false), CategorizationRuleEntity(6, 1, "масло", 0.80, false), CategorizationRuleEntity(7, 1, "сливочн", 0.90, false), CategorizationRuleEntity(8, 1, "йогурт", 1.0, false), CategorizationRuleEntity(9, 1, "сгущен", 1.0, false), CategorizationRuleEntity(10, 1, "сыр", 1.0, false), CategorizationRuleEntity(11, 1, "альметте", 1.0, false),
            CategorizationRuleEntity(12, 2, "кофе", 1.0, false), CategorizationRuleEntity(13, 2, "арабик", 1.0, false), CategorizationRuleEntity(14, 2, "эспресс", 1.0, false), CategorizationRuleEntity(15, 2, "капучино", 1.0, false), CategorizationRuleEntity(16, 2, "чай", 1.0, false),
            CategorizationRuleEntity(17, 3, "хлеб", 1.0, false), CategorizationRuleEntity(18, 3, "батон", 1.0, false), CategorizationRuleEntity(19, 3, "булочк", 1.0, false), CategorizationRuleEntity(20, 3, "лепешк", 1.0, false),
            CategorizationRuleEntity(21, 4, "гель", 1.0, false), CategorizationRuleEntity(22, 4, "салфетк", 1.0, false), CategorizationRuleEntity(23, 4, "мыло", 1.0, false), CategorizationRuleEntity(24, 4, "порошок", 1.0, false), CategorizationRuleEntity(25, 4, "посуд", 1.0, false), CategorizationRuleEntity(26, 4, "стирк", 1.0, false),
            CategorizationRuleEntity(27, 5, "крупа", 1.0, false), CategorizationRuleEntity(28, 5, "гречк", 1.0, false), CategorizationRuleEntity(29, 5, "гречнев", 1.0, false), CategorizationRuleEntity(30, 5, "макарон", 1.0, false), CategorizationRuleEntity(31, 5, "спагетти", 1.0, false), CategorizationRuleEntity(32, 5, "рис", 1.0, false), CategorizationRuleEntity(33, 5, "мука", 1.0, false), CategorizationRuleEntity(34, 5, "сахар", 1.0, false), CategorizationRuleEntity(35, 5, "шоколад", 1.0, false), CategorizationRuleEntity(36, 5, "аленк", 1.0, false),
            CategorizationRuleEntity(37, 6, "пакет", 1.0, false), CategorizationRuleEntity(38, 6, "майка", 1.0, false),
            CategorizationRuleEntity(39, 7, "куриц", 1.0, false), CategorizationRuleEntity(40, 7, "колбас", 1.0, false), CategorizationRuleEntity(41, 7, "сосиск", 1.0, false), CategorizationRuleEntity(42, 7, "пельмен", 1.0, false), CategorizationRuleEntity(43, 7, "индейк", 1.0, false), CategorizationRuleEntity(44, 7, "филе", 1.0, false),
            CategorizationRuleEntity(45, 8, "помидор", 1.0, false), CategorizationRuleEntity(46, 8, "огурц", 1.0, false), CategorizationRuleEntity(47, 8, "банан", 1.0, false), CategorizationRuleEntity(48, 8, "яблок", 1.0, false), CategorizationRuleEntity(49, 8, "капуст", 1.0, false), CategorizationRuleEntity(50, 8, "картоф", 1.0, false), CategorizationRuleEntity(51, 8, "морков", 1.0, false), CategorizationRuleEntity(52, 8, "лук", 1.0, false),
            CategorizationRuleEntity(53, 9, "сок", 1.0, false), CategorizationRuleEntity(54, 9, "вода", 1.0, false), CategorizationRuleEntity(55, 9, "минерал", 1.0, false), CategorizationRuleEntity(56, 9, "немолок", 1.0, false), CategorizationRuleEntity(57, 9, "аква", 1.0, false), CategorizationRuleEntity(58, 9, "пиво", 1.0, false),

            CategorizationRuleEntity(59, 1, "ряженк", 1.0, false), CategorizationRuleEntity(60, 1, "сливк", 1.0, false), // РЯЖЕНКА, СЛИВКИ
            CategorizationRuleEntity(61, 5, "яйц", 1.0, false), CategorizationRuleEntity(62, 5, "яиц", 1.0, false), CategorizationRuleEntity(63, 5, "кетчуп", 1.0, false), CategorizationRuleEntity(64, 5, "майонез", 1.0, false), // ЯЙЦА, ЯИЦ, КЕТЧУП, МАЙОНЕЗ
            CategorizationRuleEntity(65, 7, "свинин", 1.0, false), CategorizationRuleEntity(66, 7, "говядин", 1.0, false), CategorizationRuleEntity(67, 7, "рыб", 1.0, false), // СВИНИНА, ГОВЯДИНА, РЫБА
            CategorizationRuleEntity(68, 8, "апельсин", 1.0, false), CategorizationRuleEntity(69, 8, "мандарин", 1.0, false), // АПЕЛЬСИНЫ, МАНДАРИНЫ
            CategorizationRuleEntity(70, 4, "шампун", 1.0, false), // ШАМПУНЬ

            CategorizationRuleEntity(10071, 8, "груш", 1.0, false), CategorizationRuleEntity(10072, 8, "лимон", 1.0, false), CategorizationRuleEntity(10073, 8, "виноград", 1.0, false), CategorizationRuleEntity(10074, 8, "клубник", 1.0, false), // ГРУШИ, ЛИМОНЫ, ВИНОГРАД, КЛУБНИКА
            CategorizationRuleEntity(10075, 5, "овсян", 1.0, false), CategorizationRuleEntity(10076, 5, "пшен", 1.0, false), CategorizationRuleEntity(10077, 5, "печень", 1.0, false), CategorizationRuleEntity(10078, 5, "конфет", 1.0, false), // ОВСЯНЫЕ, ПШЕНО, ПЕЧЕНЬЕ, КОНФЕТЫ
            CategorizationRuleEntity(10079, 3, "торт", 1.0, false), CategorizationRuleEntity(10080, 3, "пряник", 1.0, false), // ТОРТ, ПРЯНИК
            CategorizationRuleEntity(10081, 7, "ветчин", 1.0, false), // ВЕТЧИНА
            CategorizationRuleEntity(10082, 4, "бумаг туалет", 1.2, false), CategorizationRuleEntity(10083, 4, "зубн", 1.0, false), CategorizationRuleEntity(10084, 4, "дезодорант", 1.0, false) // ТУАЛЕТНАЯ БУМАГА, ЗУБНАЯ ПАСТА, ДЕЗОДОРАНТЫ
        )
    }
}
