/*
 * Holds state, msg, one data object of totals and a separate other_data list. The totals object
 * gives end amount, order count, single price, refund amount, gross amount and gross interest
 * rate, all as text. The list rows pair a pay-way title with an amount and, unlike the rest of the
 * model, have setters, so code can build or relabel rows itself.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * The report of a shop and date range (statistics/reportanaly): its totals, and its takings by pay way in other_data.
 */
public class ReportAnalyModel {

    private int state;
    private String msg;
    private DataBean data;
    /**
     * Held apart from data, so a null or empty list here does not affect the totals and must be
     * checked on its own.
     */
    private ArrayList<OtherDataBean> other_data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public ArrayList<OtherDataBean> getOther_data() {
        return other_data;
    }

    public static class DataBean {
        private String end_amount;
        private String order_count;
        private String single_price;
        private String refund_amount;
        private String gross_amount;
        private String gross_interest_rate;

        public String getEnd_amount() {
            return end_amount;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getSingle_price() {
            return single_price;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getGross_amount() {
            return gross_amount;
        }

        public String getGross_interest_rate() {
            return gross_interest_rate;
        }
    }

    public static class OtherDataBean {
        private String title;
        private String pay_money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }
}
