package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;
import static backend.Goods.find;
import static backend.Goods.money;
import static backend.Goods.rows;
import static backend.Goods.text;
import static backend.Orders.blank;
import static backend.Stock.amount;
import static backend.Stock.decimal;
import static backend.Stock.kindOf;
import static backend.Stock.matches;
import static java.math.BigDecimal.ZERO;

/**
 * Requisitions, purchase orders and their distribution in the backend replacement.
 * <p>
 * A store's requisition is a document of the tenant's "documents" of kind "prequest": the
 * requesting warehouse, the wanted delivery day, a remark and goods lines as the stock documents
 * keep them. It is the store's draft (is_vaild 0), which it changes or deletes, until it is sent
 * (prequest/vaild, is_vaild 1). The warehouse side lists the sent ones and takes each on in one
 * of two ways: a purchase order made from it (status bit 1, pur_id) or a distribution plan that
 * allots it (status bit 2). Until then it may reject it (allotrequest/saveVaild), which makes it
 * the store's draft again, or delete it; once taken on (accepted) it is no longer rejected,
 * deleted, changed or sent again. A requisition, like a purchase order, is not saved without
 * lines. allotrequest/collect sums the sent requisitions' lines per goods and per requesting
 * warehouse.
 * <p>
 * A purchase order is a document of kind "purchase" into its warehouse: pur_type 4 when made by
 * hand, 5 when made from requisitions. Its drafts are changed and deleted (a deleted one releases
 * its requisitions); purchase/vaildGoods records one line's supplier, payer and paid amount and
 * marks it processed; purchase/vaild takes it into its warehouse by an approved purchase income.
 * <p>
 * A distribution plan (purchase/vaildPlan: a purchase order's requisitions, or one requisition's
 * from allotrequest/allot) allots its rows from a warehouse: one approved outbound (调拨出库) of all
 * rows takes them out, and each requisition gets a transfer to its warehouse, approved as the
 * record of the move (its own approval would move the goods twice), and an income draft there
 * (调拨入库). The store's receipt (prequest/confirm, or allot/save from its transfer records, which
 * allot/list and info show) approves that income with the quantities received.
 * <p>
 * Lists run newest first; a list's "count" is what waits for the one who reads it: the sent
 * requisitions not taken on (warehouse side), the drafts (purchase orders).
 */
final class Procure {

    private static final String PREQUEST = "prequest", PURCHASE = "purchase";
    /** Requisitions and purchase orders are made and filled as the stock documents are; they move no stock. */
    private static final Stock.Kind REQUISITION = new Stock.Kind(PREQUEST, "pre_id", null, "remark", null, null, null, 0),
            ORDER = new Stock.Kind(PURCHASE, "pur_id", null, "pur_description", null, null, null, 0);
    private static final String[] QUANTITIES = {"box_unit_num", "box_unit_price", "sku_unit_num", "sku_unit_price"};

    private Procure() {
    }

    static void register(Backend backend) {
        backend.route("prequest/list", call -> requisitions(call, false));
        backend.route("allotrequest/list", call -> requisitions(call, true));
        backend.route("prequest/add", call -> saveRequisition(call, null));
        backend.route("prequest/edit", call -> saveRequisition(call, storeDraft(call)));
        backend.route("prequest/del", Procure::deleteRequisition);
        backend.route("allotrequest/del", Procure::deleteRequisition);
        backend.route("prequest/vaild", Procure::send);
        backend.route("allotrequest/saveVaild", Procure::reject);
        backend.route("prequest/loadAllotInfo", call -> ok(shownRequisition(call.tenant, requisition(call.tenant, call.param("pre_id")))));
        for (String controller : new String[]{PREQUEST, PURCHASE}) {
            backend.route(controller + "/goodsList", Stock::goodsList);
            backend.route(controller + "/goodsunit", Stock::goodsUnit);
        }
        backend.route("allotrequest/collect", Procure::collect);
        backend.route("allotrequest/loadAllotInfo", Procure::openRequisitions);
        backend.route("allotrequest/addPurchase2", call -> ok(purchaseLines(call)));
        backend.route("allotrequest/doAddpurchase2", Procure::purchaseFromRequisitions);
        backend.route("allotrequest/allot", call -> ok(plan(call.tenant, List.of(unallotted(call.tenant, call.param("pre_id"))), null)));
        backend.route("purchase/list", Procure::purchases);
        backend.route("purchase/add", call -> savePurchase(call, null));
        backend.route("purchase/edit", call -> savePurchase(call, purchaseDraft(call.tenant, call.param("pur_id"))));
        backend.route("purchase/editInfo", call -> ok(shownPurchase(call.tenant, purchase(call.tenant, call.param("pur_id")), "")));
        backend.route("purchase/loadpurchaseinfo", call -> ok(shownPurchase(call.tenant, purchase(call.tenant, call.param("pur_id")), call.param("processed"))));
        backend.route("purchase/del", Procure::deletePurchase);
        backend.route("purchase/vaildGoods", Procure::distributeLine);
        backend.route("purchase/getUserList", Procure::payers);
        backend.route("purchase/vaild", Procure::takeIn);
        backend.route("purchase/vaildPlanInfo", call -> {
            JsonObject purchase = purchase(call.tenant, call.param("pur_id"));
            return ok(plan(call.tenant, requisitionsOf(call.tenant, purchase), purchase));
        });
        backend.route("purchase/vaildPlan", Procure::approvePlan);
        backend.route("prequest/confirm", call -> receive(call, document(call.tenant, Stock.INCOME, call.param("income_id")), "box_unit_num", "sku_unit_num"));
        backend.route("allot/list", Procure::transfers);
        backend.route("allot/info", Procure::transferLines);
        backend.route("allot/save", call -> receive(call, document(call.tenant, Stock.INCOME, text(transfer(call), "income_id")), "box_num", "sku_num"));
    }

    // ---- requisitions ----

    private static JsonObject requisition(JsonObject tenant, String id) {
        JsonObject requisition = document(tenant, REQUISITION, id);
        if (requisition == null) {
            throw new Backend.Refused("要货单不存在");
        }
        return requisition;
    }

    private static boolean sent(JsonObject requisition) {
        return text(requisition, "is_vaild").equals("1");
    }

    /** Whether the warehouse side took the requisition on: a purchase order or a plan. */
    private static boolean accepted(JsonObject requisition) {
        return !text(requisition, "status").equals("0");
    }

    /** The asked requisition, which must still be the store's draft. */
    private static JsonObject storeDraft(Backend.Call call) {
        JsonObject requisition = requisition(call.tenant, call.param("pre_id"));
        if (sent(requisition)) {
            throw new Backend.Refused("该要货单已审核");
        }
        return requisition;
    }

    /** A sent requisition that is not taken on yet. */
    private static JsonObject open(JsonObject tenant, String id) {
        JsonObject requisition = requisition(tenant, id);
        if (!sent(requisition) || accepted(requisition)) {
            throw new Backend.Refused("要货单" + id + "已处理");
        }
        return requisition;
    }

    private static JsonObject unallotted(JsonObject tenant, String id) {
        JsonObject requisition = requisition(tenant, id);
        if (!sent(requisition) || !text(requisition, "allot_id").equals("0")) {
            throw new Backend.Refused("该要货单已调拨");
        }
        return requisition;
    }

    /** prequest/add and edit: the store's draft with the form's warehouse, delivery day, remark and lines. */
    private static JsonObject saveRequisition(Backend.Call call, JsonObject requisition) {
        JsonObject header = new JsonObject();
        for (String key : new String[]{"warehouse_id", "deliver_time", "remark"}) {
            header.addProperty(key, call.param(key));
        }
        if (requisition == null) {
            requisition = Stock.create(call.tenant, call.user, REQUISITION, header, detail(call));
            requisition.addProperty("status", "0");
            for (String link : new String[]{"pur_id", "allot_id", "output_id", "income_id"}) {
                requisition.addProperty(link, "0");
            }
        } else {
            Stock.fill(call.tenant, REQUISITION, requisition, header, detail(call));
        }
        return Orders.message("保存成功");
    }

    private static JsonObject deleteRequisition(Backend.Call call) {
        JsonObject requisition = requisition(call.tenant, call.param("pre_id"));
        if (accepted(requisition)) {
            throw new Backend.Refused("该要货单已处理，不能删除");
        }
        rows(call.tenant, "documents").remove(requisition);
        return Orders.message("删除成功");
    }

    /** prequest/vaild: the store sends its draft to the warehouse side. */
    private static JsonObject send(Backend.Call call) {
        JsonObject requisition = storeDraft(call);
        requisition.addProperty("is_vaild", "1");
        requisition.addProperty("permit_time", LocalDateTime.now().format(Orders.TIME));
        requisition.add("permit_nick_name", call.user.get("nick_name"));
        return Orders.message("审核成功");
    }

    /** allotrequest/saveVaild: the warehouse side gives a sent requisition back to the store. */
    private static JsonObject reject(Backend.Call call) {
        JsonObject requisition = requisition(call.tenant, call.param("pre_id"));
        if (accepted(requisition)) {
            throw new Backend.Refused("该要货单已处理，不能驳回");
        }
        requisition.addProperty("is_vaild", "0");
        return Orders.message("驳回成功");
    }

    /** A requisition as the screens read it, with the state of its documents and its lines. */
    private static JsonObject shownRequisition(JsonObject tenant, JsonObject requisition) {
        JsonObject shown = new JsonObject();
        shown.add("pre_id", requisition.get("id"));
        for (String key : new String[]{"warehouse_id", "deliver_time", "remark", "is_vaild", "status", "pur_id", "allot_id",
                "output_id", "income_id", "create_time", "permit_time", "permit_nick_name"}) {
            shown.add(key, requisition.get(key));
        }
        shown.add("create_nick_name", requisition.get("nick_name"));
        shown.addProperty("warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(requisition, "warehouse_id")), "warehouse_name"));
        shown.addProperty("total_price", money(total(requisition)));
        JsonObject allot = document(tenant, Stock.TRANSFER, text(requisition, "allot_id"));
        JsonObject income = document(tenant, Stock.INCOME, text(requisition, "income_id"));
        shown.addProperty("allot_is_vaild", approved(allot));
        shown.addProperty("output_is_vaild", approved(document(tenant, Stock.OUTPUT, text(requisition, "output_id"))));
        shown.addProperty("income_is_vaild", approved(income));
        shown.addProperty("allot_total_price", allot == null ? "0.00" : money(total(allot)));
        JsonArray lines = shownLines(tenant, requisition, text(requisition, "warehouse_id"));
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject allotted = line(allot, text(line, "goods_id")), received = line(income, text(line, "goods_id"));
            line.addProperty("allot_box_unit_num", text(allotted, "box_unit_num").isEmpty() ? "0.00" : text(allotted, "box_unit_num"));
            line.addProperty("allot_sku_unit_num", text(allotted, "sku_unit_num").isEmpty() ? "0.00" : text(allotted, "sku_unit_num"));
            line.addProperty("allot_count_price", money(allotted == null ? ZERO : amount(allotted)));
            line.addProperty("income_box_unit_num", text(received, "box_unit_num").isEmpty() ? "0.00" : text(received, "box_unit_num"));
            line.addProperty("income_sku_unit_num", text(received, "sku_unit_num").isEmpty() ? "0.00" : text(received, "sku_unit_num"));
        }
        shown.add("goods_list", lines);
        return shown;
    }

    /**
     * prequest/list (the store's) and allotrequest/list (the sent ones): by warehouse, creation
     * days, id search, the state of its transfer, outbound or income (allot_, out_, in_ with 1 or
     * 0) and the warehouse's region.
     */
    private static JsonObject requisitions(Backend.Call call, boolean warehouseSide) {
        List<JsonObject> found = new ArrayList<>();
        int waiting = 0;
        for (JsonObject requisition : kindOf(call.tenant, REQUISITION)) {
            JsonObject shown = shownRequisition(call.tenant, requisition);
            String state = call.param("is_vaild");
            String document = state.startsWith("allot_") ? "allot_is_vaild" : state.startsWith("out_") ? "output_is_vaild" : "income_is_vaild";
            if ((!warehouseSide || sent(requisition)) && matches(call, "warehouse_id", requisition) && inDays(call, requisition)
                    && (call.param("keywords").isEmpty() || text(requisition, "id").contains(call.param("keywords")))
                    && (!state.contains("_") || state.endsWith("_1") == text(shown, document).equals("1"))
                    && inRegion(call, requisition)) {
                found.add(shown);
                waiting += warehouseSide && !accepted(requisition) ? 1 : 0;
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> Integer.valueOf(text(row, "pre_id"))).reversed());
        JsonObject answer = ok(Orders.page(found, call));
        answer.addProperty("count", String.valueOf(waiting));
        return answer;
    }

    /** allotrequest/loadAllotInfo: the sent requisitions not taken on, of the days and region asked. */
    private static JsonObject openRequisitions(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject requisition : kindOf(call.tenant, REQUISITION)) {
            if (sent(requisition) && !accepted(requisition) && inDays(call, requisition) && inRegion(call, requisition)) {
                found.add(shownRequisition(call.tenant, requisition));
            }
        }
        return ok(found);
    }

    /**
     * allotrequest/collect: the lines of the sent requisitions by requesting warehouse, creation
     * days, region, state (status 0 none taken on, 1 purchased, 2 allotted), the goods' category,
     * supplier and name; as the JSON text of [{goods_id: the goods with its totals and its stock
     * in all warehouses}, {warehouse: {goods_id: the warehouse's demand}, with its id and name}].
     */
    private static JsonObject collect(Backend.Call call) {
        JsonObject goodsTotals = new JsonObject(), warehouses = new JsonObject();
        String status = call.param("status");
        for (JsonObject requisition : kindOf(call.tenant, REQUISITION)) {
            if (!sent(requisition) || !matches(call, "warehouse_id", requisition) || !inDays(call, requisition) || !inRegion(call, requisition)
                    || !(status.isEmpty() || status.equals("-1") || (status.equals("0") ? !accepted(requisition)
                    : (Integer.parseInt(text(requisition, "status")) & Integer.parseInt(status)) != 0))) {
                continue;
            }
            String warehouse = text(requisition, "warehouse_id");
            for (JsonElement element : requisition.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = find(call.tenant, "goods", "goods_id", text(line, "goods_id"));
                if (!matches(call, "cate_shop_id", goods) || !matches(call, "customer_id", goods) || !text(goods, "goods_name").contains(call.param("keywords"))) {
                    continue;
                }
                String id = text(goods, "goods_id");
                if (!goodsTotals.has(id)) {
                    JsonObject total = Stock.goodsLine(call.tenant, goods, warehouse);
                    total.addProperty("goods_qty", money(stock(call.tenant, id)));
                    total.addProperty("box_cost_price", text(total, "box_unit_price"));
                    total.addProperty("sku_cost_price", text(total, "sku_unit_price"));
                    goodsTotals.add(id, total);
                }
                if (!warehouses.has("wh_" + warehouse)) {
                    JsonObject demand = new JsonObject();
                    demand.addProperty("warehouse_id", warehouse);
                    demand.addProperty("warehouse_name", text(find(call.tenant, "warehouses", "warehouse_id", warehouse), "warehouse_name"));
                    warehouses.add("wh_" + warehouse, demand);
                }
                JsonObject demand = warehouses.getAsJsonObject("wh_" + warehouse);
                if (!demand.has(id)) {
                    demand.add(id, Stock.goodsLine(call.tenant, goods, warehouse));
                }
                for (JsonObject sum : new JsonObject[]{goodsTotals.getAsJsonObject(id), demand.getAsJsonObject(id)}) {
                    add(sum, "box_unit_num", line);
                    add(sum, "sku_unit_num", line);
                    sum.addProperty("count_price", money(decimal(sum, "count_price").add(amount(line))));
                }
            }
        }
        JsonArray data = new JsonArray();
        if (goodsTotals.size() > 0) {
            data.add(goodsTotals);
            data.add(warehouses);
        }
        JsonObject answer = ok(null);
        answer.addProperty("data", data.toString());
        return answer;
    }

    /** Adds the line's quantity to the running sum's. */
    private static void add(JsonObject sum, String key, JsonObject line) {
        sum.addProperty(key, money(decimal(sum, key).add(decimal(line, key))));
    }

    /** How much of the goods all warehouses hold. */
    private static BigDecimal stock(JsonObject tenant, String goods) {
        BigDecimal held = ZERO;
        for (JsonElement warehouse : rows(tenant, "warehouses")) {
            held = held.add(Stock.held(tenant, text(warehouse.getAsJsonObject(), "warehouse_id"), goods));
        }
        return held;
    }

    // ---- purchase orders ----

    private static JsonObject purchase(JsonObject tenant, String id) {
        JsonObject purchase = document(tenant, ORDER, id);
        if (purchase == null) {
            throw new Backend.Refused("采购单不存在");
        }
        return purchase;
    }

    private static JsonObject purchaseDraft(JsonObject tenant, String id) {
        JsonObject purchase = purchase(tenant, id);
        if (text(purchase, "is_vaild").equals("1")) {
            throw new Backend.Refused("该采购单已审核");
        }
        return purchase;
    }

    /** The requisitions a purchase order was made from. */
    private static List<JsonObject> requisitionsOf(JsonObject tenant, JsonObject purchase) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject requisition : kindOf(tenant, REQUISITION)) {
            if (text(requisition, "pur_id").equals(text(purchase, "id"))) {
                found.add(requisition);
            }
        }
        return found;
    }

    /** purchase/add and edit: a draft into the form's warehouse with its description and lines. */
    private static JsonObject savePurchase(Backend.Call call, JsonObject purchase) {
        JsonObject header = new JsonObject();
        header.addProperty("warehouse_id", call.param("warehouse_id"));
        header.addProperty("description", call.param("pur_description"));
        if (purchase == null) {
            purchase = Stock.create(call.tenant, call.user, ORDER, header, detail(call));
            purchase.addProperty("pur_type", "4");
            purchase.addProperty("allot_id", "0");
            purchase.addProperty("income_id", "0");
        } else {
            Stock.fill(call.tenant, ORDER, purchase, header, detail(call));
        }
        return Orders.message("保存成功");
    }

    private static JsonObject deletePurchase(Backend.Call call) {
        JsonObject purchase = purchaseDraft(call.tenant, call.param("pur_id"));
        for (JsonObject requisition : requisitionsOf(call.tenant, purchase)) {
            requisition.addProperty("status", String.valueOf(Integer.parseInt(text(requisition, "status")) & ~1));
            requisition.addProperty("pur_id", "0");
        }
        rows(call.tenant, "documents").remove(purchase);
        return Orders.message("删除成功");
    }

    /** A purchase order as the screens read it; with processed 0 or 1 only the lines not yet distributed or the others. */
    private static JsonObject shownPurchase(JsonObject tenant, JsonObject purchase, String processed) {
        JsonObject shown = new JsonObject();
        shown.add("pur_id", purchase.get("id"));
        for (String key : new String[]{"warehouse_id", "pur_type", "allot_id", "is_vaild", "create_time", "permit_time", "nick_name"}) {
            shown.add(key, purchase.get(key));
        }
        shown.add("pur_description", purchase.get("description"));
        shown.add("create_nick_name", purchase.get("nick_name"));
        shown.addProperty("warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(purchase, "warehouse_id")), "warehouse_name"));
        shown.addProperty("total_price", money(total(purchase)));
        JsonArray lines = new JsonArray();
        for (JsonElement element : shownLines(tenant, purchase, text(purchase, "warehouse_id"))) {
            JsonObject line = element.getAsJsonObject();
            String done = text(line, "processed").equals("1") ? "1" : "0";
            if (processed.isEmpty() || processed.equals(done)) {
                line.addProperty("is_confirm", done);
                JsonObject supplier = find(tenant, "customers", "customer_id", text(line, "customer_id"));
                if (supplier != null) {
                    line.add("goods_customer_name", supplier.get("customer_name"));
                }
                JsonObject payer = find(tenant, "users", "user_id", text(line, "pay_uid"));
                if (payer != null) {
                    line.add("pay_uname", payer.get("nick_name"));
                }
                lines.add(line);
            }
        }
        shown.add("goods_list", lines);
        return shown;
    }

    /** purchase/list: by warehouse, creation days, id search and approval (is_1, is_0). */
    private static JsonObject purchases(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        int drafts = 0;
        for (JsonObject purchase : kindOf(call.tenant, ORDER)) {
            String approved = call.param("is_vaild");
            if (matches(call, "warehouse_id", purchase) && inDays(call, purchase)
                    && (call.param("keywords").isEmpty() || text(purchase, "id").contains(call.param("keywords")))
                    && (!approved.startsWith("is_") || approved.equals("is_" + text(purchase, "is_vaild")))) {
                JsonObject shown = shownPurchase(call.tenant, purchase, "");
                shown.remove("goods_list");
                found.add(shown);
                drafts += text(purchase, "is_vaild").equals("1") ? 0 : 1;
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> Integer.valueOf(text(row, "pur_id"))).reversed());
        JsonObject answer = ok(Orders.page(found, call));
        answer.addProperty("count", String.valueOf(drafts));
        return answer;
    }

    /** The open requisitions the pre_id parameter names (a JSON list of ids). */
    private static List<JsonObject> chosen(Backend.Call call) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(call.param("pre_id")).getAsJsonArray()) {
            chosen.add(open(call.tenant, id.getAsString()));
        }
        return chosen;
    }

    /** allotrequest/addPurchase2: the chosen requisitions' lines summed per goods, at the goods' costs, into the warehouse. */
    private static List<JsonObject> purchaseLines(Backend.Call call) {
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonObject requisition : chosen(call)) {
            for (JsonElement element : requisition.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject sum = lines.computeIfAbsent(text(line, "goods_id"),
                        id -> Stock.goodsLine(call.tenant, find(call.tenant, "goods", "goods_id", id), call.param("warehouse_id")));
                add(sum, "box_unit_num", line);
                add(sum, "sku_unit_num", line);
            }
        }
        for (JsonObject line : lines.values()) {
            line.addProperty("box_cost_price", text(line, "box_unit_price"));
            line.addProperty("sku_cost_price", text(line, "sku_unit_price"));
            line.addProperty("count_price", money(amount(line)));
        }
        return new ArrayList<>(lines.values());
    }

    /** allotrequest/doAddpurchase2: a purchase order of the lines sent, made from the chosen requisitions. */
    private static JsonObject purchaseFromRequisitions(Backend.Call call) {
        List<JsonObject> requisitions = chosen(call);
        savePurchase(call, null);
        List<JsonObject> purchases = kindOf(call.tenant, ORDER);
        JsonObject purchase = purchases.get(purchases.size() - 1);
        purchase.addProperty("pur_type", "5");
        for (JsonObject requisition : requisitions) {
            requisition.addProperty("status", String.valueOf(Integer.parseInt(text(requisition, "status")) | 1));
            requisition.add("pur_id", purchase.get("id"));
        }
        return Orders.message("采购单已生成");
    }

    /** purchase/vaildGoods: one line of a draft with its supplier, payer, paid amount and quantities, distributed. */
    private static JsonObject distributeLine(Backend.Call call) {
        JsonObject line = line(purchaseDraft(call.tenant, call.param("pur_id")), call.param("goods_id"));
        if (line == null) {
            throw new Backend.Refused("单据中没有该商品");
        }
        if (find(call.tenant, "customers", "customer_id", call.param("customer_id")) == null) {
            throw new Backend.Refused("请选择供应商");
        }
        if (find(call.tenant, "users", "user_id", call.param("pay_uid")) == null) {
            throw new Backend.Refused("请选择付款人");
        }
        for (String key : QUANTITIES) {
            line.addProperty(key, money(number(call, key)));
        }
        line.addProperty("customer_id", call.param("customer_id"));
        line.addProperty("pay_uid", call.param("pay_uid"));
        line.addProperty("pay_price", money(number(call, "pay_price")));
        line.addProperty("pay_type", call.param("pay_type"));
        line.addProperty("processed", "1");
        return Orders.message("配货成功");
    }

    /** purchase/getUserList: the staff who may pay for a purchase. */
    private static JsonObject payers(Backend.Call call) {
        List<JsonObject> payers = new ArrayList<>();
        for (JsonElement element : rows(call.tenant, "users")) {
            JsonObject user = element.getAsJsonObject(), payer = new JsonObject();
            for (String key : new String[]{"user_id", "nick_name", "employee_id", "employee_name", "is_manager"}) {
                payer.add(key, user.get(key));
            }
            payer.addProperty("shop_name_str", text(find(call.tenant, "shops", "shop_id", text(user, "shop_id")), "shop_name"));
            payers.add(payer);
        }
        return ok(payers);
    }

    /**
     * The distribution plan of the requisitions: per goods, its lines in each requesting warehouse
     * (wh_list, with the requisition's id and quantities) at the purchase order's prices, or at
     * the goods' costs without one.
     */
    private static List<JsonObject> plan(JsonObject tenant, List<JsonObject> requisitions, JsonObject purchase) {
        Map<String, JsonObject> plan = new LinkedHashMap<>();
        for (JsonObject requisition : requisitions) {
            for (JsonElement element : requisition.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = find(tenant, "goods", "goods_id", text(line, "goods_id"));
                JsonObject row = Stock.goodsLine(tenant, goods, text(requisition, "warehouse_id"));
                JsonObject bought = line(purchase, text(line, "goods_id"));
                for (String unit : new String[]{"box", "sku"}) {
                    if (bought != null) {
                        row.add(unit + "_unit_price", bought.get(unit + "_unit_price"));
                    }
                    row.add(unit + "_unit_num", line.get(unit + "_unit_num"));
                }
                row.add("pre_id", requisition.get("id"));
                JsonObject planned = plan.computeIfAbsent(text(goods, "goods_id"), id -> {
                    JsonObject first = row.deepCopy();
                    first.addProperty("box_cost_price", text(row, "box_unit_price"));
                    first.addProperty("sku_cost_price", text(row, "sku_unit_price"));
                    first.addProperty("count_price", "0.00");
                    first.add("wh_list", new JsonArray());
                    return first;
                });
                planned.addProperty("count_price", money(decimal(planned, "count_price").add(amount(row))));
                planned.getAsJsonArray("wh_list").add(row);
            }
        }
        return new ArrayList<>(plan.values());
    }

    // ---- taking goods in and distributing them ----

    /**
     * purchase/vaild: the lines as sent (supplier, payer, amount, quantities) and the order taken
     * into its warehouse by an approved purchase income (采购入库).
     */
    private static JsonObject takeIn(Backend.Call call) {
        JsonObject purchase = purchaseDraft(call.tenant, call.param("pur_id"));
        for (JsonElement element : detail(call)) {
            JsonObject sent = element.getAsJsonObject(), line = line(purchase, text(sent, "goods_id"));
            if (line != null) {
                for (String key : QUANTITIES) {
                    line.addProperty(key, money(decimal(sent, key)));
                }
                for (String key : new String[]{"customer_id", "pay_uid", "pay_type"}) {
                    line.addProperty(key, text(sent, key));
                }
                line.addProperty("pay_price", money(decimal(sent, "pay_price")));
            }
        }
        JsonObject income = Stock.create(call.tenant, call.user, Stock.INCOME,
                header(text(purchase, "warehouse_id"), "1", text(purchase, "id")), purchase.getAsJsonArray("lines"));
        approve(call, Stock.INCOME, income, "0");
        purchase.addProperty("is_vaild", "1");
        purchase.add("permit_time", income.get("permit_time"));
        purchase.add("income_id", income.get("id"));
        return Orders.message("审核成功");
    }

    /**
     * purchase/vaildPlan: the plan's rows (a requisition's goods for its warehouse, as much as is
     * allotted) from the warehouse asked. One approved outbound (调拨出库) of all rows takes the
     * goods out of it; each requisition gets a transfer to its warehouse, approved as the record of
     * the move, and an income draft (调拨入库) there that the store's receipt approves. A purchase
     * order keeps its plan's transfer, so that it is allotted once.
     */
    private static JsonObject approvePlan(Backend.Call call) {
        JsonObject purchase = blank(call.param("pur_id")) ? null : purchase(call.tenant, call.param("pur_id"));
        String from = call.param("warehouse_id");
        Map<String, JsonArray> planned = new LinkedHashMap<>();
        JsonArray all = new JsonArray();
        for (JsonElement element : detail(call)) {
            JsonObject row = element.getAsJsonObject();
            if (decimal(row, "box_unit_num").signum() > 0 || decimal(row, "sku_unit_num").signum() > 0) {
                planned.computeIfAbsent(text(row, "pre_id"), id -> new JsonArray()).add(row);
                all.add(row);
            }
        }
        List<JsonObject> requisitions = new ArrayList<>();
        for (String id : planned.keySet()) {
            JsonObject requisition = unallotted(call.tenant, id);
            if (text(requisition, "warehouse_id").equals(from)) {
                throw new Backend.Refused("调出仓库和调入仓库不能相同");
            }
            requisitions.add(requisition);
        }
        String origin = purchase == null ? String.join(",", planned.keySet()) : text(purchase, "id");
        JsonObject outbound = Stock.create(call.tenant, call.user, Stock.OUTPUT, header(from, "4", origin), all);
        try {
            approve(call, Stock.OUTPUT, outbound, "0");
        } catch (Backend.Refused refused) {
            rows(call.tenant, "documents").remove(outbound);
            throw refused;
        }
        for (JsonObject requisition : requisitions) {
            JsonObject header = header(from, "2", purchase == null ? "" : text(purchase, "id"));
            header.add("to_warehouse_id", requisition.get("warehouse_id"));
            header.add("orgin_bill_id2", requisition.get("id"));
            JsonObject transfer = Stock.create(call.tenant, call.user, Stock.TRANSFER, header, planned.get(text(requisition, "id")));
            JsonObject income = Stock.create(call.tenant, call.user, Stock.INCOME,
                    header(text(requisition, "warehouse_id"), "4", text(transfer, "id")), planned.get(text(requisition, "id")));
            transfer.addProperty("is_vaild", "1");
            transfer.add("permit_time", outbound.get("permit_time"));
            transfer.add("income_id", income.get("id"));
            requisition.add("allot_id", transfer.get("id"));
            requisition.add("output_id", outbound.get("id"));
            requisition.add("income_id", income.get("id"));
            requisition.addProperty("status", String.valueOf(Integer.parseInt(text(requisition, "status")) | 2));
            if (purchase != null) {
                purchase.add("allot_id", transfer.get("id"));
            }
        }
        return Orders.message("调拨成功");
    }

    /**
     * The store's receipt of a plan's transfer: its income draft gets the quantities received
     * (the detail's lines, their quantities under the keys given) and is approved.
     */
    private static JsonObject receive(Backend.Call call, JsonObject income, String box, String sku) {
        if (income == null || approved(income).equals("1")) {
            throw new Backend.Refused("该单据已收货");
        }
        for (JsonElement element : detail(call)) {
            JsonObject sent = element.getAsJsonObject(), line = line(income, text(sent, "goods_id"));
            if (line != null) {
                line.addProperty("box_unit_num", money(decimal(sent, box)));
                line.addProperty("sku_unit_num", money(decimal(sent, sku)));
            }
        }
        approve(call, Stock.INCOME, income, call.param("is_sync"));
        return Orders.message("收货成功");
    }

    /** The plans' transfers as the store's transfer records show them: sent (is_vaild, is_confirm) once approved, received (is_allot_confirm) once their income is. */
    private static JsonObject shownTransfer(JsonObject tenant, JsonObject transfer) {
        JsonObject shown = new JsonObject();
        shown.add("allot_id", transfer.get("id"));
        shown.add("allot_type", transfer.get("type"));
        shown.add("from_warehouse_id", transfer.get("warehouse_id"));
        shown.add("to_warehouse_id", transfer.get("to_warehouse_id"));
        shown.addProperty("from_warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(transfer, "warehouse_id")), "warehouse_name"));
        shown.addProperty("to_warehouse_name", text(find(tenant, "warehouses", "warehouse_id", text(transfer, "to_warehouse_id")), "warehouse_name"));
        shown.addProperty("is_vaild", Integer.parseInt(approved(transfer)));
        shown.addProperty("is_confirm", Integer.parseInt(approved(transfer)));
        shown.addProperty("is_allot_confirm", Integer.parseInt(approved(document(tenant, Stock.INCOME, text(transfer, "income_id")))));
        shown.addProperty("total_price", money(total(transfer)));
        for (String key : new String[]{"create_time", "permit_time"}) {
            shown.add(key, transfer.get(key));
        }
        shown.add("create_nick_name", transfer.get("nick_name"));
        return shown;
    }

    /** allot/list: the plans' transfers with a goods whose name has the keywords. */
    private static JsonObject transfers(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject transfer : kindOf(call.tenant, Stock.TRANSFER)) {
            boolean named = false;
            for (JsonElement line : transfer.getAsJsonArray("lines")) {
                named |= text(find(call.tenant, "goods", "goods_id", text(line.getAsJsonObject(), "goods_id")), "goods_name").contains(call.param("keywords"));
            }
            if (transfer.has("income_id") && named) {
                found.add(shownTransfer(call.tenant, transfer));
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> Integer.valueOf(text(row, "allot_id"))).reversed());
        return ok(Orders.page(found, call));
    }

    /** allot/info: a plan's transfer as one row per line, each with the header; box_num and sku_num are what the store received. */
    private static JsonObject transferLines(Backend.Call call) {
        JsonObject transfer = transfer(call);
        JsonObject income = document(call.tenant, Stock.INCOME, text(transfer, "income_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : shownLines(call.tenant, transfer, text(transfer, "to_warehouse_id"))) {
            JsonObject row = element.getAsJsonObject(), received = line(income, text(row, "goods_id"));
            for (Map.Entry<String, JsonElement> field : shownTransfer(call.tenant, transfer).entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            row.add("box_num", received.get("box_unit_num"));
            row.add("sku_num", received.get("sku_unit_num"));
            row.add("box_cost_price", row.get("box_unit_price"));
            row.add("sku_cost_price", row.get("sku_unit_price"));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject transfer(Backend.Call call) {
        JsonObject transfer = document(call.tenant, Stock.TRANSFER, call.param("allot_id"));
        if (transfer == null || !transfer.has("income_id")) {
            throw new Backend.Refused("调拨单不存在");
        }
        return transfer;
    }

    /** A stock document's header: its warehouse, type and the document it was made for. */
    private static JsonObject header(String warehouse, String type, String origin) {
        JsonObject header = new JsonObject();
        header.addProperty("warehouse_id", warehouse);
        header.addProperty("type", type);
        header.addProperty("orgin_bill_id", origin);
        return header;
    }

    /** Approves the stock document as its vaild does, at the permit time (now without one) and with the cost sync asked. */
    private static void approve(Backend.Call call, Stock.Kind kind, JsonObject document, String sync) {
        Backend.Call approval = new Backend.Call();
        approval.tenant = call.tenant;
        approval.user = call.user;
        approval.params.put(kind.idKey, text(document, "id"));
        approval.params.put("is_sync", sync);
        approval.params.put("permit_time", call.param("permit_time"));
        Stock.approve(approval, kind);
    }

    // ---- documents ----

    /** The document of the kind and id, or null. */
    private static JsonObject document(JsonObject tenant, Stock.Kind kind, String id) {
        for (JsonObject document : kindOf(tenant, kind)) {
            if (text(document, "id").equals(id)) {
                return document;
            }
        }
        return null;
    }

    private static String approved(JsonObject document) {
        return document != null && text(document, "is_vaild").equals("1") ? "1" : "0";
    }

    /** The document's line of the goods, or null. */
    private static JsonObject line(JsonObject document, String goods) {
        for (JsonElement line : document == null ? new JsonArray() : document.getAsJsonArray("lines")) {
            if (text(line.getAsJsonObject(), "goods_id").equals(goods)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    private static BigDecimal total(JsonObject document) {
        BigDecimal total = ZERO;
        for (JsonElement line : document.getAsJsonArray("lines")) {
            total = total.add(amount(line.getAsJsonObject()));
        }
        return total;
    }

    /** The document's lines with the goods' names, units and the warehouse's stock. */
    private static JsonArray shownLines(JsonObject tenant, JsonObject document, String warehouse) {
        JsonArray shown = new JsonArray();
        for (JsonElement element : document.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject full = Stock.goodsLine(tenant, find(tenant, "goods", "goods_id", text(line, "goods_id")), warehouse);
            for (Map.Entry<String, JsonElement> entry : line.entrySet()) {
                full.add(entry.getKey(), entry.getValue());
            }
            full.addProperty("count_price", money(amount(line)));
            shown.add(full);
        }
        return shown;
    }

    /** The lines of the detail parameter, a JSON list. */
    private static JsonArray detail(Backend.Call call) {
        return blank(call.param("detail")) ? new JsonArray() : JsonParser.parseString(call.param("detail")).getAsJsonArray();
    }

    private static BigDecimal number(Backend.Call call, String key) {
        return blank(call.param(key)) ? ZERO : new BigDecimal(call.param(key));
    }

    /** Whether the document was made in start_date..end_date, when both are asked. */
    private static boolean inDays(Backend.Call call, JsonObject document) {
        if (blank(call.param("start_date")) || blank(call.param("end_date"))) {
            return true;
        }
        return !Orders.day(text(document, "create_time")).isBefore(Orders.day(call.param("start_date")))
                && !Orders.day(text(document, "create_time")).isAfter(Orders.day(call.param("end_date")));
    }

    /** Whether the document's warehouse is in the province, city and area asked ("0": any). */
    private static boolean inRegion(Backend.Call call, JsonObject document) {
        JsonObject warehouse = find(call.tenant, "warehouses", "warehouse_id", text(document, "warehouse_id"));
        for (String level : new String[]{"province", "city", "area"}) {
            if (!blank(call.param(level)) && !call.param(level).equals(text(warehouse, level + "_id"))) {
                return false;
            }
        }
        return true;
    }
}
