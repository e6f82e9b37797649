/*
 * Holds a store's recharge and payment statistics as returned by some request: an int state, a
 * message, a seller id and a nested DataBean. The DataBean carries its totals as nullable strings,
 * a list of pay-type entries and a list of dated rows.
 */
package com.solrario.yunguo.modular_main.Model.statistics

class StorePayStatisticsModel {
    var state: Int = 0
    private var msg: String? = null
    private var seller_id: String? = null
    private var data: DataBean? = null

    fun getData(): DataBean? = data

    /**
     * Accepts only a non-null DataBean, so this setter can't clear data back to null; getData
     * returns null until data is first set.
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
        var recharge: String? = null
        var discount_money: String? = null
        var newcard: String? = null
        var trade_recharge: String? = null
        var sale: String? = null
        var recharge_pay_list: List<OrderPayTypeModel>? = null
        /**
         * Each row is one dated record with its total amount, order count and seller id, all kept
         * as strings.
         */
        var week_recharge_amount: List<WeekSaleAmountBean>? = null

        class WeekSaleAmountBean {
            var total_amount: String? = null
            var total_order: String? = null
            var create_date: String? = null
            var seller_id: String? = null
        }

    }
}
