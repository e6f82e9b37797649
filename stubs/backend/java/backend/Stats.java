/*
 * Registers statistics handlers on a Backend and answers each one from the call's parameters and
 * the tenant's JSON arrays (orders, goods, shops, users, member_cards, card_ledger, logs), with no
 * state of its own kept between calls. Order routes select orders with orders and inRange, then
 * fold each into a Sums with add, which loops over signs so a refunded online order is added once
 * as a sale and once as a refund, and addLine takes gross profit against the first goods_unit
 * cost_price of the matching goods, or zero when none matches. Card routes use recharge to tell
 * recharges from spends and credit each ledger row to the shop of the card that wrote it. Money is
 * read with money and written with text at two decimal places, half up, and list answers pass
 * through Orders.page before ok wraps them. today overwrites the call's start_date and end_date
 * with the current day before it filters.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.ok;
import static backend.Orders.blank;
import static backend.Orders.day;

/**
 * Statistics of the backend replacement: daily report, cashiers, store sales ranking, member-card
 * statistics, best sellers, the anomaly logs and the online store's turnover, sales and stored
 * value, computed from the tenant's orders, cards and logs.
 *
 * <p>Takings, the same on every route. Every order is paid, so every order is a sale on its pay day
 * except a store refund order (kind shop, order_type 2), which is a refund; an online order
 * refunded afterwards (state 2) counts as the sale it was and as a refund, both on its pay day, as
 * a refund keeps no time of its own. Takings are sales less refunds: by end_amount, by pay way from
 * pay_info, and for goods from the orderlist lines (quantity, amount, gross profit = amount less
 * quantity times the goods' cost_price; the gross margin rate is gross profit over goods amount, in
 * %). Order counts count sales; the price per order is takings over that count. A cashier's figures
 * are those of the store orders they took (online orders have no cashier).
 *
 * <p>Member cards (member_cards) belong to the shop they were opened at. Their ledger (card_ledger)
 * uses the app's balance-ledger order_type bits: 0x1, 0x4, 0x8 and 0x100 are recharges, all other
 * rows spends, a card payment naming its order_id.
 */
class Stats {

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    static void register(Backend backend) {
        backend.route("statistics/reportanaly", Stats::report);
        backend.route("statistics/online", Stats::online);
        backend.route("statistics/onlinerecharge", Stats::onlineRecharge);
        backend.route("statistics/onlinesale", Stats::onlineSale);
        backend.route("report/getcashier", Stats::cashiers);
        backend.route("statistics/shopsalesrank", Stats::salesRank);
        backend.route("statistics/shopmembercard", Stats::memberCards);
        backend.route("statistics/hotrank", Stats::hotRank);
        backend.route("logger/newlist", Stats::logTable);
        backend.route("logger/logdetail", Stats::logDetail);
        backend.route("report/totalweek", Stats::today);
    }

    /** Sales less refunds of some orders. */
    static class Sums {
        int orders;
        BigDecimal amount = BigDecimal.ZERO, refunds = BigDecimal.ZERO;
        BigDecimal qty = BigDecimal.ZERO, goods = BigDecimal.ZERO, gross = BigDecimal.ZERO;
        final Map<String, BigDecimal> payWays = new LinkedHashMap<>();

        String single() {
            return orders == 0 ? "0.00" : text(amount.divide(BigDecimal.valueOf(orders), 2, RoundingMode.HALF_UP));
        }

        String rate() {
            return goods.signum() == 0 ? "0.00" : text(gross.multiply(HUNDRED).divide(goods, 2, RoundingMode.HALF_UP));
        }
    }

    /** How an order counts: +1 as a sale, -1 as a refund, both for a refunded online order. */
    static List<BigDecimal> signs(JsonObject order) {
        List<BigDecimal> signs = new ArrayList<>();
        boolean refundOrder = order.get("kind").getAsString().equals("shop") && order.get("order_type").getAsInt() == 2;
        if (!refundOrder) {
            signs.add(BigDecimal.ONE);
        }
        if (refundOrder || order.get("order_state").getAsInt() == 2) {
            signs.add(BigDecimal.ONE.negate());
        }
        return signs;
    }

    static void add(Sums sums, JsonObject order, JsonObject tenant) {
        for (BigDecimal sign : signs(order)) {
            if (sign.signum() > 0) {
                sums.orders++;
            } else {
                sums.refunds = sums.refunds.add(money(order.get("end_amount")));
            }
            sums.amount = sums.amount.add(sign.multiply(money(order.get("end_amount"))));
            for (JsonElement pay : order.getAsJsonArray("pay_info")) {
                sums.payWays.merge(pay.getAsJsonObject().get("pay_name").getAsString(),
                        sign.multiply(money(pay.getAsJsonObject().get("pay_price"))), BigDecimal::add);
            }
            for (JsonElement line : order.getAsJsonArray("orderlist")) {
                addLine(sums, line.getAsJsonObject(), sign, tenant);
            }
        }
    }

    private static void addLine(Sums sums, JsonObject line, BigDecimal sign, JsonObject tenant) {
        BigDecimal qty = sign.multiply(money(line.get("goods_qty")));
        BigDecimal amount = sign.multiply(money(line.get("order_amount")));
        sums.qty = sums.qty.add(qty);
        sums.goods = sums.goods.add(amount);
        sums.gross = sums.gross.add(amount.subtract(qty.multiply(cost(tenant, line.get("goods_id").getAsString()))));
    }

    private static BigDecimal cost(JsonObject tenant, String goodsId) {
        for (JsonElement goods : tenant.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return money(goods.getAsJsonObject().getAsJsonArray("goods_unit").get(0).getAsJsonObject().get("cost_price"));
            }
        }
        return BigDecimal.ZERO;
    }

    /** The orders of the shop (none or "0" for all) paid in the date range. */
    static List<JsonObject> orders(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ((blank(call.param("shop_id")) || order.get("shop_id").getAsString().equals(call.param("shop_id")))
                    && inRange(call, order.get("pay_time").getAsString())) {
                found.add(order);
            }
        }
        return found;
    }

    /** Whether the time falls in the call's start_date..end_date, both days included; no range is all time. */
    static boolean inRange(Backend.Call call, String time) {
        return blank(call.param("start_date")) || blank(call.param("end_date"))
                || !day(time).isBefore(day(call.param("start_date"))) && !day(time).isAfter(day(call.param("end_date")));
    }

    /** Whether the time falls before the end of the call's range (any time when there is none). */
    private static boolean byEnd(Backend.Call call, String time) {
        return blank(call.param("end_date")) || !day(time).isAfter(day(call.param("end_date")));
    }

    /** The daily report of a shop, cashier (user_id) and date range, with the takings per pay way. */
    private static JsonObject report(Backend.Call call) {
        Sums sums = new Sums();
        for (JsonObject order : orders(call)) {
            if (blank(call.param("user_id")) || order.has("cashier_id") && order.get("cashier_id").getAsString().equals(call.param("user_id"))) {
                add(sums, order, call.tenant);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_count", String.valueOf(sums.orders));
        data.addProperty("end_amount", text(sums.amount));
        data.addProperty("refund_amount", text(sums.refunds));
        data.addProperty("single_price", sums.single());
        data.addProperty("gross_amount", text(sums.gross));
        data.addProperty("gross_interest_rate", sums.rate());
        JsonArray payWays = new JsonArray();
        sums.payWays.forEach((name, money) -> {
            JsonObject payWay = new JsonObject();
            payWay.addProperty("title", name);
            payWay.addProperty("pay_money", text(money));
            payWays.add(payWay);
        });
        JsonObject answer = ok(data);
        answer.add("other_data", payWays);
        return answer;
    }

    /** Today's takings of each shop, for the home tab. */
    private static JsonObject today(Backend.Call call) {
        call.params.put("start_date", LocalDate.now().toString());
        call.params.put("end_date", LocalDate.now().toString());
        Map<String, Sums> byShop = new LinkedHashMap<>();
        for (JsonObject shop : shops(call)) {
            byShop.put(shop.get("shop_id").getAsString(), new Sums());
        }
        for (JsonObject order : orders(call)) {
            add(byShop.get(order.get("shop_id").getAsString()), order, call.tenant);
        }
        JsonArray days = new JsonArray();
        for (JsonObject shop : shops(call)) {
            Sums sums = byShop.get(shop.get("shop_id").getAsString());
            JsonObject day = new JsonObject();
            day.add("shop_id", shop.get("shop_id"));
            day.add("shop_name", shop.get("shop_name"));
            day.addProperty("total_amount", text(sums.amount));
            day.addProperty("total_order", String.valueOf(sums.orders));
            day.addProperty("total_refund", text(sums.refunds));
            days.add(day);
        }
        return ok(days);
    }

    /** The online orders paid in the call's range. */
    private static List<JsonObject> onlineOrders(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(call)) {
            if (order.get("kind").getAsString().equals("online")) {
                found.add(order);
            }
        }
        return found;
    }

    /** The member cards' figures in the call's range, over all shops: see online and onlineRecharge. */
    private static class CardDay {
        int newCards;
        BigDecimal recharges = BigDecimal.ZERO, spends = BigDecimal.ZERO;
        final Map<String, BigDecimal> rechargeWays = new LinkedHashMap<>();

        CardDay(Backend.Call call) {
            for (JsonElement card : call.tenant.getAsJsonArray("member_cards")) {
                if (inRange(call, card.getAsJsonObject().get("create_time").getAsString())) {
                    newCards++;
                }
            }
            for (JsonElement element : call.tenant.getAsJsonArray("card_ledger")) {
                JsonObject row = element.getAsJsonObject();
                if (inRange(call, row.get("create_time").getAsString())) {
                    BigDecimal money = money(row.get("paid_money"));
                    if (recharge(row)) {
                        recharges = recharges.add(money);
                        rechargeWays.merge(row.has("pay_name") ? row.get("pay_name").getAsString() : "", money, BigDecimal::add);
                    } else {
                        spends = spends.add(money);
                    }
                }
            }
        }
    }

    /** The figure of a pay way (微信, 支付宝, 会员卡, 现金) of the sums, "0.00" when it has none. */
    private static String way(Map<String, BigDecimal> ways, String payName) {
        return text(ways.getOrDefault(payName, BigDecimal.ZERO));
    }

    /**
     * The online turnover of the range: sale the online takings, recharge the member-card
     * recharges, turnover their sum, newcard the cards opened, sale_vip the member-card spends
     * (会员消费); paytype the online takings by pay way.
     */
    private static JsonObject online(Backend.Call call) {
        Sums sums = new Sums();
        for (JsonObject order : onlineOrders(call)) {
            add(sums, order, call.tenant);
        }
        CardDay cards = new CardDay(call);
        JsonObject total = new JsonObject();
        total.addProperty("sale", text(sums.amount));
        total.addProperty("recharge", text(cards.recharges));
        total.addProperty("newcard", String.valueOf(cards.newCards));
        total.addProperty("turnover", text(sums.amount.add(cards.recharges)));
        total.addProperty("sale_vip", text(cards.spends));
        JsonObject payType = new JsonObject();
        payType.addProperty("wxpay", way(sums.payWays, "微信"));
        payType.addProperty("alipay", way(sums.payWays, "支付宝"));
        payType.addProperty("vipcard", way(sums.payWays, "会员卡"));
        payType.addProperty("xianjin", way(sums.payWays, "现金"));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("paytype", payType);
        return ok(data);
    }

    /**
     * The stored value of the range: recharge the member-card recharges, newcard the cards
     * opened, sale the member-card spends; recharge the recharges by pay way, and refund what
     * refunded online orders paid by member card gave back to the cards.
     */
    private static JsonObject onlineRecharge(Backend.Call call) {
        CardDay cards = new CardDay(call);
        BigDecimal refunds = BigDecimal.ZERO;
        for (JsonObject order : onlineOrders(call)) {
            if (order.get("order_state").getAsInt() == 2) {
                for (JsonElement pay : order.getAsJsonArray("pay_info")) {
                    if (pay.getAsJsonObject().get("pay_name").getAsString().equals("会员卡")) {
                        refunds = refunds.add(money(pay.getAsJsonObject().get("pay_price")));
                    }
                }
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("recharge", text(cards.recharges));
        total.addProperty("newcard", String.valueOf(cards.newCards));
        total.addProperty("sale", text(cards.spends));
        JsonObject recharge = new JsonObject();
        recharge.addProperty("wxpay", way(cards.rechargeWays, "微信"));
        recharge.addProperty("alipay", way(cards.rechargeWays, "支付宝"));
        recharge.addProperty("refund", text(refunds));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("recharge", recharge);
        return ok(data);
    }

    /** The order kinds of the sale statistics: by the order_type bits the order screens read. */
    private static String bucket(JsonObject order) {
        int type = order.get("order_type").getAsInt();
        return (type & 0x20) != 0 ? "groups" : (type & 0x40) != 0 ? "kill" : (type & 0x80) != 0 ? "integral"
                : (type & 0x100) != 0 ? "manual" : (type & 0x200) != 0 ? "community" : "ordinary";
    }

    /**
     * The online sales of the range by order kind: total_today_* over all kinds and
     * total_today_*_order_* per kind, each the sales (sale), the refunds (refund) and the takings
     * (sales less refunds), with the sale and refund counts; setp_groups holds the refunds of step
     * group orders. groups_order_state counts the group orders by groups_state (1 in progress, 2
     * formed, 4 failed), groups_order_state_type the same by groups_type (ordinary unless the
     * order says made or step).
     */
    private static JsonObject onlineSale(Backend.Call call) {
        String[] kinds = {"ordinary", "groups", "kill", "community", "integral", "manual"};
        Map<String, Sums> byKind = new LinkedHashMap<>();
        Map<String, Integer> refundOrders = new LinkedHashMap<>();
        for (String kind : kinds) {
            byKind.put(kind, new Sums());
            refundOrders.put(kind, 0);
        }
        Sums all = new Sums();
        BigDecimal stepRefunds = BigDecimal.ZERO;
        Map<String, int[]> groupStates = new LinkedHashMap<>();
        for (String groupsType : new String[]{"", "ordinary", "made", "step"}) {
            groupStates.put(groupsType, new int[3]);
        }
        for (JsonObject order : onlineOrders(call)) {
            add(all, order, call.tenant);
            add(byKind.get(bucket(order)), order, call.tenant);
            refundOrders.merge(bucket(order), (int) signs(order).stream().filter(sign -> sign.signum() < 0).count(), Integer::sum);
            if (bucket(order).equals("groups")) {
                String groupsType = order.has("groups_type") ? order.get("groups_type").getAsString() : "ordinary";
                if (groupsType.equals("step") && signs(order).size() > 1) {
                    stepRefunds = stepRefunds.add(money(order.get("end_amount")));
                }
                int state = order.get("groups_state").getAsInt();
                int index = state == 1 ? 0 : state == 2 ? 1 : state == 4 ? 2 : -1;
                if (index >= 0) {
                    groupStates.get("")[index]++;
                    groupStates.get(groupsType)[index]++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_today_type", text(all.amount));
        data.addProperty("total_today_sale_type", text(all.amount.add(all.refunds)));
        data.addProperty("total_today_refund_type", text(all.refunds));
        data.addProperty("total_today_sale_number", String.valueOf(all.orders));
        data.addProperty("total_today_refund_number", String.valueOf(refundOrders.values().stream().mapToInt(Integer::intValue).sum()));
        JsonObject takings = new JsonObject(), sales = new JsonObject(), refunds = new JsonObject();
        JsonObject saleNumbers = new JsonObject(), refundNumbers = new JsonObject();
        byKind.forEach((kind, sums) -> {
            takings.addProperty(kind, text(sums.amount));
            sales.addProperty(kind, text(sums.amount.add(sums.refunds)));
            refunds.addProperty(kind, text(sums.refunds));
            saleNumbers.addProperty(kind, String.valueOf(sums.orders));
            refundNumbers.addProperty(kind, String.valueOf(refundOrders.get(kind)));
        });
        refunds.addProperty("setp_groups", text(stepRefunds));
        data.add("total_today_order_type", takings);
        data.add("total_today_sale_order_type", sales);
        data.add("total_today_refund_order_type", refunds);
        data.add("total_today_sale_order_number", saleNumbers);
        data.add("total_today_refund_order_number", refundNumbers);
        data.add("groups_order_state", groupCounts(groupStates.get("")));
        JsonObject byType = new JsonObject();
        for (String groupsType : new String[]{"ordinary", "made", "step"}) {
            byType.add(groupsType, groupCounts(groupStates.get(groupsType)));
        }
        data.add("groups_order_state_type", byType);
        return ok(data);
    }

    private static JsonObject groupCounts(int[] counts) {
        JsonObject row = new JsonObject();
        row.addProperty("progress_num", String.valueOf(counts[0]));
        row.addProperty("suncess_num", String.valueOf(counts[1]));
        row.addProperty("fail_num", String.valueOf(counts[2]));
        return row;
    }

    /** The cashiers of a shop (none or "0" for all) whose name contains the keywords. */
    private static JsonObject cashiers(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("is_cashier") && user.get("is_cashier").getAsString().equals("1")
                    && (blank(call.param("shop_id")) || user.get("shop_id").getAsString().equals(call.param("shop_id")))
                    && user.get("employee_name").getAsString().contains(call.param("keywords"))) {
                JsonObject cashier = new JsonObject();
                for (String key : new String[]{"user_id", "employee_id", "employee_name"}) {
                    cashier.add(key, user.get(key));
                }
                found.add(cashier);
            }
        }
        return ok(Orders.page(found, call));
    }

    /** The shops of the call: the one named by shop_id, or all for none or "0". */
    static List<JsonObject> shops(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement shop : call.tenant.getAsJsonArray("shops")) {
            if (blank(call.param("shop_id")) || shop.getAsJsonObject().get("shop_id").getAsString().equals(call.param("shop_id"))) {
                found.add(shop.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The takings of each shop, sorted by sort ("name" ascending, "-name" descending), and their
     * totals. The screen shows gross_amount under 销售额 (sales) and order_amount under 毛利率
     * (gross margin rate), and sorts those columns by these names, so they carry these figures.
     */
    private static JsonObject salesRank(Backend.Call call) {
        Map<String, Sums> byShop = new LinkedHashMap<>();
        for (JsonObject shop : shops(call)) {
            byShop.put(shop.get("shop_id").getAsString(), new Sums());
        }
        Sums all = new Sums();
        for (JsonObject order : orders(call)) {
            add(byShop.get(order.get("shop_id").getAsString()), order, call.tenant);
            add(all, order, call.tenant);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : shops(call)) {
            JsonObject row = salesRow(byShop.get(shop.get("shop_id").getAsString()));
            row.add("shop_name", shop.get("shop_name"));
            rows.add(row);
        }
        String sort = call.param("sort");
        if (!sort.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparing(row -> money(row.get(sort.replace("-", ""))));
            rows.sort(sort.startsWith("-") ? order.reversed() : order);
        }
        JsonObject answer = ok(Orders.page(rows, call));
        answer.add("data_all", salesRow(all));
        return answer;
    }

    private static JsonObject salesRow(Sums sums) {
        JsonObject row = new JsonObject();
        row.addProperty("order_count", String.valueOf(sums.orders));
        row.addProperty("single_price", sums.single());
        row.addProperty("gross_amount", text(sums.amount));
        row.addProperty("order_amount", sums.rate());
        return row;
    }

    /** The member-card figures of a shop, or of all. */
    private static class Cards {
        int cards;
        BigDecimal recharges = BigDecimal.ZERO, spends = BigDecimal.ZERO, balance = BigDecimal.ZERO;

        /** Adds a ledger row to the balance, and to the recharges or spends when it is in the range. */
        void add(BigDecimal money, boolean recharge, boolean inRange) {
            balance = balance.add(recharge ? money : money.negate());
            if (inRange && recharge) {
                recharges = recharges.add(money);
            } else if (inRange) {
                spends = spends.add(money);
            }
        }

        JsonObject row() {
            JsonObject row = new JsonObject();
            row.addProperty("cardnum", String.valueOf(cards));
            row.addProperty("order_amount", text(recharges));
            row.addProperty("spend_amount", text(spends));
            row.addProperty("card_amount", text(balance));
            return row;
        }
    }

    /**
     * Member cards per shop: cardnum the cards opened by the end of the range, order_amount the
     * recharges (储值) and spend_amount the spends (消费) in the range, card_amount the balance
     * (余额) at the end of the range; data_all sums them.
     */
    private static JsonObject memberCards(Backend.Call call) {
        Map<String, Cards> byShop = new LinkedHashMap<>();
        for (JsonObject shop : shops(call)) {
            byShop.put(shop.get("shop_id").getAsString(), new Cards());
        }
        Cards all = new Cards();
        Map<String, String> cardShops = new LinkedHashMap<>();
        for (JsonElement element : call.tenant.getAsJsonArray("member_cards")) {
            JsonObject card = element.getAsJsonObject();
            cardShops.put(card.get("member_card").getAsString(), card.get("shop_id").getAsString());
            if (byShop.containsKey(card.get("shop_id").getAsString()) && byEnd(call, card.get("create_time").getAsString())) {
                byShop.get(card.get("shop_id").getAsString()).cards++;
                all.cards++;
            }
        }
        for (JsonElement element : call.tenant.getAsJsonArray("card_ledger")) {
            JsonObject row = element.getAsJsonObject();
            String shop = cardShops.get(row.get("member_card").getAsString());
            if (byShop.containsKey(shop) && byEnd(call, row.get("create_time").getAsString())) {
                boolean inRange = inRange(call, row.get("create_time").getAsString());
                byShop.get(shop).add(money(row.get("paid_money")), recharge(row), inRange);
                all.add(money(row.get("paid_money")), recharge(row), inRange);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : shops(call)) {
            JsonObject row = byShop.get(shop.get("shop_id").getAsString()).row();
            row.add("shop_name", shop.get("shop_name"));
            rows.add(row);
        }
        JsonObject answer = ok(Orders.page(rows, call));
        answer.add("data_all", all.row());
        return answer;
    }

    /** Whether a card ledger row is a recharge. */
    static boolean recharge(JsonObject row) {
        return (row.get("order_type").getAsInt() & (0x1 | 0x4 | 0x8 | 0x100)) != 0;
    }

    /** The goods sold (net of refunds) in the shop and range, most sold first; goodscnt is the quantity. */
    private static JsonObject hotRank(Backend.Call call) {
        Map<String, Sums> byGoods = new LinkedHashMap<>();
        Map<String, JsonObject> firstLines = new LinkedHashMap<>();
        for (JsonObject order : orders(call)) {
            for (BigDecimal sign : signs(order)) {
                for (JsonElement element : order.getAsJsonArray("orderlist")) {
                    JsonObject line = element.getAsJsonObject();
                    firstLines.putIfAbsent(line.get("goods_id").getAsString(), line);
                    addLine(byGoods.computeIfAbsent(line.get("goods_id").getAsString(), id -> new Sums()), line, sign, call.tenant);
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        byGoods.forEach((id, sums) -> {
            if (sums.qty.signum() > 0) {
                JsonObject row = new JsonObject();
                row.add("goods_name", firstLines.get(id).get("goods_name"));
                row.add("goods_image", firstLines.get(id).get("goods_image"));
                row.addProperty("goodscnt", sums.qty.stripTrailingZeros().toPlainString());
                row.addProperty("amount", text(sums.goods));
                row.addProperty("gross_amount", text(sums.gross));
                row.addProperty("gross_interest_rate", sums.rate());
                rows.add(row);
            }
        });
        rows.sort(Comparator.comparing((JsonObject row) -> money(row.get("goodscnt")))
                .thenComparing(row -> money(row.get("amount"))).reversed());
        return ok(Orders.page(rows, call));
    }

    /** The logs of the shop, type (logtype) and range whose content contains the keywords. */
    private static List<JsonObject> logs(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("logs")) {
            JsonObject log = element.getAsJsonObject();
            if ((blank(call.param("shop_id")) || log.get("shop_id").getAsString().equals(call.param("shop_id")))
                    && (blank(call.param("logtype")) || log.get("type").getAsString().equals(call.param("logtype")))
                    && inRange(call, log.get("create_time").getAsString())
                    && log.get("content").getAsString().contains(call.param("keywords"))) {
                found.add(log);
            }
        }
        return found;
    }

    /**
     * The anomaly table: for each shop the count of its logs of every type the tenant's logs have
     * (in type order, so each shop's row lines up with all_list), and all_list the totals per type.
     */
    private static JsonObject logTable(Backend.Call call) {
        Map<Integer, String> types = new TreeMap<>();
        for (JsonElement element : call.tenant.getAsJsonArray("logs")) {
            types.put(element.getAsJsonObject().get("type").getAsInt(), element.getAsJsonObject().get("type_name").getAsString());
        }
        List<JsonObject> found = logs(call);
        JsonArray shops = new JsonArray();
        for (JsonObject shop : shops(call)) {
            JsonArray counts = new JsonArray();
            types.forEach((type, name) -> {
                JsonObject count = count(found, shop.get("shop_id").getAsString(), type, name);
                count.add("shop_id", shop.get("shop_id"));
                counts.add(count);
            });
            JsonObject row = new JsonObject();
            row.add("shop_name", shop.get("shop_name"));
            row.add("data_list", counts);
            shops.add(row);
        }
        JsonArray totals = new JsonArray();
        types.forEach((type, name) -> totals.add(count(found, null, type, name)));
        JsonObject answer = ok(shops);
        answer.add("all_list", totals);
        return answer;
    }

    /** The number of the logs of a type, in one shop or (shop null) in all. */
    private static JsonObject count(List<JsonObject> logs, String shop, int type, String name) {
        long n = logs.stream().filter(log -> log.get("type").getAsInt() == type
                && (shop == null || log.get("shop_id").getAsString().equals(shop))).count();
        JsonObject count = new JsonObject();
        count.addProperty("type", String.valueOf(type));
        count.addProperty("type_name", name);
        count.addProperty("log_num", String.valueOf(n));
        return count;
    }

    /** The log rows of a shop and type, newest first. */
    private static JsonObject logDetail(Backend.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : logs(call)) {
            JsonObject row = new JsonObject();
            for (JsonElement shop : call.tenant.getAsJsonArray("shops")) {
                if (shop.getAsJsonObject().get("shop_id").getAsString().equals(log.get("shop_id").getAsString())) {
                    row.add("shop_name", shop.getAsJsonObject().get("shop_name"));
                }
            }
            for (String key : new String[]{"type_name", "content", "nick_name", "create_time"}) {
                row.add(key, log.get(key));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsString()).reversed());
        return ok(Orders.page(rows, call));
    }

    static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString());
    }

    static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
