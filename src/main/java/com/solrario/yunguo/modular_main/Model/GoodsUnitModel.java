/*
 * Wraps a response of state, msg and a list of sale units for one goods item. Each GoodsUnit
 * carries its unit id and type, cost, sale and VIP prices, barcode, PLU code, distribution
 * settings, flags and display fields such as goods name and image. All money and flag values are
 * kept as strings, so any comparison or arithmetic needs the caller to parse them. Only sale_price
 * and vip_price have setters, so those two prices are the only fields code can edit after loading;
 * every other field is read-only through this class.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sale units of one goods item with their prices (goods/goodsunit, goods/goodsUnitShop).
 */
public class GoodsUnitModel {

    private int state;
    private String msg;
    private ArrayList<GoodsUnit> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GoodsUnit> getData() {
        return data;
    }

    /**
     * Serializable so a unit, together with any edited prices, can travel through Java
     * serialization as one object.
     */
    public static class GoodsUnit implements Serializable {
        private String sale_unit_id;
        private String sale_unit_type;
        private String sale_unit_name;
        /**
         * Prices are text; an empty or non-numeric value throws if parsed with Double.parseDouble,
         * so guard before converting.
         */
        private String cost_price;
        private String sale_price;
        private String vip_price;
        private String barcode;
        private String distribution_type;
        private String distribution_value;
        private String plucode;
        private String is_price_revision;
        private String is_price_discount;
        private String sales_default_unit;
        private String sales_unit;
        private String goods_name;
        private String cate_shop_name;
        private String image_url;

        public String getSale_unit_id() {
            return sale_unit_id;
        }

        public String getSale_unit_type() {
            return sale_unit_type;
        }

        public String getSale_unit_name() {
            return sale_unit_name;
        }

        public String getCost_price() {
            return cost_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getDistribution_type() {
            return distribution_type;
        }

        public String getDistribution_value() {
            return distribution_value;
        }

        public String getPlucode() {
            return plucode;
        }

        public String getIs_price_revision() {
            return is_price_revision;
        }

        public String getIs_price_discount() {
            return is_price_discount;
        }

        public String getSales_default_unit() {
            return sales_default_unit;
        }

        public String getSales_unit() {
            return sales_unit;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCate_shop_name() {
            return cate_shop_name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
