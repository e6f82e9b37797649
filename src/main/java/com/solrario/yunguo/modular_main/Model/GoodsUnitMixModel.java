/*
 * Holds a response of a state code and a list of unit entries, where each entry carries an id, a
 * name, a category number, a combined id-name text and a select flag. The entry type is
 * Serializable and has setters, so code can mark an entry chosen and carry it as one object, while
 * the outer wrapper only exposes getters.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Units of goods (goods/getunitmix); its unitMixList is also the option of OrderTypeDialog.
 */
public class GoodsUnitMixModel {

    private int state;
    /**
     * Null until assigned, since no initializer is given, so check it before iterating.
     */
    private ArrayList<unitMixList> data;

    public int getState() {
        return state;
    }

    public ArrayList<unitMixList> getData() {
        return data;
    }

    public static class unitMixList implements Serializable {
        private String unit_id;
        private String unit_name;
        private int cate_unit;
        private String unit_id_name;
        /**
         * Defaults to false, so every entry starts unselected until setSelect is called.
         */
        private boolean select;

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public int getCate_unit() {
            return cate_unit;
        }

        public void setCate_unit(int cate_unit) {
            this.cate_unit = cate_unit;
        }

        public String getUnit_id_name() {
            return unit_id_name;
        }

        public void setUnit_id_name(String unit_id_name) {
            this.unit_id_name = unit_id_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
