/*
 * Holds state, msg and one row per card with its int type, money, points and shop name; money and
 * points are strings, so parse them before comparing or adding.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A member's cards (membercard/list by user_id).
 */
public class MemberCardModel {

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
         * Card type code as an int; 0 when nothing sets it, since Java defaults an int field to
         * zero.
         */
        private int card_type;
        private String card_money;
        private String card_integral;
        private String shop_name;

        public int getCard_type() {
            return card_type;
        }

        public String getCard_money() {
            return card_money;
        }

        public String getCard_integral() {
            return card_integral;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
