/*
 * Holds one income order answer. state and msg come from GoodsAddSuccessModel, and data holds the
 * order. Document collects the fields an income shares with an outbound order: warehouse,
 * customer, validity, source bill, times, creator, total and goods lines. DataBean adds the income
 * id, type and description. Every value, the total included, is a String, and the goods lines are
 * GoodsUnitModel objects.
 */
package com.solrario.yunguo.modular_main.Model;

import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

/**
 * The answer of incoming/info: one income order with its goods lines.
 */
public class CheckLookIncomeModel extends GoodsAddSuccessModel {

    /**
     * Stays null unless the parsed answer includes data, so a reply with only state and msg leaves
     * it unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The fields an income and an outbound order share: warehouse, customer, approval, total and lines. */
    public static class Document {

        private String warehouse_id;
        private String warehouse_name;
        private String customer_id;
        private String customer_name;
        private String is_vaild;
        private String orgin_bill_id;
        private String permit_time;
        private String create_time;
        private String cerate_nick_name;
        private String total_price;
        private ArrayList<GoodsUnitModel> goods_list;

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getIs_vaild() {
            return is_vaild;
        }

        public String getOrgin_bill_id() {
            return orgin_bill_id;
        }

        public String getPermit_time() {
            return permit_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCerate_nick_name() {
            return cerate_nick_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public ArrayList<GoodsUnitModel> getGoods_list() {
            return goods_list;
        }
    }

    /**
     * Inherits every Document getter, so an income's warehouse or goods list is read from data the
     * same way as from any other Document.
     */
    public static class DataBean extends Document {

        private String income_id;
        private String income_type;
        private String income_description;

        public String getIncome_id() {
            return income_id;
        }

        public String getIncome_type() {
            return income_type;
        }

        public String getIncome_description() {
            return income_description;
        }
    }
}
