/*
 * Holds the fields of one goods unit entry as Strings with plain getters and setters: names and
 * numbers, several prices, barcode, plucode, two price flags and a distribution pair. No field has
 * a default, so every value is null until set. Any numeric use requires the reader to parse the
 * text.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * Serializable, so an instance, and an AddGoodsUnitModel list holding it, can go through Java
 * serialization. Every field is a String, which serializes with no extra work.
 */
public class AddGoodsUnitListModel implements Serializable {
    private String  unit_basic;
    private String sale_unit_type;
    private String  unit_name;
    private String  unit_number;
    private String  cost_price;
    private String  sale_price;
    private String  vip_price;
    private String  barcode;
    private String  plucode;
    /**
     * Flags are kept as text rather than boolean, so readers must compare strings. An unset flag
     * is null, not false.
     */
    private String  is_price_revision;
    private String  is_price_discount;
    private String  distribution_type;
    /**
     * distribution_type and distribution_value are set independently; nothing here keeps the two
     * consistent with each other.
     */
    private String  distribution_value;

    public String getUnit_basic() {
        return unit_basic;
    }

    public void setUnit_basic(String unit_basic) {
        this.unit_basic = unit_basic;
    }

    public String getSale_unit_type() {
        return sale_unit_type;
    }

    public void setSale_unit_type(String sale_unit_type) {
        this.sale_unit_type = sale_unit_type;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_number() {
        return unit_number;
    }

    public void setUnit_number(String unit_number) {
        this.unit_number = unit_number;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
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

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPlucode() {
        return plucode;
    }

    public void setPlucode(String plucode) {
        this.plucode = plucode;
    }

    public String getIs_price_revision() {
        return is_price_revision;
    }

    public void setIs_price_revision(String is_price_revision) {
        this.is_price_revision = is_price_revision;
    }

    public String getIs_price_discount() {
        return is_price_discount;
    }

    public void setIs_price_discount(String is_price_discount) {
        this.is_price_discount = is_price_discount;
    }

    public String getDistribution_type() {
        return distribution_type;
    }

    public void setDistribution_type(String distribution_type) {
        this.distribution_type = distribution_type;
    }

    public String getDistribution_value() {
        return distribution_value;
    }

    public void setDistribution_value(String distribution_value) {
        this.distribution_value = distribution_value;
    }
}
