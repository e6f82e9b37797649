/*
 * Holds a response with an int status, a message, a seller id and a list of goods records. Each
 * record carries box and sku unit figures, prices, a selection flag and its own list of WhListBean
 * entries, which repeat those unit and price fields for each allot id and target warehouse. The
 * only field with a non-default starting value is the selection flag, which starts true for every
 * new record, so all records count as selected until setSelect(false) is called. Otherwise the
 * accessors read and write fields directly, with no parsing or checks.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

/**
 * msg, seller_id and data are declared first and state further down; declaration order has no
 * effect on behaviour.
 */
public class ProcurementListModel {
    private String msg;
    private String seller_id;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Primitive, so it reads 0 until setState is called.
     */
    private int state;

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
     * Returns the stored list, not a copy, and null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class; the box_ and sku_ prefixed fields form two parallel groups of unit id,
     * name and number, all Strings left unparsed.
     */
    public static class DataBean {

        private String to_warehouse_id;
        private String goods_id;
        private String cate_shop_name;
        private String goods_name;
        private String goods_no;
        private String box_sku_num;
        private String box_unit_id;
        private String box_unit_name;
        private String box_unit_num;
        private String sku_unit_id;
        private String sku_unit_name;
        private String sku_unit_num;
        /**
         * count_price is stored as given; nothing here recomputes it from the unit numbers or cost
         * prices, so changing one leaves it unchanged.
         */
        private String count_price;
        /**
         * Each record owns a nested list of WhListBean entries; it is null until setWh_list is
         * called, so loops over it must check for null.
         */
        private List<WhListBean> wh_list;
        private String sku_cost_price;
        private String box_cost_price;
        /**
         * Starts true, so a record built without calling setSelect, for example through the
         * no-argument constructor followed only by the data setters, reports isSelect() as true.
         */
        private boolean isSelect=true;

        public String getTo_warehouse_id() {
            return to_warehouse_id;
        }

        public void setTo_warehouse_id(String to_warehouse_id) {
            this.to_warehouse_id = to_warehouse_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCate_shop_name() {
            return cate_shop_name;
        }

        public void setCate_shop_name(String cate_shop_name) {
            this.cate_shop_name = cate_shop_name;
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

        public String getBox_sku_num() {
            return box_sku_num;
        }

        public void setBox_sku_num(String box_sku_num) {
            this.box_sku_num = box_sku_num;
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

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
        }

        public String getSku_cost_price() {
            return sku_cost_price;
        }

        public void setSku_cost_price(String sku_cost_price) {
            this.sku_cost_price = sku_cost_price;
        }

        public String getBox_cost_price() {
            return box_cost_price;
        }

        public void setBox_cost_price(String box_cost_price) {
            this.box_cost_price = box_cost_price;
        }

        public List<WhListBean> getWh_list() {
            return wh_list;
        }

        public void setWh_list(List<WhListBean> wh_list) {
            this.wh_list = wh_list;
        }

        /**
         * The getter is named isSelect and the setter setSelect, so the property name is select,
         * not isSelect, for any tool that matches accessors by these names.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Sets the flag for this record only; other records and this record's WhListBean entries
         * are unaffected.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Static nested class that mirrors the parent's unit and price fields for one allot_id and
         * to_warehouse_id; nothing links its values to the parent record's fields, so the two can
         * differ.
         */
        public static class WhListBean {

            private String allot_id;

            /**
             * This to_warehouse_id and the parent's to_warehouse_id are separate fields, each set
             * on its own.
             */
            private String to_warehouse_id;

            private String box_sku_num;
            private String box_unit_id;
            private String box_unit_name;
            private String box_unit_num;
            private String sku_unit_id;
            private String sku_unit_name;
            private String sku_unit_num;
            /**
             * Text, so totals across entries need parsing; for example, joining "1.5" and "2" as
             * Strings yields "1.52", not 3.5.
             */
            private String count_price;

            public String getAllot_id() {
                return allot_id;
            }

            public void setAllot_id(String allot_id) {
                this.allot_id = allot_id;
            }

            public String getTo_warehouse_id() {
                return to_warehouse_id;
            }

            public void setTo_warehouse_id(String to_warehouse_id) {
                this.to_warehouse_id = to_warehouse_id;
            }

            public String getBox_sku_num() {
                return box_sku_num;
            }

            public void setBox_sku_num(String box_sku_num) {
                this.box_sku_num = box_sku_num;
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

            public String getCount_price() {
                return count_price;
            }

            /**
             * Stores the value unchanged, null or empty included.
             */
            public void setCount_price(String count_price) {
                this.count_price = count_price;
            }
        }
    }
}
