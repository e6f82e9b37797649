/*
 * Holds an answer with a state code, a message, the seller id and a DataBean of per-store figures.
 * DataBean pairs data_list, one DataListBean per store, with data_count, a DataListBean in the
 * same shape that carries the totals. Every field has a plain getter and setter, and nothing here
 * computes or validates. A DataListBean built with its constructor already has a shop name and
 * every figure at "0", so a screen can bind it before any value arrives.
 */
package com.solrario.yunguo.modular_main.Model.recon;

import java.util.List;

public class ReconciliationStoreModel {

    /**
     * Defaults to 0 when never set; nothing in this class checks or interprets it.
     */
    private int state;
    /**
     * Private with explicit getter and setter; the getters may return null.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept at the top level beside state and msg, not inside DataBean. Unlike the figures it has
     * no default, so it is null until set.
     */
    private String seller_id;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public static class DataBean {

        /**
         * Has no initializer, so getData_list returns null until set, unlike the figure fields
         * that start at "0". The same holds for data_count.
         */
        private List<DataListBean> data_list;
        /**
         * Totals row reuses the per-store shape, so its default shop name labels it as all stores.
         */
        private DataListBean data_count;

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        public DataListBean getData_count() {
            return data_count;
        }

        public void setData_count(DataListBean data_count) {
            this.data_count = data_count;
        }

        /**
         * One shape serves every store row of data_list and the totals row in data_count. A field
         * added here appears in both, and its default applies to both.
         */
        public static class DataListBean {

            /**
             * A store row whose name is never set keeps this label, so it reads the same as the
             * totals row; only setShop_name replaces it.
             */
            private String shop_name = "所有门店";
            /**
             * Figures are strings defaulting to "0", so a missing field still yields a displayable
             * value.
             */
            private String jiaobanyingjiao = "0";
            /**
             * The "0" defaults cover only fields never assigned. Any setter here given null stores
             * null, and the getter then returns null instead of "0".
             */
            private String jiaobanshijiao = "0";
            private String recharge_price = "0";
            private String spend_price = "0";
            private String xitongshixiao = "0";
            private String mendianshixiao = "0";
            private String xitongyingshou = "0";
            private String mendianyingshou = "0";
            private String xiaoshouchengben = "0";
            /**
             * The _md and _gs fields come in independent pairs with their own defaults, so setting
             * one side leaves the other at "0".
             */
            private String guazhangjine_md = "0";
            private String guazhangjine_gs = "0";
            private String guazhang_shoukuan_md = "0";
            private String guazhang_shoukuan_gs = "0";

            /**
             * Getters return values exactly as stored, with no trimming, formatting or parsing.
             * "12.50" comes back as "12.50", so any sum or comparison needs the caller to convert
             * it first.
             */
            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getJiaobanyingjiao() {
                return jiaobanyingjiao;
            }

            public void setJiaobanyingjiao(String jiaobanyingjiao) {
                this.jiaobanyingjiao = jiaobanyingjiao;
            }

            public String getJiaobanshijiao() {
                return jiaobanshijiao;
            }

            public void setJiaobanshijiao(String jiaobanshijiao) {
                this.jiaobanshijiao = jiaobanshijiao;
            }

            public String getRecharge_price() {
                return recharge_price;
            }

            public void setRecharge_price(String recharge_price) {
                this.recharge_price = recharge_price;
            }

            public String getSpend_price() {
                return spend_price;
            }

            public void setSpend_price(String spend_price) {
                this.spend_price = spend_price;
            }

            public String getXitongshixiao() {
                return xitongshixiao;
            }

            public void setXitongshixiao(String xitongshixiao) {
                this.xitongshixiao = xitongshixiao;
            }

            public String getMendianshixiao() {
                return mendianshixiao;
            }

            public void setMendianshixiao(String mendianshixiao) {
                this.mendianshixiao = mendianshixiao;
            }

            public String getXitongyingshou() {
                return xitongyingshou;
            }

            public void setXitongyingshou(String xitongyingshou) {
                this.xitongyingshou = xitongyingshou;
            }

            public String getMendianyingshou() {
                return mendianyingshou;
            }

            public void setMendianyingshou(String mendianyingshou) {
                this.mendianyingshou = mendianyingshou;
            }

            public String getXiaoshouchengben() {
                return xiaoshouchengben;
            }

            public void setXiaoshouchengben(String xiaoshouchengben) {
                this.xiaoshouchengben = xiaoshouchengben;
            }

            public String getGuazhangjine_md() {
                return guazhangjine_md;
            }

            public void setGuazhangjine_md(String guazhangjine_md) {
                this.guazhangjine_md = guazhangjine_md;
            }

            public String getGuazhangjine_gs() {
                return guazhangjine_gs;
            }

            public void setGuazhangjine_gs(String guazhangjine_gs) {
                this.guazhangjine_gs = guazhangjine_gs;
            }

            public String getGuazhang_shoukuan_md() {
                return guazhang_shoukuan_md;
            }

            public void setGuazhang_shoukuan_md(String guazhang_shoukuan_md) {
                this.guazhang_shoukuan_md = guazhang_shoukuan_md;
            }

            public String getGuazhang_shoukuan_gs() {
                return guazhang_shoukuan_gs;
            }

            public void setGuazhang_shoukuan_gs(String guazhang_shoukuan_gs) {
                this.guazhang_shoukuan_gs = guazhang_shoukuan_gs;
            }
        }
    }
}
