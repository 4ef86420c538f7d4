/*
 * Lists the kinds of business the app can be set up for. Each kind carries a Russian display
 * title, a default cycle length in days, a starter list of category names, and two day counts
 * named for RFM recent and risk thresholds. All values are fixed at construction and only read
 * through getters. getEntries returns an entries object built once from values().
 */
package com.example.rfmanalytics.data.entities;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BusinessType {
    /**
     * Arguments follow the constructor order: title, cycle days, category names, recent days, risk
     * days. In every constant the recent count is below the risk count, for example 15 and 60 for
     * GROCERY. The category lists hold six names, except TOOLS_HARDWARE with five and CUSTOM with
     * four.
     */
    GROCERY("Продукты питания", 4, CollectionsKt.listOf(new String[]{"Бакалея", "Бытовая химия", "Выпечка и хлеб", "Кофе и чай", "Молочные продукты", "Овощи и фрукты"}), 15, 60),
    FLOWERS("Цветы и подарки", 30, CollectionsKt.listOf(new String[]{"Сборные букеты", "Монобукеты", "Горшечные растения", "Мягкие игрушки", "Открытки и декор", "Упаковка"}), 35, 120),
    AUTO_PARTS("Автозапчасти и СТО", 180, CollectionsKt.listOf(new String[]{"Автомасла и жидкости", "Расходники и фильтры", "Подвеска и тормоза", "Автохимия", "Аксессуары", "Услуги и работы СТО"}), 90, 270),
    APPAREL("Одежда и обувь", 90, CollectionsKt.listOf(new String[]{"Верхняя одежда", "Повседневная одежда", "Обувь", "Аксессуары", "Белье", "Уход за вещами"}), 60, 180),
    TOOLS_HARDWARE("Инструменты и стройматериалы", 30, CollectionsKt.listOf(new String[]{"Электроинструмент", "Ручной инструмент", "Крепеж и метизы", "Расходные материалы", "Средства защиты"}), 35, 120),
    CUSTOM("Другой / Универсальный", 14, CollectionsKt.listOf(new String[]{"Основная категория", "Сопутствующие товары", "Аксессуары", "Услуги и сервис"}), 21, 75);

    /**
     * Built once during class initialization, so getEntries returns the same object on every call
     * rather than a fresh copy of values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<String> defaultCategories;
    private final int defaultCycleDays;
    private final int rfmRecentDays;
    private final int rfmRiskDays;
    private final String title;

    /**
     * Stores the list as passed; each constant passes a list built by ArraysKt.listOf, and the
     * getter returns that same list.
     */
    BusinessType(String title, int defaultCycleDays, List<String> defaultCategories, int rfmRecentDays, int rfmRiskDays) {
        this.title = title;
        this.defaultCycleDays = defaultCycleDays;
        this.defaultCategories = defaultCategories;
        this.rfmRecentDays = rfmRecentDays;
        this.rfmRiskDays = rfmRiskDays;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getDefaultCycleDays() {
        return this.defaultCycleDays;
    }

    public final List<String> getDefaultCategories() {
        return this.defaultCategories;
    }

    public final int getRfmRecentDays() {
        return this.rfmRecentDays;
    }

    public final int getRfmRiskDays() {
        return this.rfmRiskDays;
    }
}
