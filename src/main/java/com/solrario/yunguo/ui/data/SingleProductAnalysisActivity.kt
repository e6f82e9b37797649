/*
 * Shows per-store or per-warehouse sales, loss and stock figures for one product or category,
 * reusing the shared analysis screen from BaseAnalysisActivity. The actionType extra picks the
 * mode, and every other method branches on it. start packs the extras, getData reads them back,
 * and initView restyles the layout, registers observers on the view model and then calls getList.
 * getList picks a view model request from actionType, and the LiveData results fill the list
 * adapter and the totals row. Column headers and sort keys come from the getValue and getSort*Name
 * overrides, chosen by actionType and the inherited type.
 */
package com.solrario.yunguo.ui.data

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import co.lujun.androidtagview.Utils

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.solrario.yunguo.R
import com.solrario.yunguo.Widget.sadow.ShadowRelativeLayout
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel

import java.io.Serializable

class SingleProductAnalysisActivity : BaseAnalysisActivity<SingleProductViewModel>() {

    companion object {

        /**
         * Intent extra key for the mode. getData only reads any extras when this key is present.
         */
        const val ACTION_TYPE = "actionType"

        const val ACTION_SINGLE = "single" //单品
        const val ACTION_SALE = "sale" //单品各门店销售明细
        const val ACTION_CATE = "cate" //分类各门店销售明细
        const val ACTION_LOSS = "loss" //单品各仓库报损明细
        const val ACTION_REPOSITORY = "repository" //单品各仓库分析明细
        /**
         * Mode with no dedicated request in getList. Its headers and sort keys mostly share
         * branches with ACTION_LOSS.
         */
        const val ACTION_COMPREHENSIVE = "comprehensive"

        private const val VALUE_NAME_1 = "value1"
        private const val VALUE_NAME_2 = "value2"
        private const val VALUE_TIME_TYPE = "timeType"

        /**
         * The only launch path that sets all three string extras, which getData unwraps with !!.
         * timeType may be null; it is stored as a Serializable extra so getData can read it back
         * with getSerializableExtra.
         */
        fun start(context: Context, actionType: String, value1: String, value2: String, timeType: GoodsTypeModel.goodsTypeList?) {
            val intent = Intent(context, SingleProductAnalysisActivity::class.java)
            intent.putExtra(ACTION_TYPE, actionType)
            intent.putExtra(VALUE_NAME_1, value1)
            intent.putExtra(VALUE_NAME_2, value2)
            intent.putExtra(VALUE_TIME_TYPE, timeType as Serializable?)
            context.startActivity(intent)
        }
    }

    /**
     * Default empty string falls through to every else branch, giving empty titles, headers and
     * sort keys, and no request in getList.
     */
    private var actionType = ""
    /**
     * Identifier passed as the third argument to every view model request in getList.
     */
    private var value1 = ""
    /**
     * Display name shown in tv_money by initView.
     */
    private var value2 = ""

    /**
     * ACTION_SINGLE, ACTION_COMPREHENSIVE and unknown modes all get an empty title.
     */
    override fun title(): String {
        return when (actionType) {
            ACTION_SINGLE -> ""
            ACTION_SALE -> "单品各门店销售明细"
            ACTION_CATE -> "分类各门店销售明细"
            ACTION_LOSS -> "单品各仓库报损明细"
            ACTION_REPOSITORY -> "单品各仓库分析明细"
            ACTION_COMPREHENSIVE -> ""
            else -> ""
        }
    }

    override fun getData() {
        // Base data is loaded first, then the extras overwrite actionType, value1, value2 and the
        // inherited timeType.
        super.getData()
        intent?.let {
            if (it.hasExtra(ACTION_TYPE)) {
                // All three strings are unwrapped with !!, so an intent that carries ACTION_TYPE
                // but lacks either value extra throws here; start always supplies both.
                actionType = it.getStringExtra(ACTION_TYPE)!!
                value1 = it.getStringExtra(VALUE_NAME_1)!!
                value2 = it.getStringExtra(VALUE_NAME_2)!!
                timeType = it.getSerializableExtra(VALUE_TIME_TYPE) as GoodsTypeModel.goodsTypeList?
            }
        }
    }

    /**
     * Reads actionType and value2, so getData must have filled them before this runs.
     */
    override fun initView() {
        super.initView()

        // The page type is copied onto every list item in the list observer below.
        setPageType(2)

        //隐藏仓库数据和销售金额
        findViewById<ShadowRelativeLayout>(R.id.ll_ware_data).visibility = View.GONE
        findViewById<TextView>(R.id.sale_analysis_sale_money).visibility = View.GONE

        //销量标题
        findViewById<TextView>(R.id.sale_analysis_sales_tv).text = when (actionType) {
            ACTION_SINGLE -> ""
            ACTION_SALE -> "商品销量"
            ACTION_CATE -> "分类销量"
            ACTION_LOSS -> "销量分析"
            ACTION_REPOSITORY -> "进货分析"
            ACTION_COMPREHENSIVE -> ""
            else -> ""
        }

        //利润标题
        findViewById<TextView>(R.id.sale_analysis_goods_profit_tv).text = when (actionType) {
            ACTION_SINGLE -> ""
            ACTION_SALE -> "商品利润"
            ACTION_CATE -> "分类利润"
            ACTION_LOSS -> "报损分析"
            ACTION_REPOSITORY -> "出库分析"
            ACTION_COMPREHENSIVE -> ""
            else -> ""
        }

        //内容区背景与高度
        findViewById<ConstraintLayout>(R.id.analysis_content_cl).background =
            ContextCompat.getDrawable(this, R.drawable.bg_analysis_content)
        // Replaces the content area's params with fresh LinearLayout params at a fixed 105dp
        // height, dropping whatever params the layout file gave it.
        findViewById<ConstraintLayout>(R.id.analysis_content_cl).layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 105f).toInt())
        //时间蒙版背景
        findViewById<LinearLayout>(R.id.sale_analysis_ll_date).background =
            ContextCompat.getDrawable(this, R.drawable.goods_list_shape_white_15)
        //时间文字
        findViewById<TextView>(R.id.tv_time_date).setTextColor(Color.parseColor("#00C6C3"))
        //时间下拉按钮
        findViewById<ImageView>(R.id.iv_time_date).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_down_green
            )
        )

        //单品名字
        findViewById<TextView>(R.id.tv_money).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        // value2 replaces the money figure this view normally shows.
        findViewById<TextView>(R.id.tv_money).text = value2
        //单品名字与top_parent_view垂直居中
        findViewById<TextView>(R.id.tv_money).layoutParams =
            (findViewById<TextView>(R.id.tv_money).layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = R.id.top_parent_view
                bottomToBottom = R.id.top_parent_view
            }

        //时间蒙版在父布局中垂直居中
        findViewById<LinearLayout>(R.id.sale_analysis_ll_date).layoutParams =
            (findViewById<LinearLayout>(R.id.sale_analysis_ll_date).layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }


        //隐藏订单数、销量、成本和毛利
        findViewById<TextView>(R.id.analysis_order_num_tv).visibility = View.GONE
        findViewById<TextView>(R.id.tv_order_num).visibility = View.GONE
        findViewById<TextView>(R.id.analysis_sale_num_tv).visibility = View.GONE
        findViewById<TextView>(R.id.tv_goods_sale).visibility = View.GONE
        findViewById<TextView>(R.id.analysis_cost_money_tv).visibility = View.GONE
        findViewById<TextView>(R.id.tv_cb_money).visibility = View.GONE
        findViewById<TextView>(R.id.analysis_profit_tv).visibility = View.GONE
        findViewById<TextView>(R.id.tv_gross_profit).visibility = View.GONE

        // Posted so the code runs after layout, when getLocationOnScreen and footer.height report
        // real values instead of zero.
        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).post {
            val location = IntArray(2)
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).getLocationOnScreen(location)
            val locationX = location[0]
            val locationY = location[1]
            val heightPixels = resources.displayMetrics.heightPixels
            val footer = findViewById<BallPulseFooter>(R.id.analysis_refresh_footer)

            // The height is subtracted so the list stops short of the screen bottom by exactly the
            // footer's height.
            val footerMeasuredHeight = footer.height
            //控制刷新组件大小，是屏幕下面的空留出来
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPixels - locationY - footerMeasuredHeight
            )
            // Fresh ConstraintLayout params replace the existing ones, so only the start and top
            // constraints set here remain. For example, a 1920px screen with the list top at y=600
            // and a 120px footer gives a 1200px tall list.
            param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            param.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).layoutParams = param
        }

        // Registered before getList runs at the end of initView, so the first response is not
        // missed. If getLiveData returns null for this actionType, no list observer is attached.
        viewModel?.let { vm ->
            vm.getLiveData(actionType)?.observe(this, Observer {
                // Stops the load-more indicator on every response, including empty ones.
                findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).finishLoadMore()
                it.forEach {
                    // Stamps the current inherited type and pageType onto each item so the adapter
                    // renders them for the active tab.
                    it.type = type
                    it.pageType = pageType
                }
                // The first page replaces the list and decides between the list and the no-data
                // view; later pages only append.
                if (page == 1) {
                    if (it.isEmpty()) {
                        findViewById<ShadowRelativeLayout>(R.id.analysis_total_bottom_srl).visibility = View.GONE
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                    } else {
                        findViewById<ShadowRelativeLayout>(R.id.analysis_total_bottom_srl).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                    }
                    analysisAdapter?.setAnalysisList(it)
                } else {
                    analysisAdapter?.addAnalysisList(it)
                }

                // A page is treated as full at 20 items. For example, page 3 returning 7 items is
                // appended, load-more is switched off and the last-page toast appears. A final
                // page of exactly 20 leaves load-more on; the next empty page then appends nothing
                // and toasts.
                if (it.size >= 20) {
                    analysisAdapter?.loadMoreEnable(true)
                    findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(true)
                } else {
                    analysisAdapter?.loadMoreEnable(false)
                    findViewById<SmartRefreshLayout>(R.id.analysis_refresh_layout).setEnableLoadMore(false)
                    if (page != 1) ToastUtils.toast("已是最后一页了！")
                }
            })
        }

        viewModel?.totalValueResp?.observe(this, Observer {
            it.type = type
            findViewById<TextView>(R.id.total_bottom_value2_tv).text = it.value2.toDoubleSafely().doubleScale2()
            findViewById<TextView>(R.id.total_bottom_value3_tv).text = it.value3.toDoubleSafely().doubleScale2()
            // An empty value4 hides its cell entirely instead of showing a formatted value.
            if (it.value4.isNotEmpty()) {
                findViewById<TextView>(R.id.total_bottom_value4_tv).visibility = View.VISIBLE
                // value4 gets a percent sign only when type is 2, while value5 always gets one.
                if (type == 2) {
                    findViewById<TextView>(R.id.total_bottom_value4_tv).text = it.value4.toDoubleSafely().doubleScale2() + "%"
                } else {
                    findViewById<TextView>(R.id.total_bottom_value4_tv).text = it.value4.toDoubleSafely().doubleScale2()
                }
            } else {
                findViewById<TextView>(R.id.total_bottom_value4_tv).visibility = View.GONE
            }
            findViewById<TextView>(R.id.total_bottom_value5_tv).text = it.value5.toDoubleSafely().doubleScale2() + "%"
        })

        // Issued last, after both observers are attached.
        getList()
    }

    /**
     * Header for the first column: stores for the single, category and sale modes, warehouses for
     * the other three.
     */
    override fun getValue1(): String {
        return when (actionType) {
            ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "门店"
            ACTION_LOSS, ACTION_REPOSITORY, ACTION_COMPREHENSIVE -> "仓库"
            else -> ""
        }
    }

    /**
     * Headers from here to getValue5 use type 1 for one set of columns and any other type for a
     * second set, with a per-mode label in each.
     */
    override fun getValue2(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "客单数"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "商品销量"
                    ACTION_REPOSITORY -> "进货数量"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "成本"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "报损数量"
                    ACTION_REPOSITORY -> "出库数量"
                    else -> ""
                }
            }
        }
    }

    override fun getValue3(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "销量"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "销售金额"
                    ACTION_REPOSITORY -> "进货金额"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "毛利"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "报损金额"
                    ACTION_REPOSITORY -> "出库金额"
                    else -> ""
                }
            }
        }
    }

    /**
     * Empty for every mode except single, category and sale.
     */
    override fun getValue4(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "金额"
                    ACTION_LOSS, ACTION_REPOSITORY -> ""
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "毛利率"
                    ACTION_LOSS, ACTION_REPOSITORY -> ""
                    else -> ""
                }
            }
        }
    }

    override fun getValue5(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "销售占比"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "毛利率"
                    ACTION_REPOSITORY -> "进货占比"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "毛利占比"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "报损率"
                    ACTION_REPOSITORY -> "出库占比"
                    else -> ""
                }
            }
        }
    }

    /**
     * Sort field names mirror the header grid: getSortNName belongs to the column labelled by
     * getValue(N+1), under the same type and actionType branches.
     */
    override fun getSort1Name(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "ordernum"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "number"
                    ACTION_REPOSITORY -> "into_num"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "cost"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "lossnumber"
                    ACTION_REPOSITORY -> "sales_num"
                    else -> ""
                }
            }
        }
    }

    override fun getSort2Name(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "number"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "price"
                    ACTION_REPOSITORY -> "into_price"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "maoli"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "lossprice"
                    ACTION_REPOSITORY -> "sales_price"
                    else -> ""
                }
            }
        }
    }

    /**
     * ACTION_COMPREHENSIVE falls to else here, so like the loss and repository modes it gets an
     * empty key.
     */
    override fun getSort3Name(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "price"
                    ACTION_LOSS, ACTION_REPOSITORY -> ""
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE, ACTION_CATE, ACTION_SALE -> "profit"
                    ACTION_LOSS, ACTION_REPOSITORY -> ""
                    else -> ""
                }
            }
        }
    }

    /**
     * Unlike the header grid, ACTION_SINGLE gets its own branch here and reuses the getSort3Name
     * keys, while category and sale use different keys.
     */
    override fun getSort4Name(): String {
        return when (type) {
            1 -> {
                when (actionType) {
                    ACTION_SINGLE -> "price"
                    ACTION_CATE, ACTION_SALE -> "xszb"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "profit"
                    ACTION_REPOSITORY -> "jhzb"
                    else -> ""
                }
            }
            else -> {
                when (actionType) {
                    ACTION_SINGLE -> "profit"
                    ACTION_CATE, ACTION_SALE -> "mlzb"
                    ACTION_LOSS, ACTION_COMPREHENSIVE -> "loss"
                    ACTION_REPOSITORY -> "ckzb"
                    else -> ""
                }
            }
        }
    }

    /**
     * Only four modes issue a request. ACTION_SINGLE and ACTION_COMPREHENSIVE send nothing, so the
     * observers in initView receive nothing triggered from here. Each request passes the inherited
     * date range, sort and page along with value1.
     */
    override fun getList() {
        when (actionType) {
            ACTION_SALE -> {
                viewModel?.getGoodsStores(startDate, endTime, value1, sort, page)
            }
            ACTION_CATE -> {
                viewModel?.getShop(startDate, endTime, value1, sort, page)
            }
            ACTION_LOSS -> {
                viewModel?.getLossWarehouse(startDate, endTime, value1, sort, page)
            }
            ACTION_REPOSITORY -> {
                viewModel?.getInvoiceWarehouse(startDate, endTime, value1, sort, page)
            }
        }
    }

    /**
     * Overrides the base chart setup by only hiding the chart container, so no chart is shown in
     * any mode.
     */
    override fun initChart() {
        findViewById<FrameLayout>(R.id.sale_analysis_goods_chart_fl).visibility = View.GONE
    }

}
