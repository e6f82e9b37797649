/*
 * Store recharge statistics page built on StoreRangeStatisticsActivity. It posts the range to its
 * endpoint, and the shared Answer callback hands a state-1 payload to setUI. setUI fills the
 * totals, the pay-way rows and the day chart.
 */
package com.solrario.yunguo.modular_main.View.Activity.storeStatistics

import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.statistics.StorePayStatisticsModel

import kotlinx.android.synthetic.main.activity_pay_store_statistics.*

import okhttp3.Call
import okhttp3.Response

/**
 * description  储值额统计: the member-card recharges of the stores over the range, by the way they
 * came in and by day; the cards opened and what cards paid.
 */
class PayStoreStatisticsActivity : StoreRangeStatisticsActivity("储值额") {

    override fun inflateView() = R.layout.activity_pay_store_statistics

    override fun getList() {
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/shoprecharge", object : Answer<StorePayStatisticsModel>() {
            // A null bean gives show() a null state, which falls through to the message branch.
            override fun onSuccess(call: Call?, response: Response?, bean: StorePayStatisticsModel?) {
                show(bean?.state, bean?.getData(), bean?.getMsg(), ::setUI)
            }
        }, range())
    }

    private fun setUI(data: StorePayStatisticsModel.DataBean) {
        tv_total.text = FmtMicrometer.fmtPriceTwoDecimal(data.recharge)
        // newcard is shown as sent. Only the money figures go through fmtPriceTwoDecimal.
        tv_newcard.text = data.newcard
        tv_card_sale.text = FmtMicrometer.fmtPriceTwoDecimal(data.sale)
        // orEmpty() turns a missing list into no rows and an empty chart.
        showPayWays(data.recharge_pay_list.orEmpty().map { it.pay_name to it.recharge_money })
        showDays(data.week_recharge_amount.orEmpty().map { it.create_date to it.total_amount })
    }
}
