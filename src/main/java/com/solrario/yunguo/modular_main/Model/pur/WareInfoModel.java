/*
 * Getter/setter bean for one warehouse entry, all as strings: seller, pre and warehouse ids,
 * warehouse name, box and sku unit data, count_price and allot_rate. Every field starts null, and
 * every getter returns its field unchanged, so a value that was never set reads as null. Nothing
 * here converts or checks values; counts and prices stay text for callers to parse.
 */
package com.solrario.yunguo.modular_main.Model.pur;

public class WareInfoModel {
    private String seller_id;
    private String pre_id;
    private String warehouse_id;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getPre_id() {
        return pre_id;
    }

    public void setPre_id(String pre_id) {
        this.pre_id = pre_id;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    /**
     * Declared after the accessors that use it, which Java permits because field order in a class
     * does not affect the methods that refer to it.
     */
    private String warehouse_name;
          /**
           * Same box and sku unit, count_price and allot_rate fields as GoodsInfoModel, but with
           * no goods or cost-price fields, and unlike that class no getter here replaces null with
           * "".
           */
          private String box_sku_num;
          private  String box_unit_id;
          private String box_unit_name;
          private  String box_unit_num;
          private  String sku_unit_id;
          private String      sku_unit_name;
          private String  sku_unit_num;
          private  String count_price;
          private  String allot_rate;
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

    public String getAllot_rate() {
        return allot_rate;
    }

    public void setAllot_rate(String allot_rate) {
        this.allot_rate = allot_rate;
    }
}
