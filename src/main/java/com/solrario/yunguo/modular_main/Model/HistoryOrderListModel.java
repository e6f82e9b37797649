/*
 * Holds a list result using the shared state/msg/seller_id envelope and an ArrayList of
 * historyList entries. Each entry carries record-level data only: ids, warehouse ids and names,
 * creation and permit times, permit_uid, orgin_bill_id, total_price, nick names, and several
 * validity and confirm flags. Unlike HistoryListDetailsModel, it has no goods-line fields, and
 * historyList is an inner class rather than a static nested one.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.ArrayList;

public class HistoryOrderListModel {

    private int state;
    private String msg;
    private String seller_id;
    /**
     * ArrayList, not List, so setData takes only an ArrayList; the field is null until set.
     */
    private ArrayList<historyList> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public ArrayList<historyList> getData() {
        return data;
    }

    public void setData(ArrayList<historyList> data) {
        this.data = data;
    }

    /**
     * Not static: every historyList belongs to an enclosing HistoryOrderListModel and holds a
     * hidden reference to it. Java code can create one only through an outer instance, for example
     * model.new historyList().
     */
    public class historyList {
        private String allot_id;
        private String allot_type;
        private String from_warehouse_id;

        public int getIs_allot_confirm() {
            return is_allot_confirm;
        }

        public void setIs_allot_confirm(int is_allot_confirm) {
            this.is_allot_confirm = is_allot_confirm;
        }

        /**
         * is_allot_confirm and is_confirm are ints that default to 0, while is_vaild, out_is_vaild
         * and in_is_vaild are strings that default to null, so code testing these flags must
         * handle both types.
         */
        private int is_allot_confirm;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        private String seller_id;

        public String getFrom_warehouse_id() {
            return from_warehouse_id;
        }

        public void setFrom_warehouse_id(String from_warehouse_id) {
            this.from_warehouse_id = from_warehouse_id;
        }

        public String getTo_warehouse_id() {
            return to_warehouse_id;
        }

        public void setTo_warehouse_id(String to_warehouse_id) {
            this.to_warehouse_id = to_warehouse_id;
        }

        public String getAllot_id() {
            return allot_id;
        }

        public void setAllot_id(String allot_id) {
            this.allot_id = allot_id;
        }

        public String getAllot_type() {
            return allot_type;
        }

        public void setAllot_type(String allot_type) {
            this.allot_type = allot_type;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        public String getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(String is_vaild) {
            this.is_vaild = is_vaild;
        }

        private String to_warehouse_id;
        private String storage_type;
        /**
         * is_vaild is a String here but an int in HistoryListDetailsModel.DataBean, so a value
         * copied between the two needs conversion.
         */
        private String is_vaild;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPermit_time() {
            return permit_time;
        }

        public void setPermit_time(String permit_time) {
            this.permit_time = permit_time;
        }

        public String getPermit_uid() {
            return permit_uid;
        }

        public void setPermit_uid(String permit_uid) {
            this.permit_uid = permit_uid;
        }

        private String create_time;
        private String permit_time;
        private String permit_uid;
        private String total_price;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }



        public String getOrgin_bill_id() {
            return orgin_bill_id;
        }

        public void setOrgin_bill_id(String orgin_bill_id) {
            this.orgin_bill_id = orgin_bill_id;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }

        private String orgin_bill_id;
        private int is_confirm;
        /**
         * Warehouse names are stored alongside from_warehouse_id and to_warehouse_id; nothing here
         * checks that a name matches its id.
         */
        private String from_warehouse_name;
        private String to_warehouse_name;

        public String getFrom_warehouse_name() {
            return from_warehouse_name;
        }

        public void setFrom_warehouse_name(String from_warehouse_name) {
            this.from_warehouse_name = from_warehouse_name;
        }

        public String getTo_warehouse_name() {
            return to_warehouse_name;
        }

        public void setTo_warehouse_name(String to_warehouse_name) {
            this.to_warehouse_name = to_warehouse_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getCreate_nick_name() {
            return create_nick_name;
        }

        public void setCreate_nick_name(String create_nick_name) {
            this.create_nick_name = create_nick_name;
        }

        /**
         * The two nick name fields are stored separately from each other and from permit_uid; this
         * class does not link them.
         */
        private String nick_name;
        private String create_nick_name;

        public String getOut_is_vaild() {
            return out_is_vaild;
        }

        public void setOut_is_vaild(String out_is_vaild) {
            this.out_is_vaild = out_is_vaild;
        }

        public String getIn_is_vaild() {
            return in_is_vaild;
        }

        public void setIn_is_vaild(String in_is_vaild) {
            this.in_is_vaild = in_is_vaild;
        }

        /**
         * Separate string flags next to is_vaild; each is set and read on its own, with no link
         * between them.
         */
        private String out_is_vaild;
        private String in_is_vaild;

    }
}
