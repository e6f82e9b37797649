/*
 * The top level of the province, city, district tree. getPickerViewText returns text for the
 * picker's first column, value travels beside it, and children holds the province's cities.
 */
package com.solrario.yunguo.modular_main.Model.province;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json with its cities; the address picker shows its text.
 */
public class ProvinceModel implements IPickerViewData {

    private String text;
    private String value;
    /**
     * Null until set; getChildren hands back the stored list itself, not a copy.
     */
    private List<CityModel> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<CityModel> getChildren() {
        return children;
    }

    public void setChildren(List<CityModel> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
