/*
 * Adds a data list to GoodsAddSuccessModel's fields; its element type is the procurement package's
 * GoodsUnitModel, not the same-named class in this package.
 */
package com.solrario.yunguo.modular_main.Model;

import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

/**
 * The answer of incoming/info as the older edit screen reads it: the order's lines, each with the
 * order's header fields.
 */
public class IncomeEditModel extends GoodsAddSuccessModel {

    private ArrayList<GoodsUnitModel> data;

    public ArrayList<GoodsUnitModel> getData() {
        return data;
    }
}
