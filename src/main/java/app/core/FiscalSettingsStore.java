/*
 * Keeps per-product overrides in a private preference file, with one JSON string per product,
 * stored under the product's fiscal name after it is trimmed and lower-cased in the root locale.
 * The preferences open lazily on the first getPrefs call. getEntry and loadAll parse stored JSON
 * with parseEntry. putEntry writes through serializeEntry, or removes the key when the override
 * holds only defaults. After every accepted putEntry, changeCounter goes up by one. changeFlow
 * exposes it read-only, so observers can tell that the stored overrides changed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FiscalSettingsStore {
    public final Context context;
    public final Lazy prefsLazy;
    public final MutableStateFlow changeCounter;
    public final StateFlow changeFlow;

    public FiscalSettingsStore(@ApplicationContext Context context) {
        this.context = context;
        // The preference file is not opened until getPrefs first reads this lazy value. Mode 0 is
        // MODE_PRIVATE.
        this.prefsLazy = LazyKt.lazy(() -> context.getSharedPreferences("fiscal_item_settings", 0));
        Long initialValue = 0L;
        // The counter starts at 0. Its value only signals change, not what changed.
        this.changeCounter = StateFlowKt.MutableStateFlow(initialValue);
        this.changeFlow = FlowKt.asStateFlow(this.changeCounter);
    }

    /**
     * A missing or JSON-null field becomes null. An absent or unknown status falls back to AUTO.
     * Malformed JSON returns null instead of throwing. For example, {"stock":5,"status":"FOO"}
     * gives stock 5, null cost and order, and AUTO.
     */
    public static ProductOverride parseEntry(String fiscalName, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            Integer stock = json.has("stock") && !json.isNull("stock") ? json.getInt("stock") : null;
            Double cost = json.has("cost") && !json.isNull("cost") ? json.getDouble("cost") : null;
            // The "order" key fills the fourth ProductOverride argument, the same one
            // serializeEntry writes from getOrder.
            Integer markup = json.has("order") && !json.isNull("order") ? json.getInt("order") : null;
            String statusStr = json.optString("status", "AUTO");
            StockStatus statusEnum = null;
            // The status must match an enum name exactly, case included.
            for (StockStatus mode : StockStatus.values()) {
                if (Intrinsics.areEqual(mode.name(), statusStr)) {
                    statusEnum = mode;
                    break;
                }
            }
            StockStatus status = statusEnum != null ? statusEnum : StockStatus.AUTO;
            return new ProductOverride(fiscalName, stock, cost, markup, status);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Writes only the non-null fields, while status is always written. The fiscal name is left out
     * because it is the preference key, and fields left out parse back as null.
     */
    public static String serializeEntry(ProductOverride entry) {
        try {
            JSONObject json = new JSONObject();
            if (entry.getStock() != null) {
                json.put("stock", entry.getStock().intValue());
            }
            if (entry.getCost() != null) {
                json.put("cost", entry.getCost().doubleValue());
            }
            if (entry.getOrder() != null) {
                json.put("order", entry.getOrder().intValue());
            }
            json.put("status", entry.getStatus().name());
            String jsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(jsonStr, "toString(...)");
            return jsonStr;
        } catch (Throwable th) {
            // Any throwable from building the JSON is rethrown as is, not wrapped.
            throw rethrow(th);
        }
    }

    public final SharedPreferences getPrefs() {
        Object value = this.prefsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    /**
     * Parses every String value in the file under its stored key. Values of other types, and
     * strings that fail to parse, are left out. Order follows the map that getAll returns.
     */
    public final LinkedHashMap loadAll() {
        LinkedHashMap result = new LinkedHashMap();
        Object allObj = getPrefs().getAll();
        Intrinsics.checkNotNullExpressionValue(allObj, "getAll(...)");
        Set<Map.Entry> entries = ((Map) allObj).entrySet();
        for (Map.Entry entry : entries) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                Intrinsics.checkNotNull(key);
                ProductOverride parsed = parseEntry((String) key, (String) value);
                if (parsed != null) {
                    result.put(key, parsed);
                }
            }
        }
        return result;
    }

    public final ProductOverride getEntry(String rawFiscalName) {
        Intrinsics.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        // Entries are keyed by the trimmed, lower-cased fiscal name
        String key = StringsKt.trim((CharSequence) rawFiscalName).toString();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        key = key.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
        // A blank name such as "   " trims to empty and returns null without reading the
        // preferences.
        if (key.length() == 0) return null;

        String jsonStr = getPrefs().getString(key, (String) null);
        if (jsonStr == null) return null;

        // The parsed override carries the normalized key as its name, so "  Milk " comes back
        // named "milk".
        return parseEntry(key, jsonStr);
    }

    public final void putEntry(String rawFiscalName, ProductOverride item) {
        Intrinsics.checkNotNullParameter(rawFiscalName, "rawFiscalName");
        String key = StringsKt.trim((CharSequence) rawFiscalName).toString();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        key = key.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
        // A blank name writes nothing and leaves the counter unchanged.
        if (key.length() == 0) return;

        // An override with no stock, cost or order and status AUTO is what parseEntry would give
        // for an empty object. Removing the key means getEntry then returns null for it.
        if (item.getStock() == null && item.getCost() == null && item.getOrder() == null && item.getStatus() == StockStatus.AUTO) {
            getPrefs().edit().remove(key).apply();
        } else {
            // The copy swaps in the normalized key as the name before serializing.
            String jsonStr = serializeEntry(item.copy(key, item.getStock(), item.getCost(), item.getOrder(), item.getStatus()));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            getPrefs().edit().putString(key, jsonStr).apply();
        }

        // The counter is bumped after both a removal and a write, so each accepted call produces
        // one new value on changeFlow.
        MutableStateFlow counter = this.changeCounter;
        long oldVal = ((Number) counter.getValue()).longValue();
        counter.setValue(Long.valueOf(oldVal + 1L));
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T { throw (T) ex; }
}
