// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: the shop's online shop (slug, publishing, logo, banners, social
// links), its online orders, and shoppers' conversations with their messages.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Row;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class OnlineApi {
    private OnlineApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.route("GET online-shop", r -> info(st, r.shop(), "Online shop"));
        s.route("POST online-shop/slug", r -> {
            Row shop = r.shop();
            String slug = r.need("slug").trim().toLowerCase();
            if (!slug.matches("[a-z0-9-]+")) throw new Fail(422, "The slug may only contain letters, numbers and dashes.");
            Row other = st.shops.first("slug", slug);
            if (other != null && other != shop) throw new Fail(422, "The slug has already been taken.");
            return info(st, opened(shop).set("slug", slug), "Shop URL updated");
        });
        s.route("POST online-shop/publish", r -> {
            Row shop = opened(r.shop());
            shop.put("public", !Boolean.TRUE.equals(shop.get("public")));
            return info(st, shop, Boolean.TRUE.equals(shop.get("public")) ? "Shop published" : "Shop unpublished");
        });
        s.route("POST online-shop/logo", r -> info(st, opened(r.shop()).set("logo_url", r.need("url")), "Logo updated"));
        s.route("POST online-shop/banner", r -> {
            String banners = r.need("url");
            for (Object b : Store.parseList(banners)) if (!(b instanceof String)) throw new Fail(422, "Banners must be a list of paths.");
            return info(st, opened(r.shop()).set("sliders", banners), "Banners updated");
        });
        s.route("POST online-shop/socials", r -> {
            Row shop = opened(r.shop());
            shop.putAll(Row.of("facebook", r.s("fb"), "instagram", r.s("ig"), "youtube", r.s("yt")));
            return info(st, shop, "Social links updated");
        });

        // ---- orders: grouped by the delivery status of their first detail ----
        s.route("GET online-shop/orders/new", r -> orders(st, r, Store.NEW_ORDERS));
        s.route("GET online-shop/orders/active", r -> orders(st, r, Store.ACTIVE_ORDERS));
        s.route("GET online-shop/orders/complete", r -> orders(st, r, Store.COMPLETE_ORDERS));
        s.route("GET online-shop/orders/details", r -> {
            Row order = order(st, r, r.need("order_id"));
            order.put("viewed", 1);
            return ok("Order", "order", order);
        });
        s.route("POST online-shop/orders/update", r -> {
            Row order = order(st, r, r.need("order_id"));
            if (!Store.same(order.get("shop_id"), r.shop().get("id"))) throw new Fail(404, "Order not found");
            String status = r.need("delivery_status");
            for (Object d : Store.castList(order.get("order_details"))) ((Row) d).set("delivery_status", status).set("updated_at", Store.now());
            order.put("updated_at", Store.now());
            return ok("Order updated", "order", order);
        });

        // ---- the buyer's receipt: a PDF at the address the app downloads and shares (order id in Base64) ----
        s.open("GET invoice/customer/*", r -> receipt(st.orders.find(new String(Base64.getMimeDecoder().decode(r.arg), StandardCharsets.UTF_8).trim())));

        // ---- conversations and messages ----
        s.route("GET conversation/all", r -> st.conversations.where("shop_id", r.shop().get("id")));
        s.route("GET message/all", r -> {
            Row conversation = conversation(st, r);
            conversation.put("unread", 0);
            List<Row> list = new ArrayList<>(st.messages.where("conversation_id", conversation.get("id")));
            list.sort(Comparator.comparingInt((Row m) -> m.integer("id")).reversed());
            return st.page(list, r.s("page"), s.url() + "message/all");
        });
        s.route("POST message/add", r -> {
            Row conversation = conversation(st, r);
            Row message = st.messages.insert(Row.of("conversation_id", conversation.get("id"), "created_at", Store.now(),
                    "message", r.need("message"), "updated_at", Store.now(), "user_id", r.user().get("id")));
            conversation.putAll(Row.of("last_message", message.get("message"), "updated_at", Store.now()));
            return Row.of("code", 200, "message", message);
        });
    }

    /** A one-page PDF with the order's code, its lines and its total. */
    static byte[] receipt(Row order) {
        if (order == null) throw new Fail(404, "Order not found");
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL (Receipt " + order.str("code") + ") Tj");
        for (Object d : Store.castList(order.get("order_details"))) {
            Row line = (Row) d;
            text.append(" T* (Product ").append(line.str("product_id")).append(": ").append(line.str("quantity")).append(" x ").append(line.str("price")).append(") Tj");
        }
        text.append(" T* (Total ").append(order.str("grand_total")).append(") Tj ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Row info(Store st, Row shop, String message) {
        return ok(message, "shop", st.shopView(shop));
    }

    /** The online shop counts as made from its first setting on. */
    static Row opened(Row shop) {
        if (shop.get("online_shop_created_at") == null) shop.put("online_shop_created_at", Store.now());
        return shop;
    }

    static List<Row> orders(Store st, Req r, List<String> statuses) {
        List<Row> list = new ArrayList<>();
        for (Row order : st.orders.where("shop_id", r.shop().get("id"))) if (statuses.contains(Store.orderStatus(order))) list.add(order);
        return list;
    }

    static Row order(Store st, Req r, String id) {
        Row order = st.orders.find(id);
        Row shop = order == null ? null : st.shops.find(order.get("shop_id"));
        if (shop == null || !Store.same(shop.get("uid"), r.user().get("id"))) throw new Fail(404, "Order not found");
        return order;
    }

    static Row conversation(Store st, Req r) {
        Row c = st.conversations.find(r.need("conversation_id"));
        Row shop = c == null ? null : st.shops.find(c.get("shop_id"));
        if (shop == null || !Store.same(shop.get("uid"), r.user().get("id"))) throw new Fail(404, "Conversation not found");
        return c;
    }
}
