/*
 * Holds a store's summary statistics response: an int state, a message, a seller id and a DataBean
 * whose sale, recharge, turnover, order-count and member-card figures are strings.
 */
package com.solrario.yunguo.modular_main.Model.statistics

class StoreStatisticsModel {
    var state: Int = 0
    private var msg: String? = null
    private var seller_id: String? = null
    private var data: DataBean? = null

    fun getData(): DataBean? = data

    fun setData(data: DataBean) {
        this.data = data
    }

    fun getMsg(): String? = msg

    fun setMsg(msg: String) {
        this.msg = msg
    }

    fun getSeller_id(): String? = seller_id

    fun setSeller_id(seller_id: String) {
        this.seller_id = seller_id
    }

    class DataBean {
        /**
         * Each figure defaults to "0", so reading one before it is filled yields "0".
         */
        var sale: String = "0"
        var recharge: String = "0"
        var turnover: String = "0"
        var order_count: String = "0"
        var sale_membercard: String = "0"
    }
}
