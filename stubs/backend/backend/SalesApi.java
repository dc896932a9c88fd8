// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: sales with their items, quick sells, exchanges, dues and due items,
// and digital payment links (custom, sale, due, exchange, EMI), which stay unpaid here.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Row;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SalesApi {
    private SalesApi() {
    }

    private static final String[] SALE_FIELDS = {"received_amount", "change_amount", "customer_name", "customer_address",
            "customer_mobile", "employee_name", "employee_mobile", "employee_id", "note", "receipt_image"};

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- sales ----
        s.route("GET transaction/all", r -> {
            List<Row> list = new ArrayList<>(st.transactions.where("shop_id", r.shop().get("id")));
            list.sort(Comparator.comparingInt((Row t) -> t.integer("id")).reversed());
            return st.page(list, r.s("page"), s.url() + "transaction/all");
        });
        s.route("GET transaction/items/all", r -> {
            List<Row> items = new ArrayList<>();
            for (Row t : st.transactions.where("shop_id", r.shop().get("id"))) items.addAll(items(t));
            return items;
        });
        s.route("POST transaction/add", r -> {
            Row shop = r.shop();
            Row t = sale(st, r, shop, Store.PAID);
            Row[] due = {null, null};
            double dueAmount = r.d("due_amount", 0);
            if (dueAmount > 0 && r.s("customer_mobile") != null && !r.s("customer_mobile").isBlank()) {
                due = lend(st, shop, null, r.s("customer_name"), r.s("customer_mobile"), r.s("customer_address"), dueAmount,
                        t.get("id"), r.s("created_at"), r.s("receipt_image"));
            }
            return ok("Transaction added", "transaction", t, "transaction_items", items(t), "due", due[0], "due_item", due[1]);
        });
        s.route("POST transaction/edit/*", r -> {
            Row shop = r.shop();
            Row t = ownTransaction(st, shop, r.arg);
            r.copy(t, true, SALE_FIELDS);
            r.copy(t, true, "time", "payment_method", "transaction_barcode", "created_at");
            for (String key : List.of("total_price", "total_discount", "total_item", "total_vat", "total_profit", "due_amount"))
                if (r.d(key) != null) t.put(key, r.d(key));
            if (r.has("local_id")) t.put("local_id", r.i("local_id"));
            if (r.has("transaction_items")) {
                for (Row item : items(t)) if (Store.SOLD.equals(item.str("status"))) st.moveStock(shop, item, +1);
                st.transactionItems.removeAll(items(t));
                t.put("transaction_items", new ArrayList<Row>());
                addItems(st, shop, t, r.s("transaction_items"));
            }
            t.put("updated_at", Store.now());
            return ok("Transaction updated", "transaction", t, "transaction_items", items(t), "due", null, "due_item", null);
        });
        s.route("POST transaction/delete/*", r -> {
            Row shop = r.shop();
            Row t = ownTransaction(st, shop, r.arg);
            for (Row item : items(t)) if (Store.SOLD.equals(item.str("status"))) st.moveStock(shop, item, +1);
            st.transactionItems.removeAll(items(t));
            if (t.get("quick_sell_item") != null) st.quickSells.remove(t.get("quick_sell_item"));
            st.transactions.remove(t);
            return ok("Transaction deleted");
        });
        s.route("GET transaction/exchange", r -> {
            Row shop = r.shop();
            Row t = exchange(st, r, shop);
            t.put("total_profit", r.d("total_profit", t.dbl("total_profit")));
            return ok("Exchange saved", "transaction", t, "transaction_items", items(t), "due", null, "due_item", null);
        });
        s.route("GET digital_payment/exchange", r -> {
            Row shop = r.shop();
            double before = itemsTotal(items(ownTransaction(st, shop, r.need("transaction_id"))));
            Row t = exchange(st, r, shop);
            Row link = link(st, r, shop, "EXCHANGE", Math.max(0, itemsTotal(items(t)) - before), t.get("id"), null);
            return ok("Exchange saved", "transaction", t, "transaction_items", items(t), "url", link.get("url"));
        });

        // ---- quick sells: a sale of one amount, without items ----
        s.route("POST transaction/quick_sell/add", r -> {
            Row shop = r.shop();
            double amount = r.d("amount", 0);
            String created = r.s("created_at") == null ? Store.now() : r.s("created_at");
            Row t = st.transactions.insert(transaction(r, shop, Store.QUICK_SELL, Store.PAID));
            t.putAll(Row.of("time", created, "created_at", created, "total_price", amount, "total_item", 1.0,
                    "payment_method", "1", "received_amount", Store.plain(amount), "note", r.s("details")));
            t.put("transaction_barcode", "Q" + t.get("id"));
            Row item = st.quickSells.insert(Row.of("amount", amount, "created_at", created, "details", r.s("details"),
                    "receipt_image", r.s("receipt_image"), "transaction_id", t.get("id"), "updated_at", Store.now(),
                    "local_id", r.i("local_id"), "transactionLocalId", r.i("local_id")));
            t.put("quick_sell_item", item);
            return ok("Sale added", "quick_sell_item", item, "transaction", t);
        });
        s.route("PUT transaction/quick_sell/edit/*", r -> {
            Row shop = r.shop();
            Row item = st.quickSells.find(r.arg);
            Row t = item == null ? null : st.transactions.find(item.get("transaction_id"));
            if (t == null || !Store.same(t.get("shop_id"), shop.get("id"))) throw new Fail(404, "Sale not found");
            if (r.d("amount") != null) {
                item.put("amount", r.d("amount"));
                t.put("total_price", r.d("amount"));
                t.put("received_amount", Store.plain(r.d("amount")));
            }
            r.copy(item, true, "receipt_image", "details", "created_at");
            if (r.has("details")) t.put("note", r.s("details"));
            if (r.has("created_at")) t.put("time", r.s("created_at"));
            if (r.has("local_id")) t.put("local_id", r.i("local_id"));
            item.put("updated_at", Store.now());
            t.put("updated_at", Store.now());
            return ok("Sale updated", "quick_sell_item", item, "transaction", t);
        });

        // ---- dues: one per customer mobile number in a shop, with LEND and RECEIVED items ----
        s.route("GET due/all", r -> {
            List<Row> dues = st.dues.where("shop_id", r.shop().get("id")), items = new ArrayList<>();
            for (Row due : dues) items.addAll(st.dueItems.where("due_id", due.get("id")));
            return Row.of("code", 200, "message", "Dues", "due", dues, "due_items", items, "customer", null);
        });
        s.route("GET due/lend", r -> {
            double amount = r.d("amount", 0);
            if (amount <= 0) throw new Fail(422, "The amount must be greater than 0.");
            Row[] due = lend(st, r.shop(), r.s("customer_id"), r.s("customer_name"), r.need("customer_mobile"), r.s("customer_address"),
                    amount, r.i("transaction_id"), r.s("created_at"), r.s("receipt_image"));
            return ok("Due added", "due", due[0], "due_item", due[1]);
        });
        s.route("GET due/receive", r -> {
            Row shop = r.shop();
            double amount = r.d("amount", 0);
            Row due = due(st, shop, r.need("customer_mobile"));
            if (amount <= 0) throw new Fail(422, "The amount must be greater than 0.");
            due.put("due_amount", due.dbl("due_amount") - amount);
            due.put("last_update", Store.now());
            Row item = dueItem(st, due, Store.RECEIVED, amount, null, null, null);
            return ok("Payment received", "due", due, "due_item", item);
        });
        s.route("GET due/delete", r -> {
            Row shop = r.shop();
            String name = r.need("name");
            Row due = null;
            for (Row d : st.dues.where("shop_id", shop.get("id")))
                if (name.equals(d.str("customer_mobile")) || due == null && name.equals(d.str("customer_name"))) due = d;
            if (due == null) throw new Fail(404, "Due not found");
            st.dueItems.removeAll(st.dueItems.where("due_id", due.get("id")));
            st.dues.remove(due);
            return ok("Due deleted");
        });

        // ---- digital payments: links that stay UNPAID until a payment is confirmed ----
        s.route("GET digital_payment/all", r -> {
            List<Row> list = new ArrayList<>(st.digitalPayments.where("shop_id", r.shop().get("id")));
            list.sort(Comparator.comparingInt((Row p) -> p.integer("id")).reversed());
            return list;
        });
        s.route("GET digital_payment/emi_list", r -> st.digitalPayments.where("shop_id", r.shop().get("id")).stream()
                .filter(p -> "EMI".equals(p.get("type"))).toList());
        s.route("GET digital_payment/custom", r -> {
            double amount = r.d("amount", 0);
            if (amount <= 0) throw new Fail(422, "The amount must be greater than 0.");
            return ok("Payment link created", "url", link(st, r, r.shop(), "CUSTOM", amount, null, null).get("url"));
        });
        s.route("POST digital_payment/emi", r -> {
            double amount = r.d("amount", 0);
            if (amount <= 0) throw new Fail(422, "The amount must be greater than 0.");
            Row link = link(st, r, r.shop(), "EMI", amount, null, null);
            link.put("installment", r.i("installment"));
            link.put("payable_amount", r.d("payable_amount"));
            return ok("EMI request created", "url", link.get("url"));
        });
        s.route("POST digital_payment/transaction", r -> {
            Row shop = r.shop();
            Row t = sale(st, r, shop, Store.UNPAID);
            Row link = link(st, r, shop, "TRANSACTION", t.dbl("total_price"), t.get("id"), null);
            return ok("Payment link created", "transaction", t, "transaction_items", items(t), "url", link.get("url"));
        });
        s.route("GET digital_payment/due", r -> {
            Row shop = r.shop();
            Row due = due(st, shop, r.need("customer_mobile"));
            double amount = r.d("amount", 0);
            if (amount <= 0) throw new Fail(422, "The amount must be greater than 0.");
            return ok("Payment link created", "due", due, "url", link(st, r, shop, "DUE", amount, null, due.get("id")).get("url"));
        });
    }

    static Row transaction(Req r, Row shop, String type, String paymentStatus) {
        Row t = Row.of("shop_id", shop.get("id"), "user_id", shop.get("uid"), "local_id", r.i("local_id"),
                "time", r.s("time") == null ? Store.now() : r.s("time"), "total_price", r.d("total_price", 0),
                "total_discount", r.d("total_discount"), "total_item", r.d("total_item", 0), "total_vat", r.d("total_vat", 0),
                "total_profit", r.d("total_profit"), "payment_method", r.has("payment_method") ? r.s("payment_method") : "1",
                "transaction_barcode", r.s("transaction_barcode"), "payment_status", paymentStatus, "transaction_list", null,
                "transaction_type", type, "quick_sell_item", null, "transaction_items", new ArrayList<Row>(),
                "due_amount", r.d("due_amount"), "created_at", r.s("created_at") == null ? Store.now() : r.s("created_at"),
                "updated_at", Store.now());
        return r.copy(t, false, SALE_FIELDS);
    }

    static Row sale(Store st, Req r, Row shop, String paymentStatus) {
        Row t = st.transactions.insert(transaction(r, shop, Store.PRODUCT_SELL, paymentStatus));
        if (t.str("transaction_barcode") == null || t.str("transaction_barcode").isBlank()) t.put("transaction_barcode", "T" + t.get("id"));
        addItems(st, shop, t, r.need("transaction_items"));
        return t;
    }

    @SuppressWarnings("unchecked")
    static List<Row> items(Row t) {
        return (List<Row>) t.get("transaction_items");
    }

    /** Stores the items of a sale (JSON text) and takes their quantities out of stock. */
    static void addItems(Store st, Row shop, Row t, String json) {
        for (Object o : Store.parseList(json)) {
            if (!(o instanceof Row)) continue;
            Row item = Row.of("discount", "0", "local_id", null, "price", "0", "shop_product_id", null,
                    "shop_product_variance_id", null, "quantity", "1", "transactionLocalId", null, "vat", "0", "unit_vat", 0.0,
                    "image_src", null, "name", null, "sub_category", null, "selling_price", null, "status", Store.SOLD,
                    "unit_price", null, "profit", null, "unit_cost", null);
            for (var e : ((Row) o).entrySet()) if (e.getValue() != null) item.put(e.getKey(), e.getValue());
            st.transactionItems.insert(item);
            item.put("id", item.str("id"));
            item.put("transaction_id", t.get("id"));
            items(t).add(item);
            if (Store.SOLD.equals(item.str("status"))) st.moveStock(shop, item, -1);
        }
    }

    static Row ownTransaction(Store st, Row shop, String id) {
        Row t = st.transactions.find(id);
        if (t == null || !Store.same(t.get("shop_id"), shop.get("id"))) throw new Fail(404, "Transaction not found");
        return t;
    }

    /** New items (exchange) join the sale and leave stock; refunded items are marked and go back to stock. */
    static Row exchange(Store st, Req r, Row shop) {
        Row t = ownTransaction(st, shop, r.need("transaction_id"));
        addItems(st, shop, t, r.s("exchange"));
        for (Object o : Store.parseList(r.s("refund"))) {
            Row sold = null;
            for (Row item : items(t)) if (o instanceof Row && Store.same(item.get("id"), ((Row) o).get("id"))) sold = item;
            if (sold == null || Store.REFUNDED.equals(sold.str("status"))) continue;
            sold.put("status", Store.REFUNDED);
            st.moveStock(shop, sold, +1);
        }
        for (String key : List.of("total_item", "total_price", "total_vat")) if (r.d(key) != null) t.put(key, r.d(key));
        t.put("payment_method", r.has("payment_method") ? r.s("payment_method") : t.get("payment_method"));
        t.put("updated_at", Store.now());
        return t;
    }

    static double itemsTotal(List<Row> items) {
        double total = 0;
        for (Row item : items) if (!Store.REFUNDED.equals(item.str("status"))) total += item.dbl("price");
        return total;
    }

    static Row due(Store st, Row shop, String mobile) {
        for (Row d : st.dues.where("shop_id", shop.get("id"))) if (mobile.equals(d.str("customer_mobile"))) return d;
        throw new Fail(404, "Due not found");
    }

    /** Adds a LEND item to the customer's due (made on the first one); returns {due, item}. */
    static Row[] lend(Store st, Row shop, String customerId, String name, String mobile, String address, double amount,
                      Object transactionId, String createdAt, String receipt) {
        Row due = null;
        for (Row d : st.dues.where("shop_id", shop.get("id"))) if (mobile.equals(d.str("customer_mobile"))) due = d;
        if (due == null) {
            due = st.dues.insert(Row.of("local_id", null, "customer_address", address, "customer_mobile", mobile,
                    "customer_name", name == null ? mobile : name, "customer_id", customerId == null ? "" : customerId,
                    "due_amount", 0.0, "last_update", Store.now(), "shop_id", shop.str("id"), "user_id", shop.str("uid")));
        }
        if (address != null) due.put("customer_address", address);
        due.put("due_amount", due.dbl("due_amount") + amount);
        due.put("last_update", createdAt == null ? Store.now() : createdAt);
        return new Row[] {due, dueItem(st, due, Store.LEND, amount, transactionId, createdAt, receipt)};
    }

    static Row dueItem(Store st, Row due, String type, double amount, Object transactionId, String time, String receipt) {
        return st.dueItems.insert(Row.of("amount", amount, "time", time == null ? Store.now() : time, "due_id", due.get("id"),
                "local_id", null, "note", "", "transaction_id", transactionId, "type", type,
                "mobile_number", due.get("customer_mobile"), "receipt_image", receipt));
    }

    /** A payment link: the shopper pays at url; until a payment is confirmed it stays UNPAID. */
    static Row link(Store st, Req r, Row shop, String type, double amount, Object transactionId, Object dueId) {
        String code = st.code(10);
        return st.digitalPayments.insert(Row.of("amount", amount, "code", code, "created_at", Store.now(),
                "customer_mobile", r.s("customer_mobile"), "customer_name", r.s("customer_name"),
                "customer_address", r.s("customer_address"), "due_id", dueId, "payment_status", Store.UNPAID,
                "shop_id", shop.get("id"), "transaction_id", transactionId, "type", type, "updated_at", Store.now(),
                "installment", null, "payable_amount", null, "url", r.server.url() + "pay/" + code));
    }
}
