/*
 * Edits an existing goods item on the add-goods form it inherits. The id comes from the intent and
 * the units come from the intent or the server; only once the units are set is goods/goodsinfo
 * asked for the goods. setGoods writes the answer into the form's fields and selections, and,
 * through fillUnit, into the box, sku and num parts (keyed 1, 2 and 4). Custom sale ways go to the
 * list adapter. Saving sends the inherited form map plus goods_id to goods/edit.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.Utils.GlobalDataUtil
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.GoodsInfiModel
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel.unitMixList
import com.solrario.yunguo.modular_main.Model.SupplierListModel
import com.solrario.yunguo.modular_main.Model.goods.OtherGoodsData
import kotlinx.android.synthetic.main.act_add_goods_new.*
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 编辑商品: the add form filled from goods/goodsinfo and saved with goods/edit. The form's
 * switches are set by tapping them, as a user would, so the add form's rules about them hold.
 */
class GoodsEditActivity : GoodsAddNewActivity() {
    /**
     * Read in getData and sent with both the goodsinfo request and every save; it is null when the
     * intent has no goods_id extra.
     */
    private var goodsId: String? = null

    override fun getData() {
        goodsId = intent.getStringExtra("goods_id")
    }

    /** The units the detail screen hands on, or the server's while it has none yet. */
    override fun getGoodsUnitMix() {
        // The cast is unchecked: a missing extra gives null and falls back to the server's units,
        // while an extra of another Serializable type throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val units = intent.getSerializableExtra("data") as ArrayList<unitMixList>?
        if (units.isNullOrEmpty()) super.getGoodsUnitMix() else unitMix(units)
    }

    /** The goods is shown once there are units to show it with. */
    override fun unitMix(units: List<unitMixList>) {
        super.unitMix(units)
        // Both paths of getGoodsUnitMix end here. setGoods dereferences boxUnitList, weUnitList
        // and numUnitList with !! and matches rows against them, so the request is started only
        // after super.unitMix has run.
        getGoodsInfo()
    }

    /**
     * The inherited save action is routed here, so the form's submit edits instead of adding.
     */
    override fun addNewGoods() = editGoods()

    fun editGoods() {
        val map = goodsMap()
        // goods_id is the one key added to the map the add form builds.
        map["goods_id"] = goodsId
        saveGoods("goods/edit", map)
    }

    private fun getGoodsInfo() {
        val map = HashMap<String, String?>()
        map["goods_id"] = goodsId
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsinfo", object : BaseCallBack<GoodsInfiModel>() {
            override fun OnRequestBefore(request: Request?) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call?, e: IOException?) {
                loadingDialog.dismiss()
                ToastUtils.shortToast(this@GoodsEditActivity, "请求失败")
                // The form can't be filled without the goods, so both a transport failure and an
                // error status close the screen after the toast.
                finish()
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
                ToastUtils.shortToast(this@GoodsEditActivity, "请求失败")
                finish()
            }

            override fun onResponse(response: Response?) {
            }

            override fun onSuccess(call: Call?, response: Response?, data: GoodsInfiModel?) {
                loadingDialog.dismiss()
                // State 1 fills the form. State -3 only dismisses the dialog and leaves the screen
                // open with no toast. Any other state shows the server's msg and closes the
                // screen.
                if (data!!.state == 1) {
                    setGoods(data.data)
                } else if (data.state != -3) {
                    ToastUtils.longToast(this@GoodsEditActivity, data.msg)
                    finish()
                }
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }
        }, map)
    }

    private fun setGoods(data: GoodsInfiModel.DataBean) {
        val goods = data.goods_basic
        et_goods_name.setText(goods.goods_name)
        et_goods_no.setText(goods.goods_no)
        et_goods_code.setText(goods.goods_shorthand)
        if (!goods.cate_shop_name.isNullOrEmpty()) {
            goodsTypeData = GoodsTypeModel.goodsTypeList()
            goodsTypeData?.cate_shop_id = goods.cate_shop_id
            goodsTypeData?.cate_name = goods.cate_shop_name
            tv_goods_classify.text = goods.cate_shop_name
        }
        if (!goods.customer_name.isNullOrEmpty()) {
            supplierData = SupplierListModel.DataBean()
            supplierData?.customer_id = goods.customer_id
            supplierData?.customer_name = goods.customer_name
            tv_goods_gys.text = goods.customer_name
        }
        // cate_unit is compared through its string form, so a cate_unit of 2 matches cost_method
        // "2". When nothing matches, costType and its label keep whatever the form already had.
        GlobalDataUtil.getUnit_mix_cost_data().find { "${it.cate_unit}" == goods.cost_method }?.let {
            costType = it
            tv_the_cost_of.text = it.unit_name
        }
        GlobalDataUtil.getAllotData().find { "${it.cate_unit}" == goods.markup_rate_type }?.let {
            allotType = it
            tv_allot_text.text = it.unit_name
        }
        et_allot_price.setText(goods.goods_markup_rate)
        et_package_the_period_of_validity.setText(goods.expiration_date)
        et_goods_sort.setText(goods.sort)
        // Only the exact string "1" counts as on the shelf; any other value unchecks the toggle.
        tb_put_away.isChecked = goods.is_visible == "1"
        if (!goods.image_url.isNullOrEmpty()) {
            imageParth = goods.image_url
            Glide.with(iv_goods).load(imageParth).into(iv_goods)
            iv_add.visibility = View.GONE
            iv_delete.visibility = View.VISIBLE
        }
        // The cost unit and the default sale unit first: a unit can't be switched off while it is
        // either of them.
        if (goods.sku_unit == "4") {
            cb_num.isChecked = true
        }
        when (goods.sales_default_unit) {
            "1" -> cb_box_sell.isChecked = true
            "2" -> cb_sku_sell.isChecked = true
            "4" -> cb_num_sell.isChecked = true
        }
        // Rows are keyed by sale_unit_type, and a later row of the same type replaces an earlier
        // one. A type the goods lacks gives null below, which switches that part off.
        val units = data.goods_unit_basic.associateBy { it.sale_unit_type }
        // sales_unit is a bit set of the sold units: 1 box, 2 sku, 4 num. Infix and binds tighter
        // than ==, so each test reads (sold and bit) == bit. For "5", box and num are sold and sku
        // is not. A non-numeric value becomes 0, so every present unit's sale switch is tapped
        // off.
        val sold = goods.sales_unit.toIntOrNull() ?: 0
        // The box part has no number field, so its first field is null and fillUnit skips that
        // value.
        fillUnit(units["1"], sold and 1 == 1, boxUnitList, arrayOf(tv_box_unit, tv_box_sell_way, tv_box_gj, tv_box_zk, tv_box_tc,
                tv_box_tc_unit, tv_h_box_unit, tv_box_unit_name),
                arrayOf(null, et_box_cb_price, et_box_sell_price, et_box_vip_price, et_box_code, et_goods_box_plu, et_box_tc))?.let {
            // Either half of the pair may be null; the elvis keeps the form's previous unit or
            // commission type instead of clearing it.
            boxUnitData = it.first ?: boxUnitData
            boxUnitTcData = it.second ?: boxUnitTcData
        }
        fillUnit(units["2"], sold and 2 == 2, weUnitList, arrayOf(tv_sku_unit, tv_sku_sell_way, tv_sku_gj, tv_sku_zk, tv_sku_tc,
                tv_sku_tc_unit, tv_h_sku_unit, tv_sku_unit_name),
                arrayOf(et_sku_number, et_sku_cb_price, et_sku_sell_price, et_sku_vip_price, et_sku_code, et_goods_sku_plu, et_sku_tc))?.let {
            weUnitData = it.first ?: weUnitData
            weUnitTcData = it.second ?: weUnitTcData
        }
        fillUnit(units["4"], sold and 4 == 4, numUnitList, arrayOf(tv_num_unit, tv_num_sell_way, tv_num_gj, tv_num_zk, tv_num_tc,
                tv_num_tc_unit, tv_h_num_unit, tv_num_unit_name),
                arrayOf(et_num_number, et_num_cb_price, et_num_sell_price, et_num_vip_price, et_num_code, et_goods_num_plu, et_num_tc))?.let {
            numUnitData = it.first ?: numUnitData
            numUnitTcData = it.second ?: numUnitTcData
        }
        // The other sale ways: the unit they count in is kept as "{unit_id}_{unit_name}_{1/2/4}".
        for (row in data.goods_unit_custom) {
            val other = OtherGoodsData(row.sale_unit_name, row.sale_unit_number, row.cost_price, row.sale_price, row.vip_price,
                    row.distribution_type, row.distribution_value, row.barcode, row.is_weigh, row.is_price_revision,
                    row.is_price_discount, row.basic_unit_id)
            // For "7_bag_2" the split gives id "7" and name "bag". Without an underscore, the
            // whole value is taken as the id and the name is null.
            val unit = row.basic_unit_id.split("_")
            other.custom_unit_number_name = unit.getOrNull(1)
            // The id is looked up across the box, sku and num lists joined in that order; the
            // first match supplies cate_unit, and no match leaves it null.
            other.custom_cate_unit = (boxUnitList!! + weUnitList!! + numUnitList!!).find { it.unit_id == unit[0] }?.cate_unit
            otherGoodsList.add(other)
        }
        if (otherGoodsList.isNotEmpty()) {
            adapter?.list = otherGoodsList
            adapter?.notifyDataSetChanged()
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * One unit row of the goods into its part of the form, or that part switched off when the
     * goods has no such unit. The views are the unit's switch, its sale, price-change and
     * discount switches, its commission labels and its unit labels; the fields take the row's
     * number, prices, barcode, PLU and commission. Gives the row's unit among the units and its
     * commission type.
     */
    private fun fillUnit(row: GoodsInfiModel.DataBean.GoodsUnitBasicBean?, sold: Boolean, units: ArrayList<unitMixList>?,
                        views: Array<TextView>, fields: Array<EditText?>): Pair<unitMixList?, unitMixList?>? {
        if (row == null) {
            // Tapping the unit's own switch instead of setting it lets the form's click handler
            // apply its rules for switching a unit off. Nothing else of the part is filled.
            views[0].performClick()
            return null
        }
        if (!sold) {
            // Each tap toggles the switch away from the state the form had. A tap happens only
            // when the unit is unsold or its flag is not "1".
            views[1].performClick()
        }
        if (row.is_price_revision != "1") {
            views[2].performClick()
        }
        if (row.is_price_discount != "1") {
            views[3].performClick()
        }
        val values = arrayOf(row.sale_unit_number, row.cost_price, row.sale_price, row.vip_price, row.barcode, row.plucode,
                row.distribution_value)
        fields.forEachIndexed { i, field -> field?.setText(values[i]) }
        // No match writes null into both commission labels, which leaves them empty.
        val commission = GlobalDataUtil.getUnitTcData().find { "${it.cate_unit}" == row.distribution_type }
        views[4].text = commission?.unit_name
        views[5].text = commission?.unit_id
        val unit = units?.find { it.unit_id == row.basic_unit_id }
        if (unit != null) {
            views[6].text = unit.unit_name
            views[7].text = unit.unit_name
        }
        return Pair(unit, commission)
    }
}
