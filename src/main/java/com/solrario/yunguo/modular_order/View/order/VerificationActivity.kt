/*
 * Shows an order's number, pay time, pickup contact, store and items so the order can be marked as
 * verified. getData reads the id from the intent. initData sets up the adapter over an empty list
 * and, when an id exists and the network is up, getDataDetails loads the order, which setData
 * copies into the views. Tapping the status button posts the verification straight away, with no
 * confirmation step. A server state of 1 returns RESULT_OK and closes the screen.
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
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.MyListView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel
import com.solrario.yunguo.modular_order.Adapter.OrderDeliverAdapter
import com.solrario.yunguo.modular_order.Model.OrderInfoModel
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo
import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.OrderList

import java.io.IOException

import kotlinx.android.synthetic.main.activity_verification.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * 订单核销
 * */
class VerificationActivity : BaseActivity() {

    /**
     * Id from the "orderId" extra, sent as order_id both when loading the order and when verifying
     * it; initData skips loading while it is empty.
     */
    var orderId = ""
    /**
     * Backing list handed to the adapter in initData; setData appends to this same instance and
     * then notifies the adapter.
     */
    private var orderList: ArrayList<OrderList>? = null
    private var adapter: OrderDeliverAdapter? = null
    override fun inflateView(): Int = R.layout.activity_verification

    override fun getData() {
        orderId = intent!!.getStringExtra("orderId")
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        val mainTittle = findViewById<TextView>(R.id.mainTittle)
        mainTittle.text="订单核销"

    }

    override fun initData() {
        val context: Context = this
        orderList= ArrayList<OrderList>()
        adapter = OrderDeliverAdapter(context,orderList)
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
                // Each tap builds and sends a new request at once; nothing here blocks further
                // taps while a request is in flight.
                val map = HashMap<String, String>()
                map.put("order_id",orderId)
                OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL.toString() + "order/setcheckorder",
                    object : BaseCallBack<GoodsAddSuccessModel>() {
                        override fun OnRequestBefore(request: Request?) {
                            loadingDialog.show()
                        }

                        override fun onSuccess(
                            call: Call?,
                            response: Response?,
                            dataModel: GoodsAddSuccessModel?
                        ) {
                            loadingDialog.dismiss()
                            // Only state 1 is treated as verified: it sets RESULT_OK and finishes.
                            // The server's msg is toasted either way, so a refusal leaves the
                            // screen open with its reason.
                            if (dataModel!!.state == 1){
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            ToastUtils.shortToast(this@VerificationActivity, dataModel.msg)
                        }

                        // Failure and error paths only close the loading dialog, with no message
                        // to the user.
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
        })
    }

    /**
     * Fetches order details by id; a state other than 1 toasts the server message, and state 1
     * with null data leaves the views untouched.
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
                        ToastUtils.shortToast(this@VerificationActivity, dataModel.msg)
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
        tv_order_num.text=data.order_id
        tv_pay_time.text=data.pay_time
        // The contact and store fields all come from deliver_address, which each !! asserts is
        // present.
        tv_person.text=data.deliver_address!!.deliver_name
        tv_mobile.text=data.deliver_address!!.contact_mobile
        tv_store_name.text=data.deliver_address!!.shop_name
        // The address is the two store address parts joined with no separator; for example, parts
        // "A" and "B" show as "AB".
        tv_address.text=data.deliver_address!!.shop_address1+data.deliver_address!!.shop_address2
        // Items are appended to the existing list, not swapped in, then the adapter is told to
        // redraw.
        orderList?.addAll(data!!.orderlist!!)
        adapter?.notifyDataSetChanged()
    }
}
