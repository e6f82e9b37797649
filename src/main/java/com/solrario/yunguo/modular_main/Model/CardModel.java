/*
 * Holds one member-card search answer: a state, a message, and a list of cards, each with the
 * holder's name, phone, sex and birthday. Only DataBean is Serializable, so a single card can be
 * passed on as an object but the whole answer cannot.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of member cards with their holders (membercard/list by keywords).
 */
public class CardModel {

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

    public static class DataBean implements Serializable {

        private String member_card;
        private String user_name;
        private String mobile;
        /**
         * The only int among the holder fields; the others are Strings.
         */
        private int sex;
        private String birthday;

        public String getMember_card() {
            return member_card;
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
    }
}
