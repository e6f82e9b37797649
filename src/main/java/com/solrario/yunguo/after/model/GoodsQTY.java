package com.solrario.yunguo.after.model;

import java.io.Serializable;

/**
 * Serializable like the other models here, so GoodsInfoAdd can be serialized with its stock.
 * Apart from the float usable_qty, the numbers are kept as strings.
 */
public class GoodsQTY implements Serializable {
    public String goods_qty;
    public String count_price;
    public String sku_unit;
    public String goods_no;
    public String cate_shop_name;
    public String storage_type;
    public String goods_image;
    public String cate_shop_id;
    public String goods_id;
    public String is_deleted;
    public String cost_price;
    public String seller_id;
    public String goods_name;
    public String sale_price;
    public String sku_unit_name;
    public String box_unit_name;
    public String sku_unit_number;
    public String warehouse_id;
    public float usable_qty;
    public String basic_unit_id;
}
