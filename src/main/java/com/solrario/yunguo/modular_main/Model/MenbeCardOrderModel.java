/*
 * Holds state, msg and rows of order id, creation time and paid amount, all three as strings, so a
 * total of paid_money needs each value parsed first.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of the orders a member card paid (membercard/orderlist).
 */
public class MenbeCardOrderModel {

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

    public static class DataBean {

        /**
         * Kept as text, so ids are matched with equals rather than numerically.
         */
        private String order_id;
        private String create_time;
        private String paid_money;

        public String getOrder_id() {
            return order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPaid_money() {
            return paid_money;
        }
    }
}
