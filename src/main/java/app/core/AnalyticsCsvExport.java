/*
 * Builds one semicolon-separated text in four bracketed sections from a MainUiState: a store
 * summary row, per-product cycles for the store, per-customer regular purchases, and category lift
 * pairs. Text cells pass through escapeCsv, enum values become Russian labels through the helpers,
 * and numbers are formatted with the default locale. The whole text, which starts with a byte
 * order mark, is encoded as UTF-8 and written at once to a new file in the cache directory, and
 * that file is returned.
 */
package app.core;

import android.content.Context;

import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation;
import com.example.rfmanalytics.domain.analytics.PurchasePattern;
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus;
import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Экспорт отчётов аналитики RFM в формат CSV с разделителем точка с запятой.
 */
public final class AnalyticsCsvExport {

    /**
     * Генерирует CSV-файл в кэш-директории приложения.
     */
    public static File exportReport(Context context, MainUiState uiState) throws IOException {
        // The current time in milliseconds makes each export a new file; two exports within the
        // same millisecond would share a name, and the second would overwrite the first.
        String fileName = "RFM_Analytics_Report_" + System.currentTimeMillis() + ".csv";
        File file = new File(context.getCacheDir(), fileName);
        
        // The result of mkdirs is ignored, and if the directory cannot be created, opening the
        // stream below throws IOException.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        
        // The date column records when the export ran, formatted in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        String nowStr = sdf.format(new Date());
        
        // Build content string
        StringBuilder sb = new StringBuilder();
        
        // Добавляем BOM
        sb.append("\uFEFF");
        
        // 1. Сводка
        sb.append("[СВОДКА_МАГАЗИНА]\n");
        sb.append("Дата;Период анализа;Число чеков;Общая выручка (руб);Выручка по картам (руб);Анонимная выручка (руб);Доля размеченных позиций (%)\n");
        
        double reportRevenue = uiState.totalRevenueAmount;
        String totalRevText;
        // A positive amount is formatted with two decimals, for example 1234.5 becomes 1234.50, or
        // 1234,50 in a locale with a decimal comma, which needs no quoting because only semicolons
        // separate cells. Zero or a negative amount falls back to the preformatted text.
        if (reportRevenue > 0.0) {
            totalRevText = String.format(Locale.getDefault(), "%.2f", new Object[]{reportRevenue});
        } else {
            totalRevText = uiState.totalRevenueText;
        }
        
        // Only the period text is escaped because the other cells are numbers; the trailing blank
        // line separates this section from the next.
        String sumRow = nowStr + ";" + escapeCsv(uiState.analysisPeriodText) + ";"
                + uiState.totalReceiptsCount + ";"
                + totalRevText + ";"
                + String.format(Locale.getDefault(), "%.2f", new Object[]{uiState.cardRevenueAmount}) + ";"
                + String.format(Locale.getDefault(), "%.2f", new Object[]{uiState.anonymousRevenueAmount}) + ";"
                + String.format(Locale.getDefault(), "%.1f", new Object[]{uiState.avgCategorizationAccuracyPercent}) + "\n\n";
        sb.append(sumRow);
        
        // Map categories
        Map<Long, String> categoriesMap = new LinkedHashMap<>();
        // Category ids map to names for the lookups below; if an id appears twice, the later name
        // wins.
        for (CategoryEntity g : (Iterable<CategoryEntity>) uiState.categories) {
            categoriesMap.put(g.getId(), g.getName());
        }
        
        // 2. Циклы товаров
        sb.append("[ЦИКЛЫ_ТОВАРОВ_МАГАЗИНА]\n");
        sb.append("Товар;Категория;Продаж;Средний цикл (дни);Вариация CV (%);Класс стабильности;Прогноз даты;Дней без продаж;Статус\n");
        
        for (PurchasePattern pat : (Iterable<PurchasePattern>) uiState.storeProductPatterns) {
            Long ctgId = pat.getCategoryId();
            // A pattern with no category id, or with an id missing from the map, falls back to the
            // selected business type's title.
            String gName = ctgId != null ? categoriesMap.get(ctgId) : null;
            if (gName == null) gName = uiState.selectedBusinessType.getTitle();
            
            String csvName = escapeCsv(gName);
            String csvRaw = escapeCsv(pat.getRawFiscalName());
            // The cell order matches the nine headers above: name, category, count, mean interval,
            // CV, regularity, forecast date, idle days, status.
            String row = csvRaw + ";" + csvName + ";" + pat.getPurchaseCount() + ";" +
                    String.format(Locale.getDefault(), "%.1f", new Object[]{pat.getMeanIntervalDays()}) + ";" +
                    String.format(Locale.getDefault(), "%.1f", new Object[]{pat.getVariationCoefficientCv()}) + ";" +
                    getRegularityLabel(pat.getRegularityClass()) + ";" +
                    formatEpochDay(pat.getNextExpectedEpochDay()) + ";" +
                    pat.getDaysSinceLastPurchase() + ";" +
                    getPatternStatusLabel(pat, true) + "\n";
            sb.append(row);
        }
        
        // 3. Регулярные покупки
        sb.append("\n[РЕГУЛЯРНЫЕ_ПОКУПКИ]\n");
        sb.append("Клиент;Товар;Категория;Группа;Средний цикл (дни);Вариация CV (%);Прогноз даты;Z-индекс;Статус риска\n");
        
        for (PurchasePattern pat : (List<PurchasePattern>) uiState.purchasePatterns) {
            Long ctgId = pat.getCategoryId();
            String gName = ctgId != null ? categoriesMap.get(ctgId) : null;
            if (gName == null) gName = uiState.selectedBusinessType.getTitle();
            
            String csvGName = escapeCsv(gName);
            // A blank customer name is replaced with a numbered label, for example customer id 42
            // becomes Клиент #42.
            String csvCustomer = escapeCsv(StringsKt.isBlank(pat.getCustomerName()) ? ("Клиент #" + pat.getCustomerId()) : pat.getCustomerName());
            String csvRaw = escapeCsv(pat.getRawFiscalName());
            // The regularity label lands in the fourth column, the one headed Группа, and the
            // category name in the third.
            String row = csvCustomer + ";" + csvRaw + ";" + csvGName + ";" +
                    getRegularityLabel(pat.getRegularityClass()) + ";" +
                    String.format(Locale.getDefault(), "%.1f", new Object[]{pat.getMeanIntervalDays()}) + ";" +
                    String.format(Locale.getDefault(), "%.1f", new Object[]{pat.getVariationCoefficientCv()}) + ";" +
                    formatEpochDay(pat.getNextExpectedEpochDay()) + ";" +
                    String.format(Locale.getDefault(), "%.2f", new Object[]{pat.getZScore()}) + ";" +
                    getPatternStatusLabel(pat, false) + "\n";
            sb.append(row);
        }
        
        // 4. Связанные товары
        sb.append("\n[СВЯЗАННЫЕ_ТОВАРЫ_LIFT]\n");
        sb.append("Категория А;Категория Б;Lift;Поддержка (%)\n");
        
        for (CategoryLiftAssociation assoc : (Iterable<CategoryLiftAssociation>) uiState.categoryLiftAssociations) {
            String aName = escapeCsv(assoc.getCategoryAName());
            String bName = escapeCsv(assoc.getCategoryBName());
            // Support is a fraction scaled by 100 for the percent column, so 0.125 prints as 12.5,
            // while lift keeps two decimals.
            String row = aName + ";" + bName + ";" +
                    String.format(Locale.getDefault(), "%.2f", new Object[]{assoc.getLift()}) + ";" +
                    String.format(Locale.getDefault(), "%.1f", new Object[]{assoc.getSupportAB() * 100}) + "\n";
            sb.append(row);
        }

        // try-with-resources closes the stream even if the write fails; the IOException still
        // reaches the caller.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            String content = sb.toString();
            Charset charset = Charsets.UTF_8;
            byte[] data = content.getBytes(charset);
            stream.write(data);
        }
        
        return file;
    }
    
    /**
     * Quotes a cell only when it holds a semicolon, a double quote or a newline, doubling any
     * inner quotes, so a"b becomes "a""b" while a plain a,b stays unquoted.
     */
    public static String escapeCsv(String s) {
        if (StringsKt.contains(s, ";", false) || StringsKt.contains(s, "\"", false) || StringsKt.contains(s, "\n", false)) {
            return "\"" + StringsKt.replace(s, "\"", "\"\"", false) + "\"";
        }
        return s;
    }
    
    public static String getRegularityLabel(RegularityClass reg) {
        // A null value throws NullPointerException from the switch itself; a constant other than
        // these three throws NoWhenBranchMatchedException.
        switch (reg) {
            case R1_STRICT: return "R1 (По графику)";
            case R2_PERIODIC: return "R2 (Периодично)";
            case R3_SPONTANEOUS: return "R3 (Спонтанно)";
            default: throw new NoWhenBranchMatchedException();
        }
    }
    
    /**
     * Checks run in priority order, so a pattern that has both too little data and a broken cycle
     * reports Мало данных; isProduct changes only the wording of the overdue case.
     */
    public static String getPatternStatusLabel(PurchasePattern pat, boolean isProduct) {
        if (pat.isInsufficientData()) return "Мало данных";
        if (pat.isCycleBroken()) return "Цикл прерван";
        if (pat.getRiskStatus() == PurchaseRiskStatus.OVERDUE_RISK) {
            return isProduct ? "Задержка спроса" : "Риск оттока";
        }
        return "По графику";
    }
    
    private static String formatEpochDay(long epochDay) {
        try {
            // Epoch day 0 formats as 01.01.1970; a day outside LocalDate's range throws, and the
            // raw number is written instead.
            return LocalDate.ofEpochDay(epochDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        } catch (Exception e) {
            return String.valueOf(epochDay);
        }
    }
}
