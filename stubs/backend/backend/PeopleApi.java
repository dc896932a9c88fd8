// Stand-in for the app's remote server (not part of the app), written from the app's calls in
// WebService/Webservice.kt: employees, customers and suppliers of a shop, expenses, salaries,
// QR codes and notifications.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Row;

final class PeopleApi {
    private PeopleApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        people(s, "employee", st.employees, "name", "employee_id", "position", "address", "mobile", "email", "monthly_salary", "image_src");
        people(s, "customer", st.customers, "name", "email", "address", "mobile", "image_src");
        people(s, "supplier", st.suppliers, "name", "email", "address", "mobile", "supplied_items", "image_src");

        s.route("GET expense/all", r -> st.expenses.where("shop_id", r.shop().get("id")));
        s.route("GET expense/add", r -> ok("Expense added", "Expense", expense(st, r, r.shop())));
        s.route("GET salary/all", r -> st.salaries.where("shop_id", r.shop().get("id")));
        // A salary is paid to an employee of the shop and also counts as an expense.
        s.route("GET salary/add", r -> {
            Row shop = r.shop();
            Row employee = owned(st.employees, shop, r.need("employee_id"), "Employee");
            Row expense = expense(st, r, shop);
            Row salary = st.salaries.insert(r.copy(Row.of("e_id", employee.str("id"), "employee_id", employee.str("id"),
                    "name", employee.get("name"), "shop_id", shop.str("id"), "user_id", shop.str("uid"), "expense_id", expense.get("id"),
                    "created_at", Store.now()), false, "type", "purpose", "details", "amount", "time", "expense_time"));
            return ok("Salary paid", "salary", salary);
        });

        s.route("GET qr/all", r -> st.qrCodes.where("shop_id", r.shop().get("id")));
        s.route("GET qr/add", r -> {
            Row shop = r.shop();
            Row qr = st.qrCodes.insert(Row.of("created_at", Store.now(), "image_src", r.need("image_src"), "shop_id", shop.get("id"),
                    "type", r.need("type"), "updated_at", Store.now(), "user_id", shop.get("uid")));
            return ok("QR code added", "qr", qr);
        });

        s.route("GET notification/all", r -> st.notifications.where("shop_id", r.shop().str("id")));
        s.route("GET notification/add", r -> {
            Row shop = r.shop();
            Row n = st.notifications.insert(Row.of("action", null, "details", r.s("details"), "icon", null, "shop_id", shop.str("id"),
                    "time", r.s("time") == null ? Store.now() : r.s("time"), "title", r.need("title"), "user_id", shop.str("uid"), "event", null));
            n.put("remote_id", n.str("id"));
            return Row.of("code", 200, "message", "Notification added", "Notification", n);
        });
        s.route("GET notification/delete", r -> {
            Row shop = r.shop();
            Row n = st.notifications.find(r.need("id"));
            if (n == null) n = st.notifications.first("remote_id", r.s("id"));
            if (n == null || !Store.same(n.get("shop_id"), shop.get("id"))) throw new Fail(404, "Notification not found");
            st.notifications.remove(n);
            return ok("Notification deleted");
        });
    }

    /** all/add/edit/delete of one kind of contact; add and edit answer {kind: row, message, code}. */
    static void people(BackendServer s, String kind, Store.Table table, String... fields) {
        s.route("GET " + kind + "/all", r -> table.where("shop_id", r.shop().str("id")));
        s.route("GET " + kind + "/add", r -> {
            Row shop = r.shop();
            r.need("name");
            Row row = r.copy(Row.of("shop_id", shop.str("id"), "user_id", shop.str("uid")), false, fields);
            table.insert(row).put("id", row.str("id"));
            return ok(capital(kind) + " added", kind, row);
        });
        s.route("GET " + kind + "/edit", r -> {
            Row row = owned(table, r.shop(), r.need("id"), capital(kind));
            if (r.has("name")) r.need("name");
            r.copy(row, true, fields);
            if (r.has("salary")) row.put("monthly_salary", r.s("salary"));
            return ok(capital(kind) + " updated", kind, row);
        });
        s.route("GET " + kind + "/delete", r -> {
            Row row = owned(table, r.shop(), r.need("id"), capital(kind));
            table.remove(row);
            return ok(capital(kind) + " deleted", kind, row);
        });
    }

    static Row owned(Store.Table table, Row shop, String id, String what) {
        Row row = table.find(id);
        if (row == null || !Store.same(row.get("shop_id"), shop.get("id"))) throw new Fail(404, what + " not found");
        return row;
    }

    static Row expense(Store st, Req r, Row shop) {
        r.need("amount");
        if (Store.number(r.s("amount")) == null) throw new Fail(422, "The amount must be a number.");
        Row expense = r.copy(Row.of("shop_id", shop.str("id"), "user_id", shop.str("uid")), false, "type", "purpose", "details", "amount", "time");
        if (expense.get("time") == null) expense.put("time", Store.now());
        st.expenses.insert(expense).put("id", expense.str("id"));
        return expense;
    }

    static String capital(String kind) {
        return Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
    }
}
