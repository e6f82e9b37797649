/*
 * Loads a purchase order's lines into StoresAllotDetailAdapter and, in type 2, lets the user edit
 * them before approving. A row tap reports an action code: 1 and 2 open the supplier and payer
 * screens for a result, and 3 opens an in-place edit dialog. The tapped row is kept in line, so
 * onActivityResult can write the pick into it. Approval sends the whole edited list as JSON and,
 * on success, returns RESULT_OK and closes.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.StoresAllotDetailAdapter
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.SupplierListModel
import com.solrario.yunguo.modular_main.Model.distribution.PayPersonModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranStoresDetailModel
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity
import com.solrario.yunguo.modular_main.View.Activity.procurement.distribution.PayPersonActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_stores_allot_detail.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * 采购单详情: the lines of the purchase order "pur_id". Type 1 shows them; type 2 takes the order
 * into its warehouse: each line's supplier, payer, amount and quantities are set here and the
 * order is approved (purchase/vaild).
 */
class StoresAllotDetailActivity : BaseActivity() {
    /**
     * Filled from the intent in getData. If the extra is missing it stays null, and the requests
     * then send the text "null" through toString().
     */
    var pur_id: String? = ""
    /**
     * 1 only shows the order, and 2 also shows tv_sure_goods for approval. Any value other than 2
     * hides that button.
     */
    var type: Int = 1
    var adapter = StoresAllotDetailAdapter(this)
    var line: GoodsUnitModel? = null//供应商、付款人选择中的商品
    /**
     * Kept so that a second tap on action 3 can see whether an edit dialog is already open.
     */
    var dialog: EditDialog? = null

    override fun inflateView(): Int {
        return R.layout.activity_stores_allot_detail
    }

    override fun getData() {
        pur_id = intent.getStringExtra("pur_id")
        // Defaults to 1 when the caller passes no type, which gives the view-only page.
        type = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "采购单详情"
        if (type != 2) {
            tv_sure_goods.visibility = View.GONE
        }
    }

    override fun initData() {
        rc_list.layoutManager = LinearLayoutManager(this)
        // The adapter gets the page type before it is attached and filled, so rows bind in the
        // right mode from the first draw.
        adapter.type = type
        rc_list.adapter = adapter
        getList()
    }

    override fun initListener() {
        back.setOnClickListener { finish() }
        adapter.setCustomerListener(object : StoresAllotDetailAdapter.OnClickCustomerListener {
            override fun onClickListener(data: GoodsUnitModel, position: Int, type: Int) {
                // The same GoodsUnitModel object the adapter holds is kept, so results written to
                // line show up in the list after a refresh.
                line = data
                when (type) {
                    1 -> startActivityForResult(Intent(this@StoresAllotDetailActivity, SupplierListActivity::class.java), 10003)
                    2 -> startActivityForResult(Intent(this@StoresAllotDetailActivity, PayPersonActivity::class.java), 10004)
                    3 -> {
                        // A tap while the edit dialog is showing is ignored. A closed dialog is
                        // replaced with a new one.
                        if (dialog != null && dialog!!.isShowing) return
                        dialog = EditDialog(this@StoresAllotDetailActivity)
                        dialog?.setGoodsUnitModel(data)
                        dialog?.setStatus(1)
                        dialog?.setTitlePrice("采购价")
                        dialog?.show()
                        dialog?.setListener {
                            // The dialog was handed this row's model, and only the row at position
                            // is redrawn when it reports back.
                            adapter.notifyItemChanged(position)
                            dialog?.dismiss()
                        }
                    }
                }
            }
        })
        tv_sure_goods.setOnClickListener { vaild() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results with no intent, change nothing and skip the refresh.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                10003 -> {
                    // The supplier screen must return a SupplierListModel.DataBean under
                    // supplier_data, because a missing extra makes the cast throw.
                    val supplier = data.getSerializableExtra("supplier_data") as SupplierListModel.DataBean
                    // Because of ?., nothing is written if no row was tapped yet, but the list
                    // still refreshes below.
                    line?.customer_id = supplier.customer_id
                    line?.goods_customer_name = supplier.customer_name
                }
                10004 -> {
                    val person = data.getSerializableExtra("person_data") as PayPersonModel.DataBean
                    line?.pay_uid = person.user_id
                    line?.pay_uname = person.nick_name
                }
            }
            // The whole list is redrawn because the position of line is not kept.
            adapter.notifyDataSetChanged()
        }
    }

    private fun getList() {
        val map = mutableMapOf("pur_id" to pur_id.toString())
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/loadpurchaseinfo", object : BaseCallBack<TranStoresDetailModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            // A network failure only hides the loading dialog. The list stays empty and no message
            // is shown.
            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: TranStoresDetailModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    // goods_list must be present, because the cast throws on null. The new list
                    // replaces the adapter's list outright.
                    adapter.list = data.getData()?.goods_list as MutableList<GoodsUnitModel>
                    adapter.notifyDataSetChanged()
                } else if (data.state != -3) {
                    ToastUtils.shortToast(this@StoresAllotDetailActivity, data.getMsg())
                }
            }

            override fun onEror(call: Call, statusCode: Int, e: Exception) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {}

            override fun onResponse(response: Response) {}
        }, map)
    }

    /**
     * 审核入库: the lines as set here go with the order's approval.
     */
    private fun vaild() {
        // detail is the adapter list serialized by Gson, so the supplier and payer written into
        // the rows are sent with the approval.
        val map = mutableMapOf("pur_id" to pur_id.toString(), "detail" to Gson().toJson(adapter.list))
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/vaild", object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                // The message is shown for every state. Only state 1 also returns RESULT_OK and
                // closes the page.
                ToastUtils.shortToast(this@StoresAllotDetailActivity, data.msg)
                if (data.state == 1) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onEror(call: Call, statusCode: Int, e: Exception) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {}

            override fun onResponse(response: Response) {}
        }, map)
    }
}
