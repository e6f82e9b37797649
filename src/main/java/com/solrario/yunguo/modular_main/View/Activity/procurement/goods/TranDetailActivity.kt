/*
 * Shows a transfer order's goods list, loaded from the server, and lets the user pick an outbound
 * warehouse and submit the transfer. initView reads the type and ids from the intent. initData
 * then loads the list with getList. getList fills mList, which the adapter shares. After each load
 * or each edit in the adapter, countView or count rebuilds select_list and the total shown in
 * tv_amount. The submit handler checks select_list and warehouse_id before tran() posts them. The
 * warehouse comes back from WareHouseActivity through onActivityResult under request code 10002.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.TranAllotAdapter
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranListSubModel
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity
import kotlinx.android.synthetic.main.activity_tran_detail.*
import java.io.IOException
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class TranDetailActivity : BaseActivity() {
    /**
     * Warehouse returned by the picker; only its warehouse_id and warehouse_name are used.
     */
    var dataBean: WareHouseListModel.DataBean? = null
    var lastRefreshTime: Long = 0
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The adapter is built at field initialisation with this activity. After a load it holds the
     * same list instance as mList, so edits made in the adapter show up in mList.
     */
    var adapter = TranAllotAdapter(this)
    var type:Int? = 1 //1：采购调拨，其他：要货调拨
    /**
     * Sent by getList when type is 1, and always sent by tran(), whatever the type.
     */
    var pur_id: String? = ""
    var pre_id: String? = ""
    var mList: MutableList<TranListSubModel.DataBean> = ArrayList()
    /**
     * Flattened wh_list entries of every item in mList. It is rebuilt from scratch by count and
     * countView and serialized as the "detail" field on submit.
     */
    var select_list: MutableList<GoodsUnitModel> = ArrayList()
    /**
     * An empty string means no outbound warehouse is chosen yet. It is filled from the intent only
     * when type is 1, otherwise only by the picker.
     */
    var warehouse_id: String? = ""
    var warehouse_name: String? = ""
    override fun inflateView(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return R.layout.activity_tran_detail
    }

    override fun initView() {
        // A missing "type" extra falls back to 1.
        type = intent.getIntExtra("type",1)

       if (type == 1){
           pur_id = intent.getStringExtra("pur_id")
           warehouse_id = intent.getStringExtra("warehouse_id")
           warehouse_name = intent.getStringExtra("warehouse_name")
           tv_ware.text = warehouse_name
       }else{
           // For any other type only pre_id is read, so warehouse_id stays empty until the user
           // picks one.
           pre_id = intent.getStringExtra("pre_id")
       }

        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "要货调拨单"
    }

    override fun initData() {
        // Pull refresh and load-more are both disabled, so the list is loaded once, here.
        refreshview.setPullRefreshEnable(false)
        refreshview.setPullLoadEnable(false)
        refreshview.restoreLastRefreshTime(lastRefreshTime)
        //关闭自动刷新
        refreshview.setAutoRefresh(false)
        //设置布局管理对象
        linearLayoutManager = LinearLayoutManager(this@TranDetailActivity)
        recycler_list.layoutManager = linearLayoutManager
        recycler_list.adapter = adapter

        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
        // Each edit reported by the adapter recomputes select_list and the total from the current
        // contents of mList.
        adapter.setListener(object : TranAllotAdapter.OnClickEditTextListener {
            override fun onClickListener(
                data: MutableList<TranListSubModel.DataBean>,
                position: Int,
                positionItem: Int
            ) {
               count()
            }
        })

    }

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }
        ll_ware.setOnClickListener {
            var intent = Intent()
            // The value 2 is passed through to WareHouseActivity, and the result is matched on
            // 10002 in onActivityResult.
            intent.putExtra("wareHouse", 2)
            intent.setClass(this@TranDetailActivity, WareHouseActivity::class.java)
            startActivityForResult(intent, 10002)
        }
        tv_sure_goods.setOnClickListener {
            if (ConnectUtils.checkNetworkState(this)) {
                // isNull stays true only when every entry in select_list has a non-null goods_id.
                // Any null entry blocks submission with a prompt to pull the page down and confirm
                // all quantities.
                var isNull = true;
                select_list.forEach {
                    if (it.goods_id == null){
                        isNull = false;
                    }
                }
                if (!isNull){
                    ToastUtils.showLong(this@TranDetailActivity,"下拉页面,确认所有商品数量后提交")
                    return@setOnClickListener
                }
                // Only the empty string is caught here; a null warehouse_id would pass this check.
                if (warehouse_id == ""){
                    ToastUtils.shortToast(this@TranDetailActivity,"请选择调出仓库")
                    return@setOnClickListener
                }
                // Submission is gated on a permission flag held in MyApplication.
                if (MyApplication.PURCHASE_VAILDPLAN) {
                    tran()
                } else {
                    ToastUtils.shortToast(this@TranDetailActivity, getString(R.string.no_request))
                }
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }
    }


    private fun tran() {
        // toString() turns a null pur_id into the text "null" rather than failing.
        val mMap = mutableMapOf("pur_id" to pur_id.toString())
        mMap["warehouse_id"] = warehouse_id.toString()
        // Gson writes select_list as a JSON array string, which is sent as one form value.
        val detailJson = Gson().toJson(select_list)
        mMap["detail"] = detailJson
        val manager = OkHttpManager.getInstance()
        manager.postRequest(MyApplication.IP_BASE_URL + "purchase/vaildPlan"     , object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun onResponse(response: Response) {

            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, i: Int) {}
            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                // Only state 1 returns RESULT_OK to the caller and closes the screen; any other
                // state just shows the server message.
                if (data.state == 1) {
                    setResult(Activity.RESULT_OK)
                    ToastUtils.shortToast(this@TranDetailActivity, data.msg)
                    finish()
                }else{
                    ToastUtils.shortToast(this@TranDetailActivity, data.msg)
                }
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            // The loading dialog is shown before the request and dismissed in onFailure, onEror
            // and onSuccess.
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }
        }, mMap)
    }

    /**
     * The endpoint and the single parameter key both depend on type: pur_id goes to
     * purchase/vaildPlanInfo, pre_id goes to allotrequest/allot.
     */
    private fun getList() {
        var url = ""
        val mMap = mutableMapOf<String, String>()

        when(type){
            1->{
                mMap["pur_id"] = pur_id.toString()
                url = "purchase/vaildPlanInfo"
            }

            else->{
                mMap["pre_id"] = pre_id.toString()
                url = "allotrequest/allot"
            }
        }

        val manager = OkHttpManager.getInstance()
        manager.postRequest(MyApplication.IP_BASE_URL + url, object : BaseCallBack<TranListSubModel>() {
            override fun onResponse(response: Response) {

            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, i: Int) {}
            override fun onSuccess(call: Call, response: Response, data: TranListSubModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    // A success response with null data leaves the current list and total
                    // unchanged.
                    if (data.getData() != null){
                        mList.clear()
                        mList.addAll(data.getData()!!)
                        adapter.mList = mList
                        adapter.notifyDataSetChanged()
                        // The first total after loading is priced from each item's cost prices,
                        // not from per-unit prices.
                        countView(mList)

                    }
                }else{
                    ToastUtils.shortToast(this@TranDetailActivity, data.getMsg())
                }
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }
        }, mMap)

    }

    /**
     * Prices every wh_list entry at its own unit prices. For example, 2 boxes at 10 plus 3 units
     * at 1.5 give 24.5, shown with two decimals. Each item needs a non-null wh_list, and every
     * number and price field must hold parseable text, otherwise the call throws.
     */
    private  fun count(){
        select_list.clear()
        var total = 0.0
        mList.forEach {
            it.wh_list!!.forEach {
               val box_money = it.box_unit_num?.toDouble()!! * it.box_unit_price?.toDouble()!!
               val sku_money =  it.sku_unit_num?.toDouble()!! * it.sku_unit_price?.toDouble()!!
                total += box_money  + sku_money
            }
            select_list.addAll(it.wh_list!!)
        }
        tv_amount.text = "合计："+ FmtMicrometer.fmtPriceTwoDecimal(total.toString())+" 元"
    }
    /**
     * Differs from count in using the parent item's box_cost_price and sku_cost_price for all of
     * its wh_list entries. For example, box cost 8 with entries of 1 and 2 boxes gives 24 from
     * boxes.
     */
    private fun countView(list: MutableList<TranListSubModel.DataBean>){
        select_list.clear()
        // For an empty list, select_list is cleared but tv_amount keeps its previous text.
        if (list.size > 0){
            var total = 0.0
            list.forEach {
                val box_cost = it.box_cost_price?.toDouble()!!
                val sku_cost = it.sku_cost_price?.toDouble()!!
                it.wh_list!!.forEach {
                    val box_money = it.box_unit_num?.toDouble()!! *  box_cost
                    val sku_money =  it.sku_unit_num?.toDouble()!! * sku_cost
                    total += box_money  + sku_money
                }
                select_list.addAll(it.wh_list!!)
            }
            tv_amount.text = "合计："+ FmtMicrometer.fmtPriceTwoDecimal(total.toString())+" 元"
        }

        val smoothScroller = LinearSmoothScroller(this)
        // The target is list.size, one past the last index, so the scroll heads to the end of the
        // list.
        smoothScroller.targetPosition = list.size
        linearLayoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result with data is handled; a cancelled pick keeps the
        // previous warehouse.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 10002) {
            // The extra is cast straight to DataBean, so the picker must return a serialized
            // DataBean under "store_item".
            dataBean = data.getSerializableExtra("store_item") as WareHouseListModel.DataBean
            warehouse_id = dataBean?.warehouse_id
            tv_ware.text = dataBean?.warehouse_name
        }

    }
}
