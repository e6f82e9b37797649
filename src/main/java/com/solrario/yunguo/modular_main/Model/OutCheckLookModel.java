/*
 * Adds a single data object to GoodsAddSuccessModel's fields; that object inherits every field of
 * CheckLookIncomeModel.Document and adds the outbound id, type and description.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of outbound/info: one outbound order with its goods lines.
 */
public class OutCheckLookModel extends GoodsAddSuccessModel {

    /**
     * Null until set; one object, not a list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends CheckLookIncomeModel.Document {

        private String output_id;
        private String output_type;
        private String output_description;

        public String getOutput_id() {
            return output_id;
        }

        public String getOutput_type() {
            return output_type;
        }

        public String getOutput_description() {
            return output_description;
        }
    }
}
