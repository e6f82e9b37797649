/*
 * Holds a store's sales statistics response: an int state, a message, a seller id and a nested
 * DataBean of sale, refund and net totals. The DataBean also carries a pay-type list and a list of
 * dated rows.
 */
package com.solrario.yunguo.modular_main.Model.statistics

class StoreSaleStatisticsModel {
    var state: Int = 0
    private var msg: String? = null
    private var seller_id: String? = null
    private var data: DataBean? = null

    fun getData(): DataBean? = data

    /**
     * Takes a non-null DataBean, so data can't be reset to null this way.
     */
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
         * Totals and counts default to "0" rather than null, so reading them before they are
         * filled yields "0".
         */
        var sale_amount: String = "0"
        var refund_amount: String = "0"
        var end_amount: String = "0"
        var sale_order_count: String = "0"
        var refund_order_count: String = "0"
        var order_pay_list: List<OrderPayTypeModel>? = null
        var week_sale_amount: List<WeekSaleAmountBean>? = null

        class WeekSaleAmountBean {
            var total_amount: String? = null
            var total_order: String? = null
            var create_date: String? = null
            var seller_id: String? = null
        }

    }
}
