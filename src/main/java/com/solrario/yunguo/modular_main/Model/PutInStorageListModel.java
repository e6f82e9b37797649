/*
 * Holds a result made of an int state, a msg, a seller_id and a list of DataBean records. Each
 * DataBean is a flat set of String fields covering warehouse and customer ids and names, record
 * type, validity and sheet flags, times and a total price. All members are plain fields with
 * getters and setters that store and return values exactly as given, with no checks or conversion.
 * Because every DataBean field is a String, even the times, flags and price, sorting, comparing or
 * summing them needs parsing by the caller.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class PutInStorageListModel {

    /**
     * An int, so it reads 0 until setState is called and an unset state cannot be told apart from
     * an explicit 0.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until setData is called; an empty list and a missing list are different values to
     * callers.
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
     * Returns the stored list itself, so changes made through the result alter this model's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference without copying, so the caller and this model share one list
     * afterwards.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new PutInStorageListModel.DataBean() without an outer
     * instance.
     */
    public static class DataBean {

        private String seller_id;
        private String warehouse_id;
        private String customer_id;
        private String income_id;
        private String income_type;
        private String storage_type;
        /**
         * is_vaild and is_sheet are Strings rather than booleans, so a test must compare text;
         * since either can be null, call equals on the constant rather than on the field to avoid
         * a NullPointerException.
         */
        private String is_vaild;
        /**
         * create_time, permit_time and sheet_time are Strings; compareTo orders them by character,
         * which matches time order only when every value uses the same fixed-width format.
         */
        private String create_time;
        private String permit_time;
        /**
         * total_price is a String, so totalling several records means parsing each one first;
         * adding the Strings "10" and "5" would give "105", not 15.
         */
        private String total_price;
        private String orgin_bill_id;
        private String is_sheet;
        private String sheet_time;
        private String warehouse_name;
        /**
         * allot_warehouse_id and allot_warehouse_name are separate from warehouse_id and
         * warehouse_name, and nothing in this class links an id to its name.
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

        public String getIncome_id() {
            return income_id;
        }

        public void setIncome_id(String income_id) {
            this.income_id = income_id;
        }

        public String getIncome_type() {
            return income_type;
        }

        public void setIncome_type(String income_type) {
            this.income_type = income_type;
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

        public String getIs_sheet() {
            return is_sheet;
        }

        public void setIs_sheet(String is_sheet) {
            this.is_sheet = is_sheet;
        }

        public String getSheet_time() {
            return sheet_time;
        }

        public void setSheet_time(String sheet_time) {
            this.sheet_time = sheet_time;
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

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAllot_warehouse_name() {
            return allot_warehouse_name;
        }

        public void setAllot_warehouse_name(String allot_warehouse_name) {
            this.allot_warehouse_name = allot_warehouse_name;
        }
    }
}
