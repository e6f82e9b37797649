/*
 * Wraps the inherited state and message around a data object that pairs an orderInfo with the
 * checkuser String.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A pickup order already written off (user/checkstart): the order and who wrote it off.
 */
public class CheckOrderConfirmDetailsInfo extends GoodsAddSuccessModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private orderInfo orderinfo;
        private String checkuser;

        public orderInfo getOrderinfo() {
            return orderinfo;
        }

        public String getCheckuser() {
            return checkuser;
        }
    }
}
