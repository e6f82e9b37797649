/*
 * Holds a list of allot records. seller_id, msg, an integer state and a count string sit beside
 * data, a list of DataBean rows whose fields repeat the detail record's fields as nullable
 * strings.
 */
package com.solrario.yunguo.modular_main.Model.procurement

class AllotListModel {

    lateinit var seller_id: String
    lateinit var msg: String
    var state: Int = 0
    /**
     * count is text defaulting to "0", unlike the integer state; data is lateinit and must be
     * assigned before it is read.
     */
    var count: String = "0"
    lateinit var data: List<DataBean>

    class DataBean {
        var allot_id: String? = null
        var warehouse_id: String? = null
        var warehouse_name: String? = null
        var total_price: String? = null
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
        var create_time: String? = null
        var permit_uid: String? = null
        var permit_nick_name: String? = null
        var permit_time: String? = null
        var deliver_time: String? = null
        var is_vaild: String? = null
        var seller_id: String? = null
        var status: String? = null
        var goods_list:List<GoodsUnitModel> ?= null
        // Both Boolean flags are nullable but start false, so a null check and a false check can
        // give different answers.
        var select_status:Boolean ?= false
        var select:Boolean ? = false
    }
}
