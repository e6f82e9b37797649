/*
 * Models a goods list in which each row carries one product with two units, a box unit and a sku
 * unit. Each row also holds nested GoodsUnitModel entries in wh_list. Alongside the response
 * fields, each DataBean has select_status and count_price, which the sample keys in its comment do
 * not list. These two keep their defaults unless other code sets them. The envelope holds msg,
 * state and seller_id as in the other models.
 */
package com.solrario.yunguo.modular_main.Model.procurement

//物流调拨-选择商品 - 商品列表 子列表
class TranListSubModel {

    /**
     * msg : 请求成功
     * state : 1
     * seller_id : 1
     */

    private var msg: String? = null
    var state: Int = 0
    private var seller_id: String? = null
    private var data: List<DataBean>? = null

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String) {
        this.msg = msg
    }

    fun getSeller_id(): String? {
        return seller_id
    }

    fun setSeller_id(seller_id: String) {
        this.seller_id = seller_id
    }

    fun getData(): List<DataBean>? {
        return data
    }

    fun setData(data: List<DataBean>) {
        this.data = data
    }


    class DataBean {
        /**
         * allot_rate :
         * cate_shop_name : 脉冲10
         * others_cost_price : 0.00
         * sku_cost_price : 22.5
         * is_deleted : 2
         * unit_id : 8
         * box_cost_price : 180.00
         * goods_no : 0
         * sku_unit_num : 1.00
         * box_unit_name : 屠龙刀
         * points : 0
         * sku_unit_id : 7
         * paid_cost : 0.00
         * goods_id : 185
         * seller_id : 1
         * storage_type : 3
         * box_unit_id : 6
         * box_unit_num : 8.00
         * sku_unit_name : 单品
         * goods_cost_price : 180.00
         */

        var allot_rate: String? = null
        var cate_shop_name: String? = null
        var goods_name: String? = null
        var sku_cost_price: String? = null
        var box_cost_price: String? = null
        var goods_no: String? = null
        var sku_unit_num: String? = null
        var box_unit_name: String? = null
        var sku_unit_id: String? = null
        var goods_image: String? = null
        var goods_id: String? = null
        var seller_id: String? = null
        var box_unit_id: String? = null
        /**
         * box_unit_num, sku_unit_num and the cost prices are decimal text, such as 8.00 and 22.5
         * in the sample. Any conversion between box and sku quantities must parse them first.
         */
        var box_unit_num: String? = null
        var box_sku_num: String? = null
        var sku_unit_name: String? = null
        /**
         * Unlike the other fields this starts at false instead of null, but its type is still
         * Boolean? and can be set to null. Comparing with == true avoids relying on a non-null
         * value.
         */
        var select_status: Boolean? = false
        var count_price: String? = null
        var wh_list: List<GoodsUnitModel>? = null

    }
}
