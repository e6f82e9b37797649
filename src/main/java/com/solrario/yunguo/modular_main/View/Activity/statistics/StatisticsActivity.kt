/*
 * Shows a store's turnover summary for a chosen date range. startDate and endTime are posted to
 * the statistics/online endpoint, and the reply fills the total, the sale, recharge and
 * member-sale bars, and the amount for each payment type. time() sets the range to today. The date
 * dialog and the top-right icon both trigger a reload. timeType holds the selected range: it is
 * shared with the dialog, and once the permission check passes it is sent to the two detail
 * screens as the "data" extra.
 */
package com.solrario.yunguo.modular_main.View.Activity.statistics

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dortanor.libnavannation.ActivityDestination
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.Widget.sadow.ShadowRelativeLayout
import com.solrario.yunguo.after.auth.PermissionManager
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.statistics.StatisticsModel
import kotlinx.android.synthetic.main.activity_statistics.*
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

@SuppressLint("SetTextI18n")
@ActivityDestination(pageUrl = "wx_store/StatisticsActivity", modules = ["wx_store"])
class StatisticsActivity : BaseActivity() {
    var startDate = ""
    var endTime = ""
    var date_type = "jintian"
    /**
     * Current range selection. It is handed to the dialog so the dialog starts from this choice,
     * replaced when a selected range comes back, and changed in place by time().
     */
    private var timeType = GoodsTypeModel.goodsTypeList()
    override fun getData() {

    }

    override fun inflateView(): Int = R.layout.activity_statistics

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_date).setOnClickListener { //日期选择
            val timeDateDialog = TimeDateDialog(this@StatisticsActivity)
            timeDateDialog.goodsTypeList = timeType
            timeDateDialog.show()
            timeDateDialog.setListener(object : TimeDateDialog.OnClickListener {
                override fun onClickListener(dateRange: GoodsTypeModel.goodsTypeList) {
                    // A selected range takes its dates from SearchDate, and its name becomes the
                    // label. For example, a range named X reads "X总营业额", while type 9 reads
                    // "X时间段总营业额". With no selection, the range falls back to today through time().
                    if (dateRange.isSelect) {
                        timeType = dateRange
                        date_type = dateRange.cate_shop_id
                        val searchDate = SearchDate(dateRange)
                        startDate = searchDate.startTime
                        endTime = searchDate.endTime
                        tv_time_date.text = dateRange.cate_name
                        if (dateRange.type == 9) {
                            tv_time_text.text = dateRange.cate_name + "时间段总营业额"
                        } else {
                            tv_time_text.text = dateRange.cate_name + "总营业额"
                        }
                    } else {
                        time()
                        tv_time_text.text = "今天总营业额"
                    }
                    // Reloads in both branches, but unlike initData and the refresh icon, it does
                    // not check the network first.
                    getList()


                }
            })
        }
        findViewById<ShadowRelativeLayout>(R.id.ll_pay).setOnClickListener {
            //储值统计
            PermissionManager.hasAuth("储值额统计","salesreport","rechargetotal") {
                val intent = Intent()
                intent.putExtra("data", timeType)
                intent.setClass(this@StatisticsActivity, PayStatisticsActivity::class.java)
                startActivity(intent)
            }
        }
        findViewById<ShadowRelativeLayout>(R.id.ll_sale).setOnClickListener {
            //销售额统计
            PermissionManager.hasAuth("销售额统计","salesreport","salestotal") {
                val intent = Intent()
                intent.putExtra("data", timeType)
                intent.setClass(this@StatisticsActivity, SaleStatisticsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        val mainTittle = findViewById<TextView>(R.id.mainTittle)
        mainTittle.text = "营业额统计"
        // The same operation view is looked up three times: it gets the pull icon, is made
        // visible, and works as a manual refresh button.
        val operation = findViewById<ImageView>(R.id.operation)
        operation.setImageResource(R.mipmap.pull)
        val operation1 = findViewById<ImageView>(R.id.operation)
        operation1.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.operation).setOnClickListener {
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }
        // Gives startDate and endTime today's values and sets the label, so a later getList posts
        // a real range.
        time()
    }

    override fun initData() {
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    /**
     * Posts the current startDate and endTime as start_date and end_date. loadingDialog is shown
     * before the request and dismissed in the failure, success and error callbacks, so each way
     * out closes it.
     */
    fun getList() {
        val map = mutableMapOf<String, Any>()
        //金额统计
        map["start_date"] = startDate
        map["end_date"] = endTime
        OkHttpManager.getInstance().postRequest(
                MyApplication.IP_BASE_URL + "statistics/online",
                object : BaseCallBack<StatisticsModel>() {
                    override fun OnRequestBefore(request: Request?) {
                        loadingDialog.show()


                    }

                    override fun onFailure(call: Call?, e: IOException?) {
                        ToastUtils.shortToast(this@StatisticsActivity, "请求失败")
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(call: Call?, response: Response?, t: StatisticsModel?) {
                        // A null reply fails this test and falls to the else branch, where t?.msg
                        // is null. A state of 1 with null data changes nothing on screen.
                        if (t?.state == 1) {
                            if (t.data != null) {
                                setUI(t.data)
                            }
                        } else {
                            ToastUtils.shortToast(this@StatisticsActivity, t?.msg)
                        }
                        loadingDialog.dismiss()
                    }

                    override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                        loadingDialog.dismiss()
                    }

                    override fun inProgress(progress: Int, total: Long, id: Int) {

                    }

                    override fun onResponse(response: Response?) {

                    }

                }, map)
    }

    /**
     * Every amount goes through FmtMicrometer.fmtPriceTwoDecimal. A missing total or paytype block
     * passes null to it. Each bar is set to a fixed progress of 100, so only its text changes from
     * one reply to the next.
     */
    private fun setUI(data: StatisticsModel.DataBean?) {
        tv_total.text = FmtMicrometer.fmtPriceTwoDecimal(data?.total?.turnover)
        sv_sell.setProgressStr(FmtMicrometer.fmtPriceTwoDecimal(data?.total?.sale))
        sv_sell.progress = 100f

        sv_stored.setProgressStr(FmtMicrometer.fmtPriceTwoDecimal(data?.total?.recharge))
        sv_stored.progress = 100f
        sv_vip.setProgressStr(FmtMicrometer.fmtPriceTwoDecimal(data?.total?.sale_vip))
        sv_vip.progress = 100f
        tv_aliPay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.paytype?.alipay)
        tv_wxpay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.paytype?.wxpay)
        tv_vipPay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.paytype?.vipcard)
        tv_moneyPay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.paytype?.xianjin)
    }

    /**
     * Resets the range to today using SearchDate(0). It changes timeType's fields in place instead
     * of replacing the object, so the dialog and the detail screens then see "今天" with type 0
     * marked as selected.
     */
    fun time() {
        val searchDate = SearchDate(0)
        startDate = searchDate.startTime
        endTime = searchDate.endTime
        timeType.cate_name = "今天"
        timeType.type = 0
        timeType.isSelect = true
        timeType.cate_shop_id = "今天"
        tv_time_date.text = "今天"
    }
}
