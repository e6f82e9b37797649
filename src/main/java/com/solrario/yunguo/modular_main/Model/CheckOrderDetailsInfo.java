/*
 * Adds an orderInfo directly as data to the inherited state and message, with no wrapper object.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A pickup order to write off (user/checkstart, user/checkorder).
 */
public class CheckOrderDetailsInfo extends GoodsAddSuccessModel {

    private orderInfo data;

    public orderInfo getData() {
        return data;
    }
}
