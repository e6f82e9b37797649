/*
 * Shows a paged list of purchase orders loaded from the "purchase/list" endpoint, filtered by date
 * range, audit status, warehouse and search keyword. The filter fields are shared mutable state:
 * each control (date dialog, status dialog, warehouse picker result, search key, pull-to-refresh)
 * updates them, usually resets page to 1, and calls get(), which checks connectivity before
 * getList turns the fields into POST parameters. getList's success callback either replaces or
 * extends mList depending on page, hands it to the adapter, and setUI recomputes the order count
 * and price total. Child screens opened with request code 10001 trigger a reload on RESULT_OK,
 * 10002 returns the chosen warehouse, and an EventBus "notification" message also reloads.
 * Registration with EventBus in initView is paired with unregistering in onDestroy.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.Widget.TimeStatusDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.TranListAdapter
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.Model.procurement.TranStoresModel
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity

import java.io.IOException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlinx.android.synthetic.main.activity_tran_list.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TranListActivity : BaseActivity() {

    /**
     * Warehouse currently chosen in the picker; it is passed back into WareHouseActivity so the
     * picker can show the selection, and null means all warehouses.
     */
    var dataBean: WareHouseListModel.DataBean? = null
    /**
     * One-based page sent as "page". Filter changes reset it to 1 and footer refresh increments
     * it; getList clears mList only when it is 1.
     */
    var page: Int? = 1
    /**
     * Together with endTime, sent as start_date/end_date only when both are non-empty; initData
     * fills both from SearchDate(0).
     */
    var start_date: String? = ""
    var endTime: String? = ""
    /**
     * "0" means all statuses and "is_0" means unaudited; any other value is labelled audited. An
     * empty string leaves out the is_vaild parameter entirely.
     */
    var status: String? = "0"
    /**
     * Sent as select_type only when search is non-empty.
     */
    var select_type: String? = "pur_id"
    /**
     * Holds the cate_shop_id of the selected date preset, starting at the "jintian" preset that
     * initData selects.
     */
    var date_type: String? = "jintian"
    var search: String? = ""
    /**
     * "0" is the value sent when no single warehouse is chosen.
     */
    var warehouse_id: String? = "0"
    /**
     * Current date-preset selection. It is shared with TimeDateDialog so the dialog can show the
     * choice, and passed to StoresAllotActivity as the "data" extra.
     */
    private var goodsTypeList = GoodsTypeModel.goodsTypeList()
    var adapter = TranListAdapter(this)
    /**
     * Accumulates rows across pages; the adapter is pointed at this same list after each load.
     */
    var mList: MutableList<TranStoresModel.DataBean> = mutableListOf()


    override fun initView() {
        // Must be balanced by the unregister in onDestroy, otherwise the bus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this)
        AppManager.getAppManager().addActivity(this)
        tv_title.text = "采购管理"
        rl_detail.visibility = View.VISIBLE
    }


    /**
     * Puts every filter at its default (today's range, all statuses, all warehouses) before the
     * first load. The list is only requested when PURCHASE_LIST allows it; otherwise the empty
     * view shows the no-permission text.
     */
    override fun initData() {
        lv_goods.adapter = adapter
        val searchDate = SearchDate(0)
        start_date = searchDate.startTime
        endTime = searchDate.endTime
        tv_date.text = "$start_date ~ $endTime"
        tv_time.text = "今天"
        goodsTypeList.cate_name = "今天"
        goodsTypeList.type = 0
        goodsTypeList.isSelect = true
        goodsTypeList.cate_shop_id = "jintian"
        tv_status.text = "全部状态"
        tv_ware.text = "全部仓库"
        if (MyApplication.PURCHASE_LIST) {
            get()
        } else {
            pull_refresh.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.no_request)
            ToastUtils.shortToast(this, getString(R.string.no_request))
        }
    }

    /**
     * Single entry point for reloading: with no network it hides the list and shows the retry
     * message instead of calling getList.
     */
    fun get() {
        if (ConnectUtils.checkNetworkState(this)) getList("purchase/list")
        else {
            pull_refresh.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.connect_error_please_tautology)
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun inflateView(): Int {
        return R.layout.activity_tran_list
    }

    //设置监听事件
    override fun initListener() {
        rl_back.setOnClickListener { finish() }
        // Opens AddTranActivity in create mode ("type" = "1") under request code 10001, so a
        // RESULT_OK return reloads from page 1.
        rl_add.setOnClickListener {
            if (MyApplication.PURCHASE_ADD) {
                val intent = Intent()
                intent.putExtra("type", "1")
                intent.setClass(this@TranListActivity, AddTranActivity::class.java)
                startActivityForResult(intent, 10001)
            } else {
                ToastUtils.shortToast(this, getString(R.string.no_request))
            }
        }
        rl_detail.setOnClickListener {
            val intent = Intent()
            intent.putExtra("data", goodsTypeList)
            intent.setClass(this@TranListActivity, StoresAllotActivity::class.java)
            startActivity(intent)
        }
        // 选择仓库
        ll_ware.setOnClickListener {
            var intent = Intent()
            // Picker mode 2 with the current selection; the chosen warehouse comes back under
            // request code 10002 and is handled in onActivityResult.
            intent.putExtra("wareHouse", 2)
            intent.putExtra("data", dataBean)
            intent.putExtra("status", true)
            intent.setClass(this@TranListActivity, WareHouseActivity::class.java)
            startActivityForResult(intent, 10002)
        }
        ll_date.setOnClickListener {
            val dialog = TimeDateDialog(this)
            dialog.setGoodsTypeList(goodsTypeList)
            dialog.show()
            dialog.setListener(object : TimeDateDialog.OnClickListener {
                override fun onClickListener(list: GoodsTypeModel.goodsTypeList?) {
                    // A selected preset replaces the stored selection and its range is computed by
                    // SearchDate. Deselecting falls back to the "today" preset, mutating the
                    // stored object in place.
                    if (list!!.isSelect) {
                        goodsTypeList = list
                        date_type = list.cate_shop_id
                        val searchDate = SearchDate(list)
                        start_date = searchDate.startTime
                        endTime = searchDate.endTime
                        tv_time.text = list.cate_name
                    } else {
                        val searchDate = SearchDate(0)
                        start_date = searchDate.startTime
                        endTime = searchDate.endTime
                        goodsTypeList.cate_name = "今天"
                        goodsTypeList.type = 0
                        goodsTypeList.isSelect = true
                        goodsTypeList.cate_shop_id = "jintian"
                        tv_time.text = "今天"
                    }
                    // Whatever the branch, the shown range is refreshed and the list reloads from
                    // the first page.
                    tv_date.text = "$start_date" + " ~ $endTime"
                    page = 1
                    get()
                }
            })
        }
        ll_status.setOnClickListener {
            val dialog = TimeStatusDialog(this, 2)
            dialog.setStatus(status)
            dialog.show()
            dialog.setCheckListener(object : TimeStatusDialog.OnClickCheckListener {
                override fun onClickListener(isCheck: String?) {
                    status = isCheck
                    page = 1
                    // Maps the dialog's status code to its label: "0" all, "is_0" unaudited,
                    // anything else audited.
                    if (status.equals("0")) {
                        tv_status.text = "全部状态"
                    } else if (status.equals("is_0")) {
                        tv_status.text = "未审核"
                    } else {
                        tv_status.text = "已审核"
                    }
                    get()
                }
            })
        }
        // Tapping a row opens the allot detail in mode 1, using the adapter's row at that
        // position.
        lv_goods.setOnItemClickListener { _, view, position, _ ->
            val dataBean = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra("pur_id", dataBean.pur_id)
            intent.putExtra("allot_id", dataBean.allot_id)
            intent.putExtra("type", 1)
            intent.setClass(this@TranListActivity, StoresAllotDetailActivity::class.java)
            startActivityForResult(intent, 10001)

        }

        // The adapter reports which row button was pressed: 1 edit (needs PURCHASE_EDIIT), 2
        // delete (needs PURCHASE_DEL, confirmed first), 3 purchase detail, 4 allot detail in mode
        // 2, 5 distribution. All but 5 use request code 10001, so a RESULT_OK return reloads.
        adapter.setTranListener(object : TranListAdapter.OnClickTranListener {
            override fun onListener(tran: TranStoresModel.DataBean, type: Int, position: Int) {
                if (type == 1) {
                    if (MyApplication.PURCHASE_EDIIT) {
                        val intent = Intent()
                        intent.putExtra("type", "2")
                        intent.putExtra("pur_id", tran.pur_id)
                        intent.setClass(this@TranListActivity, AddTranActivity::class.java)
                        startActivityForResult(intent, 10001)
                    } else {
                        ToastUtils.shortToast(this@TranListActivity, getString(R.string.no_request))
                    }
                } else if (type == 2) {

                    if (MyApplication.PURCHASE_DEL) {
                        showDeleteDialog(tran, position)
                    } else {
                        ToastUtils.shortToast(this@TranListActivity, getString(R.string.no_request))
                    }
                } else if (type == 3) {
                    val intent = Intent()
                    intent.putExtra("pur_id", tran.pur_id)
                    intent.putExtra("type", 1)
                    intent.putExtra("warehouse_id", tran.warehouse_id)
                    intent.putExtra("warehouse_name", tran.warehouse_name)
                    intent.setClass(this@TranListActivity, TranDetailActivity::class.java)
                    startActivityForResult(intent, 10001)
                } else if (type == 4) {
                    val intent = Intent()
                    intent.putExtra("pur_id", tran.pur_id)
                    intent.putExtra("allot_id", tran.allot_id)
                    intent.putExtra("type", 2)
                    intent.setClass(this@TranListActivity, StoresAllotDetailActivity::class.java)
                    startActivityForResult(intent, 10001)
                } else if (type == 5) {
                    val intent = Intent()
                    intent.putExtra("pur_id", tran.pur_id)
                    intent.putExtra("allot_id", tran.allot_id)
                    intent.putExtra("type", 1)
                    intent.setClass(this@TranListActivity, DistributionActivity::class.java)
                    startActivity(intent)
                }
            }
        })

        pull_refresh.setOnFooterRefreshListener {
            // Loads the next page; rows are appended to mList because page is no longer 1.
            page = page?.plus(1)
            get()
            pull_refresh.onFooterRefreshComplete()
        }


        pull_refresh.setOnHeaderRefreshListener {
            // Pull-down resets page, status, date range and warehouse, but keeps the search
            // keyword. Setting status to "" means no is_vaild parameter is sent.
            page = 1
            status = ""
            val searchDate = SearchDate(0)
            start_date = searchDate.startTime
            endTime = searchDate.endTime
            warehouse_id = "0"
            get()
            pull_refresh.onHeaderRefreshComplete()
        }

        // Two layers of filtering: inputFilter rejects disallowed typed chunks, and the watcher
        // below strips characters that get past it.
        et_search.filters = arrayOf(inputFilter)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val origin = et_search.text.toString().trim()
                val filter = StringFilter(origin)
                // Rewriting the text fires onTextChanged again, but the second pass finds origin
                // equal to filter, so it stops. The cursor is moved to the end because setText
                // would otherwise reset it.
                if (origin != filter) {
                    et_search.setText(Editable.Factory.getInstance().newEditable(filter))
                    et_search.setSelection(filter.length)
                }
            }
        })
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action applies the keyword; returning true consumes
                // it. Other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = et_search.text.toString().trim()
                    page = 1
                    get()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Builds the POST form from the filter fields. Example: page 2, warehouse "0", both dates set,
     * empty search, status "is_0" gives page=2, warehouse_id=0, start_date, end_date,
     * date_type=create_time and is_vaild=is_0, with no keywords.
     */
    private fun getList(url: String) {
        var map: MutableMap<String, String> = mutableMapOf(
            "page" to page.toString(),
            "warehouse_id" to warehouse_id.toString()
        )

        if (start_date != "" && endTime != "") {
            map["start_date"] = start_date.toString()
            map["end_date"] = endTime.toString()
            map["date_type"] = "create_time"
        }
        if (search != "") {
            map["select_type"] = select_type.toString()
            map["keywords"] = search.toString()
        }
        if (status != "") {
            map["is_vaild"] = status.toString()
        }

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + url,
            object : BaseCallBack<TranStoresModel>() {
                override fun OnRequestBefore(request: Request?) {
                    // The loading dialog is shown here and dismissed in onFailure, onSuccess and
                    // onEror.
                    loadingDialog.show()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    ll_no_search_data.visibility = View.VISIBLE
                    tv_refresh.setText(R.string.request_error_please_tautology)
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call?, response: Response?, data: TranStoresModel?) {
                    loadingDialog.dismiss()
                    // state 1 means success. count is shown as a badge when it is not "0" and
                    // hidden otherwise.
                    if (data!!.state == 1) {
                        if (data.count != "0"){
                            tv_new_order_num.visibility = View.VISIBLE
                            tv_new_order_num.text = data.count
                        } else  tv_new_order_num.visibility = View.GONE
                        if (data != null && data.getData() != null && data.getData()!!.size > 0) {
                            // Page 1 replaces the list; later pages append. For example, with 20
                            // rows already loaded, page 2 returning 20 more leaves 40 in mList.
                            if (page == 1) mList.clear()
                            mList.addAll(data.getData()!!)
                            pull_refresh.visibility = View.VISIBLE
                            ll_no_search_data.visibility = View.GONE
                        } else {
                            // An empty first page clears the list and shows the no-data view. An
                            // empty later page only toasts that there is no more data and keeps
                            // the loaded rows.
                            if (page == 1) {
                                mList.clear()
                                pull_refresh.visibility = View.GONE
                                ll_no_search_data.visibility = View.VISIBLE
                                tv_refresh.setText(R.string.no_data)
                            } else {
                                ToastUtils.shortToast(this@TranListActivity, "暂无更多数据")
                            }
                        }
                        adapter.list = mList
                        adapter.notifyDataSetChanged()
                        // Runs on every state-1 response, so the count and total always match
                        // mList. A non-1 state other than -3 shows the server message; -3 shows
                        // nothing.
                        setUI()
                    } else if (data.state != -3) ToastUtils.shortToast(
                        this@TranListActivity,
                        data.getMsg()
                    )
                }

                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }

                override fun onResponse(response: Response?) {}


            }, map)
    }


    /**
     * The count is mList.size. The total is the sum of each total_price parsed as Double, e.g.
     * "10.5" and "4.5" give 15.0, formatted with two decimals.
     */
    private fun setUI() {
        tv_order_num.text = "共" + mList.size + "个要货单"
        var total_amount = 0.0
        for (data in mList) {
            total_amount += data.total_price!!.toDouble()
        }
        tv_total_amount.text = "合计：" + FmtMicrometer.fmtPriceTwoDecimal(total_amount.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled child screen does not reload
        // the list.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10001 -> {
                    page = 1
                    get()
                }
                10002 -> {
                    // The picker returns its item as "store_item". If isSelect is false the choice
                    // was cleared, so the filter returns to all warehouses and dataBean is reset
                    // to null.
                    dataBean = data?.getSerializableExtra("store_item") as WareHouseListModel.DataBean
                    if (dataBean!!.isSelect) {
                        warehouse_id = dataBean!!.warehouse_id
                        tv_ware.text = dataBean!!.warehouse_name
                    } else {
                        warehouse_id = "0"
                        tv_ware.text = "全部仓库"
                        dataBean = null
                    }
                    page = 1
                    get()
                }
            }
        }
    }

    /**
     * Removes / : * ? < > % @ & ^ | " newline and tab, then trims characters at or below space
     * from both ends. Example: "a/b c\t" becomes "ab c".
     */
    @Throws(PatternSyntaxException::class)
    fun StringFilter(str: String): String {
        val regex = "[/\\:*?<>%@&^|\"\n\t]"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        return m.replaceAll("").trim { it <= ' ' }
    }

    //限制可输入的字符种类
    internal var inputFilter: InputFilter = object : InputFilter {
        internal var pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            var ms = pattern.matcher(source)
            var str: CharSequence? = null
            if (ms.find()) {
                ToastUtils.longToast(this@TranListActivity, "只能输入汉字,英文，数字")
                str = ""
            }
            return str
        }
    }

    /**
     * Runs on the main thread, so it can touch views and start a load directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBus(userEvent: EventMessage?) {
        if (userEvent != null) {
            // Only a "notification" event triggers a reload, and it reloads from page 1.
            if (userEvent.message.equals("notification")) {
                page = 1
                get()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initView so this activity no longer receives events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Asks for confirmation before deleting. Tapping outside does not dismiss it, and the button
     * colours are set after show(), once the buttons exist.
     */
    private fun showDeleteDialog(dataBean: TranStoresModel.DataBean, position: Int) {
        val builder = AlertDialog.Builder(this)
        builder
            .setTitle("温馨提示")
            .setMessage("确定删除该采购单吗？")
            .setPositiveButton(
                "删除",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        del(dataBean, position)
                    }
                })
            .setNegativeButton("取消", null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.app_basic_color))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    /**
     * Posts only pur_id to "purchase/del". On state 1 it shows the server message and reloads from
     * page 1; otherwise it only shows the message.
     */
    private fun del(dataBean: TranStoresModel.DataBean, position: Int) {
        val map = mutableMapOf<String, String>()
        map["pur_id"] = dataBean.pur_id.toString()
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/del",
            object : BaseCallBack<StoreToCargoSuccessModel>() {
                override fun OnRequestBefore(request: Request?) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call?, response: Response?, data: StoreToCargoSuccessModel?) {
                    loadingDialog.dismiss()
                    if (data!!.state == 1) {
                        ToastUtils.shortToast(this@TranListActivity, data.msg)
                        page = 1
                        get()
                    } else {
                        ToastUtils.shortToast(this@TranListActivity, data!!.msg)
                    }
                }

                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {}

                override fun onResponse(response: Response?) {

                }
            }, map)

    }

}
