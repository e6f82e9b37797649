/*
 * Carries one editable transfer record rather than a list: getData returns a single DataBean whose
 * header fields sit beside goods_list, a nested list of GoodsUnitModel lines. The envelope fields
 * match the other models, with msg, seller_id and data kept private behind setters that accept
 * only non-null values.
 */
package com.solrario.yunguo.modular_main.Model.procurement

//物流调拨-调拨单编辑-基本信息
class TranEditInfoModel {


    /**
     * msg : 请求成功
     * state : 1
     * seller_id : 1
     */

    private var msg: String? = null
    var state: Int = 0
    private var seller_id: String? = null
    private var data: DataBean? = null

    fun getData(): DataBean? {
        return data
    }

    fun setData(data: DataBean) {
        this.data = data
    }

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

    /**
     * Has the same fields as TranStoresDetailModel.DataBean, so a change to one shape may need the
     * same change in the other.
     */
    class DataBean {
        /**
         * create_uid : 4
         * pur_id : 11
         * pur_type : 2
         * pur_description :
         * storage_type : 1
         * permit_uid : 0
         * permit_time : 0
         * seller_id : 1
         * warehouse_id : 35
         * warehouse_name : b
         * customer_id : 0
         * is_vaild : 0
         * create_time : 2018-09-19 11:58:11
         * total_price : 0.00
         */

        var create_nick_name: String? = null
        var create_uid: String? = null
        var pur_id: String? = null
        var pur_type: String? = null
        var pur_description: String? = null
        var storage_type: String? = null
        var permit_uid: String? = null
        var permit_time: String? = null
        var seller_id: String? = null
        var warehouse_id: String? = null
        var warehouse_name: String? = null
        var customer_id: String? = null
        var is_vaild: String? = null
        var create_time: String? = null
        var total_price: String? = null
        /**
         * Nullable like the header fields, so an absent goods list has to be handled separately
         * from a record with no data at all.
         */
        var goods_list: List<GoodsUnitModel>? = null

    }
}
