/*
 * Carries a list reply of transfer records: a status int, a message, a seller id and a List of
 * DataBean rows. Each row is a flat set of String fields covering one record's warehouses,
 * creator, approval, delivery and source bills. Like TranCheckModel, it only stores and returns
 * values; nothing is computed, validated or defaulted beyond Java's null and 0. Its DataBean is a
 * separate class from TranCheckModel.DataBean, with a different field set and no goods list, so
 * neither type can be assigned to the other.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class TranListModel {

    /**
     * Reads 0 when never set, since it is a primitive int; a caller cannot tell an unset state
     * from an explicit 0.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until setData runs, which is not the same as an empty list, so loops over getData()
     * need a null check. The getter returns the stored list itself, so removing rows through it
     * changes this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The static nested class can be built on its own and added to the list passed to setData;
     * each instance is one row.
     */
    public static class DataBean {

        /**
         * A String amount: parse it with new BigDecimal before adding or comparing. For example,
         * "3.00" plus "4.50" gives 7.50, whereas joining the strings gives "3.004.50". new
         * BigDecimal throws NullPointerException on null.
         */
        private String total_price;
        private String allot_type;
        private String create_time;
        private String permit_time;
        private String from_warehouse_name;
        /**
         * create_nick_name and nick_name are two distinct fields with separate setters; neither
         * falls back to the other when null.
         */
        private String create_nick_name;
        private String nick_name;
        /**
         * Compare by content with the literal first, e.g. "1".equals(getIs_vaild()), so that a row
         * whose flag was never set yields false rather than a NullPointerException.
         */
        private String is_vaild;
        private String to_warehouse_name;
        private String remark;
        private String seller_id;
        private String from_warehouse_id;
        private String allot_id;
        private String to_warehouse_id;
        private String storage_type;
        /**
         * orgin_bill_id and orgin_bill_id2 are two independent references; no accessor reads one
         * when the other is missing.
         */
        private String orgin_bill_id;
        private String orgin_bill_id2;
        /**
         * out_is_vaild and in_is_vaild are stored apart from is_vaild. No setter keeps the three
         * in step, so each must be filled from its own source.
         */
        private String out_is_vaild;
        private String deliver_time;
        /**
         * permit_uid and permit_time are set through separate calls, so a row can carry one while
         * the other is still null.
         */
        private String permit_uid;
        private String in_is_vaild;

        /**
         * This getter and the other accessors return exactly what was last set, or null; none of
         * them trims or formats.
         */
        public String getOrgin_bill_id2() {
            return orgin_bill_id2;
        }

        public void setOrgin_bill_id2(String orgin_bill_id2) {
            this.orgin_bill_id2 = orgin_bill_id2;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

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

        public String getDeliver_time() {
            return deliver_time;
        }

        public void setDeliver_time(String deliver_time) {
            this.deliver_time = deliver_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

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
    }
}
