/*
 * Plain serializable holder of stock, unit and price strings; although it extends BaseObservable,
 * no field notifies bound views when it changes.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class GoodsSales extends BaseObservable implements Serializable {
    public String stock;
    public String tj;
    public String unitName;
    public String kg;
    public boolean shouwanjizhi;

    public String price_shichang;
    public String price_chenben;
    public String price_newpersion;
    public String price_vip;
    public String price_sahgncheng;
}
