/*
 * Holds a result made of an int state, a msg, a seller_id and a list of DataBean records, each a
 * flat set of String fields about one record: warehouse, inven_id, type, validity flag, times and
 * nick_name. All members are plain fields with getters and setters, no checks and no copying, so
 * nulls pass straight through.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class TakeStockListModel {

    /**
     * An int, so it reads 0 until setState is called.
     */
    private int state;
    private String msg;
    private String seller_id;
    /**
     * Null until setData is called, so iteration needs a null check first.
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

    /**
     * Returns the stored list itself, so edits through the result change this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new TakeStockListModel.DataBean() without an outer
     * instance.
     */
    public static class DataBean {

        private String seller_id;
        private String warehouse_id;
        private String inven_id;
        private String storage_type;
        /**
         * A String flag, not a boolean; compare by calling equals on the constant, since the field
         * can be null.
         */
        private String is_vaild;
        /**
         * create_time and permit_time are Strings; ordering them with compareTo follows time order
         * only when all values share one fixed-width format.
         */
        private String create_time;
        private String permit_time;
        private String warehouse_name;
        private String nick_name;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getInven_id() {
            return inven_id;
        }

        public void setInven_id(String inven_id) {
            this.inven_id = inven_id;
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

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
