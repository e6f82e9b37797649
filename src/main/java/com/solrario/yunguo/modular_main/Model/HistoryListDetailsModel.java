/*
 * Holds the result of a details query: the same state/msg/seller_id envelope as the other models,
 * plus an extra info string and a List of DataBean rows. Each DataBean carries record-level fields
 * (allot_id, allot_type, warehouse ids, confirm flags, total_price) beside fields for one goods
 * line (sub_id, goods_id and parallel box_ and sku_ quantity, price and cost fields), so one row
 * holds both. Unlike GoodsListModels, nothing here implements Serializable, and no getter replaces
 * null.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class HistoryListDetailsModel {

    /**
     * info sits beside msg in the envelope; this class gives it no meaning of its own, and it
     * stays null unless set.
     */
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    private int state;
    private String msg;
    private String seller_id;
    /**
     * Declared as List, so any List implementation can be set; it is null until set, so callers
     * that iterate it must check first.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be built on their own. Every value other than the int
     * flags is a string, so any arithmetic on quantities or prices needs parsing by the caller.
     */
    public static class DataBean {
        private String allot_id;
        /**
         * is_vaild, is_confirm and is_allot_confirm are ints that read 0 when never set, so an
         * unset flag cannot be told apart from an explicit 0.
         */
        private int is_vaild;
        private String storage_type;
        private int is_confirm;

        /**
         * This accessor sits above its field declaration; the order of fields and methods in the
         * class has no effect.
         */
        public int getIs_allot_confirm() {
            return is_allot_confirm;
        }

        public void setIs_allot_confirm(int is_allot_confirm) {
            this.is_allot_confirm = is_allot_confirm;
        }

        private int is_allot_confirm;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        /**
         * Repeated on each row, independently of the envelope's seller_id.
         */
        private String seller_id;
        private String from_warehouse_id;
        private String to_warehouse_id;

        public String getFrom_warehouse_id() {
            return from_warehouse_id;
        }

        public void setFrom_warehouse_id(String from_warehouse_id) {
            this.from_warehouse_id = from_warehouse_id;
        }

        public String getTo_warehouse_id() {
            return to_warehouse_id;
        }

        public void setTo_warehouse_id(String to_warehouse_id) {
            this.to_warehouse_id = to_warehouse_id;
        }

        public String getAllot_id() {
            return allot_id;
        }

        public void setAllot_id(String allot_id) {
            this.allot_id = allot_id;
        }

        public String getAllot_type() {
            return allot_type;
        }

        public void setAllot_type(String allot_type) {
            this.allot_type = allot_type;
        }

        private String allot_type;

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        /**
         * The int type matters here: HistoryOrderListModel.historyList keeps is_vaild as a String,
         * so code that reads this flag from both models needs a conversion.
         */
        public int getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(int is_vaild) {
            this.is_vaild = is_vaild;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }



        /**
         * Kept as a string like the line prices below it; this class computes nothing from them.
         */
        private String total_price;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        /**
         * Line-level fields. box_ and sku_ come as parallel groups (unit id, unit name, unit num,
         * num, unit price and cost price), alongside box_sku_num, count_price and goods_qty. All
         * are strings, and this class derives none of them from another.
         */
        private String sub_id;
        private String goods_id;
        private String box_unit_id;
        private String box_unit_name;
        private String box_unit_num;
        private String box_num;
        private String box_unit_price;
        private String box_sku_num;
        private String sku_unit_id;
        private String sku_unit_name;
        private String sku_unit_num;
        private String sku_num;
        private String sku_unit_price;
        private String count_price;
        private String goods_name;
        private String goods_no;
        private String goods_qty;
        private String box_cost_price;
        private String sku_cost_price;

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

        public String getBox_num() {
            return box_num;
        }

        public void setBox_num(String box_num) {
            this.box_num = box_num;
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

        public String getSku_num() {
            return sku_num;
        }

        public void setSku_num(String sku_num) {
            this.sku_num = sku_num;
        }

        public String getSku_unit_price() {
            return sku_unit_price;
        }

        public void setSku_unit_price(String sku_unit_price) {
            this.sku_unit_price = sku_unit_price;
        }

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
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

        public String getGoods_qty() {
            return goods_qty;
        }

        public void setGoods_qty(String goods_qty) {
            this.goods_qty = goods_qty;
        }

        public String getBox_cost_price() {
            return box_cost_price;
        }

        public void setBox_cost_price(String box_cost_price) {
            this.box_cost_price = box_cost_price;
        }

        public String getSku_cost_price() {
            return sku_cost_price;
        }

        public void setSku_cost_price(String sku_cost_price) {
            this.sku_cost_price = sku_cost_price;
        }
    }
}
