package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;
import static backend.Goods.find;
import static backend.Goods.money;
import static backend.Goods.number;
import static backend.Goods.rows;
import static backend.Goods.text;
import static backend.Orders.blank;
import static java.math.BigDecimal.ZERO;

/**
 * Warehouses, stock documents and stock of the backend replacement.
 * <p>
 * Warehouses are the tenant's stored rows, which warehouse/add, edit and del change; one that
 * holds stock or documents is not deleted.
 * <p>
 * A stock document is a stored row of the tenant's "documents": its kind (the controller, such as
 * incoming, outbound or allocation, a transfer between warehouses), id, header fields and goods
 * lines. A line keeps the goods_id, its box and sku quantities and prices and whether it was
 * audited (processed); the goods' names, units and barcodes are read from the goods when the
 * document is shown. Its life cycle: add makes a draft (is_vaild 0); save/edit replaces a draft's
 * header and lines; vaildgoods corrects one line and marks it processed; del removes a draft;
 * vaild approves a draft, once. An approved document is no longer changed.
 * <p>
 * Only approval changes stock: each line adds to (income) or takes from (outbound, loss) the
 * "stock" row of the document's warehouse and the goods (goods_qty in base units), and appends a
 * row to the "stock_ledger", which the stock log and the goods analyses read: bill_type in, out or
 * loss, qty in base units and price per base unit, with the document's op_type, type, id and
 * approver. A transfer takes its lines out of its (from) warehouse and puts them into its to
 * warehouse, two ledger rows of type 4 (transfer outbound and income). A stock-take sets the stock
 * to each line's counted quantity (inven_box_num, inven_sku_num) and logs the gain as in, the
 * shortfall as out, with op_type 4; its lines show the counted quantity less the one the count
 * started from (box_unit_num, sku_unit_num) as profit_loss_num and profit_loss_price. A move of
 * more than a warehouse holds of a goods is refused, and so is a transfer to its own warehouse.
 * <p>
 * Units: a goods' base (sku) unit is its unit with sale_unit_number 1, its box unit the first with
 * a larger number, box_sku_num base units each; box_unit_id is "0" for a goods without one. A
 * line's quantity in base units is box_unit_num × box_sku_num + sku_unit_num, its amount
 * box_unit_num × box_unit_price + sku_unit_num × sku_unit_price, and a document's total_price the
 * sum of its lines' amounts. Unit prices of the goods are its cost prices.
 */
class Stock {

    /**
     * A kind of stock document: its controller, its id, type and description fields, and its stock
     * move: the ledger's bill type and op_type, the ledger's type (null: the document's type) and
     * the sign of the move in its warehouse.
     */
    static class Kind {
        final String controller, idKey, typeKey, descKey, bill, op, ledgerType;
        final int sign;

        Kind(String controller, String idKey, String typeKey, String descKey, String bill, String op, String ledgerType, int sign) {
            this.controller = controller;
            this.idKey = idKey;
            this.typeKey = typeKey;
            this.descKey = descKey;
            this.bill = bill;
            this.op = op;
            this.ledgerType = ledgerType;
            this.sign = sign;
        }
    }

    static final Kind INCOME = new Kind("incoming", "income_id", "income_type", "income_description", "in", "1", null, 1);
    static final Kind OUTPUT = new Kind("outbound", "output_id", "output_type", "output_description", "out", "2", null, -1);
    /** A transfer takes its lines out of its warehouse (the from warehouse) and puts them into its to_warehouse_id. */
    static final Kind TRANSFER = new Kind("allocation", "allot_id", "allot_type", "allot_description", "out", "2", "4", -1);
    /** A loss report's type is its reason (the tenant's loss_categories); its ledger rows are loss outbound (type 2). */
    static final Kind LOSS = new Kind("loss", "loss_id", "loss_cate", "loss_description", "loss", "2", "2", -1);
    /** A stock-take has no type; its approval sets the stock to the lines' counted quantities (op_type 4). */
    static final Kind STOCK_TAKE = new Kind("inventory", "inven_id", null, "inven_description", null, "4", null, 0);

    /** A line's quantities and prices; a stock-take line has its counted quantities and the reason and remark of a difference too. */
    private static final String[] NUMBERS = {"box_unit_num", "box_unit_price", "sku_unit_num", "sku_unit_price"},
            COUNTED = {"inven_box_num", "inven_sku_num"}, REASONS = {"inven_result_reason", "inven_result_remark"};

    private static final DateTimeFormatter LOOSE_TIME = DateTimeFormatter.ofPattern("u-M-d H:m:s");

    static void register(Backend backend) {
        backend.route("warehouse/add", call -> saveWarehouse(call, null));
        backend.route("warehouse/edit", call -> saveWarehouse(call, warehouse(call.tenant, call.param("warehouse_id"))));
        backend.route("warehouse/del", Stock::deleteWarehouse);
        for (Kind kind : new Kind[]{INCOME, OUTPUT, TRANSFER, LOSS, STOCK_TAKE}) {
            backend.route(kind.controller + "/list", call -> list(call, kind));
            backend.route(kind.controller + "/add", call -> save(call, kind, null));
            backend.route(kind.controller + "/del", call -> {
                documents(call.tenant).remove(draft(call, kind));
                return Orders.message("删除成功");
            });
            backend.route(kind.controller + "/info", call -> ok(shown(call.tenant, kind, document(call, kind), call.param("processed"))));
            backend.route(kind.controller + "/goodsList", Stock::goodsList);
            backend.route(kind.controller + "/goodsunit", Stock::goodsUnit);
            backend.route(kind.controller + "/vaildgoods", call -> auditLine(call, kind));
            backend.route(kind.controller + "/vaild", call -> approve(call, kind));
        }
        backend.route("incoming/save", call -> save(call, INCOME, draft(call, INCOME)));
        backend.route("outbound/edit", call -> save(call, OUTPUT, draft(call, OUTPUT)));
        backend.route("allocation/edit", call -> save(call, TRANSFER, draft(call, TRANSFER)));
        backend.route("loss/edit", call -> save(call, LOSS, draft(call, LOSS)));
        backend.route("inventory/edit", call -> save(call, STOCK_TAKE, draft(call, STOCK_TAKE)));
        backend.route("loss/cateinfo", call -> ok(rows(call.tenant, "loss_categories")));
        backend.route("logic/list", Stock::stock);
        backend.route("warehouselog/list", Stock::log);
    }

    // ---- warehouses ----

    private static JsonObject warehouse(JsonObject tenant, String id) {
        JsonObject warehouse = find(tenant, "warehouses", "warehouse_id", id);
        if (warehouse == null) {
            throw new Backend.Refused("仓库不存在");
        }
        return warehouse;
    }

    /** Adds a warehouse, or changes the given one, from the form. */
    private static JsonObject saveWarehouse(Backend.Call call, JsonObject warehouse) {
        if (call.param("warehouse_name").trim().isEmpty()) {
            throw new Backend.Refused("请输入仓库名称");
        }
        if (warehouse == null) {
            warehouse = new JsonObject();
            warehouse.addProperty("warehouse_id", nextId(array(call.tenant, "warehouses"), "warehouse_id"));
            warehouse.add("seller_id", call.tenant.get("seller_id"));
            warehouse.addProperty("allot_rate", "0");
            array(call.tenant, "warehouses").add(warehouse);
        }
        for (String key : new String[]{"warehouse_name", "address", "tel", "mobile", "description"}) {
            warehouse.addProperty(key, call.param(key));
        }
        for (String key : new String[]{"province", "city", "area"}) {
            warehouse.addProperty(key + "_id", call.param(key));
        }
        return Orders.message("保存成功");
    }

    private static JsonObject deleteWarehouse(Backend.Call call) {
        JsonObject warehouse = warehouse(call.tenant, call.param("warehouse_id"));
        String id = text(warehouse, "warehouse_id");
        for (JsonElement row : rows(call.tenant, "stock")) {
            if (text(row.getAsJsonObject(), "warehouse_id").equals(id) && number(row.getAsJsonObject(), "goods_qty").signum() != 0) {
                throw new Backend.Refused("该仓库还有库存，不能删除");
            }
        }
        for (JsonElement document : rows(call.tenant, "documents")) {
            if (text(document.getAsJsonObject(), "warehouse_id").equals(id) || text(document.getAsJsonObject(), "to_warehouse_id").equals(id)) {
                throw new Backend.Refused("该仓库还有单据，不能删除");
            }
        }
        call.tenant.getAsJsonArray("warehouses").remove(warehouse);
        return Orders.message("删除成功");
    }

    // ---- documents ----

    /** The tenant's documents, made on the first write of a tenant without them. */
    private static JsonArray documents(JsonObject tenant) {
        return array(tenant, "documents");
    }

    private static JsonObject document(Backend.Call call, Kind kind) {
        for (JsonElement element : rows(call.tenant, "documents")) {
            JsonObject document = element.getAsJsonObject();
            if (text(document, "kind").equals(kind.controller) && text(document, "id").equals(call.param(kind.idKey))) {
                return document;
            }
        }
        throw new Backend.Refused("单据不存在");
    }

    /** The asked document, which must still be a draft. */
    private static JsonObject draft(Backend.Call call, Kind kind) {
        JsonObject document = document(call, kind);
        if (text(document, "is_vaild").equals("1")) {
            throw new Backend.Refused("该单据已审核");
        }
        return document;
    }

    /** A new draft, or the given draft with the form's lines and the header fields it sends. */
    private static JsonObject save(Backend.Call call, Kind kind, JsonObject document) {
        JsonObject header = new JsonObject();
        header.addProperty("warehouse_id", call.param(kind == TRANSFER ? "from_warehouse_id" : "warehouse_id"));
        if (kind == TRANSFER) {
            header.addProperty("to_warehouse_id", call.param("to_warehouse_id"));
        }
        String[][] fields = {{"customer_id", "customer_id"}, {kind.typeKey, "type"}, {kind.descKey, "description"}};
        for (String[] field : fields) {
            if (call.params.containsKey(field[0])) {
                header.addProperty(field[1], call.param(field[0]));
            }
        }
        JsonArray detail = blank(call.param("detail")) ? new JsonArray() : JsonParser.parseString(call.param("detail")).getAsJsonArray();
        if (document == null) {
            create(call.tenant, call.user, kind, header, detail);
        } else {
            fill(call.tenant, kind, document, header, detail);
        }
        return Orders.message("保存成功");
    }

    /**
     * Makes a new draft of the kind by the user, for the add of each kind and for the other backend
     * files (a purchase's distribution plan makes transfers): the header's fields (warehouse_id, a
     * transfer's to_warehouse_id, customer_id, type, description, orgin_bill_id ...) and the goods
     * lines (goods_id, box_unit_num, box_unit_price, sku_unit_num, sku_unit_price). A field the
     * header leaves out is empty, but a transfer is one by hand (type 1) unless the header gives
     * its type.
     */
    static JsonObject create(JsonObject tenant, JsonObject user, Kind kind, JsonObject header, JsonArray detail) {
        JsonObject document = new JsonObject();
        document.addProperty("kind", kind.controller);
        document.addProperty("id", nextId(kindOf(tenant, kind), "id"));
        document.addProperty("is_vaild", "0");
        document.addProperty("create_time", LocalDateTime.now().format(Orders.TIME));
        document.addProperty("permit_time", "");
        document.addProperty("orgin_bill_id", "");
        document.add("nick_name", user.get("nick_name"));
        document.addProperty("customer_id", "");
        document.addProperty("type", kind == TRANSFER ? "1" : "");
        document.addProperty("description", "");
        fill(tenant, kind, document, header, detail);
        documents(tenant).add(document);
        return document;
    }

    /** Gives the document the header's fields and the lines; a transfer to its own warehouse or one without goods is refused. */
    static void fill(JsonObject tenant, Kind kind, JsonObject document, JsonObject header, JsonArray detail) {
        warehouse(tenant, text(header, "warehouse_id"));
        if (kind == TRANSFER) {
            warehouse(tenant, text(header, "to_warehouse_id"));
            if (text(header, "to_warehouse_id").equals(text(header, "warehouse_id"))) {
                throw new Backend.Refused("调出仓库和调入仓库不能相同");
            }
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : detail) {
            JsonObject sent = element.getAsJsonObject(), line = new JsonObject();
            if (find(tenant, "goods", "goods_id", text(sent, "goods_id")) == null) {
                throw new Backend.Refused("商品不存在");
            }
            line.add("goods_id", sent.get("goods_id"));
            for (String key : NUMBERS) {
                line.addProperty(key, money(decimal(sent, key)));
            }
            if (kind == STOCK_TAKE) {
                for (String key : COUNTED) {
                    line.addProperty(key, money(decimal(sent, key)));
                }
                for (String key : REASONS) {
                    line.addProperty(key, text(sent, key));
                }
            }
            line.addProperty("processed", "0");
            lines.add(line);
        }
        if (lines.size() == 0) {
            throw new Backend.Refused("请选择商品");
        }
        for (Map.Entry<String, JsonElement> field : header.entrySet()) {
            document.add(field.getKey(), field.getValue());
        }
        document.add("lines", lines);
    }

    static List<JsonObject> kindOf(JsonObject tenant, Kind kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(tenant, "documents")) {
            if (text(element.getAsJsonObject(), "kind").equals(kind.controller)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The documents of the kind by warehouse (a transfer's from and to warehouse), customer, type,
     * approval (1 approved, 2 not yet; for a transfer is_, out_ or in_ with 1 or 0, as its approval
     * moves both sides), creation day when time_option is given, and id search, newest first.
     */
    private static JsonObject list(Backend.Call call, Kind kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject document : kindOf(call.tenant, kind)) {
            String approved = call.param("is_vaild"), keywords = call.param("keywords"), select = call.param("select_type");
            if (approved.contains("_")) {
                approved = approved.endsWith("_1") ? "1" : "2";
            }
            String searched = select.startsWith("orgin_bill_id") ? text(document, select) : text(document, "id");
            if (matches(call, "warehouse_id", document) && matches(call, "customer_id", document) && matches(call, "to_warehouse_id", document)
                    && (blank(call.param("from_warehouse_id")) || call.param("from_warehouse_id").equals(text(document, "warehouse_id")))
                    && (blank(call.param(kind.typeKey)) || call.param(kind.typeKey).equals(text(document, "type")))
                    && (blank(approved) || approved.equals("1") == text(document, "is_vaild").equals("1"))
                    && inDays(call, document) && searched.contains(keywords)) {
                found.add(header(call.tenant, kind, document));
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> Integer.valueOf(text(row, kind.idKey))).reversed());
        return ok(Orders.page(found, call));
    }

    static boolean matches(Backend.Call call, String key, JsonObject row) {
        return blank(call.param(key)) || call.param(key).equals(text(row, key));
    }

    /** Whether the row's day is in start_date..end_date, when the list is asked by time. */
    private static boolean inDays(Backend.Call call, JsonObject row) {
        if (call.param("time_option").isEmpty() || blank(call.param("start_date")) || blank(call.param("end_date"))) {
            return true;
        }
        return !Orders.day(text(row, "create_time")).isBefore(Orders.day(call.param("start_date")))
                && !Orders.day(text(row, "create_time")).isAfter(Orders.day(call.param("end_date")));
    }

    /** The document's header as the screens read it. */
    private static JsonObject header(JsonObject tenant, Kind kind, JsonObject document) {
        JsonObject shown = new JsonObject();
        shown.add(kind.idKey, document.get("id"));
        if (kind.typeKey != null) {
            shown.add(kind.typeKey, document.get("type"));
        }
        shown.add(kind.descKey, document.get("description"));
        for (String key : new String[]{"warehouse_id", "customer_id", "is_vaild", "create_time", "permit_time", "orgin_bill_id", "nick_name"}) {
            shown.add(key, document.get(key));
        }
        shown.addProperty("warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(document, "warehouse_id")), "warehouse_name"));
        shown.addProperty("customer_name", text(find(tenant, "customers", "customer_id", text(document, "customer_id")), "customer_name"));
        shown.add("cerate_nick_name", document.get("nick_name"));
        if (kind == TRANSFER) {
            shown.add("from_warehouse_id", document.get("warehouse_id"));
            shown.add("from_warehouse_name", shown.get("warehouse_name"));
            shown.add("to_warehouse_id", document.get("to_warehouse_id"));
            shown.addProperty("to_warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(document, "to_warehouse_id")), "warehouse_name"));
        }
        if (kind == LOSS) {
            shown.addProperty("cate_name", text(find(tenant, "loss_categories", "cate_id", text(document, "type")), "cate_name"));
            // Reported by hand (1), as the app's loss reports are; 2 would be one from the till.
            shown.addProperty("loss_type", "1");
        }
        BigDecimal total = ZERO;
        for (JsonElement line : document.getAsJsonArray("lines")) {
            total = total.add(amount(line.getAsJsonObject()));
        }
        shown.addProperty("total_price", money(total));
        return shown;
    }

    /** The header with the goods lines, only the audited (processed 1) or the other ones when asked. */
    private static JsonObject shown(JsonObject tenant, Kind kind, JsonObject document, String processed) {
        JsonObject shown = header(tenant, kind, document);
        JsonArray lines = new JsonArray();
        for (JsonElement element : document.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (processed.isEmpty() || processed.equals(text(line, "processed"))) {
                JsonObject goods = find(tenant, "goods", "goods_id", text(line, "goods_id"));
                JsonObject full = goodsLine(tenant, goods, text(document, "warehouse_id"));
                for (Map.Entry<String, JsonElement> entry : line.entrySet()) {
                    full.add(entry.getKey(), entry.getValue());
                }
                full.addProperty("count_price", money(amount(line)));
                if (kind == TRANSFER) {
                    full.add("from_warehouse_name", shown.get("from_warehouse_name"));
                    full.add("to_warehouse_name", shown.get("to_warehouse_name"));
                }
                if (kind == STOCK_TAKE) {
                    full.addProperty("profit_loss_num", money(baseQty(tenant, line, "inven_box_num", "inven_sku_num").subtract(baseQty(tenant, line))));
                    full.addProperty("profit_loss_price", money(amount(line, "inven_box_num", "inven_sku_num").subtract(amount(line))));
                }
                lines.add(full);
            }
        }
        shown.add("goods_list", lines);
        return shown;
    }

    /** vaildgoods: the audited quantities, prices and a stock-take's reason of one line of a draft, as far as they are sent. */
    private static JsonObject auditLine(Backend.Call call, Kind kind) {
        for (JsonElement element : draft(call, kind).getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (text(line, "goods_id").equals(call.param("goods_id"))) {
                for (String[] numbers : new String[][]{NUMBERS, COUNTED}) {
                    for (String key : numbers) {
                        if (call.params.containsKey(key)) {
                            line.addProperty(key, money(blank(call.param(key)) ? ZERO : new BigDecimal(call.param(key))));
                        }
                    }
                }
                for (String key : REASONS) {
                    if (call.params.containsKey(key)) {
                        line.addProperty(key, call.param(key));
                    }
                }
                line.addProperty("processed", "1");
                return Orders.message("审核成功");
            }
        }
        throw new Backend.Refused("单据中没有该商品");
    }

    /** A move of an approval: a line's goods into (qty above 0) or out of a warehouse, at a price per base unit, and its ledger's bill type and op_type. */
    private static class Move {
        final String warehouse, bill, op;
        final JsonObject line;
        final BigDecimal qty, price;

        Move(String warehouse, JsonObject line, BigDecimal qty, BigDecimal price, String bill, String op) {
            this.warehouse = warehouse;
            this.line = line;
            this.qty = qty;
            this.price = price;
            this.bill = bill;
            this.op = op;
        }
    }

    /**
     * The moves of approving the document: each line by the kind's sign in its warehouse, and a
     * transfer's lines into its to warehouse too; a stock-take's line by its counted quantity less
     * the warehouse's stock, in (a gain) or out (a shortfall) at its base unit's price.
     */
    private static List<Move> moves(JsonObject tenant, Kind kind, JsonObject document) {
        List<Move> moves = new ArrayList<>();
        for (JsonElement element : document.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (kind == STOCK_TAKE) {
                BigDecimal gain = baseQty(tenant, line, "inven_box_num", "inven_sku_num").subtract(held(tenant, text(document, "warehouse_id"), text(line, "goods_id")));
                moves.add(new Move(text(document, "warehouse_id"), line, gain, decimal(line, "sku_unit_price"),
                        gain.signum() < 0 ? OUTPUT.bill : INCOME.bill, kind.op));
                continue;
            }
            BigDecimal qty = baseQty(tenant, line);
            BigDecimal price = qty.signum() == 0 ? ZERO : amount(line).divide(qty, 4, RoundingMode.HALF_UP);
            moves.add(new Move(text(document, "warehouse_id"), line, qty.multiply(BigDecimal.valueOf(kind.sign)), price, kind.bill, kind.op));
            if (kind == TRANSFER) {
                moves.add(new Move(text(document, "to_warehouse_id"), line, qty, price, INCOME.bill, INCOME.op));
            }
        }
        return moves;
    }

    /**
     * vaild: makes the draft's moves in the warehouses' stock and logs each; a move past a
     * warehouse's stock is refused, and the whole approval with it. Income with is_sync 1 also
     * makes the lines' prices the goods' cost prices.
     */
    static JsonObject approve(Backend.Call call, Kind kind) {
        JsonObject document = draft(call, kind);
        List<Move> moves = moves(call.tenant, kind, document);
        Map<List<String>, BigDecimal> moved = new LinkedHashMap<>();
        for (Move move : moves) {
            moved.merge(Arrays.asList(move.warehouse, text(move.line, "goods_id")), move.qty, BigDecimal::add);
        }
        for (Map.Entry<List<String>, BigDecimal> goods : moved.entrySet()) {
            BigDecimal held = held(call.tenant, goods.getKey().get(0), goods.getKey().get(1));
            if (held.add(goods.getValue()).signum() < 0) {
                throw new Backend.Refused(text(find(call.tenant, "goods", "goods_id", goods.getKey().get(1)), "goods_name")
                        + "库存不足，当前库存" + held.stripTrailingZeros().toPlainString());
            }
        }
        String time = blank(call.param("permit_time")) ? LocalDateTime.now().format(Orders.TIME)
                : LocalDateTime.parse(call.param("permit_time").trim().replaceAll("\\s+", " "), LOOSE_TIME).format(Orders.TIME);
        for (Move move : moves) {
            JsonObject line = move.line;
            JsonObject row = stockRow(call.tenant, move.warehouse, text(line, "goods_id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("warehouse_id", move.warehouse);
                row.add("goods_id", line.get("goods_id"));
                row.addProperty("goods_qty", "0");
                array(call.tenant, "stock").add(row);
            }
            row.addProperty("goods_qty", money(number(row, "goods_qty").add(move.qty)));
            JsonObject logged = new JsonObject();
            logged.addProperty("warehouse_id", move.warehouse);
            logged.add("goods_id", line.get("goods_id"));
            logged.addProperty("bill_type", move.bill);
            logged.addProperty("qty", move.qty.abs().stripTrailingZeros().toPlainString());
            logged.addProperty("price", move.price.toPlainString());
            logged.addProperty("create_time", time);
            logged.addProperty("op_type", move.op);
            logged.addProperty("type", kind.ledgerType == null ? text(document, "type") : kind.ledgerType);
            logged.add("orgin_bill_id", document.get("id"));
            logged.add("nick_name", call.user.get("nick_name"));
            if (kind != STOCK_TAKE) {
                // A stock-take's row moves the difference, which the stock log shows from qty and price.
                for (String key : NUMBERS) {
                    logged.add(key, line.get(key));
                }
            }
            array(call.tenant, "stock_ledger").add(logged);
            if (kind == INCOME && call.param("is_sync").equals("1")) {
                syncCost(call.tenant, line);
            }
        }
        document.addProperty("is_vaild", "1");
        document.addProperty("permit_time", time);
        return Orders.message("审核成功");
    }

    /** The goods' base unit, and its box unit when it has one, cost the line's prices. */
    private static void syncCost(JsonObject tenant, JsonObject line) {
        JsonObject goods = find(tenant, "goods", "goods_id", text(line, "goods_id"));
        if (decimal(line, "sku_unit_num").signum() > 0) {
            unit(goods, false).addProperty("cost_price", text(line, "sku_unit_price"));
        }
        if (unit(goods, true) != null && decimal(line, "box_unit_num").signum() > 0) {
            unit(goods, true).addProperty("cost_price", text(line, "box_unit_price"));
        }
    }

    // ---- goods and stock ----

    /** The goods' base unit, or its box unit (null when it has none). */
    static JsonObject unit(JsonObject goods, boolean box) {
        JsonObject base = null;
        for (JsonElement element : goods.getAsJsonArray("goods_unit")) {
            JsonObject unit = element.getAsJsonObject();
            boolean single = number(unit, "sale_unit_number").compareTo(BigDecimal.ONE) == 0;
            if (box && !single) {
                return unit;
            }
            if (!box && single && base == null) {
                base = unit;
            }
        }
        return box ? null : base != null ? base : goods.getAsJsonArray("goods_unit").get(0).getAsJsonObject();
    }

    /** A goods line as the pickers and documents show it: units, unit prices, barcodes and the warehouse's stock. */
    static JsonObject goodsLine(JsonObject tenant, JsonObject goods, String warehouse) {
        JsonObject line = new JsonObject();
        line.add("goods_id", goods.get("goods_id"));
        line.add("goods_no", goods.get("goods_no"));
        line.add("goods_name", goods.get("goods_name"));
        line.add("goods_image", goods.get("image_url"));
        line.addProperty("cate_shop_name", text(find(tenant, "categories", "cate_shop_id", text(goods, "cate_shop_id")), "cate_name"));
        JsonObject sku = unit(goods, false), box = unit(goods, true);
        line.add("sku_unit_id", sku.get("sale_unit_id"));
        line.add("sku_unit_name", sku.get("sale_unit_name"));
        line.add("sku_unit_price", sku.get("cost_price"));
        line.add("sku_sale_price", sku.get("sale_price"));
        line.add("sku_goods_barcode", goods.get("barcode"));
        line.addProperty("box_unit_id", box == null ? "0" : text(box, "sale_unit_id"));
        line.addProperty("box_unit_name", text(box, "sale_unit_name"));
        line.addProperty("box_unit_price", box == null ? "0.00" : text(box, "cost_price"));
        line.addProperty("box_sale_price", box == null ? "0.00" : text(box, "sale_price"));
        line.addProperty("box_sku_num", box == null ? "0" : text(box, "sale_unit_number"));
        line.addProperty("box_goods_barcode", text(box, "barcode"));
        line.addProperty("warehouse_id", warehouse);
        line.addProperty("warehouse_name", text(find(tenant, "warehouses", "warehouse_id", warehouse), "warehouse_name"));
        line.addProperty("goods_qty", money(held(tenant, warehouse, text(goods, "goods_id"))));
        return line;
    }

    /** The goodsList of each kind: the goods to pick by category and a name or barcode search, with the warehouse's stock. */
    static JsonObject goodsList(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(call.tenant, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            String keywords = call.param("keywords");
            boolean match = call.param("search_type").equals("goods_barcode") ? text(goods, "barcode").equals(keywords)
                    : !call.param("search_type").equals("goods_name") || text(goods, "goods_name").contains(keywords);
            if (match && (blank(call.param("cate_shop_id")) || call.param("cate_shop_id").equals(text(goods, "cate_shop_id")))) {
                found.add(goodsLine(call.tenant, goods, call.param("warehouse_id")));
            }
        }
        return ok(Orders.page(found, call));
    }

    /** The goodsunit of each kind: one goods line by goods_id, or by a scanned barcode of the goods. */
    static JsonObject goodsUnit(Backend.Call call) {
        for (JsonElement element : rows(call.tenant, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (blank(call.param("goods_id")) ? text(goods, "barcode").equals(call.param("goods_barcode"))
                    : text(goods, "goods_id").equals(call.param("goods_id"))) {
                return ok(goodsLine(call.tenant, goods, call.param("warehouse_id")));
            }
        }
        throw new Backend.Refused("没有找到该商品");
    }

    /** The stock row of the goods in the warehouse, or null. */
    private static JsonObject stockRow(JsonObject tenant, String warehouse, String goods) {
        for (JsonElement element : rows(tenant, "stock")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "warehouse_id").equals(warehouse) && text(row, "goods_id").equals(goods)) {
                return row;
            }
        }
        return null;
    }

    /** How much of the goods the warehouse holds, in base units. */
    static BigDecimal held(JsonObject tenant, String warehouse, String goods) {
        JsonObject row = stockRow(tenant, warehouse, goods);
        return row == null ? ZERO : number(row, "goods_qty");
    }

    /** Whether the goods passes logic/list's and warehouselog/list's goods filters. */
    private static boolean goodsMatch(Backend.Call call, JsonObject goods) {
        String keywords = call.param("keywords"), select = call.param("select_type");
        String searched = select.equals("goods_id") ? text(goods, "goods_id") : select.equals("goods_no") ? text(goods, "goods_no") : text(goods, "goods_name");
        return (keywords.isEmpty() || (select.equals("goods_id") ? searched.equals(keywords) : searched.contains(keywords)))
                && matches(call, "customer_id", goods) && matches(call, "cate_shop_id", goods) && matches(call, "is_visible", goods);
    }

    /** logic/list: the stock of the asked warehouses (all without one) per goods, or per category. */
    private static JsonObject stock(Backend.Call call) {
        boolean perCategory = call.param("show_type").equals("cate");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        List<JsonElement> stock = new ArrayList<>();
        rows(call.tenant, "stock").forEach(stock::add);
        stock.sort(Comparator.comparing(row -> Integer.valueOf(text(row.getAsJsonObject(), "goods_id"))));
        for (JsonElement element : stock) {
            JsonObject held = element.getAsJsonObject();
            JsonObject goods = find(call.tenant, "goods", "goods_id", text(held, "goods_id"));
            if (goods == null || !matches(call, "warehouse_id", held) || !goodsMatch(call, goods)) {
                continue;
            }
            JsonObject sku = unit(goods, false), box = unit(goods, true);
            String key = perCategory ? text(goods, "cate_shop_id") : text(goods, "goods_id");
            JsonObject row = rows.get(key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("goods_qty", "0");
                row.addProperty("count_price", "0");
                row.add("cate_shop_id", goods.get("cate_shop_id"));
                row.addProperty("cate_shop_name", text(find(call.tenant, "categories", "cate_shop_id", text(goods, "cate_shop_id")), "cate_name"));
                if (!perCategory) {
                    row.addProperty("warehouse_id", call.param("warehouse_id"));
                    for (String name : new String[]{"goods_id", "goods_name", "goods_no"}) {
                        row.add(name, goods.get(name));
                    }
                    row.add("goods_image", goods.get("image_url"));
                    row.add("sku_unit", sku.get("sale_unit_id"));
                    row.add("basic_unit_id", sku.get("sale_unit_id"));
                    row.add("sku_unit_name", sku.get("sale_unit_name"));
                    row.add("cost_price", sku.get("cost_price"));
                    row.add("sale_price", sku.get("sale_price"));
                    if (box != null) {
                        row.add("box_unit_name", box.get("sale_unit_name"));
                        row.add("sku_unit_number", box.get("sale_unit_number"));
                    }
                }
                rows.put(key, row);
            }
            BigDecimal qty = number(held, "goods_qty");
            row.addProperty("goods_qty", money(number(row, "goods_qty").add(qty)));
            row.addProperty("count_price", money(number(row, "count_price").add(qty.multiply(number(sku, "cost_price")))));
        }
        return ok(Orders.page(new ArrayList<>(rows.values()), call));
    }

    /**
     * warehouselog/list: the stock ledger, newest first (of one time, the later row first), by
     * warehouse, goods, days when time_option is given, and bill_type (op_type and type joined: 11
     * purchase income ... 216 return outbound, 4 stock-take). Seeded rows without a document count
     * as purchase income, sale outbound and loss outbound.
     */
    private static JsonObject log(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray ledger = rows(call.tenant, "stock_ledger");
        for (int i = ledger.size() - 1; i >= 0; i--) {
            JsonObject row = ledger.get(i).getAsJsonObject();
            JsonObject goods = find(call.tenant, "goods", "goods_id", text(row, "goods_id"));
            String bill = text(row, "bill_type");
            String op = row.has("op_type") ? text(row, "op_type") : bill.equals("in") ? "1" : "2";
            String type = row.has("type") ? text(row, "type") : bill.equals("loss") ? "2" : "1";
            String asked = call.param("bill_type");
            if (goods == null || !matches(call, "warehouse_id", row) || !goodsMatch(call, goods) || !inDays(call, row)
                    || (!blank(asked) && !asked.equals(op.equals("4") ? op : op + type))) {
                continue;
            }
            JsonObject box = unit(goods, true), shown = new JsonObject();
            shown.addProperty("op_type", op);
            shown.addProperty("bill_type", type);
            shown.addProperty("orgin_bill_id", text(row, "orgin_bill_id"));
            shown.addProperty("warehouse_name", text(find(call.tenant, "warehouses", "warehouse_id", text(row, "warehouse_id")), "warehouse_name"));
            shown.add("goods_name", goods.get("goods_name"));
            shown.add("image_url", goods.get("image_url"));
            shown.addProperty("unit_id", box == null ? "0" : text(box, "sale_unit_id"));
            shown.addProperty("unit_name", text(box, "sale_unit_name"));
            shown.addProperty("unit_num", row.has("box_unit_num") ? text(row, "box_unit_num") : "0.00");
            shown.addProperty("unit_price", row.has("box_unit_price") ? text(row, "box_unit_price") : "0.00");
            shown.addProperty("box_sku_num", box == null ? "0" : text(box, "sale_unit_number"));
            shown.addProperty("sku_unit_name", text(unit(goods, false), "sale_unit_name"));
            shown.addProperty("sku_unit_num", row.has("sku_unit_num") ? text(row, "sku_unit_num") : money(number(row, "qty")));
            shown.addProperty("sku_unit_price", row.has("sku_unit_price") ? text(row, "sku_unit_price") : money(number(row, "price")));
            shown.addProperty("nick_name", text(row, "nick_name"));
            shown.add("create_time", row.get("create_time"));
            found.add(shown);
        }
        found.sort(Comparator.comparing((JsonObject row) -> text(row, "create_time")).reversed());
        return ok(Orders.page(found, call));
    }

    // ---- helpers ----

    /** The tenant's list, made empty for a tenant without one. */
    static JsonArray array(JsonObject tenant, String list) {
        if (!tenant.has(list)) {
            tenant.add(list, new JsonArray());
        }
        return tenant.getAsJsonArray(list);
    }

    static String nextId(Iterable<? extends JsonElement> rows, String key) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, Integer.parseInt(text(row.getAsJsonObject(), key)));
        }
        return String.valueOf(max + 1);
    }

    static BigDecimal decimal(JsonObject row, String key) {
        return blank(text(row, key)) ? ZERO : new BigDecimal(text(row, key));
    }

    static BigDecimal amount(JsonObject line) {
        return amount(line, "box_unit_num", "sku_unit_num");
    }

    /** The line's amount of the box and sku quantities under the keys (a stock-take's counted ones, inven_box_num and inven_sku_num). */
    private static BigDecimal amount(JsonObject line, String box, String sku) {
        return decimal(line, box).multiply(decimal(line, "box_unit_price")).add(decimal(line, sku).multiply(decimal(line, "sku_unit_price")));
    }

    private static BigDecimal baseQty(JsonObject tenant, JsonObject line) {
        return baseQty(tenant, line, "box_unit_num", "sku_unit_num");
    }

    private static BigDecimal baseQty(JsonObject tenant, JsonObject line, String boxQty, String skuQty) {
        JsonObject box = unit(find(tenant, "goods", "goods_id", text(line, "goods_id")), true);
        return decimal(line, boxQty).multiply(box == null ? ZERO : number(box, "sale_unit_number")).add(decimal(line, skuQty));
    }
}
