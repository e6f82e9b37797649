/*
 * Wraps a response holding an int state, a msg string, a seller_id and one allotGoodsUnitData
 * payload describing a single goods item. The payload carries identity and image fields, a
 * box-unit block and a small-unit block (each with an id, a name and prices), profit_loss
 * difference fields and inventory-count fields. All of these are Strings behind getters and
 * setters. A few payload fields have defaults, so an object built without them reads as zero
 * quantity, reason "0" or an empty remark instead of null.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * Only the nested payload implements Serializable; this envelope does not, although
 * java.io.Serializable is imported.
 */
public class AllotGoodsUnitModel {
    /**
     * state and msg are stored as received; nothing here interprets their values.
     */
    private int state;
    private String msg;
    /**
     * data is a single payload object, not a list, and stays null until set.
     */
    private allotGoodsUnitData data;
    private String seller_id;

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

    public allotGoodsUnitData getData() {
        return data;
    }

    public void setData(allotGoodsUnitData data) {
        this.data = data;
    }

    /**
     * Serializable, so a payload can pass through Java serialization apart from its envelope. All
     * of its fields are Strings.
     */
    public static class allotGoodsUnitData implements Serializable {
        private String box_price;
        private String sku_price;
        private String img_url;
        /**
         * Both quantities start as "0.00" rather than null. Reading one before it is set therefore
         * gives number-like text that Double.valueOf or Float.valueOf parse to 0.0.
         */
        private String box_unit_num = "0.00";
        private String sku_unit_num = "0.00";
        private String goods_name;
        private String goods_no;
        private String goods_id;
        /**
         * goods_qty has no default and stays null until set, unlike the two unit quantities above.
         */
        private String goods_qty;
        private String goods_image;
        //箱单位
        private String box_unit_id;//单位id
        private String box_unit_name;//箱单位名称
        private String box_sku_num;//箱规基本单位数量
        private String box_unit_price;//箱单采购单价
        private String box_sale_price;//箱单销售单价
        //下单单位
        private String sku_unit_id;//单位id
        private String sku_unit_name;//小单位单位名称
        private String sku_unit_price;//小单位采购单价
        private String sku_sale_price;//小单位销售单价

        /**
         * profit_loss_num and profit_loss_price are stored as given; this class does not derive
         * them from the inventory counts below.
         */
        private String profit_loss_num;//差异数量
        private String profit_loss_price;//差异金额

        /**
         * The reason defaults to "0" and the remark to an empty string, so an untouched payload
         * carries defined text for both rather than null.
         */
        private String inven_result_reason = "0";//盘点原因
        private String inven_result_remark = "";//盘点备注

        //盘点数据
        private String inven_box_num ;//箱单位盘点数量
        private String inven_sku_num;//下单单位盘点数量

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getBox_price() {
            return box_price;
        }

        public void setBox_price(String box_price) {
            this.box_price = box_price;
        }

        public String getSku_price() {
            return sku_price;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBox_unit_num() {
            return box_unit_num;
        }

        public void setBox_unit_num(String box_unit_num) {
            this.box_unit_num = box_unit_num;
        }

        public String getSku_unit_num() {
            return sku_unit_num;
        }

        public void setSku_unit_num(String sku_unit_num) {
            this.sku_unit_num = sku_unit_num;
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

        public String getBox_unit_id() {
            return box_unit_id;
        }

        public void setBox_unit_id(String box_unit_id) {
            this.box_unit_id = box_unit_id;
        }

        public String getBox_unit_name() {
            return box_unit_name;
        }

        public void setBox_unit_name(String box_unit_name) {
            this.box_unit_name = box_unit_name;
        }

        public String getBox_sku_num() {
            return box_sku_num;
        }

        public void setBox_sku_num(String box_sku_num) {
            this.box_sku_num = box_sku_num;
        }

        public String getBox_unit_price() {
            return box_unit_price;
        }

        public void setBox_unit_price(String box_unit_price) {
            this.box_unit_price = box_unit_price;
        }

        public String getSku_unit_id() {
            return sku_unit_id;
        }

        public void setSku_unit_id(String sku_unit_id) {
            this.sku_unit_id = sku_unit_id;
        }

        public String getSku_unit_name() {
            return sku_unit_name;
        }

        public void setSku_unit_name(String sku_unit_name) {
            this.sku_unit_name = sku_unit_name;
        }

        public String getSku_unit_price() {
            return sku_unit_price;
        }

        public void setSku_unit_price(String sku_unit_price) {
            this.sku_unit_price = sku_unit_price;
        }

        public String getProfit_loss_num() {
            return profit_loss_num;
        }

        public void setProfit_loss_num(String profit_loss_num) {
            this.profit_loss_num = profit_loss_num;
        }

        public String getProfit_loss_price() {
            return profit_loss_price;
        }

        public void setProfit_loss_price(String profit_loss_price) {
            this.profit_loss_price = profit_loss_price;
        }

        public String getInven_result_reason() {
            return inven_result_reason;
        }

        public void setInven_result_reason(String inven_result_reason) {
            this.inven_result_reason = inven_result_reason;
        }

        public String getInven_result_remark() {
            return inven_result_remark;
        }

        public void setInven_result_remark(String inven_result_remark) {
            this.inven_result_remark = inven_result_remark;
        }

        public String getInven_box_num() {
            return inven_box_num;
        }

        public void setInven_box_num(String inven_box_num) {
            this.inven_box_num = inven_box_num;
        }

        public String getInven_sku_num() {
            return inven_sku_num;
        }

        public void setInven_sku_num(String inven_sku_num) {
            this.inven_sku_num = inven_sku_num;
        }

        /**
         * These sale prices sit at the end of the class but belong to the box and small-unit
         * blocks declared above; their getters return null until set.
         */
        public String getBox_sale_price() {
            return box_sale_price;
        }

        public void setBox_sale_price(String box_sale_price) {
            this.box_sale_price = box_sale_price;
        }

        public String getSku_sale_price() {
            return sku_sale_price;
        }

        public void setSku_sale_price(String sku_sale_price) {
            this.sku_sale_price = sku_sale_price;
        }
    }
}
