/*
 * Adds a list of log rows to what GoodsAddSuccessModel declares. Each row names the bill type and
 * operation, the source bill id, the warehouse, and the goods name and image. It then gives the
 * quantity twice: once through the unit_* fields (unit_id, unit_name, unit_num, unit_price) and
 * once through the sku_* fields (sku_unit_name, sku_unit_num, sku_unit_price), with box_sku_num
 * alongside. A nick name and a creation time follow.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

/**
 * The answer of warehouselog/list: the stock log, one row for each goods line a stock document
 * moved.
 */
public class RecordQtyModel extends GoodsAddSuccessModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * bill_type and op_type are text codes; nothing here maps them to labels.
         */
        private String bill_type;
        private String op_type;
        private String orgin_bill_id;
        private String warehouse_name;
        private String goods_name;
        private String image_url;
        private String unit_id;
        private String unit_name;
        /**
         * Quantities and prices are strings, and no conversion between the unit and SKU figures is
         * done here, so any relation between the two sets must be computed by the code that reads
         * them.
         */
        private String unit_num;
        private String unit_price;
        private String sku_unit_name;
        private String sku_unit_num;
        private String sku_unit_price;
        private String box_sku_num;
        private String nick_name;
        private String create_time;

        public String getBill_type() {
            return bill_type;
        }

        public String getOp_type() {
            return op_type;
        }

        public String getOrgin_bill_id() {
            return orgin_bill_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getUnit_num() {
            return unit_num;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getSku_unit_name() {
            return sku_unit_name;
        }

        public String getSku_unit_num() {
            return sku_unit_num;
        }

        public String getSku_unit_price() {
            return sku_unit_price;
        }

        public String getBox_sku_num() {
            return box_sku_num;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
