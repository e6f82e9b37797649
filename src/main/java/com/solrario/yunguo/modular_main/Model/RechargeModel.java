/*
 * Holds state, msg and rows that each pair a pay-way title with its amount as text. The row shape
 * matches ReportAnalyModel.OtherDataBean, but it is a separate type without setters, so the two
 * cannot be mixed in one list.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * Stored-value takings by pay way (report/getRechargeDetail).
 */
public class RechargeModel {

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
        private String title;
        private String pay_money;

        public String getTitle() {
            return title;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
