/*
 * Shows the details of one goods item received through the "good_item" extra and lets an
 * authorised user open its edit screen. initData fires two POST requests: goods/getunitmix fills
 * goodsUnitList, which is handed to the edit screen, and goods/goodsunit returns the item's sale
 * units, which setUI writes into up to three sections (sale unit types 1, 2 and 4). viewIsShow
 * hides every section and clears the check icons, and setUI only reveals what the response
 * contains. The two Drawable fields are built in initView and used by drawable()/drawableNo() as
 * checked and unchecked markers. When the edit screen returns RESULT_OK for request 1002, the view
 * is reset and the units are fetched again.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.DisplayUtils
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsListModels
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.RoundImageView
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Read-only detail screen; its layout comes from inflateView and its lifecycle hooks are the
 * BaseActivity overrides below.
 */
class GoodsDetailsActivity : BaseActivity() {
    //商品信息
    private var goodsItemData: GoodsListModels.GoodsList? = null
    //总商品单位
    private var goodsUnitList = ArrayList<GoodsUnitMixModel.unitMixList>()
    //是否显示商品单位信息
    var isShow: Boolean = true
    /**
     * Checked marker shown at the left of a TextView; its bounds are set in initView, because
     * setCompoundDrawables draws with the drawable's existing bounds rather than its intrinsic
     * size.
     */
    var drawable: Drawable? = null
    /**
     * Unchecked counterpart of drawable, prepared the same way in initView and applied through
     * drawableNo().
     */
    var drawableNo: Drawable? = null

    /**
     * The extras!! assertion throws if the intent carries no extras at all. If the key is absent,
     * goodsItemData stays null, and getGoodsUnit then sends the literal string "null" as goods_id,
     * since toString() is called on a null value.
     */
    override fun getData() {
        if (intent.extras!!.get("good_item") != null) {
            goodsItemData = intent.extras!!.get("good_item") as GoodsListModels.GoodsList
        }
    }

    override fun initView() {
        viewIsShow()
        drawable = resources.getDrawable(R.mipmap.goods_check_press)
        // Bounds of (0, 0, minimumWidth, minimumHeight) give the icon its natural size; without
        // them setCompoundDrawables would draw it with zero size.
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        drawableNo = resources.getDrawable(R.mipmap.goods_check_no)
        drawableNo?.setBounds(0, 0, drawableNo!!.minimumWidth, drawableNo!!.minimumHeight)

    }

    /**
     * Puts the screen back to its empty state: the three unit sections, the unit header, their
     * titles and the default-unit rows are all hidden, and the three sell-way labels get the
     * unchecked marker. It is needed before every refresh because setUI only ever sets views
     * VISIBLE and never hides a section whose unit type is missing from a new response.
     */
    private fun viewIsShow() {
        findViewById<LinearLayout>(R.id.ll_box_goods_unit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_sku_goods_unit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_num_goods_unit).visibility = View.GONE
        findViewById<TextView>(R.id.tv_box_unit_name).visibility = View.GONE
        findViewById<TextView>(R.id.tv_sku_unit_name).visibility = View.GONE
        findViewById<TextView>(R.id.tv_num_unit_name).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_unit).visibility = View.GONE
        findViewById<TextView>(R.id.tv_unit_name).visibility = View.GONE
        drawableNo(findViewById(R.id.tv_box_sell_way))
        drawableNo(findViewById(R.id.tv_sku_sell_way))
        drawableNo(findViewById(R.id.tv_num_sell_way))
        findViewById<LinearLayout>(R.id.ll_box_sell_way_sku).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_sku_sell_way_sku).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_num_sell_way_sku).visibility = View.GONE

    }

    /**
     * The two requests run independently, so their responses can arrive in either order. Only
     * getGoodsUnit shows the loading dialog, so the edit button can be tapped before goodsUnitList
     * has been filled.
     */
    override fun initData() {
        //判断是否有网络
        if (ConnectUtils.checkNetworkState(this)) {
            getGoodsUnitMix()
            getGoodsUnit()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }


    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        // Editing is gated by the MyApplication.GOODS_UPDATE flag; without it only a toast is
        // shown.
        findViewById<TextView>(R.id.tv_goods_up).setOnClickListener {
            if (MyApplication.GOODS_UPDATE) {
                // This reuses the activity's own launch intent and only changes its target class,
                // so the original "good_item" extra travels to GoodsEditActivity together with
                // goods_id and the unit list.
                intent.setClass(this@GoodsDetailsActivity, GoodsEditActivity::class.java)
                intent.putExtra("goods_id", goodsItemData?.goods_id)
                intent.putExtra("data", goodsUnitList)
                startActivityForResult(intent, 1002)
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.you_have_no_update_goods))
            }
        }
        // Each of these three listeners re-checks its box whenever it is cleared, so the user
        // cannot uncheck it. The boxes work as indicators that num() sets from the server data.
        findViewById<CheckBox>(R.id.cb_box_sell).setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) findViewById<CheckBox>(R.id.cb_box_sell).isChecked = true
        }
        findViewById<CheckBox>(R.id.cb_sku_sell).setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) findViewById<CheckBox>(R.id.cb_sku_sell).isChecked = true
        }
        findViewById<CheckBox>(R.id.cb_num_sell).setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) findViewById<CheckBox>(R.id.cb_num_sell).isChecked = true
        }
    }

    /**
     * 获取商品单位
     */
    private fun getGoodsUnit() {
        // The single parameter sent is goods_id, taken from the item read in getData.
        val map = HashMap<String, String>()
        map.put("goods_id", goodsItemData?.goods_id.toString())
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsunit", object : BaseCallBack<GoodsUnitModel>() {
            override fun OnRequestBefore(request: Request) {
                // The dialog opened here is dismissed on network failure, on error status and
                // after onSuccess, so every completion path closes it.
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.shortToast(this@GoodsDetailsActivity, "请求失败")
                loadingDialog.dismiss()
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun onResponse(response: Response) {
            }

            // State 1 with a non-empty list reveals the unit header and fills the sections. State
            // 1 with an empty list leaves everything hidden as viewIsShow left it. Any other state
            // shows the server's msg.
            override fun onSuccess(call: Call, response: Response, unitModel: GoodsUnitModel) {
                if (unitModel.state == 1) {
                    if (unitModel.data.size > 0) {
                        isShow = true
                        findViewById<LinearLayout>(R.id.ll_unit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_unit_name).visibility = View.VISIBLE
                        setUI(unitModel.data)
                    }
                } else {
                    ToastUtils.shortToast(this@GoodsDetailsActivity, unitModel.msg)
                }
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }

        }, map)

    }

    /**
     * 设置UI
     */
    private fun setUI(data: kotlin.collections.ArrayList<GoodsUnitModel.GoodsUnit>?) {
        // Goods-level fields (image, name, category, sales_unit) come from the first entry only.
        // The caller guarantees the list is non-empty, and the !! throws if it is null.
        val unit = data?.get(0)!!
        // An empty image_url falls back to the local placeholder icon instead of loading a remote
        // image.
        if ("" != unit.image_url) {
            DisplayUtils.displayCircleUrlPic(this, unit.image_url, findViewById<RoundImageView>(R.id.iv_image))
        } else {
            DisplayUtils.displayLocalPic(this, R.mipmap.icon_goods_up, findViewById<RoundImageView>(R.id.iv_image))
        }
        findViewById<TextView>(R.id.tv_goods_name).text = unit.goods_name
        findViewById<TextView>(R.id.tv_goods_type).text = unit.cate_shop_name
        // sales_unit reads as a sum of flags: 1 = box, 2 = sku, 4 = num. For example, "5" = 1 + 4
        // checks the box and num labels and unchecks sku, and "7" checks all three. Any other
        // value leaves the labels as viewIsShow set them, all unchecked.
        if (unit.sales_unit == "1") {
            drawable(findViewById<TextView>(R.id.tv_box_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_num_sell_way))
        } else if (unit.sales_unit == "2") {
            drawable(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_box_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_num_sell_way))
        } else if (unit.sales_unit == "3") {
            drawable(findViewById<TextView>(R.id.tv_box_sell_way))
            drawable(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_num_sell_way))
        } else if (unit.sales_unit == "4") {
            drawable(findViewById<TextView>(R.id.tv_num_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_box_sell_way))
        } else if (unit.sales_unit == "5") {
            drawable(findViewById<TextView>(R.id.tv_box_sell_way))
            drawable(findViewById<TextView>(R.id.tv_num_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_sku_sell_way))
        } else if (unit.sales_unit == "6") {
            drawable(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawable(findViewById<TextView>(R.id.tv_num_sell_way))
            drawableNo(findViewById<TextView>(R.id.tv_box_sell_way))
        } else if (unit.sales_unit == "7") {
            drawable(findViewById<TextView>(R.id.tv_box_sell_way))
            drawable(findViewById<TextView>(R.id.tv_sku_sell_way))
            drawable(findViewById<TextView>(R.id.tv_num_sell_way))
        }
        // Each entry fills the section matching its sale_unit_type (1 box, 2 sku, 4 num); entries
        // with any other type are skipped. If two entries share a type, the later one overwrites
        // the earlier one's text.
        for (item in data) {
            if (item.sale_unit_type == "1") {
                findViewById<LinearLayout>(R.id.ll_box_goods_unit).visibility = View.VISIBLE//箱
                findViewById<TextView>(R.id.tv_box_unit_name).visibility = View.VISIBLE//箱
                findViewById<TextView>(R.id.tv_box_unit_name).text = item.sale_unit_name
                findViewById<TextView>(R.id.tv_box_cb_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.cost_price)
                findViewById<TextView>(R.id.tv_box_sell_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.sale_price)
                findViewById<TextView>(R.id.tv_box_vip_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.vip_price)
                // An empty barcode is displayed as "0" through is0String.
                findViewById<TextView>(R.id.tv_box_code).text = is0String(item.barcode)
                // distribution_type must be a decimal integer string; parseInt throws
                // NumberFormatException on an empty or non-numeric value. The loop copies the
                // value and the unit_id of every global entry whose cate_unit equals it, so the
                // last match wins. A cate_unit of 0 never matches, and with no match the two
                // fields keep their previous text.
                val cate_unit = Integer.parseInt(item.distribution_type)
                for (itemUnit in GlobalDataUtil.getUnitTcData()) {
                    if (cate_unit == itemUnit.cate_unit && itemUnit.cate_unit != 0) {
                        findViewById<TextView>(R.id.tv_box_tc_num).text = item.distribution_value
                        findViewById<TextView>(R.id.tv_box_tc_unit).text = itemUnit.unit_id
                    }
                }
                findViewById<TextView>(R.id.tv_goods_box_plu).text = item.plucode
                // Only the exact string "1" counts as enabled for the price-revision and discount
                // markers; any other value, including empty, shows the unchecked marker.
                if (item.is_price_revision == "1") {
                    drawable(findViewById<TextView>(R.id.tv_box_gj))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_box_gj))
                }
                if (item.is_price_discount == "1") {
                    drawable(findViewById<TextView>(R.id.tv_box_zk))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_box_zk))
                }
                // num is called once per recognised unit, so the default-unit rows end up
                // reflecting the last entry whose sales_default_unit is 1, 2 or 4.
                num(item)
            } else if (item.sale_unit_type == "2") {
                findViewById<LinearLayout>(R.id.ll_sku_goods_unit).visibility = View.VISIBLE//瓶
                findViewById<TextView>(R.id.tv_sku_unit_name).visibility = View.VISIBLE//瓶
                findViewById<TextView>(R.id.tv_sku_unit_name).text = item.sale_unit_name
                findViewById<TextView>(R.id.tv_sku_cb_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.cost_price)
                findViewById<TextView>(R.id.tv_sku_sell_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.sale_price)
                findViewById<TextView>(R.id.tv_sku_vip_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.vip_price)
                findViewById<TextView>(R.id.tv_sku_code).text = is0String(item.barcode)
                val cate_unit = Integer.parseInt(item.distribution_type)
                for (itemUnit in GlobalDataUtil.getUnitTcData()) {
                    if (cate_unit == itemUnit.cate_unit && itemUnit.cate_unit != 0) {
                        findViewById<TextView>(R.id.tv_sku_tc_num).text = item.distribution_value
                        findViewById<TextView>(R.id.tv_sku_tc_unit).text = itemUnit.unit_id
                    }
                }
                findViewById<TextView>(R.id.tv_goods_sku_plu).text = item.plucode
                if (item.is_price_revision == "1") {
                    drawable(findViewById<TextView>(R.id.tv_sku_gj))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_sku_gj))
                }
                if (item.is_price_discount == "1") {
                    drawable(findViewById<TextView>(R.id.tv_sku_zk))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_sku_zk))
                }
                num(item)
            } else if (item.sale_unit_type == "4") {
                findViewById<LinearLayout>(R.id.ll_num_goods_unit).visibility = View.VISIBLE//散装
                findViewById<TextView>(R.id.tv_num_unit_name).visibility = View.VISIBLE//散装
                findViewById<TextView>(R.id.tv_num_unit_name).text = item.sale_unit_name
                findViewById<TextView>(R.id.tv_num_cb_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.cost_price)
                findViewById<TextView>(R.id.tv_num_sell_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.sale_price)
                findViewById<TextView>(R.id.tv_num_vip_price).text = FmtMicrometer.fmtPriceTwoDecimal(item.vip_price)
                findViewById<TextView>(R.id.tv_num_code).text = is0String(item.barcode)
                val cate_unit = Integer.parseInt(item.distribution_type)
                for (itemUnit in GlobalDataUtil.getUnitTcData()) {
                    if (cate_unit == itemUnit.cate_unit && itemUnit.cate_unit != 0) {
                        findViewById<TextView>(R.id.tv_num_tc_num).text = item.distribution_value
                        findViewById<TextView>(R.id.tv_num_tc_unit).text = itemUnit.unit_id
                    }
                }
                findViewById<TextView>(R.id.tv_goods_num_plu).text = item.plucode
                if (item.is_price_revision == "1") {
                    drawable(findViewById<TextView>(R.id.tv_num_gj))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_num_gj))
                }
                if (item.is_price_discount == "1") {
                    drawable(findViewById<TextView>(R.id.tv_num_zk))
                } else {
                    drawableNo(findViewById<TextView>(R.id.tv_num_zk))
                }
                num(item)

            }

        }
    }

    /**
     * sales_default_unit of 1, 2 or 4 checks the matching box and shows only that unit's sell-way
     * row. Any other value changes nothing, so the rows stay as an earlier call or viewIsShow left
     * them. Boxes checked by earlier calls are not cleared here.
     */
    private fun num(item: GoodsUnitModel.GoodsUnit) {
        if (item.sales_default_unit == "1") {
            findViewById<CheckBox>(R.id.cb_box_sell).isChecked = true
            findViewById<LinearLayout>(R.id.ll_box_sell_way_sku).visibility = View.VISIBLE//箱
            findViewById<LinearLayout>(R.id.ll_sku_sell_way_sku).visibility = View.GONE//瓶
            findViewById<LinearLayout>(R.id.ll_num_sell_way_sku).visibility = View.GONE//散装
        } else if (item.sales_default_unit == "2") {
            findViewById<CheckBox>(R.id.cb_sku_sell).isChecked = true
            findViewById<LinearLayout>(R.id.ll_sku_sell_way_sku).visibility = View.VISIBLE//瓶
            findViewById<LinearLayout>(R.id.ll_box_sell_way_sku).visibility = View.GONE//箱
            findViewById<LinearLayout>(R.id.ll_num_sell_way_sku).visibility = View.GONE//散装
        } else if (item.sales_default_unit == "4") {
            findViewById<CheckBox>(R.id.cb_num_sell).isChecked = true
            findViewById<LinearLayout>(R.id.ll_num_sell_way_sku).visibility = View.VISIBLE//散装
            findViewById<LinearLayout>(R.id.ll_box_sell_way_sku).visibility = View.GONE//箱
            findViewById<LinearLayout>(R.id.ll_sku_sell_way_sku).visibility = View.GONE//瓶
        }
    }

    /**
     * 获取总的单位
     */
    private fun getGoodsUnitMix() {
        // This endpoint is called with an empty parameter map.
        val map = HashMap<String, String>()
        // Failures and error statuses are ignored without a toast, and goodsUnitList then keeps
        // whatever it held before.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/getunitmix", object : BaseCallBack<GoodsUnitMixModel>() {
            override fun OnRequestBefore(request: Request) {

            }

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
            }

            override fun onResponse(response: Response) {
            }

            override fun onSuccess(call: Call, response: Response, data: GoodsUnitMixModel) {
                if (data.state == 1) {
                    // Clearing before addAll keeps repeated calls from piling up duplicate units.
                    goodsUnitList.clear()
                    for (item in data.data) {
                        // cate_unit is tested as bit flags, and each later test overwrites
                        // unit_id_name, so the highest set bit picks the suffix. For example,
                        // cate_unit 3 (bits 1 and 2) gives unit_id + "_" + unit_name + "_2". A
                        // cate_unit with none of these bits leaves unit_id_name as received.
                        if (item.cate_unit and 1 == 1) {
                            item.unit_id_name = item.unit_id + "_" + item.unit_name + "_1"
                        }
                        if (item.cate_unit and 2 == 2) {
                            item.unit_id_name = item.unit_id + "_" + item.unit_name + "_2"
                        }
                        if (item.cate_unit and 4 == 4) {
                            item.unit_id_name = item.unit_id + "_" + item.unit_name + "_4"
                        }
                    }
                    goodsUnitList.addAll(data.data)
                }
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {

            }
        }, map)
    }

    /**
     * Replaces all compound drawables with the checked marker on the left; the top, right and
     * bottom slots are cleared.
     */
    private fun drawable(tv: TextView) {
        tv.setCompoundDrawables(drawable, null, null, null)

    }

    /**
     * Same as drawable() but with the unchecked marker.
     */
    private fun drawableNo(tv: TextView) {
        tv.setCompoundDrawables(drawableNo, null, null, null)
    }

    /**
     * Only a RESULT_OK reply to request 1002 is handled; any other result or request code leaves
     * the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1002 -> {
                        // Passing RESULT_OK upward tells whatever screen opened this one that the
                        // goods data changed, even though this screen stays open.
                        setResult(RESULT_OK)
                        // The reset must come before the refetch so that units removed during
                        // editing do not stay visible; goodsUnitList itself is not requested again
                        // here.
                        viewIsShow()
                        if (ConnectUtils.checkNetworkState(this)) {
                            getGoodsUnit()
                        } else {
                            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
                        }
                    }
                }

            }
        }
    }

    /**
     * Used only for barcodes. An empty string becomes "0" and any other string is returned
     * unchanged.
     */
    private fun is0String(str: String): String {
        if (str.length == 0) {
            return "0"
        } else {
            return str
        }
    }


    /**
     * Layout resource used for this screen; every findViewById call above looks up IDs inside it.
     */
    override fun inflateView(): Int {
        return R.layout.activity_goods_details
    }
}
