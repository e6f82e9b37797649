/*
 * Holds state, msg and rows of goods name, image, count bought and amount. MemberBuyCountModel
 * reuses this row type, so adding a field here adds it to that model's rows too.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of the goods a member card bought (membercard/buycount).
 */
public class MemberCardBuyCountModel {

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

        private String goods_name;
        private String goods_image;
        /**
         * The count is text, not an int, so the caller parses it before adding counts.
         */
        private String buycnt;
        private String amount;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getBuycnt() {
            return buycnt;
        }

        public String getAmount() {
            return amount;
        }
    }
}
