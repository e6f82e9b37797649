/*
 * Store sales statistics page built on StoreRangeStatisticsActivity. The range goes to its
 * endpoint, and a state-1 answer reaches setUI. setUI fills the net, sales and refund figures, the
 * pay-way rows and the day chart.
 */
package com.solrario.yunguo.modular_main.View.Activity.storeStatistics

import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.statistics.StoreSaleStatisticsModel

import kotlinx.android.synthetic.main.activity_sale_store_statistics.*

import okhttp3.Call
import okhttp3.Response

/**
 * description  销售额统计: the sales and refunds of the stores over the range, the takings by pay
 * way and by day.
 */
class SaleStoreStatisticsActivity : StoreRangeStatisticsActivity("销售额") {

    override fun inflateView() = R.layout.activity_sale_store_statistics

    override fun getList() {
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/shopsale", object : Answer<StoreSaleStatisticsModel>() {
            override fun onSuccess(call: Call?, response: Response?, bean: StoreSaleStatisticsModel?) {
                show(bean?.state, bean?.getData(), bean?.getMsg(), ::setUI)
            }
        }, range())
    }

    private fun setUI(data: StoreSaleStatisticsModel.DataBean) {
        // The headline total is end_amount, shown apart from sale_amount and refund_amount.
        tv_total.text = FmtMicrometer.fmtPriceTwoDecimal(data.end_amount)
        tv_sale_amount.text = FmtMicrometer.fmtPriceTwoDecimal(data.sale_amount)
        // Order counts are shown as sent, without price formatting.
        tv_sale_count.text = data.sale_order_count
        tv_refund_amount.text = FmtMicrometer.fmtPriceTwoDecimal(data.refund_amount)
        tv_refund_count.text = data.refund_order_count
        // Each pay way becomes a (name, amount) pair, and a missing list gives no rows.
        showPayWays(data.order_pay_list.orEmpty().map { it.pay_name to it.amount_money })
        // Days are paired as (date, total) in the order sent, and that order sets each point's x
        // index.
        showDays(data.week_sale_amount.orEmpty().map { it.create_date to it.total_amount })
    }
}
