/*
 * The third level of the province, city, district tree, and the only one without children.
 * getPickerViewText returns text, so text is what the picker draws; value is carried beside it for
 * the caller.
 */
package com.solrario.yunguo.modular_main.Model.province;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A district of assets/province.json; the address picker shows its text.
 */
public class AreaModel implements IPickerViewData {

    private String text;
    private String value;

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

    @Override
    public String getPickerViewText() {
        return text;
    }
}
