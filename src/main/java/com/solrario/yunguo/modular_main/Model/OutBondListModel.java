/*
 * Holds a response with an int status, a message, a seller id and a list of outbound records. Each
 * record is a nested DataBean of ids, type codes, times, a total price, and warehouse and customer
 * names. All accessors store and return values directly, with no parsing, validation or copying,
 * so meaning and checks are left to the caller.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class OutBondListModel {

    /**
     * Defaults to 0 when never set, the same value an explicit 0 gives.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until setData runs; getData returns this same list object, so edits made through it
     * change the model.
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
     * Static nested class, usable without an outer instance; every field is a String and starts
     * null.
     */
    public static class DataBean {

        private String seller_id;
        private String output_id;
        private String customer_id;
        private String warehouse_id;
        /**
         * output_type, storage_type and is_vaild are text codes that this class never interprets;
         * comparing them is up to the caller.
         */
        private String output_type;
        private String storage_type;
        private String is_vaild;
        private String create_time;
        private String permit_time;
        /**
         * total_price is text, so sorting records by it as Strings puts "9" after "10"; parse it
         * before comparing.
         */
        private String total_price;
        private String orgin_bill_id;
        private String warehouse_name;
        /**
         * The allot_warehouse_id and allot_warehouse_name pair is separate from warehouse_id and
         * warehouse_name; nothing here keeps either name in step with its id.
         */
        private String allot_warehouse_id;
        private String customer_name;
        private String nick_name;
        private String allot_warehouse_name;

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

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getOutput_id() {
            return output_id;
        }

        public void setOutput_id(String output_id) {
            this.output_id = output_id;
        }

        public String getOutput_type() {
            return output_type;
        }

        public void setOutput_type(String output_type) {
            this.output_type = output_type;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPermit_time() {
            return permit_time;
        }

        public void setPermit_time(String permit_time) {
            this.permit_time = permit_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getOrgin_bill_id() {
            return orgin_bill_id;
        }

        public void setOrgin_bill_id(String orgin_bill_id) {
            this.orgin_bill_id = orgin_bill_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getAllot_warehouse_id() {
            return allot_warehouse_id;
        }

        public void setAllot_warehouse_id(String allot_warehouse_id) {
            this.allot_warehouse_id = allot_warehouse_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        /**
         * Unlike the Object nick_name in MemberOrderModel.DataBean, this one is a String, so it
         * can be used as text without a cast.
         */
        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAllot_warehouse_name() {
            return allot_warehouse_name;
        }

        /**
         * Accepts any String, null included, with no check against allot_warehouse_id.
         */
        public void setAllot_warehouse_name(String allot_warehouse_name) {
            this.allot_warehouse_name = allot_warehouse_name;
        }
    }

}
