/*
 * Shows how one product sold across stores over a chosen date range, with a sales view (orders,
 * quantity, amount) and a cost view (cost, gross profit, margin), sortable by three columns.
 * getData reads the product and an optional date preset from the Intent. initView turns that
 * preset into startDate/endTime through time(), and initData creates the adapter and does the
 * first fetch. The tabs, the sort columns, the date dialog and store selection all change the
 * shared fields type, sort, startDate/endTime and shopList, then call getList, which posts them
 * and passes the reply to setUI. Store selection comes back as an EventBus event, not as an
 * activity result.
 */
package com.solrario.yunguo.modular_data.View.Activity.analyze

import android.app.Activity
import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EventBean
import com.solrario.yunguo.Utils.FmtMicrometer.fmtPriceTwoDecimal
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_data.Adapter.AnalyzeStoreAdapter
import com.solrario.yunguo.modular_data.Model.AnalyzeStoreModel
import com.solrario.yunguo.modular_data.Model.AnalyzeStoreModel.DataBean.ShopDataBean
import com.solrario.yunguo.modular_main.Model.GoodsListModels.GoodsList
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel.goodsTypeList
import com.solrario.yunguo.modular_main.Model.StoreManageModel
import com.solrario.yunguo.modular_main.Model.StoreManageModel.DataBean
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_store_analyze.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 单品门店分析
 */
@Deprecated("discard")
class StoreAnalyzeActivity : BaseActivity() {
    /**
     * Created in initData; setUI sets its type before its list so the rows use the columns of the
     * current view.
     */
    var adapter: AnalyzeStoreAdapter? = null
    var goodsData: GoodsList? = null
    var hChart: HorizontalChart? = null
    /**
     * Date preset from the Intent or the date dialog; null means today, both in time() and in the
     * label.
     */
    internal var timeType: goodsTypeList? = null
    /**
     * startDate and endTime are filled by time() or the dialog and sent as start_date and
     * end_date.
     */
    var startDate: String? = ""
    var endTime: String? = ""
    var dateType: String? = "jintian"
    /**
     * Store ids sent as a JSON array; when empty, getList sends shop_id "0" instead.
     */
    var shopList = ArrayList<String>()
    //1 为销售数据，2 为成本毛利数据
    private var type = 1
    /**
     * Sort key sent to the server. An unprefixed key shows the descending icon and a "-" prefixed
     * key the ascending one; the default matches the icon set on iv_k_c in initView.
     */
    var sort = "order_num"
    /**
     * Current store selection, passed to StoreListActivity as "shop_data". When "0" is among the
     * ids it becomes a single checked "全部门店" entry.
     */
    private val clickData = ArrayList<DataBean>()


    /**
     * Either extra may be absent, leaving the field null.
     */
    override fun getData() {
        timeType = intent.getSerializableExtra("time") as goodsTypeList?
        goodsData = intent.getSerializableExtra("goods_item") as GoodsList?
    }

    override fun inflateView(): Int {
        return R.layout.activity_store_analyze
    }

    /**
     * Registers for EventBus so store selections reach onEventMainThread. time() reads timeType,
     * so getData must already have run.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "单品门店分析"
        tv_goods_name.text = goodsData?.getGoods_name()
        iv_k_c.setImageResource(R.mipmap.icon_descending_order)

        time()
    }

    /**
     * With no network only a toast is shown and nothing is fetched.
     */
    override fun initData() {
        adapter = AnalyzeStoreAdapter(this)
        lv_data.adapter = adapter
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
    }

    override fun initListener() {
        // Returns result type 2 to the caller and closes.
        back.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", 2)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The result carries type 1 plus the current preset under "time", or type 3 when there is
        // no preset.
        ll_goods.setOnClickListener {
            val intent = Intent()
            if (timeType == null) {
                intent.putExtra("type", 3)
            } else {
                intent.putExtra("type", 1)
                intent.putExtra("time", timeType)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        //选择门店
        ll_store.setOnClickListener {
            // Started without a result; the chosen stores come back through onEventMainThread.
            val intent = Intent()
            intent.putExtra("shop_data", clickData)
            intent.setClass(this, StoreListActivity::class.java)
            intent.putExtra("FROME_TYPE", "STORESTATISTICS")
            startActivity(intent)
        }
        //选择时间
        ll_date.setOnClickListener {
            // The dialog gets the current preset, so it can open on it.
            val dialog = TimeDateDialog(this)
            dialog.setGoodsTypeList(timeType)
            dialog.show()
            dialog.setListener(object : TimeDateDialog.OnClickListener {
                override fun onClickListener(data: goodsTypeList) {
                    // A selected entry replaces timeType and the dates. Otherwise time() runs
                    // again with the unchanged timeType, or today when it is null. A fetch follows
                    // in both cases.
                    if (data.isSelect) {
                        //选择的时间
                        timeType = data
                        dateType = data.getCate_shop_id()
                        val timeTasks = SearchDate(data)
                        startDate = timeTasks.getStartTime()
                        endTime = timeTasks.getEndTime()
                        tv_time_date.text = data.getCate_name()
                    } else {
                        //默认的自然日
                        time()
                    }
                    getList()
                }

            })
        }
        //客单量与销量
        tv_order_p.setOnClickListener {
            // All three sort icons are reset but sort keeps its value. A cost-view key such as
            // cost_amount stays in the request, and ivImage, which checks type, shows no arrow for
            // it.
            tv_order_p.setTextColor(resources.getColor(R.color.color11CBC4))
            view_order_p.visibility = View.VISIBLE
            tv_order.setTextColor(resources.getColor(R.color.colorB3B3B3))
            view_order.visibility = View.INVISIBLE
            iv_x_m.setImageResource(R.mipmap.icon_descending_default)
            iv_j_m.setImageResource(R.mipmap.icon_descending_default)
            iv_k_c.setImageResource(R.mipmap.icon_descending_default)
            type = 1
            ivImage()
            tv_k_c.text = "客单量"
            tv_x_m.text = "销量"
            tv_j_m.text = "金额"
            tv_x_ml.text = "销售占比"
            getList()
        }
        //成本与毛利
        ll_order.setOnClickListener {
            tv_order.setTextColor(resources.getColor(R.color.color11CBC4))
            view_order.visibility = View.VISIBLE
            tv_order_p.setTextColor(resources.getColor(R.color.colorB3B3B3))
            view_order_p.visibility = View.INVISIBLE
            iv_x_m.setImageResource(R.mipmap.icon_descending_default)
            iv_j_m.setImageResource(R.mipmap.icon_descending_default)
            iv_k_c.setImageResource(R.mipmap.icon_descending_default)
            type = 2
            ivImage()
            tv_k_c.text = "成本"
            tv_x_m.text = "毛利"
            tv_j_m.text = "毛利率"
            tv_x_ml.text = "毛利占比"
            getList()
        }
        //客单量/成本
        ll_k_c.setOnClickListener {
            iv_x_m.setImageResource(R.mipmap.icon_descending_default)
            iv_j_m.setImageResource(R.mipmap.icon_descending_default)
            // A second tap on the same column flips between key and "-key". A key from another
            // column counts as not equal, so the first tap picks the unprefixed key. Example: sort
            // "goods_qty", type 1, tap, giving "order_num"; tap again, giving "-order_num".
            if (type == 1) {
                sort = if (sort == "order_num") {
                    "-order_num"
                } else {
                    "order_num"
                }
            } else {
                sort = if (sort == "cost_amount") {
                    "-cost_amount"
                } else {
                    "cost_amount"
                }
            }
            ivImage()
            getList()
        }
        //销量/毛利
        ll_x_m.setOnClickListener {
            // Only the other two icons are reset here; ivImage then sets this column's icon.
            iv_k_c.setImageResource(R.mipmap.icon_descending_default)
            iv_j_m.setImageResource(R.mipmap.icon_descending_default)
            if (type == 1) {
                sort = if (sort == "goods_qty") {
                    "-goods_qty"
                } else {
                    "goods_qty"
                }
            } else {
                sort = if (sort == "gross_profit") {
                    "-gross_profit"
                } else {
                    "gross_profit"
                }
            }
            ivImage()
            getList()
        }
        //金额/毛利率
        ll_j_m.setOnClickListener {
            iv_x_m.setImageResource(R.mipmap.icon_descending_default)
            iv_k_c.setImageResource(R.mipmap.icon_descending_default)
            if (type == 1) {
                sort = if (sort == "goods_amount") {
                    "-goods_amount"
                } else {
                    "goods_amount"
                }
            } else {
                sort = if (sort == "gross_profit_rate") {
                    "-gross_profit_rate"
                } else {
                    "gross_profit_rate"
                }
            }
            //升降序
            ivImage()
            getList()
        }
    }

    //升降序图片改变
    private fun ivImage() {
        // Only the icon for the current key is changed, and only when the key belongs to the
        // current type. Callers must reset the other icons first.
        when (sort) {
            "order_num" -> {
                if (type == 1) {
                    iv_k_c.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-order_num" -> {
                if (type == 1) {
                    iv_k_c.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
            "goods_qty" -> {
                if (type == 1) {
                    iv_x_m.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-goods_qty" -> {
                if (type == 1) {
                    iv_x_m.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
            "goods_amount" -> {
                if (type == 1) {
                    iv_j_m.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-goods_amount" -> {
                if (type == 1) {
                    iv_j_m.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
            "cost_amount" -> {
                if (type == 2) {
                    iv_k_c.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-cost_amount" -> {
                if (type == 2) {
                    iv_k_c.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
            "gross_profit" -> {
                if (type == 2) {
                    iv_x_m.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-gross_profit" -> {
                if (type == 2) {
                    iv_x_m.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
            "gross_profit_rate" -> {
                if (type == 2) {
                    iv_j_m.setImageResource(R.mipmap.icon_descending_order)
                }
            }
            "-gross_profit_rate" -> {
                if (type == 2) {
                    iv_j_m.setImageResource(R.mipmap.icon_ascending_order)
                }
            }
        }
    }


    //自然日
    fun time() {
        // SearchDate(0) supplies the range used when no preset is set.
        val timeTasks =
            if (timeType == null) SearchDate(0) else SearchDate(timeType!!)
        startDate = timeTasks.getStartTime()
        endTime = timeTasks.getEndTime()
        tv_time_date.text = if (timeType == null) "今天" else timeType!!.getCate_name()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBean) {
        // The previous selection is cleared first, so an empty store_list leaves no stores and a
        // blank label, and it skips the fetch.
        clickData.clear()
        shopList.clear()
        tv_ware_name.text = ""
        val store_list = event.store_list
        if (store_list.size > 0) {
            clickData.addAll(store_list)
            // flag records whether shop id "0" appears anywhere in the list.
            var flag = false
            val sb = StringBuilder()
            for (bean in store_list) {
                if (bean.getShop_id().equals("0")) {
                    flag = true
                }
                // Names are joined with "、", with one after the last name too; for A and B the
                // label reads "A、B、".
                sb.append(bean.getShop_name() + "、")
                shopList.add(bean.getShop_id())
            }
            tv_ware_name.text = "" + sb.toString()
            // With "0" present, everything collapses to all stores. For ids 5 and 0, the label
            // becomes "全部门店", shopList ends empty and getList sends shop_id "0".
            if (flag) {
                clickData.clear()
                shopList.clear()
                val bean = StoreManageModel.DataBean()
                bean.setShop_id("0")
                bean.setShop_name("全部门店")
                bean.setChecked(true)
                clickData.add(bean)
                tv_ware_name.text = "全部门店"
            }
            if (store_list.size == 1 && store_list[0].getShop_id().equals("0")) {
                shopList.clear()
            }
            getList()
        }
    }

    //获取数据
    fun getList() {
        // Builds the form fields from the shared state. For stores 3 and 7, shop_id is the JSON
        // text ["3","7"].
        val map = HashMap<String, String>()
        map["goods_id"] = goodsData?.getGoods_id().toString()
        map["start_date"] = startDate.toString()
        map["end_date"] = endTime.toString()
        map["sort"] = sort
        if (shopList.size > 0) {
            //不是全选的时候
            val shopId = Gson().toJson(shopList)
            map["shop_id"] = shopId
        } else
            map["shop_id"] = "0"
        OkHttpManager.getInstance()
            .postRequest(
                MyApplication.IP_BASE_URL + "goodscount/analysisofgoodsstores",
                object : BaseCallBack<AnalyzeStoreModel>() {
                    // The loading dialog is shown before the request, and the failure, error and
                    // success callbacks all dismiss it.
                    override fun OnRequestBefore(request: Request) {
                        loadingDialog.show()
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(call: Call, response: Response, data: AnalyzeStoreModel) {
                        loadingDialog.dismiss()
                        // Only state 1 updates the screen. State -3 is ignored without a message,
                        // and any other state shows the server's message.
                        if (data.state == 1) {
                            setUI(data.getData())
                        } else if (
                            data.state != -3) {
                            ToastUtils.longToast(this@StoreAnalyzeActivity, data.getMsg())
                        }
                    }

                    override fun onEror(call: Call, statusCode: Int, e: Exception) {
                        loadingDialog.dismiss()
                    }

                    override fun inProgress(progress: Int, total: Long, id: Int) {

                    }

                    override fun onResponse(response: Response) {

                    }

                },
                map
            )
    }

    private fun setUI(data: AnalyzeStoreModel.DataBean?) {
        // The header totals are set on every call, for both views. Order count is shown as
        // received; the amounts go through two-decimal formatting.
        tv_money.text = fmtPriceTwoDecimal(data?.total_count?.goods_amount)
        tv_order_num.text = data?.total_count?.order_num
        tv_goods_sale.text = fmtPriceTwoDecimal(data?.total_count?.goods_qty)
        tv_cb_money.text = fmtPriceTwoDecimal(data?.total_count?.cost_amount)
        tv_gross_profit.text = fmtPriceTwoDecimal(data?.total_count?.gross_profit)
        // The no-data panel appears only when shop_data has zero entries.
        if (data?.shop_data?.size == 0) {
            //空的
            ll_no_data.visibility = View.VISIBLE
            lv_data.visibility = View.GONE
            ll_total.visibility = View.GONE
        } else {
            ll_no_data.visibility = View.GONE
            lv_data.visibility = View.VISIBLE
            ll_total.visibility = View.VISIBLE
            adapter?.type = type
            adapter?.list = data!!.shop_data!! as ArrayList<ShopDataBean>
            adapter?.notifyDataSetChanged()
            // In the totals row, the sales view shows order count, quantity and amount with "--"
            // for share. The cost view shows cost and gross profit with "--" for margin and share.
            if (type == 1) {
                tv_total_k_c.text = data!!.total_count?.order_num
                tv_total_x_m.text = fmtPriceTwoDecimal(data.total_count?.goods_qty)
                tv_total_j_m.text = fmtPriceTwoDecimal(data.total_count?.goods_amount)
                tv_total_x_ml.text = "--"
            } else {
                tv_total_k_c.text = fmtPriceTwoDecimal(data!!.total_count?.cost_amount)
                tv_total_x_m.text = fmtPriceTwoDecimal(data.total_count?.gross_profit)
                tv_total_j_m.text = "--"
                tv_total_x_ml.text = "--"
            }
        }
    }
}
