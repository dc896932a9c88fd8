// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: sign-up, log-in and OTP, shops, the fixed tables of catalogue.json,
// subscription and wallet, uploads, and the small account calls (FCM token, analytics, NID).
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.BackendServer.Upload;
import backend.Store.Row;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- users, tokens and OTP ----
        s.open("POST register", r -> {
            String mobile = r.need("mobile_number"), pin = r.need("pin");
            r.need("brand_name");
            if (!pin.equals(r.s("pin_confirmation"))) throw new Fail(422, "The pin confirmation does not match.");
            if (st.user(mobile) != null) throw new Fail(422, "The mobile number has already been taken.");
            Row user = r.copy(new Row(), false, "brand_name", "owner_name", "mobile_number", "email", "website", "tin", "trade_license");
            user.putAll(Row.of("logo_url", null, "nid_verified", 0, "nid_number", null, "created_at", Store.now(),
                    "updated_at", Store.now(), "pin", pin, "otp_verified", false, "fcm_token", null));
            st.users.insert(user);
            st.sendOtp(mobile);
            return login(st, user, st.newToken(user), "Registration successful. Please verify the OTP.");
        });
        s.open("POST login", r -> {
            Row user = st.user(r.need("mobile_number"));
            if (user == null || !user.str("pin").equals(r.need("pin"))) throw new Fail(401, "Invalid mobile number or PIN");
            return login(st, user, st.newToken(user), "Login successful");
        });
        // The app sends only its token; a "code" parameter, when sent, must be the one last made.
        s.route("GET verify/otp", r -> {
            Row user = r.user();
            String mobile = user.str("mobile_number");
            if (r.has("code") && !r.s("code").equals(st.otpCodes.get(mobile))) throw new Fail(422, "Invalid OTP");
            user.put("otp_verified", true);
            st.otpCodes.remove(mobile);
            return login(st, user, r.token(), "OTP verified");
        });
        s.route("POST verify/otp/resend", r -> {
            String mobile = r.user().str("mobile_number");
            st.sendOtp(mobile);
            Row sms = Row.of("error", 0, "queue", st.code(8), "smslog_id", st.code(10), "status", "OK", "to", mobile);
            return Row.of("code", 200, "message", Row.of("data", List.of(sms), "error_string", null,
                    "timestamp", (int) (System.currentTimeMillis() / 1000)));
        });
        s.open("POST forget-password/otp/send", r -> {
            String mobile = r.need("mobile_number");
            if (st.user(mobile) == null) throw new Fail(404, "No account uses this mobile number");
            st.sendOtp(mobile);
            return ok("OTP sent");
        });
        s.open("POST forget-password/verify", r -> {
            checkOtp(st, r);
            return ok("OTP verified");
        });
        s.open("POST forget-password/reset", r -> {
            String pin = r.need("pin");
            checkOtp(st, r).put("pin", pin);
            st.otpCodes.remove(r.s("mobile_number"));
            return ok("PIN changed");
        });
        s.route("POST fcm/update", r -> {
            r.user().put("fcm_token", r.need("fcm_token"));
            return ok("Token updated");
        });
        s.route("POST analytics/add", r -> {
            st.analytics.insert(r.copy(Row.of("user_id", r.user().get("id"), "header_user_id", r.s("header_user_id"),
                    "created_at", Store.now()), false, "shop_id", "event", "app_platform", "app_version_code", "app_version_name", "device"));
            return ok("Event saved");
        });
        s.route("POST nid/verify", r -> {
            Row user = r.user();
            String nid = r.need("nid_number");
            if (!r.files.containsKey("front") || !r.files.containsKey("back")) throw new Fail(422, "Both sides of the NID are required.");
            save(st, "nid", r.files.get("front"));
            save(st, "nid", r.files.get("back"));
            user.put("nid_number", nid);
            user.put("nid_verified", 0);
            user.put("updated_at", Store.now());
            return ok("NID submitted for verification", "user", Store.userView(user));
        });

        // ---- uploads: stored here and served back at url() + "uploads/<name>" ----
        s.route("POST upload", r -> {
            r.user();
            Upload file = r.files.get("image");
            if (file == null) throw new Fail(422, "The image field is required.");
            String type = r.s("type") == null ? "file" : r.s("type").trim();
            String name = save(st, type, file);
            // Banners are stored by a path relative to the storage base: the app strips this CDN
            // prefix (ChangeBannerActivity) and shows Constant.REMOTE_STORAGE_BASE_URL + the path.
            String base = type.equalsIgnoreCase("banner") ? "https://cdn.shop.example/" : s.url();
            return Row.of("message", "File uploaded", "url", base + "uploads/" + name);
        });

        // ---- the fixed tables ----
        s.open("GET shop/types", r -> st.list("shop_types"));
        s.open("GET area/all", r -> st.list("divisions"));
        s.open("GET transaction/payment_types", r -> st.list("payment_types"));
        s.open("GET product/default_attribute", r -> st.list("default_attributes"));
        s.open("GET product/categories", r -> st.categories(r.s("user_id")));
        s.route("GET training/video", r -> st.list("training_videos"));
        s.route("POST version/android", r -> ok("Version", "version", st.catalogue.get("app_version")));
        s.route("GET pay/store", r -> ok("Store credential", "store_id", ((Row) st.catalogue.get("store_credential")).get("store_id"),
                "store_password", ((Row) st.catalogue.get("store_credential")).get("store_password")));
        s.route("GET online-shop/sample-banners", r -> st.list("sample_banners"));

        // ---- shops ----
        s.route("GET shop/all", r -> {
            List<Row> shops = new ArrayList<>();
            for (Row shop : st.shops.where("uid", r.user().get("id"))) shops.add(st.shopView(shop));
            return shops;
        });
        s.route("GET shop/create", r -> {
            Row user = r.user();
            String name = r.need("name");
            String base = name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "").replaceFirst("^$", "shop"), slug = base;
            for (int n = 2; st.shops.first("slug", slug) != null; n++) slug = base + "-" + n;
            Row shop = Row.of("address", r.s("address"), "area", r.i("area"), "device_count", 0, "referral_code", null,
                    "floor_number", r.i("floor_number"), "lat", r.d("lat", 0), "lng", r.d("lng", 0), "name", name,
                    "shop_number", r.i("shop_number"), "type", shopType(st, r), "uid", user.get("id"),
                    "vat_percent", r.d("vat_percent", 0), "logo_url", r.s("logo_url"), "created_at", Store.now(),
                    "time", Store.now(), "package", Store.FREE, "end_date", Store.today(), "public_number", r.s("public_number"),
                    "facebook", null, "instagram", null, "metaDescription", null, "metaTitle", null, "pickUpPointId", null,
                    "sliders", "[]", "slug", slug, "twitter", null, "youtube", null, "online_shop_created_at", null,
                    "campaign_id", null, "free_trial", 0, "public", r.b("public"), "referred_by", r.s("referral"));
            st.shops.insert(shop);
            shop.put("referral_code", "WL" + shop.get("id") + st.code(4));
            st.wallet(shop);
            return ok("Shop created", "shop", st.shopView(shop));
        });
        s.route("GET shop/edit", r -> {
            Row shop = r.shop();
            if (r.has("name")) shop.put("name", r.need("name"));
            if (r.has("type")) shop.put("type", shopType(st, r));
            r.copy(shop, true, "address", "public_number", "logo_url");
            for (String key : List.of("lat", "lng", "vat_percent")) if (r.d(key) != null) shop.put(key, r.d(key));
            for (String key : List.of("shop_number", "floor_number", "area")) if (r.i(key) != null) shop.put(key, r.i(key));
            return ok("Shop updated", "shop", st.shopView(shop));
        });
        s.route("GET subscription/verify", r -> ok("Subscription verified", "shop", st.shopView(r.shop())));

        // ---- subscription: packages and campaigns from the catalogue, paid only from confirmed money ----
        s.route("GET subscription/packages", r -> {
            r.shop();
            List<Row> packages = new ArrayList<>();
            for (Row p : st.rows("subscription_packages")) if (!r.has("package") || p.str("package").equals(r.s("package"))) packages.add(p);
            return packages;
        });
        s.route("GET campaign", r -> {
            Row shop = r.shop();
            for (Row c : st.rows("campaigns")) {
                if (r.has("package") ? c.str("package").equals(r.s("package")) : !c.str("package").equals(shop.str("package"))) return c;
            }
            throw new Fail(404, "No campaign");
        });
        s.route("GET subscription/all", r -> st.subscriptionItems.where("shop_id", r.shop().get("id")));
        s.route("GET subscription/add", r -> subscribe(st, r));

        // ---- wallet: credited only by a payment the billing stand-in confirmed ----
        s.route("GET wallet/all", r -> {
            Row wallet = st.wallet(r.shop()).copy();
            wallet.put("wallet_transaction", st.walletTransactions.where("wallet_id", wallet.get("id")));
            return ok("Wallet", "wallet", wallet);
        });
        s.route("POST wallet/add", r -> {
            Row shop = r.shop();
            double amount = r.d("amount", 0);
            String trx = null;
            for (var e : st.confirmedPayments.entrySet()) if (Math.abs(e.getValue() - amount) < 0.01) trx = e.getKey();
            if (amount <= 0 || trx == null) throw new Fail(402, "Payment not confirmed");
            st.confirmedPayments.remove(trx);
            st.walletEntry(shop, "RECHARGE", amount, "Recharge " + trx);
            return ok("Recharge successful");
        });
        s.route("POST wallet/withdraw", r -> {
            Row shop = r.shop();
            double amount = r.d("amount", 0);
            if (amount <= 0 || amount > st.wallet(shop).dbl("liquid_balance")) throw new Fail(422, "Insufficient balance");
            st.walletEntry(shop, "WITHDRAW", -amount, r.s("message") + " (" + r.s("payment_method") + " " + r.s("account_number") + ")");
            return ok("Withdraw request sent");
        });
        s.route("GET account_information/store", r -> {
            Row shop = r.shop();
            Row seller = st.sellers.first("user_id", shop.get("uid"));
            if (seller == null) {
                seller = st.sellers.insert(Row.of("user_id", shop.get("uid"), "admin_to_pay", 0, "bank_payment_status", 0,
                        "cash_on_delivery_status", 0, "digital_payout", 0, "nagad", null, "rocket", null,
                        "verification_info", null, "verification_status", 0, "created_at", Store.now()));
            }
            seller.putAll(Row.of("account_type", r.need("account_type"), "bkash", r.s("bkash"), "bank_acc_name", r.s("account_name"),
                    "bank_acc_no", r.s("account_number"), "bank_name", r.s("bank_name"),
                    "bank_routing_no", r.s("bank_routing_number"), "updated_at", Store.now()));
            return ok("Account information saved");
        });
        s.route("GET account_information/show", r -> ok("Account information", "seller", st.sellers.first("user_id", r.user().get("id"))));
    }

    static Row login(Store st, Row user, String token, String message) {
        return ok(message, "access_token", token, "user", Store.userView(user));
    }

    static Row checkOtp(Store st, Req r) {
        String mobile = r.need("mobile_number");
        Row user = st.user(mobile);
        if (user == null || !r.need("code").equals(st.otpCodes.get(mobile))) throw new Fail(422, "Invalid OTP");
        return user;
    }

    static Object shopType(Store st, Req r) {
        String type = r.need("type");
        for (Row t : st.rows("shop_types")) if (Store.same(t.get("id"), type)) return t.get("id");
        throw new Fail(422, "Unknown shop type");
    }

    static String save(Store st, String type, Upload file) {
        String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "";
        String name = type.replaceAll("[^A-Za-z0-9]", "").toLowerCase() + "-" + (st.uploads.size() + 1) + "-" + st.code(6).toLowerCase()
                + ext.replaceAll("[^A-Za-z0-9.]", "");
        st.uploads.put(name, file.bytes);
        return name;
    }

    /** Pays a package from a confirmed gateway payment (trx_id) and/or the shop's wallet, then extends the shop. */
    static Row subscribe(Store st, Req r) {
        Row shop = r.shop();
        String packageName = r.need("package");
        Row offer = null;
        if (r.has("subscription_package_id")) offer = find(st.rows("subscription_packages"), r.s("subscription_package_id"));
        else if (r.has("campaign_id")) offer = find(st.rows("campaigns"), r.s("campaign_id"));
        if (offer == null || !offer.str("package").equals(packageName)) throw new Fail(422, "Unknown package");
        double price = offer.containsKey("price_after_discount") ? offer.dbl("price_after_discount") : offer.dbl("discount_price");
        String trx = r.s("trx_id");
        double paid = 0;
        if (trx != null && !trx.isBlank() && !trx.equals("null")) {
            Double confirmed = st.confirmedPayments.get(trx);
            if (confirmed == null) throw new Fail(402, "Payment not confirmed");
            paid = confirmed;
        }
        double fromWallet = Math.max(0, price - paid);
        if (fromWallet > st.wallet(shop).dbl("liquid_balance") + 1e-6) throw new Fail(402, "Payment not confirmed");
        if (trx != null) st.confirmedPayments.remove(trx);
        if (fromWallet > 0) st.walletEntry(shop, "SUBSCRIPTION", -fromWallet, packageName + " package");
        st.expire(shop);
        LocalDate start = LocalDate.now();
        String end = shop.str("end_date");
        if (packageName.equals(shop.str("package")) && end != null && end.compareTo(Store.today()) >= 0) start = LocalDate.parse(end);
        String endDate = start.plusDays(offer.integer("duration_in_days")).toString();
        Row subscription = st.subscriptions.first("shop_id", shop.get("id"));
        if (subscription == null) subscription = st.subscriptions.insert(Row.of("shop_id", shop.get("id"), "created_at", Store.now()));
        subscription.putAll(Row.of("package", packageName, "end_date", endDate, "updated_at", Store.now()));
        Row item = st.subscriptionItems.insert(Row.of("amount_paid", Math.round(price), "campaign_id", r.i("campaign_id"),
                "created_at", Store.now(), "duration", offer.integer("duration_in_days"), "end_date", endDate,
                "package", packageName, "shop_id", shop.get("id"), "start_date", start.toString(),
                "subscription_id", subscription.get("id"), "updated_at", Store.now(), "trx_id", trx));
        shop.put("package", packageName);
        shop.put("end_date", endDate);
        shop.put("campaign_id", r.i("campaign_id"));
        return ok("Subscription updated", "subscription", subscription, "subscription_item", item, "shop", st.shopView(shop));
    }

    static Row find(List<Row> rows, String id) {
        for (Row row : rows) if (Store.same(row.get("id"), id)) return row;
        return null;
    }
}
