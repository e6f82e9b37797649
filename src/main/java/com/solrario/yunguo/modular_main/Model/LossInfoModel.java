/*
 * Holds a single loss record result: the state/msg/seller_id envelope wraps one DataBean rather
 * than a list, and that DataBean ends in a goods_list of procurement GoodsUnitModel items. Record
 * fields such as loss_id, loss_type, loss_cate, cate_name, warehouse id and name, the times,
 * total_price and is_vaild are all strings. Every getter returns its field unchanged, null
 * included.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class LossInfoModel {

    /**
     * A single object, not a list as in LossReportModel; it stays null until setData is called, so
     * callers must check it before reading fields.
     */
    private DataBean data;
    private int state;
    private String msg;
    private String seller_id;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested class holding one record. Compared with LossReportModel.DataBean, it adds
     * loss_cate, cate_name and goods_list, and it names its creator field cerate_nick_name where
     * LossReportModel uses nick_name.
     */
    public static class DataBean {

        private String cate_name;
        private String create_time;
        private String is_vaild;
        private String loss_cate;
        private String loss_description;
        private String loss_id;
        private String loss_type;
        private String warehouse_id;
        /**
         * Its accessors are getCerate_nick_name and setCerate_nick_name, matching the field name
         * exactly, so renaming one means renaming all three.
         */
        private String cerate_nick_name;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        private String seller_id;

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getLoss_id() {
            return loss_id;
        }

        public void setLoss_id(String loss_id) {
            this.loss_id = loss_id;
        }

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

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        private String permit_time;
        private String total_price;
        private String warehouse_name;
        private String storage_type;
        /**
         * Written fully qualified because the element type lives in the procurement package and is
         * not imported.
         */
        private List<com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel> goods_list;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCerate_nick_name() {
            return cerate_nick_name;
        }

        public void setCerate_nick_name(String cerate_nick_name) {
            this.cerate_nick_name = cerate_nick_name;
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




        public String getLoss_description() {
            return loss_description;
        }

        public void setLoss_description(String loss_description) {
            this.loss_description = loss_description;
        }



        public String getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(String is_vaild) {
            this.is_vaild = is_vaild;
        }

        public String getLoss_cate() {
            return loss_cate;
        }

        public void setLoss_cate(String loss_cate) {
            this.loss_cate = loss_cate;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        /**
         * Returns null when goods_list was never set, unlike GoodsList.getGoods_unit, which
         * substitutes an empty list, so a caller must check before iterating.
         */
        public List<com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel> goods_list) {
            this.goods_list = goods_list;
        }

    }
}
