package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Per-item settings kept as JSON strings in shared preferences, keyed by the normalized fiscal
 * name. changeFlow lets observers react to writes.
 */
public final class FiscalSettingsStore {
    public final Context context;
    public final LazyValue prefsLazy;
    public final MutableStateFlow changeCounter;
    public final ReadOnlyStateView changeFlow;

    public FiscalSettingsStore(@ApplicationContext Context context) {
        this.context = context;
        this.prefsLazy = Lazies.lazy(new StoreInitializer(0, this));
        Long initialValue = 0L;
        this.changeCounter = StateFlows.mutableStateFlow(initialValue);
        this.changeFlow = new ReadOnlyStateView(this.changeCounter);
    }

    /**
     * Absent or JSON-null fields become null, and the "order" field is read into the markup slot.
     * An unknown status falls back to AUTO. Malformed JSON returns null instead of throwing.
     */
    public static ItemStats parseEntry(String fiscalName, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            Integer stock = json.has("stock") && !json.isNull("stock") ? json.getInt("stock") : null;
            Double cost = json.has("cost") && !json.isNull("cost") ? json.getDouble("cost") : null;
            Integer markup = json.has("order") && !json.isNull("order") ? json.getInt("order") : null;
            String statusStr = json.optString("status", "AUTO");
            NumberFormatMode statusEnum = null;
            for (NumberFormatMode mode : NumberFormatMode.values()) {
                if (Intrinsics.areEqual(mode.name(), statusStr)) {
                    statusEnum = mode;
                    break;
                }
            }
            NumberFormatMode status = statusEnum != null ? statusEnum : NumberFormatMode.AUTO;
            return new ItemStats(fiscalName, stock, cost, markup, status);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Null fields are left out rather than written as JSON null. parseEntry reads them back as
     * null, so a round trip keeps them null.
     */
    public static String serializeEntry(ItemStats entry) {
        try {
            JSONObject json = new JSONObject();
            if (entry.stock != null) {
                json.put("stock", entry.stock.intValue());
            }
            if (entry.cost != null) {
                json.put("cost", entry.cost.doubleValue());
            }
            if (entry.order != null) {
                json.put("order", entry.order.intValue());
            }
            json.put("status", entry.status.name());
            String jsonStr = json.toString();
            Intrinsics.checkExpressionValueIsNotNull(jsonStr, "toString(...)");
            return jsonStr;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final SharedPreferences getPrefs() {
        Object value = this.prefsLazy.getValue();
        Intrinsics.checkExpressionValueIsNotNull(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    /**
     * Values that are not strings, or that fail to parse, are skipped instead of failing the whole
     * load.
     */
    public final LinkedHashMap loadAll() {
        LinkedHashMap result = new LinkedHashMap();
        Object allObj = getPrefs().getAll();
        Intrinsics.checkExpressionValueIsNotNull(allObj, "getAll(...)");
        Set<Map.Entry> entries = ((Map) allObj).entrySet();
        for (Map.Entry entry : entries) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                Intrinsics.checkNotNull(key);
                ItemStats parsed = parseEntry((String) key, (String) value);
                if (parsed != null) {
                    result.put(key, parsed);
                }
            }
        }
        return result;
    }

    public final ItemStats getEntry(String rawFiscalName) {
        Intrinsics.checkParameterIsNotNull(rawFiscalName, "rawFiscalName");
        // Entries are keyed by the trimmed, lower-cased fiscal name
        String key = StringUtils.trim(rawFiscalName).toString();
        Locale locale = Locale.ROOT;
        Intrinsics.checkExpressionValueIsNotNull(locale, "ROOT");
        key = key.toLowerCase(locale);
        Intrinsics.checkExpressionValueIsNotNull(key, "toLowerCase(...)");
        // A name that is blank after trimming has no entry.
        if (key.length() == 0) return null;

        String jsonStr = getPrefs().getString(key, (String) null);
        if (jsonStr == null) return null;

        return parseEntry(key, jsonStr);
    }

    public final void putEntry(String rawFiscalName, ItemStats item) {
        Intrinsics.checkParameterIsNotNull(rawFiscalName, "rawFiscalName");
        // Same normalization as getEntry, so "  Milk " and "milk" address one entry.
        String key = StringUtils.trim(rawFiscalName).toString();
        Locale locale = Locale.ROOT;
        Intrinsics.checkExpressionValueIsNotNull(locale, "ROOT");
        key = key.toLowerCase(locale);
        Intrinsics.checkExpressionValueIsNotNull(key, "toLowerCase(...)");
        // Blank names are ignored without touching storage or the counter.
        if (key.length() == 0) return;

        // An entry with every field unset and status AUTO is removed instead of stored, so storage
        // only keeps entries that differ from the defaults.
        if (item.stock == null && item.cost == null && item.order == null && item.status == NumberFormatMode.AUTO) {
            getPrefs().edit().remove(key).apply();
        } else {
            String jsonStr = serializeEntry(ItemStats.copy(item, key, null, 30));
            getPrefs().edit().putString(key, jsonStr).apply();
        }

        // The counter rises by one after every accepted put, removals included, so each put emits
        // a new value to changeFlow.
        MutableStateFlow counter = this.changeCounter;
        long oldVal = ((Number) counter.getValue()).longValue();
        counter.updateState(null, Long.valueOf(oldVal + 1L));
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T { throw (T) ex; }
}
