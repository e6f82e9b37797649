/*
 * Screen for shipping one order. It reads orderId from the launching intent, then fires two
 * requests: one loads the order's address and goods lines, the other loads the courier options.
 * The user picks a courier from an OrderTypeDialog and types or scans a tracking number, then
 * submits both to order/setordersend. Shared state links these steps: list holds the courier
 * options, unitMixList holds the chosen courier and orderList backs the goods adapter. initData
 * relies on orderId having been read by getData first.
 */
package com.solrario.yunguo.modular_order.View.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils.checkNetworkState
import com.solrario.yunguo.Utils.ToastUtils.longToast
import com.solrario.yunguo.Utils.ToastUtils.shortToast
import com.solrario.yunguo.Widget.MyListView
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication.IP_BASE_URL
import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity
import com.solrario.yunguo.modular_order.Adapter.OrderDeliverAdapter
import com.solrario.yunguo.modular_order.Model.OrderDeliverModel
import com.solrario.yunguo.modular_order.Model.OrderInfoModel
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.OrderList

import java.io.IOException

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class DeliverGoodsActivity : BaseActivity() {

    override fun inflateView(): Int {
        return R.layout.activity_deliver_goods
    }

    private var adapter: OrderDeliverAdapter? = null
    /**
     * The same instance is handed to the adapter, so setData's addAll plus notifyDataSetChanged is
     * what fills the goods list.
     */
    private var orderList: ArrayList<OrderList>? = null
    /**
     * This is the chosen courier, or null when none is picked. The submit button checks it, and
     * dataJson reads unit_id from it.
     */
    var unitMixList:GoodsUnitMixModel.unitMixList?=null
    private var orderId: String = ""
    /**
     * These are courier options converted to the unitMixList shape so OrderTypeDialog can show
     * them. getDelivery fills it, and it stays empty until that request succeeds.
     */
    val list= ArrayList<GoodsUnitMixModel.unitMixList>()
    override fun getData() {
        // The launching intent must carry an "orderId" extra, because the value is stored in a
        // non-null String.
        orderId = intent.getStringExtra("orderId")
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        val mainTittle = findViewById<TextView>(R.id.mainTittle)
        mainTittle.setText("订单发货")
    }

    override fun initData() {
        orderList = ArrayList()
        adapter = OrderDeliverAdapter(this, orderList!!)
        val listView = findViewById<MyListView>(R.id.goods_list)
        listView.setAdapter(adapter)
        // With an empty orderId neither request is made, so no order details show and the courier
        // picker reports no couriers.
        if (orderId.isNotEmpty()) {
            if (checkNetworkState(this)) {
                getDataDetails()
                // Both requests are independent and are issued back to back. Only getDelivery
                // shows the loading dialog.
                getDelivery()
            } else {
                shortToast(this, resources.getString(R.string.connect_error))
            }
        }
    }

    private fun getDelivery() {
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().postRequest(IP_BASE_URL + "order/getdeliverlist/", object : BaseCallBack<OrderDeliverModel>(){
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, dataModel: OrderDeliverModel) {
                loadingDialog.dismiss()
                if (dataModel.state == 1) {
                    if (dataModel.data!!.size != 0) {
                        // Clearing first keeps a repeated call from duplicating couriers. A
                        // non-success state or an empty result leaves the previous options
                        // untouched.
                        list.clear()
                        for (i in 0 until dataModel.data!!.size) {
                                val bean = dataModel.data!![i]
                                var da=GoodsUnitMixModel.unitMixList()
                                // cate_unit is set to the position in the response. For example,
                                // the third courier gets 2.
                                da.cate_unit=i
                                // deliver_id is carried as unit_id, and dataJson later sends it as
                                // express_id.
                                da.unit_id=bean.deliver_id
                                da.unit_name=bean.deliver_name
                                list.add(da)
                        }
                    }
                }
            }

            override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                loadingDialog.dismiss()
            }

            override fun onResponse(response: Response) {

            }

            override fun inProgress(progress: Int, total: Long, id: Int) {

            }
        },params)


    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_delivery).setOnClickListener {
            // An empty list means no couriers were loaded, so the dialog is not opened.
            if(list.size==0){
                shortToast(this,"请前往后台添加合作快递")
            }else{
                val dialog = OrderTypeDialog(this, "选择发货方式")
                dialog.setList(list)
                dialog.setIndexNum(2)
                // This passes the current selection, which is null when nothing is chosen yet.
                dialog.setGoodsTypeList(unitMixList)
                dialog.show()
                dialog.setListener(object : com.solrario.yunguo.Widget.OrderTypeDialog.OnClickListener {
                    override fun onClickListener(b: com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList) {
                        // A returned option with isSelect false counts as a deselect. It clears
                        // the selection and label, so submitting is blocked again.
                        if (b.isSelect) {
                            unitMixList=b
                            var tv_delivery=findViewById<TextView>(R.id.tv_delivery)
                            tv_delivery.setText(b.unit_name)
                        } else {
                            unitMixList=null
                            var tv_delivery=findViewById<TextView>(R.id.tv_delivery)
                            tv_delivery.setText("")
                        }
                    }

                })
            }
        }
        findViewById<ImageView>(R.id.iv_q_card).setOnClickListener {
            val integrator = IntentIntegrator(this)
            //扫码类型
            integrator.addExtra("type", 2)
            integrator.setCaptureActivity(ScanActivity::class.java)
            integrator.setOrientationLocked(false)
            integrator.initiateScan()
        }
        findViewById<TextView>(R.id.tv_btn_status).setOnClickListener {
            // The courier is checked first, then a non-empty tracking number, and only then is the
            // request sent.
            if(unitMixList==null){
                shortToast(this,"请选择快递方式")
            }else{
                var et_kd_num = findViewById<EditText>(R.id.et_kd_num)
                if(et_kd_num.text.toString().length==0){
                    shortToast(this,"请填写快递单号")
                }else{
                    var params = HashMap<String, String>()
                    // The whole payload travels as one form field, "data", holding the JSON array
                    // built by dataJson.
                    params["data"] = dataJson()
                    OkHttpManager.getInstance().postRequest(IP_BASE_URL + "order/setordersend", object : BaseCallBack<GoodsAddSuccessModel>(){
                        override fun OnRequestBefore(request: Request) {
                            loadingDialog.show()
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            loadingDialog.dismiss()
                        }

                        override fun onSuccess(call: Call, response: Response, dataModel: GoodsAddSuccessModel) {
                            loadingDialog.dismiss()
                            if(dataModel.state==1){
                                // RESULT_OK tells the caller the order was shipped. The toast
                                // below runs in both cases, so the server's msg is shown on
                                // success and on failure.
                                setResult(RESULT_OK)
                                finish()
                            }
                            longToast(this@DeliverGoodsActivity, dataModel.msg)
                        }

                        override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                            loadingDialog.dismiss()
                        }

                        override fun onResponse(response: Response) {
                        }

                        override fun inProgress(progress: Int, total: Long, id: Int) {

                        }
                    }, params)
                }
            }
        }
    }

    /**
     * Builds a one-element JSON array of string fields. For example, orderId "A1", tracking
     * "SF123" and a courier with unit_id 5 give the keys order_id="A1", deliverno="SF123" and
     * express_id="5".
     */
    fun dataJson(): String {
        val list: MutableList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val map = HashMap<String, String>()
        map["order_id"] = orderId
        var kdh=""
        // An empty tracking number is sent as "0". The submit button already rejects that case, so
        // "0" only appears if dataJson is called elsewhere.
        if(findViewById<EditText>(R.id.et_kd_num).text.toString().length==0){
            kdh="0"
        }else{
            kdh=findViewById<EditText>(R.id.et_kd_num).text.toString()
        }

        map["deliverno"] = kdh
        // With no courier selected, express_id becomes "0".
        map["express_id"] = if (unitMixList != null) "${unitMixList!!.unit_id}" else "0"
        list.add(map)
        return Gson().toJson(list)
    }

    //扫码结果填入快递单号
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is null for request codes that IntentIntegrator did not start, so other
        // activity results are ignored here.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val contents = result.contents
            // contents is null when the scan is cancelled, and then the field keeps its text.
            if (contents != null) {
                findViewById<EditText>(R.id.et_kd_num).setText(contents)
                // This moves the cursor to the end of the inserted number.
                findViewById<EditText>(R.id.et_kd_num).setSelection(contents.length)
            }
        }
    }

    private fun getDataDetails() {
        val map = HashMap<String, String>()
        map["order_id"] = orderId
        OkHttpManager.getInstance()
            .postRequest(IP_BASE_URL + "order/getorderinfo", object : BaseCallBack<OrderInfoModel>() {
                // This request shows no loading dialog and ignores network errors, so a failure
                // leaves the fields blank with no message.
                override fun OnRequestBefore(request: Request) {

                }

                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onSuccess(
                    call: Call,
                    response: Response,
                    dataModel: OrderInfoModel
                ) {
                    // setData runs only for state 1 with non-null data. Any other state shows the
                    // server's msg.
                    if (dataModel.state == 1) {
                        if (dataModel.data != null) {
                            setData(dataModel.data!!)
                        }
                    } else {
                        shortToast(this@DeliverGoodsActivity, dataModel.msg)
                    }
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {

                }

                override fun onResponse(response: Response) {

                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }
            }, map)
    }

    private fun setData(data: OrderInfo) {
        findViewById<TextView>(R.id.tv_order_num).text = data.order_id
        findViewById<TextView>(R.id.tv_pay_time).text = data.pay_time
        findViewById<TextView>(R.id.tv_person).text = data.deliver_address.deliver_name
        findViewById<TextView>(R.id.tv_mobile).text = data.deliver_address.contact_mobile
        findViewById<TextView>(R.id.tv_address).text =
            "${data.deliver_address.address_part2}${data.deliver_address.address_part1}"
        // The goods lines are appended rather than replaced, so a second successful load would
        // list each line twice.
        orderList?.addAll(data.orderlist)
        adapter?.notifyDataSetChanged()
    }
}
