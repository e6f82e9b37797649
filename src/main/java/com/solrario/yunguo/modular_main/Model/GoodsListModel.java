/*
 * Describes one row of a goods list: name, price, goods_no, inventory, image URL, goods_number and
 * goods_amount. All are Strings read and written as is, and null until set. The class implements
 * Serializable, so an instance can be passed whole, for example as an Android Intent extra.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * 类描述：商品列表的数据模型
 */
public class GoodsListModel implements Serializable {
    private String goodsName;

    private String goods_Price;

    private String goods_no;

    private String goods_inventory;


    private String image_url;

    /**
     * goods_number is a separate field from goods_no. Setting one leaves the other unchanged.
     */
    private String goods_number;

    /**
     * Amount kept as text. Nothing here computes it from price and number, so it stays whatever
     * was last set.
     */
    private String goods_amount;


    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoods_Price() {
        return goods_Price;
    }

    public void setGoods_Price(String goods_Price) {
        this.goods_Price = goods_Price;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_inventory() {
        return goods_inventory;
    }

    public void setGoods_inventory(String goods_inventory) {
        this.goods_inventory = goods_inventory;
    }
}
