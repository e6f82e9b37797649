/*
 * Holds a server reply for a list of procurement records: a message, an integer state, a seller_id
 * and a list of flat DataBean rows, one per record. msg, seller_id and data are private behind
 * explicit getters and setters, while state is a public property. data stays null until setData is
 * called or the field is filled some other way. Each consumer must therefore null-check both the
 * list and every string field in a row.
 */
package com.solrario.yunguo.modular_main.Model.procurement

/**
 * 采购管理
 */
class ProcurementManageModel {

    /**
     * msg : 请求成功
     * state : 1
     * seller_id : 1
     */

    private var msg: String? = null
    /**
     * Starts at 0, so an object whose state was never set reads as 0 rather than null.
     */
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
         * day : 2018-09-17
         * pur_id : 6
         * create_uid : 5
         * is_deleted : 2
         * is_vaild : 0
         * permit_uid : 0
         * permit_time : 0
         * org_pur_id : 5
         * multiple : 1
         * total_price : 0.00
         * warehouse_id : 2
         * warehouse_name : 太阳
         * allot_id : 0
         * allot_is_vaild : 0
         * allot_create_time : 0
         * pur_description :
         * seller_id : 1
         * storage_type : 1
         * pur_type : 2
         * update_uid : 0
         * create_time : 2018-09-17 15:11:53
         * update_time : 0
         */

        var day: String? = null
        /**
         * Every column is a nullable String, including ids, counts and prices such as total_price.
         * Any arithmetic needs an explicit parse that copes with null or blank text, for example
         * total_price "0.00" parsed to 0.0.
         */
        var pur_id: String? = null
        var nick_name: String? = null
        var create_uid: String? = null
        var is_deleted: String? = null
        var is_vaild: String? = null
        var permit_uid: String? = null
        var permit_time: String? = null
        var org_pur_id: String? = null
        var multiple: String? = null
        var total_price: String? = null
        var warehouse_id: String? = null
        var warehouse_name: String? = null
        var allot_id: String? = null
        var allot_is_vaild: String? = null
        var allot_create_time: String? = null
        var pur_description: String? = null
        var seller_id: String? = null
        var storage_type: String? = null
        var pur_type: String? = null
        var update_uid: String? = null
        var create_time: String? = null
        var update_time: String? = null

    }
}
