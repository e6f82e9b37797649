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
import java.util.Comparator;
import java.util.List;

import static backend.Backend.ok;
import static backend.Goods.money;
import static backend.Goods.text;
import static backend.Orders.blank;
import static backend.Stock.array;
import static backend.Stock.nextId;

/**
 * The online store of the backend replacement: its categories and its attribute templates.
 * <p>
 * The online categories (wx_categories) are a tree of two levels kept as rows that name their
 * parent (parent_id "0" for a top category); lists give the top categories with their children
 * (child), each level by sort and then by id. A category that still has sub-categories is not
 * deleted. The attribute templates (wx_attrs) are rows of a name (mould_name) and its attributes
 * (attr_content: attr_name and attr_value), sent and stored as the app writes them.
 * <p>
 * An online product (wx_goods) is an offline goods item put on sale online, and has its goods_id:
 * a row keeps the goodsinfo that productwechat/edit sends (name alias, category, pictures, shelf
 * state is_visible 1 or 0, tag bits extend_type, sort), its pictures (goods_imges), its tag text
 * and its own sales units (goods_unit_custom), each naming the offline unit it counts in
 * (basic_unit_id); edit adds the product of a goods item that has none and replaces the one it
 * has. Lists give the products by sort and then by id, 20 a page, each with the offline goods'
 * name, its category's name, its sales units as goods_unit and the lowest and highest of their
 * prices (vip_price, the price the list shows). The shelf tabs (is_visible 1 on, 2 off, 0 all),
 * the category (that one or, for a top category, one of its sub-categories) and the keywords
 * (part of the alias or of the goods' name) filter them, and getGoodsNum counts the same rows.
 * The offline goods offered for linking are those without a product. Stock is the head
 * warehouse's (the warehouse of no shop): a sales unit of real stock (stock_type other than 2)
 * holds that many base units ÷ (its number × the number of base units in the offline unit it
 * counts in).
 */
class Mall {

    static void register(Backend backend) {
        backend.route("Categorywechat/list", call -> ok(tree(call.tenant)));
        backend.route("productwechat/catelist", call -> ok(tree(call.tenant)));
        backend.route("Categorywechat/add", call -> saveCategory(call, new JsonObject()));
        backend.route("Categorywechat/edit", call -> saveCategory(call, category(call.tenant, call.param("cate_shop_id"))));
        backend.route("categorywechat/del", Mall::deleteCategory);
        backend.route("productattr/list", call -> ok(array(call.tenant, "wx_attrs")));
        backend.route("productattr/attrinfo", call -> ok(attr(call.tenant, call.param("attr_id"))));
        backend.route("productattr/add", call -> ok(Integer.parseInt(saveAttr(call, new JsonObject()).get("attr_id").getAsString())));
        backend.route("productattr/edit", call -> ok(saveAttr(call, attr(call.tenant, call.param("attr_id")))));
        backend.route("productattr/del", Mall::deleteAttr);
        backend.route("productwechat/list", call -> ok(page(products(call, call.param("is_visible")), call.param("p"))));
        backend.route("productwechat/getGoodsNum", Mall::countGoods);
        backend.route("productwechat/goodsinfo", Mall::goodsInfo);
        backend.route("productwechat/goodsunit", call -> ok(offline(call.tenant, offlineGoods(call.tenant, call.param("goods_id")))));
        backend.route("productwechat/getgoodslist", Mall::offerGoods);
        backend.route("productwechat/edit", Mall::saveGoods);
        backend.route("productwechat/del", Mall::deleteGoods);
        backend.route("productwechat/ajaxDelAll", Mall::deleteGoods);
        backend.route("productwechat/ajaxVisible", call -> changeGoods(call, "is_visible", false));
        backend.route("productwechat/changecate", call -> changeGoods(call, "cate_shop_id", false));
        backend.route("productwechat/changesort", call -> changeGoods(call, "sort", false));
        backend.route("productwechat/saveextend", call -> changeGoods(call, "extend_type", false));
        backend.route("productwechat/ajaxExtend", call -> changeGoods(call, "extend_type", true));
        backend.route("productwechat/delivertemplate", call -> ok(array(call.tenant, "wx_freights")));
    }

    private static JsonObject find(JsonArray rows, String key, String id) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new Backend.Refused("记录不存在");
    }

    private static JsonObject category(JsonObject tenant, String id) {
        return find(array(tenant, "wx_categories"), "cate_shop_id", id);
    }

    /** The categories under the parent, each with its own children, in their order. */
    private static JsonArray children(JsonObject tenant, String parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array(tenant, "wx_categories")) {
            if (element.getAsJsonObject().get("parent_id").getAsString().equals(parent)) {
                found.add(element.getAsJsonObject().deepCopy());
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> row.get("sort").getAsInt())
                .thenComparing(row -> row.get("cate_shop_id").getAsInt()));
        JsonArray tree = new JsonArray();
        for (JsonObject row : found) {
            row.add("child", children(tenant, row.get("cate_shop_id").getAsString()));
            tree.add(row);
        }
        return tree;
    }

    private static JsonArray tree(JsonObject tenant) {
        return children(tenant, "0");
    }

    /**
     * Adds or edits a category from the form's fields: a top category when category-pid is none
     * or "0", else a sub-category one level below its parent.
     */
    private static JsonObject saveCategory(Backend.Call call, JsonObject category) {
        String name = call.param("category_title").trim();
        if (name.isEmpty()) {
            throw new Backend.Refused("名称不能为空");
        }
        String parent = Orders.blank(call.param("category-pid")) ? "0" : call.param("category-pid");
        int level = parent.equals("0") ? 1 : category(call.tenant, parent).get("level").getAsInt() + 1;
        boolean hasChildren = category.has("cate_shop_id") && children(call.tenant, category.get("cate_shop_id").getAsString()).size() > 0;
        if (level > 2 || level == 2 && hasChildren || parent.equals(call.param("cate_shop_id"))) {
            throw new Backend.Refused("分类只有两级");
        }
        JsonArray categories = array(call.tenant, "wx_categories");
        if (!category.has("cate_shop_id")) {
            category.addProperty("cate_shop_id", nextId(categories, "cate_shop_id"));
            categories.add(category);
        }
        category.addProperty("cate_name", name);
        category.addProperty("parent_id", parent);
        category.addProperty("level", level);
        category.addProperty("sort", call.param("category-sort").matches("\\d+") ? call.param("category-sort") : "99");
        category.addProperty("image_url", call.param("image-url"));
        category.addProperty("is_visible", call.param("is-visible").equals("1") ? 1 : 0);
        return ok(category.get("cate_shop_id").getAsString());
    }

    private static JsonObject deleteCategory(Backend.Call call) {
        JsonObject category = category(call.tenant, call.param("cate_shop_id"));
        if (children(call.tenant, call.param("cate_shop_id")).size() > 0) {
            throw new Backend.Refused("该分类下还有子分类，不能删除");
        }
        array(call.tenant, "wx_categories").remove(category);
        return ok(null);
    }

    private static JsonObject attr(JsonObject tenant, String id) {
        return find(array(tenant, "wx_attrs"), "attr_id", id);
    }

    /** Adds or edits a template from the JSON the app sends in data. */
    private static JsonObject saveAttr(Backend.Call call, JsonObject attr) {
        JsonObject data = JsonParser.parseString(call.param("data")).getAsJsonObject();
        if (!data.has("mould_name") || data.get("mould_name").getAsString().trim().isEmpty()) {
            throw new Backend.Refused("模板名称不能为空");
        }
        JsonArray attrs = array(call.tenant, "wx_attrs");
        if (!attr.has("attr_id")) {
            attr.addProperty("attr_id", nextId(attrs, "attr_id"));
            attrs.add(attr);
        }
        attr.add("mould_name", data.get("mould_name"));
        attr.add("attr_content", data.has("attr_content") ? data.get("attr_content") : new JsonArray());
        return attr;
    }

    private static JsonObject deleteAttr(Backend.Call call) {
        array(call.tenant, "wx_attrs").remove(attr(call.tenant, call.param("attr_id")));
        return ok(new JsonObject());
    }

    // ---- online products ----

    /** The products in the shelf state (1 on, 2 off, else all), of the category (or its sub-categories) and with the keywords asked for. */
    private static List<JsonObject> products(Backend.Call call, String visible) {
        List<JsonObject> found = new ArrayList<>();
        String category = call.param("cate_shop_id");
        for (JsonElement element : array(call.tenant, "wx_goods")) {
            JsonObject row = product(call.tenant, element.getAsJsonObject());
            boolean on = text(row, "is_visible").equals("1");
            if ((visible.equals("1") ? on : !visible.equals("2") || !on)
                    && (blank(category) || category.equals(text(row, "cate_shop_id"))
                        || category.equals(text(Goods.find(call.tenant, "wx_categories", "cate_shop_id", text(row, "cate_shop_id")), "parent_id")))
                    && (text(row, "goods_name_alias") + " " + text(row, "goods_name")).contains(call.param("keywords"))) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> new BigDecimal(number(row, "sort")))
                .thenComparing(row -> Integer.parseInt(text(row, "goods_id"))));
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> rows, String page) {
        int at = (blank(page) ? 0 : Integer.parseInt(page) - 1) * Orders.PAGE_SIZE;
        return rows.subList(Math.min(rows.size(), at), Math.min(rows.size(), at + Orders.PAGE_SIZE));
    }

    private static JsonObject countGoods(Backend.Call call) {
        JsonObject counts = new JsonObject();
        counts.addProperty("goods_num", products(call, "0").size());
        counts.addProperty("goods_visible_num", products(call, "1").size());
        counts.addProperty("goods_novisible_num", products(call, "2").size());
        return ok(counts);
    }

    /** The stored product as the lists show it. */
    private static JsonObject product(JsonObject tenant, JsonObject row) {
        JsonObject shown = row.deepCopy(), goods = offlineGoods(tenant, text(row, "goods_id"));
        shown.remove("goods_unit_custom");
        shown.remove("goods_imges");
        shown.addProperty("goods_name", text(goods, "goods_name"));
        shown.addProperty("cate_shop_name", text(Goods.find(tenant, "wx_categories", "cate_shop_id", text(row, "cate_shop_id")), "cate_name"));
        BigDecimal qty = stock(tenant, goods), min = null, max = null;
        JsonArray units = new JsonArray();
        for (JsonElement element : row.getAsJsonArray("goods_unit_custom")) {
            JsonObject unit = element.getAsJsonObject().deepCopy();
            if (!text(unit, "stock_type").equals("2")) {
                JsonObject base = null;
                for (JsonElement offline : goods.getAsJsonArray("goods_unit")) {
                    if (text(offline.getAsJsonObject(), "sale_unit_id").equals(text(unit, "basic_unit_id"))) {
                        base = offline.getAsJsonObject();
                    }
                }
                BigDecimal each = new BigDecimal(number(unit, "sale_unit_number")).multiply(new BigDecimal(number(base, "sale_unit_number")));
                unit.addProperty("goods_stock", money(each.signum() == 0 ? BigDecimal.ZERO : qty.divide(each, 2, RoundingMode.HALF_UP)));
            }
            BigDecimal price = new BigDecimal(number(unit, "vip_price"));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            units.add(unit);
        }
        shown.add("goods_unit", units);
        shown.addProperty("min_sale_price", money(min == null ? BigDecimal.ZERO : min));
        shown.addProperty("max_sale_price", money(max == null ? BigDecimal.ZERO : max));
        JsonObject label = new JsonObject();
        String[] tags = text(row, "tagStr").split(","), keys = {"one", "two", "three", "four"};
        for (int i = 0; i < keys.length && i < tags.length; i++) {
            label.addProperty(keys[i], tags[i]);
        }
        shown.add("goods_label", label);
        return shown;
    }

    private static String number(JsonObject row, String key) {
        return text(row, key).matches("\\d+(\\.\\d+)?") ? text(row, key) : "0";
    }

    private static JsonObject storedProduct(JsonObject tenant, String id) {
        return find(array(tenant, "wx_goods"), "goods_id", id);
    }

    private static JsonObject offlineGoods(JsonObject tenant, String id) {
        JsonObject goods = Goods.find(tenant, "goods", "goods_id", id);
        if (goods == null) {
            throw new Backend.Refused("商品不存在");
        }
        return goods;
    }

    /** The base units of the goods in the head warehouse. */
    private static BigDecimal stock(JsonObject tenant, JsonObject goods) {
        return Stock.held(tenant, text(headWarehouse(tenant), "warehouse_id"), text(goods, "goods_id"));
    }

    private static JsonObject headWarehouse(JsonObject tenant) {
        for (JsonElement warehouse : array(tenant, "warehouses")) {
            if (!warehouse.getAsJsonObject().has("shop_id")) {
                return warehouse.getAsJsonObject();
            }
        }
        return null;
    }

    /** The offline goods' units (goods_unit) and stock (goods_qty), which a product sells from. */
    private static JsonObject offline(JsonObject tenant, JsonObject goods) {
        JsonArray units = new JsonArray();
        for (JsonElement element : goods.getAsJsonArray("goods_unit")) {
            JsonObject stored = element.getAsJsonObject(), unit = new JsonObject();
            unit.add("basic_unit_id", stored.get("sale_unit_id"));
            unit.add("basic_unit_name", stored.get("sale_unit_name"));
            unit.add("sale_unit_name", stored.get("sale_unit_name"));
            unit.add("sku_unit_number", stored.get("sale_unit_number"));
            for (String price : new String[]{"cost_price", "sale_price", "vip_price"}) {
                unit.add(price, stored.get(price));
            }
            units.add(unit);
        }
        JsonObject qty = new JsonObject(), base = Stock.unit(goods, false);
        qty.addProperty("box_unit_name", text(Stock.unit(goods, true), "sale_unit_name"));
        for (String key : new String[]{"goods_id", "goods_name", "goods_no", "cate_shop_id"}) {
            qty.add(key, goods.get(key));
        }
        qty.addProperty("goods_qty", stock(tenant, goods).toPlainString());
        qty.addProperty("usable_qty", stock(tenant, goods));
        qty.add("basic_unit_id", base.get("sale_unit_id"));
        qty.add("sku_unit_name", base.get("sale_unit_name"));
        qty.addProperty("sku_unit_number", "1");
        qty.add("cost_price", base.get("cost_price"));
        qty.add("sale_price", base.get("sale_price"));
        qty.add("warehouse_id", headWarehouse(tenant).get("warehouse_id"));
        JsonObject data = new JsonObject();
        data.add("goods_unit", units);
        data.add("goods_unit_custom", new JsonArray());
        data.add("goods_qty", qty);
        return data;
    }

    private static JsonObject goodsInfo(Backend.Call call) {
        JsonObject row = storedProduct(call.tenant, call.param("goods_id"));
        JsonObject data = offline(call.tenant, offlineGoods(call.tenant, call.param("goods_id")));
        data.add("goodsinfo", product(call.tenant, row));
        data.add("goods_imges", row.get("goods_imges"));
        data.add("goods_unit_custom", row.get("goods_unit_custom"));
        return ok(data);
    }

    /** The offline goods without a product, of the offline category and with the keywords asked for. */
    private static JsonObject offerGoods(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array(call.tenant, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (Goods.find(call.tenant, "wx_goods", "goods_id", text(goods, "goods_id")) == null
                    && (blank(call.param("cate_shop_id")) || call.param("cate_shop_id").equals(text(goods, "cate_shop_id")))
                    && (text(goods, "goods_name") + " " + text(goods, "goods_no") + " " + text(goods, "barcode")).contains(call.param("keywords"))) {
                found.add(Goods.listed(call.tenant, goods));
            }
        }
        return ok(Orders.page(found, call));
    }

    /** Adds or replaces the product of the linked goods from the body the app sends. */
    private static JsonObject saveGoods(Backend.Call call) {
        JsonObject sent = call.body.getAsJsonObject(), row = sent.getAsJsonObject("goodsinfo").deepCopy();
        String id = text(row, "goods_id");
        if (Goods.find(call.tenant, "goods", "goods_id", id) == null) {
            throw new Backend.Refused("请先关联线下商品");
        }
        if (text(row, "goods_name_alias").trim().isEmpty()) {
            throw new Backend.Refused("请输入商品名称");
        }
        JsonArray units = sent.has("goods_unit_custom") ? sent.getAsJsonArray("goods_unit_custom") : new JsonArray();
        for (JsonElement unit : units) {
            unit.getAsJsonObject().remove("baseGoodsUnit");
        }
        row.add("goods_unit_custom", units);
        row.add("goods_imges", sent.has("goods_imges") ? sent.get("goods_imges") : new JsonArray());
        row.addProperty("tagStr", text(sent, "tagStr"));
        row.addProperty("sort", number(row, "sort"));
        row.addProperty("update_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        array(call.tenant, "wx_goods").remove(Goods.find(call.tenant, "wx_goods", "goods_id", id));
        array(call.tenant, "wx_goods").add(row);
        JsonObject saved = new JsonObject();
        saved.addProperty("goods_id", id);
        return ok(saved);
    }

    /** The products of the comma-joined goods_id. */
    private static List<JsonObject> named(Backend.Call call) {
        List<JsonObject> named = new ArrayList<>();
        for (String id : call.param("goods_id").split(",")) {
            named.add(storedProduct(call.tenant, id));
        }
        return named;
    }

    private static JsonObject deleteGoods(Backend.Call call) {
        for (JsonObject product : named(call)) {
            array(call.tenant, "wx_goods").remove(product);
        }
        return ok(null);
    }

    /**
     * Sets the field of the named products to the value sent, or adds its bits to theirs (the
     * tags of ajaxExtend); a category must exist.
     */
    private static JsonObject changeGoods(Backend.Call call, String key, boolean addBits) {
        String value = call.param(key);
        if (key.equals("cate_shop_id")) {
            category(call.tenant, value);
        }
        for (JsonObject product : named(call)) {
            product.addProperty(key, addBits ? String.valueOf(Integer.parseInt(text(product, key)) | Integer.parseInt(value)) : value);
        }
        return ok(null);
    }
}
