/*
 * Holds one goods line of an order: identifiers, name and image, quantity, weight and volume,
 * several price and discount figures, sale, stock-keeping and category units, a delivery price and
 * a memo. Every field is a String and every accessor is a plain read or write with no checks, so
 * all numeric parsing and validation falls to the caller. Because it implements Serializable and
 * has only String fields, an instance can go through Java serialization as a whole, for example
 * when passed between components that require Serializable values.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null and
 * is filled through the setters.
 */
public class OrderListInfo implements Serializable {

    private String customer_id;
    private String goods_id;
    private String goods_name;
    private String sub_id;
    private String image_url;
    private String goods_no;
    /**
     * Quantity, weight and volume are text; multiplying goods_qty by order_price, say "3" and
     * "4.00", gives 12.00 only after both are parsed as numbers.
     */
    private String goods_qty;
    private String goods_weight;
    private String goods_volume;
    /**
     * Several parallel price fields are kept side by side; nothing here derives one from another,
     * so each must be set on its own and they can disagree.
     */
    private String sale_price;
    private String price_discount;
    private String vipprice_discount;
    private String sale_cost_price;
    private String sale_sale_price;
    private String sale_vip_price;
    /**
     * The sale_unit, unit and sku_unit groups are separate sets of fields; no code here keeps a
     * name in step with its id or number, so changing one leaves the others as they were.
     */
    private String sale_unit_type;
    private String sale_unit_name;
    private String sale_unit_number;
    private String unit_id;
    private String unit_name;
    private String sku_unit_id;
    private String sku_unit_name;
    private String sku_unit_number;
    private String order_price;
    /**
     * order_amount is stored, not computed from order_price and goods_qty, so a caller changing
     * one must update the others itself.
     */
    private String order_amount;
    private String order_discount_price;
    private String order_discount_vipprice;
    /**
     * template_id and deliver_price sit next to each other but are set separately; no delivery
     * price is looked up from the template here.
     */
    private String template_id;
    private String deliver_price;
    /**
     * A String rather than a boolean, compared however the caller chooses; null means it was never
     * set.
     */
    private String is_deleted;
    private String memo;

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_qty() {
        return goods_qty;
    }

    public void setGoods_qty(String goods_qty) {
        this.goods_qty = goods_qty;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public void setPrice_discount(String price_discount) {
        this.price_discount = price_discount;
    }

    public String getVipprice_discount() {
        return vipprice_discount;
    }

    public void setVipprice_discount(String vipprice_discount) {
        this.vipprice_discount = vipprice_discount;
    }

    public String getSale_cost_price() {
        return sale_cost_price;
    }

    public void setSale_cost_price(String sale_cost_price) {
        this.sale_cost_price = sale_cost_price;
    }

    public String getSale_sale_price() {
        return sale_sale_price;
    }

    public void setSale_sale_price(String sale_sale_price) {
        this.sale_sale_price = sale_sale_price;
    }

    public String getSale_vip_price() {
        return sale_vip_price;
    }

    public void setSale_vip_price(String sale_vip_price) {
        this.sale_vip_price = sale_vip_price;
    }

    public String getSale_unit_type() {
        return sale_unit_type;
    }

    public void setSale_unit_type(String sale_unit_type) {
        this.sale_unit_type = sale_unit_type;
    }

    public String getSale_unit_name() {
        return sale_unit_name;
    }

    public void setSale_unit_name(String sale_unit_name) {
        this.sale_unit_name = sale_unit_name;
    }

    public String getSale_unit_number() {
        return sale_unit_number;
    }

    public void setSale_unit_number(String sale_unit_number) {
        this.sale_unit_number = sale_unit_number;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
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

    public String getSku_unit_number() {
        return sku_unit_number;
    }

    public void setSku_unit_number(String sku_unit_number) {
        this.sku_unit_number = sku_unit_number;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_discount_price() {
        return order_discount_price;
    }

    public void setOrder_discount_price(String order_discount_price) {
        this.order_discount_price = order_discount_price;
    }

    public String getOrder_discount_vipprice() {
        return order_discount_vipprice;
    }

    public void setOrder_discount_vipprice(String order_discount_vipprice) {
        this.order_discount_vipprice = order_discount_vipprice;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getDeliver_price() {
        return deliver_price;
    }

    public void setDeliver_price(String deliver_price) {
        this.deliver_price = deliver_price;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * cate_unit and scaler are declared below their accessors; Java allows a field to be used
     * anywhere in its class, so the placement changes nothing.
     */
    public String getCate_unit() {
        return cate_unit;
    }

    public void setCate_unit(String cate_unit) {
        this.cate_unit = cate_unit;
    }

    /**
     * Returns the stored text unchanged; nothing else in this class reads it.
     */
    public String getScaler() {
        return scaler;
    }

    public void setScaler(String scaler) {
        this.scaler = scaler;
    }
    /**
     * Both start null and, being Strings, keep the whole object serializable.
     */
    private String cate_unit;
    private String scaler;
}
