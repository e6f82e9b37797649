/*
 * Holds the shared screen logic for analysis pages: it sets up the common header, filter bar, sort
 * columns and list, and keeps the filter state (date range, stores, warehouse, supplier, category,
 * goods, keyword, sort key, page) in fields that subclasses read when they fetch data. Dialogs,
 * picker activities, sort headers and load-more hooks all write that state, mostly reset page to
 * 1, and then call the abstract getList. Subclasses supply the request, the chart and the title.
 * initView has to run before initListener, because the listeners use the adapter that initView
 * creates.
 */
package com.solrario.yunguo.ui.data

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity
import com.solrario.yunguo.modular_main.Model.GoodsListModels
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.StoreManageModel
import com.solrario.yunguo.modular_main.Model.SupplierListModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity
import com.solrario.yunguo.ui.adapter.AnalysisAdapter

import java.lang.reflect.ParameterizedType

/**
 * @desc    : 分析页面的基类
 */
abstract class BaseAnalysisActivity<VM : BaseAnalysisViewModel>
    : BaseActivity(), IAnalysisList, IAnalysisSortList {
    companion object {
        /**
         * Request codes are distinct so that onActivityResult can tell the four picker screens
         * apart; each one is paired with a result key read back there.
         */
        const val REQUEST_CODE_SELECT_STORE = 16
        const val REQUEST_CODE_SELECT_REPOSITORY = 5
        const val REQUEST_CODE_SELECT_SUPPLIER = 21
        const val REQUEST_CODE_SELECT_GOODS = 32

        /**
         * Extra key under which the current store selection is sent to the store list and read
         * back from its result.
         */
        const val REQUEST_ACTION_SELECT_STORE = "shop_data"
        const val REQUEST_ACTION_SELECT_REPOSITORY = "data"
        const val REQUEST_ACTION_SELECT_SUPPLIER = "data"
        const val REQUEST_ACTION_SELECT_GOODS = "from"
        /**
         * Page length for paged requests; page itself starts at 1 and is raised by one on each
         * load-more.
         */
        const val PAGE_SIZE = 20

        const val CHART_COUNT = 20
        const val CHART_NAME_ROW_NUM = 13

        /**
         * Twenty fixed colours, the same as CHART_COUNT, so a chart with up to CHART_COUNT entries
         * can give each entry its own colour by index.
         */
        val chartColors: List<Int> = listOf(
            Color.parseColor("#f0c44e"),
            Color.parseColor("#4eb1f0"),
            Color.parseColor("#c84ef0"),
            Color.parseColor("#f08f4e"),
            Color.parseColor("#746df7"),
            Color.parseColor("#ff6ef3"),

            Color.parseColor("#ffba88"),
            Color.parseColor("#579bef"),
            Color.parseColor("#35d593"),
            Color.parseColor("#e43a8a"),
            Color.parseColor("#ff9393"),
            Color.parseColor("#6cdcc6"),

            Color.parseColor("#fcff9e"),
            Color.parseColor("#e5755f"),
            Color.parseColor("#74ef6e"),
            Color.parseColor("#9c36cb"),
            Color.parseColor("#f8a514"),

            Color.parseColor("#2abd37"),
            Color.parseColor("#2a6fbd"),
            Color.parseColor("#e44747"),
        )
    }

    internal val TAG: String = javaClass.simpleName
    /**
     * Date range of the current query, filled by time() or by the date dialog before any request
     * is made.
     */
    var startDate = ""
    var endTime = ""

    /**
     * Current sort key: one of sort1Name to sort4Name, optionally prefixed with "-" to flip
     * direction; ivImage reads it to choose which header arrow to show.
     */
    var sort = ""//筛选条件
    /**
     * "0" stands for no category filter; it is restored whenever the category dialog is cleared or
     * reset() runs.
     */
    var cateShopId: String = "0"

    var repositoryBean: WareHouseListModel.DataBean? = null
    var supplierData: SupplierListModel.DataBean? = null
    var goodsBean: GoodsListModels.GoodsList? = null
    var searchGoodsName = ""
    /**
     * type is exposed through setType/getType and is put back to 1 by reset() and by the sales
     * tab.
     */
    private var type = 1 // 按金额排列：1销售额 2利润
    private var pageType = 1
    var page = 1

    /**
     * Stores picked in StoreListActivity; it is sent back to that screen on the next pick so the
     * earlier choice can be shown again.
     */
    var selectStoreList = ArrayList<StoreManageModel.DataBean>()

    var analysisAdapter: AnalysisAdapter? = null

    var goodsTypeList: GoodsTypeModel.goodsTypeList? = null
    /**
     * Last selected date option; null means the default range that time() builds from
     * SearchDate(0).
     */
    var timeType: GoodsTypeModel.goodsTypeList? = null

    var viewModel: VM? = null

    /**
     * Order matters: sort is set to sort1Name before labelTv/ivImage so the first column's arrow
     * appears at once, and time() runs last so startDate/endTime are filled before any getList
     * call. Pull-to-refresh is disabled; only the load-more footer and the header refresh icon
     * trigger reloads.
     */
    override fun initView() {
        super.initView()
        modifyStatusBar(R.color.colorWhite)
        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.mainTittle).text = title()
        findViewById<ImageView>(R.id.operation).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.operation).setImageResource(R.drawable.icon_black_refresh)
        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout)
                .setEnableFooterFollowWhenNoMoreData(false)
        sort = sort1Name
        labelTv()
        ivImage()

        initChart()

        //初始化数据
        initViewModel()
        //初始化适配器
        analysisAdapter = AnalysisAdapter()
        findViewById<RecyclerView>(R.id.rv_data).layoutManager =
                LinearLayoutManager(this@BaseAnalysisActivity)
        findViewById<RecyclerView>(R.id.rv_data).adapter = analysisAdapter

        time()
    }

    /**
     * Reads the VM class from the first type argument of the concrete class's generic superclass.
     * This works only when the runtime class directly extends
     * BaseAnalysisActivity<SomeConcreteVM>; an extra generic layer in between would make the cast
     * to ParameterizedType or Class fail. ViewModelProvider(this) scopes the instance to this
     * activity.
     */
    private fun initViewModel() {
        val type = (this::class.java
                .genericSuperclass as ParameterizedType).actualTypeArguments[0]
        viewModel = ViewModelProvider(this).get(type as Class<VM>)
    }

    /**
     * Every handler below follows the same pattern: change one piece of filter state, set page
     * back to 1 when the result set changes, and call getList so the subclass reloads with the new
     * state.
     */
    override fun initListener() {
        super.initListener()
        // The refresh icon clears the filters and reloads; clearAnimation first so that a rotation
        // still running is replaced by a new one on each tap.
        findViewById<ImageView>(R.id.operation).setOnClickListener {
            findViewById<ImageView>(R.id.operation).clearAnimation()
            val animation = AnimationUtils.loadAnimation(this@BaseAnalysisActivity, R.anim.refresh_rotate)
            findViewById<ImageView>(R.id.operation).animation = animation
            reset()
            getList()
        }
        // The third sort column is shown only when the subclass gives it a label through value4,
        // so pages with fewer metrics hide it.
        if (value4.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_j_m).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_j_m).visibility = View.VISIBLE
        }
        // Load-more can come from the refresh footer or from the adapter's own callback; both only
        // raise page by one, and getList is expected to append rather than replace when page is
        // above 1.
        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout)
                .setOnLoadMoreListener {
                    page += 1
                    getList()
                }

        // Runs only if initView has already created the adapter; otherwise the safe call skips it
        // and the adapter never requests more pages.
        analysisAdapter?.onLoadMoreListener = object : AnalysisAdapter.OnLoadMoreListener {
            override fun loadMore() {
                page += 1
                getList()
            }
        }

        //选择仓库
        findViewById<ConstraintLayout>(R.id.sale_analysis_repository_cl).setOnClickListener {
            val bundle = Intent()
            // The current warehouse is passed back in so the picker can mark it; the result is
            // read under the "store_item" key in onActivityResult.
            bundle.putExtra("wareHouse", 2)
            bundle.putExtra("data", repositoryBean)
            bundle.setClass(this, WareHouseActivity::class.java)
            startActivityForResult(bundle, REQUEST_CODE_SELECT_REPOSITORY)
        }

        //选择门店
        findViewById<ConstraintLayout>(R.id.sale_analysis_store_cl)
                .setOnClickListener {
                    val intent = Intent(this, StoreListActivity::class.java)
                    intent.putExtra(REQUEST_ACTION_SELECT_STORE, selectStoreList)
                    intent.putExtra("FROME_TYPE", "STORESTATISTICS")
                    startActivityForResult(intent, REQUEST_CODE_SELECT_STORE)
                }

        //选择日期
        findViewById<LinearLayout>(R.id.sale_analysis_ll_date)
                .setOnClickListener {
                    val timeDateDialog = TimeDateDialog(this)
                    timeDateDialog.setGoodsTypeList(timeType)
                    timeDateDialog.show()
                    // When the dialog returns a selected option, the range is computed from it and
                    // remembered in timeType; when it is deselected, time() rebuilds the range
                    // from the timeType held so far, or today if none.
                    timeDateDialog.setListener(object : TimeDateDialog.OnClickListener {
                        override fun onClickListener(list: GoodsTypeModel.goodsTypeList) {
                            if (list.isSelect) {
                                timeType = list
                                val searchDate = SearchDate(list)

                                startDate = searchDate.startTime
                                endTime = searchDate.endTime
                                findViewById<TextView>(R.id.tv_time_date).text = list.cate_name
                            } else {
                                time()
                            }
                            page = 1
                            getList()
                        }
                    })
                }

        //选择供应商
        findViewById<ConstraintLayout>(R.id.sale_analysis_supplier_cl).setOnClickListener {
            val bundle = Intent()
            bundle.putExtra("data", supplierData)
            bundle.putExtra("type", 3)
            bundle.setClass(this, SupplierListActivity::class.java)
            startActivityForResult(bundle, REQUEST_CODE_SELECT_SUPPLIER)
        }

        //选择商品分类
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cate_cl)
                .setOnClickListener {
                    val goodsTypeDialog = GoodsTypeDialog(this)
                    goodsTypeDialog.setGoodsTypeList(goodsTypeList)
                    goodsTypeDialog.show()
                    goodsTypeDialog.setListener(object : GoodsTypeDialog.OnClickListener {
                        override fun onClickListener(list: GoodsTypeModel.goodsTypeList) {
                            // A selected category sets cateShopId from the item; a cleared one
                            // goes back to "0" and the "全部分类" label. In both cases the keyword is
                            // wiped, so a keyword search and a category filter are never sent
                            // together from here.
                            if (list.isSelect) {
                                goodsTypeList = list
                                cateShopId = list.cate_shop_id
                                findViewById<TextView>(R.id.sale_analysis_goods_cate_tv).text = list.cate_name
                            } else {
                                cateShopId = "0"
                                goodsTypeList = null
                                findViewById<TextView>(R.id.sale_analysis_goods_cate_tv).text = "全部分类"
                            }
                            //数据置空
                            findViewById<EditText>(R.id.ale_analysis_search_et).setText("")
                            searchGoodsName = ""
                            page = 1
                            getList()
                        }
                    })
                }

        //商品选择
        findViewById<ConstraintLayout>(R.id.sale_analysis_goods_cl).setOnClickListener {
            val intent = Intent(this, AnalyzeGoodsActivity::class.java)
            intent.putExtra(REQUEST_ACTION_SELECT_GOODS, "analysis")
            startActivityForResult(intent, REQUEST_CODE_SELECT_GOODS)
        }

        //商品搜索
        findViewById<EditText>(R.id.ale_analysis_search_et).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGoodsName = findViewById<EditText>(R.id.ale_analysis_search_et).text.toString().trim()
                page = 1
                getList()
            }
            false
        }
        findViewById<EditText>(R.id.ale_analysis_search_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (searchGoodsName.isNotEmpty()) {
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        //按销售额排列
        findViewById<TextView>(R.id.sale_analysis_sales_tv).setOnClickListener {
            findViewById<TextView>(R.id.sale_analysis_sales_tv).setTextColor(
                    ContextCompat.getColor(this@BaseAnalysisActivity, R.color.color11CBC4))
            findViewById<View>(R.id.sale_analysis_sales_v).visibility = View.VISIBLE

            findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).setTextColor(
                    ContextCompat.getColor(this@BaseAnalysisActivity, R.color.colorB3B3B3))
            findViewById<View>(R.id.sale_analysis_goods_profit_v).visibility = View.INVISIBLE
            type = 1
            page = 1
            sort = sort1Name
            labelTv()
            ivImage()
            getList()
        }

        //按利润排列
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).setOnClickListener {
            findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).setTextColor(
                    ContextCompat.getColor(this@BaseAnalysisActivity, R.color.color11CBC4))
            findViewById<View>(R.id.sale_analysis_goods_profit_v).visibility = View.VISIBLE

            findViewById<TextView>(R.id.sale_analysis_sales_tv).setTextColor(
                    ContextCompat.getColor(this@BaseAnalysisActivity, R.color.colorB3B3B3))
            findViewById<View>(R.id.sale_analysis_sales_v).visibility = View.INVISIBLE
            type = 2
            page = 1
            sort = sort1Name
            labelTv()
            ivImage()
            getList()
        }

        // The direction flips based on the current sort, whatever column it belongs to. For
        // example, if sort is "a" (sort1Name), a tap gives "-a" and another tap gives "a"; if sort
        // is "-b" from another column, a tap here gives "a", not "-a".
        findViewById<LinearLayout>(R.id.ll_k_c).setOnClickListener {
            sort = if (sort.startsWith("-")) sort1Name else "-$sort1Name"
            page = 1
            ivImage()
            getList()
        }

        findViewById<LinearLayout>(R.id.ll_x_m).setOnClickListener {
            sort = if (sort.startsWith("-")) sort2Name else "-$sort2Name"
            page = 1
            ivImage()
            getList()
        }

        findViewById<LinearLayout>(R.id.ll_j_m).setOnClickListener {
            sort = if (sort.startsWith("-")) sort3Name else "-$sort3Name"
            page = 1
            ivImage()
            getList()
        }

        findViewById<LinearLayout>(R.id.ll_x_ml).setOnClickListener {
            sort = if (sort.startsWith("-")) sort4Name else "-$sort4Name"
            page = 1
            ivImage()
            getList()
        }
    }

    /**
     * All four arrows are first set to the neutral icon, then the one that matches sort is set: a
     * bare key shows the descending icon and a "-" key shows the ascending icon. If sort matches
     * no key, all four stay neutral.
     */
    private fun ivImage() {
        findViewById<ImageView>(R.id.iv_k_c).setImageResource(R.mipmap.icon_descending_default)
        findViewById<ImageView>(R.id.iv_x_m).setImageResource(R.mipmap.icon_descending_default)
        findViewById<ImageView>(R.id.iv_j_m).setImageResource(R.mipmap.icon_descending_default)
        findViewById<ImageView>(R.id.iv_x_ml).setImageResource(R.mipmap.icon_descending_default)

        when (sort) {
            sort1Name -> findViewById<ImageView>(R.id.iv_k_c).setImageResource(R.mipmap.icon_descending_order)
            "-$sort1Name" -> findViewById<ImageView>(R.id.iv_k_c).setImageResource(R.mipmap.icon_ascending_order)
            sort2Name -> findViewById<ImageView>(R.id.iv_x_m).setImageResource(R.mipmap.icon_descending_order)
            "-$sort2Name" -> findViewById<ImageView>(R.id.iv_x_m).setImageResource(R.mipmap.icon_ascending_order)
            sort3Name -> findViewById<ImageView>(R.id.iv_j_m).setImageResource(R.mipmap.icon_descending_order)
            "-$sort3Name" -> findViewById<ImageView>(R.id.iv_j_m).setImageResource(R.mipmap.icon_ascending_order)
            sort4Name -> findViewById<ImageView>(R.id.iv_x_ml).setImageResource(R.mipmap.icon_descending_order)
            "-$sort4Name" -> findViewById<ImageView>(R.id.iv_x_ml).setImageResource(R.mipmap.icon_ascending_order)
        }
    }

    /**
     * Column headers come from the inherited value1 to value5, so each subclass relabels the same
     * layout without code of its own.
     */
    private fun labelTv() {
        findViewById<TextView>(R.id.tv_value1).text = value1

        findViewById<TextView>(R.id.tv_k_c).text = value2
        findViewById<TextView>(R.id.tv_x_m).text = value3
        findViewById<TextView>(R.id.tv_j_m).text = value4
        findViewById<TextView>(R.id.tv_x_ml).text = value5
    }

    /**
     * With no chosen option the range comes from SearchDate(0) and is labelled "今天"; otherwise it
     * is rebuilt from timeType and shows its name. It only sets fields and text, and does not
     * start a request.
     */
    fun time() {
        val searchDate: SearchDate
        if (timeType == null) {
            searchDate = SearchDate(0)
            startDate = searchDate.startTime
            endTime = searchDate.endTime
            findViewById<TextView>(R.id.tv_time_date).text = "今天"
        } else {
            searchDate = SearchDate(timeType as GoodsTypeModel.goodsTypeList)
            startDate = searchDate.startTime
            endTime = searchDate.endTime
            findViewById<TextView>(R.id.tv_time_date).text = timeType?.cate_name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result shows only with RESULT_OK; a cancelled picker leaves the earlier filter and
        // list unchanged.
        if (requestCode == REQUEST_CODE_SELECT_STORE && resultCode == Activity.RESULT_OK) {//选择门店
            selectStoreList =
                    data?.getSerializableExtra(REQUEST_ACTION_SELECT_STORE) as ArrayList<StoreManageModel.DataBean>
            findViewById<TextView>(R.id.sale_analysis_store_name_tv).text = ""
            // If the first returned store has shop_id "0", every other entry is dropped and only
            // that one is kept, so that entry is never combined with specific stores.
            if (selectStoreList.size > 0 && selectStoreList[0].shop_id == "0") {
                val dataBean: StoreManageModel.DataBean = selectStoreList[0]
                selectStoreList.clear()
                selectStoreList.add(dataBean)
            }
            // Names are joined with "、" and the trailing separator is cut. For example, stores A
            // and B give "A、B、" and then "A、B"; an empty list leaves the label empty.
            val builder = StringBuilder()
            for (dataBean in selectStoreList) {
                builder.append(dataBean.shop_name + "、")
            }
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            findViewById<TextView>(R.id.sale_analysis_store_name_tv).text = builder.toString()
            page = 1
            getList()
        } else if (requestCode == REQUEST_CODE_SELECT_REPOSITORY && resultCode == Activity.RESULT_OK) {//选择仓库
            repositoryBean =
                    data!!.getSerializableExtra("store_item") as WareHouseListModel.DataBean
            findViewById<TextView>(R.id.sale_analysis_repository_name_tv).text = repositoryBean?.warehouse_name
            page = 1
            getList()
        } else if (requestCode == REQUEST_CODE_SELECT_SUPPLIER && resultCode == Activity.RESULT_OK) {//选择供应商
            val supplier =
                    data!!.getSerializableExtra("supplier_data") as SupplierListModel.DataBean
            supplierData = supplier
            // The supplier is always stored, but its name is shown only when isSelect is true, so
            // a deselected supplier returned by the picker clears the label.
            if (supplierData?.isSelect == true) {
                findViewById<TextView>(R.id.sale_analysis_supplier_tv).text = supplierData?.customer_name
            } else {
                findViewById<TextView>(R.id.sale_analysis_supplier_tv).text = ""
            }

            page = 1
            getList()
        } else if (requestCode == REQUEST_CODE_SELECT_GOODS && resultCode == Activity.RESULT_OK) {//商品选择
            goodsBean =
                    data!!.getSerializableExtra("goods_item") as GoodsListModels.GoodsList
            findViewById<TextView>(R.id.sale_analysis_goods_tv).text = goodsBean?.goods_name
            page = 1
            getList()
        }
    }

    /**
     * Puts the filter state and the tab and arrow visuals back to their first-launch values but
     * does not fetch; the refresh icon calls getList right after. timeType is cleared before
     * time() so the range falls back to today, and sort is set before labelTv/ivImage so the
     * arrows match.
     */
    fun reset() {
        page = 1
        type = 1
        selectStoreList.clear()
        findViewById<TextView>(R.id.sale_analysis_store_name_tv).text = ""
        repositoryBean = null
        findViewById<TextView>(R.id.sale_analysis_repository_name_tv).text = ""
        supplierData = null
        findViewById<TextView>(R.id.sale_analysis_supplier_tv).text = ""
        cateShopId = "0"
        findViewById<TextView>(R.id.sale_analysis_goods_cate_tv).text = ""
        resetGoodsBean()
        findViewById<EditText>(R.id.ale_analysis_search_et).setText("")
        searchGoodsName = ""
        timeType = null
        time()
        sort = sort1Name
        findViewById<TextView>(R.id.sale_analysis_sales_tv).setTextColor(
                ContextCompat.getColor(this@BaseAnalysisActivity, R.color.color11CBC4))
        findViewById<View>(R.id.sale_analysis_sales_v).visibility = View.VISIBLE
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).setTextColor(
                ContextCompat.getColor(this@BaseAnalysisActivity, R.color.colorB3B3B3))
        findViewById<View>(R.id.sale_analysis_goods_profit_v).visibility = View.INVISIBLE
        labelTv()
        ivImage()
    }

    /**
     * 重置商品条件
     */
    open fun resetGoodsBean() {
        goodsBean = null
        findViewById<TextView>(R.id.sale_analysis_goods_tv).text = ""
    }

    /**
     * type and pageType are reached from outside only through these interface accessors.
     */
    override fun setType(type: Int) {
        this.type = type
    }

    override fun getType(): Int {
        return type
    }

    override fun setPageType(type: Int) {
        this.pageType = type
    }

    override fun getPageType(): Int {
        return pageType
    }

    /**
     * All subclasses inflate this one layout, which is why the base class can look up every filter
     * view by id.
     */
    override fun inflateView(): Int {
        return R.layout.activity_goods_sale_analysis
    }

    /**
     * 图表渐变色开始/结束颜色
     */
    open fun getChartGradientColorStart(): Int = 0

    open fun getChartGradientColorEnd(): Int = 0

    /**
     * 初始化图表
     */
    abstract fun initChart()

    /**
     * 数据请求
     */
    abstract fun getList()

    /**
     * 页面 title
     */
    abstract fun title(): String
}
