/*
 * Holds a result made of an int state, a msg, a seller_id and a list of DataBean records, each
 * describing one goods entry with warehouse, quantity, unit, price, category and image fields.
 * Every member is a plain field with a getter and setter that stores and returns values untouched,
 * with no validation and no copying. All DataBean fields are Strings, quantities and prices
 * included, so any arithmetic on them is the caller's job after parsing, and an unset field reads
 * null.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class RealQtyModel {

    /**
     * An int, so it reads 0 until setState is called.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until setData is called, so iteration needs a null check first.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, so edits through the result change this model's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying, so both sides see later changes.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built as new RealQtyModel.DataBean() on its own.
     */
    public static class DataBean {

        private String seller_id;
        private String warehouse_id;
        private String storage_type;
        private String goods_id;
        /**
         * goods_qty is a String; to get a line value, parse it together with a price, so "3" times
         * a cost_price of "2.5" gives 7.5, while a null or empty value throws on parsing.
         */
        private String goods_qty;
        /**
         * sku_unit, sku_unit_name, sku_unit_number and basic_unit_id are independent Strings, and
         * no code here derives one from another.
         */
        private String sku_unit;
        private String goods_name;
        private String goods_no;
        /**
         * cost_price and sale_price are both Strings, so a margin such as "12" minus "8" needs
         * both parsed first to give 4.
         */
        private String cost_price;
        private String sale_price;
        private String sku_unit_name;
        private String box_unit_name;
        private String sku_unit_number;
        private String basic_unit_id;
        private String cate_shop_name;
        private String cate_shop_id;
        private String goods_image;
        /**
         * count_price is a String here, while PurModel.DataBean holds a field of the same name as
         * a double, so copying between the two needs a parse.
         */
        private String count_price;

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_qty() {
            return goods_qty;
        }

        public void setGoods_qty(String goods_qty) {
            this.goods_qty = goods_qty;
        }

        public String getSku_unit() {
            return sku_unit;
        }

        public void setSku_unit(String sku_unit) {
            this.sku_unit = sku_unit;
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

        public String getBasic_unit_id() {
            return basic_unit_id;
        }

        public void setBasic_unit_id(String basic_unit_id) {
            this.basic_unit_id = basic_unit_id;
        }

        public String getSku_unit_name() {
            return sku_unit_name;
        }

        public void setSku_unit_name(String sku_unit_name) {
            this.sku_unit_name = sku_unit_name;
        }

        public String getBox_unit_name() {
            return box_unit_name;
        }

        public void setBox_unit_name(String box_unit_name) {
            this.box_unit_name = box_unit_name;
        }

        public String getSku_unit_number() {
            return sku_unit_number;
        }

        public void setSku_unit_number(String sku_unit_number) {
            this.sku_unit_number = sku_unit_number;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getCate_shop_name() {
            return cate_shop_name;
        }

        public void setCate_shop_name(String cate_shop_name) {
            this.cate_shop_name = cate_shop_name;
        }

        public String getCate_shop_id() {
            return cate_shop_id;
        }

        public void setCate_shop_id(String cate_shop_id) {
            this.cate_shop_id = cate_shop_id;
        }

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
        }
    }
}
