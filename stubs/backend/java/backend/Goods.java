package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import static backend.Backend.ok;
import static backend.Orders.blank;
import static java.math.BigDecimal.ZERO;

/**
 * Goods of the backend replacement: goods, categories, suppliers and warehouses, and the goods
 * analyses (goodscount/) computed from the orders and the stock ledger.
 * <p>
 * Sales come from the orders. Every order counts except a refunded one (order_state 2); a store
 * refund order (order_type 2) takes its lines' quantity, amount and cost back and is no order of
 * its own, so the order counts (客单数) count sale orders only. A line's amount is its
 * order_amount, its cost goods_qty × the goods' cost_price. An order sells from its shop's
 * warehouse (the warehouse whose shop_id is the order's shop), or from the head warehouse (the one
 * without a shop) when its shop has none.
 * <p>
 * Stock-in, stock-out and loss come from the stock_ledger rows (bill_type in, out or loss), each
 * worth qty × price.
 * <p>
 * Rates: a share (销售占比, 毛利占比, 进货占比, 出库占比) is the row's part of the listed total,
 * the margin (毛利率) gross profit ÷ sales amount, the loss rate (报损率) loss amount ÷ sales amount,
 * 0 where the divisor is 0. All are in percent, as the screens show them, except where a screen
 * multiplies by 100: the margin of the goods and category rows, and margin and loss rate in
 * goodscount/analysis, go as fractions.
 * <p>
 * Lists take the days start_date..end_date (of an order's create_time, a ledger row's time), sort
 * as a column key (descending, or ascending after a "-"; ties and unknown keys keep id order) and
 * p for pages of 20 rows. Rows are the goods, categories, shops or warehouses that have figures.
 */
class Goods {

    static void register(Backend backend) {
        backend.route("goods/goodslist", Goods::goodsList);
        backend.route("goods/goodscate", call -> ok(categories(call)));
        backend.route("warehouse/list", Goods::warehouses);
        backend.route("customer/list", Goods::suppliers);

        backend.route("goodscount/analysisofgoodsstores", call -> byStore(call, false));
        backend.route("goodscount/profitshop", call -> byStore(call, true));
        backend.route("goodscount/profit", Goods::profit);
        backend.route("goodscount/cateAnalysis", call -> byCategory(call, false));
        backend.route("goodscount/cateAnalysisShop", call -> byCategory(call, true));
        backend.route("goodscount/invoicing", call -> invoicing(call, false));
        backend.route("goodscount/invoicewarehouse", call -> invoicing(call, true));
        backend.route("goodscount/loss", call -> loss(call, false));
        backend.route("goodscount/losswarehouse", call -> loss(call, true));
        backend.route("goodscount/analysis", Goods::comprehensive);
    }

    // ---- lookups ----

    /**
     * Goods by category and keywords: a barcode search matches the whole barcode of the goods or
     * of one of its units, a name search part of the name.
     */
    private static JsonObject goodsList(Backend.Call call) {
        String keywords = call.param("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(call.tenant, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            String name = goods.get("goods_name").getAsString(), barcode = goods.get("barcode").getAsString();
            boolean match;
            switch (call.param("select_type")) {
                case "goods_barcode":
                    match = barcode.equals(keywords);
                    for (JsonElement unit : goods.getAsJsonArray("goods_unit")) {
                        match |= text(unit.getAsJsonObject(), "barcode").equals(keywords);
                    }
                    break;
                case "goods_name":
                    match = name.contains(keywords);
                    break;
                default:
                    match = name.contains(keywords) || barcode.contains(keywords) || goods.get("goods_no").getAsString().contains(keywords);
            }
            if (match && (blank(call.param("cate_shop_id")) || call.param("cate_shop_id").equals(text(goods, "cate_shop_id")))) {
                found.add(listed(call.tenant, goods));
            }
        }
        return ok(Orders.page(found, call));
    }

    static JsonObject listed(JsonObject tenant, JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "goods_no", "barcode", "image_url", "is_visible"}) {
            row.add(key, goods.get(key));
        }
        row.addProperty("cate_shop_name", text(find(tenant, "categories", "cate_shop_id", text(goods, "cate_shop_id")), "cate_name"));
        JsonArray units = new JsonArray();
        BigDecimal min = null, max = null;
        for (JsonElement element : goods.getAsJsonArray("goods_unit")) {
            JsonObject unit = element.getAsJsonObject(), listed = new JsonObject();
            for (String key : new String[]{"sale_unit_name", "sale_price", "cost_price", "vip_price"}) {
                listed.add(key, unit.get(key));
            }
            units.add(listed);
            BigDecimal price = number(unit, "sale_price");
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        row.add("goods_unit", units);
        row.addProperty("min_sale_price", money(min == null ? ZERO : min));
        row.addProperty("max_sale_price", money(max == null ? ZERO : max));
        return row;
    }

    private static JsonArray categories(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : rows(call.tenant, "categories")) {
            JsonObject row = new JsonObject();
            row.add("cate_shop_id", element.getAsJsonObject().get("cate_shop_id"));
            row.add("cate_name", element.getAsJsonObject().get("cate_name"));
            found.add(row);
        }
        return found;
    }

    private static JsonObject warehouses(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("warehouses")) {
            if (element.getAsJsonObject().get("warehouse_name").getAsString().contains(call.param("keywords"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return ok(Orders.page(found, call));
    }

    private static JsonObject suppliers(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(call.tenant, "customers")) {
            JsonObject row = new JsonObject();
            row.add("customer_id", element.getAsJsonObject().get("customer_id"));
            row.add("customer_name", element.getAsJsonObject().get("customer_name"));
            found.add(row);
        }
        return ok(Orders.page(found, call));
    }

    // ---- the figures the analyses group ----

    /** One goods line: sold or refunded from an order, or taken in, out or lost in the ledger. */
    private static class Line {
        JsonObject goods;
        String kind, order, shop, warehouse;
        BigDecimal qty, amount;
    }

    /** The figures of one row of an analysis: its sales and its stock moves. */
    private static class Row {
        final String id;
        /** The goods of the row's first line: the row's goods where rows are goods or one goods is asked. */
        final JsonObject goods;
        final Set<String> orders = new HashSet<>();
        BigDecimal qty = ZERO, amount = ZERO, cost = ZERO;
        BigDecimal inQty = ZERO, inAmount = ZERO, outQty = ZERO, outAmount = ZERO, lossQty = ZERO, lossAmount = ZERO;

        Row(String id, JsonObject goods) {
            this.id = id;
            this.goods = goods;
        }

        void add(Line line) {
            BigDecimal cost = line.qty.multiply(number(line.goods.getAsJsonArray("goods_unit").get(0).getAsJsonObject(), "cost_price"));
            switch (line.kind) {
                case "sale":
                    orders.add(line.order);
                    qty = qty.add(line.qty);
                    amount = amount.add(line.amount);
                    this.cost = this.cost.add(cost);
                    break;
                case "refund":
                    qty = qty.subtract(line.qty);
                    amount = amount.subtract(line.amount);
                    this.cost = this.cost.subtract(cost);
                    break;
                case "in":
                    inQty = inQty.add(line.qty);
                    inAmount = inAmount.add(line.amount);
                    break;
                case "out":
                    outQty = outQty.add(line.qty);
                    outAmount = outAmount.add(line.amount);
                    break;
                default:
                    lossQty = lossQty.add(line.qty);
                    lossAmount = lossAmount.add(line.amount);
            }
        }

        BigDecimal gross() {
            return amount.subtract(cost);
        }
    }

    /** The lines in the asked days, shops and warehouses of goods that pass the goods filters. */
    private static List<Line> lines(Backend.Call call, boolean sales, boolean ledger) {
        List<Line> lines = new ArrayList<>();
        if (sales) {
            for (JsonElement element : rows(call.tenant, "orders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("order_state").getAsInt() == 2 || !inDays(call, order) || !inShops(call, order.get("shop_id").getAsString())) {
                    continue;
                }
                boolean refund = order.get("kind").getAsString().equals("shop") && order.get("order_type").getAsInt() == 2;
                for (JsonElement item : order.getAsJsonArray("orderlist")) {
                    JsonObject sold = item.getAsJsonObject();
                    Line line = line(call, text(sold, "goods_id"), refund ? "refund" : "sale",
                            warehouseOf(call.tenant, order.get("shop_id").getAsString()), number(sold, "goods_qty"), number(sold, "order_amount"));
                    if (line != null) {
                        line.order = order.get("order_id").getAsString();
                        line.shop = order.get("shop_id").getAsString();
                        lines.add(line);
                    }
                }
            }
        }
        if (ledger) {
            for (JsonElement element : rows(call.tenant, "stock_ledger")) {
                JsonObject row = element.getAsJsonObject();
                BigDecimal qty = number(row, "qty");
                Line line = inDays(call, row) ? line(call, text(row, "goods_id"), text(row, "bill_type"), text(row, "warehouse_id"),
                        qty, qty.multiply(number(row, "price"))) : null;
                if (line != null) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /** A line, or null when its goods or warehouse is filtered out. */
    private static Line line(Backend.Call call, String goodsId, String kind, String warehouse, BigDecimal qty, BigDecimal amount) {
        JsonObject goods = find(call.tenant, "goods", "goods_id", goodsId);
        if (goods == null || (!blank(call.param("warehouse_id")) && !call.param("warehouse_id").equals(warehouse))
                || (!blank(call.param("goods_id")) && !call.param("goods_id").equals(goodsId))
                || !goods.get("goods_name").getAsString().contains(call.param("goods_name"))
                || (!blank(call.param("cate_shop_id")) && !call.param("cate_shop_id").equals(text(goods, "cate_shop_id")))
                || (!blank(call.param("customer_id")) && !call.param("customer_id").equals(text(goods, "customer_id")))) {
            return null;
        }
        Line line = new Line();
        line.goods = goods;
        line.kind = kind;
        line.warehouse = warehouse;
        line.qty = qty;
        line.amount = amount;
        return line;
    }

    private static boolean inDays(Backend.Call call, JsonObject row) {
        if (blank(call.param("start_date")) || blank(call.param("end_date"))) {
            return true;
        }
        LocalDate day = Orders.day(row.get("create_time").getAsString());
        return !day.isBefore(Orders.day(call.param("start_date"))) && !day.isAfter(Orders.day(call.param("end_date")));
    }

    /** Whether the shop is asked for: shop_id is one id, a JSON array of ids, or "0" / "[]" for all. */
    private static boolean inShops(Backend.Call call, String shop) {
        String asked = call.param("shop_id");
        if (blank(asked) || asked.equals("[]")) {
            return true;
        }
        if (asked.startsWith("[")) {
            for (JsonElement id : JsonParser.parseString(asked).getAsJsonArray()) {
                if (id.getAsString().equals(shop)) {
                    return true;
                }
            }
            return false;
        }
        return asked.equals(shop);
    }

    /** The warehouse an order of the shop sells from: the shop's own, else the head warehouse. */
    private static String warehouseOf(JsonObject tenant, String shop) {
        String head = "";
        for (JsonElement element : tenant.getAsJsonArray("warehouses")) {
            JsonObject warehouse = element.getAsJsonObject();
            if (!warehouse.has("shop_id")) {
                head = warehouse.get("warehouse_id").getAsString();
            } else if (warehouse.get("shop_id").getAsString().equals(shop)) {
                return warehouse.get("warehouse_id").getAsString();
            }
        }
        return head;
    }

    /** The lines grouped into rows by the key, in id order. */
    private static List<Row> group(List<Line> lines, Function<Line, String> key) {
        Map<String, Row> rows = new TreeMap<>(Comparator.comparing(Integer::valueOf));
        for (Line line : lines) {
            if (!key.apply(line).isEmpty()) {
                rows.computeIfAbsent(key.apply(line), id -> new Row(id, line.goods)).add(line);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** All lines in one row, for the totals. */
    private static Row total(List<Line> lines) {
        Row total = new Row("0", null);
        lines.forEach(total::add);
        return total;
    }

    /** The rows in the asked order (sort key → figure), then the asked page unless unpaged. */
    private static List<Row> sorted(Backend.Call call, List<Row> rows, Map<String, Function<Row, BigDecimal>> keys, boolean paged) {
        String sort = call.param("sort");
        Function<Row, BigDecimal> key = keys.get(sort.startsWith("-") ? sort.substring(1) : sort);
        if (key != null) {
            Comparator<Row> order = Comparator.comparing(key);
            rows.sort(sort.startsWith("-") ? order : order.reversed());
        }
        if (!paged) {
            return rows;
        }
        int page = blank(call.param("p")) ? 1 : Integer.parseInt(call.param("p"));
        return rows.subList(Math.min(rows.size(), (page - 1) * Orders.PAGE_SIZE), Math.min(rows.size(), page * Orders.PAGE_SIZE));
    }

    // ---- sales analyses ----

    /** Keys of the sales columns, under the names both the store and the goods screens send. */
    private static final Map<String, Function<Row, BigDecimal>> SALES_KEYS = new LinkedHashMap<>();

    static {
        SALES_KEYS.put("ordernum", row -> BigDecimal.valueOf(row.orders.size()));
        SALES_KEYS.put("order_num", SALES_KEYS.get("ordernum"));
        SALES_KEYS.put("number", row -> row.qty);
        SALES_KEYS.put("goods_qty", row -> row.qty);
        SALES_KEYS.put("price", row -> row.amount);
        SALES_KEYS.put("goods_amount", row -> row.amount);
        SALES_KEYS.put("xszb", row -> row.amount);
        SALES_KEYS.put("cost", row -> row.cost);
        SALES_KEYS.put("cost_amount", row -> row.cost);
        SALES_KEYS.put("maoli", Row::gross);
        SALES_KEYS.put("gross_profit", Row::gross);
        SALES_KEYS.put("mlzb", Row::gross);
        SALES_KEYS.put("profit", row -> ratio(row.gross(), row.amount));
        SALES_KEYS.put("gross_profit_rate", SALES_KEYS.get("profit"));
    }

    /** One goods' sales per shop (analysisofgoodsstores, unpaged; profitshop, paged). */
    private static JsonObject byStore(Backend.Call call, boolean paged) {
        List<Line> lines = lines(call, true, false);
        Row all = total(lines);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> line.shop), SALES_KEYS, paged)) {
            JsonObject shown = storeFigures(row, all);
            JsonObject goods = blank(call.param("goods_id")) ? null : row.goods;
            shown.addProperty("goods_id", text(goods, "goods_id"));
            shown.addProperty("goods_name", text(goods, "goods_name"));
            shown.addProperty("goods_image", text(goods, "image_url"));
            shown.addProperty("sku_unit_name", goods == null ? "" : unitName(goods));
            shown.addProperty("shop_name", text(find(call.tenant, "shops", "shop_id", row.id), "shop_name"));
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add(paged ? "profit_total" : "total_count", storeFigures(all, all));
        data.add(paged ? "profit" : "shop_data", rows);
        return ok(data);
    }

    private static JsonObject storeFigures(Row row, Row all) {
        JsonObject shown = new JsonObject();
        shown.addProperty("order_num", String.valueOf(row.orders.size()));
        shown.addProperty("goods_qty", qty(row.qty));
        shown.addProperty("goods_amount", money(row.amount));
        shown.addProperty("cost_amount", money(row.cost));
        shown.addProperty("gross_profit", money(row.gross()));
        shown.addProperty("gross_profit_rate", percent(row.gross(), row.amount));
        shown.addProperty("sale_proportion", percent(row.amount, all.amount));
        shown.addProperty("gross_profit_proportion", percent(row.gross(), all.gross()));
        return shown;
    }

    /** Sales per goods. */
    private static JsonObject profit(Backend.Call call) {
        List<Line> lines = lines(call, true, false);
        Row all = total(lines);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> text(line.goods, "goods_id")), SALES_KEYS, true)) {
            JsonObject shown = salesFigures(row, all, false);
            shown.add("goods_id", row.goods.get("goods_id"));
            shown.add("goods_no", row.goods.get("goods_no"));
            shown.add("goods_name", row.goods.get("goods_name"));
            shown.addProperty("sku_unit_name", unitName(row.goods));
            shown.addProperty("sku_unit_number", qty(row.qty));
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("profit_total", salesFigures(all, all, true));
        data.add("profit", rows);
        return ok(data);
    }

    /** Sales per category, or one category's sales per shop. */
    private static JsonObject byCategory(Backend.Call call, boolean perShop) {
        List<Line> lines = lines(call, true, false);
        Row all = total(lines);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> perShop ? line.shop : text(line.goods, "cate_shop_id")), SALES_KEYS, true)) {
            JsonObject shown = salesFigures(row, all, false);
            if (perShop) {
                shown.addProperty("shop_name", text(find(call.tenant, "shops", "shop_id", row.id), "shop_name"));
            } else {
                shown.addProperty("cate_shop_id", row.id);
                shown.addProperty("cate_name", text(find(call.tenant, "categories", "cate_shop_id", row.id), "cate_name"));
            }
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("profit_total", salesFigures(all, all, true));
        data.add("profit", rows);
        return ok(data);
    }

    /** A goods or category row: its margin (profit) a fraction in rows, in percent in the totals. */
    private static JsonObject salesFigures(Row row, Row all, boolean total) {
        JsonObject shown = new JsonObject();
        shown.addProperty("order_count", String.valueOf(row.orders.size()));
        shown.addProperty("sale_count", qty(row.qty));
        shown.addProperty("order_amount", money(row.amount));
        shown.addProperty("sale_cost_price", money(row.cost));
        shown.addProperty("maoli", money(row.gross()));
        shown.addProperty("profit", total ? percent(row.gross(), row.amount) : fraction(row.gross(), row.amount));
        shown.addProperty("gross_amount", percent(row.amount, all.amount));
        shown.addProperty("gross_interest_rate", percent(row.gross(), all.gross()));
        return shown;
    }

    // ---- stock analyses ----

    private static final Map<String, Function<Row, BigDecimal>> STOCK_KEYS = Map.of(
            "into_num", row -> row.inQty, "into_price", row -> row.inAmount, "jhzb", row -> row.inAmount,
            "sales_num", row -> row.outQty, "sales_price", row -> row.outAmount, "ckzb", row -> row.outAmount);

    /** Stock taken in and out per goods, or one goods' per warehouse. */
    private static JsonObject invoicing(Backend.Call call, boolean perWarehouse) {
        List<Line> lines = lines(call, false, true);
        lines.removeIf(line -> line.kind.equals("loss"));
        Row all = total(lines);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> perWarehouse ? line.warehouse : text(line.goods, "goods_id")), STOCK_KEYS, true)) {
            JsonObject shown = stockFigures(row, all);
            if (perWarehouse) {
                shown.addProperty("warehouse_id", row.id);
                shown.addProperty("warehouse_name", text(find(call.tenant, "warehouses", "warehouse_id", row.id), "warehouse_name"));
            } else {
                shown.add("goods_id", row.goods.get("goods_id"));
                shown.add("goods_name", row.goods.get("goods_name"));
            }
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("invoicing_count", stockFigures(all, all));
        data.add("profit", rows);
        return ok(data);
    }

    private static JsonObject stockFigures(Row row, Row all) {
        JsonObject shown = new JsonObject();
        shown.addProperty("into_num", qty(row.inQty));
        shown.addProperty("into_price", money(row.inAmount));
        shown.addProperty("into_rate", percent(row.inAmount, all.inAmount));
        shown.addProperty("sales_num", qty(row.outQty));
        shown.addProperty("sales_price", money(row.outAmount));
        shown.addProperty("sales_rate", percent(row.outAmount, all.outAmount));
        return shown;
    }

    private static final Map<String, Function<Row, BigDecimal>> LOSS_KEYS = Map.of(
            "number", row -> row.qty, "price", row -> row.amount, "profit", row -> ratio(row.gross(), row.amount),
            "lossnumber", row -> row.lossQty, "lossprice", row -> row.lossAmount, "loss", row -> ratio(row.lossAmount, row.amount));

    /** Sales and loss per goods, or one goods' per warehouse. */
    private static JsonObject loss(Backend.Call call, boolean perWarehouse) {
        List<Line> lines = lossLines(call);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> perWarehouse ? line.warehouse : text(line.goods, "goods_id")), LOSS_KEYS, true)) {
            JsonObject shown = lossFigures(row, false);
            if (perWarehouse) {
                shown.addProperty("warehouse_id", row.id);
                shown.addProperty("warehouse_name", text(find(call.tenant, "warehouses", "warehouse_id", row.id), "warehouse_name"));
            } else {
                shown.add("goods_id", row.goods.get("goods_id"));
                shown.add("goods_name", row.goods.get("goods_name"));
            }
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("goods_total", lossFigures(total(lines), false));
        data.add("goods_list", rows);
        return ok(data);
    }

    /** Sales and loss per warehouse, margin and loss rate as fractions. */
    private static JsonObject comprehensive(Backend.Call call) {
        List<Line> lines = lossLines(call);
        JsonArray rows = new JsonArray();
        for (Row row : sorted(call, group(lines, line -> line.warehouse), LOSS_KEYS, true)) {
            JsonObject shown = lossFigures(row, true);
            shown.addProperty("warehouse_id", row.id);
            shown.addProperty("warehouse_name", text(find(call.tenant, "warehouses", "warehouse_id", row.id), "warehouse_name"));
            rows.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("goods_list_total", lossFigures(total(lines), true));
        data.add("goods_list", rows);
        return ok(data);
    }

    /** The sales and the loss lines (stock in and out left out). */
    private static List<Line> lossLines(Backend.Call call) {
        List<Line> lines = lines(call, true, true);
        lines.removeIf(line -> line.kind.equals("in") || line.kind.equals("out"));
        return lines;
    }

    private static JsonObject lossFigures(Row row, boolean fractions) {
        JsonObject shown = new JsonObject();
        shown.addProperty("sku_unit_number", qty(row.qty));
        shown.addProperty("order_amount", money(row.amount));
        shown.addProperty("sale_cost_price", money(row.cost));
        shown.addProperty("maoli", money(row.gross()));
        shown.addProperty("profit", fractions ? fraction(row.gross(), row.amount) : percent(row.gross(), row.amount));
        shown.addProperty("total_loss_num", qty(row.lossQty));
        shown.addProperty("total_loss_price", money(row.lossAmount));
        shown.addProperty("loss", fractions ? fraction(row.lossAmount, row.amount) : percent(row.lossAmount, row.amount));
        return shown;
    }

    // ---- helpers ----

    static JsonObject find(JsonObject tenant, String list, String key, String id) {
        for (JsonElement element : rows(tenant, list)) {
            if (text(element.getAsJsonObject(), key).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The tenant's list, empty for a tenant without one. */
    static JsonArray rows(JsonObject tenant, String list) {
        return tenant.has(list) ? tenant.getAsJsonArray(list) : new JsonArray();
    }

    static String text(JsonObject row, String key) {
        return row == null || !row.has(key) ? "" : row.get(key).getAsString();
    }

    static BigDecimal number(JsonObject row, String key) {
        return new BigDecimal(row.get(key).getAsString());
    }

    private static String unitName(JsonObject goods) {
        return text(goods.getAsJsonArray("goods_unit").get(0).getAsJsonObject(), "sale_unit_name");
    }

    private static BigDecimal ratio(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? ZERO : part.divide(whole, 8, RoundingMode.HALF_UP);
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        return money(ratio(part, whole).multiply(BigDecimal.valueOf(100)));
    }

    private static String fraction(BigDecimal part, BigDecimal whole) {
        return ratio(part, whole).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String qty(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
