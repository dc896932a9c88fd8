// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: the server's in-memory data. Tests may read these tables to see what
// the app sent, and seed rows that no app call creates (orders, conversations, confirmed payments,
// a paid package).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public final class Store {
    // Values the app compares with its own util.Constant strings.
    public static final String FREE = "FREE", TRIAL = "TRIAL", STANDARD = "STANDARD", ADVANCED = "ADVANCED";
    public static final String PRODUCT_SELL = "PRODUCT_SELL", QUICK_SELL = "QUICK_SELL";
    public static final String SOLD = "SOLD", REFUNDED = "REFUNDED", PAID = "PAID", UNPAID = "UNPAID";
    public static final String LEND = "LEND", RECEIVED = "RECEIVED", SIMPLE = "SIMPLE", VARIABLE = "VARIABLE";
    public static final List<String> NEW_ORDERS = List.of("PENDING");
    public static final List<String> ACTIVE_ORDERS = List.of("ACCEPTED", "PROCESSING", "SHIPPED", "DELIVERED");
    public static final List<String> COMPLETE_ORDERS = List.of("COMPLETED", "CANCELED");

    /** One record: a JSON object with every key of the app's model. */
    public static class Row extends LinkedHashMap<String, Object> {
        public static Row of(Object... keyValues) {
            Row row = new Row();
            for (int i = 0; i + 1 < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
            return row;
        }

        public Row set(String key, Object value) {
            put(key, value);
            return this;
        }

        public String str(String key) {
            return text(get(key));
        }

        public double dbl(String key) {
            Double d = number(get(key));
            return d == null ? 0 : d;
        }

        public int integer(String key) {
            return (int) dbl(key);
        }

        public Row copy() {
            Row row = new Row();
            row.putAll(this);
            return row;
        }
    }

    /** A table of rows with the server's own ids (1, 2, 3, ...). */
    public static class Table extends ArrayList<Row> {
        private int lastId;

        public Table() {
        }

        public Table(int firstId) {
            lastId = firstId - 1;
        }

        public Row insert(Row row) {
            row.put("id", ++lastId);
            add(row);
            return row;
        }

        public Row find(Object id) {
            return first("id", id);
        }

        public Row first(String key, Object value) {
            for (Row row : this) if (same(row.get(key), value)) return row;
            return null;
        }

        public List<Row> where(String key, Object value) {
            List<Row> rows = new ArrayList<>();
            for (Row row : this) if (same(row.get(key), value)) rows.add(row);
            return rows;
        }
    }

    public final Map<String, Object> catalogue;
    public final Table users = new Table(), shops = new Table(), wallets = new Table(), walletTransactions = new Table();
    public final Table subCategories = new Table(1000), products = new Table(), variations = new Table();
    public final Table attributes = new Table(), attributeValues = new Table();
    public final Table employees = new Table(), customers = new Table(), suppliers = new Table();
    public final Table transactions = new Table(), transactionItems = new Table(), quickSells = new Table();
    public final Table dues = new Table(), dueItems = new Table(), digitalPayments = new Table();
    public final Table expenses = new Table(), salaries = new Table(), qrCodes = new Table();
    public final Table audits = new Table(), auditItems = new Table(), notifications = new Table();
    public final Table subscriptions = new Table(), subscriptionItems = new Table(), sellers = new Table();
    public final Table orders = new Table(), orderDetails = new Table(), conversations = new Table(), messages = new Table();
    public final Table analytics = new Table();
    /** Bearer token to user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Mobile number to the last OTP code made for it (also printed to the log). */
    public final Map<String, String> otpCodes = new HashMap<>();
    /** Gateway transaction id to amount: payments the billing stand-in confirmed. Only tests add here. */
    public final Map<String, Double> confirmedPayments = new HashMap<>();
    /** Uploaded files by name, served back at url() + "uploads/" + name. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<>());
    /** Rows per page of the paged calls (transaction/all, product/quick_add/all, message/all). */
    public int perPage = 15;

    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = (Map<String, Object>) toJava(JsonParser.parseReader(reader));
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json is not on the class path", e);
        }
        int shade = 0;
        for (Object path : list("sample_banners")) {
            uploads.put(String.valueOf(path).replaceFirst("^uploads/", ""), png(shade++ % 2 == 0 ? 0x2E7D32 : 0x1565C0));
        }
    }

    // ---- values ----

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        Double x = number(a), y = number(b);
        if (x != null && y != null) return x.doubleValue() == y.doubleValue();
        return text(a).equals(text(b));
    }

    static String text(Object value) {
        if (value == null) return null;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return String.valueOf(value);
    }

    static Double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1.0 : 0.0;
        if (value == null) return null;
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Plain Java values for JSON: objects become Rows, whole numbers Longs. */
    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Row row = new Row();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) row.put(e.getKey(), toJava(e.getValue()));
            return row;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) list.add(toJava(e));
            return list;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal d = p.getAsBigDecimal();
        return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
    }

    /** The rows of a JSON array (or the values of a JSON object) sent as a text parameter. */
    static List<Object> parseList(String json) {
        if (json == null || json.isBlank()) return new ArrayList<>();
        Object value;
        try {
            value = toJava(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(422, "Malformed JSON");
        }
        if (value instanceof Row) return new ArrayList<>(((Row) value).values());
        return value instanceof List ? castList(value) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> castList(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String code(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    String newToken(Row user) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 40; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        tokens.put(sb.toString(), user.integer("id"));
        return sb.toString();
    }

    /** Makes a new one-time code for a mobile number; the stand-in sends no SMS and logs it instead. */
    String sendOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otpCodes.put(mobile, otp);
        System.out.println("[backend] OTP for " + mobile + ": " + otp);
        return otp;
    }

    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) for (int y = 0; y < 120; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- catalogue ----

    List<Object> list(String key) {
        return castList(catalogue.get(key));
    }

    List<Row> rows(String key) {
        List<Row> rows = new ArrayList<>();
        for (Object o : list(key)) rows.add((Row) o);
        return rows;
    }

    /** Categories with their sub-categories, plus the ones this user added. */
    List<Row> categories(Object userId) {
        List<Row> result = new ArrayList<>();
        for (Row category : rows("categories")) {
            Row copy = category.copy();
            List<Object> subs = new ArrayList<>(castList(category.get("sub_category")));
            for (Row sub : subCategories.where("category_id", category.get("id")))
                if (same(sub.get("user_id"), userId)) subs.add(sub);
            copy.put("sub_category", subs);
            result.add(copy);
        }
        return result;
    }

    Row subCategory(Object id) {
        for (Row category : rows("categories"))
            for (Object sub : castList(category.get("sub_category"))) if (same(((Row) sub).get("id"), id)) return (Row) sub;
        return subCategories.find(id);
    }

    // ---- shops and wallets ----

    public Row user(String mobile) {
        return users.first("mobile_number", mobile);
    }

    public Row wallet(Row shop) {
        Row wallet = wallets.first("shop_id", shop.get("id"));
        if (wallet == null) {
            wallet = wallets.insert(Row.of("shop_id", shop.get("id"), "user_id", shop.get("uid"), "total_balance", 0.0,
                    "liquid_balance", 0.0, "wellera_credit", 0.0, "wellera_grant", 0.0, "gift_points", 0.0,
                    "wallet_barcode", "W" + shop.get("id") + code(6), "created_at", now(), "updated_at", now()));
        }
        return wallet;
    }

    void walletEntry(Row shop, String type, double amount, String note) {
        Row wallet = wallet(shop);
        wallet.put("liquid_balance", wallet.dbl("liquid_balance") + amount);
        wallet.put("total_balance", wallet.dbl("total_balance") + amount);
        wallet.put("updated_at", now());
        walletTransactions.insert(Row.of("wallet_id", wallet.get("id"), "ref_id", "WT" + code(8), "type", type,
                "amount", amount, "note", note, "created_at", now(), "updated_at", now()));
    }

    /** A paid package ends on its end date: from then on the shop is FREE again. */
    void expire(Row shop) {
        String end = shop.str("end_date");
        if (!FREE.equals(shop.str("package")) && end != null && end.compareTo(today()) < 0) shop.put("package", FREE);
    }

    /** Test seeding: gives a shop a package until the given day (yyyy-MM-dd), as a confirmed purchase would. */
    public Row seedPackage(int shopId, String packageName, String endDate) {
        Row shop = shops.find(shopId);
        shop.put("package", packageName);
        shop.put("end_date", endDate);
        return shop;
    }

    /** The shop as the app's Shop model reads it, with its wallet and online-shop counts. */
    Row shopView(Row shop) {
        expire(shop);
        Row view = shop.copy();
        Row wallet = wallet(shop);
        view.put("wallet_balance", wallet.dbl("total_balance"));
        view.put("liquid_balance", wallet.dbl("liquid_balance"));
        view.put("wellera_credit", wallet.dbl("wellera_credit"));
        int active = 0, unread = 0, online = 0;
        double earning = 0;
        for (Row order : orders.where("shop_id", shop.get("id"))) {
            String status = orderStatus(order);
            if (ACTIVE_ORDERS.contains(status)) active++;
            if ("COMPLETED".equals(status)) earning += order.dbl("grand_total");
        }
        for (Row c : conversations.where("shop_id", shop.get("id"))) unread += c.integer("unread");
        for (Row p : products.where("shop_id", shop.get("id"))) if (Boolean.TRUE.equals(p.get("published"))) online++;
        view.put("active_order", active);
        view.put("online_product", online);
        view.put("total_earning", earning);
        view.put("totalUnread", unread);
        return view;
    }

    static Row userView(Row user) {
        Row view = user.copy();
        view.keySet().removeAll(Set.of("pin", "otp_verified", "fcm_token"));
        return view;
    }

    // ---- products ----

    /** One row per variation (or one for a product without variations), as ProductRepository stores them. */
    List<Row> productRows(Row product) {
        List<Row> rows = new ArrayList<>();
        List<Row> vs = variations.where("shop_product_id", product.get("id"));
        if (vs.isEmpty()) rows.add(productRow(product, null));
        for (Row v : vs) rows.add(productRow(product, v));
        return rows;
    }

    Row productRow(Row p, Row v) {
        Row sub = subCategory(p.get("sub_category"));
        Row owner = v == null ? p : v;
        String image = v != null && v.str("image_url") != null ? v.str("image_url") : p.str("image_url");
        return Row.of("id", p.str("id"), "shop_product_id", p.str("id"), "product_variance_id", v == null ? "-1" : v.str("id"),
                "name", v == null ? p.str("name") : "(" + v.str("variation_criteria") + ": " + v.str("name") + ") " + p.str("name"),
                "product_name", p.str("name"), "variance_name", v == null ? null : v.str("name"),
                "criteria", v == null ? null : v.str("variation_criteria"), "sub_category", p.str("sub_category"),
                "category_id", sub == null ? null : sub.get("category_id"), "base_price", p.dbl("selling_price"),
                "base_cost", p.dbl("cost_price"), "selling_price", owner.dbl("selling_price"), "cost_price", owner.dbl("cost_price"),
                "stock", owner.dbl("stock"), "description", p.get("description"), "image_url", image,
                "barcode", owner.get("barcode"), "published", p.get("published"), "shipping_cost", p.get("shipping_cost"),
                "vat_applicable", p.get("vat_applicable"), "vat_percent", p.get("vat_percent"), "slug", p.get("slug"),
                "product_type", p.get("product_type"), "status", p.get("status"), "shop_id", p.get("shop_id"),
                "local_id", null, "created_at", p.get("created_at"), "updated_at", p.get("updated_at"));
    }

    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Variation as the app's Variation model reads it (numbers as text). */
    static Row variationView(Row v) {
        Row view = v.copy();
        for (String key : List.of("selling_price", "cost_price", "stock")) view.put(key, plain(v.dbl(key)));
        view.put("shop_product_id", v.str("shop_product_id"));
        return view;
    }

    /** Moves stock of the product (or variation) an item names: -quantity for a sale, +quantity back. */
    void moveStock(Row shop, Row item, int sign) {
        Row product = products.find(item.get("shop_product_id"));
        if (product == null || !same(product.get("shop_id"), shop.get("id"))) return;
        Row v = variations.find(item.get("shop_product_variance_id"));
        Row owner = v != null && same(v.get("shop_product_id"), product.get("id")) ? v : product;
        owner.put("stock", owner.dbl("stock") + sign * item.dbl("quantity"));
    }

    // ---- online orders and conversations (made by shoppers, never by the app: tests seed them) ----

    static String orderStatus(Row order) {
        List<Object> details = castList(order.get("order_details"));
        return details.isEmpty() ? null : ((Row) details.get(0)).str("delivery_status");
    }

    /** Test seeding: an online order of one product for a shop. */
    public Row seedOrder(int shopId, int productId, double quantity, double price, String deliveryStatus) {
        Row order = orders.insert(Row.of("shop_id", shopId, "commission_calculated", 0.0, "coupon_discount", 0.0,
                "created_at", now(), "date", (int) (System.currentTimeMillis() / 1000), "delivery_viewed", 0,
                "grand_total", quantity * price, "guest_id", 0, "payment_details", null, "payment_status", UNPAID,
                "payment_status_viewed", 0, "payment_type", "cash_on_delivery",
                "shipping_address", "{\"name\":\"Guest\",\"mobile_number\":\"01700000000\",\"email\":null,\"address\":\"House 1\",\"division\":\"Dhaka\",\"district\":\"Dhaka\",\"subdistrict\":\"Dhanmondi\"}",
                "updated_at", now(), "user_id", null, "viewed", 0));
        order.put("code", "ORD" + order.get("id"));
        Row detail = orderDetails.insert(Row.of("order_id", order.get("id"), "product_id", productId, "variation", null,
                "quantity", quantity, "price", price, "shipping_cost", 0.0, "delivery_status", deliveryStatus,
                "payment_status", UNPAID, "created_at", now(), "updated_at", now()));
        order.put("order_details", new ArrayList<>(List.of(detail)));
        return order;
    }

    /** Test seeding: a shopper's conversation with a shop, opened by one unread message. */
    public Row seedConversation(int shopId, String name, String number, String firstMessage) {
        Row conversation = conversations.insert(Row.of("shop_id", shopId, "name", name, "number", number,
                "last_message", firstMessage, "unread", 1, "created_at", now(), "updated_at", now()));
        messages.insert(Row.of("conversation_id", conversation.get("id"), "created_at", now(), "message", firstMessage,
                "updated_at", now(), "user_id", null));
        return conversation;
    }

    /** Laravel-style page: a page past the end echoes the asked page with no data. */
    Row page(List<?> all, String pageParam, String path) {
        int per = Math.max(1, perPage), total = all.size(), last = Math.max(1, (total + per - 1) / per);
        Double asked = number(pageParam);
        int page = asked == null || asked < 1 ? 1 : asked.intValue();
        int from = (page - 1) * per;
        List<?> data = from < total ? all.subList(from, Math.min(total, from + per)) : List.of();
        return Row.of("current_page", page, "data", new ArrayList<>(data), "first_page_url", path + "?page=1",
                "from", data.isEmpty() ? null : from + 1, "last_page", last, "last_page_url", path + "?page=" + last,
                "next_page_url", page < last ? path + "?page=" + (page + 1) : null, "path", path, "per_page", per,
                "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null,
                "to", data.isEmpty() ? null : from + data.size(), "total", total);
    }
}
