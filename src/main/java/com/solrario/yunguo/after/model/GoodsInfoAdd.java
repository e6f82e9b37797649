/*
 * Bundles a goods record with its tag text, image list, two unit lists and stock as one
 * serializable holder. The lists start empty, while goods_qty stays null until assigned.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdd extends BaseObservable implements Serializable {

    public GoodsInfo goodsinfo = new GoodsInfo();
    public String tagStr;
    public List<String> goods_imges = new ArrayList<>();
    public List<GoodsUnit> goods_unit_custom = new ArrayList<>();

    public List<GoodsUnit> goods_unit = new ArrayList<>();


    public GoodsQTY goods_qty;

    public List<GoodsUnit> getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(List<GoodsUnit> goods_unit) {
        this.goods_unit = goods_unit;
    }

}
