package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

import static backend.Backend.ok;
import static backend.Goods.find;
import static backend.Goods.rows;
import static backend.Goods.text;
import static backend.Stock.nextId;

/**
 * The goods catalogue of the backend replacement: the units, a goods item with its units as the
 * add and edit forms send them, its prices per shop, and new suppliers.
 * <p>
 * A goods item keeps the form's fields, and in goods_unit one row per sale type (sale_unit_type 1
 * package, 2 weighed, 4 counted): its unit (from unit_basic, "{unit_id}_{unit_name}_{type}"), how
 * many of it make a package (sale_unit_number), its prices, barcode, PLU, commission and the
 * price-change and discount switches. custom_unit keeps the other sale ways as sent. What a
 * seeded goods item lacks reads as the form's defaults: counted units that may be re-priced and
 * discounted, without commission, the goods' barcode, the first unit as the default sale unit.
 * <p>
 * Prices: goods/goodsPriceSave with shop_id "0" changes the goods' own prices; with a shop it
 * keeps that shop's prices apart (shop_prices), which goods/goodsUnitShop answers, the goods' own
 * prices standing for units the shop has none of.
 * <p>
 * A save is refused (state -1) when another goods item has the same name, a price save when a
 * price is no number.
 */
class Catalogue {

    /** The goods' fields as the form sends them. */
    private static final String[] FIELDS = {"goods_name", "goods_no", "goods_shorthand", "cate_shop_id", "customer_id",
            "cost_method", "is_visible", "expiration_date", "markup_rate_type", "goods_markup_rate", "sku_unit",
            "sales_unit", "sales_default_unit", "sort"};
    /** A unit row's fields with what they read as when a seeded row lacks them. */
    private static final String[][] UNIT_FIELDS = {{"sale_unit_type", "4"}, {"sale_unit_id", ""}, {"sale_unit_name", ""},
            {"sale_unit_number", "1"}, {"cost_price", "0"}, {"sale_price", "0"}, {"vip_price", "0"}, {"plucode", "0"},
            {"distribution_type", "0"}, {"distribution_value", ""}, {"is_price_revision", "1"}, {"is_price_discount", "1"}};
    private static final String[] PRICES = {"cost_price", "sale_price", "vip_price"};

    static void register(Backend backend) {
        backend.route("goods/getunitmix", call -> ok(rows(call.tenant, "units")));
        backend.route("goods/goodsinfo", Catalogue::info);
        backend.route("goods/add", call -> save(call, null));
        backend.route("goods/edit", call -> save(call, goods(call)));
        backend.route("goods/goodsunit", call -> units(call, "0"));
        backend.route("goods/goodsUnitShop", call -> units(call, call.param("shop_id")));
        backend.route("goods/goodsPriceSave", Catalogue::savePrices);
        backend.route("customer/add", Catalogue::addSupplier);
    }

    private static JsonObject goods(Backend.Call call) {
        JsonObject goods = find(call.tenant, "goods", "goods_id", call.param("goods_id"));
        if (goods == null) {
            throw new Backend.Refused("商品不存在");
        }
        return goods;
    }

    /** A new goods item (goods null) or the changed one, from the form. */
    private static JsonObject save(Backend.Call call, JsonObject goods) {
        for (JsonElement other : rows(call.tenant, "goods")) {
            if (other != goods && text(other.getAsJsonObject(), "goods_name").equals(call.param("goods_name"))) {
                throw new Backend.Refused("商品名称已存在");
            }
        }
        if (goods == null) {
            goods = new JsonObject();
            goods.addProperty("goods_id", nextId(rows(call.tenant, "goods"), "goods_id"));
            call.tenant.getAsJsonArray("goods").add(goods);
        }
        for (String field : FIELDS) {
            goods.addProperty(field, call.param(field));
        }
        goods.addProperty("image_url", call.param("goods_image"));
        goods.addProperty("barcode", "");
        JsonArray units = new JsonArray();
        for (JsonElement type : JsonParser.parseString(call.param("goods_unit")).getAsJsonArray()) {
            for (JsonElement element : type.getAsJsonObject().getAsJsonArray("unit_list")) {
                JsonObject sent = element.getAsJsonObject(), unit = new JsonObject();
                String[] basic = text(sent, "unit_basic").split("_");
                unit.addProperty("sale_unit_type", text(sent, "sale_unit_type"));
                unit.addProperty("sale_unit_id", basic[0]);
                unit.addProperty("sale_unit_name", basic.length > 1 ? basic[1] : "");
                unit.addProperty("sale_unit_number", text(sent, "unit_number"));
                for (String field : new String[]{"cost_price", "sale_price", "vip_price", "barcode", "plucode",
                        "distribution_type", "distribution_value"}) {
                    unit.addProperty(field, text(sent, field));
                }
                unit.addProperty("is_price_revision", sent.has("is_price_revision") ? "1" : "0");
                unit.addProperty("is_price_discount", sent.has("is_price_discount") ? "1" : "0");
                if (text(goods, "barcode").isEmpty()) {
                    goods.addProperty("barcode", text(sent, "barcode"));
                }
                units.add(unit);
            }
        }
        goods.add("goods_unit", units);
        goods.add("custom_unit", call.param("custom_unit").isEmpty() ? new JsonArray() : JsonParser.parseString(call.param("custom_unit")));
        JsonObject answer = ok(goods.get("goods_id"));
        answer.addProperty("msg", "保存成功");
        return answer;
    }

    /** A unit row with every field, the seeded ones' missing fields as the defaults. */
    private static JsonObject unit(JsonObject goods, JsonObject stored) {
        JsonObject unit = new JsonObject();
        for (String[] field : UNIT_FIELDS) {
            unit.addProperty(field[0], stored.has(field[0]) ? text(stored, field[0]) : field[1]);
        }
        unit.addProperty("barcode", stored.has("barcode") ? text(stored, "barcode") : text(goods, "barcode"));
        return unit;
    }

    /** A goods field, or what a seeded goods item without it reads as. */
    private static String field(JsonObject goods, String field) {
        if (goods.has(field)) {
            return text(goods, field);
        }
        int types = 0;
        for (JsonElement unit : goods.getAsJsonArray("goods_unit")) {
            types |= Integer.parseInt(text(unit(goods, unit.getAsJsonObject()), "sale_unit_type"));
        }
        switch (field) {
            case "sales_unit":
                return String.valueOf(types);
            case "sales_default_unit":
                return text(unit(goods, goods.getAsJsonArray("goods_unit").get(0).getAsJsonObject()), "sale_unit_type");
            case "sku_unit":
                return (types & 2) != 0 ? "2" : "4";
            case "is_visible":
                return "1";
            default:
                return field.equals("cost_method") || field.equals("markup_rate_type") || field.equals("sort") ? "0" : "";
        }
    }

    private static JsonObject info(Backend.Call call) {
        JsonObject goods = goods(call), basic = new JsonObject();
        basic.add("goods_id", goods.get("goods_id"));
        for (String field : FIELDS) {
            basic.addProperty(field, field(goods, field));
        }
        basic.addProperty("barcode", text(goods, "barcode"));
        basic.addProperty("image_url", text(goods, "image_url"));
        basic.addProperty("cate_shop_name", text(find(call.tenant, "categories", "cate_shop_id", text(goods, "cate_shop_id")), "cate_name"));
        basic.addProperty("customer_name", text(find(call.tenant, "customers", "customer_id", text(goods, "customer_id")), "customer_name"));
        JsonArray units = new JsonArray(), custom = new JsonArray();
        for (JsonElement stored : goods.getAsJsonArray("goods_unit")) {
            JsonObject unit = unit(goods, stored.getAsJsonObject());
            unit.add("basic_unit_id", unit.get("sale_unit_id"));
            unit.addProperty("is_weigh", text(unit, "sale_unit_type").equals("2") ? "1" : "0");
            units.add(unit);
        }
        if (goods.has("custom_unit")) {
            for (JsonElement element : goods.getAsJsonArray("custom_unit")) {
                JsonObject sent = element.getAsJsonObject(), row = new JsonObject();
                String[][] names = {{"sale_unit_name", "custom_unit_name"}, {"sale_unit_number", "custom_unit_number"},
                        {"cost_price", "custom_cost_price"}, {"sale_price", "custom_sale_price"}, {"vip_price", "custom_vip_price"},
                        {"distribution_type", "custom_distribution_type"}, {"distribution_value", "custom_distribution_value"},
                        {"barcode", "custom_barcode"}, {"is_weigh", "custom_is_weigh"}, {"is_price_revision", "custom_is_price_revision"},
                        {"is_price_discount", "custom_is_price_discount"}, {"basic_unit_id", "custom_unit"}};
                for (String[] name : names) {
                    row.addProperty(name[0], text(sent, name[1]));
                }
                custom.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("goods_basic", basic);
        data.add("goods_unit_basic", units);
        data.add("goods_unit_custom", custom);
        return ok(data);
    }

    /** The goods' units with the shop's prices ("0": the goods' own), each with the goods' name, category and picture. */
    private static JsonObject units(Backend.Call call, String shop) {
        JsonObject goods = goods(call);
        JsonObject prices = goods.has("shop_prices") && goods.getAsJsonObject("shop_prices").has(shop)
                ? goods.getAsJsonObject("shop_prices").getAsJsonObject(shop) : new JsonObject();
        JsonArray units = new JsonArray();
        for (JsonElement stored : goods.getAsJsonArray("goods_unit")) {
            JsonObject unit = unit(goods, stored.getAsJsonObject());
            if (prices.has(text(unit, "sale_unit_type"))) {
                for (String price : PRICES) {
                    unit.add(price, prices.getAsJsonObject(text(unit, "sale_unit_type")).get(price));
                }
            }
            unit.addProperty("goods_name", text(goods, "goods_name"));
            unit.addProperty("image_url", text(goods, "image_url"));
            unit.addProperty("cate_shop_name", text(find(call.tenant, "categories", "cate_shop_id", text(goods, "cate_shop_id")), "cate_name"));
            unit.addProperty("sales_unit", field(goods, "sales_unit"));
            unit.addProperty("sales_default_unit", field(goods, "sales_default_unit"));
            units.add(unit);
        }
        return ok(units);
    }

    /** The edited units' prices, for the goods itself (shop "0") or for one shop. */
    private static JsonObject savePrices(Backend.Call call) {
        JsonObject goods = goods(call);
        JsonArray detail = JsonParser.parseString(call.param("detail")).getAsJsonArray();
        for (JsonElement element : detail) {
            for (String price : PRICES) {
                if (element.getAsJsonObject().has(price)) {
                    try {
                        new BigDecimal(text(element.getAsJsonObject(), price));
                    } catch (NumberFormatException e) {
                        throw new Backend.Refused("请输入正确的价格");
                    }
                }
            }
        }
        String shop = call.param("shop_id");
        for (JsonElement element : detail) {
            JsonObject edited = element.getAsJsonObject();
            String type = text(edited, "sale_unit_type");
            for (JsonElement stored : goods.getAsJsonArray("goods_unit")) {
                if (text(unit(goods, stored.getAsJsonObject()), "sale_unit_type").equals(type)) {
                    JsonObject prices = shop.equals("0") ? stored.getAsJsonObject() : shopPrices(goods, shop, type, stored.getAsJsonObject());
                    for (String price : PRICES) {
                        if (edited.has(price)) {
                            prices.add(price, edited.get(price));
                        }
                    }
                }
            }
        }
        JsonObject answer = ok(new JsonArray());
        answer.addProperty("msg", "保存成功");
        return answer;
    }

    /** The shop's prices of the goods' unit, the goods' own until the shop has some. */
    private static JsonObject shopPrices(JsonObject goods, String shop, String type, JsonObject unit) {
        if (!goods.has("shop_prices")) {
            goods.add("shop_prices", new JsonObject());
        }
        JsonObject shops = goods.getAsJsonObject("shop_prices");
        if (!shops.has(shop)) {
            shops.add(shop, new JsonObject());
        }
        if (!shops.getAsJsonObject(shop).has(type)) {
            JsonObject prices = new JsonObject();
            for (String price : PRICES) {
                prices.add(price, unit.get(price));
            }
            shops.getAsJsonObject(shop).add(type, prices);
        }
        return shops.getAsJsonObject(shop).getAsJsonObject(type);
    }

    private static JsonObject addSupplier(Backend.Call call) {
        JsonObject supplier = new JsonObject();
        supplier.addProperty("customer_id", nextId(rows(call.tenant, "customers"), "customer_id"));
        for (String field : new String[]{"customer_name", "customer_type", "province", "city", "area", "address",
                "description", "contacts", "tel", "fax", "mobile"}) {
            supplier.addProperty(field, call.param(field));
        }
        call.tenant.getAsJsonArray("customers").add(supplier);
        JsonObject answer = ok(supplier.get("customer_id"));
        answer.addProperty("msg", "添加成功");
        return answer;
    }
}
