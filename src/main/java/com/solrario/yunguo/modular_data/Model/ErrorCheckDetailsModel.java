/*
 * Holds one response of log entries: a state code, a message and the entries, each read through
 * getters only. There are no setters, so values arrive only by filling the fields directly; until
 * then state is 0 and the rest are null. getData returns the list itself, which ErrorAdapter then
 * keeps by reference.
 */
package com.solrario.yunguo.modular_data.Model;

import java.util.ArrayList;

/**
 * The log entries of an anomaly type (logger/logdetail).
 */
public class ErrorCheckDetailsModel {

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

        private String shop_name;
        private String type_name;
        private String content;
        private String nick_name;
        private String create_time;

        public String getShop_name() {
            return shop_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
