/*
 * Holds a goods listing result: an envelope with an int state, a msg, a seller_id and an ArrayList
 * of GoodsList entries, each of which carries its own list of GoodsUnitData price rows. Every
 * class in the tree implements Serializable, so a whole result, with its entries and unit rows,
 * can go through Java serialization as long as the lists assigned to it are serializable too. Most
 * getters return the stored value unchanged, including null. The exceptions are getImage_url,
 * getGoods_unit and the GoodsUnitData getters, which return an empty value in place of null.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsListModels implements Serializable{

    /**
     * state defaults to 0 until set, and nothing in this class interprets it.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList and getData
     * returns one; it stays null until set.
     */
    private ArrayList<GoodsList> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public ArrayList<GoodsList> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsList> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without a GoodsListModels instance. Prices
     * such as min_sale_price and max_sale_price, and flags such as is_deleted and is_visible, are
     * all kept as strings, so any numeric or boolean reading has to happen in the caller.
     */
    public static class GoodsList implements Serializable {

        private String barcode;
        private String cate_shop_name;
        private String cate_sys_id;
        private String create_time;
        private String create_uid;
        private String goods_base36_code;
        private String goods_id;
        private String goods_name;
        private String goods_no;
        private String is_contain_std;
        private String is_deleted;
        private String is_owner;
        private String is_visible;
        private String max_sale_price;
        private String min_sale_price;
        /**
         * Kept apart from the envelope's seller_id; the two are set independently and nothing here
         * keeps them equal.
         */
        private String seller_id;
        private String type_goods;
        private String update_time;
        private String update_uid;
        private String image_url;
        /**
         * The only primitive flag in the entry: it starts false on each new entry and changes only
         * through setSelect, never through the string fields.
         */
        private boolean isSelect = false;
        private List<GoodsUnitData> goods_unit;

        /**
         * Every getter here maps a null field to "", so callers can concatenate or compare prices
         * and the unit name without null checks, while the setters store whatever is passed, null
         * included. Example: a row whose vip_price was never set returns "" from getVip_price.
         */
        public static class GoodsUnitData implements Serializable {
            private String cost_price;
            private String sale_price;

            public String getSale_unit_name() {
                return sale_unit_name==null?"":sale_unit_name;
            }

            public void setSale_unit_name(String sale_unit_name) {
                this.sale_unit_name = sale_unit_name;
            }

            public String getCost_price() {
                return cost_price==null?"":cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public String getSale_price() {
                return sale_price==null?"":sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getVip_price() {
                return vip_price==null?"":vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            /**
             * These fields are declared after the accessors that use them; field order in a Java
             * class has no effect on behaviour.
             */
            private String vip_price;

            private String sale_unit_name;
        }

        /**
         * When goods_unit is null, each call returns a new empty ArrayList without storing it, so
         * items added to that list are lost; call setGoods_unit first to keep additions. A
         * non-null list is returned as is, so changes made through it change this entry.
         */
        public List<GoodsUnitData> getGoods_unit() {
            return goods_unit == null ? new ArrayList<>() : goods_unit;
        }

        public void setGoods_unit(List<GoodsUnitData> goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getMin_sale_price() {
            return min_sale_price;
        }

        public void setMin_sale_price(String min_sale_price) {
            this.min_sale_price = min_sale_price;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_no() {
            return goods_no;
        }

        public void setGoods_no(String goods_no) {
            this.goods_no = goods_no;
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

        public String getIs_visible() {
            return is_visible;
        }

        public void setIs_visible(String is_visible) {
            this.is_visible = is_visible;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_uid() {
            return update_uid;
        }

        public void setUpdate_uid(String update_uid) {
            this.update_uid = update_uid;
        }

        public String getCate_shop_name() {
            return cate_shop_name;
        }

        public void setCate_shop_name(String cate_shop_name) {
            this.cate_shop_name = cate_shop_name;
        }

        /**
         * Returns "" instead of null so the value can be passed on as text without a check; the
         * other string getters of GoodsList return null when unset.
         */
        public String getImage_url() {
            return image_url == null ? "" : image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getMax_sale_price() {
            return max_sale_price;
        }

        public void setMax_sale_price(String max_sale_price) {
            this.max_sale_price = max_sale_price;
        }
    }
}
