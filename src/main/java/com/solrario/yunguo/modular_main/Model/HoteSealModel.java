/*
 * Holds state, msg and a list of rows, each giving a goods name and image, a count sold, a sales
 * amount, a gross profit amount and a gross profit rate. Every figure is a string, so sorting or
 * totals need parsing first.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * The best sellers of a shop and date range (statistics/hotrank).
 */
public class HoteSealModel {

    private int state;
    private String msg;
    /**
     * List order is kept as received; nothing here sorts it.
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

    public static class DataBean {

        private String goods_name;
        private String goods_image;
        private String goodscnt;
        private String amount;
        private String gross_amount;
        private String gross_interest_rate;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoodscnt() {
            return goodscnt;
        }

        public String getAmount() {
            return amount;
        }

        public String getGross_amount() {
            return gross_amount;
        }

        public String getGross_interest_rate() {
            return gross_interest_rate;
        }
    }
}
