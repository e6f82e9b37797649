/*
 * Holds state, msg and ledger rows, each with a creation time, a numeric order type, the money
 * moved and the balance after that movement.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of a member card's balance ledger (membercard/surpluslist).
 */
public class MemberCardBalanceModel {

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

        private String create_time;
        /**
         * The only int in a row; its codes are not mapped here, and 0 is also Java's default when
         * nothing sets it.
         */
        private int order_type;
        private String paid_money;
        private String trade_money_after;

        public String getCreate_time() {
            return create_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public String getTrade_money_after() {
            return trade_money_after;
        }
    }
}
