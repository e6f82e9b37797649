/*
 * Holds one allot record as plain mutable fields. The top level carries seller_id, msg and an
 * integer state beside a single DataBean. DataBean carries the record's warehouse, price,
 * validity, user and time values as nullable strings, plus its goods_list. Prices and counts are
 * text, so callers must parse them before doing arithmetic.
 */
package com.solrario.yunguo.modular_main.Model.procurement

class AllotDetailModel {

    /**
     * These are lateinit, so reading seller_id, data or msg before it is assigned throws
     * UninitializedPropertyAccessException; state instead starts at 0.
     */
    lateinit var seller_id: String
    lateinit var data: DataBean
    lateinit var msg: String
    var state: Int = 0

    class DataBean {

        var allot_id: String? = null
        var warehouse_id: String? = null
        var warehouse_name: String? = null
        var total_price: String? = null
        var allot_total_price: String? = null
        var remark: String? = null
        var allot_is_vaild: String? = null
        var pre_id: String? = null
        var pur_id: String? = null
        var output_id: String? = null
        var income_id: String? = null
        var output_is_vaild: String? = null
        var income_is_vaild: String? = null
        var create_uid: String? = null
        var create_nick_name: String? = null
        var status: String? = null
        var seller_id: String? = null
        var permit_uid: String? = null
        var is_vaild: String? = null
        var permit_time: String? = null
        var create_time: String? = null
        var deliver_time: String? = null
        /**
         * The elements are GoodsUnitModel, not the nested GoodsListBean, and the list stays null
         * until it is set.
         */
        var goods_list: List<GoodsUnitModel>? = null

        class GoodsListBean {

            var goods_id: String? = null
            var goods_name: String? = null
            var goods_no: String? = null
            /**
             * The price and quantity fields here start as the string "0.00" rather than null, so
             * they read as a zero amount until overwritten; the other fields start null.
             */
            var sku_price: String? = "0.00"
            var sku_unit_name: String? = null
            var box_price: String? = "0.00"
            var box_unit_name: String? = null
            var box_sku_num: String? = null
            var allot_count_price: String? = null
            var allot_sku_unit_price: String? = "0.00"
            var allot_sku_unit_num: String? = "0.00"
            var allot_box_unit_price: String? = "0.00"
            var allot_box_unit_num: String? = "0.00"
            var goods_image: String? = null
            var box_unit_id: String? = null
            var sku_unit_id: String? = null
            var box_unit_price: String? = null
            var sku_unit_price: String? = null
            var box_unit_num: String? = null
            var sku_unit_num: String? = null
            var count_price: String? = null
            var income_sku_unit_num: String? = "0.00"
            var income_box_unit_num: String? = "0.00"
        }
    }
}
