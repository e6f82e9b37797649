/*
 * Models a reply about store member cards: a status code, a message, a seller id, a list of
 * per-row card figures and one separate data_all record. DataBean and DataAllBean carry the same
 * five text fields but are distinct types, so a value can only be moved between them by copying
 * field by field. Unlike IndexUserInfo, none of these classes is Serializable.
 */
package com.solrario.yunguo.modular_data.Model;

import java.util.List;

public class StoreMemberCardModel {

    private int state;
    private String msg;
    private String seller_id;
    /**
     * One entry per row of figures; it stays null until set, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * A single record with the same fields as a DataBean, held apart from the list; nothing here
     * derives it from the list's rows or checks it against them.
     */
    private DataAllBean data_all;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataAllBean getData_all() {
        return data_all;
    }

    public void setData_all(DataAllBean data_all) {
        this.data_all = data_all;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no outer StoreMemberCardModel and can be created on their
     * own.
     */
    public static class DataBean {

        private String shop_name;
        private String cardnum;
        /**
         * Amounts and counts are text; any arithmetic needs parsing first, and the format (decimal
         * places, separators) is whatever the source sent.
         */
        private String card_amount;
        private String order_amount;
        private String spend_amount;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getCard_amount() {
            return card_amount;
        }

        public void setCard_amount(String card_amount) {
            this.card_amount = card_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getSpend_amount() {
            return spend_amount;
        }

        public void setSpend_amount(String spend_amount) {
            this.spend_amount = spend_amount;
        }
    }

    public static class DataAllBean {
        private String shop_name;
        private String cardnum;
        private String card_amount;
        private String order_amount;
        private String spend_amount;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getCard_amount() {
            return card_amount;
        }

        public void setCard_amount(String card_amount) {
            this.card_amount = card_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getSpend_amount() {
            return spend_amount;
        }

        public void setSpend_amount(String spend_amount) {
            this.spend_amount = spend_amount;
        }
    }
}
