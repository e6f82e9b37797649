/*
 * Holds state, msg and shop rows of id, name, two address lines and an image URL, plus a checked
 * flag. The row is Serializable and has setters for id, name and checked, so a picked shop can be
 * built or marked and carried whole, while the address and image fields stay read-only.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shops (shop/list, shop/delivershoplist).
 */
public class StoreManageModel {

    private int state;
    private String msg;
    private ArrayList<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Text id; compare with equals when matching a picked shop.
         */
        private String shop_id;
        private String shop_name;
        private String shop_address1;
        private String shop_address2;
        private String image_url;
        /** Chosen in a shop picker; set by the app. */
        private boolean checked;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address1() {
            return shop_address1;
        }

        public String getShop_address2() {
            return shop_address2;
        }

        public String getImage_url() {
            return image_url;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Setting one row's flag does not clear the others, so keeping a single choice is up to
         * the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
