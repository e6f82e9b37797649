/*
 * Observable, serializable holder of three goods counts: visible, not visible and total.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class GoodsCountBean extends BaseObservable implements Serializable {

    public int goods_visible_num;
    public int goods_novisible_num;
    public int goods_num;
}
