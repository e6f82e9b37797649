/*
 * Holds the detail of one transfer record awaiting storage as a single DataBean with header fields
 * and a goods_list of GoodsUnitModel lines. It is wrapped in the same msg, state and seller_id
 * envelope as the other models. Its DataBean has the same fields as TranEditInfoModel.DataBean but
 * is a separate class, so values cannot be passed between the two without copying them field by
 * field.
 */
package com.solrario.yunguo.modular_main.Model.procurement

//物流调拨-待入库-详情
class TranStoresDetailModel {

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
         * Null until set. Nothing in this class ties its contents to total_price, which is kept as
         * a separate string.
         */
        var goods_list: List<GoodsUnitModel>? = null
    }
}
