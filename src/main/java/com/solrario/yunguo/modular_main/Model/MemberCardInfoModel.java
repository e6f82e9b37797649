/*
 * Holds state, msg and a single object, not a list, with the card number, holder name, card type,
 * points, total spent, total recharged, order count and rank discount.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A member card's totals (membercard/cardinfo).
 */
public class MemberCardInfoModel {

    private int state;
    private String msg;
    /**
     * One object, null until set, so code reading getData must check it before use.
     */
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

    public static class DataBean {

        private String member_card;
        private String real_name;
        /**
         * card_type is an int while the other figures are strings, so those need parsing and this
         * one does not.
         */
        private int card_type;
        private String card_integral;
        private String consume_amount;
        private String recharge_amount;
        private String order_num;
        private String rank_discount;

        public String getMember_card() {
            return member_card;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getCard_type() {
            return card_type;
        }

        public String getCard_integral() {
            return card_integral;
        }

        public String getConsume_amount() {
            return consume_amount;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getRank_discount() {
            return rank_discount;
        }
    }
}
