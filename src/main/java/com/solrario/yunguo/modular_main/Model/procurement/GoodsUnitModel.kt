package com.solrario.yunguo.modular_main.Model.procurement

import java.io.Serializable

/**
 * Shared row model for order, stocktake, profit-and-loss, transfer and inbound screens;
 * Serializable so it can be passed whole, and every nested field value must stay serializable too.
 */
class GoodsUnitModel:Serializable {
    var pre_id:String? = null //订货ID
    var goods_id:String? = null
    var goods_no:String? = null //商品编号
    var goods_name:String? = null //商品名称
    var goods_image:String? = null //商品图片
    var sub_id:String? = null//子商品
    var warehouse_id:String? = null //仓库ID
    var warehouse_name:String? = null //仓库名称
    var box_goods_barcode:String? = null //  箱码
    var sku_goods_barcode:String? = null //  条形码


    /**
     * Quantities and prices are kept as decimal strings, so arithmetic needs parsing; defaults of
     * "0.00" let parsing succeed before any value is set.
     */
    var goods_qty:String? = "0.00" //商品数量
    var box_unit_id:String? = null //箱单位ID
    var box_unit_name:String? = null //箱单位名称
    var box_unit_price:String? = "0.00" //箱单价
    var box_sale_price:String? = null //箱销售价
    var sku_unit_id:String? = null//SKU单位ID
    var sku_unit_name:String  ? = null//SKU单位名称
    var sku_unit_price:String? = "0.00" //SKU单价
    var sku_sale_price:String? = null //SKU销售价
    var count_price:String? = null //合计金额 元
    var total_price:String? = null //合计金额 角
    var is_vaild:String? = null //是否有效
    var create_time:String? = null
    var img_url:String? = null

    /**
     * These two are non-null with "0.00", unlike box_num and sku_num, so code reading them never
     * needs a null check.
     */
    var box_unit_num:String = "0.00" //箱单数量（客户端）
    var sku_unit_num:String = "0.00"//SKU数量（客户端）

    var box_num:String? = null //箱数
    var sku_num:String? = null //SKU数量

    var customer_id:String? = null //制单人ID
    var customer_name:String? = null //制单人姓名

    var box_sku_num:String? = null //箱单位SKU规格
    var is_confirm:String? = null//是否确认
    var cate_shop_name:String? = null//类别


    var inven_id:String? = null//盘点ID
    var inven_box_num:String? = "0.00" //盘点箱数
    var inven_sku_num:String? = "0.00" //盘点SKU数
    var inven_result:String? = null//盘点结果
    /**
     * Defaults to "0" and an empty remark, so a stocktake row carries a reason code and text even
     * when none is chosen.
     */
    var inven_result_reason:String? = "0" //结果原因
    var inven_result_remark:String? = "" //结果原因说明


    var box_price:String? = "0.00" //箱单价（盈亏）
    var sku_price:String? = "0.00" //SKU单价(盈亏)
    var box_cost_price:String? = "0.00" //箱成本价(盈亏)
    var sku_cost_price:String? = "0.00" //SKU成本价(盈亏)

    var profit_loss_num:String? = null //盈亏数量
    var profit_loss_price:String? = null//盈亏总价
    var loss_id:String? = null//盈亏单ID
    var loss_type:String? = null//盈亏类型

    var allot_id:String? = null //调拨单ID
    var allot_type:String? = null //调拨类型
    var allot_rate:String? = null //调拨规格
    var allot_box_unit_num:String? = "0.00" //调拨箱数量
    var allot_sku_unit_num:String? = "0.00" //调拨SKU数量
    var allot_box_unit_price:String? = "0.00" //调拨箱单价
    var allot_sku_unit_price:String? = "0.00" //调拨SKU单价
    var allot_count_price:String? = null //调拨总价
    var from_warehouse_id:String? = null //调出仓库ID
    var from_warehouse_name:String? = null //调出仓库名称
    var permit_time:String? = null //批准时间
    var seller_id:String? = null//审核人ID
    var cerate_nick_name:String? = null//审核人姓名

    var income_id:String? = null //入库单ID
    var is_allot_confirm:String? = null //是否调拨单确认
    var to_warehouse_id:String? = null//入库仓库ID
    var to_warehouse_name:String? = null//入库仓库名称
    var deliver_time:String? = null//交收时间
    var income_type:String? = null//入库类型
    var income_box_unit_num:String? = "0.00"  //入库箱数
    var income_sku_unit_num:String? = "0.00"  //入库单SKU数
    var storage_type:String? = null //入库类型

    var output_id:String? = null
    var output_type:String? = null
    var remark:String? = null

    var goods_customer_id:String? = null//商品关联供应商ID
    /**
     * Default is a placeholder label, not a supplier, so a non-null name does not mean
     * goods_customer_id is set.
     */
    var goods_customer_name:String? = "选择供应商"//商品关联供应商名称

    /**
     * Payment fields default to empty strings rather than null, so callers see "" when unset.
     */
    var pay_type:String? = ""
    var pay_price:String? = ""
    var pay_uid:String? = ""
    var pay_uname:String? = ""
}
