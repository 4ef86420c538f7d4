/*
 * STAND-IN: a local HTTP server that stands in for the cash-register and fiscal-data APIs the sync
 * clients call (Эвотор, МойСклад, Контур.Маркет, aQsi, ОФД / АТОЛ). It is not the real services.
 * Clients reach it through the "rfm.api.base_url" setting (ApiHosts), which turns
 * https://<host>/<path> into <base>/<host>/<path>. It serves the receipts it is given at start in
 * each service's JSON shape, checks the token each client sends and honours the limit/offset,
 * page/pageSize and dateFrom/dateTo parameters when a client sends them. Test use only.
 */
package app.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStubServer implements AutoCloseable {

    /** One line of a receipt: name, quantity and unit price in roubles. */
    public static final class Line {
        public final String name;
        public final double quantity;
        public final double price;

        public Line(String name, double quantity, double price) {
            this.name = name;
            this.quantity = quantity;
            this.price = price;
        }
    }

    /** One sale: id, date-time (yyyy-MM-ddTHH:mm:ss), customer id and lines. */
    public static final class Receipt {
        public final String id;
        public final String dateTime;
        public final String customer;
        public final List<Line> lines;

        public Receipt(String id, String dateTime, String customer, List<Line> lines) {
            this.id = id;
            this.dateTime = dateTime;
            this.customer = customer;
            this.lines = lines;
        }

        double total() {
            double sum = 0;
            for (Line line : lines) sum += line.quantity * line.price;
            return sum;
        }
    }

    private final HttpServer server;
    private final String token;
    private final List<Receipt> receipts;
    /** Every request path with its query, in arrival order. */
    public final List<String> requests = new ArrayList<>();

    /** Starts on 127.0.0.1 at an ephemeral port; every service accepts the same token. */
    public ApiStubServer(String token, List<Receipt> receipts) throws IOException {
        this.token = token;
        this.receipts = receipts;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(rawQuery == null ? path : path + "?" + rawQuery);
        }
        Map<String, String> query = parseQuery(rawQuery);
        int slash = path.indexOf('/', 1);
        String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String rest = slash < 0 ? "/" : path.substring(slash);
        try {
            if (!authorized(host, exchange, query)) {
                send(exchange, 401, "{\"error\":\"unauthorized\"}");
                return;
            }
            String body = route(host, rest, query);
            if (body == null) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, body);
            }
        } catch (JSONException e) {
            send(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private boolean authorized(String host, HttpExchange exchange, Map<String, String> query) {
        String sent;
        switch (host) {
            case "ofd.ru":
                sent = query.get("AuthToken");
                break;
            case "api.evotor.ru":
                sent = exchange.getRequestHeaders().getFirst("X-Authorization");
                break;
            case "api.kontur.ru":
                sent = exchange.getRequestHeaders().getFirst("x-kontur-apikey");
                break;
            case "api.aqsi.ru":
                sent = strip(exchange.getRequestHeaders().getFirst("x-client-key"), "Application ");
                break;
            default:
                sent = strip(exchange.getRequestHeaders().getFirst("Authorization"), "Bearer ");
                break;
        }
        return token.equals(sent);
    }

    private String route(String host, String rest, Map<String, String> q) throws JSONException {
        List<Receipt> inRange = inDateRange(q.get("dateFrom"), q.get("dateTo"));
        switch (host) {
            case "api.evotor.ru":
                if (rest.equals("/stores")) return "[{\"id\":\"store-1\",\"name\":\"Магазин\"}]";
                if (rest.equals("/stores/store-1/documents")) {
                    JSONArray items = new JSONArray();
                    for (Receipt r : inRange) items.put(evotorDocument(r));
                    return new JSONObject().put("items", page(items, q)).toString();
                }
                return null;
            case "api.moysklad.ru":
                if (rest.equals("/api/remap/1.2/entity/retailstore")) return "{\"rows\":[{\"id\":\"retail-1\"}]}";
                if (rest.equals("/api/remap/1.2/entity/retaildemand")) {
                    JSONArray rows = new JSONArray();
                    for (Receipt r : inRange) rows.put(moySkladDemand(r));
                    JSONArray pageRows = page(rows, q);
                    JSONObject meta = new JSONObject().put("size", rows.length());
                    int next = Integer.parseInt(q.getOrDefault("offset", "0")) + pageRows.length();
                    if (q.containsKey("limit") && next < rows.length()) {
                        meta.put("nextHref", "https://api.moysklad.ru/api/remap/1.2/entity/retaildemand?limit=" + q.get("limit") + "&offset=" + next);
                    }
                    return new JSONObject().put("meta", meta).put("rows", pageRows).toString();
                }
                return null;
            case "api.kontur.ru":
                if (rest.equals("/market/v1/shops")) return page(new JSONArray("[{\"id\":\"shop-1\"}]"), q).toString();
                if (rest.equals("/market/v1/shops/shop-1/cheques")) {
                    JSONArray cheques = new JSONArray();
                    for (Receipt r : inRange) cheques.put(konturCheque(r));
                    return page(cheques, q).toString();
                }
                return null;
            case "api.aqsi.ru":
                if (rest.equals("/pub/v2/Receipts")) {
                    JSONArray rows = new JSONArray();
                    for (Receipt r : inRange) rows.put(aqsiReceipt(r));
                    return new JSONObject().put("rows", page(rows, q)).toString();
                }
                return null;
            case "api.ofd.ru":
                if (rest.equals("/api/Integration/v1/receipts")) {
                    JSONArray data = new JSONArray();
                    for (Receipt r : inRange) data.put(ofdReceipt(r));
                    return new JSONObject().put("Status", "Success").put("Data", page(data, q)).toString();
                }
                return null;
            case "ofd.ru":
                if (rest.startsWith("/api/integration/v2/inn/") && rest.endsWith("/receipts-with-fpd-short")) {
                    JSONArray data = new JSONArray();
                    for (Receipt r : inRange) data.put(ofdRuReceipt(r));
                    return new JSONObject().put("Status", "Success").put("Data", data).toString();
                }
                return null;
            default:
                return null;
        }
    }

    /** OFD.ru v2: amounts in kopecks, one income operation per receipt. */
    private JSONObject ofdRuReceipt(Receipt r) throws JSONException {
        JSONArray items = new JSONArray();
        long total = 0;
        for (Line l : r.lines) {
            long kopecks = Math.round(l.quantity * l.price * 100);
            total += kopecks;
            items.put(new JSONObject().put("Name", l.name).put("Quantity", l.quantity).put("Total", kopecks));
        }
        return new JSONObject().put("Id", r.id).put("OperationType", "Income").put("IsCorrection", false)
                .put("DocDateTime", r.dateTime).put("Buyer_Inn", r.customer).put("TotalSumm", total).put("Items", items);
    }

    private JSONObject evotorDocument(Receipt r) throws JSONException {
        JSONArray positions = new JSONArray();
        for (Line l : r.lines) {
            positions.put(new JSONObject().put("product_name", l.name).put("quantity", l.quantity)
                    .put("price", l.price).put("sum", l.quantity * l.price));
        }
        return new JSONObject().put("id", r.id).put("type", "SELL").put("number", r.id)
                .put("close_date", r.dateTime).put("extras", new JSONObject().put("client_id", r.customer))
                .put("body", new JSONObject().put("positions", positions).put("result_sum", r.total()));
    }

    private JSONObject moySkladDemand(Receipt r) throws JSONException {
        String name = r.lines.isEmpty() ? "" : r.lines.get(0).name;
        return new JSONObject().put("id", r.id).put("name", r.id).put("moment", r.dateTime.replace('T', ' '))
                .put("sum", Math.round(r.total() * 100)).put("description", name)
                .put("agent", new JSONObject().put("meta", new JSONObject()
                        .put("href", "https://api.moysklad.ru/api/remap/1.2/entity/counterparty/" + r.customer)));
    }

    private JSONObject konturCheque(Receipt r) throws JSONException {
        JSONArray lines = new JSONArray();
        for (Line l : r.lines) {
            lines.put(new JSONObject().put("name", l.name).put("count", l.quantity).put("price", l.price)
                    .put("sum", l.quantity * l.price));
        }
        return new JSONObject().put("id", r.id).put("number", r.id).put("time", r.dateTime)
                .put("customerId", r.customer).put("lines", lines).put("sum", r.total());
    }

    private JSONObject aqsiReceipt(Receipt r) throws JSONException {
        JSONArray positions = new JSONArray();
        for (Line l : r.lines) {
            positions.put(new JSONObject().put("text", l.name).put("quantity", l.quantity).put("price", l.price)
                    .put("total", l.quantity * l.price));
        }
        JSONObject content = new JSONObject().put("positions", positions)
                .put("customerInfo", new JSONObject().put("emailOrPhone", r.customer));
        return new JSONObject().put("id", r.id).put("number", r.id).put("processedAt", r.dateTime)
                .put("amount", r.total()).put("content", content);
    }

    private JSONObject ofdReceipt(Receipt r) throws JSONException {
        JSONArray items = new JSONArray();
        for (Line l : r.lines) {
            items.put(new JSONObject().put("Name", l.name).put("Quantity", l.quantity).put("Price", l.price)
                    .put("Total", l.quantity * l.price));
        }
        return new JSONObject().put("Id", r.id).put("DocNumber", r.id).put("DocDateTime", r.dateTime)
                .put("Buyer_Inn", r.customer).put("Items", items).put("TotalSumm", r.total());
    }

    /** Receipts whose date lies within [dateFrom, dateTo]; a missing bound is open. */
    private List<Receipt> inDateRange(String from, String to) {
        List<Receipt> out = new ArrayList<>();
        for (Receipt r : receipts) {
            String day = r.dateTime.substring(0, 10);
            if (from != null && day.compareTo(from.substring(0, 10)) < 0) continue;
            if (to != null && day.compareTo(to.substring(0, 10)) > 0) continue;
            out.add(r);
        }
        return out;
    }

    /** limit/offset or page (1-based)/pageSize, when the client sends them. */
    private static JSONArray page(JSONArray all, Map<String, String> q) throws JSONException {
        int size = all.length();
        int from = 0;
        int count = size;
        // With no limit this stub returns every row and accepts any limit. The MoySklad JSON API
        // instead returns at most 1000 rows per request, which is also its default limit.
        if (q.containsKey("limit")) {
            count = Integer.parseInt(q.get("limit"));
            from = Integer.parseInt(q.getOrDefault("offset", "0"));
        } else if (q.containsKey("pageSize")) {
            count = Integer.parseInt(q.get("pageSize"));
            from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * count;
        }
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(size, from + count); i++) out.put(all.get(i));
        return out;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value);
        }
        return out;
    }

    private static String strip(String value, String prefix) {
        if (value == null) return null;
        return value.startsWith(prefix) ? value.substring(prefix.length()) : value;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
