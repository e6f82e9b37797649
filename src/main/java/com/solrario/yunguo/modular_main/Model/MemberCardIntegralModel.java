/*
 * Holds state, msg and log rows of creation time, change in points, balance after and an int
 * change type; MemberIntegralDetailModel reuses the row type.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of a member card's points log (membercard/integraldetail).
 */
public class MemberCardIntegralModel {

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
         * A long while integral_after is text, so only the change can be used in arithmetic
         * without parsing.
         */
        private long integral;
        private String integral_after;
        private int integral_type;

        public String getCreate_time() {
            return create_time;
        }

        public long getIntegral() {
            return integral;
        }

        public String getIntegral_after() {
            return integral_after;
        }

        public int getIntegral_type() {
            return integral_type;
        }
    }
}
