/*
 * Shows a paged list of goods-request orders in one of two modes taken from the "type" extra: "1"
 * loads prequest/list, and "2" loads allotrequest/list with a status filter and a
 * province/city/area picker. The filters (date range, warehouse, status, keyword, region) live in
 * activity fields. Each filter change sets page and calls get(), which checks the network and a
 * permission flag and then lets getList post the filters and merge the returned page into mList
 * for the adapter. Row actions open detail, transfer, edit or replenish screens under request code
 * 10001, or post del/saveVaild, and a RESULT_OK or a successful post reloads the list. In mode "2"
 * the region data is parsed from an assets JSON file on a worker thread and handed back through
 * mHandler, which sets isLoaded so the picker may open.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.DateUtils
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.GetJsonDataUtil
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.DelDialog
import com.solrario.yunguo.Widget.OrderTypeDialog
import com.solrario.yunguo.Widget.PullToRefreshView
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.AllotListAdapter
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.Model.procurement.AllotListModel
import com.solrario.yunguo.modular_main.Model.province.AreaModel
import com.solrario.yunguo.modular_main.Model.province.CityModel
import com.solrario.yunguo.modular_main.Model.province.ProvinceModel
import com.solrario.yunguo.modular_main.View.Activity.StoresToCargoActivity
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity

import java.io.IOException
import java.io.Serializable
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlinx.android.synthetic.main.activity_allot_goods.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * 功能: 要货单
 */
class AllotGoodsActivity : BaseActivity() {
    /**
     * Warehouse returned under request code 10002. It is passed back to WareHouseActivity as
     * "data" so the current choice can be shown, and it is set to null when the user deselects.
     */
    var dataBean: WareHouseListModel.DataBean? = null
    /**
     * Becomes true only when mHandler receives MSG_LOAD_SUCCESS. Until then the ll_address click
     * shows a wait toast instead of the picker, and in mode "1" the region load is never started.
     */
    var isLoaded = false
    /**
     * Indices of the last picker choice in options1Items, options2Items and options3Items. They
     * are used as the picker's default selection and are set back to 0 by the header refresh and
     * by the empty-view tap.
     */
    private var provincePosition = 0
    private var cityPosition = 0
    private var areaPosition = 0

    /**
     * Worker that runs initJsonData. The handler starts it only while this is null, so a repeated
     * MSG_LOAD_DATA cannot start a second parse.
     */
    var thread: Thread? = null
    /**
     * Last status entry chosen in OrderTypeDialog, handed back to the dialog when it reopens. Null
     * means the "all statuses" state.
     */
    var unitMixList: GoodsUnitMixModel.unitMixList? = null
    override fun inflateView(): Int {
        return R.layout.activity_allot_goods
    }

    /**
     * Chooses the layout for the mode. If the "type" extra is missing, getStringExtra returns
     * null, neither branch runs, and the XML defaults stay.
     */
    override fun initView() {
        AppManager.getAppManager().addActivity(this)
        type = intent.getStringExtra("type")
        when (type) {
            "1" -> {
                tv_title.text = "要货列表"
                rl_detail.visibility = View.GONE
                ll_yl.visibility = View.GONE
                ll_y_date.visibility = View.VISIBLE
                ll_y_ware.visibility = View.VISIBLE
            }
            "2" -> {
                tv_title.text = "要货管理"

                // Management mode hides the add button and shows the status filter and the region
                // row instead of the mode-1 date and warehouse rows.
                rl_add.visibility = View.GONE
                rl_detail.visibility = View.VISIBLE
                tv_status.text = "全部状态"
                ll_yl.visibility = View.VISIBLE

                ll_y_date.visibility = View.GONE
                ll_y_ware.visibility = View.GONE

                // Builds the "all" placeholder chain: a province with value "0" whose only city,
                // "0", holds only the area "0". initJsonData puts these instances at the head of
                // the picker lists, and showPickerView treats "0" at any level as "not chosen".
                provinceModelTab.text = "全国"
                provinceModelTab.value = "0"
                cityModelTab.text = "全部"
                cityModelTab.value = "0"
                areaModelTab.text = "全部"
                areaModelTab.value = "0"

                val cityList = ArrayList<CityModel>()
                val areaList = ArrayList<AreaModel>()
                areaList.add(areaModelTab)
                cityModelTab.children = areaList
                cityList.add(cityModelTab)
                provinceModelTab.children = cityList

                // Region data is loaded only in mode "2", because only that mode shows the address
                // picker.
                mHandler.sendEmptyMessage(MSG_LOAD_DATA)
            }
        }
    }

    /**
     * Registers for EventBus, which onDestroy undoes. It then seeds the date filter with today,
     * wires the row actions and runs the first load.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        adapter.type = type?.toInt()
        lv_goods.adapter = adapter
        // Start and end are the same yyyy-MM-dd string, so tv_date reads "d ~ d" and getList sends
        // a one-day range.
        start_date = DateUtils.getNowDateFormat("yyyy-MM-dd")
        endTime = start_date
        tv_date.text = "$start_date ~ $endTime"
        tv_time.text = "今天"
        tv_y_time.text = "今天"
        // Seeds the shared date choice as a selected "today" entry of type 0, so TimeDateDialog
        // opens with it marked. getDate restores the same four values when the user deselects.
        goodsTypeList.cate_name = "今天"
        goodsTypeList.type = 0
        goodsTypeList.isSelect = true
        goodsTypeList.cate_shop_id = "jintian"
        // Each row action checks a permission flag from MyApplication and otherwise shows the
        // no_request toast. Screens opened here use request code 10001, so returning with
        // RESULT_OK reloads page 1.
        adapter.setTranListener(object : AllotListAdapter.OnClickTranListener {
            override fun onListener(allot: AllotListModel.DataBean, type: Int) {
                when (type) {
                    1 -> {//调货
                        if (MyApplication.ALLOTREQUEST_ALLOT) {
                            val intent = Intent()
                            intent.putExtra("pre_id", allot.pre_id)
                            // The "type" extra is put as an Int here but as a String in the detail
                            // and edit branches, so the receiving activity must read each with the
                            // matching getter.
                            intent.putExtra("type", 2)
                            intent.setClass(this@AllotGoodsActivity, TranDetailActivity::class.java)
                            startActivityForResult(intent, 10001)
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }
                    }
                    2 -> {//详情
                        if (MyApplication.PREQUEST_INFO) {
                            val intent = Intent()
                            intent.putExtra("pre_id", allot.pre_id)
                            intent.putExtra("type", "1")
                            intent.putExtra("status", 2)
                            intent.setClass(this@AllotGoodsActivity, AllotGoodsDetailActivity::class.java)
                            startActivityForResult(intent, 10001)
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }
                    }
                    3 -> {//删除
                        // The delete permission depends on the mode: PREQUEST_DEL in mode "1",
                        // ALLOTREQUEST_DEl otherwise. del() picks its endpoint by the same test.
                        if (if (this@AllotGoodsActivity.type == "1") {
                                    MyApplication.PREQUEST_DEL
                                } else {
                                    MyApplication.ALLOTREQUEST_DEl
                                }) {
                            val dialog = DelDialog(this@AllotGoodsActivity)
                            dialog.setTitle("是否删除该要货单？")
                            dialog.show()
                            dialog.setListener(object : DelDialog.OnClickListener {
                                override fun onClickListener() {
                                    this@AllotGoodsActivity.del(allot)
                                }
                            })
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }


                    }
                    4 -> {//编辑
                        // Sends the same extras as the detail action (type "1", status 2). Only
                        // the permission flag differs: PREQUEST_EDIIT instead of PREQUEST_INFO.
                        if (MyApplication.PREQUEST_EDIIT) {
                            val intent = Intent()
                            intent.putExtra("pre_id", allot.pre_id)
                            intent.putExtra("type", "1")
                            intent.putExtra("status", 2)
                            intent.setClass(this@AllotGoodsActivity, AllotGoodsDetailActivity::class.java)
                            startActivityForResult(intent, 10001)
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }


                    }
                    5 -> {//补货
                        // Replenishing opens StoresToCargoActivity with type 2 and the row's
                        // pre_id, gated by the edit flag.
                        if (MyApplication.PREQUEST_EDIIT) {
                            val intent = Intent()
                            intent.putExtra("type", 2)
                            intent.putExtra("pre_id", allot.pre_id)
                            intent.setClass(this@AllotGoodsActivity, StoresToCargoActivity::class.java)
                            startActivityForResult(intent, 10001)
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }

                    }
                    6 -> {//驳回
                        // Rejection posts saveVaild only after the user confirms in the dialog.
                        // Closing the dialog sends nothing.
                        if (MyApplication.ALLOTREQUEST_SAVE) {
                            val dialog = DelDialog(this@AllotGoodsActivity)
                            dialog.setTitle("确认驳回要货单，再次让门店确认？")
                            dialog.show()
                            dialog.setListener(object : DelDialog.OnClickListener {
                                override fun onClickListener() {
                                    this@AllotGoodsActivity.saveVaild(allot)
                                }
                            })
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
                        }


                    }
                }
            }


        })

        get()


    }

    /**
     * Delivered on the main thread, so the UI may be touched here. Only the "notification" message
     * triggers a reload from page 1, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBus(userEvent: EventMessage?) {
        if (userEvent != null) {
            if (userEvent.message == "notification") {
                page = 1
                get()
            }
        }
    }

    /**
     * Single entry point for loading. It does not change page, so callers set it first. With no
     * network, or without the list permission for the mode, it shows the empty view with an
     * explanation and returns without a request.
     */
    fun get() {
        if (!ConnectUtils.checkNetworkState(this)) {
            pull_refresh.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.connect_error_please_tautology)
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            return
        }
        when (type) {
            "1" -> {
                if (MyApplication.PREQUEST_LIST) {
                    getList("prequest/list")
                } else {
                    pull_refresh.visibility = View.GONE
                    ll_no_search_data.visibility = View.VISIBLE
                    tv_refresh.text = getText(R.string.no_request)
                    ToastUtils.shortToast(this, getString(R.string.no_request))
                }
            }
            "2" -> {
                if (MyApplication.ALLOTREQUEST_LIST) {
                    getList("allotrequest/list")
                } else {
                    pull_refresh.visibility = View.GONE
                    ll_no_search_data.visibility = View.VISIBLE
                    tv_refresh.text = getText(R.string.no_request)
                    ToastUtils.shortToast(this, getString(R.string.no_request))
                }
            }
        }
    }

    override fun initListener() {
        rl_back.setOnClickListener { finish() }
        rl_add.setOnClickListener {
            if (MyApplication.PREQUEST_ADD) {
                val intent = Intent()
                intent.setClass(this@AllotGoodsActivity, StoresToCargoActivity::class.java)
                startActivityForResult(intent, 10001)
            } else {
                ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
            }


        }
        // Hands the current date choice to StoresAllotActivity, which is started without expecting
        // a result.
        rl_detail.setOnClickListener {
            val intent = Intent()
            intent.putExtra("data", goodsTypeList as Serializable)
            intent.setClass(this@AllotGoodsActivity, StoresAllotActivity::class.java)
            startActivity(intent)
        }
        // Mode 1 uses the ll_y_date row and mode 2 the ll_date row, and both open the same date
        // dialog. getDate then writes the label to tv_y_time or tv_time by type.
        ll_y_date.setOnClickListener { getDate(2) }
        ll_date.setOnClickListener { getDate(1) }
        ll_status.setOnClickListener {
            val dialog = OrderTypeDialog(this@AllotGoodsActivity, "选择审核状态")
            dialog.setList(GlobalDataUtil.get_allot_first_type())
            dialog.setIndexNum(2)
            dialog.setGoodsTypeList(unitMixList)
            dialog.show()
            dialog.setListener(object : OrderTypeDialog.OnClickListener {
                override fun onClickListener(list: GoodsUnitMixModel.unitMixList?) {
                    // The listener relies on the dialog passing a non-null entry. A selected entry
                    // makes its unit_id the is_vaild filter, and a deselected one resets status to
                    // "0" with the default label.
                    if (list!!.isSelect) {
                        this@AllotGoodsActivity.unitMixList = list
                        status = list.unit_id
                        tv_status.text = list.unit_name
                    } else {
                        this@AllotGoodsActivity.unitMixList = null
                        status = "0"
                        tv_status.text = "全部状态"
                    }
                    page = 1
                    get()
                }
            })
        }
        // Opens the detail screen with the activity's own mode string as "type", unlike the row
        // detail action, which always sends "1".
        lv_goods.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (MyApplication.PREQUEST_INFO) {
                val allot = adapter.getItem(position)
                val intent = Intent()
                intent.putExtra("pre_id", allot.pre_id)
                intent.putExtra("type", type)
                intent.setClass(this@AllotGoodsActivity, AllotGoodsDetailActivity::class.java)
                startActivityForResult(intent, 10001)
            } else {
                ToastUtils.shortToast(this@AllotGoodsActivity, getString(R.string.no_request))
            }
        }


        // page?.plus(1) leaves a null page null. get() only starts an asynchronous request, so the
        // footer indicator closes before the response arrives, and loadingDialog covers the wait.
        pull_refresh.setOnFooterRefreshListener { _: PullToRefreshView ->
            page = page?.plus(1)
            get()


            pull_refresh.onFooterRefreshComplete()


        }
        // A pull from the top clears only the region filter and its picker positions. Date,
        // status, warehouse and keyword stay as they are, and page 1 is loaded.
        pull_refresh.setOnHeaderRefreshListener { _: PullToRefreshView ->
            page = 1
            provinceValue = ""
            cityValue = ""
            areaValue = ""
            provincePosition = 0
            cityPosition = 0
            areaPosition = 0
            tv_address.text = "地区选择"
            get()


            pull_refresh.onHeaderRefreshComplete()
        }
        // The empty-view tap resets warehouse, region, status and dates, but not the keyword.
        // status becomes "", so getList omits is_vaild, unlike the "0" default. The blank dates
        // are replaced at once by today.
        ll_no_search_data.setOnClickListener {
            page = 1
            warehouse_id = "0"
            provinceValue = ""
            cityValue = ""
            areaValue = ""
            provincePosition = 0
            cityPosition = 0
            areaPosition = 0
            status = ""
            start_date = ""
            endTime = ""
            tv_ware.text = "全部仓库"
            tv_y_ware.text = "全部仓库"
            tv_address.text = "地区选择"
            tv_time.text = "今天"
            tv_status.text = "全部状态"
            start_date = DateUtils.getNowDateFormat("yyyy-MM-dd")
            endTime = start_date
            tv_date.text = "$start_date ~ $endTime"
            get()
        }
        // Input is checked in two layers. inputFilter refuses a whole inserted chunk that contains
        // any character outside its pattern, and the watcher strips what StringFilter removes and
        // trims. Pasting "a b" is refused entirely, because the space is outside the allowed set.
        et_search.filters = arrayOf(inputFilter)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val trim = et_search.text.toString().trim()
                val stringFilter = StringFilter(trim)
                // Text is replaced only when filtering changed it. Without this check, setText
                // would call onTextChanged again without end. The cursor then moves to the end of
                // the cleaned text.
                if (trim != stringFilter) {
                    et_search.setText(Editable.Factory.getInstance().newEditable(stringFilter))
                    et_search.setSelection(stringFilter.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The keyword is applied only on the IME search action, and returning true consumes that
        // action. Any other action returns false, so the default handling continues.
        et_search.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = et_search.text.toString().trim()
                page = 1
                get()

                return@setOnEditorActionListener true
            }

            false
        }
        ll_address.setOnClickListener {
            if (isLoaded) {
                showPickerView()
            } else {
                ToastUtils.shortToast(this, "请等待数据加载...")
            }

        }
        // The region is forwarded only when all three levels hold a real value, neither empty nor
        // the "0" placeholder. The chosen warehouse comes back under request code 10002.
        ll_ware.setOnClickListener {
            val intent = Intent()
            intent.putExtra("wareHouse", 2)
            intent.putExtra("data", dataBean as Serializable?)
            intent.putExtra("status", true)
            if (provinceValue != "" && cityValue != "" && areaValue != "" && provinceValue != "0" && cityValue != "0" && areaValue != "0") {
                intent.putExtra("province", provinceValue)
                intent.putExtra("city", cityValue)
                intent.putExtra("area", areaValue)
            }
            intent.setClass(this@AllotGoodsActivity, WareHouseActivity::class.java)
            startActivityForResult(intent, 10002)
        }
        // Mode-1 warehouse row: same request as ll_ware but without the region extras.
        ll_y_ware.setOnClickListener {
            val intent = Intent()
            intent.putExtra("wareHouse", 2)
            intent.putExtra("data", dataBean as Serializable?)
            intent.putExtra("status", true)
            intent.setClass(this@AllotGoodsActivity, WareHouseActivity::class.java)
            startActivityForResult(intent, 10002)
        }
    }

    /**
     * A selected entry makes SearchDate(list) supply the start and end times. Deselecting falls
     * back to SearchDate(0) and reseeds the "today" entry. Either way the label, tv_date and page
     * 1 are refreshed before reloading.
     */
    private fun getDate(position: Int) {
        val dialog = TimeDateDialog(this@AllotGoodsActivity)
        dialog.setGoodsTypeList(goodsTypeList)
        dialog.show()
        dialog.setListener(object : TimeDateDialog.OnClickListener {
            override fun onClickListener(list: GoodsTypeModel.goodsTypeList?) {
                if (list!!.isSelect) {
                    goodsTypeList = list
                    date_type = list.cate_shop_id
                    val date = SearchDate(list)
                    this@AllotGoodsActivity.start_date = date.startTime
                    this@AllotGoodsActivity.endTime = date.endTime
                    if (type == "1") {
                        tv_y_time.text = list.cate_name
                    } else {
                        tv_time.text = list.cate_name
                    }
                } else {
                    val date = SearchDate(0)
                    this@AllotGoodsActivity.start_date = date.startTime
                    this@AllotGoodsActivity.endTime = date.endTime
                    goodsTypeList.cate_name = "今天"
                    goodsTypeList.type = 0
                    goodsTypeList.isSelect = true
                    goodsTypeList.cate_shop_id = "jintian"
                    if (type == "1") {
                        tv_y_time.text = "今天"
                    } else {
                        tv_time.text = "今天"
                    }
                }
                page = 1
                tv_date.text = "$start_date ~ $endTime"
                get()
            }
        })
    }


    /**
     * 请求列表
     * @param url 接口路径
     */
    private fun getList(url: String) {
        // page is always sent. The date pair is sent only when both ends are non-empty, keywords
        // only with select_type, is_vaild whenever status is non-empty (so "0" is sent), and
        // region only when all three values are non-empty. Example with page 2, status "0" and no
        // keyword: page=2, start_date=d, end_date=d, date_type=create_time, is_vaild=0,
        // warehouse_id=0.
        val map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        if (start_date != "" && endTime != "") {
            map["start_date"] = start_date
            map["end_date"] = endTime
            map["date_type"] = "create_time"
        }
        if (search != "") {
            map["select_type"] = select_type
            map["keywords"] = search
        }
        if (status != "") {
            map["is_vaild"] = status.toString()
        }
        if (provinceValue != "" && cityValue != "" && areaValue != "") {
            map["province"] = provinceValue
            map["city"] = cityValue
            map["area"] = areaValue
        }
        map["warehouse_id"] = warehouse_id.toString()



        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + url, object : BaseCallBack<AllotListModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                ll_no_search_data.visibility = View.VISIBLE
                tv_refresh.setText(R.string.request_error_please_tautology)
                loadingDialog.dismiss()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(call: Call, response: Response, data: AllotListModel) {
                loadingDialog.dismiss()
                // state 1 is success. The count badge is shown only when count is not "0".
                if (data.state == 1) {//请求成功
                    if (data.count != "0") {
                        tv_new_order_num.visibility = View.VISIBLE
                        tv_new_order_num.text = data.count
                    } else {
                        tv_new_order_num.visibility = View.GONE
                    }
                    if (data.data != null && data.data.size > 0) {
                        // Page 1 replaces the list, and later pages are appended. An empty page 1
                        // clears the list and shows the no-data view, while an empty later page
                        // only shows a "no more data" toast.
                        if (page == 1) {
                            mList.clear()
                        }
                        mList.addAll(data.data)
                        ll_no_search_data.visibility = View.GONE
                        pull_refresh.visibility = View.VISIBLE
                    } else {
                        if (page != null && page == 1) {
                            mList.clear()
                            pull_refresh.visibility = View.GONE
                            ll_no_search_data.visibility = View.VISIBLE
                            tv_refresh.setText(R.string.no_data)
                        } else {
                            ToastUtils.shortToast(this@AllotGoodsActivity, "暂无更多数据")
                        }
                    }
                    // The adapter gets the accumulated list, and setUI recomputes the totals over
                    // every loaded row.
                    adapter.list = mList
                    adapter.notifyDataSetChanged()

                    setUI()
                } else {
                    // Any state other than 1 or -3 shows the server message; -3 shows nothing
                    // here.
                    if (data.state != -3) {
                        ToastUtils.shortToast(this@AllotGoodsActivity, data.msg)
                    }
                }
            }

            // Only dismisses the loading dialog; the list and views are left unchanged.
            override fun onEror(call: Call, code: Int, e: Exception) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {

            }

            override fun onResponse(response: Response) {
            }
        }, map)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Code 10001 reloads after a child screen saved, and code 10002
        // applies a warehouse choice.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10001 -> {
                        page = 1
                        get()
                    }
                    10002 -> {
                        // The result must carry a "store_item" extra, or the cast fails. isSelect
                        // false means the user picked "all warehouses", which resets the id to
                        // "0".
                        dataBean = data?.getSerializableExtra("store_item") as WareHouseListModel.DataBean
                        if (dataBean!!.isSelect) {
                            warehouse_id = dataBean?.warehouse_id
                            tv_ware.text = dataBean?.warehouse_name
                            tv_y_ware.text = dataBean?.warehouse_name
                        } else {
                            warehouse_id = "0"
                            tv_ware.text = "全部仓库"
                            tv_y_ware.text = "全部仓库"
                            dataBean = null
                        }
                        page = 1
                        get()
                    }
                }
            }

        }
    }

    /**
     * Shows the row count and the sum of total_price over mList, which holds only the rows loaded
     * so far, not the server count. Example: rows of 12.5 and 7.5 give amount 20.0, formatted from
     * "20.0" with two decimals.
     */
    private fun setUI() {
        tv_order_num.text = "共" + mList.size + "个要货单"
        var amount: Double? = 0.00
        for (data in mList) {
            amount = amount?.plus(data.total_price?.toDouble()!!)
        }
        tv_total_amount.text = "合计：" + FmtMicrometer.fmtPriceTwoDecimal(amount.toString())
    }


    /*******************搜索参数***********************************/

    var page: Int? = 1
    var start_date = ""//下单开始日期
    var endTime = ""//下单结束日期
    /**
     * "0" is sent as is_vaild=0, while "" after the empty-view reset omits the filter entirely.
     */
    var status: String? = "0"//审核状态
    /**
     * Sent as select_type together with any keyword.
     */
    var select_type = "pre_id"
    var date_type = "jintian"//jintian:今天
    var search = ""//搜索
    var type: String? = "1"//1:要货列表  2:要货管理
    /**
     * Current date choice, shared with TimeDateDialog for preselection and with
     * StoresAllotActivity.
     */
    var goodsTypeList = GoodsTypeModel.goodsTypeList()//日期选择
    var adapter = AllotListAdapter(this)
    /**
     * Rows of all pages loaded since the last page-1 load.
     */
    var mList: MutableList<AllotListModel.DataBean> = ArrayList()
    /**
     * "0" stands for all warehouses and is always sent as warehouse_id.
     */
    var warehouse_id: String? = "0"//仓库id

    /*****************************************************/


    /**
     * 输入过滤字符
     */
    internal var inputFilter: InputFilter = object : InputFilter {
        // Matches any character that is not an ASCII letter, digit, underscore or in the CJK range
        // U+4E00 to U+9FA5.
        internal var pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")
        // Returning null accepts the insert unchanged, and returning "" drops the whole inserted
        // text. The pattern is tested against the entire inserted chunk.
        override fun filter(charSequence: CharSequence, start: Int, end: Int, spanned: Spanned, dstart: Int, dend: Int): CharSequence? {
            val matcher = pattern.matcher(charSequence)
            if (!matcher.find()) {

                return null
            } else {
                ToastUtils.longToast(this@AllotGoodsActivity, "只能输入汉字,英文，数字")

                return ""
            }

        }
    }


    /**
     * Removes each listed character and trims characters up to the space code. Example: " a/b "
     * becomes " ab " and then "ab".
     */
    @Throws(PatternSyntaxException::class)
    fun StringFilter(str: String): String {
        // 清除掉所有特殊字符
        val regEx = "[/\\:*?<>%@&^|\"\n\t]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        val str_ = m.replaceAll("").trim { it <= ' ' }
        return str_.trim { it <= ' ' }
    }

    /**
     * 删除要货单
     * @param dataBean
     */
    fun del(dataBean: AllotListModel.DataBean) {
        // Posts the row's pre_id to the mode's delete endpoint. On success it toasts and calls
        // get() without resetting page, so on page 1 the list is replaced and on later pages the
        // result is appended.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pre_id"] = dataBean.pre_id.toString()
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + (if (type=="1"){"prequest/del"}else{"allotrequest/del"}), object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    ToastUtils.shortToast(this@AllotGoodsActivity, data.msg)
                    get()
                } else {
                    ToastUtils.shortToast(this@AllotGoodsActivity, data.msg)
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
     * 驳回要货单
     * @param dataBean
     */
    fun saveVaild(dataBean: AllotListModel.DataBean) {
        // Rejection is a mode-2 action and always posts to allotrequest/saveVaild. Success reloads
        // the same way del() does.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pre_id"] = dataBean.pre_id.toString()
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allotrequest/saveVaild", object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    ToastUtils.shortToast(this@AllotGoodsActivity, data.msg)
                    get()
                } else {
                    ToastUtils.shortToast(this@AllotGoodsActivity, data.msg)
                }
            }

            override fun onEror(call: Call, statusCode: Int, e: Exception) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {}
            override fun onResponse(response: Response) {}
        }, map)

    }

    /**********************本地获取三级联动*************************/
    private var provinceName = "" //省
    /**
     * The name fields feed the tv_address label, while the value fields are the codes sent to the
     * server and matched by getProvince.
     */
    private var cityName = "" //市
    private var areaName = "" //区

    private var provinceValue = "" //省
    private var cityValue = "" //市
    private var areaValue = "" //区

    /**
     * Aligned picker data: options2Items[i] holds the cities of province i, and
     * options3Items[i][j] holds the areas of city j, both including the inserted "all"
     * placeholders. initJsonData fills them.
     */
    private var options1Items: List<ProvinceModel> = ArrayList()
    private val options2Items = ArrayList<ArrayList<CityModel>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<AreaModel>>>()

    //地区选择中的默认“全部”项
    var provinceModelTab = ProvinceModel()
    /**
     * These placeholder instances are shared by reference: the same cityModelTab is added to the
     * city list of every province that needs an "all" entry.
     */
    var cityModelTab = CityModel()
    var areaModelTab = AreaModel()
    /**
     * Message codes for mHandler: start the parse, parse finished, parse failed.
     */
    val MSG_LOAD_DATA = 0x0001
    val MSG_LOAD_SUCCESS = 0x0002
    val MSG_LOAD_FAILED = 0x0003


    /***
     * 加载城市数据
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Created without an explicit Looper, so it uses the Looper of the thread that builds the
        // activity, and messages sent from the parsing thread are handled there. On success,
        // positions are restored from the stored values before isLoaded opens the picker.
        // parseData reports a failure, but initJsonData still sends MSG_LOAD_SUCCESS with whatever
        // parsed, plus the placeholder.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    if (thread == null) {
                        thread = Thread(Runnable { initJsonData() })
                        thread!!.start()
                    }
                }
                MSG_LOAD_SUCCESS -> {
                    getProvince()
                    isLoaded = true
                }

                MSG_LOAD_FAILED -> {
                }
            }
        }
    }


    private fun showPickerView() {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                provinceName = if (options1Items.isNotEmpty()) options1Items[options1].pickerViewText else ""
                // Each level is read only when its list for the chosen parent is non-empty;
                // otherwise the name or value becomes "".
                cityName = if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2].text else ""
                areaName = if (options2Items.size > 0 && options3Items.get(options1).size > 0 && options3Items.get(options1).get(options2).size > 0) options3Items[options1][options2][options3].text else ""
                provinceValue = if (options1Items.isNotEmpty()) options1Items[options1].value else ""
                cityValue = if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2].value else ""
                areaValue = if (options2Items.size > 0 && options3Items.get(options1).size > 0 && options3Items.get(options1).get(options2).size > 0) options3Items[options1][options2][options3].value else ""
                provincePosition = options1
                cityPosition = options2
                areaPosition = options3

                val tx = provinceName + cityName + areaName
                // The label shows the deepest level that is not the "0" placeholder. Example:
                // province "p" with city and area "0" shows "p", and all three "0" restores the
                // default label.
                if (areaValue != "0") {
                    tv_address.text = areaName
                }
                if (cityValue != "0" && areaValue == "0") {
                    tv_address.text = cityName
                }
                if (provinceValue != "0" && cityValue == "0" && areaValue == "0") {
                    tv_address.text = provinceName
                }
                if (provinceValue == "0" && cityValue == "0" && areaValue == "0") {
                    tv_address.text = "地区选择"
                }
                get()

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(provincePosition, cityPosition, areaPosition)  //设置默认选中项
                .build()

        // The three nested lists must keep the alignment built in initJsonData, or a selected
        // index would point to the wrong city or area.
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * 根据已选值定位省市区
     */
    fun getProvince() {
        // Maps the stored value codes back to picker positions. A city is searched only inside the
        // matching province, and an area only inside the matching city. Nothing happens while
        // provinceValue is empty.
        if (options1Items.isNotEmpty() && provinceValue.isNotEmpty()) {
            for (i in options1Items.indices) {
                val provinceModelIndex = options1Items[i]
                if (provinceModelIndex.value == provinceValue) {
                    provincePosition = i
                    provinceName = provinceModelIndex.text

                    for (j in provinceModelIndex.children.indices) {
                        val cityModelIndex = provinceModelIndex.children[j]
                        if (cityModelIndex.value == cityValue) {
                            cityPosition = j
                            cityName = cityModelIndex.text

                            for (k in cityModelIndex.children.indices) {
                                val areaModelIndex = cityModelIndex.children[k]
                                if (areaModelIndex.value == areaValue) {
                                    areaPosition = k
                                    areaName = areaModelIndex.text
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * 解析省市
     */
    fun initJsonData() {
        // Runs on the worker thread. The "all" province is inserted at index 0. For each province,
        // the "all" city is prepended unless the first city's value is already "0". Each city's
        // own children list gets areaModelTab prepended unless its first area is "0", and the
        // first area is read directly, so every city in the JSON must list at least one area.
        val gson = GetJsonDataUtil()
        val JsonData = gson.getJson(this, "province.json")//获取assets目录下的json文件数据
        val jsonBean = parseData(JsonData)//用Gson 转成实体
        //添加全国对象数据
        jsonBean.add(0, provinceModelTab)
        this.options1Items = jsonBean
        val size1 = jsonBean.size
        for (i in 0 until size1) {//遍历省份
            val cityList = ArrayList<CityModel>()//该省的城市列表（第二级）
            val province_AreaList = ArrayList<ArrayList<AreaModel>>()//该省的所有地区列表（第三极）
            val children = jsonBean[i].children
            for (j in 0 until children.size) {//遍历城市
                //第二级列表首项不是全部时，添加全部项
                if (j == 0) {
                    // Example: a province with one city A holding areas x and y yields cityList
                    // [all, A] and area lists [[all], [all, x, y]]. The placeholder province is
                    // skipped here, because its only city already has value "0".
                    if (children[0].value != "0") {
                        cityList.add(cityModelTab)
                        val areaList = ArrayList<AreaModel>()
                        areaList.addAll(cityModelTab.children)
                        province_AreaList.add(areaList)
                    }

                }

                val cityModel = jsonBean[i].children[j]
                val areaList = ArrayList<AreaModel>()

                cityList.add(cityModel)  //添加城市
                //第三级列表首项不是全部时，添加全部项
                if (jsonBean[i].children[j].children[0].value != "0") {
                    jsonBean[i].children[j].children.add(0, areaModelTab)
                }
                areaList.addAll(jsonBean[i].children[j].children)

                province_AreaList.add(areaList)//添加该城市所有地区数据
            }

            options2Items.add(cityList)
            options3Items.add(province_AreaList)
        }
        // Sent from the worker thread; mHandler applies the result on its own Looper thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)

    }


    /**
     *  json转为集合
     *  */

    fun parseData(result: String): ArrayList<ProvinceModel> {//Gson 解析
        // Each array element is decoded on its own. If an exception occurs, the stack trace is
        // printed, MSG_LOAD_FAILED is sent, and the provinces decoded before the error are
        // returned.
        val gson = Gson()
        val detailModel = ArrayList<ProvinceModel>()

        try {
            val data = JSONArray(result)
            for (i in 0 until data.length()) {
                detailModel.add(gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detailModel
    }

    /**********************************************************/

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending handler messages, so a late MSG_LOAD_SUCCESS is not handled after
        // destruction. The worker thread itself is not stopped.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }


}
