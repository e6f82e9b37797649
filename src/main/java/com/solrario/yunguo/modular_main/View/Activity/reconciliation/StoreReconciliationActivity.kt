/*
 * Shows a financial reconciliation report for a chosen time range and set of stores, fetched from
 * the report/statement endpoint. initView registers for EventBus and sets the range to today.
 * initData installs the per-store adapter and calls getList when the network is available. Store
 * picks arrive in onEventMainThread and time picks arrive through the dialog listener; both update
 * shopList, startDate, endTime or dateType before calling getList again. A successful reply is
 * cached in dataTab and drawn by setUI into the tab that isSelect names, so switching tabs redraws
 * the cache without a new request.
 */
package com.solrario.yunguo.modular_main.View.Activity.reconciliation

import android.content.Intent

import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EventBean
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeStoreDateDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.reconciliation.ReconciliationAdapter
import com.solrario.yunguo.modular_main.Adapter.reconciliation.ReconciliationDataAdapter
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.StoreManageModel
import com.solrario.yunguo.modular_main.Model.recon.ReconAData
import com.solrario.yunguo.modular_main.Model.recon.ReconAItemData
import com.solrario.yunguo.modular_main.Model.recon.ReconData
import com.solrario.yunguo.modular_main.Model.recon.ReconItemData
import com.solrario.yunguo.modular_main.Model.recon.ReconciliationStoreModel
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_store_reconciliation.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreReconciliationActivity : BaseActivity() {

    /**
     * Adapter for the per-store tab. A fresh instance is created and installed each time that tab
     * is chosen, so it never holds rows from before the switch.
     */
    var adapter: ReconciliationAdapter? = null
    /**
     * Adapter for the per-item tab. It stays null until that tab is first chosen, and it is set
     * before isSelect becomes 2, so the per-item branch of setUI and the row click handler only
     * run once it exists.
     */
    var adapterData : ReconciliationDataAdapter? = null
    /**
     * Payload of the last reply whose state was 1. Tab switches redraw from it without fetching
     * again. It is null until the first success, which setUI treats as nothing to draw.
     */
    var dataTab: ReconciliationStoreModel.DataBean? = null
    /**
     * Sent to the store list as the shop_data extra. It is refilled only by onEventMainThread,
     * from the event's store list.
     */
    private val clickData = ArrayList<StoreManageModel.DataBean>()//stores picked in the store list
    /**
     * Ids of the picked stores, in pick order. getList sends them as one JSON array, so an empty
     * list goes out as [].
     */
    var shopList = ArrayList<String>()
    var startDate = ""
    var endTime = ""
    /**
     * Sent as time_type. The refresh button sets it back to create_time, and a selected dialog
     * option replaces it with the dialog's time field; time() leaves it unchanged.
     */
    var dateType = "create_time"
    /**
     * Current time option. It is handed to the dialog so the dialog opens on it, and time() resets
     * its type to 0.
     */
    var timeType = GoodsTypeModel.goodsTypeList()
    //1 = per-store tab, 2 = per-item tab
    private var isSelect = 1

    /**
     * Layout whose views are reached through the synthetic import, for example lv_data and
     * tv_time.
     */
    override fun inflateView(): Int {
        return R.layout.activity_store_reconciliation
    }

    /**
     * Pairs with the register call in initView, so no further store-pick events reach this screen
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers for store-pick events and sets the default range to today, so startDate and
     * endTime hold values before any getList call.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        tv_title.text = "财务对账"
        time()
    }

    /**
     * Installs the per-store adapter to match the default tab (isSelect 1). It then loads the
     * report, or shows only a toast if the network check fails, leaving the list empty.
     */
    override fun initData() {
        adapter = ReconciliationAdapter(this@StoreReconciliationActivity)
        lv_data.adapter = adapter
        if (ConnectUtils.checkNetworkState(this@StoreReconciliationActivity)){
            getList()
        }else{
            ToastUtils.shortToast(this@StoreReconciliationActivity,resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        rl_back.setOnClickListener {
            finish()
        }
        // Resets the range to today and the time field to create_time, drops the store filter and
        // its label, then reloads with those defaults.
        rl_refresh.setOnClickListener {
            dateType = "create_time"
            time()
            shopList.clear()
            tv_ware_name.text = ""
            getList()
        }
        //pick stores
        ll_store.setOnClickListener {
            // Opened with startActivity, so no result is read here. Picked stores are taken in by
            // onEventMainThread.
            val intent = Intent()
            intent.putExtra("shop_data",clickData)
            intent.setClass(this@StoreReconciliationActivity,StoreListActivity::class.java)
            intent.putExtra("FROME_TYPE","STORESTATISTICS")
            startActivity(intent)
        }
        //pick time range
        ll_time.setOnClickListener {
            // A new dialog is built on each tap and seeded with the current option and time field,
            // so it opens on the present choice.
            val dialog = TimeStoreDateDialog(this@StoreReconciliationActivity)
            dialog.setGoodsTypeList(timeType)
            dialog.setSelectTime(dateType)
            dialog.show()
            dialog.setListener(object : TimeStoreDateDialog.OnClickListener{
                override fun onClickListener(goodsTypeList: GoodsTypeModel.goodsTypeList, selectTime: String) {
                    // A selected option takes its range from SearchDate and its time field from
                    // the dialog. An unselected one falls back to today through time(), which
                    // keeps the previous dateType. The report is fetched again in both cases.
                    if (goodsTypeList.isSelect){
                        timeType = goodsTypeList
                        val search = SearchDate(goodsTypeList)
                        startDate = search.getStartTime()
                        endTime = search.getEndTime()
                        tv_time.text = goodsTypeList.getCate_name()
                        dateType = selectTime
                    }else{
                        time()
                    }
                    getList()
                }
            })
        }
        // Switches to the per-store tab: moves the highlight colour, installs a new
        // ReconciliationAdapter and redraws the cached dataTab. If nothing has loaded yet, setUI
        // returns at once and the list stays empty.
        ll_order_p.setOnClickListener {
            tv_order_p.setTextColor(resources.getColor(R.color.color11CBC4))
            view_order_p.setBackgroundResource(R.color.color11CBC4)
            tv_order.setTextColor(resources.getColor(R.color.colorB3B3B3))
            view_order.setBackgroundResource(R.color.colorF0F0F0)
            adapter  = ReconciliationAdapter(this@StoreReconciliationActivity)
            lv_data.adapter = adapter
            isSelect = 1
            setUI(dataTab)
        }
        // Switches to the per-item tab in the same way, creating adapterData before isSelect is
        // set to 2 and before setUI draws into it.
        ll_order.setOnClickListener {
            tv_order.setTextColor(resources.getColor(R.color.color11CBC4))
            view_order.setBackgroundResource(R.color.color11CBC4)
            tv_order_p.setTextColor(resources.getColor(R.color.colorB3B3B3))
            view_order_p.setBackgroundResource(R.color.colorF0F0F0)
            adapterData = ReconciliationDataAdapter(this@StoreReconciliationActivity)
            lv_data.adapter = adapterData
            isSelect = 2
            setUI(dataTab)
        }
        // Only the per-item tab reacts to taps. Tapping a group flips its type field and redraws
        // the list; per-store rows ignore taps.
        lv_data.setOnItemClickListener { parent, view, position, id ->
            //in the per-item tab, toggle the item's type unless its amount is zero
            if (isSelect == 2){
                val data = adapterData?.getItem(position)
                // The group's money text is parsed as a number, so 0, 0.0 and -0.0 all count as
                // zero and leave the group as it is. A nonzero total such as 12.5 flips type from
                // 1 to 2; any type other than 1 becomes 1.
                when(data?.money!!.toDouble()){
                    0.0 ->{}
                    else ->{
                        if (data?.type == 1){
                            data.type = 2
                        }else{
                            data?.type = 1
                        }
                        adapterData?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Receives the stores picked in the store list and reloads the report.
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBean) {
        // Old picks and the label are cleared before anything else. An event with an empty store
        // list therefore leaves no stores chosen, but getList runs only for a non-empty list, so
        // the report on screen is not reloaded in that case.
        clickData.clear()
        shopList.clear()
        tv_ware_name.text = ""
        if (event.store_list.size > 0){
            clickData.addAll(event.store_list)
            // Writes a separator after every name, trailing one included. For example, stores A
            // and B give the label A、B、 and shopList gets their two ids in the same order.
            val builder = StringBuilder()
            for (i in 0 until event.store_list.size){
                builder.append("${event.store_list[i].shop_name}、")
                shopList.add(event.store_list[i].shop_id)
            }
            tv_ware_name.text = builder.toString()
            getList()
        }
    }

    //reset the time range to today
    fun time(){
        // SearchDate(0) supplies today's start and end. Option 0 is set on timeType so the dialog
        // reopens on it, and the label is set to the fixed text for today.
        val date = SearchDate(0)
        startDate = date.getStartTime()
        endTime = date.getEndTime()
        timeType.setType(0)
        tv_time.text = "今天"
    }

    override fun getData() {

    }

    /**
     * Reads dateType, startDate, endTime and shopList at call time, so every caller updates those
     * fields first. The result reaches the screen only through setUI on success.
     */
    fun getList(){
        val data = java.util.HashMap<String,String>()
        data["time_type"] = dateType.toString()
        data["start_date"] = startDate.toString()
        data["end_date"] = endTime.toString()
        // The whole id list goes into one form field as JSON text. For example, two ids a and b
        // give ["a","b"], and no ids give [].
        val userPlans = Gson().toJson(shopList)
        data["shop_id"] = userPlans.toString()
        // Posts the form to IP_BASE_URL plus report/statement. The loading dialog shown in
        // OnRequestBefore is dismissed in onFailure, onEror and onSuccess.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"report/statement",object : BaseCallBack<ReconciliationStoreModel>(){
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onResponse(response: Response) {

            }

            // State 1 caches the payload in dataTab and draws it into the current tab. State -3 is
            // passed over without a message, and any other state shows the server's msg as a long
            // toast while the previous report stays on screen.
            override fun onSuccess(call: Call, response: Response, data: ReconciliationStoreModel) {
                loadingDialog.dismiss()
                if (data.state == 1){
                    dataTab = data.getData()
                    setUI(data.getData())
                }else if (data.state != -3){
                    ToastUtils.longToast(this@StoreReconciliationActivity,data.msg)
                }
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {

            }

            override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                loadingDialog.dismiss()
            }

        },data)
    }

    //fill the list of the selected tab
    private fun setUI(data: ReconciliationStoreModel.DataBean?){
        // Returns when nothing has loaded, which happens when a tab is tapped before the first
        // successful reply.
        if (data == null) return
        // Per-store tab: the data_count row comes first, followed by one row per data_list entry.
        // setData expands each row into fourteen titled amounts.
        if (isSelect == 1){
            val dataList = ArrayList<ReconData>()
            if (data?.getData_count() != null){
                data.data_count?.let { setData(it) }?.let { dataList.add(it) }
            }
            // data_list is force-unwrapped to read its size, so the reply must carry the list,
            // even if it is empty.
            if (data?.data_list?.size!! > 0){
                data.getData_list()?.forEach {
                    dataList.add(setData(it))
                }
            }
            // Replaces the adapter's list as a whole and redraws, so rows from an earlier reply
            // never mix with new ones.
            adapter?.list = dataList
            adapter?.notifyDataSetChanged()
        }else{
            // Per-item tab: for each title from list(), in that order, builds one group. The
            // group's money is the overall figure from data_count, and its items give the same
            // figure for each store in data_list.
            val listA = ArrayList<ReconAData>()
            list().forEach {
                val reconA = ReconAData()
                reconA.title = it
                val listS = ArrayList<ReconAItemData>()
                // Branches match the titles from list() exactly. A title without a matching branch
                // would produce a group with no items and no money set here, so list() and these
                // branches must change together.
                when(it){
                    "会员卡储值" ->{
                        reconA.money = data?.getData_count()?.getRecharge_price()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getRecharge_price()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "会员卡消费" ->{
                        reconA.money = data?.getData_count()?.getSpend_price()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getSpend_price()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "挂帐（公司）" ->{
                        reconA.money = data?.getData_count()?.getGuazhangjine_gs()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getGuazhangjine_gs()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "挂帐（门店）" ->{
                        reconA.money = data?.getData_count()?.getGuazhangjine_md()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getGuazhangjine_md()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "挂帐收款（公司）" ->{
                        reconA.money = data?.getData_count()?.getGuazhang_shoukuan_gs()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getGuazhang_shoukuan_gs()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "挂帐收款（门店）" ->{
                        reconA.money = data?.getData_count()?.getGuazhang_shoukuan_md()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getGuazhang_shoukuan_md()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "长短款" ->{
                        // The shortfall figure is computed, not read: getJiaobanshijiao minus
                        // getJiaobanyingjiao as Doubles, then turned into text. For example,
                        // 1000.5 and 1000 give 0.5, and equal amounts give 0.0, which the row
                        // click handler treats as zero.
                        reconA.money = (data?.getData_count()?.getJiaobanshijiao()!!.toDouble() - data.getData_count()?.getJiaobanyingjiao()!!.toDouble()).toString()
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                // Same subtraction for each store, turned into text through a
                                // string template.
                                reconAItem.money = "${it2.getJiaobanshijiao().toDouble() - it2.getJiaobanyingjiao().toDouble()}"
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "交班实交" ->{
                        reconA.money = data?.getData_count()?.getJiaobanshijiao()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getJiaobanshijiao()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "交班应交" ->{
                        reconA.money = data?.getData_count()?.getJiaobanyingjiao()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getJiaobanyingjiao()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "系统实销" ->{
                        reconA.money = data?.getData_count()?.getXitongshixiao()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getXitongshixiao()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "系统营收" ->{
                        reconA.money = data?.getData_count()?.getXitongyingshou()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getXitongyingshou()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "门店实销" ->{
                        reconA.money = data?.getData_count()?.getMendianshixiao()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getMendianshixiao()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "门店营收" ->{
                        reconA.money = data?.getData_count()?.getMendianyingshou()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getMendianyingshou()
                                listS.add(reconAItem)
                            }
                        }
                    }
                    "销售成本" ->{
                        reconA.money = data?.getData_count()?.getXiaoshouchengben()!!
                        if (data.data_list?.size!! > 0){
                            data.getData_list()?.forEach { it2 ->
                                val reconAItem = ReconAItemData()
                                reconAItem.shopName = it2.getShop_name()
                                reconAItem.money = it2.getXiaoshouchengben()
                                listS.add(reconAItem)
                            }
                        }
                    }

                }
                // Each group gets its own item list. An empty data_list still produces the group,
                // with its overall money and no items.
                reconA.dataList = listS
                listA.add(reconA)
            }
            // Replaces the per-item adapter's list as a whole. This branch runs only when isSelect
            // is 2, which is set only after adapterData has been created.
            adapterData?.list = listA
            adapterData?.notifyDataSetChanged()
        }
    }

    /**
     * Turns one response row into a row of fourteen titled amounts, in the same order that list()
     * gives for the per-item tab. A row whose shop name equals 总计 is shown as 所有门店; every other
     * row keeps its own name.
     */
    fun setData(dataList: ReconciliationStoreModel.DataBean.DataListBean): ReconData{
        val reconData = ReconData()
        if (dataList.getShop_name()=="总计"){
            reconData.shopName = "所有门店"
        }else{
            reconData.shopName = dataList.getShop_name()
        }


        val list  = ArrayList<ReconItemData>()
        val item = ReconItemData()
        item.title = "交班应交"
        item.money = dataList.getJiaobanyingjiao()
        list.add(item)
        val item2 = ReconItemData()
        item2.title = "交班实交"
        item2.money = dataList.getJiaobanshijiao()
        list.add(item2)
        val item3 = ReconItemData()
        item3.title = "会员卡储值"
        item3.money = dataList.getRecharge_price()
        list.add(item3)
        val item4 = ReconItemData()
        item4.title = "会员卡消费"
        item4.money = dataList.getSpend_price()
        list.add(item4)
        val item5 = ReconItemData()
        item5.title = "挂帐（门店）"
        item5.money = dataList.getGuazhangjine_md()
        list.add(item5)
        val item6 = ReconItemData()
        item6.title = "挂帐（公司）"
        item6.money = dataList.getGuazhangjine_gs()
        list.add(item6)
        val item7 = ReconItemData()
        item7.title = "挂帐收款（门店）"
        item7.money = dataList.getGuazhang_shoukuan_md()
        list.add(item7)
        val item8 = ReconItemData()
        item8.title = "挂帐收款（公司）"
        item8.money = dataList.getGuazhang_shoukuan_gs()
        list.add(item8)
        // item10 is added before item9, so the display follows the add order, not the variable
        // numbering.
        val item10 = ReconItemData()
        item10.title = "系统实销"
        item10.money = dataList.getXitongshixiao()
        list.add(item10)
        val item9 = ReconItemData()
        item9.title = "门店实销"
        item9.money = dataList.getMendianshixiao()
        list.add(item9)
        val item11 = ReconItemData()
        item11.title = "长短款"
        // Computed with the same rule as in setUI, so both tabs show the same shortfall for a
        // store.
        item11.money = "${dataList.getJiaobanshijiao().toDouble() - dataList.getJiaobanyingjiao().toDouble()}"
        list.add(item11)
        val item12 = ReconItemData()
        item12.title = "系统营收"
        item12.money = dataList.getXitongyingshou()
        list.add(item12)
        val item13 = ReconItemData()
        item13.title = "门店营收"
        item13.money = dataList.getMendianyingshou()
        list.add(item13)
        val item14 = ReconItemData()
        item14.title = "销售成本"
        item14.money = dataList.getXiaoshouchengben()
        list.add(item14)

        reconData.dataList = list
        return reconData
    }

    //titles of the per-item tab
    fun list(): List<String>{
        val list = ArrayList<String>()
        list.add("交班应交")
        list.add("交班实交")
        list.add("会员卡储值")
        list.add("会员卡消费")
        list.add("挂帐（门店）")
        list.add("挂帐（公司）")
        list.add("挂帐收款（门店）")
        list.add("挂帐收款（公司）")
        list.add("系统实销")
        list.add("门店实销")
        list.add("长短款")
        list.add("系统营收")
        list.add("门店营收")
        list.add("销售成本")
        return list
    }

}
