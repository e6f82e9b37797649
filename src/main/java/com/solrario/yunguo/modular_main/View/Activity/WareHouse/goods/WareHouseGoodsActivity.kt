/*
 * Lets the user pick goods for one warehouse operation and returns the chosen set to the calling
 * screen. isQty selects the operation: per getList, 1 is incoming, 2 outbound, 3 stocktaking, 4
 * loss and 5 allocation. It decides which list endpoint is queried, which edit dialog a tapped row
 * opens, and which total formula is used. getList pages through goods using the shared page,
 * select_type, serach and cate_shop_id fields, which the category dialog, the keyword box, the
 * scanner and pull-to-refresh each reset. Confirmed dialogs merge into select_list by goods_id,
 * and the cart icon or confirm button posts that list over EventBus before closing.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import com.solrario.yunguo.Widget.GoodsEditDialog
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.Widget.PullToRefreshView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.ware.goods.WareGoodsListAdapter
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

/**
 * 商品添加列表
 */
class WareHouseGoodsActivity : BaseActivity() {
    /**
     * Holds the chosen category so it can be handed back to GoodsTypeDialog when it opens again;
     * it is set to null when the choice is cleared.
     */
    var goodsTypeList: GoodsTypeModel.goodsTypeList? = null//商品分类
    var warehouse_id: String? = ""  //仓库id
    /**
     * Starts as "" but becomes "0" when the category is cleared or a code is scanned; getList
     * sends it exactly as stored.
     */
    var cate_shop_id: String? = ""   //商品分类id
    /**
     * Sent as search_type: "" for no search, "goods_name" after a keyword search, "goods_barcode"
     * after a scan.
     */
    var select_type: String? = ""
    var serach: String? = ""
    /**
     * One-based page number. The footer refresh increments it, and every new query resets it to 1,
     * which makes getList replace mList instead of appending.
     */
    var page: Int? = 1
    var status: Int? = 1
    /**
     * Mode 3 uses GoodsEditDialog and countInvent; every other mode uses EditDialog and count.
     */
    var isQty = 1   //操作类型
    var goodsListAdapter = WareGoodsListAdapter(this)//适配器
    var editDialog: EditDialog? = null
    var goodsEditDialog: GoodsEditDialog? = null
    /**
     * Rows from all loaded pages are accumulated here; the adapter is given this same list.
     */
    var mList = mutableListOf<GoodsUnitModel>()
    /**
     * Holds at most one entry per goods_id, because each confirmed dialog either updates the
     * matching entry in place or appends a new one.
     */
    var select_list = mutableListOf<GoodsUnitModel>()//加入购物车的列表

    /**
     * Reads the launch extras; when the caller passes a non-empty cart, the footer total is shown
     * straight away using the formula for the current mode.
     */
    override fun getData() {
        status = intent.getIntExtra("type", 1)
        isQty = intent.getIntExtra("isQty", 1)
        warehouse_id = intent.getStringExtra("warehouse_id")
        select_list = intent.getSerializableExtra("dataList") as MutableList<GoodsUnitModel>
        if (select_list.size != 0) {
            if (isQty == 3) countInvent() else count()
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the registration is what lets
        // "car_message" events reach the subscriber below.
        EventBus.getDefault().register(this)
        AppManager.getAppManager().addActivity(this)
        modifyStatusBar(R.color.colorWhite)
        back.setOnClickListener {
            finish()
        }
        tv_goods_type.text = "全部分类"
        mainTittle.text = "选择商品"
    }

    override fun initData() {
        // The mode is set on the adapter before it is attached, so the first rows render for the
        // right operation.
        goodsListAdapter.isQty = isQty
        lv_goods.adapter = goodsListAdapter
        // Without a network connection no request is made; the list is hidden and the empty view
        // shows the retry text.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()   //获取商品列表
        } else {
            pull_refresh.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.connect_error_please_tautology)
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        goodsListAdapter.setOnClickListener(object : WareGoodsListAdapter.OnClickGoodsListener {
            override fun onclickListener(dataBean: GoodsUnitModel, type: Int) {
                if (isQty == 3) {//盘点
                    // If the goods is already in the cart, the dialog opens on the cart entry so
                    // earlier counts reappear; a later match overrides an earlier one.
                    var model = dataBean
                    select_list.forEach {
                        if (it.goods_id.equals(dataBean.goods_id)) {
                            model = it
                        }
                    }
                    // Returning here stops a fast second tap from stacking another dialog over the
                    // open one.
                    if (goodsEditDialog?.isShowing == true) {
                        return
                    }
                    goodsEditDialog = GoodsEditDialog(this@WareHouseGoodsActivity)
                    goodsEditDialog?.setGoodsUnitModel(model)
                    goodsEditDialog?.show()
                    goodsEditDialog?.setListener(object : GoodsEditDialog.OnClickListener {
                        // An existing cart entry receives the counted box and unit quantities, the
                        // prices and the unit counts; otherwise the dialog's model is added as a
                        // new entry.
                        override fun onClickListener(model: GoodsUnitModel) {
                            var status = false
                            if (select_list.size != 0) {
                                select_list.forEach {
                                    if (it.goods_id.equals(model.goods_id)) {
                                        status = true
                                        it.inven_sku_num = model.inven_sku_num
                                        it.sku_price = model.sku_price
                                        it.inven_box_num = model.inven_box_num
                                        it.box_price = model.box_price
                                        it.sku_unit_num = model.sku_unit_num
                                        it.box_unit_num = model.box_unit_num
                                    }
                                }
                            }
                            if (!status) {//如果车库中没有
                                select_list.add(model)
                            }
                            countInvent()
                        }
                    })
                } else {
                    if (editDialog?.isShowing == true) {
                        return
                    }
                    editDialog = EditDialog(this@WareHouseGoodsActivity)
                    editDialog?.setIsQty(isQty)
                    // Only the price title depends on the mode; mode 3 never reaches this branch.
                    when (isQty) {
                        1 -> {
                            editDialog?.setTitlePrice("入库价")
                        }
                        2 -> {
                            editDialog?.setTitlePrice("出库价")
                        }
                        4 -> {
                            editDialog?.setTitlePrice("报损价")
                        }
                        5 -> {
                            editDialog?.setTitlePrice("调拨价")
                        }
                    }
                    var model = dataBean
                    select_list.forEach {
                        if (it.goods_id.equals(dataBean.goods_id)) {
                            model = it
                        }
                    }
                    editDialog?.setGoodsUnitModel(model)
                    editDialog?.setStatus(1)
                    editDialog?.show()
                    editDialog?.setListener(object : EditDialog.OnClickListener {
                        // In non-stocktaking modes only the unit counts and prices are copied onto
                        // an existing entry; stocktaking fields are left untouched.
                        override fun onClickListener(model: GoodsUnitModel) {
                            var status = false
                            if (select_list.size != 0) {
                                select_list.forEach {
                                    if (it.goods_id.equals(model.goods_id)) {
                                        status = true
                                        it.sku_unit_num = model.sku_unit_num
                                        it.sku_price = model.sku_price
                                        it.box_unit_num = model.box_unit_num
                                        it.box_price = model.box_price
                                    }
                                }
                            }
                            if (!status) {//如果车库中没有
                                select_list.add(model)
                            }
                            count()
                            editDialog?.dismiss()
                        }
                    })
                }
            }
        })
        // 上拉加载更多的事件监听
        pull_refresh.setOnFooterRefreshListener(object : PullToRefreshView.OnFooterRefreshListener {
            override fun onFooterRefresh(view: PullToRefreshView) {
                if (ConnectUtils.checkNetworkState(this@WareHouseGoodsActivity)) {
                    // For example, page 2 becomes 3 and the next batch is appended to mList.
                    page = page?.plus(1)
                    getList()
                } else {
                    ToastUtils.shortToast(this@WareHouseGoodsActivity, resources.getString(R.string.connect_error))
                }
                // The refresh indicator is closed straight away because getList is asynchronous;
                // progress is shown by loadingDialog instead.
                pull_refresh.onFooterRefreshComplete()
            }
        })
        // 下拉刷新的事件监听
        pull_refresh.setOnHeaderRefreshListener(object : PullToRefreshView.OnHeaderRefreshListener {
            override fun onHeaderRefresh(view: PullToRefreshView) {
                if (ConnectUtils.checkNetworkState(this@WareHouseGoodsActivity)) {
                    page = 1
                    getList()
                } else {
                    ToastUtils.shortToast(this@WareHouseGoodsActivity, resources.getString(R.string.connect_error))
                }
                pull_refresh.onHeaderRefreshComplete()
            }
        })
        // The cart icon and the confirm button behave the same way: a non-empty cart is posted as
        // "add_wehouse_goods" and the screen closes, while an empty cart only shows a toast.
        rl_car.setOnClickListener {
            if (select_list.size!=0){
                // The cast succeeds because mutableListOf creates an ArrayList on the JVM.
                EventBus.getDefault().post(EventMessage("add_wehouse_goods", select_list as ArrayList<GoodsUnitModel>,1))
                finish()
            }else{
                    ToastUtils.shortToast(this@WareHouseGoodsActivity, "请选择商品!")
            }
        }
        tv_select_good.setOnClickListener {
            //点击添加商品
            if (select_list.size!=0){
                EventBus.getDefault().post(EventMessage("add_wehouse_goods", select_list as ArrayList<GoodsUnitModel>,1))
                finish()
            }else{
                ToastUtils.shortToast(this@WareHouseGoodsActivity, "请选择商品!")
            }
        }
        tv_goods_type.setOnClickListener {
            val goodsTypeDialog = GoodsTypeDialog(this@WareHouseGoodsActivity)
            goodsTypeDialog.setGoodsTypeList(goodsTypeList)
            goodsTypeDialog.show()
            goodsTypeDialog.setListener(object : GoodsTypeDialog.OnClickListener {
                override fun onClickListener(list: GoodsTypeModel.goodsTypeList) {
                    // When nothing is selected, the category id is sent as "0" and the label
                    // returns to all categories.
                    if (list.isSelect) {//如果更新了类目
                        goodsTypeList = list
                        cate_shop_id = list.cate_shop_id
                        tv_goods_type.text = list.cate_name
                    } else {
                        cate_shop_id = "0"
                        goodsTypeList = null
                        tv_goods_type.text = "全部分类"
                    }
                    // A category change also clears the keyword box, the search type, the keyword
                    // and the page, so the new list is not narrowed by an earlier search.
                    val et_search: EditText? = findViewById(R.id.et_search)
                    et_search?.setText(Editable.Factory.getInstance().newEditable(""))
                    page = 1
                    select_type = ""
                    serach = ""
                    getList()   //获取商品列表
                }
            })
        }
        iv_q_cord.setOnClickListener {
            // 二维码
            val integrator = IntentIntegrator(this)
            // The scan opens ScanActivity with type 2, and the result comes back through
            // onActivityResult.
            integrator.addExtra("type", 2)
            integrator.captureActivity = ScanActivity::class.java
            integrator.setOrientationLocked(false)
            integrator.initiateScan()
        }
        // The InputFilter rejects an entire typed or pasted chunk if any character in it is
        // outside letters, digits, underscore and common CJK ideographs; for example, "ab c" is
        // rejected as a whole because of the space.
        et_search.setFilters(arrayOf(inputFilter))//限制输入字符
        //输入监听
        et_search.addTextChangedListener(object : TextWatcher {
            // As a second pass, special characters are stripped. The text is only rewritten when
            // filtering changes the trimmed text, so the setText call triggers this listener once
            // more, and that second call finds nothing to change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val number = et_search.text.toString()
                val trim = number.trim()
                val readLine: String = StringFilter(trim)
                if (trim != readLine) {
                    et_search.setText(Editable.Factory.getInstance().newEditable(readLine))
                    et_search.setSelection(readLine.length)//将光标移至文字末尾
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //搜索监听
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A non-empty keyword searches by goods name; submitting an empty box clears the
                // search. The category filter stays as it is.
                serach = et_search.text.toString()
                page = 1
                select_type = if (serach != "") {
                    "goods_name"
                } else {
                    ""
                }
                getList()   //获取商品列表
                true
            } else {
                false
            }
        }
    }

    /*
  *初始化商品数量和价格
  */
    internal fun count() {
        // Sums box_unit_price × box_unit_num plus sku_unit_price × sku_unit_num over the cart. For
        // example, 2 boxes at 30 and 5 units at 1.5 give 67.5, which is shown formatted to two
        // decimals.
        if (select_list.size == 0) {
            tv_car_num.visibility = View.INVISIBLE
            tv_goods_num.text = ""
        } else {
            var money = 0.0
            select_list.forEach {
                money += (it.box_unit_price!!.toDouble() * it.box_unit_num.toDouble()) + (it.sku_unit_price!!.toDouble() * it.sku_unit_num.toDouble())
            }
            tv_car_num.visibility = View.VISIBLE
            tv_car_num.text = select_list.size.toString()
            tv_goods_num.text = "共" + select_list.size + "件商品，合计¥" + FmtMicrometer.fmtPriceTwoDecimal(money.toString())
        }
    }

    /*
    *盘点结算
    */
    internal fun countInvent() {
        // Same layout as count, but the quantities are the counted inven_box_num and
        // inven_sku_num; the unit prices are still parsed from strings.
        if (select_list.size == 0) {
            tv_car_num.visibility = View.INVISIBLE
            tv_goods_num.text = ""
        } else {
            var money = 0.0
            select_list.forEach {
                money += (it.box_unit_price!!.toDouble() * it.inven_box_num!!.toDouble()) + (it.sku_unit_price!!.toDouble() * it.inven_sku_num!!.toDouble())
            }
            tv_car_num.visibility = View.VISIBLE
            tv_car_num.text = select_list.size.toString()
            tv_goods_num.text = "共" + select_list.size + "件商品，合计¥" + FmtMicrometer.fmtPriceTwoDecimal(money.toString())
        }
    }

    override fun inflateView(): Int {
        return R.layout.activity_ware_house_goods
    }

    /**
     * parseActivityResult returns null for results that did not come from IntentIntegrator; null
     * contents means the scan was cancelled, and then nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 获取解析结果
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
            } else {
                // A scanned code replaces the keyword and clears the category, and is searched as
                // a barcode from the first page.
                serach = result.contents
                page = 1
                cate_shop_id = "0"
                select_type = "goods_barcode"
                getList()   //获取商品列表
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register call in initView, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    //事件管理器
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBus(userEvent: EventMessage?) {
        // The cart sent back from another screen replaces select_list only for the "car_message"
        // message; other events are ignored.
        if (userEvent != null) {
            // Another screen sends back the edited cart; it replaces select_list and the total is
            // worked out again, with countInvent for stocktaking.
            if (userEvent.message == "car_message") {
                select_list.clear()
                select_list.addAll(userEvent.list)
                // The rows are redrawn after the cart is replaced.
                goodsListAdapter.notifyDataSetChanged()
                //结算金额
                if (isQty == 3) countInvent() else count()
            }
        }
    }

    //获取商品列表
    internal fun getList() {
        // For an isQty outside 1–5 the path stays empty, and the request goes to the base URL
        // alone.
        var url = ""
        // Calling toString on the nullable fields makes every form value a String, as the map type
        // requires.
        val formBody = mutableMapOf<String, String>().apply {
            put("page", page.toString())
            put("warehouse_id", warehouse_id.toString())
            put("search_type", select_type.toString())
            put("keywords", serach.toString())
            put("cate_shop_id", cate_shop_id.toString())
        }
        when (isQty) {
            1 -> {//入库
                url = "incoming/goodsList"
            }
            2 -> {//出库
                url = "outbound/goodsList"
            }
            3 -> {//盘点
                url = "inventory/goodsList"
            }
            4 -> {//报损
                url = "loss/goodsList"
            }
            5 -> {//调拨
                url = "allocation/goodsList"
            }
        }
        // The callback shows loadingDialog before sending, and every success, failure and error
        // path dismisses it again.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + url, object : BaseCallBack<GoodsInfoModel>() {
            override fun OnRequestBefore(request: Request?) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call?, e: IOException?) {
                ToastUtils.shortToast(this@WareHouseGoodsActivity, "请求失败")
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call?, response: Response?, t: GoodsInfoModel?) {
                // Only state 1 counts as success; any other state, or a null body, goes to the
                // else branch.
                if (t != null && t.state == 1) {
                    // Clearing on page 1 makes a refresh or a new filter replace the list instead
                    // of appending to it.
                    if (page == 1) {
                        mList.clear()
                    }
                    // An empty later page leaves the list unchanged and shows a "no more" toast;
                    // an empty first page switches to the empty view.
                    if (t.data!!.size > 0) {
                        mList.addAll(t.data!!)
                        goodsListAdapter.list = mList
                        goodsListAdapter.notifyDataSetChanged()
                        pull_refresh.visibility = View.VISIBLE
                        ll_no_search_data.visibility = View.GONE
                    } else {
                        if (page != 1) {
                            ToastUtils.shortToast(this@WareHouseGoodsActivity, "暂无更多数据")
                        } else {
                            pull_refresh.visibility = View.GONE
                            ll_no_search_data.visibility = View.VISIBLE
                            tv_refresh.text = "暂无数据"
                        }
                    }
                } else {
                    // A failed later page shows the server message; a failed first page switches
                    // to the empty view.
                    if (page != 1) {
                        ToastUtils.shortToast(this@WareHouseGoodsActivity, t?.msg)
                    } else {
                        pull_refresh.visibility = View.GONE
                        ll_no_search_data.visibility = View.VISIBLE
                        tv_refresh.text = "暂无数据"
                    }
                }
                loadingDialog.dismiss()
            }

            // Errors reported here only close the loading dialog; the list and page stay as they
            // were.
            override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }

            override fun onResponse(response: Response?) {
            }

        }, formBody)
    }

    /**
     * 过滤特殊字符
     */
    @Throws(PatternSyntaxException::class)
    fun StringFilter(str: String): String {
        // 清除掉所有特殊字符
        val regEx = "[/\\:*?<>%@&^|\"\n\t]"
        // The pattern is compiled again on every call, and this runs on each text change.
        val p: Pattern = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        // Removes / \ : * ? < > % @ & ^ | " newline and tab, then trims any characters at or below
        // space from both ends. For example, "a/b " becomes "ab".
        return m.replaceAll("").trim { it <= ' ' }
    }

    //输入的限制类
    internal var inputFilter: InputFilter = object : InputFilter {

        // Matches any single character that is not an ASCII letter, a digit, an underscore or in
        // the range U+4E00–U+9FA5.
        internal var pattern: Pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val matcher: Matcher = pattern.matcher(source)
            // Under the InputFilter contract, null keeps the inserted text unchanged and ""
            // discards all of it, after a toast listing the allowed characters.
            if (!matcher.find()) {
                return null
            } else {
                ToastUtils.longToast(this@WareHouseGoodsActivity, "只能输入汉字,英文，数字")
                return ""
            }
        }
    }
}
