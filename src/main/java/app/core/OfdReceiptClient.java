/*
 * Requests receipts for one cash register from the OFD integration API over a date range, and
 * parses the colon-separated credential string that supplies the INN, register number and token.
 * parseCredentials produces the OfdCredentials that fetchReceipts reads when it builds the URL.
 * fetchReceipts sends a GET through JsonHttp with the given function2 and returns the "Data" array
 * only when "Status" is "Success". The constructor keeps the categorizer and batch DAO and fixes
 * source to OFD_API, but neither static method reads these fields.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.time.LocalDate;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class OfdReceiptClient {
    public final TransactionCategorizer analyticsRepository;
    public final SyncedBatchDao syncedBatchDao;
    public final ReceiptSource source;

    public OfdReceiptClient(TransactionCategorizer transactionCategorizer, SyncedBatchDao syncedBatchDao) {
        Intrinsics.checkNotNullParameter(transactionCategorizer, "analyticsRepository");
        Intrinsics.checkNotNullParameter(syncedBatchDao, "syncedBatchDao");
        this.analyticsRepository = transactionCategorizer;
        this.syncedBatchDao = syncedBatchDao;
        this.source = ReceiptSource.OFD_API;
    }

    public static JSONArray fetchReceipts(Function2 function2, OfdCredentials ofdCredentials, LocalDate localDate, LocalDate localDate2) throws UnsupportedEncodingException, RequestException, JSONException {
        // The range covers whole days at both ends: a one-day range sends dateFrom at T00:00:00
        // and dateTo at T23:59:59 of that same day.
        String str = localDate + "T00:00:00";
        String str2 = localDate2 + "T23:59:59";
        String concat = "https://ofd.ru/api/integration/v2/inn/" + ofdCredentials.inn + "/kkt/" + ofdCredentials.kktNumber + "/receipts-with-fpd-short";
        String encode = JsonHttp.urlEncode(str);
        String encode2 = JsonHttp.urlEncode(str2);
        // The token travels as a query parameter, so it is URL-encoded along with both date
        // bounds.
        String encode3 = JsonHttp.urlEncode(ofdCredentials.authToken);
        JSONObject json = JsonHttp.getJson(function2, concat + "?dateFrom=" + encode + "&dateTo=" + encode2 + "&AuthToken=" + encode3, MapsKt.emptyMap());
        // getString throws JSONException when "Status" is missing, and any status other than
        // "Success" throws IllegalArgumentException, so a failed request never yields an empty
        // array.
        String string = json.getString("Status");
        if (Intrinsics.areEqual(string, "Success")) {
            JSONArray jSONArray = json.getJSONArray("Data");
            Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
            return jSONArray;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static OfdCredentials parseCredentials(String str) {
        Iterable iterable = StringsKt.split(str, new char[]{':'}, false, 3);
        ArrayList arrayList = new ArrayList();
        // Each part is trimmed before validation, so spaces around the colons are tolerated.
        for (String str2 : (Iterable<String>) iterable) {
            arrayList.add(StringsKt.trim((CharSequence) str2).toString());
        }
        // Input is accepted only with exactly three parts: a 10- or 12-digit INN, a 16-digit
        // register number and a non-blank token. A 16-digit second part passes, while an 11-digit
        // INN or a 15-digit register number falls through to null.
        if (arrayList.size() == 3 && ((CharSequence) arrayList.get(0)).toString().matches("[0-9]{10}|[0-9]{12}") && ((CharSequence) arrayList.get(1)).toString().matches("[0-9]{16}")) {
            String str3 = (String) arrayList.get(2);
            if (!StringsKt.isBlank(str3)) {
                return new OfdCredentials((String) arrayList.get(0), (String) arrayList.get(1), str3);
            }
        }
        // Null signals malformed input, and callers must check for it before calling
        // fetchReceipts.
        return null;
    }
}
