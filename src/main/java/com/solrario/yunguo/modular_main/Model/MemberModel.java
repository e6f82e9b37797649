/*
 * Holds state, msg and one row per member of id, name, mobile, int sex, birthday and points; the
 * list is kept as received, with no page number or total stored here.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

/**
 * A page of members (member/list).
 */
public class MemberModel {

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
         * Text id, so match it with equals.
         */
        private String user_id;
        private String user_name;
        private String mobile;
        /**
         * An int code while the other fields are text; 0 when nothing sets it.
         */
        private int sex;
        private String birthday;
        private String integral;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
