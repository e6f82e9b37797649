/*
 * Shows one request order ("要货订单") loaded by pre_id and lets the user either approve it or confirm
 * receipt of its goods. initView reads the intent extras, and initData attaches the adapter and
 * calls getList, whose success feeds setUI. setUI builds the status text, reveals the rows for
 * linked documents and decides what the bottom button offers. The button's click handler reads the
 * button's current label to choose between vaild and the sync dialog that leads to configIncome.
 * The adapter's list is shared: setUI fills it, and configIncome serializes it as the submitted
 * detail.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.DateUtils
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.AllotGoodsDetailAdapter
import com.solrario.yunguo.modular_main.Model.CheckLookIncomeModel
import com.solrario.yunguo.modular_main.Model.procurement.AllotDetailModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

import java.io.IOException

import kotlinx.android.synthetic.main.activity_allot_goods_detail.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class AllotGoodsDetailActivity : BaseActivity() {
    var adapter: AllotGoodsDetailAdapter = AllotGoodsDetailAdapter(this)
    var pre_id: String? = ""
    /**
     * Holds the intent's "status" extra, not its "type" extra. The click handler moves it from 1
     * to 2, and setUI shows the button only when it is 2.
     */
    var type: Int? = 1
    /**
     * Holds the intent's "type" extra. setUI shows the action button only when this equals "1".
     */
    var statusType: String? = "1"
    var is_sync: Int? = 1
    /**
     * Stamped with the current time on the confirm click and sent to the server as permit_time.
     */
    var choose_date: String? = ""
    /**
     * Filled by setUI from the loaded order and sent by configIncome, so confirming relies on
     * getList having succeeded first.
     */
    var income_id: String? = ""
    var mList: MutableList<GoodsUnitModel> = mutableListOf()

    override fun inflateView(): Int {
        // ADJUST_PAN pans the window rather than resizing it when a row's input opens the
        // keyboard, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return R.layout.activity_allot_goods_detail
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        pre_id = intent.getStringExtra("pre_id")
        statusType = intent.getStringExtra("type")
        // The default of 1 applies when the extra is absent, which makes the first button press
        // switch modes instead of submitting.
        type = intent.getIntExtra("status", 1)
        mainTittle.text = "要货订单详情"
        tv_sure_goods.text = "一键入库"

    }

    override fun initData() {
        rc_list.layoutManager = LinearLayoutManager(this)
        rc_list.adapter = adapter
        // Network state is checked only before this first load. Offline, the list stays empty and
        // only the toast appears.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }
        tv_sure_goods.setOnClickListener {
            // In type 1, a press sends no request. It switches the adapter to type 2 and relabels
            // the button, so the next press reaches the else branch.
            if (type == 1) {
                adapter.type = 2
                adapter.notifyDataSetChanged()
                type = 2
                tv_sure_goods.text = "一键入库"
            } else {
                var text = tv_sure_goods.text.toString()

                // The label is how the screen remembers which action setUI offered: "审核" means
                // approve, and any other label means confirm receipt.
                if (text == "审核") {
                    vaild()
                } else {
                    choose_date = DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss")
                    // The cast keeps the same list object as the adapter, so mList reflects any
                    // edits made in the rows.
                    mList = adapter.list as MutableList<GoodsUnitModel>
                    // Confirming depends on the app-wide PREQUEST_CONFIRM flag. Without it, the
                    // user gets the no_request toast and nothing is posted.
                    if (MyApplication.PREQUEST_CONFIRM) {
                        showDialog()
                    } else {
                        ToastUtils.shortToast(this, getString(R.string.no_request))
                    }
                }
            }
        }
        adapter.setListener(object : AllotGoodsDetailAdapter.OnClickEditTextListener {
            override fun onClickListener(data: List<GoodsUnitModel>, position: Int) {
                count(data)
            }
        })
    }

    private fun count(data: List<GoodsUnitModel>) {
    }

    private fun getList() {
        val map = mapOf<String, String>(
            "pre_id" to pre_id.toString()
        )
        // Posts pre_id to loadAllotInfo. The loading dialog is shown before the request and
        // dismissed in the failure, error and success callbacks alike.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/loadAllotInfo",
            object : BaseCallBack<AllotDetailModel>() {
                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call, response: Response, data: AllotDetailModel) {
                    loadingDialog.dismiss()
                    // State 1 renders the order, and state -3 is ignored without a message. Any
                    // other state shows the server's msg.
                    if (data.state == 1) {
                        setUI(data.data)
                    } else if (data.state == -3) {

                    } else {
                        ToastUtils.shortToast(this@AllotGoodsDetailActivity, data.msg)
                    }
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, i: Int) {

                }

                override fun onResponse(response: Response) {

                }
            }, map
        )
    }

    private fun setUI(data: AllotDetailModel.DataBean?) {
        tv_number.text = data?.pre_id
        tv_date.text = data?.create_time
        tv_person.text = data?.create_nick_name
        this.income_id = data?.income_id

        // The status text grows one word per stage. For example, is_vaild 1, status 3, allot_id
        // "5" with allot_is_vaild 1, output_id "0" and income_id "7" with income_is_vaild 0 give
        // "已审核 已采购 已调拨 等待收货".
        var check = if (data?.is_vaild?.toInt() == 0) {
            "未审核"
        } else {
            "已审核"
        }
        // Infix "and" binds tighter than "==", so this tests only the lowest bit of status.
        if (data?.status!!.toInt() and 1 == 1) { //采购单
            check = "$check 已采购"
            ll_pur.visibility = View.VISIBLE
            tv_pur_id.text = data?.pur_id
        }
        // An id greater than zero means the linked document exists. It then reveals that
        // document's row and adds its stage word.
        if (data?.allot_id!!.toLong() > 0L) {
            check = "$check ${if (data?.allot_is_vaild?.toInt() == 1) "已调拨" else "调拨中"}"
            ll_allot.visibility = View.VISIBLE
            tv_allot_id.text = data?.allot_id
        }
        if (data?.output_id!!.toLong() > 0L) {
            check = "$check ${if (data?.output_is_vaild?.toInt() == 1) "已发货" else "发货中"}"
            ll_out.visibility = View.VISIBLE
            tv_out_id.text = data?.output_id
        }
        if (data?.income_id!!.toLong() > 0L) {
            check = "$check ${if (data?.income_is_vaild?.toInt() == 1) "已收货" else "等待收货"}"
            ll_income.visibility = View.VISIBLE
            tv_income_id.text = data?.income_id
        }
        // The button appears only for statusType "1" with type 2. Inside that case, the two checks
        // below are mutually exclusive, because one needs is_vaild 0 and the other needs is_vaild
        // 1.
        if (statusType != "1" || type != 2) {
            tv_sure_goods.visibility = View.GONE
        } else {
            if (data?.is_vaild?.toInt() == 0) {
                adapter.type = 1
                tv_sure_goods.visibility = View.VISIBLE
                tv_sure_goods.text = "审核"
            }
            // Receipt is offered once the order is approved and the transfer is approved but not
            // yet received. The adapter then takes the activity's current type.
            if (data?.allot_is_vaild?.toInt() == 1 && data?.income_is_vaild?.toInt() == 0 && data?.is_vaild?.toInt() == 1) {
                adapter.type = type
                tv_sure_goods.visibility = View.VISIBLE
                tv_sure_goods.text = "一键入库"
            }
        }

        tv_check.text = check
        tv_qw_date.text = DateUtils.getDateFormat(data?.deliver_time, "yyyy-MM-dd")

        tv_ware_name.text = data?.warehouse_name
        data?.allot_is_vaild?.toInt()
        adapter.allot_id = data?.allot_id
        // Replaces the adapter's rows. configIncome later serializes these same rows, so it
        // submits whatever the rows hold at that time.
        adapter.list = data?.goods_list as MutableList<GoodsUnitModel>
        adapter.notifyDataSetChanged()
    }

    /**
     * Asks whether to sync cost prices. "是" calls configIncome(1) and "否" calls configIncome(0),
     * and that value is sent as is_sync.
     */
    private fun showDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("温馨提示")
            .setMessage("是否同步商品成本价？")
            .setPositiveButton(
                "是"
            ) { di, i ->
                configIncome(1)
            }
            .setNegativeButton(
                "否"
            ) { dialog, which ->
                configIncome(0)
            }
        val dialog = builder.create()
        // Touching outside the dialog does not dismiss it, so the user has to pick a button to
        // proceed.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The button colors are set after show(), because AlertDialog creates its buttons only
        // once it is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(resources.getColor(R.color.app_basic_color))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(Color.BLACK)
    }


    /**
     * Posts pre_id to the vaild endpoint. On state 1, it returns RESULT_OK and closes the screen
     * so the caller can refresh.
     */
    private fun vaild() {
        val map = mapOf<String, String>(
            "pre_id" to pre_id.toString()
        )
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/vaild",
            object : BaseCallBack<CheckLookIncomeModel>() {
                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    call: Call,
                    response: Response,
                    data: CheckLookIncomeModel
                ) {

                    loadingDialog.dismiss()
                    if (data.state == 1) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    // This runs for every success response, so the server's msg is shown both on
                    // approval and when the approval is refused.
                    ToastUtils.longToast(
                        this@AllotGoodsDetailActivity,
                        data.msg
                    )
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, i: Int) {

                }

                override fun onResponse(response: Response) {

                }
            }, map
        )
    }

    /**
     * The parameter shadows the type field and carries only the sync choice from the dialog.
     */
    private fun configIncome(type: Int) {

        val map = mapOf<String, String>(
            "income_id" to income_id.toString(),
            "detail" to Gson().toJson(adapter.list),
            "permit_time" to choose_date.toString(),
            "is_sync" to type.toString()
        )
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "prequest/confirm",
            object : BaseCallBack<CheckLookIncomeModel>() {
                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    call: Call,
                    response: Response,
                    data: CheckLookIncomeModel
                ) {
                    loadingDialog.dismiss()
                    // State 1 closes the screen with RESULT_OK. Any other state keeps the screen
                    // open, and the toast below shows the server's msg in both cases.
                    if (data.state == 1) {
                        setResult(Activity.RESULT_OK)
                        finish()

                    }
                    ToastUtils.longToast(this@AllotGoodsDetailActivity, data.msg)
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, i: Int) {

                }

                override fun onResponse(response: Response) {

                }
            }, map
        )
    }
}
