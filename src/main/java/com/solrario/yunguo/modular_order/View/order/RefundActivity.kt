/*
 * Shows an order's amounts and items so the user can ask for a refund, with an optional
 * explanation. getData reads the order id from the launching intent. initData then builds an empty
 * item list and its adapter, and when an id is present and the network is up, getDataDetails
 * fetches the order. setData fills the price views and the list from that order. Tapping the
 * status button opens a confirmation dialog whose listener calls sub, which posts the refund and,
 * on a server state of 1, returns RESULT_OK to the caller and closes.
 */
package com.solrario.yunguo.modular_order.View.order

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.DelDialog
import com.solrario.yunguo.Widget.MyListView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel
import com.solrario.yunguo.modular_order.Adapter.OrderRefundAdapter
import com.solrario.yunguo.modular_order.Model.OrderInfoModel
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.OrderList

import java.io.IOException

import kotlinx.android.synthetic.main.activity_refund.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * 订单退款
 * */
class RefundActivity : BaseActivity() {

    /**
     * Order id from the "orderId" intent extra, sent as order_id both when loading the order and
     * when submitting the refund; initData needs getData to have set it, or it skips loading.
     */
    var orderId = ""
    /**
     * Backing list shared with the adapter: setData appends to this same instance and then
     * notifies the adapter, so it must not be replaced after initData creates it.
     */
    private var orderList: ArrayList<OrderList>? = null
    private var adapter: OrderRefundAdapter? = null
    override fun inflateView(): Int = R.layout.activity_refund

    override fun getData() {
        orderId = intent!!.getStringExtra("orderId")
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        val mainTittle = findViewById<TextView>(R.id.mainTittle)
        mainTittle.text="订单退款"

    }


    override fun initData() {
        val context: Context = this
        // The list and adapter are created before any request, so the list view has an adapter
        // even when loading is skipped or fails.
        orderList= ArrayList<OrderList>()
        adapter = OrderRefundAdapter(context,orderList)
        val listView: MyListView = findViewById(R.id.goods_list)
        listView.adapter = adapter

        //判断是否有网
        if (orderId.isNotEmpty()) {
            if (ConnectUtils.checkNetworkState(context)) {
                getDataDetails()
            } else {
                ToastUtils.shortToast(context, resources.getString(R.string.connect_error))
            }
        }
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        }) //返回
        findViewById<TextView>(R.id.tv_btn_status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The refund is not sent from this tap itself; sub runs only from the dialog's
                // listener.
                val delDialog = DelDialog(this@RefundActivity)
                delDialog.setTitle("确定要退该订单吗？")
                delDialog.show()
                delDialog.setListener(object : DelDialog.OnClickListener {
                    override fun onClickListener() {
                        sub()
                    }
                })
            }
        })
    }
    //确认提交
    fun sub() {
        val map = HashMap<String, String>()
        map.put("order_id", orderId)
        // The server always receives refund_explain: the typed text, or the literal "0" when the
        // field is empty.
        if (et_refund.text.toString().isNotEmpty()){
            map.put("refund_explain", et_refund.text.toString())
        } else {
            map.put("refund_explain", "0")
        }
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL.toString() + "order/setrefundorder",
            object : BaseCallBack<GoodsAddSuccessModel>() {
                // The loading dialog shown here is dismissed in onSuccess, onFailure and onEror,
                // so each of those end callbacks must keep its dismiss call.
                override fun OnRequestBefore(request: Request?) {
                    loadingDialog.show()
                }

                override fun onSuccess(
                    call: Call?,
                    response: Response?,
                    data: GoodsAddSuccessModel?
                ) {
                    loadingDialog.dismiss()
                    // Only state 1 counts as success and reports RESULT_OK before finishing; the
                    // server's msg is toasted in both cases, so a rejected refund shows its reason
                    // while the screen stays open.
                    if (data!!.state == 1) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    ToastUtils.longToast(this@RefundActivity, data.msg)
                }

                // Network and error callbacks only hide the loading dialog; no message is shown
                // and the button can be tapped again.
                override fun onFailure(call: Call?, e: IOException?) {
                    loadingDialog.dismiss()
                }


                override fun onResponse(response: Response?) {
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }
            },map)

    }

    /**
     * Loads the full order by id; a state other than 1 toasts the server message, while state 1
     * with null data leaves the screen unchanged.
     */
    private fun getDataDetails() {
        val map = HashMap<String, String>()
        map.put("order_id", orderId)
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL.toString() + "order/getorderinfo",
            object : BaseCallBack<OrderInfoModel>() {
                override fun OnRequestBefore(request: Request?) {
                    loadingDialog.show()
                }

                override fun onSuccess(
                    call: Call?,
                    response: Response?,
                    dataModel: OrderInfoModel?
                ) {
                    loadingDialog.dismiss()
                    if (dataModel!!.state == 1){
                        if (dataModel.data != null){
                            setData(dataModel.data!!)
                        }
                    } else {
                        ToastUtils.shortToast(this@RefundActivity, dataModel.msg)
                    }
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    loadingDialog.dismiss()
                }

                override fun onResponse(response: Response?) {
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }

            },map)
    }

    private fun setData(data: OrderInfo){
        total_money.text = FmtMicrometer.fmtPriceTwoDecimal(data.amount)
        // The delivery and package rows are shown only when the price string is not exactly
        // "0.00"; a value such as "0" would still show the row.
        if(data.deliver_price != "0.00"){
            tv_address_price.text="+ "+ FmtMicrometer.fmtPriceTwoDecimal(data.deliver_price)
            rl_address.visibility=View.VISIBLE
        }
        if(data.package_amount != "0.00"){
            ll_package_price.visibility=View.VISIBLE
            tv_package_amount.text="+ "+ FmtMicrometer.fmtPriceTwoDecimal(data.package_amount)
        }
        // The discount is the payable total minus the sum of goods, delivery and package amounts.
        // For example, end_amount 90.00, amount 100.00, delivery 5.00 and package 2.00 give 90 −
        // 107 = −17.0. Each string must parse as a float, or toFloat throws.
        val endPrice = ( data.end_amount.toFloat()
        - (data.amount.toFloat()+ data.deliver_price.toFloat()
        + data.package_amount.toFloat()))
        tv_discount_coupon.text=FmtMicrometer.fmtMicrometer(endPrice.toString())
        tv_money.text= FmtMicrometer.fmtMicrometer(data.end_amount)
        // The refund amount shown is the full payable total, the same value as tv_money.
        tv_refund_money.text= FmtMicrometer.fmtMicrometer(data.end_amount)
        // Items are appended to the list rather than replacing it, so each call to setData adds to
        // what is already there.
        orderList?.addAll(data!!.orderlist!!)
        adapter?.notifyDataSetChanged()
    }
}
