/*
 * An Android screen that lists store requisition orders for a date range and an optional region,
 * lets the user tick some of them and choose a warehouse, and then opens TranAddActivity with the
 * ticked pre_id values. initView reads the date preset from the intent. initData turns that preset
 * into start and end dates, wires up the list, builds the placeholder region entries and asks
 * mHandler to parse province.json on a worker thread. When parsing finishes, the main thread sets
 * isLoaded, which unlocks the region picker. Every date, region, retry or search change reloads
 * through get() and getList(), which replace mList, while select_list, is_all_select and each
 * bean's select flag must be kept in step by the row callback and the select-all button.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.DateUtils
import com.solrario.yunguo.Utils.GetJsonDataUtil
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeStatusDialog
import com.solrario.yunguo.Widget.XRefreshView.XRefreshView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.StoresAllotAdapter
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.Model.procurement.AllotListModel
import com.solrario.yunguo.modular_main.Model.province.AreaModel
import com.solrario.yunguo.modular_main.Model.province.CityModel
import com.solrario.yunguo.modular_main.Model.province.ProvinceModel
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_stores_allot.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray

class StoresAllotActivity : BaseActivity() {
    /**
     * Created during construction with the activity as context; after each load and after
     * select-all its list is pointed at mList.
     */
    var adapter: StoresAllotAdapter = StoresAllotAdapter(this)
    /**
     * start_date and endTime are sent as start_date and end_date; they come from SearchDate, or
     * from today's date when the no-data panel is tapped.
     */
    var start_date: String? = ""
    var endTime: String? = ""
    /**
     * Stays empty until a warehouse comes back from WareHouseActivity; the confirm button refuses
     * to continue while it equals "".
     */
    var warehouse_id: String? = ""
    var goodsTypeList = GoodsTypeModel.goodsTypeList()
    var mList: MutableList<AllotListModel.DataBean> = ArrayList()
    /**
     * Holds the same bean objects as mList, so removing a row relies on the beans' equality.
     */
    var select_list: MutableList<AllotListModel.DataBean> = ArrayList()
    /**
     * The last warehouse picked; it is sent back to WareHouseActivity as "data" when that screen
     * is opened again.
     */
    var dataBean: WareHouseListModel.DataBean? = null
    /**
     * These three placeholder entries use value "0" to mean no restriction at their level, and
     * initJsonData puts them at the head of the picker lists.
     */
    var provinceModelTab: ProvinceModel = ProvinceModel()
    var cityModelTab: CityModel = CityModel()
    var areaModelTab: AreaModel = AreaModel()
    /**
     * Picker indices used as the initial selection when the picker reopens; set by the picker
     * callback and by getProvince.
     */
    private var provincePosition = 0
    private var cityPosition = 0
    private var areaPosition = 0
    private var provinceName = ""
    private var cityName = ""
    private var areaName = ""
    /**
     * Region codes from the picker; getList sends them only when all three are non-empty.
     */
    private var provinceValue = ""
    private var cityValue = ""
    private var areaValue = ""
    /**
     * Picker data kept index-aligned: options2Items[i] are the cities of province i, and
     * options3Items[i][j] are the areas of city j in province i; filled on the worker thread.
     */
    private var options1Items: List<ProvinceModel> = ArrayList()
    private val options2Items: MutableList<ArrayList<CityModel>> = ArrayList()
    private val options3Items: MutableList<ArrayList<ArrayList<AreaModel>>> = ArrayList()
    var is_all_select: Boolean = false
    /**
     * Set on the main thread once MSG_LOAD_SUCCESS is handled; until then tapping the address row
     * only shows a wait toast.
     */
    var isLoaded: Boolean = false
    override fun initView() {
        AppManager.getAppManager().addActivity(this)
        goodsTypeList = intent.getSerializableExtra("data") as GoodsTypeModel.goodsTypeList
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "门店要货单"
    }

    override fun initData() {
        // SearchDate turns the preset passed in through the intent into a start and end date, and
        // the preset's cate_name becomes the date label.
        val searchDate = SearchDate(goodsTypeList)
        start_date = searchDate.startTime
        endTime = searchDate.endTime
        tv_time.text = goodsTypeList.cate_name
        recycler_list.layoutManager = LinearLayoutManager(this)
        recycler_list.adapter = adapter
        // Pull-to-refresh, load-more and auto-refresh are all off, so the list reloads only
        // through get().
        refreshview.setPullRefreshEnable(false)
        refreshview.setPullLoadEnable(false)
        refreshview.restoreLastRefreshTime(lastRefreshTime)
        refreshview.setAutoRefresh(false)
        // Builds the placeholder chain country → all cities → all areas, each level with value
        // "0". This has to happen before MSG_LOAD_DATA is posted, because initJsonData inserts
        // these same objects into the picker lists.
        val is_city_list: MutableList<CityModel> = ArrayList()
        val is_area_list: MutableList<AreaModel> = ArrayList()
        //地址选择器
        provinceModelTab.text = "全国"
        provinceModelTab.value = "0"
        cityModelTab.text = "全部"
        cityModelTab.value = "0"
        areaModelTab.text = "全部"
        areaModelTab.value = "0"
        is_area_list.add(areaModelTab)
        cityModelTab.children = is_area_list
        is_city_list.add(cityModelTab)
        provinceModelTab.children = is_city_list
        // The handler starts the parse thread; the network load in get() runs alongside it and
        // does not wait for the region data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
        get()
    }

    fun get() {
        // When offline, the list is hidden and the no-data panel shows a retry text; tapping that
        // panel calls get() again.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            refreshview.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.connect_error_please_tautology)
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }
        ll_ware.setOnClickListener {
            val intent = Intent()
            // Launches the warehouse list with mode 2 and the current selection; the chosen
            // warehouse comes back in onActivityResult under REQUEST_WAREHOUSE.
            intent.putExtra("wareHouse", 2)
            intent.putExtra("data", dataBean)
            intent.setClass(this, WareHouseActivity::class.java)
            startActivityForResult(intent, REQUEST_WAREHOUSE)
        }
        ll_date.setOnClickListener {
            val dateIntroduceDialog = TimeStatusDialog(this, 1)
            dateIntroduceDialog.setGoodsTypeList(goodsTypeList)
            dateIntroduceDialog.show()
            dateIntroduceDialog.setListener(object : TimeStatusDialog.OnClickListener {
                override fun onClickListener(data: GoodsTypeModel.goodsTypeList) {
                    // A preset that comes back unselected falls back to SearchDate(0) with the
                    // label reset; either way the list reloads for the new range.
                    if (data.isSelect) {
                        goodsTypeList = data
                        val searchDate = SearchDate(goodsTypeList)
                        start_date = searchDate.startTime
                        endTime = searchDate.endTime
                        tv_time.text = goodsTypeList.cate_name
                    } else {
                        val searchDate = SearchDate(0)
                        start_date = searchDate.startTime
                        endTime = searchDate.endTime
                        tv_time.text = "今天"
                    }
                    get()
                }
            })
        }
        // These callbacks only stop the animations; onRefresh also saves the refresh time, which
        // is restored only in initData.
        refreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                lastRefreshTime = refreshview.lastRefreshTime
                refreshview.stopRefresh()
            }

            override fun onLoadMore() {
                refreshview.stopLoadMore()
            }
        })
        adapter.setOnClickListener(object : StoresAllotAdapter.OnClickListener {
            // Reads data.select as the row's new state, so it must be non-null here. The row is
            // added to or removed from select_list to match.
            override fun onClickListener(data: AllotListModel.DataBean, position: Int) {
                if (data.select!!) {
                    select_list.add(data)
                } else {
                    select_list.remove(data)
                }
                // All-selected is worked out by comparing counts: with 3 rows and 3 selected, the
                // header check turns on, and dropping any one turns it off.
                if (select_list.size == mList.size) {
                    is_all_select = true
                    iv_check_all.setImageResource(R.mipmap.goods_check_press)
                } else {
                    is_all_select = false
                    iv_check_all.setImageResource(R.mipmap.goods_check_no)
                }
                // Only the tapped row is redrawn.
                adapter.notifyItemChanged(position)
            }
        })
        ll_check.setOnClickListener {
            // Does nothing when the list is empty. Otherwise it flips every bean's flag and
            // rebuilds select_list to either all rows or none, so the whole list is redrawn.
            if (mList.size > 0) {
                if (is_all_select) {
                    is_all_select = false
                    select_list.clear()
                    iv_check_all.setImageResource(R.mipmap.goods_check_no)
                    for (bean: AllotListModel.DataBean in mList) {
                        bean.select = false
                    }
                } else {
                    is_all_select = true
                    select_list.clear()
                    select_list.addAll(mList)
                    iv_check_all.setImageResource(R.mipmap.goods_check_press)
                    for (bean: AllotListModel.DataBean in mList) {
                        bean.select = true
                    }
                }
                adapter.list = mList
                adapter.notifyDataSetChanged()
            }
        }
        tv_sure_goods.setOnClickListener {
            // A warehouse must be chosen before the selection is checked.
            if (warehouse_id.equals("")) {
                ToastUtils.shortToast(this, "请选择采购仓库")
                return@setOnClickListener
            }
            if (select_list.size > 0) {
                // The selected pre_id values are sent as a JSON array string, for example
                // ["12","15"], together with the warehouse id and name.
                val list: MutableList<String> = ArrayList()
                for (bean: AllotListModel.DataBean in select_list) {
                    list.add(bean.pre_id.toString())
                }
                val intent = Intent()
                intent.setClass(this, TranAddActivity::class.java)
                intent.putExtra("pre_id", Gson().toJson(list))
                intent.putExtra("warehouse_id", warehouse_id)
                intent.putExtra("warehouse_name", dataBean?.warehouse_name)
                // A RESULT_OK from this screen falls into the else branch of onActivityResult and
                // closes this screen.
                startActivityForResult(intent, REQUEST_CHANGE)
            } else {
                ToastUtils.shortToast(this, "请选择要货单后操作！")
            }
        }
        ll_address_detail.setOnClickListener {
            if (isLoaded) {
                showPickerView()
            } else {
                ToastUtils.shortToast(this, "请等待数据加载...")
            }
        }
        ll_no_search_data.setOnClickListener {
            // The retry panel clears the region codes and picker positions, resets the range to
            // today's date for both start and end, and restores both labels before reloading.
            // goodsTypeList is left as it was.
            provinceValue = ""
            cityValue = ""
            areaValue = ""
            provincePosition = 0
            cityPosition = 0
            areaPosition = 0
            start_date = ""
            endTime = ""
            start_date = DateUtils.getNowDateFormat("yyyy-MM-dd")
            endTime = start_date
            tv_address.text = "地区选择"
            tv_time.text = "今天"
            get()
        }
    }

    private val REQUEST_WAREHOUSE: Int = 10002
    private val REQUEST_CHANGE: Int = 10003
    private val REQUEST_SEARCH: Int = 10001
    /**
     * Only RESULT_OK is handled. REQUEST_SEARCH clears the selection and reloads,
     * REQUEST_WAREHOUSE stores the chosen warehouse from the "store_item" extra, and any other
     * request code, including REQUEST_CHANGE, finishes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_SEARCH -> {
                    select_list.clear()
                    get()
                }
                REQUEST_WAREHOUSE -> {
                    dataBean = data?.getSerializableExtra("store_item") as WareHouseListModel.DataBean
                    tv_ware.text = dataBean?.warehouse_name
                    warehouse_id = dataBean?.warehouse_id
                }
                else -> {
                    finish()
                }
            }
        }
    }

    private fun getList() {
        // The dates are always sent, converted with toString.
        val map = mutableMapOf<String, String>("start_date" to start_date.toString(),
                "end_date" to endTime.toString())
        // Region filters are added only when all three codes are set. After the picker's top rows
        // are chosen, all three are "0", so the request carries province=0, city=0, area=0. After
        // a retry or at startup they are empty and are left out.
        if (provinceValue != "" && cityValue != "" && areaValue != "") {
            map["province"] = provinceValue
            map["city"] = cityValue
            map["area"] = areaValue
        }
        OkHttpManager.getInstance()
                .postRequest(MyApplication.IP_BASE_URL + "allotrequest/loadAllotInfo", object : BaseCallBack<AllotListModel>() {
                    // The loading dialog shown here is dismissed in onFailure, onSuccess and
                    // onEror.
                    override fun OnRequestBefore(request: Request) {
                        loadingDialog.show()
                    }

                    // A transport failure shows the no-data panel with a request-error text; the
                    // list keeps its current rows.
                    override fun onFailure(call: Call, e: IOException) {
                        ll_no_search_data.visibility = View.VISIBLE
                        tv_refresh.setText(R.string.request_error_please_tautology)
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(call: Call, response: Response, data: AllotListModel) {
                        loadingDialog.dismiss()
                        // State 1 is success. A non-empty result replaces mList and resets all
                        // selection state. An empty result hides the list and shows the no-data
                        // text without clearing mList.
                        if (data.state == 1) {
                            if (data.data!=null && data.data?.size!! > 0) {
                                mList.clear()
                                select_list.clear()
                                is_all_select = false
                                iv_check_all.setImageResource(R.mipmap.goods_check_no)
                                mList.addAll(data.data!!)
                                ll_no_search_data.visibility = View.GONE
                                refreshview.visibility = View.VISIBLE
                            } else {
                                refreshview.visibility = View.GONE
                                ll_no_search_data.visibility = View.VISIBLE
                                tv_refresh.setText(R.string.no_data)
                            }
                            adapter.list = mList
                            adapter.notifyDataSetChanged()
                        } else if (data.state != -3) {
                            ToastUtils.shortToast(this@StoresAllotActivity, data.msg)
                        }
                    }

                    override fun onEror(call: Call, statusCode: Int, e: Exception) {
                        loadingDialog.dismiss()
                    }

                    override fun inProgress(progress: Int, total: Long, index: Int) {

                    }

                    override fun onResponse(response: Response) {

                    }

                }, map)
    }

    private fun showPickerView() {// 弹出选择器
        // The picker returns the selected index at each of the three levels. Each lookup is
        // guarded so that empty picker data yields empty names and codes instead of indexing into
        // an empty list.
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
            provinceName = if (options1Items.isNotEmpty()) options1Items [options1].pickerViewText else ""
            cityName = if (options2Items.isNotEmpty() && options2Items [options1].isNotEmpty()) options2Items [options1] [options2].text else ""
            areaName = if (options2Items.isNotEmpty() && options3Items [options1].isNotEmpty() && options3Items [options1] [options2].isNotEmpty()) options3Items [options1] [options2] [options3].text else ""
            provinceValue = if (options1Items.isNotEmpty()) options1Items [options1].value else ""
            cityValue = if (options2Items.isNotEmpty() && options2Items [options1].isNotEmpty()) options2Items [options1] [options2].value else ""
            areaValue = if (options2Items.isNotEmpty() && options3Items [options1].isNotEmpty() && options3Items [options1] [options2].isNotEmpty()) options3Items [options1] [options2] [options3].value else ""
            provincePosition = options1
            cityPosition = options2
            areaPosition = options3
            // The label shows the most specific real level. For example, a real city with the "全部"
            // area (value "0") shows the city name, and all three at "0" restore the default
            // label.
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
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(provincePosition, cityPosition, areaPosition)
                .build()
        // Called on the main thread only after isLoaded, so the three lists are complete by then.
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * Maps the stored region codes back to picker positions and names by scanning the parsed
     * province tree level by level. It does nothing when the data is empty or provinceValue is
     * empty, as it is at startup. A level whose code has no match keeps its previous position.
     */
    fun getProvince() {
        if (options1Items.isNotEmpty()) {
            if (provinceValue.isNotEmpty()) {
                for (i1 in options1Items.indices) {
                    if (options1Items [i1].value == provinceValue) {
                        provincePosition = i1
                        val itemSize = options1Items [i1]
                        provinceName = itemSize.text
                        for (i2 in itemSize.children.indices) {
                            if (itemSize.children [i2].value == cityValue) {
                                cityPosition = i2
                                val cityItemSize = itemSize.children [i2]
                                cityName = cityItemSize.text
                                for (i3 in cityItemSize.children.indices) {
                                    if (cityItemSize.children [i3].value == areaValue) {
                                        areaPosition = i3
                                        areaName = cityItemSize.children [i3].text
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    var lastRefreshTime: Long = 0
    /**
     * Guards against starting the parse thread twice; once set, later MSG_LOAD_DATA messages do
     * nothing.
     */
    var thread: Thread? = null
    /**
     * Message codes for mHandler; MSG_LOAD_FAILED is posted by parseData, and its branch does
     * nothing.
     */
    val MSG_LOAD_DATA = 1
    val MSG_LOAD_SUCCESS = 2
    val MSG_LOAD_FAILED = 3
    /**
     * Runs on the worker thread. It reads the province.json asset, puts the country placeholder
     * first and builds city and area lists for each province so that options2Items and
     * options3Items stay index-aligned with options1Items.
     */
    fun initJsonData() {//解析数据
        val jsonData = GetJsonDataUtil().getJson(this, "province.json")//获取json文件数据
        val provinceList = parseData(jsonData)//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        provinceList.add(0, provinceModelTab)
        options1Items = provinceList
        for (i1 in options1Items.indices) {// 省
            val cityList = ArrayList<CityModel>()// 该省的城市列表（第二级）
            val areaList = ArrayList<ArrayList<AreaModel>>()// 该省的所有地区列表（第三极）
            val children = provinceList [i1].children
            for (i2 in children.indices) {// 市
                // When a province's first city is a real one, the shared "全部" city and its single
                // "全部" area are put first. For example, cities A and B give [全部, A, B] and [[全部],
                // areas of A, areas of B]. The placeholder province's own child already has value
                // "0", so it yields just [全部].
                if (i2 == 0) {
                    if (children [0].value != "0") {
                        cityList.add(cityModelTab)
                        val tabCityList = ArrayList<AreaModel>()
                        tabCityList.addAll(cityModelTab.children)
                        areaList.add(tabCityList)// 该城市的所有地区列表
                    }
                }
                cityList.add(provinceList [i1].children [i2])
                var cityAreaList = ArrayList<AreaModel>()
                val arealList = provinceList [i1].children [i2].children
                // Puts the "全部" area at the head of the parsed city's own children list unless it
                // is already there. This expects every city to have at least one area.
                if (arealList [0].value != "0") {
                    arealList.add(0, areaModelTab)
                }
                cityAreaList.addAll(arealList)
                areaList.add(cityAreaList)// 该城市的所有地区列表
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList)
            /**
             * 添加地区数据
             */
            options3Items.add(areaList)
        }
        // Posted even after a parse error, because parseData returns what it managed to parse. In
        // that case the picker holds only the placeholder row, and isLoaded still becomes true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * worker thread are handled on the main thread, where views and isLoaded are touched.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The first MSG_LOAD_DATA creates, stores and starts the thread; later ones find
                // thread non-null and do nothing.
                MSG_LOAD_DATA -> thread ?: Thread(Runnable { initJsonData() }).also { thread = it }.start()
                MSG_LOAD_SUCCESS -> {
                    getProvince()
                    isLoaded = true
                }
                MSG_LOAD_FAILED -> {

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages so a late MSG_LOAD_SUCCESS is not handled after destroy; the
        // parse thread itself is not stopped.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Converts each element of the top-level JSON array into a ProvinceModel. On any exception it
     * logs, posts MSG_LOAD_FAILED and returns the entries parsed so far.
     */
    fun parseData(result: String): ArrayList<ProvinceModel> {//Gson 解析
        val detail = ArrayList<ProvinceModel>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    /**
     * The layout whose views are reached through the synthetic imports.
     */
    override fun inflateView(): Int {
        return R.layout.activity_stores_allot
    }
}
