/*
 * Holds the shop sales ranking answer: a state and a message, per-shop rows in data, and one
 * aggregate row in data_all. The aggregate row has the same four figures without the shop id and
 * name. Every figure is a String, so any sum or average is left to whoever reads them, and nothing
 * here checks that data_all matches the rows.
 */
package com.solrario.yunguo.modular_data.Model;

import java.util.ArrayList;

/**
 * The sales ranking of the shops (statistics/shopsalesrank), with the totals in data_all.
 */
public class StoreSellModel {

    /**
     * No constructor or setter writes any field of this class or its nested rows, so from plain
     * Java code they keep their defaults (0 and null) unless set by reflection.
     */
    private int state;
    private String msg;
    private DataAllBean data_all;
    private ArrayList<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataAllBean getData_all() {
        return data_all;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shop_id;
        private String shop_name;
        private String order_count;
        private String single_price;
        private String gross_amount;
        private String order_amount;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getSingle_price() {
            return single_price;
        }

        public String getGross_amount() {
            return gross_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }

    public static class DataAllBean {

        private String order_count;
        private String single_price;
        private String gross_amount;
        private String order_amount;

        public String getOrder_count() {
            return order_count;
        }

        public String getSingle_price() {
            return single_price;
        }

        public String getGross_amount() {
            return gross_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }
}
