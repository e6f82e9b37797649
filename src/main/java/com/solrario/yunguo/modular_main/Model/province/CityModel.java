/*
 * The middle level of the province, city, district tree. getPickerViewText returns text for the
 * picker, value travels beside it, and children holds the districts for the next column.
 */
package com.solrario.yunguo.modular_main.Model.province;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A city of assets/province.json with its districts; the address picker shows its text.
 */
public class CityModel implements IPickerViewData {

    private String text;
    private String value;
    /**
     * Null until set; after that it is the stored list itself, not a copy.
     */
    private List<AreaModel> children;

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

    public List<AreaModel> getChildren() {
        return children;
    }

    public void setChildren(List<AreaModel> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
