/*
 * Lets the user pick a goods item for sales analysis from a paged list fetched from the
 * goods/goodslist endpoint. The search state lives in fields: category id, select_type, keyword
 * and page. Each input path sets those fields and then calls getList, which posts them and merges
 * the reply into mList: the category dialog, the search key, a barcode scan and pull-to-refresh.
 * Tapping an item marks it selected, then either hands it back to the caller or opens
 * GoodsStoreAnalysisActivity. Both scanner results and analysis-screen results arrive through
 * onActivityResult.
 */
package com.solrario.yunguo.modular_data.View.Activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.zxing.integration.android.IntentIntegrator
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EditVerUtil
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.GoodsTypeDialog
import com.solrario.yunguo.Widget.PullToRefreshView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_data.Adapter.AnalyzeGoodsListAdapter
import com.solrario.yunguo.modular_main.Model.GoodsListModels
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity
import com.solrario.yunguo.ui.data.GoodsStoreAnalysisActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_analyze_goods.*
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class AnalyzeGoodsActivity : BaseActivity() {
    /**
     * Category last chosen in GoodsTypeDialog, handed back to the dialog each time it opens; null
     * means all categories.
     */
    var goodsTypeList: GoodsTypeModel.goodsTypeList? = null
    /**
     * Sent as cate_shop_id; empty at start, and set to "0" when the category is cleared or a
     * barcode is scanned.
     */
    var cate_shop_id = ""
    /**
     * "goods_name" for a text search, "goods_barcode" for a scan, otherwise empty; onSuccess reads
     * it to choose between the barcode branch and normal paging.
     */
    var select_type = ""
    /**
     * Keyword sent to the server as "keywords"; holds either typed text or scanned barcode
     * contents.
     */
    var serach = ""
    /**
     * One-based page number; getList's success handler clears mList only when this is 1.
     */
    var page: Int? = 1
    var goodsListAdapter: AnalyzeGoodsListAdapter? = null
    /**
     * Rows collected across pages; the same list object is assigned to the adapter, so clearing or
     * appending here changes what it shows after notifyDataSetChanged.
     */
    var mList: MutableList<GoodsListModels.GoodsList> = mutableListOf()
    private var is_search = false
    /**
     * Time selection returned by the analysis screen with type 1; it is sent in the "time" extra
     * of every later item choice and stays null until then.
     */
    private var timeType: GoodsTypeModel.goodsTypeList? = null
    override fun inflateView(): Int {
        return R.layout.activity_analyze_goods
    }

    override fun getData() {
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        back.setOnClickListener {
            finish()
        }
        tv_goods_type.text = "全部分类"

        mainTittle.text = "选择商品查询销售分析"
    }

    /**
     * When offline, the list is hidden, the empty-state view shows a retry message and no request
     * is sent.
     */
    override fun initData() {
        goodsListAdapter = AnalyzeGoodsListAdapter(this)
        lv_goods.adapter = goodsListAdapter
        if (!ConnectUtils.checkNetworkState(this)) {
            pull_refresh.visibility = View.GONE
            ll_no_search_data.visibility = View.VISIBLE
            tv_refresh.text = getText(R.string.connect_error_please_tautology)
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        } else {
            getList()
        }
    }

    override fun initListener() {
        pull_refresh.setOnFooterRefreshListener(object :
                PullToRefreshView.OnFooterRefreshListener {
            override fun onFooterRefresh(view: PullToRefreshView?) {
                if (ConnectUtils.checkNetworkState(this@AnalyzeGoodsActivity)) {
                    // The page is advanced before the request and rolled back if it fails; an empty
                    // page is not rolled back, so each further pull-up asks for the page after that.
                    page = page?.plus(1)
                    getList()
                } else {
                    ToastUtils.shortToast(this@AnalyzeGoodsActivity, resources.getString(R.string.connect_error))
                }
                // Runs right after getList returns, before the reply arrives; while the request is
                // in flight, loadingDialog is the only progress shown.
                pull_refresh.onFooterRefreshComplete()
            }
        })
        pull_refresh.setOnHeaderRefreshListener(object : PullToRefreshView.OnHeaderRefreshListener {
            override fun onHeaderRefresh(view: PullToRefreshView?) {
                if (ConnectUtils.checkNetworkState(this@AnalyzeGoodsActivity)) {
                    // Header pull reloads the first page with the current filters, and a
                    // successful reply replaces mList.
                    page = 1
                    getList()
                } else{
                    ToastUtils.shortToast(this@AnalyzeGoodsActivity, resources.getString(R.string.connect_error))
                }
                pull_refresh.onHeaderRefreshComplete()
            }
        })
        tv_goods_type.setOnClickListener {
            var dialog = GoodsTypeDialog(this)
            dialog.setGoodsTypeList(goodsTypeList)
            dialog.show()
            dialog.setListener(object : GoodsTypeDialog.OnClickListener {
                override fun onClickListener(data: GoodsTypeModel.goodsTypeList) {
                    // An unselected item means the user cleared the choice, so the list falls back
                    // to all categories with cate_shop_id "0".
                    if (data.isSelect) {
                        goodsTypeList = data
                        cate_shop_id = data.cate_shop_id
                        tv_goods_type.text = data.cate_name
                    } else {
                        cate_shop_id = "0"
                        goodsTypeList = null
                        tv_goods_type.text = "全部分类"
                    }
                    // A category change discards any text search: the box and the keyword that
                    // getList sends.
                    et_search?.text = Editable.Factory.getInstance().newEditable("")
                    page = 1
                    select_type = ""
                    serach = ""
                    getList()
                }

            })
        }

        iv_q_cord.setOnClickListener {
            // IntentIntegrator launches ScanActivity, and the decoded text comes back through
            // onActivityResult.
            val integrator = IntentIntegrator(this)
            integrator.addExtra("type", 2)
            integrator.setCaptureActivity(ScanActivity::class.java)
            integrator.setOrientationLocked(false)
            integrator.initiateScan()


        }
        var mEditVerUtil = EditVerUtil(this)
        et_search.filters = arrayOf(mEditVerUtil.inputFilter)
        mEditVerUtil.editVer(et_search)
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled. For example, a blank box gives
                // select_type "", which reloads page 1 unfiltered within the current category.
                // Returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach = et_search.text.toString()
                    page = 1
                    select_type = if (serach != "") {
                        "goods_name"
                    } else {
                        ""
                    }
                    getList()
                    return true
                }
                return false
            }

        })
        goodsListAdapter?.setOnClickListener(object : AnalyzeGoodsListAdapter.OnClickGoodsListener {
            override fun onclickListener(data: GoodsListModels.GoodsList, type: Int) {
                // Clears the flag on every row so that only the tapped item shows as selected.
                goodsListAdapter?.list!!.forEach {
                    it.isSelect = false
                }
                data.isSelect = true
                goodsListAdapter?.notifyDataSetChanged()
                var intent = Intent()
                intent?.putExtra("goods_item", data)
                intent?.putExtra("time", timeType)
                // A "from" extra means the caller wants a result, so the item and timeType go back
                // with RESULT_OK. Otherwise the same extras open the analysis screen.
                if (this@AnalyzeGoodsActivity.intent != null && this@AnalyzeGoodsActivity.intent.hasExtra("from")) {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    intent?.setClass(this@AnalyzeGoodsActivity, GoodsStoreAnalysisActivity::class.java)
                    startActivityForResult(intent, 10001)
                    finish()
                }


            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that did not come from the scanner, so scan
        // results and request 10001 share this method.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val contents = result.contents // 二维码解析的内容
            // Contents are null when the scan is cancelled, which leaves the current list and
            // filters untouched.
            if (contents != null) {
                serach = contents
                // A scan searches the first page across all categories, but the category label and
                // goodsTypeList keep their previous selection.
                page = 1
                cate_shop_id = "0"
                select_type = "goods_barcode"
                getList()
            }
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10001) {
                // Type 1 carries a time selection to reuse on later picks; type 2 closes this
                // screen as well.
                var _type = data.getIntExtra("type", 0)
                if (_type == 1) {
                    timeType = data?.getSerializableExtra("time") as GoodsTypeModel.goodsTypeList
                } else if (_type == 2) {
                    finish()
                }

            }
        }
    }

    /**
     * Posts the current fields as page, cate_shop_id, select_type and keywords. For example, after
     * picking a category and pulling up twice, it sends page "3" with that category id, an empty
     * select_type and empty keywords. The loading dialog opens before the call and is dismissed in
     * onSuccess, onFailure and onEror.
     */
    fun getList() {
        var map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("cate_shop_id", cate_shop_id)
        map.put("select_type", select_type)
        map.put("keywords", serach)
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodslist", object : BaseCallBack<GoodsListModels>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                ll_no_search_data.visibility = View.VISIBLE
                tv_refresh.setText(R.string.request_error_please_tautology)
                loadingDialog.dismiss()
                // Steps back so the next pull-up retries the same page. For example, if page 3
                // fails, page becomes 2 and the next pull-up asks for 3 again. Page 1 is never
                // decremented.
                if ((page ?: 1) > 1) page = page?.minus(1)
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }

            override fun onSuccess(call: Call, response: Response, data: GoodsListModels) {
                // Also reveals the list if initData had hidden it while offline.
                ll_no_search_data.visibility = View.GONE
                pull_refresh.visibility = View.VISIBLE
                loadingDialog.dismiss()
                if (data.state == 1) {
                    // Barcode mode lasts for one reply only. Clearing select_type, the keyword and
                    // the box means the next refresh lists plain pages, with cate_shop_id still
                    // "0".
                    if (select_type == "goods_barcode") {
                        select_type = ""
                        serach = ""
                        et_search.setText("")
                        // A barcode lookup shows what it found, or the "not found" text.
                        if (data.data.size > 0) {
                            mList.clear()
                            mList.addAll(data.data)
                            goodsListAdapter?.list = mList
                            goodsListAdapter?.notifyDataSetChanged()
                        } else {
                            mList.clear()
                            goodsListAdapter?.notifyDataSetChanged()
                            ll_no_search_data.visibility = View.VISIBLE
                            tv_refresh.text = "该商品编号不存在"
                        }
                    } else {
                        if (data.data.size > 0) {
                            // Page 1 replaces the rows and later pages append. For example, 10
                            // rows on page 1 plus 10 on page 2 gives 20.
                            if (page == 1) {
                                mList.clear()
                            }
                            mList.addAll(data.data)
                            goodsListAdapter?.list = mList
                            goodsListAdapter?.notifyDataSetChanged()
                        } else {
                            // An empty first page shows the no-data message; an empty later page
                            // only reports that there is nothing more.
                            if (page == 1) {
                                mList.clear()
                                ll_no_search_data.visibility = View.VISIBLE
                                tv_refresh.setText(R.string.no_data)
                            } else {
                                ToastUtils.shortToast(this@AnalyzeGoodsActivity, "没有更多数据了...")
                            }
                        }
                    }
                } else {
                    // Any state other than 1 shows the server's msg and leaves the list as it was.
                    ToastUtils.longToast(this@AnalyzeGoodsActivity, data.msg)
                }
            }

            // Same page rollback as onFailure, but the empty-state view is left unchanged.
            override fun onEror(call: Call, statusCode: Int, e: Exception) {
                loadingDialog.dismiss()
                if ((page ?: 1) > 1) page = page?.minus(1)
            }

            override fun onResponse(response: Response) {
            }

        }, map)
    }

}
