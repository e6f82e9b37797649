/*
 * Holds a list of transfer records awaiting dispatch: flat DataBean rows plus a count field next
 * to the usual msg, state and seller_id envelope. count is stored apart from the list and as text,
 * so the number of rows in data and the value of count are not kept in step by this class.
 */
package com.solrario.yunguo.modular_main.Model.procurement

// 物流调拨-待出库-列表
class TranStoresModel {


    /**
     * msg : 请求成功
     * state : 1
     * seller_id : 1
     * count : 4
     */

    var state: Int = 0
    private var msg: String? = null
    private var seller_id: String? = null
    /**
     * Defaults to the string "0" rather than null, so reading it never yields null, but it still
     * has to be parsed. For example, count "4" becomes 4 via toInt, while non-numeric text would
     * make toInt throw.
     */
    var count: String = "0"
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



    /**
     * Shares most fields with ProcurementManageModel.DataBean but has no allot_is_vaild or
     * allot_create_time, so rows cannot be treated as the same shape without mapping.
     */
    class DataBean {
        /**
         * day : 2018-09-19
         * pur_id : 11
         * create_uid : 4
         * is_deleted : 2
         * is_vaild : 0
         * permit_uid : 0
         * permit_time : 0
         * org_pur_id : 6
         * multiple : 1
         * total_price : 135.00
         * warehouse_id : 35
         * warehouse_name : b
         * allot_id : 6
         * pur_description :
         * seller_id : 1
         * storage_type : 1
         * pur_type : 2
         * update_uid : 0
         * create_time : 2018-09-19 11:58:11
         * update_time : 2018-08-15 20:10:12
         */

        var day: String? = null
        var nick_name: String? = null
        var pur_id: String? = null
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
        var pur_description: String? = null
        var seller_id: String? = null
        var storage_type: String? = null
        var pur_type: String? = null
        var update_uid: String? = null
        var create_time: String? = null
        var update_time: String? = null
    }
}
