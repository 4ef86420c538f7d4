package app.core;

import java.util.Locale;

/**
 * Texts of the store analysis: amounts in whole rubles grouped by spaces ("12 345 ₽") and the
 * import format of a receipt (the part of its source signature before the first ':').
 */
public final class Formats {
    private Formats() {
    }

    public static String formatAmount(double value) {
        return String.format(Locale.getDefault(), "%,.0f", value).replace(',', ' ') + " \u20bd";
    }

    public static String formatSourceFormat(String sourceFormat) {
        if (sourceFormat == null || sourceFormat.isEmpty()) {
            return "\u2014";
        }
        int end = sourceFormat.indexOf(':');
        return end >= 0 ? sourceFormat.substring(0, end) : sourceFormat;
    }
}
