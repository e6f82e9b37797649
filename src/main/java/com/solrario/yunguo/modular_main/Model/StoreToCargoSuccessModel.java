/*
 * Adds one read-only string, info, to the fields of GoodsAddSuccessModel; OutCheckModel inherits
 * it.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of a write with its message in info too.
 */
public class StoreToCargoSuccessModel extends GoodsAddSuccessModel {

    private String info;

    public String getInfo() {
        return info;
    }
}
