/*
 * Reads values out of Kontur Market JSON responses and builds the API-key header. Each key is
 * looked up as given and with a lower-cased first letter. The typed getters throw
 * IllegalArgumentException when a required value is missing or has the wrong type. The constructor
 * fixes marketType to KONTUR_MARKET.
 */
package app.core;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Клиент для работы с API Контур.Маркет.
 */
public class KonturMarketApi {
    public final TransactionCategorizer analyticsRepository;
    public final SyncedBatchDao syncedBatchDao;
    public final ReceiptSource marketType;

    public KonturMarketApi(TransactionCategorizer analyticsRepository, SyncedBatchDao syncedBatchDao) {
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        Intrinsics.checkNotNullParameter(syncedBatchDao, "syncedBatchDao");
        this.analyticsRepository = analyticsRepository;
        this.syncedBatchDao = syncedBatchDao;
        this.marketType = ReceiptSource.KONTUR_MARKET;
    }

    /**
     * The value is parsed from its toString(), so both a JSON number and a numeric string work.
     * Text that is not numeric makes the BigDecimal constructor throw NumberFormatException.
     */
    public static final BigDecimal getBigDecimal(KonturMarketApi api, JSONObject json, String key) {
        api.getClass();
        Object jsonValue = getJsonValue(json, key);
        if (jsonValue == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new BigDecimal(jsonValue.toString());
    }

    /**
     * Returns a one-entry map pairing the header name "x-kontur-apikey" with the raw token.
     */
    public static Map konturAuthHeaders(String token) {
        return MapsKt.mapOf(new Pair("x-kontur-apikey", token));
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        Object jsonValue = getJsonValue(json, key);
        JSONArray array = jsonValue instanceof JSONArray ? (JSONArray) jsonValue : null;
        if (array != null) {
            return array;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    // Looks the key up as given and with a lower-cased first letter
    public static Object getJsonValue(JSONObject json, String key) {
        String camelKey;
        // For "Amount", the candidates are "Amount" and then "amount". An empty key skips charAt,
        // which would otherwise throw, and is tried twice unchanged.
        if (key.length() > 0) {
            char lowerCase = Character.toLowerCase(key.charAt(0));
            String substring = key.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            camelKey = lowerCase + substring;
        } else {
            camelKey = key;
        }
        return SequencesKt.firstOrNull(SequencesKt.mapNotNull(ArraysKt.asSequence(new String[]{key, camelKey}), candidate -> json.isNull(candidate) ? null : json.opt(candidate)));
    }

    public static String getJsonString(JSONObject json, String key) {
        Object jsonValue = getJsonValue(json, key);
        String value = jsonValue instanceof String ? (String) jsonValue : null;
        if (value != null) {
            // A string for which StringUtils.E is true is rejected with "Failed requirement.", not
            // returned.
            if (StringsKt.isBlank(value)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return value;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
