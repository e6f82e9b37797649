/*
 * Holds state, msg and one totals object: total amount, order amount and count, recharge amount
 * and recharge order amount, and card count. Every figure is a string, so a caller summing or
 * comparing them parses each one and handles an empty or null value first.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * The takings of shops in a date range (report/getTotalRecord).
 */
public class RepotrtTotalRecordModel {

    private int state;
    private String msg;
    /**
     * One object rather than a list; null until set.
     */
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_amount;
        private String order_amount;
        private String order_count;
        private String recharge_amount;
        private String recharge_order_amount;
        private String card_num;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getRecharge_order_amount() {
            return recharge_order_amount;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
