/*
 * Shows online sales statistics for one date range. The range comes from the launching intent or
 * from the date dialog, getList posts it to statistics/onlinesale, and a successful reply goes to
 * setUI. setUI stores the reply in saleModel, fills the summary totals, feeds a three-series bar
 * chart and three rose charts of group-order states, then calls order to fill the detail panel.
 * The six category tabs share one index, position, which picks the highlighted tab in viewSelect
 * and the fields that order reads, and also equals bar x minus one. saleModel must be stored
 * before order runs, because order dereferences it with !!.
 */
package com.solrario.yunguo.modular_main.View.Activity.statistics

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.data.BarEntry
import com.dortanor.libnavannation.ActivityDestination
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.SearchDate
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.TimeDateDialog
import com.solrario.yunguo.Widget.pie.PanelRoseChart
import com.solrario.yunguo.Widget.pie.PieChartData
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.statistics.SaleStatisticsModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

@ActivityDestination(
    modules = ["wx_store"],
    pageUrl = "wx_store/SaleStatisticsActivity"
)
class SaleStatisticsActivity : BaseActivity() {

    /**
     * Current date choice. SearchDate turns it into startDate and endTime, and it is handed to the
     * date dialog each time the dialog opens.
     */
    private var timeType: GoodsTypeModel.goodsTypeList = GoodsTypeModel.goodsTypeList()
    /**
     * Range bounds sent by getList as start_date and end_date. They change only through
     * SearchDate, in initView, in the dialog listener or in time().
     */
    var startDate: String = ""
    var endTime: String = ""
    private var dateType: String = "benzhou"

    //当前显示条目
    var position: Int = 0

    //销售数据
    private var saleModel: SaleStatisticsModel.DataBean? = null

    private var listS: ArrayList<PieChartData>? = null
    private var listC: ArrayList<PieChartData>? = null
    private var listK: ArrayList<PieChartData>? = null

    /**
     * Tab underline views and their labels, filled in the same order in initView. Index i of each
     * list belongs to tab i, and viewSelect needs both lists to be the same length.
     */
    private val lisView: ArrayList<View> = arrayListOf()
    private val lisTx: ArrayList<TextView> = arrayListOf()

    override fun inflateView(): Int {
        return R.layout.activity_sale_statistics
    }

    override fun getData() {
        // Uses the serialized goodsTypeList passed under "data" when there is one. Otherwise the
        // default instance is set to type 0 with the label 今天, which is the same state that time()
        // later restores.
        if (intent.getSerializableExtra("data") == null) {
            timeType.type = 0
            timeType.cate_name = "今天"
        } else {
            timeType =
                intent.getSerializableExtra("data") as GoodsTypeModel.goodsTypeList
        }
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        val title = findViewById<TextView>(R.id.mainTittle)
        title.text = "销售额统计"

        // Order matters here: indexes 0 to 5 must match the position values set by the tab
        // listeners and the branches in order.
        lisView.add(findViewById(R.id.view_order_p))
        lisView.add(findViewById(R.id.view_order))
        lisView.add(findViewById(R.id.view_order_m))
        lisView.add(findViewById(R.id.view_order_s))
        lisView.add(findViewById(R.id.view_order_j))
        lisView.add(findViewById(R.id.view_order_g))

        lisTx.add(findViewById(R.id.tv_order_p))
        lisTx.add(findViewById(R.id.tv_order))
        lisTx.add(findViewById(R.id.tv_order_m))
        lisTx.add(findViewById(R.id.tv_order_s))
        lisTx.add(findViewById(R.id.tv_order_j))
        lisTx.add(findViewById(R.id.tv_order_g))


        val right = findViewById<ImageView>(R.id.operation)
        right.setImageResource(R.mipmap.pull)
        right.visibility = View.VISIBLE

        // Builds the first range from timeType, so this relies on getData having already filled
        // it.
        val date = SearchDate(timeType)
        startDate = date.startTime
        endTime = date.endTime

        val tx_time_date = findViewById<TextView>(R.id.tv_time_date)
        tx_time_date.text = timeType.cate_name


    }

    override fun initData() {
        // Loads only when ConnectUtils reports a network. Otherwise a toast is shown and the views
        // keep their layout defaults.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {

        val back = findViewById<LinearLayout>(R.id.back)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //时间选择
        val ll_date = findViewById<LinearLayout>(R.id.ll_date)
        ll_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val timeDateDialog = TimeDateDialog(this@SaleStatisticsActivity)
                timeDateDialog.setGoodsTypeList(timeType)
                timeDateDialog.show()

                timeDateDialog.setListener(object : TimeDateDialog.OnClickListener {
                    override fun onClickListener(listBean: GoodsTypeModel.goodsTypeList) {
                        // A selected entry replaces timeType and recomputes the range and label.
                        // An entry that is not selected falls back to today through time(). Either
                        // way a new request follows.
                        if (listBean.isSelect) {
                            timeType = listBean
                            dateType = listBean.cate_shop_id
                            val date = SearchDate(listBean)
                            startDate = date.startTime
                            endTime = date.endTime

                            val tx_time_date = findViewById<TextView>(R.id.tv_time_date)
                            tx_time_date.text = listBean.cate_name
                        } else {
                            time()
                        }
                        getList()
                    }
                })
            }
        })

        val operation = findViewById<ImageView>(R.id.operation)
        // The header's right-hand icon reloads the current range, behind the same network check
        // that initData uses.
        operation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ConnectUtils.checkNetworkState(this@SaleStatisticsActivity)) {
                    getList()
                } else {
                    ToastUtils.shortToast(
                        this@SaleStatisticsActivity, resources.getString(R.string.connect_error)
                    )
                }
            }
        })

        //订单类型
        findViewById<LinearLayout>(R.id.ll_order_p).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tab stores its index in the shared position before calling viewSelect, so a
                // later reply handled by setUI shows the same tab again.
                position = 0
                viewSelect(0)
            }
        })

        findViewById<LinearLayout>(R.id.ll_order).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                position = 1
                viewSelect(1)
            }
        })

        findViewById<LinearLayout>(R.id.ll_order_m).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                position = 2
                viewSelect(2)
            }
        })

        findViewById<LinearLayout>(R.id.ll_order_s).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                position = 3
                viewSelect(3)
            }
        })

        findViewById<LinearLayout>(R.id.ll_order_j).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                position = 4
                viewSelect(4)
            }
        })

        findViewById<LinearLayout>(R.id.ll_order_g).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                position = 5
                viewSelect(5)
            }
        })


    }

    /**
     * Resets to today. SearchDate(0) supplies the range, timeType.type goes back to 0 and the
     * label text becomes 今天. The other fields of timeType, cate_name included, keep their values.
     */
    fun time() {

        val searchDate = SearchDate(0)
        startDate = searchDate.startTime
        endTime = searchDate.endTime
        timeType.type = 0
        val tx_time_date = findViewById<TextView>(R.id.tv_time_date)
        tx_time_date.text = "今天"
    }

    //pupView切换已经图标切换
    private fun viewSelect(position: Int) {
        // Highlights only the tab at position and dims the other five; this parameter shadows the
        // position field. The detail panel is refreshed only after a reply has been stored, since
        // order uses saleModel with !!.
        for (i in 0..lisView.size - 1) {
            if (position == i) {
                val view = lisView.get(i)
                val tx = lisTx.get(i)
                viewIsShow(view, tx, 2)
            } else {
                val view = lisView.get(i)
                val tx = lisTx.get(i)
                viewIsShow(view, tx, 1)
            }
        }

        if (saleModel != null) {
            order(position)
        }
    }

    //view显示
    private fun viewIsShow(v: View, t: TextView, isS: Int) {
        // An isS of 1 hides the underline with INVISIBLE, which keeps its layout space, and uses
        // the dark text colour. Any other value shows the underline and uses the accent colour.
        when (isS) {
            1 -> {
                v.visibility = View.INVISIBLE
                t.setTextColor(resources.getColor(R.color.color1A1A1A))
            }
            else -> {
                v.visibility = View.VISIBLE
                t.setTextColor(resources.getColor(R.color.color11CBC4))
            }
        }
    }

    //获取列表数据
    fun getList() {
        // Posts the current range as form fields. The loading dialog opens in OnRequestBefore and
        // closes in onFailure, onSuccess and onEror; onResponse and inProgress do nothing.
        val fromBody = mutableMapOf<String, String>()
        fromBody["start_date"] = startDate
        fromBody["end_date"] = endTime
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + "statistics/onlinesale",
            object : BaseCallBack<SaleStatisticsModel>() {
                override fun onResponse(response: Response) {

                }

                override fun inProgress(progress: Int, total: Long, id: Int) {}

                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onFailure(call: Call, e: IOException) {
                    ToastUtils.shortToast(this@SaleStatisticsActivity, "请求失败")
                    loadingDialog.dismiss()
                }

                override fun onSuccess(call: Call, response: Response, model: SaleStatisticsModel?) {
                    // Only state 1 with non-null data reaches setUI. State 1 with null data
                    // changes nothing on screen, and any other state shows the server's msg as a
                    // toast.
                    if (model != null && model.state == 1) {
                        val dataBean = model.data
                        if (dataBean != null) {
                            setUI(dataBean)
                        }
                    } else {
                        ToastUtils.shortToast(this@SaleStatisticsActivity, model?.msg)
                    }
                    loadingDialog.dismiss()
                }

                override fun onEror(call: Call, statusCode: Int, e: Exception) {
                    loadingDialog.dismiss()
                }

            }, fromBody
        )


    }


    private fun setUI(data: SaleStatisticsModel.DataBean) {
        // Stored first so that order, here and on later tab taps, reads this reply.
        saleModel = data

        findViewById<TextView>(R.id.tv_money).text =
            FmtMicrometer.fmtPriceTwoDecimal(data.total_today_type)
        findViewById<TextView>(R.id.tv_sale_money).text =
            FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_type)
        // A negative refund total is shown as its magnitude, and the negated string is written
        // back into the model. For example, "-12.5" becomes 12.5f, which is stored as "12.5"
        // through Float.toString.
        if (data.total_today_refund_type.toFloat() < 0) {
            data.total_today_refund_type = (0 - data.total_today_refund_type.toFloat()).toString()
        }

        findViewById<TextView>(R.id.tv_refund_money).text =
            FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_type)
        findViewById<TextView>(R.id.tv_sale_num).text = data.total_today_sale_number
        findViewById<TextView>(R.id.tv_refund_num).text = data.total_today_refund_number


        //图表一
        val utils = ChartUtils(findViewById(R.id.chart), this)
        // Three parallel bar series: total, sale and refund. Each series uses x 1 to 6 for groups,
        // ordinary, kill, community, integral and manual, which is tab position + 1. Each value
        // goes through fmtPriceTwoDecimal and back to Float, so that output must parse as a
        // number.
        val entries = ArrayList<BarEntry>()
        val entriesSale = ArrayList<BarEntry>()
        val entriesRefund = ArrayList<BarEntry>()

        run {

            var cout = 0f
            entries.add(
                BarEntry(
                    1f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.groups).toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    1f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.groups)
                        .toFloat()
                )
            )
            // The raw string decides whether the formatted value is negated. For example, a raw
            // "-3" that formats to -3.0 is charted as 3.0, so refunds appear as magnitudes, like
            // the summary text.
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.groups).toFloat()
            if (data.total_today_refund_order_type.groups.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    1f,
                    cout
                )
            )

            entries.add(
                BarEntry(
                    2f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.ordinary)
                        .toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    2f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.ordinary)
                        .toFloat()
                )
            )
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.ordinary)
                    .toFloat()
            if (data.total_today_refund_order_type.ordinary.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    2f,
                    cout
                )
            )

            entries.add(
                BarEntry(
                    3f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.kill).toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    3f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.kill)
                        .toFloat()
                )
            )
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.kill).toFloat()
            if (data.total_today_refund_order_type.kill.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    3f,
                    cout
                )
            )

            entries.add(
                BarEntry(
                    4f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.community)
                        .toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    4f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.community)
                        .toFloat()
                )
            )
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.community)
                    .toFloat()
            if (data.total_today_refund_order_type.community.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    4f,
                    cout
                )
            )

            entries.add(
                BarEntry(
                    5f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.integral).toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    5f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.integral)
                        .toFloat()
                )
            )
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.integral)
                    .toFloat()
            if (data.total_today_refund_order_type.integral.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    5f,
                    cout
                )
            )

            entries.add(
                BarEntry(
                    6f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_order_type.manual).toFloat()
                )
            )
            entriesSale.add(
                BarEntry(
                    6f,
                    FmtMicrometer.fmtPriceTwoDecimal(data.total_today_sale_order_type.manual)
                        .toFloat()
                )
            )
            cout =
                FmtMicrometer.fmtPriceTwoDecimal(data.total_today_refund_order_type.manual)
                    .toFloat()
            if (data.total_today_refund_order_type.manual.toFloat() < 0) {
                cout = 0 - cout
            }
            entriesRefund.add(
                BarEntry(
                    6f,
                    cout
                )
            )
            // All three series are handed over together, once all six x slots are filled.
            utils.setData(entries, entriesSale, entriesRefund)
        }


        //图表二
        var sRun = 0f
        var cRun = 0f
        var kRun = 0f

        var sSuc = 0f
        var cSuc = 0f
        var kSuc = 0f

        var sFai = 0f
        var cFai = 0f
        var kFai = 0f

        run {
            //分享
            val groups = data.groups_order_state_type.ordinary
            //定制
            val made = data.groups_order_state_type.made
            //阶梯
            val step = data.groups_order_state_type.step

            // Each ratio is one type's count divided by the overall count in groups_order_state;
            // for example, progress_num 4 out of 10 gives 0.4. The guard compares text, so only
            // the exact string "0" skips the division and leaves the ratio at 0f.
            val group = data.groups_order_state
            if (group.progress_num != "0") {
                sRun = groups.progress_num.toFloat() / group.progress_num.toFloat()
                cRun = made.progress_num.toFloat() / group.progress_num.toFloat()
                kRun = step.progress_num.toFloat() / group.progress_num.toFloat()
            }
            if (group.suncess_num != "0") {
                sSuc = groups.suncess_num.toFloat() / group.suncess_num.toFloat()
                cSuc = made.suncess_num.toFloat() / group.suncess_num.toFloat()
                kSuc = step.suncess_num.toFloat() / group.suncess_num.toFloat()
            }
            if (group.fail_num != "0") {
                sFai = groups.fail_num.toFloat() / group.fail_num.toFloat()
                cFai = made.fail_num.toFloat() / group.fail_num.toFloat()
                kFai = step.fail_num.toFloat() / group.fail_num.toFloat()
            }

            // Each ratio passes through Float.toString and fmtPriceTwoDecimal before it is parsed
            // back. The raw counts go in as the last three arguments. Progress, success and fail
            // data feed pl_pie_k, pl_pie_c and pl_pie_s in that order.
            val listRun: ArrayList<PieChartData> = addList(
                FmtMicrometer.fmtPriceTwoDecimal(sRun.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(cRun.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(kRun.toString()).toFloat(),
                groups.progress_num.toFloat(),
                made.progress_num.toFloat(),
                step.progress_num.toFloat()
            )

            val panelRoseChart_k = findViewById<PanelRoseChart>(R.id.pl_pie_k)

            panelRoseChart_k.updateDate(listSort(listRun))

            val listSuc: ArrayList<PieChartData> = addList(
                FmtMicrometer.fmtPriceTwoDecimal(sSuc.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(cSuc.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(kSuc.toString()).toFloat(),
                groups.suncess_num.toFloat(),
                made.suncess_num.toFloat(),
                step.suncess_num.toFloat()
            )

            val panelRoseChart_c = findViewById<PanelRoseChart>(R.id.pl_pie_c)
            panelRoseChart_c.updateDate(listSort(listSuc))

            val listFai: ArrayList<PieChartData> = addList(
                FmtMicrometer.fmtPriceTwoDecimal(sFai.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(cFai.toString()).toFloat(),
                FmtMicrometer.fmtPriceTwoDecimal(kFai.toString()).toFloat(),
                groups.fail_num.toFloat(),
                made.fail_num.toFloat(),
                step.fail_num.toFloat()
            )

            val panelRoseChart_s = findViewById<PanelRoseChart>(R.id.pl_pie_s)
            panelRoseChart_s.updateDate(listSort(listFai))
        }


        //显示数据
        order(position)

    }


    /**
     * Fills the detail panel for one tab by reading the same category field from each of five
     * breakdowns. A position outside 0 to 5 matches no branch and leaves the panel unchanged.
     * Callers must store saleModel first, or the !! throws.
     */
    fun order(position: Int) {

        val data = saleModel

        when (position) {
            0 -> {
                textData(
                    data!!.total_today_order_type.groups,
                    data.total_today_sale_order_type.groups,
                    data.total_today_refund_order_type.groups,
                    data.total_today_sale_order_number.groups,
                    data.total_today_refund_order_number.groups
                )
            }
            1 -> textData(
                data!!.total_today_order_type.ordinary,
                data.total_today_sale_order_type.ordinary,
                data.total_today_refund_order_type.ordinary,
                data.total_today_sale_order_number.ordinary,
                data.total_today_refund_order_number.ordinary
            )
            2 -> textData(
                data!!.total_today_order_type.kill,
                data.total_today_sale_order_type.kill,
                data.total_today_refund_order_type.kill,
                data.total_today_sale_order_number.kill,
                data.total_today_refund_order_number.kill
            )
            3 -> textData(
                data!!.total_today_order_type.community,
                data.total_today_sale_order_type.community,
                data.total_today_refund_order_type.community,
                data.total_today_sale_order_number.community,
                data.total_today_refund_order_number.community
            )
            4 -> textData(
                data!!.total_today_order_type.integral,
                data.total_today_sale_order_type.integral,
                data.total_today_refund_order_type.integral,
                data.total_today_sale_order_number.integral,
                data.total_today_refund_order_number.integral
            )
            5 -> textData(
                data!!.total_today_order_type.manual,
                data.total_today_sale_order_type.manual,
                data.total_today_refund_order_type.manual,
                data.total_today_sale_order_number.manual,
                data.total_today_refund_order_number.manual
            )
        }


    }

    /**
     * Formats the three amounts and shows the two counts as received. A negative refund is turned
     * into its magnitude in a local copy only, whereas setUI writes the flipped total back into
     * the model.
     */
    private fun textData(
        orderType: String,
        saleType: String,
        refundType: String,
        saleNum: String,
        refundNum: String
    ) {
        findViewById<TextView>(R.id.tv_total_money).text =
            FmtMicrometer.fmtPriceTwoDecimal(orderType)

        findViewById<TextView>(R.id.tv_sale_price).text =
            FmtMicrometer.fmtPriceTwoDecimal(saleType)

        var reType = refundType
        if (reType.toFloat() < 0) {
            reType = (0 - reType.toFloat()).toString()
        }
        findViewById<TextView>(R.id.tv_refund_price).text =
            FmtMicrometer.fmtPriceTwoDecimal(reType)

        findViewById<TextView>(R.id.tv_sale_number).text = saleNum
        findViewById<TextView>(R.id.tv_refund_number).text = refundNum
    }

    /**
     * Builds the three rose entries with ids 1, 2 and 3, labels 分享团, 定制团 and 阶梯团 and their
     * colours. listSort relies on these ids to restore this order.
     */
    private fun addList(
        s: Float,
        c: Float,
        k: Float,
        sum: Float,
        cum: Float,
        kum: Float
    ): ArrayList<PieChartData> {
        val list: ArrayList<PieChartData> = arrayListOf()
        val rose = PieChartData(1, s, "分享团", R.color.color006CE6, sum)
        val rose1 = PieChartData(2, c, "定制团", R.color.colorFE5A5A, cum)
        val rose2 = PieChartData(3, k, "阶梯团", R.color.colorFFBF45, kum)
        list.add(rose)
        list.add(rose1)
        list.add(rose2)
        return list
    }


    // Smallest share gets the smallest radius; the result is ordered by id again
    private fun listSort(list: ArrayList<PieChartData>): ArrayList<PieChartData> {
        // For example, dataNum values 5, 2 and 8 for ids 1, 2 and 3 sort to ids 2, 1, 3. So id 2
        // gets radius 72, id 1 gets 90 and id 3 gets 99, and after the id sort the list returns
        // radii 90, 72, 99. The sort is stable, so ties keep id order. Entries are changed in
        // place, and any entry after the third would keep its old radius.
        list.sortWith(Comparator { o1, o2 -> o1.dataNum.compareTo(o2.dataNum) })
        val list1: ArrayList<PieChartData> = arrayListOf()
        for (i in 0..list.size - 1) {
            val rose = list.get(i)
            if (i == 0) {
                rose.radius = 72f
            } else if (i == 1) {
                rose.radius = 90f
            } else if (i == 2) {
                rose.radius = 99f
            }
            list1.add(rose)
        }
        list1.sortWith(Comparator { o1, o2 -> (o1.id - o2.id).toInt() })
        return list1
    }
}
