/*
 * Holds goods information. An envelope with a status code, message and seller id wraps one
 * DataBean, which carries the goods' basic record and two lists of sale-unit entries of the same
 * type. Many getters replace a null field with a default, mostly an empty String, while others
 * hand back null, so the check a caller needs depends on the getter. getGoods_unit_custom hands
 * back a new empty list when none was set, and getDistribution_type defaults to "0" rather than
 * "". All values other than state are Strings, so callers must parse prices and numbers.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 根据条码，获取商品信息
 */
public class GoodsInfiModel {

    /**
     * Status code as a primitive int. It reads 0 until set.
     */
    private int state;
    /**
     * Payload. Unlike the guarded getters deeper in this class, getData returns null when nothing
     * was set.
     */
    private DataBean data;
    private String msg;
    /**
     * Envelope seller id, separate from GoodsBasicBean.seller_id. Nothing here keeps the two in
     * step.
     */
    private String seller_id;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Goods payload: one basic record plus two lists of GoodsUnitBasicBean, one under
     * goods_unit_basic and one under goods_unit_custom. The two lists share a type but are stored
     * and returned separately.
     */
    public static class DataBean {

        private GoodsBasicBean goods_basic;
        /**
         * getGoods_unit_basic has no null guard and returns null when the list was never set, so
         * callers must check it before iterating.
         */
        private List<GoodsUnitBasicBean> goods_unit_basic;
        private List<GoodsUnitBasicBean> goods_unit_custom;

        public GoodsBasicBean getGoods_basic() {
            return goods_basic;
        }

        public void setGoods_basic(GoodsBasicBean goods_basic) {
            this.goods_basic = goods_basic;
        }

        public List<GoodsUnitBasicBean> getGoods_unit_basic() {
            return goods_unit_basic;
        }

        public void setGoods_unit_basic(List<GoodsUnitBasicBean> goods_unit_basic) {
            this.goods_unit_basic = goods_unit_basic;
        }

        /**
         * When no custom list was set, this returns a fresh empty ArrayList that is not stored.
         * Items added to it are lost, and two calls return different objects. When a list was set,
         * that same list is returned and edits to it stay.
         */
        public List<GoodsUnitBasicBean> getGoods_unit_custom() {
            return goods_unit_custom == null ? new ArrayList<>() : goods_unit_custom;
        }

        public void setGoods_unit_custom(List<GoodsUnitBasicBean> goods_unit_custom) {
            this.goods_unit_custom = goods_unit_custom;
        }

        /**
         * Basic record of one goods item. Getters return the field as stored, or null when unset.
         * The exceptions are the four for markup_rate_type, goods_markup_rate, customer_id and
         * customer_name, which return "" instead.
         */
        public static class GoodsBasicBean {

            private String seller_id;
            private String goods_id;
            private String cate_sys_id;
            private String cate_shop_id;
            private String goods_name;
            private String goods_name_alias;
            private String goods_no;
            private String cate_shop_name;
            private String sku_unit;
            /**
             * This barcode is separate from GoodsUnitBasicBean.barcode; the two are set
             * independently and nothing here makes them match. Unlike the unit's getter, this one
             * returns null when unset.
             */
            private String barcode;
            /**
             * The name is kept as it stands. The value is stored as given and is not converted or
             * checked here.
             */
            private String goods_base36_code;
            private String type_goods;
            private String is_contain_std;
            private String is_owner;
            private String is_deleted;
            private String sales_unit;
            private String sales_default_unit;
            private String is_visible;
            private String goods_shorthand;
            private String image_url;
            private String cost_method;
            /**
             * Kept as a raw String. No date format is parsed or checked.
             */
            private String expiration_date;
            private String markup_rate_type;
            private String goods_markup_rate;
            private String customer_id;
            private String customer_name;
            private String sort;

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCate_sys_id() {
                return cate_sys_id;
            }

            public void setCate_sys_id(String cate_sys_id) {
                this.cate_sys_id = cate_sys_id;
            }

            public String getCate_shop_id() {
                return cate_shop_id;
            }

            public void setCate_shop_id(String cate_shop_id) {
                this.cate_shop_id = cate_shop_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_name_alias() {
                return goods_name_alias;
            }

            public void setGoods_name_alias(String goods_name_alias) {
                this.goods_name_alias = goods_name_alias;
            }

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            public String getCate_shop_name() {
                return cate_shop_name;
            }

            public void setCate_shop_name(String cate_shop_name) {
                this.cate_shop_name = cate_shop_name;
            }

            public String getSku_unit() {
                return sku_unit;
            }

            public void setSku_unit(String sku_unit) {
                this.sku_unit = sku_unit;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getGoods_base36_code() {
                return goods_base36_code;
            }

            public void setGoods_base36_code(String goods_base36_code) {
                this.goods_base36_code = goods_base36_code;
            }

            public String getType_goods() {
                return type_goods;
            }

            public void setType_goods(String type_goods) {
                this.type_goods = type_goods;
            }

            public String getIs_contain_std() {
                return is_contain_std;
            }

            public void setIs_contain_std(String is_contain_std) {
                this.is_contain_std = is_contain_std;
            }

            public String getIs_owner() {
                return is_owner;
            }

            public void setIs_owner(String is_owner) {
                this.is_owner = is_owner;
            }

            public String getIs_deleted() {
                return is_deleted;
            }

            public void setIs_deleted(String is_deleted) {
                this.is_deleted = is_deleted;
            }

            public String getSales_unit() {
                return sales_unit;
            }

            public void setSales_unit(String sales_unit) {
                this.sales_unit = sales_unit;
            }

            public String getSales_default_unit() {
                return sales_default_unit;
            }

            public void setSales_default_unit(String sales_default_unit) {
                this.sales_default_unit = sales_default_unit;
            }

            public String getIs_visible() {
                return is_visible;
            }

            public void setIs_visible(String is_visible) {
                this.is_visible = is_visible;
            }

            public String getGoods_shorthand() {
                return goods_shorthand;
            }

            public void setGoods_shorthand(String goods_shorthand) {
                this.goods_shorthand = goods_shorthand;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getCost_method() {
                return cost_method;
            }

            public void setCost_method(String cost_method) {
                this.cost_method = cost_method;
            }

            public String getExpiration_date() {
                return expiration_date;
            }

            public void setExpiration_date(String expiration_date) {
                this.expiration_date = expiration_date;
            }

            /**
             * Returns "" in place of null, so an unset value and an explicit empty one read the
             * same. Callers can then compare or concatenate without a null check.
             */
            public String getMarkup_rate_type() {
                return markup_rate_type == null ? "" : markup_rate_type;
            }

            public void setMarkup_rate_type(String markup_rate_type) {
                this.markup_rate_type = markup_rate_type;
            }

            /**
             * Follows the same null-to-empty rule as getMarkup_rate_type, and the rate stays text.
             * Parsing "" as a number, for example with Double.parseDouble, throws
             * NumberFormatException, so check for empty first.
             */
            public String getGoods_markup_rate() {
                return goods_markup_rate == null ? "" : goods_markup_rate;
            }

            public void setGoods_markup_rate(String goods_markup_rate) {
                this.goods_markup_rate = goods_markup_rate;
            }

            /**
             * customer_id and customer_name each default to "" on their own, so one can be empty
             * while the other is set.
             */
            public String getCustomer_id() {
                return customer_id == null ? "" : customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getCustomer_name() {
                return customer_name == null ? "" : customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            /**
             * No null guard here, unlike the four getters above. An unset sort returns null.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }

        /**
         * One sale unit of a goods item. Every getter turns a null field into "", except
         * getDistribution_type, which returns "0". Setters store exactly what they are given,
         * including null.
         */
        public static class GoodsUnitBasicBean {

            /**
             * barcode and plucode are separate codes for this unit. Each reads "" when unset, so
             * an empty result also covers a missing value.
             */
            private String barcode;
            private String plucode;
            private String basic_unit_id;
            private String sale_unit_id;
            private String sale_unit_name;
            /**
             * sale_price, vip_price and cost_price are independent text values. Nothing here
             * derives one from another or checks that they are numbers.
             */
            private String sale_price;
            private String vip_price;
            private String cost_price;
            /**
             * distribution_type and distribution_value are set independently. Nothing here
             * requires a value to come with a type.
             */
            private String distribution_type;
            private String distribution_value;
            /**
             * is_price_revision, is_price_discount and is_weigh are Strings, not booleans. Any
             * check on them is a String comparison, and an unset one reads "".
             */
            private String is_price_revision;
            private String is_price_discount;
            private String is_weigh;
            private String sale_unit_type;
            /**
             * sale_unit_number is text, and an unset one reads "". Convert and check it before
             * using it as a quantity.
             */
            private String sale_unit_number;

            public String getSale_unit_type() {
                return sale_unit_type == null ? "" : sale_unit_type;
            }

            public void setSale_unit_type(String sale_unit_type) {
                this.sale_unit_type = sale_unit_type;
            }

            public String getSale_unit_number() {
                return sale_unit_number == null ? "" : sale_unit_number;
            }

            public void setSale_unit_number(String sale_unit_number) {
                this.sale_unit_number = sale_unit_number;
            }

            /**
             * Returns "" for a missing name. A label built by concatenating it then shows blank
             * text rather than the word null.
             */
            public String getSale_unit_name() {

                return sale_unit_name == null ? "" : sale_unit_name;
            }

            public void setSale_unit_name(String sale_unit_name) {
                this.sale_unit_name = sale_unit_name;
            }

            public String getSale_unit_id() {
                return sale_unit_id == null ? "" : sale_unit_id;
            }

            public void setSale_unit_id(String sale_unit_id) {
                this.sale_unit_id = sale_unit_id;
            }

            public String getBasic_unit_id() {
                return basic_unit_id == null ? "" : basic_unit_id;
            }

            public void setBasic_unit_id(String basic_unit_id) {
                this.basic_unit_id = basic_unit_id;
            }

            public String getBarcode() {
                return barcode == null ? "" : barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCost_price() {
                return cost_price == null ? "" : cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public String getSale_price() {
                return sale_price == null ? "" : sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getVip_price() {
                return vip_price == null ? "" : vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public String getPlucode() {
                return plucode == null ? "" : plucode;
            }

            public void setPlucode(String plucode) {
                this.plucode = plucode;
            }

            public String getIs_price_revision() {
                return is_price_revision == null ? "" : is_price_revision;
            }

            public void setIs_price_revision(String is_price_revision) {
                this.is_price_revision = is_price_revision;
            }

            public String getIs_price_discount() {
                return is_price_discount == null ? "" : is_price_discount;
            }

            public void setIs_price_discount(String is_price_discount) {
                this.is_price_discount = is_price_discount;
            }

            /**
             * This is the one getter in the class whose default is "0" instead of "". For example,
             * with distribution_type unset, getDistribution_type() returns "0" and
             * Integer.parseInt of it gives 0, while getDistribution_value() returns "".
             */
            public String getDistribution_type() {
                return distribution_type == null ? "0" : distribution_type;
            }

            public void setDistribution_type(String distribution_type) {
                this.distribution_type = distribution_type;
            }

            public String getDistribution_value() {
                return distribution_value == null ? "" : distribution_value;
            }

            public void setDistribution_value(String distribution_value) {
                this.distribution_value = distribution_value;
            }

            /**
             * An unset is_weigh reads "" rather than null, so calling equals on the result never
             * throws.
             */
            public String getIs_weigh() {
                return is_weigh == null ? "" : is_weigh;
            }

            public void setIs_weigh(String is_weigh) {
                this.is_weigh = is_weigh;
            }
        }
    }
}
