/*
 * Holds the user's warehouses as id and name pairs, with setters only. Both levels are
 * Serializable and hold just Strings and an ArrayList, so the whole object graph serializes.
 * setWarehouseList keeps the given list itself, not a copy.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's warehouses, saved with PreferencesUtil under "warehouseData".
 */
public class WareHouseModel implements Serializable {

    private ArrayList<WareHouse> warehouseList;

    public void setWarehouseList(ArrayList<WareHouse> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public static class WareHouse implements Serializable {
        private String warehouse_id;
        private String warehouse_name;

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }
    }
}
