/*
 * Lets the user browse a warehouse's goods page by page, filter them by category, keyword or
 * scanned barcode, and set quantities and prices for a selection that is handed back to the
 * caller. getData reads the purchase mode, the warehouse and any earlier selection from the
 * intent. initData and every filter change call getList, whose callback fills mList for the
 * adapter. Tapping a row opens EditDialog, whose confirm merges the entry into select_list by
 * goods_id and reruns count to update the cart badge and total. The selection leaves through an
 * EventBus "add_wehouse_goods" post before finish, and a "car_message" event can replace it
 * wholesale.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.zxing.integration.android.IntentIntegrator
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.GoodsListAdapter
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsInfoModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity

import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlinx.android.synthetic.main.activity_ware_house_goods.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsListActivity : BaseActivity() {
    var warehouse_id: String? = ""//仓库id
    var cate_shop_id: String? = ""//关键字类型 0表示 全部商品 其他的 分类id
    var select_type: String? = ""//搜索类型
    var serach: String? = ""//关键字
    /**
     * Page number sent to the server; header refresh and every new filter reset it to 1, and a
     * footer pull adds 1 to it.
     */
    var page: Int? = 1
    var status: Int? = 1//1为预采购 其他为采购

    var goodsListAdapter: GoodsListAdapter = GoodsListAdapter(this)
    /**
     * mList holds the rows loaded from the server for display, while select_list holds the user's
     * chosen goods with their quantities, matched to rows by goods_id.
     */
    var mList: MutableList<GoodsUnitModel> = ArrayList()
    var select_list: MutableList<GoodsUnitModel> = ArrayList()
    /**
     * Kept as a field so a second row tap is ignored while this dialog is still showing.
     */
    private var dialog: EditDialog? = null

    override fun getData() {
        // A missing "type" extra defaults to 1, which selects the pre-purchase endpoint in
        // getList.
        status = intent.getIntExtra("type", 1)
        warehouse_id = intent.getStringExtra("warehouse_id")
        select_list = intent.getSerializableExtra("dataList") as (MutableList<GoodsUnitModel>)
        // Recounts at start-up so a selection passed in from the caller shows its badge and total
        // at once.
        if (select_list.size != 0) {
            count()
        }
    }

    override fun inflateView(): Int {
        return R.layout.activity_goods_list
    }

    override fun initView() {
        // Registration here is paired with unregister in onDestroy; the EventBus subscriber below
        // only receives events between the two.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this)

        modifyStatusBar(R.color.colorWhite)

        back.setOnClickListener { finish() }
        tv_goods_type.text = "全部分类"
        mainTittle.text = "选择商品"


    }


    override fun initData() {
        lv_goods.adapter = goodsListAdapter
        var context = this@GoodsListActivity
        // When offline, no request is made and the empty-data placeholder shows the connection
        // error instead of the list.
        if (ConnectUtils.checkNetworkState(context)) {
            getList()
        } else {
            pull_refresh.visibility = View.GONE//刷新控件隐藏
            ll_no_search_data.visibility = View.VISIBLE//无数据提示显示
            tv_refresh.text = getText(R.string.connect_error_please_tautology)//提示信息文本改变
            ToastUtils.shortToast(context, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {

        goodsListAdapter.setOnClickListener(object : GoodsListAdapter.OnClickGoodsListener {
            override fun onclickListener(dataBean: GoodsUnitModel, type: Int) {
                if (dialog != null) {
                    if (dialog!!.isShowing)
                        return
                }

                // If the goods is already selected, the loop below hands the dialog the selected
                // copy, so the quantities entered earlier reappear.
                dialog = EditDialog(this@GoodsListActivity)
                var model = dataBean
                select_list.forEach {
                    if (it.goods_id.equals(dataBean.goods_id)) {
                        model = it
                    }
                }
                dialog!!.setGoodsUnitModel(model)
                // Only status 2 gets dialog mode 1 with a purchase-price title; status 1 and any
                // other value use mode 3, even though getList sends every non-1 status to the
                // purchase endpoint.
                if (status != 2) {
                    dialog!!.setStatus(3)
                } else {
                    dialog!!.setStatus(1)
                    dialog!!.setTitlePrice("采购价")
                }
                dialog!!.show()
                dialog!!.setListener(object : EditDialog.OnClickListener {
                    override fun onClickListener(list: GoodsUnitModel) {
                        // Confirming either updates the matching selected entry's quantities and
                        // prices in place or appends the new entry, so each goods_id appears at
                        // most once in select_list.
                        var is_have = false
                        if (select_list.size != 0) {
                            for (model in select_list) {
                                if (model.goods_id.equals(list.goods_id)) {
                                    is_have = true
                                    model.sku_unit_num = list.sku_unit_num
                                    model.sku_price = list.sku_price
                                    model.box_unit_num = list.box_unit_num
                                    model.box_price = list.box_price
                                }
                            }
                        }
                        if (!is_have) {
                            select_list.add(list)
                        }
                        count()
                        dialog?.dismiss()
                    }
                })

            }
        })


        // 底部刷新监听
        pull_refresh.setOnFooterRefreshListener { view ->
            if (ConnectUtils.checkNetworkState(this@GoodsListActivity)) {//如果有网
                // The page advances before the request; the completion call below runs right after
                // getList is issued, not from the request callback.
                page = page?.plus(1)
                getList()
            } else {
                //提示用户无网络
                ToastUtils.shortToast(this@GoodsListActivity, this@GoodsListActivity.resources.getString(R.string.connect_error))
            }
            //刷新完成
            pull_refresh.onFooterRefreshComplete()
        }
        pull_refresh.setOnHeaderRefreshListener { view ->
            if (ConnectUtils.checkNetworkState(this@GoodsListActivity)) {//如果有网
                // Resetting to page 1 makes onSuccess clear mList, so the refreshed page replaces
                // the list instead of adding to it.
                page = 1
                getList()
            } else {
                //提示用户无网络
                ToastUtils.shortToast(this@GoodsListActivity, this@GoodsListActivity.resources.getString(R.string.connect_error))
            }
            //刷新完成
            pull_refresh.onHeaderRefreshComplete()
        }
        rl_car.setOnClickListener {
            if (select_list.size != 0) {
                // Sends the whole selection to the listening screen and closes; with nothing
                // selected the screen stays open and only shows a toast.
                EventBus.getDefault().post(EventMessage("add_wehouse_goods", select_list as ArrayList<GoodsUnitModel>, 1))
                finish()
            } else {
                ToastUtils.shortToast(this, "请选择商品!")
            }
        }
        tv_select_good.setOnClickListener {
            if (select_list.size != 0) {
                // Same hand-off as the cart icon above.
                EventBus.getDefault().post(EventMessage("add_wehouse_goods", select_list as ArrayList<GoodsUnitModel>, 1))
                finish()
            } else {
                ToastUtils.shortToast(this, "请选择商品!")
            }
        }
        tv_goods_type.setOnClickListener {
            var dialog = GoodsTypeDialog(this)
            // Passes the current category so the dialog can show it as chosen.
            dialog.setGoodsTypeList(goodsTypeList)
            dialog.show()
            dialog.setListener(object : GoodsTypeDialog.OnClickListener {
                override fun onClickListener(list: GoodsTypeModel.goodsTypeList) {
                    // Deselecting the current category falls back to cate_shop_id "0", which per
                    // the field note means all goods.
                    if (list.isSelect) {
                        goodsTypeList = list
                        cate_shop_id = list.cate_shop_id
                        tv_goods_type.text = list.cate_name
                    } else {
                        cate_shop_id = "0"
                        goodsTypeList = null
                        tv_goods_type.text = "全部分类"
                    }
                    // Any category change also clears the keyword and search type, so the new list
                    // is filtered by category alone.
                    et_search?.text = Editable.Factory.getInstance().newEditable("")
                    page = 1
                    select_type = ""
                    serach = ""
                    getList()
                }
            })
        }
        // The scan result comes back through onActivityResult, which runs a barcode search.
        iv_q_cord.setOnClickListener {
            var intentIntegrator = IntentIntegrator(this@GoodsListActivity)
            intentIntegrator.addExtra("type", 2)//2 表示 搜索条码
            intentIntegrator.setCaptureActivity(ScanActivity::class.java); //这里设置自定义扫码Activity
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.initiateScan(); // 初始化扫描
        }
        // The InputFilter rejects disallowed characters as they are typed; the TextWatcher then
        // strips the listed special characters and edge whitespace from the whole text.
        et_search.filters = arrayOf(inputFilter)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var str = et_search.text.toString().trim()
                var str1 = StringFilter(str)
                // Writing str1 back fires this watcher again, but str1 is already filtered and
                // trimmed, so the second pass finds no difference and stops.
                if (str != str1) {
                    et_search.text = Editable.Factory.getInstance().newEditable(str1)
                    et_search.setSelection(str1.length)
                }

            }
        })
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach = et_search?.text.toString()
                    page = 1
                    // An empty keyword sends an empty search type, which drops the keyword filter;
                    // any other text searches by goods name.
                    select_type = if (serach == "") {
                        ""
                    } else {
                        "goods_name"
                    }
                    getList()
                    return true
                }
                return false
            }
        })

    }

    internal var inputFilter: InputFilter = object : InputFilter {
        // Matches any character outside ASCII letters, digits, underscore and the CJK range U+4E00
        // to U+9FA5.
        internal var pattern: Pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]")
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val matcher: Matcher = pattern.matcher(source)
            // Returning null keeps the inserted text unchanged; returning "" drops the whole
            // inserted chunk, so pasting "ab c" inserts nothing because of the space.
            if (!matcher.find()) {
                return null
            } else {
                ToastUtils.longToast(this@GoodsListActivity, "只能输入汉字,英文，数字")
                return ""
            }
        }
    }
    /**
     * Category chosen in GoodsTypeDialog, or null when all categories are shown.
     */
    private var goodsTypeList: GoodsTypeModel.goodsTypeList? = null

    /**
     * Sums box_unit_price × box_unit_num + sku_unit_price × sku_unit_num for each selected item.
     * For example, 2 boxes at 10 plus 3 units at 1.5 give 24.5, which is shown through
     * FmtMicrometer.fmtPriceTwoDecimal next to the item count. An empty selection hides the badge
     * and clears the summary.
     */
    fun count() {
        if (select_list.size == 0) {
            tv_car_num.visibility = View.INVISIBLE
            tv_goods_num.text = ""
        } else {
            var all_price = 0.0
            for (model in select_list) {
                all_price += model.box_unit_price!!.toDouble() * model.box_unit_num.toDouble() + model.sku_unit_price!!.toDouble() * model.sku_unit_num.toDouble()
            }
            tv_car_num.visibility = View.VISIBLE
            tv_car_num.text = select_list.size.toString()
            tv_goods_num.text = "共${select_list.size}件商品，合计¥" + FmtMicrometer.fmtPriceTwoDecimal(all_price.toString())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IntentIntegrator returns null for results that are not from its scan, and getContents is
        // null when the scan was cancelled, so only a real barcode starts a search.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val resultStr = result.getContents()
            if (null != resultStr) {
                serach = resultStr!!
                // A barcode search covers all categories ("0") and uses the goods_barcode search
                // type with the scanned text as keyword.
                cate_shop_id = "0"
                select_type = "goods_barcode"
                page = 1
                getList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBus(userEvent: EventMessage?) {
        if (userEvent != null) {
            // Replaces the selection with the event's list instead of merging, then refreshes the
            // rows and the total.
            if (userEvent.message == "car_message") {
                select_list.clear()
                select_list.addAll(userEvent.list)
                goodsListAdapter.notifyDataSetChanged()
                count()
            }
        }
    }

    /**
     * 获取商品列表，status 为 1 时请求预采购商品接口，否则请求采购商品接口
     */
    fun getList() {
        // Every value goes through toString(), so a null field would be sent as the text "null".
        val map = mutableMapOf(
                Pair("page", page.toString()),
                Pair("warehouse_id", warehouse_id.toString()),
                Pair("search_type", select_type.toString()),
                Pair("keywords", serach.toString()),
                Pair("cate_shop_id", cate_shop_id.toString())
        )
        val url = if (status != 1) {
            "purchase/goodsList"
        } else {
            "prequest/goodsList"
        }
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + url, object : BaseCallBack<GoodsInfoModel>() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.shortToast(this@GoodsListActivity, "请求失败")
                loadingDialog!!.dismiss()
            }

            override fun onResponse(response: Response) {

            }

            override fun inProgress(progress: Int, total: Long, id: Int) {

            }

            override fun OnRequestBefore(request: Request) {
                loadingDialog!!.show()
            }

            override fun onSuccess(call: Call, response: Response, t: GoodsInfoModel?) {
                // State 1 means the server accepted the request; anything else is treated as
                // failure and its msg is shown.
                if (t?.state == 1) {
                    // Page 1 starts a fresh list, while later pages are appended to the rows
                    // already loaded.
                    if (page == 1) {
                        mList.clear()
                    }
                    if (t?.data?.size!! > 0) {
                        mList.addAll(t?.data!!)
                        goodsListAdapter.list = mList
                        goodsListAdapter.notifyDataSetChanged()
                        pull_refresh.visibility = View.VISIBLE//刷新控件显示
                        ll_no_search_data.visibility = View.GONE//无数据提示关闭
                    } else {
                        // An empty later page only shows a "no more data" toast, but an empty
                        // first page swaps the list for the no-data placeholder.
                        if (page != 1) {
                            ToastUtils.shortToast(this@GoodsListActivity, "暂无更多数据")
                        } else {
                            pull_refresh.visibility = View.GONE//刷新控件隐藏
                            ll_no_search_data.visibility = View.VISIBLE//无数据提示显示
                            tv_refresh.text = "暂无数据"//提示信息文本改变
                        }
                    }
                } else {
                    // On failure of a later page the loaded rows stay visible and only the server
                    // message is shown.
                    if (page != 1) {
                        ToastUtils.shortToast(this@GoodsListActivity, t?.msg)
                    } else {
                        pull_refresh.visibility = View.GONE//刷新控件隐藏
                        ll_no_search_data.visibility = View.VISIBLE//无数据提示显示
                        tv_refresh.text = "暂无数据"//提示信息文本改变
                    }
                }
                // The loading dialog shown in OnRequestBefore is dismissed here, in onFailure and
                // in onEror, so each of these ways a request ends closes it.
                loadingDialog!!.dismiss()
            }


            override fun onEror(call: Call, response: Int, e: Exception) {
                loadingDialog!!.dismiss()
            }
        }, map
        )
    }

    /**
     * 过滤非法字符
     */
    @Throws(PatternSyntaxException::class)
    fun StringFilter(str: String): String {// 清除掉特殊字符及换行、制表符，并去掉首尾空白
        // Removes / \ : * ? < > % @ & ^ | " and newline and tab characters, then trims characters
        // up to space from both ends, e.g. " a*b\n" becomes " ab" and then "ab".
        val regEx = "[/\\:*?<>%@&^|\"\n\t]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        return m.replaceAll("").trim { it <= ' ' }
    }
}
