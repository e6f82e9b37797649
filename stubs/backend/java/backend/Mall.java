package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.ok;

/**
 * The online store of the backend replacement: its categories and its attribute templates.
 * <p>
 * The online categories (wx_categories) are a tree of two levels kept as rows that name their
 * parent (parent_id "0" for a top category); lists give the top categories with their children
 * (child), each level by sort and then by id. A category that still has sub-categories is not
 * deleted. The attribute templates (wx_attrs) are rows of a name (mould_name) and its attributes
 * (attr_content: attr_name and attr_value), sent and stored as the app writes them.
 */
class Mall {

    static void register(Backend backend) {
        backend.route("Categorywechat/list", call -> ok(tree(call.tenant)));
        backend.route("productwechat/catelist", call -> ok(tree(call.tenant)));
        backend.route("Categorywechat/add", call -> saveCategory(call, new JsonObject()));
        backend.route("Categorywechat/edit", call -> saveCategory(call, category(call.tenant, call.param("cate_shop_id"))));
        backend.route("categorywechat/del", Mall::deleteCategory);
        backend.route("productattr/list", call -> ok(rows(call.tenant, "wx_attrs")));
        backend.route("productattr/attrinfo", call -> ok(attr(call.tenant, call.param("attr_id"))));
        backend.route("productattr/add", call -> ok(Integer.parseInt(saveAttr(call, new JsonObject()).get("attr_id").getAsString())));
        backend.route("productattr/edit", call -> ok(saveAttr(call, attr(call.tenant, call.param("attr_id")))));
        backend.route("productattr/del", Mall::deleteAttr);
    }

    /** The tenant's rows of the list, which is made when the tenant has none yet. */
    private static JsonArray rows(JsonObject tenant, String list) {
        if (!tenant.has(list)) {
            tenant.add(list, new JsonArray());
        }
        return tenant.getAsJsonArray(list);
    }

    /** The next free id of the rows: one more than the largest. */
    private static String nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, row.getAsJsonObject().get(key).getAsInt());
        }
        return String.valueOf(max + 1);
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
        return find(rows(tenant, "wx_categories"), "cate_shop_id", id);
    }

    /** The categories under the parent, each with its own children, in their order. */
    private static JsonArray children(JsonObject tenant, String parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows(tenant, "wx_categories")) {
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
        JsonArray categories = rows(call.tenant, "wx_categories");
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
        rows(call.tenant, "wx_categories").remove(category);
        return ok(null);
    }

    private static JsonObject attr(JsonObject tenant, String id) {
        return find(rows(tenant, "wx_attrs"), "attr_id", id);
    }

    /** Adds or edits a template from the JSON the app sends in data. */
    private static JsonObject saveAttr(Backend.Call call, JsonObject attr) {
        JsonObject data = JsonParser.parseString(call.param("data")).getAsJsonObject();
        if (!data.has("mould_name") || data.get("mould_name").getAsString().trim().isEmpty()) {
            throw new Backend.Refused("模板名称不能为空");
        }
        JsonArray attrs = rows(call.tenant, "wx_attrs");
        if (!attr.has("attr_id")) {
            attr.addProperty("attr_id", nextId(attrs, "attr_id"));
            attrs.add(attr);
        }
        attr.add("mould_name", data.get("mould_name"));
        attr.add("attr_content", data.has("attr_content") ? data.get("attr_content") : new JsonArray());
        return attr;
    }

    private static JsonObject deleteAttr(Backend.Call call) {
        rows(call.tenant, "wx_attrs").remove(attr(call.tenant, call.param("attr_id")));
        return ok(new JsonObject());
    }
}
