package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Backend.ok;
import static backend.Orders.blank;
import static backend.Orders.day;
import static backend.Stats.money;
import static backend.Stats.text;

/**
 * Store turnover and financial reconciliation of the backend replacement: statistics/shop,
 * statistics/shoprecharge, statistics/shopsale and report/statement, computed from the tenant's
 * orders and member-card ledger by the takings rules written in {@link Stats}, for one shop
 * (shop_id) or all, over the range asked.
 *
 * <p>Turnover (营业额) is the takings plus the recharges of the shop's member cards in the range;
 * sale_membercard is what member cards (the pay way 会员卡) paid of the takings. A shop's cards
 * are those opened at it; newcard counts those opened in the range, and a recharge is named by the
 * way it came in, as the app names the balance-ledger types. The daily rows cover every day of the range.
 *
 * <p>Reconciliation, per shop: 系统实销 (xitongshixiao) is the takings of all its orders and 门店实销
 * (mendianshixiao) those of its till (store) orders; each 营收 (yingshou) adds the recharges of its
 * cards (会员卡储值, recharge_price) to its 实销; spend_price is its cards' spends; 销售成本
 * (xiaoshouchengben) the cost of the goods sold less those returned. The replacement keeps no shift
 * handovers (交班) and no credit accounts (挂帐), so those figures are not sent. An order is paid when
 * it is made, so time_type create_time and business_time pick the same days. shop_id is a JSON
 * array of shop ids, all shops when it has none but the all-shops "0"; data_count, named 总计, sums
 * the rows.
 */
class StoreStats {

    static void register(Backend backend) {
        backend.route("statistics/shop", StoreStats::turnover);
        backend.route("statistics/shoprecharge", StoreStats::recharges);
        backend.route("statistics/shopsale", StoreStats::sales);
        backend.route("report/statement", StoreStats::statement);
    }

    /** The member-card figures of a shop's cards in a range. */
    private static class Cards {
        int opened;
        BigDecimal recharge = BigDecimal.ZERO, spend = BigDecimal.ZERO;
        final Map<String, BigDecimal> ways = new LinkedHashMap<>();
        /** The recharges of each day: amount and count. */
        Map<LocalDate, Stats.Sums> days;
    }

    /** The cards of the shop (all for a blank one) and their ledger rows in the call's range. */
    private static Cards cards(Backend.Call call, String shop) {
        Cards cards = new Cards();
        cards.days = days(call);
        Set<String> ids = new HashSet<>();
        for (JsonElement element : call.tenant.getAsJsonArray("member_cards")) {
            JsonObject card = element.getAsJsonObject();
            if (blank(shop) || card.get("shop_id").getAsString().equals(shop)) {
                ids.add(card.get("member_card").getAsString());
                if (Stats.inRange(call, card.get("create_time").getAsString())) {
                    cards.opened++;
                }
            }
        }
        for (JsonElement element : call.tenant.getAsJsonArray("card_ledger")) {
            JsonObject row = element.getAsJsonObject();
            if (ids.contains(row.get("member_card").getAsString()) && Stats.inRange(call, row.get("create_time").getAsString())) {
                BigDecimal money = money(row.get("paid_money"));
                if (Stats.recharge(row)) {
                    cards.recharge = cards.recharge.add(money);
                    cards.ways.merge(way(row.get("order_type").getAsInt()), money, BigDecimal::add);
                    Stats.Sums day = cards.days.computeIfAbsent(day(row.get("create_time").getAsString()), d -> new Stats.Sums());
                    day.amount = day.amount.add(money);
                    day.orders++;
                } else {
                    cards.spend = cards.spend.add(money);
                }
            }
        }
        return cards;
    }

    /** The name of a recharge's ledger type, by its first bit as the app reads them. */
    private static String way(int type) {
        if ((type & 0x1) != 0) {
            return "充值";
        } else if ((type & 0x4) != 0) {
            return "收银充值";
        } else if ((type & 0x8) != 0) {
            return "微商城充值";
        }
        return "管理员后台充值";
    }

    /** A row for each day of the call's range (none without a range), in date order. */
    private static Map<LocalDate, Stats.Sums> days(Backend.Call call) {
        Map<LocalDate, Stats.Sums> days = new TreeMap<>();
        if (!blank(call.param("start_date")) && !blank(call.param("end_date"))) {
            for (LocalDate d = day(call.param("start_date")); !d.isAfter(day(call.param("end_date"))); d = d.plusDays(1)) {
                days.put(d, new Stats.Sums());
            }
        }
        return days;
    }

    private static JsonArray dayRows(Map<LocalDate, Stats.Sums> days) {
        JsonArray rows = new JsonArray();
        days.forEach((day, sums) -> {
            JsonObject row = new JsonObject();
            row.addProperty("create_date", day.toString());
            row.addProperty("total_amount", text(sums.amount));
            row.addProperty("total_order", String.valueOf(sums.orders));
            rows.add(row);
        });
        return rows;
    }

    /** A row for each way: its pay_name and its amount under the key. */
    private static JsonArray ways(Map<String, BigDecimal> ways, String key) {
        JsonArray rows = new JsonArray();
        ways.forEach((name, money) -> {
            JsonObject way = new JsonObject();
            way.addProperty("pay_name", name);
            way.addProperty(key, text(money));
            rows.add(way);
        });
        return rows;
    }

    /** The store turnover of the shop and range. */
    private static JsonObject turnover(Backend.Call call) {
        Stats.Sums sums = new Stats.Sums();
        for (JsonObject order : Stats.orders(call)) {
            Stats.add(sums, order, call.tenant);
        }
        Cards cards = cards(call, call.param("shop_id"));
        JsonObject data = new JsonObject();
        data.addProperty("sale", text(sums.amount));
        data.addProperty("recharge", text(cards.recharge));
        data.addProperty("turnover", text(sums.amount.add(cards.recharge)));
        data.addProperty("order_count", String.valueOf(sums.orders));
        data.addProperty("sale_membercard", text(sums.payWays.getOrDefault("会员卡", BigDecimal.ZERO)));
        return ok(data);
    }

    /** The recharges, new cards and spends of the shop's cards in the range, by way and by day. */
    private static JsonObject recharges(Backend.Call call) {
        Cards cards = cards(call, call.param("shop_id"));
        JsonObject data = new JsonObject();
        data.addProperty("recharge", text(cards.recharge));
        data.addProperty("newcard", String.valueOf(cards.opened));
        data.addProperty("sale", text(cards.spend));
        data.add("recharge_pay_list", ways(cards.ways, "recharge_money"));
        data.add("week_recharge_amount", dayRows(cards.days));
        return ok(data);
    }

    /** The sales and refunds of the shop and range, the takings by pay way and by day. */
    private static JsonObject sales(Backend.Call call) {
        Stats.Sums sums = new Stats.Sums();
        int refunds = 0;
        Map<LocalDate, Stats.Sums> days = days(call);
        for (JsonObject order : Stats.orders(call)) {
            Stats.add(sums, order, call.tenant);
            Stats.add(days.computeIfAbsent(day(order.get("pay_time").getAsString()), d -> new Stats.Sums()), order, call.tenant);
            refunds += Stats.signs(order).stream().filter(sign -> sign.signum() < 0).count();
        }
        JsonObject data = new JsonObject();
        data.addProperty("sale_amount", text(sums.amount.add(sums.refunds)));
        data.addProperty("refund_amount", text(sums.refunds));
        data.addProperty("end_amount", text(sums.amount));
        data.addProperty("sale_order_count", String.valueOf(sums.orders));
        data.addProperty("refund_order_count", String.valueOf(refunds));
        data.add("order_pay_list", ways(sums.payWays, "amount_money"));
        data.add("week_sale_amount", dayRows(days));
        return ok(data);
    }

    /** The reconciliation of each picked shop (all for none) over the range, and their totals. */
    private static JsonObject statement(Backend.Call call) {
        List<String> picked = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(call.param("shop_id").isEmpty() ? "[]" : call.param("shop_id")).getAsJsonArray()) {
            if (!blank(id.getAsString())) {
                picked.add(id.getAsString());
            }
        }
        call.params.put("shop_id", "");
        JsonArray rows = new JsonArray();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (JsonObject shop : Stats.shops(call)) {
            String id = shop.get("shop_id").getAsString();
            if (picked.isEmpty() || picked.contains(id)) {
                Map<String, BigDecimal> figures = statementRow(call, id);
                figures.forEach((name, money) -> total.merge(name, money, BigDecimal::add));
                rows.add(statementJson(shop.get("shop_name").getAsString(), figures));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data_list", rows);
        data.add("data_count", statementJson("总计", total));
        return ok(data);
    }

    private static Map<String, BigDecimal> statementRow(Backend.Call call, String shop) {
        call.params.put("shop_id", shop);
        Stats.Sums all = new Stats.Sums(), till = new Stats.Sums();
        for (JsonObject order : Stats.orders(call)) {
            Stats.add(all, order, call.tenant);
            if (order.get("kind").getAsString().equals("shop")) {
                Stats.add(till, order, call.tenant);
            }
        }
        Cards cards = cards(call, shop);
        Map<String, BigDecimal> row = new LinkedHashMap<>();
        row.put("recharge_price", cards.recharge);
        row.put("spend_price", cards.spend);
        row.put("xitongshixiao", all.amount);
        row.put("mendianshixiao", till.amount);
        row.put("xitongyingshou", all.amount.add(cards.recharge));
        row.put("mendianyingshou", till.amount.add(cards.recharge));
        row.put("xiaoshouchengben", all.goods.subtract(all.gross));
        return row;
    }

    private static JsonObject statementJson(String shopName, Map<String, BigDecimal> figures) {
        JsonObject row = new JsonObject();
        row.addProperty("shop_name", shopName);
        figures.forEach((name, money) -> row.addProperty(name, text(money)));
        return row;
    }
}
