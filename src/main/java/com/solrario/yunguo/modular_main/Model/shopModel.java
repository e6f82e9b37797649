/*
 * Holds the user's shops as id and name pairs, with setters only. Both levels are Serializable and
 * hold just Strings and an ArrayList, and setShop keeps the given list itself, not a copy.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's shops, saved with PreferencesUtil under "shopData".
 */
public class shopModel implements Serializable {

    private ArrayList<shop> shop;

    public void setShop(ArrayList<shop> shop) {
        this.shop = shop;
    }

    public static class shop implements Serializable {
        private String shop_id;
        private String shop_name;

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
