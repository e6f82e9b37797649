/*
 * Serves the order and shop endpoints from the tenant's JSON rows and changes the matching order
 * objects in place. register binds each route to a handler. The two order lists filter the
 * "orders" array by kind, deliver_type and searched, count the matches by state before the
 * order_type, order_state and bill_type filters drop any, then sort newest create_time first and
 * cut a page of PAGE_SIZE. Shipping, write-off and refund find the order by order_id and throw
 * Backend.Refused unless it is in state 1 (and, for the first two, of deliver_type 1 or 2), then
 * set the new state and its details. seedTimes fills the create_time that these lists filter and
 * sort by.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.ok;

/**
 * Orders of the backend replacement: the store orders (ordershop/) and the online delivery and
 * pickup orders (order/, user/), with the shops they are listed by. Order states: 1 paid (to ship
 * or to write off), 4 shipped, 8 done, 2 refunded.
 */
class Orders {

    static final int PAGE_SIZE = 20;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend backend) {
        backend.route("ordershop/list", call -> list(call, true));
        backend.route("order/getorderlist", call -> list(call, false));
        backend.route("ordershop/info", call -> ok(order(call)));
        backend.route("order/getorderinfo", call -> ok(order(call)));
        backend.route("order/getdeliverlist", call -> ok(call.tenant.get("couriers")));
        backend.route("order/setordersend", Orders::ship);
        backend.route("order/setcheckorder", call -> writeOff(call, order(call)));
        backend.route("order/setrefundorder", Orders::refund);
        backend.route("user/checkstart", Orders::checkStart);
        backend.route("user/checkorder", call -> writeOff(call, pickup(call)));
        backend.route("shop/list", call -> shops(call, shop -> blank(call.param("shop_id"))
                || shop.get("shop_id").getAsString().equals(call.param("shop_id"))));
        backend.route("shop/delivershoplist", call -> shops(call, shop ->
                (!call.param("is_deliver").equals("1") || shop.get("is_deliver").getAsInt() == 1)
                        && (!call.param("is_ziti").equals("1") || shop.get("is_ziti").getAsInt() == 1)));
    }

    /**
     * Gives the seeded rows their times: days_ago days before today, at time, as create_time
     * (and an order's pay_time). A stock ledger row of today whose time is still to come gets the
     * start's time, so the rows that the app's approvals add are the newest at any hour.
     */
    static void seedTimes(JsonObject tenant) {
        String now = LocalDateTime.now().format(TIME);
        for (String list : new String[]{"orders", "member_cards", "card_ledger", "logs", "stock_ledger", "members", "points"}) {
            for (JsonElement element : tenant.getAsJsonArray(list)) {
                JsonObject row = element.getAsJsonObject();
                String time = LocalDate.now().minusDays(row.get("days_ago").getAsInt()) + " " + row.get("time").getAsString();
                if (list.equals("stock_ledger") && time.compareTo(now) > 0) {
                    time = now;
                }
                row.addProperty("create_time", time);
                if (list.equals("orders")) {
                    row.addProperty("pay_time", time);
                }
            }
        }
    }

    /** Whether a filter parameter is unset: the app sends "", "null", "0" or "-1" for none. */
    static boolean blank(String value) {
        return value.isEmpty() || value.equals("null") || value.equals("0") || value.equals("-1");
    }

    static LocalDate day(String text) {
        String[] parts = text.trim().split("[ T]")[0].split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The search filters both lists share: shop, date range on the chosen time, keywords. */
    private static boolean searched(Backend.Call call, JsonObject order) {
        if (!blank(call.param("shop_id")) && !List.of(call.param("shop_id").split(",")).contains(order.get("shop_id").getAsString())) {
            return false;
        }
        String timeType = call.param("time_type").isEmpty() ? "create_time" : call.param("time_type");
        if (!blank(call.param("start_date")) && !blank(call.param("end_date"))) {
            if (!order.has(timeType) || order.get(timeType).getAsString().isEmpty()) {
                return false;
            }
            LocalDate day = day(order.get(timeType).getAsString());
            if (day.isBefore(day(call.param("start_date"))) || day.isAfter(day(call.param("end_date")))) {
                return false;
            }
        }
        if (!blank(call.param("pay_type")) && (order.get("pay_type").getAsInt() & Integer.parseInt(call.param("pay_type"))) == 0) {
            return false;
        }
        if (!blank(call.param("groups_state")) && !order.get("groups_state").getAsString().equals(call.param("groups_state"))) {
            return false;
        }
        String keywords = call.param("keywords");
        if (!keywords.isEmpty()) {
            switch (call.param("select_type")) {
                case "member_card":
                    return order.getAsJsonArray("pay_info").toString().contains("\"member_card\":\"" + keywords + "\"");
                case "deliver_mobile":
                    return order.getAsJsonObject("deliver_address").get("contact_mobile").getAsString().contains(keywords);
                case "deliver_name":
                    return order.getAsJsonObject("deliver_address").get("deliver_name").getAsString().contains(keywords);
                default:
                    return order.get("order_id").getAsString().contains(keywords);
            }
        }
        return true;
    }

    private static JsonObject list(Backend.Call call, boolean store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            boolean online = order.get("kind").getAsString().equals("online");
            String deliver = call.param("deliver_type");
            if (online == store || (online && !blank(deliver) && !deliver.equals(order.get("deliver_type").getAsString()))
                    || !searched(call, order)) {
                continue;
            }
            found.add(order);
        }
        JsonObject count = new JsonObject();
        count.addProperty("wait_send_num", String.valueOf(found.stream().filter(state(1)).count()));
        count.addProperty("send_order_num", String.valueOf(found.stream().filter(state(4)).count()));
        count.addProperty("end_order_num", String.valueOf(found.stream().filter(state(8)).count()));
        count.addProperty("refund_order_num", String.valueOf(found.stream().filter(store ? type(2) : state(2)).count()));
        count.addProperty("sales_order_num", String.valueOf(found.stream().filter(type(1)).count()));

        String kind = store ? call.param("order_type") : call.param("order_state");
        String orderType = call.param("order_type");
        found.removeIf(order -> (store && !blank(kind) && !type(Integer.parseInt(kind)).test(order))
                || (!store && !blank(kind) && !state(Integer.parseInt(kind)).test(order))
                || (!store && !blank(orderType) && !orderType.equals("1000") && !type(Integer.parseInt(orderType)).test(order))
                || (!blank(call.param("bill_type")) && !type(Integer.parseInt(call.param("bill_type"))).test(order)));
        found.sort(Comparator.comparing((JsonObject order) -> order.get("create_time").getAsString()).reversed());
        JsonObject answer = ok(page(found, call));
        answer.add("order_count", count);
        return answer;
    }

    static List<JsonObject> page(List<JsonObject> rows, Backend.Call call) {
        int page = blank(call.param("page")) ? 1 : Integer.parseInt(call.param("page"));
        return rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
    }

    private static Predicate<JsonObject> state(int state) {
        return order -> order.get("order_state").getAsInt() == state;
    }

    private static Predicate<JsonObject> type(int bits) {
        return order -> (order.get("order_type").getAsInt() & bits) != 0;
    }

    private static JsonObject order(Backend.Call call) {
        for (JsonElement element : call.tenant.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("order_id").getAsString().equals(call.param("order_id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Refused("订单不存在");
    }

    private static JsonObject ship(Backend.Call call) {
        for (JsonElement element : JsonParser.parseString(call.param("data")).getAsJsonArray()) {
            JsonObject send = element.getAsJsonObject();
            call.params.put("order_id", send.get("order_id").getAsString());
            JsonObject order = order(call);
            if (order.get("deliver_type").getAsInt() != 1 || order.get("order_state").getAsInt() != 1) {
                throw new Backend.Refused("订单" + order.get("order_id").getAsString() + "不是待发货的配送订单");
            }
            if (blank(send.get("deliverno").getAsString()) || blank(send.get("express_id").getAsString())) {
                throw new Backend.Refused("请填写快递方式和快递单号");
            }
            order.addProperty("order_state", 4);
            order.addProperty("deliver_no", send.get("deliverno").getAsString());
            order.addProperty("express_id", send.get("express_id").getAsString());
            order.addProperty("send_time", LocalDateTime.now().format(TIME));
        }
        return message("发货成功");
    }

    private static JsonObject writeOff(Backend.Call call, JsonObject order) {
        if (order.get("deliver_type").getAsInt() != 2) {
            throw new Backend.Refused("该订单不是自提订单");
        }
        if (order.get("order_state").getAsInt() != 1) {
            throw new Backend.Refused(order.get("order_state").getAsInt() == 8 ? "该订单已核销" : "该订单不能核销");
        }
        order.addProperty("order_state", 8);
        order.addProperty("confirm_send_time", LocalDateTime.now().format(TIME));
        order.addProperty("checkuser", call.user.get("nick_name").getAsString());
        return message("核销成功");
    }

    private static JsonObject refund(Backend.Call call) {
        JsonObject order = order(call);
        if (order.get("order_state").getAsInt() == 2) {
            throw new Backend.Refused("该订单已退款");
        }
        if (order.get("order_state").getAsInt() != 1) {
            throw new Backend.Refused("该订单不能退款");
        }
        order.addProperty("order_state", 2);
        order.addProperty("refund_explain", call.param("refund_explain").equals("0") ? "" : call.param("refund_explain"));
        return message("退款成功");
    }

    /** A pickup order to write off, or one written off already (state -1 with who did it). */
    private static JsonObject checkStart(Backend.Call call) {
        JsonObject order = pickup(call);
        if (order.get("order_state").getAsInt() == 8) {
            JsonObject data = new JsonObject();
            data.add("orderinfo", order);
            data.add("checkuser", order.get("checkuser"));
            JsonObject answer = ok(data);
            answer.addProperty("state", -1);
            answer.addProperty("msg", "该订单已核销");
            answer.addProperty("info", "该订单已核销");
            return answer;
        }
        if (order.get("order_state").getAsInt() != 1) {
            throw new Backend.Refused("该订单不能核销");
        }
        return ok(order);
    }

    private static JsonObject pickup(Backend.Call call) {
        if (!Backend.allowed(call.user, "user", "checkstart")) {
            throw new Backend.Refused("您没有核销的权限");
        }
        JsonObject order = order(call);
        if (order.get("deliver_type").getAsInt() != 2) {
            throw new Backend.Refused("该订单不是自提订单");
        }
        return order;
    }

    private static JsonObject shops(Backend.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (filter.test(shop) && shop.get("shop_name").getAsString().contains(call.param("keywords"))) {
                found.add(shop);
            }
        }
        return ok(page(found, call));
    }

    static JsonObject message(String msg) {
        JsonObject answer = ok(null);
        answer.addProperty("msg", msg);
        answer.addProperty("info", msg);
        return answer;
    }
}
