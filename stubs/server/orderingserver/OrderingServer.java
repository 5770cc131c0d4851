/*
 * Answers HTTP requests on a loopback port by taking the request path, minus its leading slash, as
 * an endpoint name, decoding the body as a URL-encoded form, and building a JSON reply from the
 * seeded events and the in-memory lists of orders, tokens and feedback. Each reply is built while
 * holding the server's own lock, which the orders, tokens and feedback accessors also take, so
 * their snapshots never catch a record half-added; the accessors hand back new lists. A path with
 * no endpoint gets status 404 with an empty body, while every known endpoint answers 200 with an
 * err object whose code is 1 on success or 2 with a message. Each new order takes the next id from
 * a counter that starts at 1001, and its order_state is "0". The constructor reads the seed and
 * binds the port, but nothing is served until start is called.
 */
package orderingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ordering server (stubs/server), which can't be had here. It serves, on this
 * machine's loopback, the endpoints that RequestApi's callers use, in the JSON shapes the app's
 * models read. Events, their brands and the brands' menus come from one seed file; orders, push
 * tokens and feedback are kept while it runs. Order amounts are worked out from the menu prices
 * and the sent quantities, plus the 10% service charge the cart adds. A call whose ids are
 * missing or unknown gets err.code 2 with a message.
 *
 * Run on its own: OrderingServer [port] [seed file], by default 8089 and stubs/server/seed.json.
 */
public class OrderingServer {
    private static final BigDecimal WITH_SERVICE = new BigDecimal("1.1");

    private final HttpServer http;
    private final JsonArray events;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> tokens = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextOrderId = 1001;

    public OrderingServer(int port, Path seedFile) throws IOException {
        String seed = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        events = new JsonParser().parse(seed).getAsJsonObject().getAsJsonArray("events");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        OrderingServer server = new OrderingServer(port, seed);
        server.start();
        System.out.println("Ordering server on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JsonObject> tokens() {
        return new ArrayList<>(tokens);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = readForm(exchange.getRequestBody());
        JsonObject reply;
        synchronized (this) {
            reply = reply(endpoint, form);
        }
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject reply(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "get_events":
                return getEvents();
            case "get_brands_list":
                return getBrands(form);
            case "get_menu_list":
                return getMenu(form);
            case "add_order":
                return addOrder(form);
            case "get_order_details":
                return getOrderDetails(form);
            case "get_pending_orders":
                return getPendingOrders(form);
            case "sendGcmToken":
                return saveToken(form);
            case "sendfeedback":
                return saveFeedback(form);
            default:
                return null;
        }
    }

    private JsonObject getEvents() {
        JsonArray list = new JsonArray();
        for (JsonElement event : events) {
            JsonObject copy = event.getAsJsonObject().deepCopy();
            copy.remove("brands");
            list.add(copy);
        }
        JsonObject reply = success();
        reply.add("events", list);
        return reply;
    }

    private JsonObject getBrands(Map<String, String> form) {
        JsonObject event = find(events, "event_id", form.get("event_id"));
        if (event == null) {
            return error("Unknown event");
        }
        JsonArray list = new JsonArray();
        for (JsonElement brand : event.getAsJsonArray("brands")) {
            JsonObject copy = brand.getAsJsonObject().deepCopy();
            copy.addProperty("item_count", String.valueOf(copy.remove("items").getAsJsonArray().size()));
            copy.add("event_id", event.get("event_id"));
            copy.add("state", event.get("state"));
            list.add(copy);
        }
        JsonObject reply = success();
        reply.add("brands", list);
        return reply;
    }

    private JsonObject getMenu(Map<String, String> form) {
        JsonObject event = find(events, "event_id", form.get("event_id"));
        JsonObject brand = event == null ? null : find(event.getAsJsonArray("brands"), "brand_id", form.get("brand_id"));
        if (brand == null) {
            return error("Unknown event or brand");
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : brand.getAsJsonArray("items")) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            copy.add("event_id", event.get("event_id"));
            copy.add("brand_id", brand.get("brand_id"));
            list.add(copy);
        }
        JsonObject reply = success();
        reply.add("items", list);
        return reply;
    }

    private JsonObject addOrder(Map<String, String> form) {
        JsonObject event = find(events, "event_id", form.get("event_id"));
        if (event == null || isEmpty(form.get("device_id")) || isEmpty(form.get("order_items"))) {
            return error("Unknown event, device or items");
        }
        JsonArray items = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement line : new JsonParser().parse(form.get("order_items")).getAsJsonArray()) {
            JsonObject orderLine = line.getAsJsonObject();
            JsonObject brand = find(event.getAsJsonArray("brands"), "brand_id", text(orderLine, "brand_id"));
            JsonObject item = brand == null ? null : find(brand.getAsJsonArray("items"), "id", text(orderLine, "item_id"));
            if (item == null) {
                return error("Unknown item " + text(orderLine, "item_id"));
            }
            BigDecimal quantity = new BigDecimal(text(orderLine, "quantity"));
            if (quantity.signum() <= 0) {
                continue;
            }
            subtotal = subtotal.add(quantity.multiply(new BigDecimal(item.get("price").getAsString())));
            JsonObject orderItem = new JsonObject();
            orderItem.add("name", item.get("name"));
            orderItem.addProperty("quantity", plain(quantity));
            orderItem.add("price", item.get("price"));
            orderItem.add("brand_logo", brand.get("brand_logo"));
            items.add(orderItem);
        }
        if (items.size() == 0) {
            return error("No items");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(nextOrderId++));
        order.add("event_id", event.get("event_id"));
        order.addProperty("device_id", form.get("device_id"));
        order.addProperty("amount", plain(subtotal.multiply(WITH_SERVICE)));
        order.addProperty("order_state", "0");
        order.addProperty("created_dt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String field : new String[]{"name", "phone", "email", "company", "hall_number", "user_table"}) {
            order.addProperty(field, form.get(field));
        }
        order.add("items", items);
        orders.add(order);
        JsonObject reply = success();
        reply.add("order_id", order.get("order_id"));
        return reply;
    }

    private JsonObject getOrderDetails(Map<String, String> form) {
        JsonObject order = findOrder(form.get("order_id"), form.get("device_id"));
        if (order == null) {
            return error("Unknown order");
        }
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"order_id", "amount", "order_state"}) {
            summary.add(field, order.get(field));
        }
        JsonObject reply = success();
        reply.add("order", summary);
        reply.add("items", order.get("items").deepCopy());
        return reply;
    }

    private JsonObject getPendingOrders(Map<String, String> form) {
        if (find(events, "event_id", form.get("event_id")) == null || isEmpty(form.get("device_id"))) {
            return error("Unknown event or device");
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            if (text(order, "event_id").equals(form.get("event_id")) && text(order, "device_id").equals(form.get("device_id"))) {
                JsonObject pending = new JsonObject();
                for (String field : new String[]{"event_id", "order_id", "device_id", "amount", "created_dt"}) {
                    pending.add(field, order.get(field));
                }
                list.add(pending);
            }
        }
        JsonObject reply = success();
        reply.add("brands", list);
        return reply;
    }

    private JsonObject saveToken(Map<String, String> form) {
        if (isEmpty(form.get("token_id")) || isEmpty(form.get("device_id"))) {
            return error("Missing token or device");
        }
        tokens.add(record(form, "token_id", "device_id", "device_type", "created_on"));
        return success();
    }

    private JsonObject saveFeedback(Map<String, String> form) {
        JsonObject order = findOrder(form.get("order_id"), form.get("device_id"));
        if (order == null || !text(order, "event_id").equals(form.get("event_id")) || isEmpty(form.get("ratings"))) {
            return error("Unknown order or no rating");
        }
        feedback.add(record(form, "event_id", "order_id", "device_id", "ratings", "comments", "created_on"));
        return success();
    }

    private JsonObject findOrder(String orderId, String deviceId) {
        for (JsonObject order : orders) {
            if (text(order, "order_id").equals(orderId) && text(order, "device_id").equals(deviceId)) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject record(Map<String, String> form, String... fields) {
        JsonObject record = new JsonObject();
        for (String field : fields) {
            record.addProperty(field, form.get(field));
        }
        return record;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String plain(BigDecimal number) {
        return number.stripTrailingZeros().toPlainString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject success() {
        return status(1, "Success");
    }

    private static JsonObject error(String message) {
        return status(2, message);
    }

    private static JsonObject status(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("msg", message);
        JsonObject reply = new JsonObject();
        reply.add("err", err);
        return reply;
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(readAll(body), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
