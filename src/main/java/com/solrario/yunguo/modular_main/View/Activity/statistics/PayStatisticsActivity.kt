/*
 * Shows stored-value recharge statistics for a chosen time range. getData picks the range from an
 * optional intent extra, initData loads it once, and the header button or the date dialog load it
 * again. Each load posts start_date and end_date through getList, which shows loadingDialog until
 * a callback ends, and setUI writes the totals and per-channel amounts into the views. startDate,
 * endTime and timeType are the shared state that every load and dialog reads.
 */
package com.solrario.yunguo.modular_main.View.Activity.statistics

import android.view.View

import com.dortanor.libnavannation.ActivityDestination
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel.goodsTypeList
import com.solrario.yunguo.modular_main.Model.statistics.StatisticsModel

import java.io.IOException

import kotlinx.android.synthetic.main.activity_pay_statistics.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

@ActivityDestination(pageUrl = "wx_store/PayStatisticsActivity", modules = ["wx_store"] )
class PayStatisticsActivity : BaseActivity(){

    var startDate = ""  //开始
    var endTime = ""  //结束
    var date_type = "benzhou"   //时间类型

    /**
     * Current range selection; it is handed to TimeDateDialog so the dialog opens on it, and
     * time() edits this same object in place.
     */
    @JvmField
    var timeType = goodsTypeList()

    override fun getData() {

        // Without a "data" extra only type is set to 2; startDate and endTime keep their initial
        // values and the date and title labels stay as laid out.
        if (intent.getSerializableExtra("data")==null){
            timeType.type = 2
        }else{
            timeType = intent.getSerializableExtra("data") as goodsTypeList

            val date = SearchDate(timeType)
            startDate = date.startTime
            endTime = date.endTime

            tv_time_date.text = timeType.cate_name
            // Type 9 gets the "时间段" wording in the title, and every other type uses the plain
            // wording; the dialog listener repeats this same choice.
            if (timeType.type==9){
                tv_title_text.text = "${timeType.cate_name}时间段总储值额"
            }else{
                tv_title_text.text = "${timeType.cate_name}总储值额"
            }
        }

    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "储值额统计"
        operation.setImageResource(R.mipmap.pull)
        operation.visibility = View.VISIBLE

        // Refresh button: reloads with the current range after a network check, so it never
        // changes startDate or endTime itself.
        operation.setOnClickListener {
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initData() {
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
    }

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }

        ll_date.setOnClickListener {
            val dialog = TimeDateDialog(this)
            dialog.setGoodsTypeList(timeType)
            dialog.show()
            dialog.setListener(object : TimeDateDialog.OnClickListener{
                override fun onClickListener(goodsTypeList: goodsTypeList) {
                    // isSelect decides between adopting the dialog's choice and falling back to
                    // today's range through time().
                    if (goodsTypeList.isSelect){

                        // The dialog's object replaces timeType, so the next dialog opens on this
                        // choice.
                        timeType = goodsTypeList
                        date_type = goodsTypeList.cate_shop_id

                        val date = SearchDate(goodsTypeList)
                        startDate = date.startTime
                        endTime = date.endTime

                        tv_time_date.text = goodsTypeList.cate_name

                        if (goodsTypeList.type==9){
                            tv_title_text.text = "${goodsTypeList.cate_name}时间段总储值额"
                        }else{
                            tv_title_text.text = "${goodsTypeList.cate_name}总储值额"
                        }
                    }else{
                        // time() mutates the existing timeType rather than the dialog's object, so
                        // the reset is what the next dialog receives.
                        time()
                        tv_title_text.text = "本周总储值额"
                    }

                    // Runs on both branches and without a network check, so every dialog
                    // confirmation sends a request.
                    getList()
                }
            })
        }
    }

    override fun inflateView()= R.layout.activity_pay_statistics

    fun getList(){
        val params = mutableMapOf<String, String?>(
            "start_date" to startDate,
            "end_date" to endTime
        )

        // Every callback that ends the request dismisses loadingDialog, so it closes on success,
        // failure or error; only onFailure and a state other than 1 show a toast.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "statistics/onlinerecharge",
            object :BaseCallBack<StatisticsModel>(){
                override fun OnRequestBefore(request: Request?) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    ToastUtils.shortToast(this@PayStatisticsActivity, "请求失败")
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call?, response: Response?, bean: StatisticsModel?) {
                    // State 1 with null data leaves the views showing the previous values.
                    if (bean!=null&&bean.state==1){
                        if (bean.data!=null){
                            setUI(bean.data)
                        }
                    }else
                        ToastUtils.shortToast(this@PayStatisticsActivity, bean?.msg)

                    loadingDialog.dismiss()
                }

                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }

                override fun onResponse(response: Response?) {

                }
            },params)
    }

    private fun setUI(data: StatisticsModel.DataBean?) {
        tv_total.text = FmtMicrometer.fmtPriceTwoDecimal(data?.total?.recharge)  //充值(总)
        // Both progress views are pinned at 100, so only their text carries the amounts.
        sv_sell.setProgressStr(data?.total?.newcard)
        sv_sell.progress = 100F  //新开卡
        val sale = data?.total?.sale  //售卖
        // The flip is written back into the model before formatting, for example "-12.5" becomes
        // "12.5" and is then shown through fmtPriceTwoDecimal.
        if (sale!=null&&sale.toFloat()<0){
            // negative sale amounts are shown as positive
            data?.total?.sale = (0 - sale.toFloat()).toString()
        }
        sv_stored.setProgressStr(FmtMicrometer.fmtPriceTwoDecimal(data?.total?.sale))
        sv_stored.progress = 100F  //储值卡

        tv_aliPay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.recharge?.alipay)
        tv_wxpay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.recharge?.wxpay)
        tv_vipPay.text = FmtMicrometer.fmtPriceTwoDecimal(data?.recharge?.refund)
    }

    fun time() {     //时间重置为今天
        // SearchDate(0) gives the range for type 0, the same type that is stored into timeType
        // below.
        val cn = SearchDate(0)
        startDate = cn.startTime
        endTime = cn.endTime

        timeType.cate_name = "今天"
        timeType.type = 0
        timeType.isSelect=true
        timeType.cate_shop_id = "jintian"
        tv_time_date.text = "今天"
    }
}
