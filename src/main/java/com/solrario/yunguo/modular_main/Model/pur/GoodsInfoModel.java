/*
 * Getter/setter bean that carries one goods record entirely as strings: seller and goods ids, shop
 * category name, goods name, number and image, box and sku unit data, prices, an allot rate and a
 * quantity. Every field starts null. Every getter returns its field unchanged except getGoods_qty,
 * which turns null into an empty string. Counts and prices are kept as text, so callers that need
 * numbers have to parse them.
 */
package com.solrario.yunguo.modular_main.Model.pur;

public class GoodsInfoModel {
     /**
      * No field is validated, trimmed or converted here; whatever string a setter receives is
      * stored as is, including null.
      */
     private String seller_id;
     private String goods_id;
    private String  cate_shop_name;
    private String goods_name;
    private String goods_no;
    private String goods_image;
    private String box_sku_num;
    /**
     * The box_* and sku_* groups each hold a unit id, name and num; WareInfoModel carries the same
     * groups under the same names.
     */
    private String box_unit_id;
    private String box_unit_name;
    private String box_unit_num;
    private String sku_unit_id;
    private String sku_unit_name;
    private String sku_unit_num;
    private String count_price;
    private String sku_cost_price;
    private String box_cost_price;
    private String allot_rate;
    private String goods_qty;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCate_shop_name() {
        return cate_shop_name;
    }

    public void setCate_shop_name(String cate_shop_name) {
        this.cate_shop_name = cate_shop_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getBox_sku_num() {
        return box_sku_num;
    }

    public void setBox_sku_num(String box_sku_num) {
        this.box_sku_num = box_sku_num;
    }

    public String getBox_unit_id() {
        return box_unit_id;
    }

    public void setBox_unit_id(String box_unit_id) {
        this.box_unit_id = box_unit_id;
    }

    public String getBox_unit_name() {
        return box_unit_name;
    }

    public void setBox_unit_name(String box_unit_name) {
        this.box_unit_name = box_unit_name;
    }

    public String getBox_unit_num() {
        return box_unit_num;
    }

    public void setBox_unit_num(String box_unit_num) {
        this.box_unit_num = box_unit_num;
    }

    public String getSku_unit_id() {
        return sku_unit_id;
    }

    public void setSku_unit_id(String sku_unit_id) {
        this.sku_unit_id = sku_unit_id;
    }

    public String getSku_unit_name() {
        return sku_unit_name;
    }

    public void setSku_unit_name(String sku_unit_name) {
        this.sku_unit_name = sku_unit_name;
    }

    public String getSku_unit_num() {
        return sku_unit_num;
    }

    public void setSku_unit_num(String sku_unit_num) {
        this.sku_unit_num = sku_unit_num;
    }

    public String getCount_price() {
        return count_price;
    }

    public void setCount_price(String count_price) {
        this.count_price = count_price;
    }

    public String getSku_cost_price() {
        return sku_cost_price;
    }

    public void setSku_cost_price(String sku_cost_price) {
        this.sku_cost_price = sku_cost_price;
    }

    public String getBox_cost_price() {
        return box_cost_price;
    }

    public void setBox_cost_price(String box_cost_price) {
        this.box_cost_price = box_cost_price;
    }

    public String getAllot_rate() {
        return allot_rate;
    }

    public void setAllot_rate(String allot_rate) {
        this.allot_rate = allot_rate;
    }

    /**
     * This is the only getter that supplies a default. A record whose goods_qty was never set, or
     * was set to null, reads back as "", so text display or equality checks on the quantity do not
     * receive null.
     */
    public String getGoods_qty() {
        return goods_qty==null?"":goods_qty;
    }

    /**
     * Stores null as given; the empty-string default is applied only when reading.
     */
    public void setGoods_qty(String goods_qty) {
        this.goods_qty = goods_qty;
    }
}
