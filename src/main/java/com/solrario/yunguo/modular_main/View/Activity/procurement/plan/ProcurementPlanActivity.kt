/*
 * Shows the detail lines of one procurement record in a list. getData takes "pur_id" from the
 * launching intent, and initView wires the back button and title. initData then attaches the
 * shared adapter to rc_list and, if the network check passes, posts pur_id to the server. The
 * callback shows loadingDialog before the request and dismisses it on failure, error and success.
 * Only a reply whose state is 1 replaces the adapter's list; any other reply is shown as a toast.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.plan

import androidx.recyclerview.widget.LinearLayoutManager

import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Utils.recy.SpacesItemDecoration
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.ProcurementLookAdapter
import com.solrario.yunguo.modular_main.Model.procurement.ProcurementLookModel

import kotlinx.android.synthetic.main.activity_procurement_plan.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class ProcurementPlanActivity : BaseActivity() {
    /**
     * Holds the record id read in getData; getList sends it as text in the request body.
     */
    var pur_id: String? = ""
    override fun inflateView(): Int {
        return R.layout.activity_procurement_plan
    }

    override fun getData() {
        pur_id = intent.getStringExtra("pur_id")
    }

    override fun initView() {
        back.setOnClickListener {
            finish()
        }
        mainTittle?.text = "采购明细"
    }

    /**
     * Created with the activity and kept for its lifetime; initData attaches it to rc_list, and
     * onSuccess swaps its list and refreshes it.
     */
    var adapter = ProcurementLookAdapter(this)
    override fun initData() {
        rc_list.layoutManager = LinearLayoutManager(this@ProcurementPlanActivity)
        rc_list.addItemDecoration(SpacesItemDecoration(15))
        rc_list.adapter = adapter
        // With no network the request is never sent, so the list stays empty and only the
        // connection-error toast appears.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(
                this@ProcurementPlanActivity,
                resources.getString(R.string.connect_error)
            )
        }
    }

    private fun getList() {
        // pur_type is always sent as the fixed value "4"; only pur_id varies between screens.
        val postMaps = mapOf("pur_id" to pur_id.toString(), "pur_type" to "4")
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + "purchase/loadPurchaseinfo",
            object : BaseCallBack<ProcurementLookModel>() {
                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    ToastUtils.shortToast(this@ProcurementPlanActivity, "请求失败")
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    call: Call?,
                    response: Response?,
                    t: ProcurementLookModel?
                ) {
                    // A state of 1 marks success; a null model or any other state falls through to
                    // the toast with the server's message.
                    if (t != null && t.state == 1) {
                        // An unchecked cast; a null data field is shown as an empty list.
                        adapter.list = (t.getData()
                            ?: mutableListOf<ProcurementLookModel.DataBean>()) as MutableList<ProcurementLookModel.DataBean>
                        adapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.shortToast(this@ProcurementPlanActivity, t?.getMsg())
                    }
                    // Dismissed after both branches, so the dialog shown in OnRequestBefore closes
                    // whatever the reply holds.
                    loadingDialog.dismiss()
                }

                // Closes the dialog without a toast, unlike onFailure, so the user sees no message
                // for this path.
                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, i: Int) {}

                override fun onResponse(response: Response?) {}

            }, postMaps
        )
    }

    override fun initListener() {

    }
}
