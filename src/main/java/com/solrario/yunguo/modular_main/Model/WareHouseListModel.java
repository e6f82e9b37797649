/*
 * Holds the warehouse/list answer: a state code, a message and a list of DataBean, one per
 * warehouse. The outer class has only getters, so once it is filled nothing here changes its
 * state, msg or data. Each DataBean carries a warehouse's ids, address and contact strings plus a
 * select flag, all with getters and setters. DataBean is Serializable, so one warehouse can travel
 * in an Intent or Bundle extra.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Warehouses (warehouse/list).
 */
public class WareHouseListModel {

    private int state;
    private String msg;
    /**
     * No initializer, so getData returns null when the list was never filled. Otherwise it returns
     * the list itself, not a copy, so callers that add, remove or toggle entries change this
     * model.
     */
    private ArrayList<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Serializable holds because every field is a String or a boolean. A new field of a
     * non-serializable type would make writing a DataBean throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Every id and the rate are kept as Strings, so ids are compared with equals and
         * allot_rate must be parsed before any arithmetic.
         */
        private String warehouse_id;
        private String warehouse_name;
        private String seller_id;
        private String address;
        private String allot_rate;
        private String province_id;
        private String city_id;
        private String area_id;
        private String tel;
        private String mobile;
        private String description;
        private String income_id;
        private String pur_id;
        private String allot_id;
        /**
         * Starts false on each new DataBean and changes only through setSelect; nothing else in
         * this class touches it.
         */
        private boolean select;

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

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAllot_rate() {
            return allot_rate;
        }

        public void setAllot_rate(String allot_rate) {
            this.allot_rate = allot_rate;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIncome_id() {
            return income_id;
        }

        public void setIncome_id(String income_id) {
            this.income_id = income_id;
        }

        public String getPur_id() {
            return pur_id;
        }

        public void setPur_id(String pur_id) {
            this.pur_id = pur_id;
        }

        public String getAllot_id() {
            return allot_id;
        }

        public void setAllot_id(String allot_id) {
            this.allot_id = allot_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
