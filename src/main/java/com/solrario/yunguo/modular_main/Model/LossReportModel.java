/*
 * Holds a list of loss records: the state/msg/seller_id envelope plus a List of DataBean
 * summaries. Each summary has the record-level fields of LossInfoModel.DataBean (loss_id,
 * loss_type, loss_description, warehouse id and name, times, total_price, is_vaild, storage_type,
 * seller_id) plus nick_name. It has no goods list or category fields, so line items are not
 * carried here.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class LossReportModel {

    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until set, so callers must tell an unset list apart from an empty one.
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
     * Static nested class whose fields are declared between accessors, which changes nothing at
     * run time.
     */
    public static class DataBean {

        private String create_time;
        /**
         * is_vaild is a String here, as in LossInfoModel.DataBean, so both loss models can share
         * the same handling of this flag.
         */
        private String is_vaild;
        private String loss_id;

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        private String warehouse_id;

        public String getLoss_id() {
            return loss_id;
        }

        public void setLoss_id(String loss_id) {
            this.loss_id = loss_id;
        }

        public String getLoss_description() {
            return loss_description;
        }

        public void setLoss_description(String loss_description) {
            this.loss_description = loss_description;
        }

        private String loss_description;

        public String getLoss_type() {
            return loss_type;
        }

        public void setLoss_type(String loss_type) {
            this.loss_type = loss_type;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        private String loss_type;
        private String permit_time;
        /**
         * Kept as a string, so summing totals across rows requires the caller to parse each value.
         */
        private String total_price;
        private String warehouse_name;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        private String storage_type;
        private String seller_id;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * nick_name has no create_ prefix here, unlike the creator field cerate_nick_name in
         * LossInfoModel.DataBean, so code moving data between the two must copy it explicitly.
         */
        private String nick_name;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(String is_vaild) {
            this.is_vaild = is_vaild;
        }



        public String getPermit_time() {
            return permit_time;
        }

        public void setPermit_time(String permit_time) {
            this.permit_time = permit_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

    }
}
