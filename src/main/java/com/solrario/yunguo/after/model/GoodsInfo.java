/*
 * Holds one goods record as a serializable model that data binding can observe. Its fields are
 * public and mostly read and written directly. A few properties have @Bindable getters and setters
 * that call notifyPropertyChanged, usually with BR._all so every binding on the object refreshes.
 * The getters for virtual_order and sort show a value only when it parses as a positive number;
 * otherwise they return an empty string, while the field keeps the raw text. equals compares every
 * field, and hashCode mixes all of them except the two transient flags.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solrario.yunguo.BR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfo extends BaseObservable implements Serializable {
    public String seller_id;
    public String goods_id;
    public String goods_no;
    public String cate_sys_id;
    public String cate_shop_id;
    public int template_id;
    public String template_name;
    public String goods_name;
    public String goods_name_alias;
    public int goods_type;
    public int type_goods;
    // 0 无规格，1 有规格
    public int is_contain_std;
    public int is_owner;
    public int is_deleted;
    public String barcode;
    public int is_usecoupon;//0不可抵现，1：可抵现
    public int is_distribution;//0:无分销 1：是否分销
    public String goods_shorthand;
    public String goods_base36_code;
    /**
     * Defaults to "0", which getVirtual_order reports as an empty string until a positive number
     * is set.
     */
    public String virtual_order = "0";
    public int is_visible;
    public String main_image_url;
    public int extend_type;
    /**
     * Has the same "0" default as virtual_order, so getSort also returns an empty string for a new
     * object.
     */
    public String sort = "0";
    public String page_description;
    public String image_url;

    public String create_time;
    public String update_time;

    public String cate_shop_name;

    public String min_sale_price;
    public String max_sale_price;
    public String cost_price_str;
    public String sale_price_str;
    public String vip_price_str;
    public String is_wecaht;
    public int sales_unit;

    public String sale_unit_name_str;
    public String sku_unit;
    /**
     * Transient, so Java serialization skips this flag and isEditSelect, and a deserialized copy
     * starts with both false; equals still compares both of them.
     */
    public transient boolean isUnitOpen;
    public transient boolean isEditSelect;
    // 销量默认单位
    public int sales_default_unit;

    /**
     * Starts as an empty list rather than null, so code reading tags on a fresh object can iterate
     * it directly.
     */
    public List<String> tags = new ArrayList<>();

    public List<GoodsUnit> goods_unit;

    /**
     * Starts as an empty label, so goods_label.toString() on a fresh object yields an empty string
     * instead of throwing.
     */
    public GoodsLabel goods_label = new GoodsLabel();

    /**
     * Returns the raw text without reformatting, and only when it parses to a number above zero:
     * "12.50" gives "12.50", while "0", "-3", "abc" and null all give "".
     */
    @Bindable
    public String getVirtual_order() {
        String va = "";
        try {
            // Double.parseDouble throws NullPointerException on null, not NumberFormatException,
            // so a null virtual_order is checked before parsing.
            if (virtual_order != null && Double.parseDouble(virtual_order) > 0) {
                va = virtual_order;
            }
        } catch (NumberFormatException ignored) {
        }
        return va;
    }

    public void setVirtual_order(String virtual_order) {
        // The value is stored exactly as given, even one the getter will hide, and equals compares
        // this raw text, so "5" and "5.0" count as different.
        this.virtual_order = virtual_order;
        // BR._all is the data binding "all properties" id, so every bound property on this
        // object refreshes, not just this one.
        this.notifyPropertyChanged(BR._all);
    }

    @Bindable
    public int getExtend_type() {
        return extend_type;
    }

    public void setExtend_type(int extend_type) {
        this.extend_type = extend_type;
        // Unlike the other setters this passes BR.extend_type instead of BR._all, so only the
        // binding registered under that id refreshes.
        this.notifyPropertyChanged(BR.extend_type);
    }

    /**
     * Uses the same filter as getVirtual_order. "3" returns "3" and "0" fails the comparison. ""
     * and "x" throw a NumberFormatException that is swallowed, and null is stopped by the check,
     * so all three of these give "".
     */
    @Bindable
    public String getSort() {
        String va = "";
        try {
            // A null sort is checked first, since parsing it would throw NullPointerException.
            if (sort != null && Double.parseDouble(sort) > 0) {
                va = sort;
            }
        } catch (NumberFormatException ignored) {
        }
        return va;
    }

    public void setSort(String sort) {
        this.sort = sort;
        this.notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getCate_shop_name() {
        return cate_shop_name;
    }

    public void setCate_shop_name(String cate_shop_name) {
        this.cate_shop_name = cate_shop_name;
        this.notifyPropertyChanged(BR._all);
    }

    public void setCate_shop_id(String cate_shop_id) {
        // Unlike setCate_shop_name, this fires no change notification and its getter is not
        // @Bindable, so a bound view won't see the new id until another setter notifies BR._all.
        this.cate_shop_id = cate_shop_id;
    }

    public String getCate_shop_id() {
        return cate_shop_id;
    }

    @Bindable
    public boolean isEditSelect() {
        return isEditSelect;
    }

    public void setEditSelect(boolean editSelect) {
        isEditSelect = editSelect;
        notifyPropertyChanged(BR._all);
    }

    public void setGoods_name_alias(String goods_name_alias) {
        this.goods_name_alias = goods_name_alias;
        this.notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getGoods_name_alias() {
        return goods_name_alias;
    }

    @Bindable
    public boolean isUnitOpen() {
        return isUnitOpen;
    }

    /**
     * Takes no argument and flips the flag, so each call alternates: false becomes true, and a
     * second call makes it false again. Callers must not assume it sets a fixed state.
     */
    public void setUnitOpen() {
        isUnitOpen = !isUnitOpen;
        notifyPropertyChanged(BR._all);
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public int getIs_visible() {
        return is_visible;
    }

    /**
     * Compares the primitives first, then each reference field with a null-safe check in which two
     * nulls match, and returns false at the first difference. Because every field takes part, two
     * objects with the same goods_id are unequal if anything else differs, even isEditSelect.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsInfo goodsInfo = (GoodsInfo) o;

        if (template_id != goodsInfo.template_id) return false;
        if (goods_type != goodsInfo.goods_type) return false;
        if (type_goods != goodsInfo.type_goods) return false;
        if (is_contain_std != goodsInfo.is_contain_std) return false;
        if (is_owner != goodsInfo.is_owner) return false;
        if (is_deleted != goodsInfo.is_deleted) return false;
        if (is_visible != goodsInfo.is_visible) return false;
        if (is_usecoupon != goodsInfo.is_usecoupon) return false;
        if (is_distribution != goodsInfo.is_distribution) return false;
        if (sales_unit != goodsInfo.sales_unit) return false;
        if (sales_default_unit != goodsInfo.sales_default_unit) return false;
        if (extend_type != goodsInfo.extend_type) return false;
        if (isUnitOpen != goodsInfo.isUnitOpen) return false;
        if (isEditSelect != goodsInfo.isEditSelect) return false;
        if (seller_id != null ? !seller_id.equals(goodsInfo.seller_id) : goodsInfo.seller_id != null)
            return false;
        if (goods_id != null ? !goods_id.equals(goodsInfo.goods_id) : goodsInfo.goods_id != null)
            return false;
        if (cate_sys_id != null ? !cate_sys_id.equals(goodsInfo.cate_sys_id) : goodsInfo.cate_sys_id != null)
            return false;
        if (cate_shop_id != null ? !cate_shop_id.equals(goodsInfo.cate_shop_id) : goodsInfo.cate_shop_id != null)
            return false;
        if (template_name != null ? !template_name.equals(goodsInfo.template_name) : goodsInfo.template_name != null)
            return false;
        if (goods_name != null ? !goods_name.equals(goodsInfo.goods_name) : goodsInfo.goods_name != null)
            return false;
        if (goods_name_alias != null ? !goods_name_alias.equals(goodsInfo.goods_name_alias) : goodsInfo.goods_name_alias != null)
            return false;
        if (goods_no != null ? !goods_no.equals(goodsInfo.goods_no) : goodsInfo.goods_no != null)
            return false;
        if (cate_shop_name != null ? !cate_shop_name.equals(goodsInfo.cate_shop_name) : goodsInfo.cate_shop_name != null)
            return false;
        if (sku_unit != null ? !sku_unit.equals(goodsInfo.sku_unit) : goodsInfo.sku_unit != null)
            return false;
        if (barcode != null ? !barcode.equals(goodsInfo.barcode) : goodsInfo.barcode != null)
            return false;
        if (goods_base36_code != null ? !goods_base36_code.equals(goodsInfo.goods_base36_code) : goodsInfo.goods_base36_code != null)
            return false;
        if (goods_shorthand != null ? !goods_shorthand.equals(goodsInfo.goods_shorthand) : goodsInfo.goods_shorthand != null)
            return false;
        if (virtual_order != null ? !virtual_order.equals(goodsInfo.virtual_order) : goodsInfo.virtual_order != null)
            return false;
        if (main_image_url != null ? !main_image_url.equals(goodsInfo.main_image_url) : goodsInfo.main_image_url != null)
            return false;
        if (create_time != null ? !create_time.equals(goodsInfo.create_time) : goodsInfo.create_time != null)
            return false;
        if (update_time != null ? !update_time.equals(goodsInfo.update_time) : goodsInfo.update_time != null)
            return false;
        // sort is compared as raw text, so "0" and "" differ here even though getSort returns ""
        // for both.
        if (sort != null ? !sort.equals(goodsInfo.sort) : goodsInfo.sort != null) return false;
        if (page_description != null ? !page_description.equals(goodsInfo.page_description) : goodsInfo.page_description != null)
            return false;
        if (image_url != null ? !image_url.equals(goodsInfo.image_url) : goodsInfo.image_url != null)
            return false;
        if (min_sale_price != null ? !min_sale_price.equals(goodsInfo.min_sale_price) : goodsInfo.min_sale_price != null)
            return false;
        if (max_sale_price != null ? !max_sale_price.equals(goodsInfo.max_sale_price) : goodsInfo.max_sale_price != null)
            return false;
        if (sale_unit_name_str != null ? !sale_unit_name_str.equals(goodsInfo.sale_unit_name_str) : goodsInfo.sale_unit_name_str != null)
            return false;
        if (cost_price_str != null ? !cost_price_str.equals(goodsInfo.cost_price_str) : goodsInfo.cost_price_str != null)
            return false;
        if (sale_price_str != null ? !sale_price_str.equals(goodsInfo.sale_price_str) : goodsInfo.sale_price_str != null)
            return false;
        if (vip_price_str != null ? !vip_price_str.equals(goodsInfo.vip_price_str) : goodsInfo.vip_price_str != null)
            return false;
        if (is_wecaht != null ? !is_wecaht.equals(goodsInfo.is_wecaht) : goodsInfo.is_wecaht != null)
            return false;
        // List.equals compares element by element in order, so the same tags in a different order
        // make the two objects unequal.
        if (tags != null ? !tags.equals(goodsInfo.tags) : goodsInfo.tags != null) return false;
        if (goods_unit != null ? !goods_unit.equals(goodsInfo.goods_unit) : goodsInfo.goods_unit != null)
            return false;
        // GoodsLabel defines no equals, so this falls back to Object.equals and matches only when
        // both objects hold the same label instance; two separately built labels with identical
        // text compare unequal.
        return goods_label != null ? goods_label.equals(goodsInfo.goods_label) : goodsInfo.goods_label == null;
    }

    /**
     * Starts from seller_id, then for each later field multiplies by 31 and adds that field's
     * hash, using 0 for null and letting int overflow wrap. isUnitOpen and isEditSelect are left
     * out, which keeps the hashes of equal objects equal while letting objects that differ only in
     * those flags collide. Since mutable fields feed the hash, an instance used as a HashSet or
     * HashMap key must be removed before any field changes and re-added afterwards.
     */
    @Override
    public int hashCode() {
        int result = seller_id != null ? seller_id.hashCode() : 0;
        result = 31 * result + (goods_id != null ? goods_id.hashCode() : 0);
        result = 31 * result + (cate_sys_id != null ? cate_sys_id.hashCode() : 0);
        result = 31 * result + (cate_shop_id != null ? cate_shop_id.hashCode() : 0);
        result = 31 * result + template_id;
        result = 31 * result + (template_name != null ? template_name.hashCode() : 0);
        result = 31 * result + (goods_name != null ? goods_name.hashCode() : 0);
        result = 31 * result + (goods_name_alias != null ? goods_name_alias.hashCode() : 0);
        result = 31 * result + goods_type;
        result = 31 * result + type_goods;
        result = 31 * result + is_contain_std;
        result = 31 * result + is_owner;
        result = 31 * result + is_deleted;
        result = 31 * result + is_visible;
        result = 31 * result + is_usecoupon;
        result = 31 * result + is_distribution;
        result = 31 * result + (goods_no != null ? goods_no.hashCode() : 0);
        result = 31 * result + (cate_shop_name != null ? cate_shop_name.hashCode() : 0);
        result = 31 * result + (sku_unit != null ? sku_unit.hashCode() : 0);
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + (goods_base36_code != null ? goods_base36_code.hashCode() : 0);
        result = 31 * result + (goods_shorthand != null ? goods_shorthand.hashCode() : 0);
        result = 31 * result + sales_unit;
        result = 31 * result + sales_default_unit;
        result = 31 * result + (virtual_order != null ? virtual_order.hashCode() : 0);
        result = 31 * result + (main_image_url != null ? main_image_url.hashCode() : 0);
        result = 31 * result + extend_type;
        result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
        result = 31 * result + (update_time != null ? update_time.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (page_description != null ? page_description.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (min_sale_price != null ? min_sale_price.hashCode() : 0);
        result = 31 * result + (max_sale_price != null ? max_sale_price.hashCode() : 0);
        result = 31 * result + (sale_unit_name_str != null ? sale_unit_name_str.hashCode() : 0);
        result = 31 * result + (cost_price_str != null ? cost_price_str.hashCode() : 0);
        result = 31 * result + (sale_price_str != null ? sale_price_str.hashCode() : 0);
        result = 31 * result + (vip_price_str != null ? vip_price_str.hashCode() : 0);
        result = 31 * result + (is_wecaht != null ? is_wecaht.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (goods_unit != null ? goods_unit.hashCode() : 0);
        // goods_label contributes its identity hash, since GoodsLabel does not override hashCode.
        result = 31 * result + (goods_label != null ? goods_label.hashCode() : 0);
        return result;
    }
}
