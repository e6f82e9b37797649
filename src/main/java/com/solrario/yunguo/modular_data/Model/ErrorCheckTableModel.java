/*
 * Holds one response for the anomaly table: a state code, a message, one entry per shop whose
 * data_list has one cell per type, and all_list with one entry per type. Counts and ids are
 * strings, returned as given and never parsed here. Only the per-shop cells are Serializable and
 * have setters, so a cell can be passed alone through a Bundle or Intent, while its shop entry and
 * the totals cannot.
 */
package com.solrario.yunguo.modular_data.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Anomaly counts per shop and type (logger/newlist); all_list holds the totals per type.
 */
public class ErrorCheckTableModel {

    private int state;
    private String msg;
    private ArrayList<DataBean> data;
    private ArrayList<AllListBean> all_list;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public ArrayList<AllListBean> getAll_list() {
        return all_list;
    }

    public static class DataBean {

        private String shop_name;
        private ArrayList<DataListBean> data_list;

        public String getShop_name() {
            return shop_name;
        }

        public ArrayList<DataListBean> getData_list() {
            return data_list;
        }

        /**
         * Being static, the cell serializes without its enclosing shop entry.
         */
        public static class DataListBean implements Serializable {

            private String shop_id;
            private String shop_name;
            private String type;
            private String type_name;
            private String log_num;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getLog_num() {
                return log_num;
            }

            public void setLog_num(String log_num) {
                this.log_num = log_num;
            }

            /** The cell of the anomaly table shows the count. */
            @Override
            public String toString() {
                // Returns null when log_num is unset.
                return log_num;
            }
        }
    }

    /**
     * Has no setters and is not Serializable; only filling its fields with the response gives it
     * values.
     */
    public static class AllListBean {

        private String type;
        private String type_name;
        private String log_num;

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getLog_num() {
            return log_num;
        }
    }
}
