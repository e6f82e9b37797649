/*
 * Drives a form that creates a goods item with up to three measuring units (package, weighed and
 * counted) and a list of extra custom units, then posts it to the server. initView reads the guide
 * type and sizes the checked and unchecked icons. initData asks goods/getunitmix for candidate
 * units and resets the commission, cost and allot choices, and initListener wires every toggle to
 * boolean flags on the activity. Those flags, together with the codes skuUnit and skuSell, decide
 * which fields checkRequestData demands and which units setUnitData serialises. On save, a local
 * image is uploaded first, and its returned URL replaces imageParth before goodsMap feeds
 * saveGoods.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConfigConfig
import com.solrario.yunguo.Utils.EditVerUtil
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Utils.PhotoUtils
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.CurLinearLayoutManager
import com.solrario.yunguo.after.utils.PictureUtils
import com.solrario.yunguo.after.utils.Utils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.goods.OtherGoodsAdapter
import com.solrario.yunguo.modular_main.Model.AddGoodsUnitListModel
import com.solrario.yunguo.modular_main.Model.AddGoodsUnitModel
import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList
import com.solrario.yunguo.modular_main.Model.SupplierListModel
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity

import kotlinx.android.synthetic.main.act_add_goods_new.*

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Open, so subclasses can override addNewGoods, getGoodsUnitMix and unitMix. saveGoods takes the
 * endpoint path as a parameter, so a subclass can post the map built by goodsMap to another path.
 */
open class GoodsAddNewActivity : BaseActivity() {
    /**
     * Filled from the supplier picker's result and handed back to the picker as the "data" extra
     * when it is reopened. While it is null, goodsMap sends customer_id "0".
     */
    var supplierData //供应商数据
            : SupplierListModel.DataBean? = null
    /**
     * Default package unit: index 0 of boxUnitList once setUnit runs. goneBox and visibilityBox
     * dereference it with !!, so the package toggle needs getunitmix to have returned at least one
     * package unit.
     */
    var boxUnitData //盒
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Default weighed unit, taken from index 0 of weUnitList. Its id and name go into the weighed
     * unit_basic, and goneSku and visibilitySku dereference it with !!.
     */
    var weUnitData //称
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Default counted unit, taken from index 0 of numUnitList. Its id and name go into the counted
     * unit_basic, and goneNum and visibilityNum dereference it with !!.
     */
    var numUnitData //计
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Chosen category. While it is null, goodsMap sends an empty cate_shop_id rather than the text
     * "null".
     */
    var goodsTypeData //商品分类
            : GoodsTypeModel.goodsTypeList? = null
    /**
     * costOf gives it cate_unit 0 at start, and goodsMap sends that value as cost_method. String
     * interpolation of a null value would produce the text "null".
     */
    var costType //商品成本计算方式
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Commission method for the custom-unit form. A cate_unit of 0 means no commission value is
     * required or sent. setOtherData swaps in the matching entry from GlobalDataUtil.getUnitTcData
     * when an entry is edited.
     */
    var otherTcType //其他商品默认计算方式
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Sent by goodsMap as markup_rate_type through string interpolation of its cate_unit.
     */
    var allotType //商品调拨加价率默认计算方式
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Per-kind commission methods. boxTc, skuTc and numTc start each at cate_unit 0, and boxUnit,
     * skuUnit and numUnit serialise them as distribution_type.
     */
    var boxUnitTcData //商品盒子默认提成
            : GoodsUnitMixModel.unitMixList? = null
    var weUnitTcData //商品称重默认提成
            : GoodsUnitMixModel.unitMixList? = null
    var numUnitTcData //商品计件默认提成
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Unit the custom unit is measured in. It is reset to the first entry of otherUnitList
     * whenever that list changes. tv_complete refuses to add a custom unit while its unit_id_name
     * is null.
     */
    var otherUnit // 其他商品选择的单位
            : GoodsUnitMixModel.unitMixList? = null
    /**
     * Checked and unchecked icons, given bounds in initView. setCompoundDrawables only draws
     * drawables whose bounds are already set.
     */
    var drawable: Drawable? = null
    var drawableNo: Drawable? = null

    /**
     * Candidate units of each kind, filled by unitMix from the getunitmix response. One unit can
     * appear in several of these lists.
     */
    var boxUnitList: ArrayList<GoodsUnitMixModel.unitMixList>? = null
    var weUnitList: ArrayList<GoodsUnitMixModel.unitMixList>? = null
    var numUnitList: ArrayList<GoodsUnitMixModel.unitMixList>? = null
    /**
     * Units the custom unit may be measured in: the default of each loaded kind. otherAdd and
     * otherRemove keep it in step with the package, weighed and counted toggles.
     */
    private var otherUnitList: ArrayList<GoodsUnitMixModel.unitMixList>? = null

    /**
     * Whether each unit kind is enabled. This gates the checks in checkRequestData, inclusion in
     * setUnitData, and the kind's bit in goodsMap's sales_unit sum.
     */
    var boxUnit = true//盒单位选中状态true为选中false未选中
    var weUnit = true //称单位选中状态true为选中false未选中
    var numUnit = true  //计单位选中状态true为选中false未选中

    /**
     * Per-kind sellable flags. A kind adds its bit to sales_unit only when both this flag and its
     * unit flag are true. The kind named by skuSell is always forced back to true.
     */
    private var boxSell = true//单位销售方式
    private var weSell = true
    private var numSell = true
    /**
     * Per-kind price-revision (Gj) flags. boxUnit, skuUnit and numUnit send "1" when a flag is
     * true and null when it is false.
     */
    private var boxGj = true//单位改价方式
    private var skuGj = true
    private var numGj = true
    /**
     * Per-kind discount (Zk) flags, serialised the same way as the Gj flags into
     * is_price_discount.
     */
    private var boxZk = true//单位折扣方式
    private var skuZk = true
    private var numZk = true

    /**
     * Weigh, price-revision and discount choices for the custom-unit form, sent as "1" or "0". The
     * yes and no buttons flip these only when the state actually changes, so clicking an already
     * chosen side does nothing.
     */
    private var otherIsSku = false //是否称重
    private var otherIsGj = true //是否改价
    private var otherIsZk = true //是否折扣
    var adapter: OtherGoodsAdapter? = null
    /**
     * Whether the custom-unit form is open. rl_other, tv_complete and tv_del each flip it.
     */
    var otherStatus = false // false收起true展开
    private var configStatus: Boolean = false
    /**
     * When otherEdit is true, tv_complete puts the new entry at otherPosition in place of
     * otherData instead of appending it. rl_other resets otherEdit to false.
     */
    var otherEdit = false
    var otherPosition = 0
    /**
     * Assigned only in setOtherData. If tv_complete runs in edit mode before setOtherData, reading
     * this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var otherData: OtherGoodsData

    /**
     * Request codes checked in onActivityResult and onRequestPermissionsResult. customer is for
     * the supplier picker and CODE_GALLERY_REQUEST is for the picture chooser.
     */
    private val customer = 162
    private val CODE_GALLERY_REQUEST = 163
    private val CODE_RESULT_REQUEST = 164
    private val CODE_CAMERA_REQUEST = 165
    private val CAMERA_PERMISSIONS_REQUEST_CODE = 3
    private val STORAGE_PERMISSIONS_REQUEST_CODE = 4
    private var imageUri: Uri? = null
    private var cropImageUri: Uri? = null
    /**
     * Base unit sent as sku_unit: 2 means weighed, 4 means counted. cbUnitSku and cbUnitNum switch
     * it, and while it names a kind, that kind's check box is forced to stay checked.
     */
    private var skuUnit = 2//2称重4计件
    /**
     * Default sale kind sent as sales_default_unit: 1 package, 2 weighed, 4 counted. The cn*Sell
     * methods set it. While a kind is the default, neither its unit toggle nor its sell toggle can
     * be switched off.
     */
    private var skuSell = 2//1包装2称重4计件
    /**
     * Rebuilt by setUnitData on every save from the per-kind payloads boxData, weData and numData.
     */
    private var unitList: ArrayList<AddGoodsUnitModel>? = null
    private var boxData: AddGoodsUnitModel? = null
    private var weData: AddGoodsUnitModel? = null
    private var numData: AddGoodsUnitModel? = null
    /**
     * Holds a local file path after a pick, and the server URL after upImage succeeds. tv_save
     * uploads any non-empty value that does not start with http. An empty value is sent as an
     * empty goods_image.
     */
    var imageParth: String = ""

    /**
     * Custom units shown by adapter. goodsMap adds them as JSON under custom_unit only when the
     * list is non-empty.
     */
    var otherGoodsList: MutableList<OtherGoodsData> = ArrayList<OtherGoodsData>()

    /**
     * The name uses the time the activity instance was created, so every camera capture from one
     * instance targets the same file.
     */
    private val fileUri = File(
        Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".jpg"
    )
    private val fileCropUri = File(
        Environment.getExternalStorageDirectory().path
                + "/crop_photo_" + System.currentTimeMillis() + ".jpg"
    )
    private val OUTPUT_X = 480
    private val OUTPUT_Y = 480
    /**
     * Config snapshot read once in initView. Only guide_type is used here.
     */
    var globalData: ConfigConfig? = null

    /**
     * set_value of the guide_type config, or "0" when that config is absent. Only "2" shows the
     * commission sections in initData.
     */
    var guideType = "0"
    /**
     * Which field the next scan fills: 1 package code, 2 weighed code, 3 counted code, 4
     * custom-unit code. Each scan button sets it before calling startAc.
     */
    var qr_num = 1

    override fun inflateView(): Int {
        return R.layout.act_add_goods_new
    }

    override fun initView() {
        globalData = GlobalDataUtil.getConfigConfig()
        if (globalData != null) {
            if (globalData!!.data?.guide_type != null) {
                guideType = globalData!!.data?.guide_type?.set_value!!
            }
        }
        // unitMix and setUnit dereference these lists with !!, so the lists must exist before the
        // getunitmix response is handled.
        boxUnitList = ArrayList<GoodsUnitMixModel.unitMixList>()
        weUnitList = ArrayList<GoodsUnitMixModel.unitMixList>()
        numUnitList = ArrayList<GoodsUnitMixModel.unitMixList>()
        otherUnitList = ArrayList<GoodsUnitMixModel.unitMixList>()
        //选中状态
        drawable =
            resources.getDrawable(R.mipmap.goods_check_press)
        // drawable() and drawableNo() use setCompoundDrawables, which needs bounds to be set
        // first. The intrinsic minimum size of the icon is used as the bounds.
        if (drawable != null) {
            drawable?.setBounds(
                0, 0,
                drawable?.minimumWidth!!,
                drawable?.minimumHeight!!
            )
        } //对图片进行设置，需要显示的大小等

        //未选中状态
        drawableNo =
            resources.getDrawable(R.mipmap.goods_check_no)
        if (drawableNo != null) {
            drawableNo?.setBounds(
                0, 0,
                drawableNo?.minimumWidth!!,
                drawableNo?.minimumHeight!!
            )
        } //对图片进行设置，需要显示的大小等
    }

    override fun initData() {
        // The defaults below are set whatever the getunitmix outcome is. Unit defaults, however,
        // appear only once unitMix runs setUnit.
        getGoodsUnitMix()
        boxTc() //商品盒装默认提成
        skuTc() //商品散装默认提成
        numTc() //商品计件默认提成
        allot()
        costOf()
        otherTc() // 商品单品其他默认提成方式
        // Sort starts at "0". goodsMap also substitutes "0" if the field is later emptied.
        et_goods_sort.setText("0")
        adapter = OtherGoodsAdapter(this)
        mRecyclerView.layoutManager = CurLinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        // Only guide type "2" shows the unit commission section and the custom-unit commission
        // section. Any other value hides both.
        if (guideType == "2") {
            ll_tc.visibility = View.VISIBLE
            // 商品单品其他提成方式
            ll_other_tc_layout.visibility = View.VISIBLE
        } else {
            ll_tc.visibility = View.GONE
            // 商品单品其他提成方式
            ll_other_tc_layout.visibility = View.GONE
        }
    }

    override fun initListener() {
        /* 返回 */
        rl_back.setOnClickListener {
            finish()
        }
        // One EditVerUtil instance supplies the input filters and the number checks for every
        // field on the form.
        val editUtil = EditVerUtil(this)
        et_goods_name.setFilters(arrayOf<InputFilter>(editUtil.goodsAddNewInputFilter))
        editUtil.editVer(et_goods_name, et_goods_code)

        et_goods_no.setFilters(arrayOf<InputFilter>(editUtil.inputFilter))
        editUtil.editVer(et_goods_no)

        et_goods_code.setFilters(arrayOf<InputFilter>(editUtil.goodsAddNewInputFilter))
        editUtil.editVer(et_goods_code)
        editUtil.verifyNum(et_sku_number)
        editUtil.verifyNum(et_num_number)
        editUtil.verifyNum(et_box_sell_price)
        editUtil.verifyNum(et_box_vip_price)
        editUtil.verifyNum(et_sku_cb_price)
        editUtil.verifyNum(et_sku_sell_price)
        editUtil.verifyNum(et_sku_vip_price)
        editUtil.verifyNum(et_num_cb_price)
        editUtil.verifyNum(et_num_sell_price)
        editUtil.verifyNum(et_num_vip_price)
        //商品盒子提成百分比
        editUtil.verifyNum(et_box_tc)
        //商品称重提成百分比
        editUtil.verifyNum(et_sku_tc)
        //商品计件提成百分比
        editUtil.verifyNum(et_num_tc)
        //PLU
        editUtil.verifyNum(et_goods_box_plu)
        editUtil.verifyNum(et_goods_sku_plu)
        editUtil.verifyNum(et_goods_num_plu)
        //其他单位
        et_goods_other_name.setFilters(arrayOf<InputFilter>(editUtil.inputFilter))
        editUtil.editVer(et_goods_other_name)
        editUtil.verifyNum(et_other_num)
        editUtil.verifyNum(et_other_tc)
        editUtil.verifyNum(et_other_cb_price)
        editUtil.verifyNum(et_other_sell_price)
        editUtil.verifyNum(et_other_vip_price)
        // Package cost is divided down into the weighed and counted costs. E.g. package cost 12
        // with weighed quantity 3 and counted quantity 4 passes "4.0" and "3.0" to
        // FmtMicrometer.fmtPriceTwoDecimal for the two cost fields.
        et_box_cb_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val boxPrice = s.toString().trim()
                if ("" == boxPrice || "." == boxPrice) {
                    return
                }
                val box = boxPrice.toDouble()
                // 数量未填写时不换算
                val sku = et_sku_number.text.toString().toDoubleOrNull()
                val num = et_num_number.text.toString().toDoubleOrNull()
                // A quantity of 0 still parses. The division then yields Infinity, which reaches
                // the formatter as the text "Infinity".
                if (sku != null) {
                    et_sku_cb_price.setText(FmtMicrometer.fmtPriceTwoDecimal("${box / sku}"))
                }
                if (num != null) {
                    et_num_cb_price.setText(FmtMicrometer.fmtPriceTwoDecimal("${box / num}"))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged. When ver rewrites the text through
                // setText, this watcher fires again with the corrected value.
                ver(et_box_cb_price, s!!)
            }
        })
        et_other_code.setFilters(arrayOf<InputFilter>(editUtil.inputFilter))
        editUtil.editVer(et_other_code)

        ll_goods_type.setOnClickListener(GoodsTypeClickListener(this))
        ll_cost.setOnClickListener(CostClickListener(this))
        // Each scan button records its target field in qr_num before launching the scanner.
        // onActivityResult routes the scanned text by that value.
        tv_box_code.setOnClickListener {
            qr_num = 1
            startAc()
        }
        tv_sku_code.setOnClickListener {
            qr_num = 2
            startAc()
        }
        tv_num_code.setOnClickListener {
            qr_num = 3
            startAc()
        }
        tv_other_code.setOnClickListener {
            qr_num = 4
            startAc()
        }
        ll_box_unit.setOnClickListener(BoxUnitLayoutClickListener(this))
        ll_sku_unit.setOnClickListener(SkuUnitLayoutClickListener(this))
        ll_num_unit.setOnClickListener(NumUnitLayoutClickListener(this))
        tv_box_tc.setOnClickListener(BoxTcClickListener(this))
        tv_sku_tc.setOnClickListener(SkuTcClickListener(this))
        tv_num_tc.setOnClickListener(NumTcClickListener(this))
        // The package unit can be switched off only while package is not the default sale kind.
        // Switching it off hides its views and removes it from the custom-unit choices; switching
        // it on restores both.
        tv_box_unit.setOnClickListener {
            if (boxUnit) {
                if (skuSell != 1) {
                    goneBox()
                    boxUnit = !boxUnit
                    drawableNo(tv_box_unit)
                } else {
                    ToastUtils.shortToast(this, "销售方式的默认为包装，单位不能取消")
                }

            } else {
                visibilityBox()
                drawable(tv_box_unit)
                boxUnit = !boxUnit

            }
        }
        // The weighed unit can be fully toggled only when the base unit is counted (skuUnit 4) and
        // weighed is not the default sale kind. Otherwise a click only turns a disabled weighed
        // unit back on by flipping the flag and icon.
        tv_sku_unit.setOnClickListener {

            if (skuUnit == 4) {
                if (skuSell != 2) {
                    if (weUnit) {
                        goneSku()
                        drawableNo(tv_sku_unit)
                    } else {
                        visibilitySku()
                        drawable(tv_sku_unit)
                    }
                    weUnit = !weUnit

                } else {
                    ToastUtils.shortToast(this, "销售方式的默认为称重，单位不能取消")
                }
            } else if (!weUnit) {
                drawable(tv_sku_unit)
                weUnit = !weUnit
            }
        }
        // Checking cb_sku makes weighed the base unit. While weighed is the base, unchecking is
        // undone by re-checking, which re-enters this listener with isChecked true and runs
        // cbUnitSku again.
        cb_sku.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cbUnitSku()
            }
            if (skuUnit == 2) {
                cb_sku.isChecked = true
            }
        }
        // Mirror of tv_sku_unit. The counted unit is fully togglable only while the base unit is
        // weighed and counted is not the default sale kind.
        tv_num_unit.setOnClickListener {
            if (skuUnit == 2) {
                if (skuSell != 4) {
                    if (numUnit) {
                        goneNum()
                        drawableNo(tv_num_unit)
                    } else {
                        visibilityNum()
                        drawable(tv_num_unit)
                    }
                    numUnit = !numUnit
                } else {
                    ToastUtils.shortToast(this, "销售方式的默认为计件，单位不能取消")
                }

            } else if (!numUnit) {
                drawable(tv_num_unit)
                numUnit = !numUnit
            }
        }
        cb_num.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cbUnitNum()
            }
            if (skuUnit == 4) {
                cb_num.isChecked = true
            }
        }
        // The package sell flag toggles freely unless package is the default sale kind, in which
        // case the flag is kept on.
        tv_box_sell_way.setOnClickListener {
            if (skuSell != 1) {
                boxSell = if (boxSell) {
                    drawableNo(tv_box_sell_way)
                    false
                } else {
                    drawable(tv_box_sell_way)
                    true
                }
            } else {
                // When package is the default sale method, this branch re-shows the selected icon
                // if needed and keeps the flag on.
                if (!boxSell) {
                    drawable(tv_box_sell_way)
                }
                boxSell = true
            }
        }
        // Same forced re-check as cb_sku: while package is the default sale kind (skuSell 1),
        // unchecking re-checks the box, which calls cnBoxSell again.
        cb_box_sell.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cnBoxSell()
            }
            if (skuSell == 1) {
                cb_box_sell.isChecked = true
            }
        }
        tv_sku_sell_way.setOnClickListener {
            if (skuSell != 2) {
                weSell = if (weSell) {
                    drawableNo(tv_sku_sell_way)
                    false
                } else {
                    drawable(tv_sku_sell_way)
                    true
                }
            } else {
                if (!weSell) {
                    drawable(tv_sku_sell_way)
                }
                weSell = true
            }
        }
        // Weighed counterpart: the box stays checked while skuSell is 2.
        cb_sku_sell.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cnSkuSell()
            }
            if (skuSell == 2) {
                cb_sku_sell.isChecked = true
            }
        }
        tv_num_sell_way.setOnClickListener {
            if (skuSell != 4) {
                numSell = if (numSell) {
                    drawableNo(tv_num_sell_way)
                    false
                } else {
                    drawable(tv_num_sell_way)
                    true
                }
            } else {
                if (!numSell) {
                    drawable(tv_num_sell_way)
                }
                numSell = true
            }
        }
        // Counted counterpart: the box stays checked while skuSell is 4.
        cb_num_sell.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cnNumSell()
            }
            if (skuSell == 4) {
                cb_num_sell.isChecked = true
            }
        }
        // The price-revision and discount toggles below have no guard. Each click flips its flag
        // and swaps the icon.
        tv_box_gj.setOnClickListener {
            if (boxGj) {
                drawableNo(tv_box_gj)
            } else {
                drawable(tv_box_gj)
            }
            boxGj = !boxGj
        }
        tv_sku_gj.setOnClickListener {
            if (skuGj) {
                drawableNo(tv_sku_gj)
            } else {
                drawable(tv_sku_gj)
            }
            skuGj = !skuGj
        }
        tv_num_gj.setOnClickListener {
            if (numGj) {
                drawableNo(tv_num_gj)
            } else {
                drawable(tv_num_gj)
            }
            numGj = !numGj
        }
        tv_box_zk.setOnClickListener {
            if (boxZk) {
                drawableNo(tv_box_zk)
            } else {
                drawable(tv_box_zk)
            }
            boxZk = !boxZk
        }
        tv_sku_zk.setOnClickListener {
            if (skuZk) {
                drawableNo(tv_sku_zk)
            } else {
                drawable(tv_sku_zk)
            }
            skuZk = !skuZk
        }
        tv_num_zk.setOnClickListener {
            if (numZk) {
                drawableNo(tv_num_zk)
            } else {
                drawable(tv_num_zk)
            }
            numZk = !numZk
        }
        // Opens the custom-unit form for a new entry. Clearing otherEdit makes tv_complete append
        // rather than replace.
        rl_other.setOnClickListener {
            if (!otherStatus) {
                ll_other_goods.visibility = View.VISIBLE
            }
            otherStatus = !otherStatus
            otherEdit = false
        }
        ll_other_num.setOnClickListener(OtherNumClickListener(this))
        ll_other_tc.setOnClickListener(OtherTcClickListener(this))

        // Yes/no pairs for weigh, price revision and discount. Exactly one icon of each pair shows
        // as checked, in line with the flag.
        tv_other_sku_yes.setOnClickListener {
            if (!otherIsSku) {
                drawable(tv_other_sku_yes)
                drawableNo(tv_other_sku_no)
                otherIsSku = !otherIsSku
            }
        }
        tv_other_sku_no.setOnClickListener {
            if (otherIsSku) {
                drawableNo(tv_other_sku_yes)
                drawable(tv_other_sku_no)
                otherIsSku = !otherIsSku
            }
        }
        tv_other_gj_yes.setOnClickListener {
            if (!otherIsGj) {
                drawable(tv_other_gj_yes)
                drawableNo(tv_other_gj_no)
                otherIsGj = !otherIsGj
            }
        }
        tv_other_gj_no.setOnClickListener {
            if (otherIsGj) {
                drawableNo(tv_other_gj_yes)
                drawable(tv_other_gj_no)
                otherIsGj = !otherIsGj
            }
        }
        tv_other_zk_yes.setOnClickListener {
            if (!otherIsZk) {
                drawable(tv_other_zk_yes)
                drawableNo(tv_other_zk_no)
                otherIsZk = !otherIsZk
            }
        }
        tv_other_zk_no.setOnClickListener {
            if (otherIsZk) {
                drawableNo(tv_other_zk_yes)
                drawable(tv_other_zk_no)
                otherIsZk = !otherIsZk
            }
        }
        // The checks run in field order and stop at the first empty field, so only one message
        // shows at a time.
        tv_complete.setOnClickListener {
            if (isNoString(et_goods_other_name.text.toString())) {
                ToastUtils.shortToast(this, "请输入名称")
                return@setOnClickListener
            }
            if (isNoString(et_other_num.text.toString())) {
                ToastUtils.shortToast(this, "请输入计件数")
                return@setOnClickListener
            }
            if (isNoString(et_other_cb_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入成本价")
                return@setOnClickListener
            }
            if (isNoString(et_other_sell_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入销售价")
                return@setOnClickListener
            }
            if (isNoString(et_other_vip_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入会员价")
                return@setOnClickListener
            }
            // The commission value is required unless the method's cate_unit is 0. A null
            // otherTcType also takes this branch, since null != 0.
            if (otherTcType?.cate_unit != 0) {
                if (isNoString(et_other_tc.text.toString())) {
                    ToastUtils.shortToast(this, "请输入提成方式")
                    return@setOnClickListener
                }
            }
            if (otherUnit?.unit_id_name == null) {
                ToastUtils.shortToast(this, "请选择单位")
                return@setOnClickListener
            }
            // Arguments in order: name, count, cost, sale and vip prices, commission type as text,
            // commission value (empty for type 0), barcode, the three yes/no flags as "1"/"0", and
            // the unit's unit_id_name.
            val data = OtherGoodsData(
                et_goods_other_name.text.toString(),
                et_other_num.text.toString(),
                et_other_cb_price.text.toString(),
                et_other_sell_price.text.toString(),
                et_other_vip_price.text.toString(), "${otherTcType?.cate_unit}",
                if (otherTcType?.cate_unit == 0) "" else et_other_tc.text.toString(),
                isString(et_other_code.text.toString()),
                if (otherIsSku) "1" else "0", if (otherIsGj) "1" else "0",
                if (otherIsZk) "1" else "0", otherUnit?.unit_id_name!!
            )
            data.custom_unit_number_name = otherUnit?.unit_name
            data.custom_cate_unit = otherUnit?.cate_unit
            // In edit mode the old entry is removed first, so inserting at otherPosition puts the
            // new entry where the old one was.
            if (otherEdit) {
                otherGoodsList.remove(otherData)
            }
            if (otherEdit) {
                otherGoodsList.add(otherPosition, data)
            } else {
                otherGoodsList.add(data)
            }
            // The adapter gets the same list object and is then fully refreshed.
            adapter?.list = otherGoodsList
            adapter?.notifyDataSetChanged()
            mRecyclerView.visibility = View.VISIBLE
            // Only the text inputs are cleared. The unit, the commission method and the yes/no
            // choices carry over to the next entry.
            et_goods_other_name.setText("")
            et_other_num.setText("")
            et_other_cb_price.setText("")
            et_other_sell_price.setText("")
            et_other_vip_price.setText("")
            et_other_tc.setText("")
            et_other_code.setText("")
            ll_other_goods.visibility = View.GONE
            otherStatus = !otherStatus
        }
        adapter?.setOnClickDelListener(OtherDelClickListener(this))
        // Collapses and clears the form. otherGoodsList and otherEdit are left as they are.
        tv_del.setOnClickListener {
            if (otherStatus) {
                ll_other_goods.visibility = View.GONE
            }
            otherStatus = !otherStatus
            et_goods_other_name.setText("")
            et_other_num.setText("")
            et_other_cb_price.setText("")
            et_other_sell_price.setText("")
            et_other_vip_price.setText("")
            et_other_tc.setText("")
            et_other_code.setText("")
        }
        //        高级配置
        rl_config.setOnClickListener {
            // Shows or hides the advanced configuration block and swaps the arrow icon to match.
            if (!configStatus) {
                ll_config.visibility = View.VISIBLE
                iv_config.setImageResource(R.mipmap.down_add_goods_image)
            } else {
                ll_config.visibility = View.GONE
                iv_config.setImageResource(R.mipmap.top_config)
            }
            configStatus = !configStatus
        }
        //图片添加
        iv_add.setOnClickListener {
            // The chosen picture comes back through onActivityResult under CODE_GALLERY_REQUEST.
            PictureUtils.choosePicture(this, 1, 1, CODE_GALLERY_REQUEST)
        }
        iv_delete.setOnClickListener {
            iv_goods.setImageResource(0)
            iv_add.visibility = View.VISIBLE
            iv_delete.visibility = View.GONE
            // With imageParth empty, tv_save skips the upload and goodsMap sends an empty
            // goods_image.
            imageParth = ""
        }
//        添加供应商
        ll_gys.setOnClickListener {
            // The current supplier, possibly null, goes out as the "data" extra. The choice comes
            // back as "supplier_data" under the customer request code.
            val intent = Intent()
            intent.putExtra("data", supplierData as Serializable?)
            intent.setClass(this, SupplierListActivity::class.java)
            startActivityForResult(intent, customer)
        }
//        上架默认开启
        val toggleButton: ToggleButton = tb_put_away
        // Put-away starts on, so is_visible is sent as "1" unless the user turns it off.
        toggleButton.isChecked = true
        rl_is_all_store.visibility = View.GONE
        ll_allot_layout.setOnClickListener(AllotClickListener(this))
        editUtil.verifyNum(et_allot_price)
        editUtil.max100Num(et_allot_price)

        /** 保存 */
        tv_save.setOnClickListener {
            // Only the goods name and the fields of enabled units are checked. With a local image,
            // the goods are saved only from upImage's success path, so a failed upload stops the
            // save.
            if (isNoString(et_goods_name.text.toString())) {
                ToastUtils.showShort(this, "请输入商品名称")
                return@setOnClickListener
            }
            if (!checkRequestData()) {
                return@setOnClickListener
            }
            // A path starting with http is taken as already uploaded and is sent unchanged.
            if (imageParth.isNotEmpty() && !imageParth.startsWith("http")) {
                upImage(MyApplication.IP_BASE_URL + "im/upload", imageParth)
            } else {
                addNewGoods()
            }
        }
    }

    //新增商品
    open fun addNewGoods() {
        // upImage calls this after storing the uploaded URL, so goodsMap reads the remote path.
        saveGoods("goods/add", goodsMap())
    }

    /** The form as the parameters of goods/add and goods/edit. */
    fun goodsMap(): LinkedHashMap<String, String?> {
        // The keys are kept in insertion order, the order in which this method adds them.
        val map = LinkedHashMap<String, String?>()
        map["cate_shop_id"] =
            if (goodsTypeData == null) "" else "${goodsTypeData?.cate_shop_id}"
        map["goods_name"] = et_goods_name.text.toString()
        map["goods_no"] = isString(et_goods_no.text.toString())
        map["goods_shorthand"] = isString(et_goods_code.text.toString())
        // With costOf's default this sends cost_method "0".
        map["cost_method"] = "${costType?.cate_unit}" //成本计算方式
        map["goods_image"] = imageParth
        map["is_visible"] = if (tb_put_away.isChecked) "1" else "0"
        map["expiration_date"] =
            isString(et_package_the_period_of_validity.text.toString())
        // customer_id falls back to "0", whereas cate_shop_id falls back to an empty string.
        map["customer_id"] =
            if (supplierData == null) "0" else "${supplierData?.customer_id}"
        map["markup_rate_type"] = "${allotType?.cate_unit}"
        map["goods_markup_rate"] = isString(et_allot_price.text.toString())
        map["sku_unit"] = "$skuUnit"
        // sales_unit is a bit sum: 1 package, 2 weighed, 4 counted, each added only if that kind
        // is both enabled and sellable. E.g. package and weighed on, with counted's sell flag off,
        // gives 1 + 2 = 3.
        var salesUnit = 0
        if (boxSell && boxUnit) {
            salesUnit += 1
        }
        if (weSell && weUnit) {
            salesUnit += 2
        }
        if (numSell && numUnit) {
            salesUnit += 4
        }
        map["sales_unit"] = "$salesUnit"
        map["sales_default_unit"] = "$skuSell"
        // goods_unit is a JSON array built fresh from the enabled kinds, in package, weighed,
        // counted order.
        map["goods_unit"] = setUnitData()
        if (otherGoodsList.size > 0) {
            // custom_unit is left out entirely when there are no custom units.
            val otherDataList = Gson().toJson(otherGoodsList)
            map["custom_unit"] = otherDataList
        }
        // Only an empty sort is replaced. Spaces or any other text go through unchanged.
        val sort: String = if (et_goods_sort.text.toString().isEmpty()) {
            "0"
        } else {
            et_goods_sort.text.toString()
        }
        map["sort"] = sort
        return map
    }

    /**
     * Posts the map and shows the shared loadingDialog while the request runs; the dialog is shown
     * only if it is not already showing. The success, failure and error callbacks each dismiss it.
     * State 1 returns RESULT_OK and closes the activity, state -1 shows the message and keeps the
     * form, and any other state just closes the dialog.
     */
    fun saveGoods(path: String, map: LinkedHashMap<String, String?>) {
        Log.i("=========", Gson().toJson(map))
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + path,
            object : BaseCallBack<GoodsAddSuccessModel>() {
                override fun OnRequestBefore(request: Request?) {
                    if (!loadingDialog.isShowing) loadingDialog.show()
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    call: Call?,
                    response: Response?,
                    data: GoodsAddSuccessModel?
                ) {
                    loadingDialog.dismiss()
                    // data!! throws NullPointerException if the callback delivers no model.
                    if (data!!.state == 1) {
                        setResult(RESULT_OK)
                        ToastUtils.longToast(this@GoodsAddNewActivity, data.msg)
                        finish()
                    } else if (data.state == -1) {
                        ToastUtils.longToast(this@GoodsAddNewActivity, data.msg)
                    }
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }

                override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                    loadingDialog.dismiss()
                }

                override fun onResponse(response: Response?) {

                }

            }, map
        )
    }

    /**
     * Starts the zxing-android-embedded scanner with ScanActivity as the capture screen.
     * IntentIntegrator.parseActivityResult reads the result back in onActivityResult.
     */
    private fun startAc() {
        //调用扫描二维码/条码的摄像头
        val intentIntegrator = IntentIntegrator(this)
        intentIntegrator.addExtra("type", 2)
        intentIntegrator.setCaptureActivity(ScanActivity::class.java)
        //设置当前Activity可以横屏和竖屏切换
        intentIntegrator.setOrientationLocked(false)
        intentIntegrator.initiateScan()
    }

    //其他商品列表点击编辑给编辑框赋值
    fun setOtherData(item: OtherGoodsData) {
        // The item is remembered so that tv_complete can remove it and insert the edited copy in
        // its place.
        otherData = item
        et_goods_other_name.setText(item.custom_unit_name)
        et_other_num.setText(item.custom_unit_number)
        et_other_cb_price.setText(item.custom_cost_price)
        et_other_sell_price.setText(item.custom_sale_price)
        et_other_vip_price.setText(item.custom_vip_price)
        et_other_tc.setText(item.custom_distribution_value)
        et_other_code.setText(item.custom_barcode)
        // Any custom_is_weigh value other than "1" is treated as no. The same holds for the
        // revision and discount flags below.
        if (item.custom_is_weigh == "1") {
            otherIsSku = true
            drawable(tv_other_sku_yes)
            drawableNo(tv_other_sku_no)
        } else {
            otherIsSku = false
            drawable(tv_other_sku_no)
            drawableNo(tv_other_sku_yes)
        }
        if (item.custom_is_price_revision == "1") {
            otherIsGj = true
            drawable(tv_other_gj_yes)
            drawableNo(tv_other_gj_no)
        } else {
            otherIsGj = false
            drawable(tv_other_gj_no)
            drawableNo(tv_other_gj_yes)

        }
        if (item.custom_is_price_discount == "1") {
            otherIsZk = true
            drawable(tv_other_zk_yes)
            drawableNo(tv_other_zk_no)

        } else {
            otherIsZk = false
            drawable(tv_other_zk_no)
            drawableNo(tv_other_zk_yes)
        }
        // A fresh unitMixList is built instead of looking the unit up in otherUnitList, so only
        // cate_unit, unit_name and unit_id_name are restored. custom_cate_unit!! throws if the
        // item has none.
        otherUnit = unitMixList()
        otherUnit?.cate_unit = item.custom_cate_unit!!
        otherUnit?.unit_name = item.custom_unit_number_name
        otherUnit?.unit_id_name = item.custom_unit
        tv_other_num.text = item.custom_unit_number_name
        // Matches the stored commission type against the global commission list. toInt throws
        // NumberFormatException on non-numeric text. If nothing matches, otherTcType keeps its
        // previous value, while the suffix below is still set from the stored type.
        for (unit in GlobalDataUtil.getUnitTcData()) {
            if (unit.cate_unit == item.custom_distribution_type.toInt()) {
                otherTcType?.unit_name = unit.unit_name
                otherTcType = unit
                tv_other_tc.text = unit.unit_name
            }
        }
        // Suffix: none for type "0", percent for "1", and yuan for any other value.
        if (item.custom_distribution_type == "0") {
            tv_other_tc_unit.text = ""
        } else if (item.custom_distribution_type == "1") {
            tv_other_tc_unit.text = "%"
        } else {
            tv_other_tc_unit.text = "元"
        }
    }

    //    保存前检测数据是否填写完整
    private fun checkRequestData(): Boolean {
        // Only emptiness is checked, kind by kind in package, weighed, counted order, and the
        // first gap stops the save. The package kind has no quantity field because boxUnit fixes
        // its unit_number at "1".
        if (boxUnit) {
            if (isNoString(et_box_cb_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品包装单位的成本价")
                return false
            }
            if (isNoString(et_box_sell_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品包装单位的销售价")
                return false
            }
            if (isNoString(et_box_vip_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品包装单位的会员价")
                return false
            }
        }
        if (weUnit) {
            if (isNoString(et_sku_number.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品称重单位的数量")
                return false
            }
            if (isNoString(et_sku_cb_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品称重单位的成本价")
                return false
            }
            if (isNoString(et_sku_sell_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品称重单位的销售价")
                return false
            }
            if (isNoString(et_sku_vip_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品称重单位的会员价")
                return false
            }
        }
        if (numUnit) {
            if (isNoString(et_num_number.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品计件单位的数量")
                return false
            }
            if (isNoString(et_num_cb_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品计件单位的成本价")
                return false
            }
            if (isNoString(et_num_sell_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品计件单位的销售价")
                return false
            }
            if (isNoString(et_num_vip_price.text.toString())) {
                ToastUtils.shortToast(this, "请输入商品计件单位的会员价")
                return false
            }
        }
        return true
    }

    /**
     * 商品单位参数
     */
    private fun setUnitData(): String {
        // Each payload is built right before it is added, so the !! reads the object just created.
        unitList = ArrayList()
        if (boxUnit) {
            boxUnit()
            unitList?.add(boxData!!)
        }
        if (weUnit) {
            skuUnit()
            unitList?.add(weData!!)
        }
        if (numUnit) {
            numUnit()
            unitList?.add(numData!!)
        }
        return Gson().toJson(unitList)
    }

    /**
     * Builds the package payload: one AddGoodsUnitListModel with unit_number "1" and
     * sale_unit_type "1". An empty PLU becomes "0", while an empty barcode or commission value
     * stays empty.
     */
    private fun boxUnit() {
        boxData = AddGoodsUnitModel()
        val data = AddGoodsUnitListModel()
        val list = ArrayList<AddGoodsUnitListModel>()
        data.unit_name = boxUnitData?.unit_name
        data.unit_number = "1"
        data.cost_price = et_box_cb_price.text.toString()
        data.sale_price = et_box_sell_price.text.toString()
        data.vip_price = et_box_vip_price.text.toString()
        data.barcode = isString(et_box_code.text.toString())
        // With the no-commission default this is "0". A null boxUnitTcData would give the text
        // "null".
        data.distribution_type = "${boxUnitTcData?.cate_unit}"
        data.distribution_value = isString(et_box_tc.text.toString())
        data.plucode = is0String(et_goods_box_plu.text.toString())
        if (boxGj) {
            data.is_price_revision = "1"
        } else {
            data.is_price_revision = null
        }
        if (boxZk) {
            data.is_price_discount = "1"
        } else {
            data.is_price_discount = null
        }
        data.sale_unit_type = "1"
        // unit_basic joins id, name and kind bit. E.g. unit id 5 named box gives "5_box_1".
        data.unit_basic = "${boxUnitData?.unit_id}_${boxUnitData?.unit_name}_${1}"
        list.add(data)
        boxData?.unit_type = "包装"
        boxData?.unit_list = list
    }

    /**
     * Same shape as boxUnit, but uses the typed weighed quantity, sale_unit_type "2",
     * weUnitTcData, and a unit_basic from weUnitData ending in _2.
     */
    private fun skuUnit() {
        weData = AddGoodsUnitModel()
        val data = AddGoodsUnitListModel()
        val list = ArrayList<AddGoodsUnitListModel>()
        data.unit_name = boxUnitData?.unit_name
        data.unit_number = et_sku_number.text.toString()
        data.cost_price = et_sku_cb_price.text.toString()
        data.sale_price = et_sku_sell_price.text.toString()
        data.vip_price = et_sku_vip_price.text.toString()
        data.barcode = isString(et_sku_code.text.toString())
        data.distribution_type = "${weUnitTcData?.cate_unit}"
        data.distribution_value = isString(et_sku_tc.text.toString())
        data.plucode = is0String(et_goods_sku_plu.text.toString())
        if (skuGj) {
            data.is_price_revision = "1"
        } else {
            data.is_price_revision = null
        }
        if (skuZk) {
            data.is_price_discount = "1"
        } else {
            data.is_price_discount = null
        }
        data.sale_unit_type = "2"
        data.unit_basic = "${weUnitData?.unit_id}_${weUnitData?.unit_name}_${2}"
        list.add(data)
        weData?.unit_type = "称重"
        weData?.unit_list = list
    }

    /**
     * Same shape as boxUnit, but uses the typed counted quantity, sale_unit_type "4",
     * numUnitTcData, and a unit_basic from numUnitData ending in _4.
     */
    private fun numUnit() {
        numData = AddGoodsUnitModel()
        val data = AddGoodsUnitListModel()
        val list = ArrayList<AddGoodsUnitListModel>()
        data.unit_name = boxUnitData?.unit_name
        data.unit_number = et_num_number.text.toString()
        data.cost_price = et_num_cb_price.text.toString()
        data.sale_price = et_num_sell_price.text.toString()
        data.vip_price = et_num_vip_price.text.toString()
        data.barcode = isString(et_num_code.text.toString())
        data.distribution_type = "${numUnitTcData?.cate_unit}"
        data.distribution_value = isString(et_num_tc.text.toString())
        data.plucode = is0String(et_goods_num_plu.text.toString())
        if (numGj) {
            data.is_price_revision = "1"
        } else {
            data.is_price_revision = null
        }
        if (numZk) {
            data.is_price_discount = "1"
        } else {
            data.is_price_discount = null
        }
        data.sale_unit_type = "4"
        data.unit_basic = "${numUnitData?.unit_id}_${numUnitData?.unit_name}_${4}"
        list.add(data)
        numData?.unit_type = "计件"
        numData?.unit_list = list
    }

    /**
     * Hides every package view and takes the package default out of the custom-unit choices.
     * boxUnitData!! throws if no package unit was loaded.
     */
    private fun goneBox() {
        ll_box_unit.visibility = View.GONE
        ll_box_goods_unit.visibility = View.GONE
        ll_box_unit_tc.visibility = View.GONE
        et_goods_box_plu.visibility = View.GONE

        tv_box_sell_way.visibility = View.GONE
        ll_box_sell_way_sku.visibility = View.GONE

        tv_box_gj.visibility = View.GONE
        tv_box_zk.visibility = View.GONE
        otherRemove(boxUnitData!!)
    }

    /**
     * Shows the package views again. otherAdd appends the package default at the end of
     * otherUnitList.
     */
    private fun visibilityBox() {
        ll_box_unit.visibility = View.VISIBLE
        ll_box_goods_unit.visibility = View.VISIBLE
        ll_box_unit_tc.visibility = View.VISIBLE
        et_goods_box_plu.visibility = View.VISIBLE

        tv_box_sell_way.visibility = View.VISIBLE
        ll_box_sell_way_sku.visibility = View.VISIBLE

        tv_box_gj.visibility = View.VISIBLE
        tv_box_zk.visibility = View.VISIBLE
        otherAdd(boxUnitData!!, 0)
    }

    /**
     * Weighed counterpart of goneBox. weUnitData!! throws if no weighed unit was loaded.
     */
    private fun goneSku() {

        ll_sku_unit.visibility = View.GONE
        ll_sku_goods_unit.visibility = View.GONE
        ll_sku_unit_tc.visibility = View.GONE
        et_goods_sku_plu.visibility = View.GONE

        tv_sku_sell_way.visibility = View.GONE
        ll_sku_sell_way_sku.visibility = View.GONE

        tv_sku_gj.visibility = View.GONE
        tv_sku_zk.visibility = View.GONE
        otherRemove(weUnitData!!)
    }

    private fun visibilitySku() {

        ll_sku_unit.visibility = View.VISIBLE
        ll_sku_goods_unit.visibility = View.VISIBLE
        ll_sku_unit_tc.visibility = View.VISIBLE
        et_goods_sku_plu.visibility = View.VISIBLE

        tv_sku_sell_way.visibility = View.VISIBLE
        ll_sku_sell_way_sku.visibility = View.VISIBLE

        tv_sku_gj.visibility = View.VISIBLE
        tv_sku_zk.visibility = View.VISIBLE
        otherAdd(weUnitData!!, 1)
    }

    /**
     * Counted counterpart of goneBox. It also hides tv_dh, which has no package or weighed
     * equivalent.
     */
    private fun goneNum() {
        ll_num_unit.visibility = View.GONE
        tv_dh.visibility = View.GONE
        ll_num_goods_unit.visibility = View.GONE
        ll_num_unit_tc.visibility = View.GONE
        et_goods_num_plu.visibility = View.GONE

        tv_num_sell_way.visibility = View.GONE
        ll_num_sell_way_sku.visibility = View.GONE

        tv_num_gj.visibility = View.GONE
        tv_num_zk.visibility = View.GONE
        otherRemove(numUnitData!!)
    }

    private fun visibilityNum() {
        ll_num_unit.visibility = View.VISIBLE
        tv_dh.visibility = View.VISIBLE
        ll_num_goods_unit.visibility = View.VISIBLE
        ll_num_unit_tc.visibility = View.VISIBLE
        et_goods_num_plu.visibility = View.VISIBLE

        tv_num_sell_way.visibility = View.VISIBLE
        ll_num_sell_way_sku.visibility = View.VISIBLE

        tv_num_gj.visibility = View.VISIBLE
        tv_num_zk.visibility = View.VISIBLE
        otherAdd(numUnitData!!, 2)
    }

    //商品成本计算默认方式：默认商品配置
    internal fun costOf() {
        // cate_unit 0 is the general-config choice shown in tv_the_cost_of and sent as
        // cost_method.
        costType = unitMixList()
        costType?.cate_unit = 0
        tv_the_cost_of.text = "使用通用配置"
    }

    //商品调拨默认加率百分比
    fun allot() {
        // Replaces allotType with a fresh unitMixList and shows the system-default label in
        // tv_allot_text.
        allotType = unitMixList()
        costType?.cate_unit = 0
        tv_allot_text.text = "使用系统默认"
    }

    /**
     * Commission choices come from GlobalDataUtil, not from the getunitmix response.
     */
    fun getOtherTcList(): ArrayList<GoodsUnitMixModel.unitMixList> = GlobalDataUtil.getUnitTcData()

    // 商品单品其他默认提成方式
    fun otherTc() {
        // cate_unit 0 is the no-commission state. The suffix is blank, and tv_complete skips the
        // commission value check.
        otherTcType = unitMixList()
        otherTcType?.cate_unit = 0
        tv_other_tc.text = "无提成"
        tv_other_tc_unit.text = ""
    }

    //商品盒装默认提成
    fun boxTc() {
        // No-commission default for the package unit, so distribution_type is sent as "0" until it
        // is changed.
        boxUnitTcData = unitMixList()
        boxUnitTcData?.cate_unit = 0
        tv_box_tc.text = "无提成"
        tv_box_tc_unit.text = ""
    }

    //商品散装默认提成
    fun skuTc() {
        // No-commission default for the weighed unit.
        weUnitTcData = unitMixList()
        weUnitTcData?.cate_unit = 0
        tv_sku_tc.text = "无提成"
        tv_sku_tc_unit.text = ""
    }

    //商品计件默认提成
    fun numTc() {
        // No-commission default for the counted unit.
        numUnitTcData = unitMixList()
        numUnitTcData?.cate_unit = 0
        tv_num_tc.text = "无提成"
        tv_num_tc_unit.text = ""
    }

    /**
     * Takes index 0 of each kind as its default. A kind with no candidates keeps a null default,
     * which makes that kind's gone and visibility methods throw on !!.
     */
    private fun setUnit() {
        if (boxUnitList!!.size > 0) {
            boxUnitData = boxUnitList!![0]
        }
        if (weUnitList!!.size > 0) {
            weUnitData = weUnitList!![0]
        }
        if (numUnitList!!.size > 0) {
            numUnitData = numUnitList!![0]
        }
        unit()
    }

    //商品所有计量单位页面，列表显示赋值
    private fun unit() {
        if (boxUnitData != null) {
            tv_h_box_unit.text = boxUnitData?.unit_name
            tv_box_unit_name.text = boxUnitData?.unit_name
            // unit_id_name joins id, name and kind bit. E.g. id 7 named kg gives "7_kg_1" here.
            // tv_complete requires this key on the chosen custom unit.
            boxUnitData?.unit_id_name =
                "${boxUnitData?.unit_id}_${boxUnitData?.unit_name}_${1}"
            // The package default goes first; the weighed and counted defaults are appended after
            // whichever defaults exist.
            otherUnitList?.add(0, boxUnitData!!)
        }

        if (weUnitData != null) {
            tv_h_sku_unit.text = weUnitData?.unit_name
            tv_sku_unit_name.text = weUnitData?.unit_name
            weUnitData?.unit_id_name = "${weUnitData?.unit_id}_${weUnitData?.unit_name}_${2}"
            otherUnitList?.add(weUnitData!!)
        }
        if (numUnitData != null) {
            tv_h_num_unit.text = numUnitData?.unit_name
            tv_num_unit_name.text = numUnitData?.unit_name
            numUnitData?.unit_id_name =
                "${numUnitData?.unit_id}_${numUnitData?.unit_name}_${4}"
            otherUnitList?.add(numUnitData!!)
        }
        // With a package default, the custom unit starts on it. If no kind had a default, [0]
        // throws IndexOutOfBoundsException.
        otherUnit = otherUnitList!![0]
        tv_other_num.text = otherUnit?.unit_name


    }

    /**
     * Appends the unit and resets the custom-unit choice to the list's first entry, discarding any
     * earlier pick.
     */
    private fun otherAdd(unitMixModel: GoodsUnitMixModel.unitMixList, position: Int?) {
        otherUnitList?.add(unitMixModel)
        otherUnit = otherUnitList!![0]
        tv_other_num.text = otherUnit?.unit_name
    }

    /**
     * remove matches by equals. The choice then falls back to index 0, and removing the last
     * remaining unit makes [0] throw.
     */
    private fun otherRemove(unitMixModel: GoodsUnitMixModel.unitMixList) {
        otherUnitList?.remove(unitMixModel)
        otherUnit = otherUnitList!![0]
        tv_other_num.text = otherUnit?.unit_name
    }

    //设置成本价单位
    private fun cbUnitSku() {
        // skuUnit changes first, so that clearing cb_num below fires cb_num's listener without its
        // forced re-check. Weighed is also enabled, shown if it was hidden, and made the default
        // sale kind.
        skuUnit = 2
        if (!weUnit) {
            visibilitySku()
        }
        weUnit = true
        cb_sku.isChecked = true
        // The counted unit stays as it is. Its icon is redrawn unchecked only when it is already
        // disabled.
        cb_num.isChecked = false
        cnSkuSell()
        drawable(tv_sku_unit)
        if (!numUnit){
            drawableNo(tv_num_unit)
        }
    }

    //    设置成本单位计件
    private fun cbUnitNum() {
        // Counted counterpart of cbUnitSku. skuUnit becomes 4 before cb_sku is cleared, for the
        // same listener reason.
        skuUnit = 4
        if (!numUnit) {
            visibilityNum()
        }
        numUnit = true
        cb_sku.isChecked = false
        cb_num.isChecked = true
        cnNumSell()
        drawable(tv_num_unit)
        if (!weUnit){
            drawableNo(tv_sku_unit)
        }
    }

    private fun cnBoxSell() {
        // skuSell changes first, so that unchecking the other two boxes does not trigger their
        // forced re-check. The other kinds' sell flags are left as they are.
        skuSell = 1
        cb_box_sell.isChecked = true
        cb_sku_sell.isChecked = false
        cb_num_sell.isChecked = false
        if (!boxSell) {
            drawable(tv_box_sell_way)
        }
        boxSell = true
    }

    private fun cnSkuSell() {
        // Weighed counterpart of cnBoxSell. cbUnitSku also calls it, so choosing weighed as the
        // base unit makes it the default sale kind too.
        skuSell = 2
        cb_box_sell.isChecked = false
        cb_sku_sell.isChecked = true
        cb_num_sell.isChecked = false
        if (!weSell) {
            drawable(tv_sku_sell_way)
        }
        weSell = true
    }

    private fun cnNumSell() {
        // Counted counterpart of cnBoxSell, also called from cbUnitNum.
        skuSell = 4
        cb_box_sell.isChecked = false
        cb_sku_sell.isChecked = false
        cb_num_sell.isChecked = true
        if (!numSell) {
            drawable(tv_num_sell_way)
        }
        numSell = true
    }

    /**
     * Sets the icon on the left side and clears the other three compound drawables.
     */
    private fun drawable(tv: TextView) {
        tv.setCompoundDrawables(drawable, null, null, null)
    }

    private fun drawableNo(tv: TextView) {
        tv.setCompoundDrawables(drawableNo, null, null, null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan results are checked first for every request code. parseActivityResult returns null
        // for codes it does not own, so supplier and gallery results fall through to the checks
        // below.
        val intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (intentResult != null) {
            val result = intentResult.contents
            // A cancelled scan gives null contents and changes nothing.
            if (result != null) {
                when (qr_num) {
                    1 -> {
                        et_box_code.setText(result)
                    }
                    2 -> {
                        et_sku_code.setText(result)
                    }
                    3 -> {
                        et_num_code.setText(result)
                    }
                    4 -> {
                        et_other_code.setText(result)
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == customer) {
                data?.let {
                    // The cast throws if supplier_data is missing, and customer_name!! throws if
                    // the supplier has no name.
                    supplierData =
                        data.getSerializableExtra("supplier_data") as SupplierListModel.DataBean
                    tv_goods_gys.text = supplierData?.customer_name!!
                }
            } else if (requestCode == CODE_GALLERY_REQUEST) {
                // Only the first picked item is used. Glide shows the local file at once, and the
                // upload waits until save.
                if (hasSdCard()) {
                    val mediaList =
                        Utils.obtainPictureSelectorMultipleResult(data)
                    imageParth = mediaList[0].localPath
                    Glide.with(iv_goods).load(imageParth).into(iv_goods)
                    iv_add.visibility = View.GONE
                    iv_delete.visibility = View.VISIBLE
                } else {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                }
            }
        }
    }

    /**
     * Posts with an empty parameter map. Only a state-1 response reaches unitMix, and data!!
     * throws if the model is null.
     */
    open fun getGoodsUnitMix() {
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + "goods/getunitmix",
            object : BaseCallBack<GoodsUnitMixModel>() {
                override fun onSuccess(
                    call: Call?,
                    response: Response?,
                    data: GoodsUnitMixModel?
                ) {
                    if (data!!.state == 1) {
                        unitMix(data.data)
                    }

                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {

                }

                override fun OnRequestBefore(request: Request?) {
                }

                override fun onFailure(call: Call?, e: IOException?) {

                }

                override fun onResponse(response: Response?) {
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }

            }, params
        )
    }

    /** Sorts the units into the package, weighed and counted lists and sets the default ones. */
    open fun unitMix(units: List<GoodsUnitMixModel.unitMixList>) {
        // cate_unit is a bit set: bit 1 puts a unit in the weighed list, bit 2 in the counted
        // list, bit 4 in the package list. E.g. cate_unit 5 lands in both the weighed and package
        // lists.
        for (i in 0 until units.size) {
            val de: GoodsUnitMixModel.unitMixList = units[i]
            if ((de.cate_unit and 1) == 1) {
                weUnitList?.add(de)
            }
            if ((de.cate_unit and 2) == 2) {
                numUnitList?.add(de)
            }
            if ((de.cate_unit and 4) == 4) {
                boxUnitList?.add(de)
            }
        }
        // setUnit runs only after the unit lists are filled, so the default units
        // and the other-unit choices are never set when goods/getunitmix fails or
        // returns a state other than 1.
        setUnit()  // 设置默认商品单位
    }

    /**
     * Uploads the image as multipart field "files" typed image/jpg. On a 200 response with state 1
     * and at least one URL, it stores the first URL in imageParth and calls addNewGoods. Every
     * other outcome shows a toast and does not save.
     */
    private fun upImage(url: String, path: String) {
        val JPG = MediaType.parse("image/jpg")
        val mediaType = JPG
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val file = File(path)
        if (file.exists()) {
            builder.addFormDataPart(
                "files",
                file.name,
                RequestBody.create(mediaType, file)
            )
        }
        val requestBody = builder.build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // The dialog is shown here and dismissed before addNewGoods, so saveGoods shows it again
        // for the second request.
        loadingDialog.show()
        OkHttpManager.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loadingDialog.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                // string() reads the body on OkHttp's callback thread. Only the UI work is posted
                // through runOnUiThread.
                val body = response.body()?.string()
                runOnUiThread {
                    loadingDialog.dismiss()
                    if (code == 200) {
                        val data = Gson().fromJson(body, UpImageModel::class.java)
                        if (data.state == 1) {
                            if (data.data.fileUrls.isNotEmpty()) {
                                imageParth = data.data.fileUrls[0].fileUrl
                                addNewGoods()
                            } else {
                                ToastUtils.showShort(this@GoodsAddNewActivity, "图片上传失败")
                            }
                        } else {
                            ToastUtils.showShort(this@GoodsAddNewActivity, data.msg)
                        }
                    } else {
                        ToastUtils.showShort(this@GoodsAddNewActivity, "图片上传失败")
                    }
                }
            }
        })
    }

    //    动态权限申请
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is looked at. For the camera request that is CAMERA, which
        // autoObtainCameraPermission lists first.
        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST)
            } else {
                ToastUtils.showShort(this, "请允许打操作SDCard！！")
            }
        } else if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (hasSdCard()) {
                    imageUri = Uri.fromFile(fileUri)
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        imageUri =
                            FileProvider.getUriForFile(
                                this,
                                "com.solrario.yunguo.fileprovider",
                                fileUri
                            )
                    PhotoUtils.takePicture(this, imageUri!!, CODE_CAMERA_REQUEST)
                } else {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                }

            } else {
                ToastUtils.showShort(this, "请允许打开相机！！")
            }
        }
    }

    /**
     * 自动获取相机权限
     */
    private fun autoObtainCameraPermission() {
        // Takes the picture directly when both CAMERA and READ_EXTERNAL_STORAGE are granted.
        // Otherwise it requests both, and onRequestPermissionsResult resumes the flow.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (hasSdCard()) {
                imageUri = Uri.fromFile(fileUri)
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    imageUri = FileProvider.getUriForFile(
                        this,
                        "com.solrario.yunguo.fileprovider", fileUri
                    )
                PhotoUtils.takePicture(this, imageUri!!, CODE_CAMERA_REQUEST)
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！")
            }
        } else {
            // Shows a notice when the user has refused before, then asks again anyway.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                ToastUtils.showShort(this, "您已经拒绝过一次")
            }
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), CAMERA_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * 自动获取存储权限
     */
    private fun autoObtainStoragePermission() {
        // Opens the gallery directly if storage read is granted. Otherwise the request resumes in
        // onRequestPermissionsResult under STORAGE_PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                STORAGE_PERMISSIONS_REQUEST_CODE
            )
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST)
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private fun hasSdCard(): Boolean {
        // Counts storage as present only in the MEDIA_MOUNTED state. A read-only mount therefore
        // counts as absent.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    //判断是否为空，为空返回“”
    private fun isString(str: String): String {
        return if (str.isEmpty()) "" else str
    }

    //判断是否为空，为空返回“0”
    private fun is0String(str: String): String {
        // An empty PLU is sent as "0", whereas isString leaves empty fields empty.
        return if (str.isEmpty()) "0" else str
    }

    /**
     * Only an empty string counts as missing, so a field of spaces passes validation.
     */
    private fun isNoString(str: String): Boolean {
        return str.isEmpty()
    }

    /**
     * Limits a price to two decimals, turns a lone dot into "0.", and drops a digit typed after a
     * leading 0. E.g. "3.456" becomes "3.45" and "05" becomes "0". Each setText re-enters the
     * watcher with the corrected text.
     */
    private fun ver(edit: EditText, s: CharSequence) {
        //判断是否有小数点
        if (s.contains(".")) {
            //小数点后最多保留两位
            if (s.length - 1 - s.indexOf(".") > 2) {
                // indexOf(".") + 3 keeps the dot and the two digits after it.
                val newStr = s.subSequence(0, s.indexOf(".") + 3)
                edit.setText(newStr)
                edit.setSelection(newStr.length)
            }
        }
        val text = s.toString().trim()
        val value = text.substring(0)

        //如果只输入“.” 默认转换为“0.”
        if (value == ".") {
            // The cursor goes after "0.", i.e. at index 2.
            edit.setText("0$s")
            edit.setSelection(2)
        }
        //如果第一个数字为0，第二个不为点，就不允许输
        if (s.startsWith("0") && s.trim().length > 1 && s.substring(1, 2) != ".") {
            // Reached only when the text starts with 0 and its second character is not a dot, e.g.
            // "0." passes while "07" is cut back to "0".
            edit.setText(s.subSequence(0, 1))
            edit.setSelection(1)
        }
    }
}
