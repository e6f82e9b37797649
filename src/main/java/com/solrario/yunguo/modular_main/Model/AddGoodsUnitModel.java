/*
 * Groups a unit_type string with an ArrayList of AddGoodsUnitListModel entries. This class and its
 * element type are both Serializable, so the whole list can be serialized together.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddGoodsUnitModel implements Serializable {
    private String unit_type;
    private ArrayList<AddGoodsUnitListModel>unit_list;

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public ArrayList<AddGoodsUnitListModel> getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(ArrayList<AddGoodsUnitListModel> unit_list) {
        this.unit_list = unit_list;
    }
}
