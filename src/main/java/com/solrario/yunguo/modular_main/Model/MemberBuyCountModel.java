/*
 * Holds state, msg, a total spend in consume_amount, and rows that reuse MemberCardBuyCountModel's
 * row fields unchanged (goods name, image, count, amount), so code written for card rows reads
 * these rows too.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of the goods a member bought and what they spent (member/buycount), rows as a card's.
 */
public class MemberBuyCountModel {

    private int state;
    private String msg;
    private String consume_amount;
    private ArrayList<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getConsume_amount() {
        return consume_amount;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MemberCardBuyCountModel.DataBean {
    }
}
