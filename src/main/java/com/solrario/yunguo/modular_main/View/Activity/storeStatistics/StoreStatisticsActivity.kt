/*
 * Shows turnover statistics for one shop and date range, fetched by a POST to statistics/shop and
 * written into the layout's text views. initView sets the range to today through time(). The first
 * load, the refresh button, a date pick and a store pick each end in getList, which sends
 * startDate, endTime and shop_id and hands a successful body to setUI. These fields and timeType
 * are shared state: the listeners change them and getList reads them. The pay and sale buttons
 * pass the current timeType to their detail screens.
 */
package com.solrario.yunguo.modular_main.View.Activity.storeStatistics

import android.app.Activity
import android.content.Intent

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
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.StoreManageModel
import com.solrario.yunguo.modular_main.Model.statistics.StoreStatisticsModel
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_store_statistics.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * description  营业额统计
 */
class StoreStatisticsActivity : BaseActivity(){

    /**
     * Sent unchanged as the FROME_TYPE extra when StoreListActivity is opened for a store pick.
     */
    var FROME_TYPE = "update_goods_price"
    /**
     * Matched in onActivityResult to recognise the store-list result.
     */
    private val STORE_LIST_REQUEST_CODE = 181
    var startDate: String? = ""
    var endTime: String? = ""
    var date_type: String? = "jintian"
    private var  storeData: StoreManageModel.DataBean?= null
    /**
     * The date entry currently in use; time() resets this same object's fields to today, and the
     * pay and sale screens receive it as their data extra.
     */
    internal var timeType = GoodsTypeModel.goodsTypeList()
    /**
     * Sent as shop_id until a store is picked, after which it holds that store's shop_id.
     */
    var shop_id = "0"

    override fun initView() {
        tv_title.text = "营业额统计"
        // Fills startDate and endTime so the first getList sends today's range instead of the
        // initial empty strings.
        time()
    }

    override fun initData() {
        // With no network only a toast is shown and no request is made; the refresh button and the
        // store result check the same way.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        rl_back.setOnClickListener { finish() }
        //刷新
        rl_refresh.setOnClickListener {
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }
        //门店的选择
        ll_store.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, StoreListActivity::class.java)
            intent.putExtra("FROME_TYPE", FROME_TYPE)
            startActivityForResult(intent, STORE_LIST_REQUEST_CODE)
        }
        //日期选择
        ll_date.setOnClickListener {
            val dialog = TimeDateDialog(this)
            dialog.setGoodsTypeList(timeType)
            dialog.show()
            // A selected entry replaces timeType and the date range, and an unselected one resets
            // everything to today; getList runs in both cases.
            dialog.setListener { time ->
                if (time.isSelect) {
                    timeType = time
                    date_type = time.cate_shop_id
                    val date = SearchDate(time)
                    startDate = date.startTime
                    endTime = date.endTime
                    tv_time_date.text = time.cate_name
                    // Entries of type 9 get the label for a time period, and all other types get
                    // the plain total label.
                    if (time.type == 9) {
                        tv_time_text.text = time.cate_name + "时间段总营业额"
                    } else {
                        tv_time_text.text = time.cate_name + "总营业额"
                    }
                } else {
                    time()
                    tv_time_text.text = "今天总营业额"
                }
                getList()
            }
        }
        //收款统计
        ll_pay.setOnClickListener{

            val intent = Intent()
            // The detail screens get the entry chosen here, not a copy made at a later time.
            intent.putExtra("data",timeType)
            intent.setClass(this,PayStoreStatisticsActivity::class.java)
            startActivity(intent)

        }
        //消费统计
        ll_sale.setOnClickListener{

            val intent = Intent()
            intent.putExtra("data",timeType)
            intent.setClass(this,SaleStoreStatisticsActivity::class.java)
            startActivity(intent)

        }
    }

    //营业额统计数据
    fun getList(){

        val urlStr = MyApplication.IP_BASE_URL + "statistics/shop"
        // toString() on a null date sends the text null rather than failing.
        val param = mutableMapOf<String, String>(
                "start_date" to startDate.toString(),
                "end_date" to endTime.toString(),
                "shop_id" to shop_id
        )
        OkHttpManager.getInstance().postRequest(urlStr, object : BaseCallBack<StoreStatisticsModel>(){

            override fun inProgress(progress: Int, total: Long, id: Int) {}

            override fun onResponse(response: Response) {}

            override fun OnRequestBefore(request: Request) {
                // The failure, success and error callbacks each dismiss this dialog; onResponse
                // does not.
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.shortToast(this@StoreStatisticsActivity, "请求失败")
                loadingDialog.dismiss()
            }
            override fun onSuccess(call: Call, response: Response, data: StoreStatisticsModel?) {
                loadingDialog.dismiss()
                // State 1 is success, but a success with no data body leaves the views unchanged.
                if (data != null && data.state == 1) {

                    if (data.getData() != null) {
                        setUI(data.getData()!!)
                    }

                } else if (data==null || data.state != -3) {
                    ToastUtils.shortToast(this@StoreStatisticsActivity, data?.getMsg())
                }
            }
            override fun onEror(call: Call, statusCode: Int, e: Exception) {
                loadingDialog.dismiss()
            }
        }, param)

    }

    private fun setUI(data: StoreStatisticsModel.DataBean){

        // Amounts are shown with two decimals; sale and recharge each fill two views, and
        // order_count is shown as it arrives.
        tv_money.text = FmtMicrometer.fmtPriceTwoDecimal(data.turnover)
        tv_sale_money.text = FmtMicrometer.fmtPriceTwoDecimal(data.sale)
        tv_order_num.text = data.order_count
        tv_sale_num.text = FmtMicrometer.fmtPriceTwoDecimal(data.recharge)
        tv_refund_num.text = FmtMicrometer.fmtPriceTwoDecimal(data.sale_membercard)
        tv_sale_price.text = FmtMicrometer.fmtPriceTwoDecimal(data.sale)
        tv_cz_price.text = FmtMicrometer.fmtPriceTwoDecimal(data.recharge)

    }

    //设置时间
    fun time(){

        // Type 0 here matches the type 0 and the "今天" label set on timeType below.
        val date = SearchDate(0)
        startDate = date.startTime
        endTime = date.endTime
        timeType.cate_name = "今天"
        timeType.type = 0
        timeType.isSelect = true
        tv_time_date.text = "今天"

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                STORE_LIST_REQUEST_CODE -> //门店
                {
                    // The cast throws if the store_item extra is missing or is not a DataBean, and
                    // the !! below throws if that store has no shop_id.
                    storeData = data.getSerializableExtra("store_item") as StoreManageModel.DataBean
                    tv_ware_name.text = storeData?.shop_name
                    // Kept for every later refresh and date change until another store is picked.
                    shop_id = storeData?.shop_id!!
                    if (ConnectUtils.checkNetworkState(this)) {
                        getList()
                    } else {
                        ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
                    }
                }
            }
        }
    }
    override fun inflateView(): Int {
        return R.layout.activity_store_statistics
    }

}
