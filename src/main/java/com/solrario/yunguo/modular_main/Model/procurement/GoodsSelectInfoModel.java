/*
 * Adds one GoodsUnitModel, the goods line found, to what GoodsAddSuccessModel holds. getData
 * returns null until data is filled.
 */
package com.solrario.yunguo.modular_main.Model.procurement;

import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel;

/**
 * The answer of a goodsunit lookup by barcode (incoming/, outbound/ ...): the one goods line it found.
 */
public class GoodsSelectInfoModel extends GoodsAddSuccessModel {

    private GoodsUnitModel data;

    public GoodsUnitModel getData() {
        return data;
    }
}
