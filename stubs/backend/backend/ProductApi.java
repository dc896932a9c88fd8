// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: sub-categories, products with variations and attributes, quick-add
// products from catalogue.json, stock updates and stock audits.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Row;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProductApi {
    private ProductApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.route("POST product/categories/add", r -> {
            Object categoryId = null;
            for (Row c : st.rows("categories")) if (Store.same(c.get("id"), r.need("category_id"))) categoryId = c.get("id");
            if (categoryId == null) throw new Fail(422, "Unknown category");
            Row sub = st.subCategories.insert(Row.of("category_id", categoryId, "created_at", Store.now(), "name", r.need("name"),
                    "bn_name", null, "icon", null, "updated_at", Store.now(), "user_id", r.user().get("id")));
            return ok("Sub-category added", "sub_category", sub);
        });

        // ---- products ----
        s.route("GET product/all", r -> {
            List<Row> rows = new ArrayList<>();
            for (Row p : st.products.where("shop_id", r.shop().get("id"))) rows.addAll(st.productRows(p));
            return rows;
        });
        s.route("GET product/add", r -> {
            Row shop = r.shop();
            Row p = st.products.insert(Row.of("shop_id", shop.get("id"), "user_id", shop.get("uid"), "sub_category", r.s("sub_category"),
                    "name", r.need("name"), "description", r.s("description"), "selling_price", r.d("selling_price", 0),
                    "cost_price", r.d("cost_price", 0), "stock", r.d("stock", 0), "vat_applicable", r.b("vat_applicable"),
                    "vat_percent", r.d("vat_percent", 0), "image_url", r.s("image_url"),
                    "product_type", r.has("product_type") ? r.s("product_type") : Store.SIMPLE, "barcode", r.s("barcode"),
                    "published", r.b("sell_online"), "shipping_cost", r.d("shipping_cost"), "status", "active",
                    "created_at", Store.now(), "updated_at", Store.now()));
            p.put("slug", r.s("name").trim().toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + p.get("id"));
            for (Map.Entry<String, Object> e : parseAttributes(r.s("attribute")).entrySet()) {
                Row attribute = st.attributes.insert(Row.of("name", e.getKey(), "value", "", "shop_product_id", p.str("id")));
                List<String> values = new ArrayList<>();
                for (Object v : Store.castList(e.getValue())) {
                    values.add(String.valueOf(v));
                    st.attributeValues.insert(Row.of("product_attribute_id", attribute.str("id"), "value", String.valueOf(v)));
                }
                attribute.put("value", String.join(" ", values));
            }
            return ok("Product added", "attribute", st.attributes.where("shop_product_id", p.get("id")), "product", st.productRow(p, null));
        });
        s.route("GET variation/add", r -> {
            Row p = ownProduct(st, r, r.need("shop_product_id"));
            Row v = st.variations.insert(Row.of("variation_criteria", r.s("criteria"), "barcode", r.s("barcode"),
                    "cost_price", r.d("cost_price", 0), "created_at", Store.now(), "image_url", r.s("image_url"), "name", r.need("name"),
                    "selling_price", r.d("selling_price", 0), "shop_product_id", p.get("id"), "stock", r.d("stock", 0),
                    "updated_at", Store.now(), "approved", r.b("approved")));
            p.put("product_type", Store.VARIABLE);
            return ok("Variation added", "variation", Store.variationView(v));
        });
        // The edit form sends the product's own prices; stock, barcode, image and name of a variation go to it.
        s.route("GET product/edit", r -> {
            Row p = ownProduct(st, r, r.need("id"));
            String vid = r.s("variation_id");
            Row v = vid == null || vid.equals("-1") || vid.isBlank() ? null : st.variations.find(vid);
            if (vid != null && !vid.equals("-1") && !vid.isBlank() && (v == null || !Store.same(v.get("shop_product_id"), p.get("id"))))
                throw new Fail(404, "Variation not found");
            if (r.has("name")) p.put("name", r.need("name"));
            r.copy(p, true, "sub_category", "description");
            if (r.has("vat_applicable")) p.put("vat_applicable", r.b("vat_applicable"));
            if (r.has("sell_online")) p.put("published", r.b("sell_online"));
            for (String[] k : new String[][] {{"selling_price", "selling_price"}, {"cost", "cost_price"}, {"vat_percent", "vat_percent"}, {"shipping_cost", "shipping_cost"}})
                if (r.d(k[0]) != null) p.put(k[1], r.d(k[0]));
            Row owner = v == null ? p : v;
            if (v != null && r.has("variance_name")) v.put("name", r.s("variance_name"));
            if (r.d("stock") != null) owner.put("stock", r.d("stock"));
            r.copy(owner, true, "barcode", "image_url");
            p.put("updated_at", Store.now());
            return ok("Product updated", "attribute", st.attributes.where("shop_product_id", p.get("id")), "product", st.productRow(p, v));
        });
        // The app drops every local row of the product after this, so the whole product goes.
        s.route("GET product/delete", r -> {
            Row shop = r.shop();
            Row p = ownProduct(st, r, r.need("id"));
            if (!Store.same(p.get("shop_id"), shop.get("id"))) throw new Fail(404, "Product not found");
            st.products.remove(p);
            st.variations.removeAll(st.variations.where("shop_product_id", p.get("id")));
            for (Row a : st.attributes.where("shop_product_id", p.get("id"))) {
                st.attributeValues.removeAll(st.attributeValues.where("product_attribute_id", a.get("id")));
                st.attributes.remove(a);
            }
            return Row.of("code", 200, "message", "Product deleted");
        });
        s.route("GET product/attribute", r -> {
            List<Row> attributes = new ArrayList<>(), values = new ArrayList<>();
            for (Row p : st.products.where("shop_id", r.shop().get("id"))) attributes.addAll(st.attributes.where("shop_product_id", p.get("id")));
            for (Row a : attributes) values.addAll(st.attributeValues.where("product_attribute_id", a.get("id")));
            return Row.of("attribute", attributes, "attribute_value", values);
        });

        // ---- quick add: default products of the catalogue, paged per category ----
        s.open("GET product/quick_add/all", r -> {
            List<Row> defaults = new ArrayList<>();
            for (Row d : st.rows("quick_add_products")) {
                Row sub = st.subCategory(d.get("sub_category"));
                if (!r.has("category_id") || sub != null && Store.same(sub.get("category_id"), r.s("category_id"))) defaults.add(d);
            }
            return st.page(defaults, r.s("page"), s.url() + "product/quick_add/all");
        });
        s.route("GET product/quick_add/add", r -> {
            Row shop = r.shop();
            int added = 0;
            for (Object id : Store.parseList(r.s("products"))) {
                Row d = AccountApi.find(st.rows("quick_add_products"), Store.text(id));
                if (d == null) continue;
                Row p = st.products.insert(Row.of("shop_id", shop.get("id"), "user_id", shop.get("uid"), "sub_category", d.str("sub_category"),
                        "name", d.get("name"), "description", d.get("description"), "selling_price", d.dbl("selling_price"), "cost_price", 0.0,
                        "stock", 0.0, "vat_applicable", false, "vat_percent", 0.0, "image_url", d.get("image_url"), "product_type", Store.SIMPLE,
                        "barcode", d.get("barcode"), "published", false, "shipping_cost", null, "status", "active",
                        "created_at", Store.now(), "updated_at", Store.now()));
                p.put("slug", d.str("name").toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + p.get("id"));
                added++;
            }
            if (added == 0) throw new Fail(422, "Select at least one product");
            return ok(added + " products added");
        });

        // ---- stock ----
        s.route("POST product/stock", r -> {
            Row shop = r.shop();
            for (Object o : Store.parseList(r.s("products"))) {
                if (!(o instanceof Row)) continue;
                Row item = (Row) o;
                Row p = st.products.find(pick(item, "shop_product_id", "shopProductId", "id"));
                if (p == null || !Store.same(p.get("shop_id"), shop.get("id")) || Store.number(item.get("stock")) == null) continue;
                Row v = st.variations.find(pick(item, "product_variance_id", "productVarianceId", "shop_product_variance_id", "variation_id"));
                (v != null && Store.same(v.get("shop_product_id"), p.get("id")) ? v : p).put("stock", item.dbl("stock"));
            }
            return ok("Stock updated");
        });
        s.route("GET audit/add", r -> {
            Row shop = r.shop();
            Row audit = st.audits.insert(Row.of("shop_id", shop.str("id"), "time", r.s("time") == null ? Store.now() : r.s("time"),
                    "user_id", shop.str("uid")));
            List<Row> items = new ArrayList<>();
            for (Object o : Store.parseList(r.s("audit_items"))) {
                if (!(o instanceof Row)) continue;
                Row item = (Row) o;
                items.add(st.auditItems.insert(Row.of("audit_amount", Store.text(item.get("audit_amount")), "audit_id", audit.str("id"),
                        "shop_product_id", Store.text(item.get("shop_product_id")),
                        "shop_product_variance_id", Store.text(item.get("shop_product_variance_id")), "shop_id", shop.str("id"))));
            }
            return Row.of("Audit", audit, "Audit Items", items, "message", "Audit saved", "code", 200);
        });

        // Products named in the list are sold online, the shop's other products are not.
        s.route("POST online-shop/products", r -> {
            Row shop = r.shop();
            Set<String> published = new HashSet<>();
            for (Object o : Store.parseList(r.s("products"))) {
                Object id = o instanceof Row ? pick((Row) o, "shop_product_id", "shopProductId", "id") : o;
                if (!(o instanceof Row) || !Boolean.FALSE.equals(((Row) o).get("published"))) published.add(Store.text(id));
            }
            for (Row p : st.products.where("shop_id", shop.get("id"))) p.put("published", published.contains(p.str("id")));
            return ok("Online products updated");
        });
    }

    static Row ownProduct(Store st, Req r, String id) {
        Row p = st.products.find(id);
        Row shop = p == null ? null : st.shops.find(p.get("shop_id"));
        if (shop == null || !Store.same(shop.get("uid"), r.user().get("id"))) throw new Fail(404, "Product not found");
        return p;
    }

    static Object pick(Row row, String... keys) {
        for (String key : keys) if (row.get(key) != null) return row.get(key);
        return null;
    }

    /** The attribute parameter: {"Color":["Red","Blue"]} or {"Color":"Red Blue"}. */
    static Row parseAttributes(String json) {
        Row result = new Row();
        if (json == null || json.isBlank()) return result;
        Object parsed;
        try {
            parsed = Store.toJava(com.google.gson.JsonParser.parseString(json));
        } catch (RuntimeException e) {
            throw new Fail(422, "Malformed attribute");
        }
        if (!(parsed instanceof Row)) return result;
        for (Map.Entry<String, Object> e : ((Row) parsed).entrySet()) {
            List<Object> values = new ArrayList<>();
            if (e.getValue() instanceof List) values.addAll(Store.castList(e.getValue()));
            else if (e.getValue() != null) for (String v : e.getValue().toString().trim().split("\\s+")) if (!v.isEmpty()) values.add(v);
            result.put(e.getKey().trim(), values);
        }
        return result;
    }
}
