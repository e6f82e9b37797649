/*
 * Holds state, msg and one member object with id, name, photo, sex, birthday, rank, points,
 * mobile, card count, creation and last-login times, and card balance. Only the inner DataBean is
 * Serializable, so a member can go through Java serialization without the response wrapper. sex,
 * rank and cardnum are ints; points and balance are strings.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * A member with their points, cards and card balance (member/memberinfo).
 */
public class MemberInfoModel {

    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All getters and no setters, so once loaded a member's fields cannot be changed through this
     * class.
     */
    public static class DataBean implements Serializable {

        private String user_id;
        private String user_name;
        private String photo;
        private int sex;
        private String birthday;
        private int rank;
        private String integral;
        private String mobile;
        /**
         * Counts cards as an int, whereas card_amount is text.
         */
        private int cardnum;
        private String create_time;
        private String last_login_date;
        private String card_amount;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getRank() {
            return rank;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCardnum() {
            return cardnum;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLast_login_date() {
            return last_login_date;
        }

        public String getCard_amount() {
            return card_amount;
        }
    }
}
