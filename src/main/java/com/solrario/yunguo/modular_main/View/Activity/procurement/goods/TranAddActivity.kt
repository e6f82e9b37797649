/*
 * Loads the goods for a purchase order, lets the user adjust each row's unit price in a dialog,
 * keeps a running total, and submits the order. getData reads pre_id, warehouse_id and
 * warehouse_name from the intent. initData then sets up the list and calls getList, which fills
 * both mList and select_list with the same server items. A tapped row opens EditDialog, and on
 * confirm the row is redrawn and count recomputes the total from mList. The submit button posts
 * select_list as JSON, and success sets RESULT_OK, posts an EventBus message and finishes.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.TranGoodsDetailAdapter
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranDetailModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class TranAddActivity : BaseActivity() {

    var pre_id: String? = ""
    var warehouse_id: String? = ""
    var warehouse_name: String? = ""
    /**
     * Created once with the activity and shared by the row-click listener, so redraws after an
     * edit go through this same instance.
     */
    var adapter = TranGoodsDetailAdapter(this)
    /**
     * Backing list handed to the adapter and the source count() sums over.
     */
    var mList: MutableList<GoodsUnitModel> = arrayListOf()
    /**
     * Points at the very list returned by getList, whose elements are also in mList, so price
     * changes to an mList element appear in the submitted JSON.
     */
    var select_list: MutableList<GoodsUnitModel> = arrayListOf()

    override fun inflateView(): Int {
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // dialog's input needs the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return R.layout.activity_tran_add
    }

    override fun getData() {
        // Missing extras leave these null, and getList and addAll then send the text "null"
        // because they call toString on them.
        pre_id = intent.getStringExtra("pre_id")
        warehouse_id = intent.getStringExtra("warehouse_id")
        warehouse_name = intent.getStringExtra("warehouse_name")
    }

    override fun initView() {
        AppManager.getAppManager().addActivity(this)
        modifyStatusBar(R.color.colorWhite)
        findViewById<TextView>(R.id.mainTittle).text = "生成采购单"

    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_ware_name).text = "采购仓库：$warehouse_name"
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        adapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter

        getList()
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener { finish() }

        //修改采购数量
        adapter.setOnClickListener(object : TranGoodsDetailAdapter.OnClickListener {
            override fun onClickListener(data: GoodsUnitModel, position: Int) {
                // Ignores taps while an edit dialog is already showing, so only one dialog is open
                // at a time.
                if (dialog != null){
                    if (dialog!!.isShowing){
                        return
                    }
                }
                // Each time the dialog opens, the unit prices are reset to the cost prices,
                // overwriting any earlier edit to this row.
                data.sku_unit_price = data.sku_cost_price
                data.box_unit_price = data.box_cost_price

                dialog = EditDialog(this@TranAddActivity)
                dialog?.setGoodsUnitModel(data)
                dialog?.setStatus(3)
                dialog?.setTitlePrice("单价")
                dialog?.show()
                dialog?.setListener(object : EditDialog.OnClickListener {
                    override fun onClickListener(model: GoodsUnitModel) {
                        // Redraws only the edited row and then recomputes the total over all rows.
                        adapter.isSelect = true
                        adapter.notifyItemChanged(position)
                        count()
                        dialog?.dismiss()
                    }
                })
            }
        })

        //生成采购单
        findViewById<TextView>(R.id.tv_sure_goods).setOnClickListener {
            // Submission only proceeds when the ALLOTREQUEST_ADD flag is set; otherwise the
            // no_request message is shown.
            if (MyApplication.ALLOTREQUEST_ADD){
                addAllot()
            }else ToastUtils.shortToast(this,getString(R.string.no_request))
        }
    }

    /**
     * Holds the most recently opened dialog and stays null until the first row tap.
     */
    var dialog: EditDialog? = null
    /**
     * 计算金额
     */
    fun count(){
        var sum = 0.00
        mList.forEach {
            // A zero box_price means no explicit amount, so it falls back to quantity × cost
            // price. For example, box_price "0", box_unit_num "2" and box_cost_price "15.5" give
            // 31.0, and sku_price "12" gives 12.0, adding 43.0. A null field throws at !!, and
            // non-numeric text throws NumberFormatException.
            val box_money = if (it.box_price!!.toDouble() == 0.0){
                it.box_unit_num!!.toDouble() * it.box_cost_price!!.toDouble()
            }else it.box_price!!.toDouble()

            val sku_money = if (it.sku_price!!.toDouble() == 0.0){
                it.sku_unit_num!!.toDouble() * it.sku_cost_price!!.toDouble()
            }else it.sku_price!!.toDouble()

            sum += box_money + sku_money
        }
        findViewById<TextView>(R.id.tv_total_amount).text = "合计：${FmtMicrometer.fmtPriceTwoDecimal(sum.toString())} 元"
    }

    /**
     * 获取商品列表数据
     */
    fun getList(){
        val map = mutableMapOf("pre_id" to pre_id.toString(), "warehouse_id" to warehouse_id.toString())
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"allotrequest/addPurchase2",
            object : BaseCallBack<TranDetailModel>() {
                override fun OnRequestBefore(request: Request?) {
                    // The loading dialog is dismissed on failure, error and success, so each
                    // request path closes it.
                    loadingDialog.show()
                }
                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call, response: Response, data: TranDetailModel) {
                    loadingDialog.dismiss()
                    // State 1 fills the list, -3 is ignored without a message, and any other state
                    // shows the server message.
                    when(data.state){
                        1 ->{
                            data.getData()?.let {
                                // An empty or null result leaves the list and the total text
                                // unchanged.
                                if (it.size > 0){
                                    var total = 0.0
                                    for (i in it){
                                        // The first total comes from each item's count_price, and
                                        // it is replaced by count()'s formula after the first
                                        // edit.
                                        total += i.count_price!!.toDouble()
                                    }
                                    select_list = it as MutableList<GoodsUnitModel>
                                    findViewById<TextView>(R.id.tv_total_amount).text = "合计：${FmtMicrometer.fmtPriceTwoDecimal(total.toString())} 元"

                                    // Appends rather than replaces, so calling getList a second
                                    // time would list every item twice.
                                    mList.addAll(it)
                                    adapter.list = mList
                                    adapter.notifyDataSetChanged()
                                }
                            }

                        }
                        -3 ->{}
                        else -> ToastUtils.shortToast(this@TranAddActivity,data.getMsg())
                    }
                }
                override fun onResponse(response: Response?) {}
                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }
                override fun inProgress(progress: Int, total: Long, i: Int) {
                }
            }, map)
    }

    private fun addAllot(){
        // Sends the whole list, including the prices edited through the dialog, as a single JSON
        // string field.
        val map = mutableMapOf("pre_id" to pre_id.toString(),"detail" to Gson().toJson(select_list), "warehouse_id" to warehouse_id.toString())
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"allotrequest/doAddpurchase2",
            object : BaseCallBack<StoreToCargoSuccessModel>() {
                override fun OnRequestBefore(request: Request?) {
                    loadingDialog.show()
                }
                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                    // Only state 1 finishes the screen, -1 shows the message, and other states
                    // just close the loading dialog.
                    when(data.state){
                        1 ->{
                            // Tells the launching screen the order was created, and the EventBus
                            // message lets other subscribers refresh.
                            setResult(RESULT_OK)
                            EventBus.getDefault().post(EventMessage("notification","刷新"))
                            ToastUtils.longToast(this@TranAddActivity,data.msg)
                            finish()
                        }
                        -1 ->{
                            ToastUtils.longToast(this@TranAddActivity,data.msg)
                        }
                    }
                    // Runs after every state branch, including the one that finishes the activity.
                    loadingDialog.dismiss()
                }
                override fun onResponse(response: Response?) {}
                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }
                override fun inProgress(progress: Int, total: Long, i: Int) {}
            }, map)
    }

}
