/*
 * Holds a result made of an int state, a msg, a seller_id and a data string, plus a nested
 * DataBean for one goods line whose wh_list carries WhListBean entries. Every member is a plain
 * field with a getter and a setter; no method validates, converts or copies, so nulls and any text
 * pass straight through. Fields with the same name differ in type between the two nested levels:
 * DataBean keeps sku_unit_num and count_price as double and box_unit_num as int, while WhListBean
 * keeps all of them as String, so moving a value from one to the other needs an explicit parse or
 * format.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class PurModel {

    /**
     * Being an int, state reads 0 until setState is called, so a caller cannot tell an unset state
     * from an explicit 0.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * data is a single String rather than a DataBean or a list, so any structure inside it has to
     * be parsed by the caller.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own as new PurModel.DataBean() without an enclosing
     * PurModel instance.
     */
    public static class DataBean {

        private String seller_id;
        private String goods_id;
        private String cate_shop_name;
        private String goods_name;
        private String goods_no;
        private String goods_image;
        private String sku_unit_id;
        private String sku_unit_name;
        /**
         * sku_unit_num is a double and box_unit_num is an int, so unset values read 0.0 and 0;
         * box_unit_num holds only whole numbers such as 12, and a fraction like 1.5 cannot be
         * stored there.
         */
        private double sku_unit_num;
        private String box_unit_id;
        private String box_unit_name;
        private int box_unit_num;
        /**
         * count_price is the only price held as a double here, while sku_cost_price,
         * box_cost_price and allot_rate are Strings that must be parsed before any arithmetic;
         * double sums carry binary rounding, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double count_price;
        private String sku_cost_price;
        /**
         * box_sku_num is a String even though box_unit_num is an int, and no code in this class
         * keeps the two in step.
         */
        private String box_sku_num;
        private String box_cost_price;
        private String allot_rate;
        /**
         * Null until setWh_list is called, so callers must check for null before iterating.
         */
        private List<WhListBean> wh_list;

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

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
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

        public int getBox_unit_num() {
            return box_unit_num;
        }

        public void setBox_unit_num(int box_unit_num) {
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

        public double getSku_unit_num() {
            return sku_unit_num;
        }

        public void setSku_unit_num(double sku_unit_num) {
            this.sku_unit_num = sku_unit_num;
        }

        public double getCount_price() {
            return count_price;
        }

        public void setCount_price(double count_price) {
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

        public String getAllot_rate() {
            return allot_rate;
        }

        public void setAllot_rate(String allot_rate) {
            this.allot_rate = allot_rate;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this DataBean's list.
         */
        public List<WhListBean> getWh_list() {
            return wh_list;
        }

        /**
         * Keeps the caller's list reference without copying; later changes the caller makes to
         * that list show up here, and passing null clears the field.
         */
        public void setWh_list(List<WhListBean> wh_list) {
            this.wh_list = wh_list;
        }

        /**
         * Static nested inside DataBean, so it is built as new PurModel.DataBean.WhListBean();
         * every field, the numeric-looking ones included, is a String, so unset values read null
         * rather than 0.
         */
        public static class WhListBean {

            private String seller_id;
            private String pre_id;
            private String warehouse_id;
            private String warehouse_name;
            private String box_sku_num;
            private String box_unit_id;
            private String box_unit_name;
            /**
             * Held as a String here, unlike the int field of the same name in DataBean, so copying
             * between them needs Integer.parseInt or String.valueOf.
             */
            private String box_unit_num;
            private String sku_unit_id;
            private String sku_unit_name;
            private String sku_unit_num;
            /**
             * A String price: Double.parseDouble("3.50") yields 3.5, while a null value throws
             * NullPointerException and an empty one throws NumberFormatException, so callers must
             * check before parsing.
             */
            private String count_price;
            private String allot_rate;

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getPre_id() {
                return pre_id;
            }

            public void setPre_id(String pre_id) {
                this.pre_id = pre_id;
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

            public String getAllot_rate() {
                return allot_rate;
            }

            public void setAllot_rate(String allot_rate) {
                this.allot_rate = allot_rate;
            }
        }
    }
}
