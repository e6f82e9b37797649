/*
 * Holds state, msg and rows of customer id and name with a select flag; the row is Serializable
 * and fully settable, so a screen can mark a choice and carry the row as one object.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Suppliers and customers (customer/list).
 */
public class SupplierListModel {

    private int state;
    private String msg;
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

    public static class DataBean implements Serializable {

        private String customer_id;
        private String customer_name;
        /**
         * Defaults to false, and setting one row does not clear the others, so single selection is
         * the caller's job.
         */
        private boolean select;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
