/*
 * Holds the category answer. Its goodsTypeList rows double as tab options: besides the category id
 * and name, they carry a type, a selected flag and a start and end date. The rows are Serializable
 * and fully settable, so tabs can be built in code as well as parsed. GoodsTypeAdapter shows them
 * by cate_name.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods categories (goods/goodscate); its goodsTypeList is also the option of the time and
 * category tabs.
 */
public class GoodsTypeModel {

    private int state;
    private String msg;
    private ArrayList<goodsTypeList> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<goodsTypeList> getData() {
        return data;
    }

    public static class goodsTypeList implements Serializable {
        private String cate_shop_id;
        private String cate_name;
        /** For the time tabs: 0 today ... 7 last quarter, 9 the custom range start_date..endTime. */
        private int type;
        /**
         * Defaults to false. Nothing here clears the other rows when one is set, so keeping a
         * single selection is up to the caller.
         */
        private boolean select;
        /**
         * Both dates start as empty strings rather than null, so they can be read or joined before
         * either setter runs.
         */
        private String start_date = "";
        private String endTime = "";

        public String getCate_shop_id() {
            return cate_shop_id;
        }

        public void setCate_shop_id(String cate_shop_id) {
            this.cate_shop_id = cate_shop_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
