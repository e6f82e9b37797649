/*
 * Holds state, msg and rows that extend MemberCardIntegralModel.DataBean without adding fields, so
 * each row has the same time, points change, balance after and change type.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of a member's points log (member/integraldetail), rows as a card's.
 */
public class MemberIntegralDetailModel {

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

    public static class DataBean extends MemberCardIntegralModel.DataBean {
    }
}
