package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static backend.Backend.ok;
import static backend.Stats.money;
import static backend.Stats.text;

/**
 * Members and member cards of the backend replacement (member/, membercard/).
 *
 * <p>A member (members) is known by their mobile: their orders are the tenant's orders placed with
 * it, and what they spent and bought is counted from those as the takings are in Stats (a refund
 * counts against them). Their points log (points) holds signed changes with the app's integral_type
 * bits, each row naming the card it went to (member_card) or none: a member's points are the sum of
 * all their rows, a card's the sum of the rows naming it.
 *
 * <p>A card's money is its ledger (card_ledger), the rows the member-card statistics count: its
 * recharges and spends as Stats tells them apart, the orders it paid the rows that name an
 * order_id, and its balance its recharges less its spends. Lists are newest first, in pages.
 */
class Members {

    static void register(Backend backend) {
        backend.route("member/list", Members::list);
        backend.route("member/memberinfo", call -> ok(info(call.tenant, member(call.tenant, call.param("user_id")))));
        backend.route("member/integraldetail", call -> ok(Orders.page(points(call.tenant, "user_id", call.param("user_id")), call)));
        backend.route("member/orderlist", Members::orders);
        backend.route("member/buycount", call -> {
            List<JsonObject> orders = orders(call.tenant, member(call.tenant, call.param("user_id")));
            JsonObject answer = ok(Orders.page(bought(orders), call));
            answer.addProperty("consume_amount", text(spent(call.tenant, orders)));
            return answer;
        });
        backend.route("membercard/list", Members::cards);
        backend.route("membercard/cardinfo", Members::cardInfo);
        backend.route("membercard/surpluslist", call -> ok(Orders.page(ledger(call.tenant, call.param("member_card")), call)));
        backend.route("membercard/integraldetail", call -> ok(Orders.page(points(call.tenant, "member_card", call.param("member_card")), call)));
        backend.route("membercard/orderlist", call -> ok(Orders.page(paid(call.tenant, call.param("member_card")), call)));
        backend.route("membercard/buycount", call -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject payment : paid(call.tenant, call.param("member_card"))) {
                orders.addAll(rows(call.tenant, "orders", "order_id", payment.get("order_id").getAsString()));
            }
            return ok(Orders.page(bought(orders), call));
        });
    }

    /** The rows of a list of the tenant whose key has the value. */
    private static List<JsonObject> rows(JsonObject tenant, String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : tenant.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject member(JsonObject tenant, String userId) {
        return rows(tenant, "members", "user_id", userId).stream().findFirst().orElseThrow(() -> new Backend.Refused("会员不存在"));
    }

    private static List<JsonObject> orders(JsonObject tenant, JsonObject member) {
        return rows(tenant, "orders", "mobile", member.get("mobile").getAsString());
    }

    /** What a member's orders took, less what was refunded. */
    private static BigDecimal spent(JsonObject tenant, List<JsonObject> orders) {
        Stats.Sums sums = new Stats.Sums();
        orders.forEach(order -> Stats.add(sums, order, tenant));
        return sums.amount;
    }

    /** The goods of the orders: how many of the orders bought each (refunds less) and for how much. */
    private static List<JsonObject> bought(List<JsonObject> orders) {
        Map<String, JsonObject> byGoods = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            for (BigDecimal sign : Stats.signs(order)) {
                for (JsonElement element : order.getAsJsonArray("orderlist")) {
                    JsonObject line = element.getAsJsonObject();
                    JsonObject row = byGoods.computeIfAbsent(line.get("goods_id").getAsString(), id -> {
                        JsonObject goods = new JsonObject();
                        goods.add("goods_name", line.get("goods_name"));
                        goods.add("goods_image", line.get("goods_image"));
                        goods.addProperty("buycnt", "0");
                        goods.addProperty("amount", "0.00");
                        return goods;
                    });
                    row.addProperty("buycnt", money(row.get("buycnt")).add(sign).toPlainString());
                    row.addProperty("amount", text(money(row.get("amount")).add(sign.multiply(money(line.get("order_amount"))))));
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>(byGoods.values());
        rows.removeIf(row -> money(row.get("buycnt")).signum() <= 0);
        return rows;
    }

    /** The points rows whose key has the value, newest first, each with the points after it. */
    private static List<JsonObject> points(JsonObject tenant, String key, String value) {
        List<JsonObject> found = rows(tenant, "points", key, value);
        found.sort(Comparator.comparing(row -> row.get("create_time").getAsString()));
        List<JsonObject> rows = new ArrayList<>();
        long after = 0;
        for (JsonObject point : found) {
            after += point.get("integral").getAsLong();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"create_time", "integral", "integral_type"}) {
                row.add(field, point.get(field));
            }
            row.addProperty("integral_after", String.valueOf(after));
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** The points now: the points after the newest row. */
    private static String integral(JsonObject tenant, String key, String value) {
        List<JsonObject> points = points(tenant, key, value);
        return points.isEmpty() ? "0" : points.get(0).get("integral_after").getAsString();
    }

    /** The card's ledger, newest first, each row with the balance after it. */
    private static List<JsonObject> ledger(JsonObject tenant, String number) {
        List<JsonObject> found = rows(tenant, "card_ledger", "member_card", number);
        found.sort(Comparator.comparing(row -> row.get("create_time").getAsString()));
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject entry : found) {
            balance = Stats.recharge(entry) ? balance.add(money(entry.get("paid_money"))) : balance.subtract(money(entry.get("paid_money")));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"create_time", "order_type", "paid_money", "order_id"}) {
                row.add(field, entry.get(field));
            }
            row.addProperty("trade_money_after", text(balance));
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    private static String balance(JsonObject tenant, String number) {
        List<JsonObject> ledger = ledger(tenant, number);
        return ledger.isEmpty() ? "0.00" : ledger.get(0).get("trade_money_after").getAsString();
    }

    /** The card's payments of orders. */
    private static List<JsonObject> paid(JsonObject tenant, String number) {
        List<JsonObject> payments = ledger(tenant, number);
        payments.removeIf(row -> row.get("order_id").getAsString().isEmpty());
        return payments;
    }

    private static JsonObject memberRow(JsonObject tenant, JsonObject member) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"user_id", "user_name", "mobile", "sex", "birthday"}) {
            row.add(field, member.get(field));
        }
        row.addProperty("integral", integral(tenant, "user_id", member.get("user_id").getAsString()));
        return row;
    }

    /**
     * A member with their points, the number and balance of their cards, and their last visit:
     * their newest order, or their sign-up.
     */
    private static JsonObject info(JsonObject tenant, JsonObject member) {
        JsonObject row = memberRow(tenant, member);
        for (String field : new String[]{"photo", "rank", "create_time"}) {
            row.add(field, member.get(field));
        }
        List<JsonObject> cards = rows(tenant, "member_cards", "user_id", member.get("user_id").getAsString());
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject card : cards) {
            balance = balance.add(new BigDecimal(balance(tenant, card.get("member_card").getAsString())));
        }
        row.addProperty("cardnum", cards.size());
        row.addProperty("card_amount", text(balance));
        String last = member.get("create_time").getAsString();
        for (JsonObject order : orders(tenant, member)) {
            last = order.get("create_time").getAsString().compareTo(last) > 0 ? order.get("create_time").getAsString() : last;
        }
        row.addProperty("last_login_date", last);
        return row;
    }

    /** Members whose name or mobile holds the keywords, by points (sort integral or -integral). */
    private static JsonObject list(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("user_name").getAsString().contains(call.param("keywords"))
                    || member.get("mobile").getAsString().contains(call.param("keywords"))) {
                found.add(memberRow(call.tenant, member));
            }
        }
        if (call.param("sort").endsWith("integral")) {
            Comparator<JsonObject> byPoints = Comparator.comparing(row -> row.get("integral").getAsLong());
            found.sort(call.param("sort").startsWith("-") ? byPoints.reversed() : byPoints);
        }
        return ok(Orders.page(found, call));
    }

    /** A member's online orders, newest first, with their number. */
    private static JsonObject orders(Backend.Call call) {
        List<JsonObject> found = orders(call.tenant, member(call.tenant, call.param("user_id")));
        found.removeIf(order -> !order.get("kind").getAsString().equals("online"));
        found.sort(Comparator.comparing((JsonObject order) -> order.get("create_time").getAsString()).reversed());
        JsonObject answer = ok(Orders.page(found, call));
        answer.addProperty("recordcount", String.valueOf(found.size()));
        return answer;
    }

    /** A card with its holder, type, shop, balance and points. */
    private static JsonObject cardRow(JsonObject tenant, JsonObject card) {
        JsonObject row = memberRow(tenant, member(tenant, card.get("user_id").getAsString()));
        for (String field : new String[]{"member_card", "card_type"}) {
            row.add(field, card.get(field));
        }
        row.add("shop_name", rows(tenant, "shops", "shop_id", card.get("shop_id").getAsString()).get(0).get("shop_name"));
        row.addProperty("card_money", balance(tenant, card.get("member_card").getAsString()));
        row.addProperty("card_integral", integral(tenant, "member_card", card.get("member_card").getAsString()));
        return row;
    }

    /** A member's cards (user_id), or the cards whose number, holder's name or mobile hold the keywords. */
    private static JsonObject cards(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("member_cards")) {
            JsonObject card = cardRow(call.tenant, element.getAsJsonObject());
            boolean match = call.param("user_id").isEmpty()
                    ? Stream.of("member_card", "user_name", "mobile").anyMatch(field -> card.get(field).getAsString().contains(call.param("keywords")))
                    : card.get("user_id").getAsString().equals(call.param("user_id"));
            if (match) {
                found.add(card);
            }
        }
        return ok(Orders.page(found, call));
    }

    /** A card's totals, summed from its ledger and points. */
    private static JsonObject cardInfo(Backend.Call call) {
        JsonObject card = rows(call.tenant, "member_cards", "member_card", call.param("member_card")).stream().findFirst()
                .orElseThrow(() -> new Backend.Refused("会员卡不存在"));
        BigDecimal recharged = BigDecimal.ZERO, spent = BigDecimal.ZERO;
        for (JsonObject row : ledger(call.tenant, call.param("member_card"))) {
            if (Stats.recharge(row)) {
                recharged = recharged.add(money(row.get("paid_money")));
            } else {
                spent = spent.add(money(row.get("paid_money")));
            }
        }
        JsonObject info = cardRow(call.tenant, card);
        info.add("real_name", info.get("user_name"));
        info.add("rank_discount", card.get("rank_discount"));
        info.addProperty("recharge_amount", text(recharged));
        info.addProperty("consume_amount", text(spent));
        info.addProperty("order_num", String.valueOf(paid(call.tenant, call.param("member_card")).size()));
        return ok(info);
    }
}
