/*
 * Holds the response for editing one stock-count record: an envelope with a status code, a message
 * and a seller id, wrapping one DataBean that carries the record's header fields and its goods
 * list. Every accessor here reads or writes its field directly, with no null check, default or
 * conversion, so an unset field reads back as null, or as 0 for state. Apart from state, every
 * value is a String, so whoever uses the quantities, prices and times must parse them. The nested
 * GoodsListBean describes one counted goods line with box and single-unit figures and the outcome
 * of the count.
 */
package com.solrario.yunguo.modular_main.Model;

import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.List;

/**
 * 类描述：盘库列表编辑
 */
public class CheckLookEditModel {

    /**
     * Status code as a primitive int. It reads 0 until set, so a missing code cannot be told apart
     * from a real 0.
     */
    private int state;
    /**
     * Payload of the response. It is null until setData is called, so check it before reading any
     * header field or the goods list.
     */
    private DataBean data;
    /**
     * Message text stored as given. getMsg returns null, not an empty string, when no message was
     * set.
     */
    private String msg;
    /**
     * Seller id on the envelope, separate from DataBean.seller_id. Nothing here copies one into
     * the other or keeps the two equal.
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
     * Header of one count record plus its goods lines. Each field is a String held exactly as set,
     * and is null when never set.
     */
    public static class DataBean {

        /**
         * The name is kept as it stands. The getter and setter copy its spelling, so renaming the
         * field means renaming both accessors and every caller.
         */
        private String cerate_nick_name;
        private String seller_id;
        private String warehouse_id;
        private String warehouse_name;
        private String storage_type;
        private String is_vaild;
        private String inven_id;
        private String inven_description;
        /**
         * Creation time as a raw String. No format is checked or parsed here.
         */
        private String create_time;
        /**
         * Goods lines of the record, as GoodsUnitModel entries. The setter keeps the given list
         * itself, not a copy, so later changes made through that list or through getGoods_list
         * show up in this object.
         */
        private List<GoodsUnitModel> goods_list;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCerate_nick_name() {
            return cerate_nick_name;
        }

        public void setCerate_nick_name(String cerate_nick_name) {
            this.cerate_nick_name = cerate_nick_name;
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

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getInven_id() {
            return inven_id;
        }

        public void setInven_id(String inven_id) {
            this.inven_id = inven_id;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        public String getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(String is_vaild) {
            this.is_vaild = is_vaild;
        }

        public String getInven_description() {
            return inven_description;
        }

        public void setInven_description(String inven_description) {
            this.inven_description = inven_description;
        }

        public List<GoodsUnitModel> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsUnitModel> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One counted goods line. It holds the goods identity, a box unit and a sku unit (each
         * with id, name, number and price), inven_box_num and inven_sku_num, the inven_result with
         * its remark and reason, and the profit_loss figures. Every field is a String stored as
         * set, null when never set.
         */
        public static class GoodsListBean {

            private String sub_id;
            private String goods_id;
            private String goods_name;
            private String goods_no;
            private String goods_image;
            /**
             * Quantity as text. Convert it before doing any arithmetic with it.
             */
            private String goods_qty;
            private String box_unit_id;
            private String box_unit_name;
            /**
             * Unit numbers and prices are text too. Nothing here converts between box and sku
             * units, so callers do any box-to-sku arithmetic.
             */
            private String box_unit_num;
            private String box_unit_price;
            private String box_sku_num;
            private String sku_unit_id;
            private String sku_unit_name;
            private String sku_unit_num;
            private String sku_unit_price;
            /**
             * inven_box_num and inven_sku_num are kept as two separate Strings. Neither is derived
             * here from the other or from goods_qty.
             */
            private String inven_box_num;
            private String inven_sku_num;
            /**
             * inven_result and its remark and reason are three independent Strings. Setting one
             * does not clear or change the others.
             */
            private String inven_result;
            private String inven_result_remark;
            private String inven_result_reason;
            /**
             * profit_loss_num and profit_loss_price are stored as given. Nothing in this class
             * computes them from its other figures.
             */
            private String profit_loss_num;
            private String profit_loss_price;

            public String getSub_id() {
                return sub_id;
            }

            public void setSub_id(String sub_id) {
                this.sub_id = sub_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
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

            public String getBox_unit_num() {
                return box_unit_num;
            }

            public void setBox_unit_num(String box_unit_num) {
                this.box_unit_num = box_unit_num;
            }

            public String getBox_unit_price() {
                return box_unit_price;
            }

            public void setBox_unit_price(String box_unit_price) {
                this.box_unit_price = box_unit_price;
            }

            public String getBox_sku_num() {
                return box_sku_num;
            }

            public void setBox_sku_num(String box_sku_num) {
                this.box_sku_num = box_sku_num;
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

            public String getSku_unit_num() {
                return sku_unit_num;
            }

            public void setSku_unit_num(String sku_unit_num) {
                this.sku_unit_num = sku_unit_num;
            }

            public String getSku_unit_price() {
                return sku_unit_price;
            }

            public void setSku_unit_price(String sku_unit_price) {
                this.sku_unit_price = sku_unit_price;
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

            public String getInven_result() {
                return inven_result;
            }

            public void setInven_result(String inven_result) {
                this.inven_result = inven_result;
            }

            public String getInven_result_remark() {
                return inven_result_remark;
            }

            public void setInven_result_remark(String inven_result_remark) {
                this.inven_result_remark = inven_result_remark;
            }

            public String getInven_result_reason() {
                return inven_result_reason;
            }

            public void setInven_result_reason(String inven_result_reason) {
                this.inven_result_reason = inven_result_reason;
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

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_qty() {
                return goods_qty;
            }

            public void setGoods_qty(String goods_qty) {
                this.goods_qty = goods_qty;
            }
        }
    }
}
