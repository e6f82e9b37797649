/*
 * Shows the goods on one purchase order for distribution and lets the user record a payment
 * against each line or edit its purchase price. getList posts the order id and the current
 * processed/unprocessed tab to the server, keeps the returned order in tranTab and refills mList
 * for the adapter. Tapping a row opens one of two dialogs depending on the status the adapter
 * reports. The payment dialog can start SupplierListActivity or PayPersonActivity, whose results
 * come back through onActivityResult and set customer_id and persionId. When a payment is
 * confirmed, vaildGoods posts it and reloads the list on success.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.Widget.GoodsCumDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.StoresAllotDetailAdapter
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.SupplierListModel
import com.solrario.yunguo.modular_main.Model.distribution.PayPersonModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranStoresDetailModel
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity
import com.solrario.yunguo.modular_main.View.Activity.procurement.distribution.PayPersonActivity

import java.io.IOException
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_distribution.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class DistributionActivity : BaseActivity() {

    /**
     * Kept in a field so a second tap while the price dialog is still showing does not open
     * another one.
     */
    var dialog: EditDialog? = null
    /**
     * Last supplier and payer picked in the child screens; each is passed back as the preselection
     * when that screen is opened again, and both are cleared after a successful submit.
     */
    var supplier_data: SupplierListModel.DataBean? = null
    var personModel: PayPersonModel.DataBean? = null
    var tranTab: TranStoresDetailModel.DataBean? = null

    var pur_id: String? = ""
    var allot_id: String? = ""


    /**
     * Ids sent by vaildGoods; they start from the tapped row's customer_id and pay_uid and are
     * replaced when a supplier or payer is picked.
     */
    var customer_id: String? = "0"
    var persionId: String? = "0"

    var type: Int? = 1

    var processed: Int? = 0 //0未处理  1已处理

    /**
     * Holds the same list instance as mList after the first successful load, so clearing and
     * refilling mList followed by notifyDataSetChanged redraws the rows.
     */
    var adapter: StoresAllotDetailAdapter = StoresAllotDetailAdapter(this)
    var mList: MutableList<GoodsUnitModel> = ArrayList()

    override fun inflateView(): Int {
        return R.layout.activity_distribution
    }

    /**
     * getList reads pur_id, so these extras must be read before initData triggers the first load.
     */
    override fun getData() {
        AppManager.getAppManager().addActivity(this)
        pur_id = intent.getStringExtra("pur_id")
        allot_id = intent.getStringExtra("allot_id")
        type = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "采购单配货"
    }

    /**
     * Each load is skipped with a toast when there is no network; nothing retries it later.
     */
    override fun initData() {
        rc_list.layoutManager = LinearLayoutManager(this)
        rc_list.adapter = adapter
        adapter.type = 4
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun initListener() {
        back.setOnClickListener { finish() }

        adapter.setCustomerListener(object : StoresAllotDetailAdapter.OnClickCustomerListener {
            // status 2 opens the payment dialog; any other status opens the purchase-price editor.
            override fun onClickListener(data: GoodsUnitModel, position: Int, status: Int) {
                if (status == 2) {
                    var goodsCumDialog = GoodsCumDialog(this@DistributionActivity)
                    // Seeds the ids from this row so submitting without picking a new supplier or
                    // payer sends the row's current values.
                    customer_id = data.customer_id
                    persionId = data.pay_uid
                    goodsCumDialog.setGoods_customer_name(data.goods_customer_name)
                    goodsCumDialog.setPay_uname(data.pay_uname)
                    goodsCumDialog.setPay_price(data.pay_price, data.pay_type)
                    goodsCumDialog.show()
                    goodsCumDialog.setListener(object : GoodsCumDialog.OnClickListener {
                        // This type is the dialog's action and shadows the activity's type field;
                        // position is the dialog's payment choice, not the row position.
                        override fun onClickListener(type: Int, position: Int, pay_price: String?, cash_price: String?, wx_price: String?, zfb_price: String?) {
                            when (type) {
                                1 -> {
                                    val intent = Intent()
                                    intent.putExtra("data", supplier_data as Serializable?)
                                    intent.setClass(this@DistributionActivity, SupplierListActivity::class.java)
                                    // Result codes 10003 and 10004 are matched in
                                    // onActivityResult; changing one here requires changing it
                                    // there.
                                    startActivityForResult(intent, 10003)
                                }
                                2 -> {
                                    val intent = Intent()
                                    intent.putExtra("data", personModel as Serializable?)
                                    intent.setClass(this@DistributionActivity, PayPersonActivity::class.java)
                                    startActivityForResult(intent, 10004)
                                }
                                3 -> {
                                    // Maps the dialog choice to the pay_type sent to the server,
                                    // e.g. choice 2 gives 2 and the cash amount, choice 3 gives 16
                                    // and the WeChat field, anything other than 1 to 3 gives 1
                                    // with the Alipay field.
                                    var pay_price_type: Int = when (position) {
                                        1 -> {
                                            4
                                        }
                                        2 -> {
                                            2
                                        }
                                        3 -> {
                                            16
                                        }
                                        else -> {
                                            1
                                        }
                                    }
                                    var amount: String? = when (position) {
                                        1 -> {
                                            pay_price
                                        }
                                        2 -> {
                                            cash_price
                                        }
                                        3 -> {
                                            wx_price
                                        }
                                        else -> {
                                            zfb_price
                                        }
                                    }
                                    // data is the row captured when the dialog was opened, so the
                                    // submit always targets that goods line.
                                    vaildGoods(amount, data, pay_price_type)

                                }
                            }
                        }
                    })

                } else {
                    // Returns early so repeated taps cannot stack editors.
                    if (dialog != null && dialog!!.isShowing) {
                        return
                    }
                    dialog = EditDialog(this@DistributionActivity)
                    dialog?.setGoodsUnitModel(data)
                    dialog?.setStatus(1)
                    dialog?.setTitlePrice("采购价")
                    dialog?.show()
                    dialog?.setListener(object : EditDialog.OnClickListener {
                        override fun onClickListener(model: GoodsUnitModel) {
                            // The row is only redrawn, not replaced, so new values show only if
                            // they are held on the same GoodsUnitModel instance that sits in
                            // mList.
                            adapter.notifyItemChanged(position)
                            dialog?.dismiss()
                        }
                    })
                }
            }
        })

        // Both tabs set processed first because getList sends the current value; the selected tab
        // is shown by the highlight color.
        tv_ph_no.setOnClickListener {
            processed = 0
            tv_ph_no.setTextColor(resources.getColor(R.color.color11CBC4))
            tv_ph_press.setTextColor(resources.getColor(R.color.color1A1A1A))
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }

        tv_ph_press.setOnClickListener {
            processed = 1
            tv_ph_press.setTextColor(resources.getColor(R.color.color11CBC4))
            tv_ph_no.setTextColor(resources.getColor(R.color.color1A1A1A))
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }

    }


    /**
     * Preconditions: tranTab must already be loaded, and the row's goods_id, box_unit_price and
     * sku_unit_price plus the chosen amount must be non-null, otherwise the !! operators throw
     * NullPointerException before any request is sent.
     */
    fun vaildGoods(pay_price: String?, data: GoodsUnitModel?, pay_type: Int) {
        // LinkedHashMap keeps the fields in insertion order when the map is handed to postRequest.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pur_id"] = tranTab?.pur_id!!
        map["goods_id"] = data?.goods_id!!
        // toString on a null id gives the text "null" rather than an empty value.
        map["customer_id"] = customer_id.toString()
        map["pay_uid"] = persionId.toString()
        map["pay_price"] = pay_price!!
        map["pay_type"] = pay_type.toString()
        map["box_unit_num"] = data.box_unit_num
        map["box_unit_price"] = data.box_unit_price!!
        map["sku_unit_num"] = data.sku_unit_num
        map["sku_unit_price"] = data.sku_unit_price!!
        OkHttpManager.getInstance().postRequest(
                MyApplication.IP_BASE_URL + "purchase/vaildGoods",
                object : BaseCallBack<StoreToCargoSuccessModel>() {
                    override fun inProgress(progress: Int, total: Long, i: Int) {
                    }

                    override fun OnRequestBefore(request: Request) {
                        loadingDialog.show()
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                        loadingDialog.dismiss()
                        // On success the picked supplier and payer are cleared so the next dialog
                        // does not carry them over, and the list is reloaded because the line may
                        // have moved between the processed and unprocessed tabs.
                        if (data.state==1){
                            supplier_data=null
                            personModel=null
                            getList()
                            ToastUtils.shortToast(this@DistributionActivity, data.msg)
                        }else{
                            ToastUtils.shortToast(this@DistributionActivity, data.msg)
                        }
                    }

                    override fun onResponse(response: Response) {
                    }

                    override fun onEror(call: Call, statusCode: Int, e: Exception) {
                        loadingDialog.dismiss()
                    }
                },
                map)
    }


    /**
     * Replaces the whole list on every call; with no order returned, or a failure, the old rows
     * stay on screen.
     */
    private fun getList() {
        val map: MutableMap<String, String> = mutableMapOf()
        // A missing pur_id extra is sent as the text "null".
        map["pur_id"] = pur_id.toString()
        map["processed"] = processed.toString()
        OkHttpManager.getInstance().postRequest(
                MyApplication.IP_BASE_URL + "purchase/loadpurchaseinfo",
                object : BaseCallBack<TranStoresDetailModel>() {
                    // The loading dialog is dismissed from several callbacks, so whichever fires
                    // first hides it.
                    override fun inProgress(progress: Int, total: Long, i: Int) {
                        loadingDialog.dismiss()
                    }

                    override fun OnRequestBefore(request: Request) {
                        loadingDialog.show()
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(call: Call, response: Response, data: TranStoresDetailModel) {
                        loadingDialog.dismiss()
                        // state -3 is ignored without a message; any other state except 1 shows
                        // the server's msg.
                        if (data.state == 1) {
                            if (data.getData() != null) {
                                // tranTab is the only source of pur_id for vaildGoods, so payment
                                // submits fail until a load has succeeded.
                                tranTab = data.getData()
                                mList.clear()
                                if (data.getData()?.goods_list != null) {
                                    mList.addAll(data.getData()?.goods_list!!)
                                }

                                // An empty goods list swaps the RecyclerView for the empty-data
                                // view.
                                if (mList.size == 0) {
                                    ll_no_search_data.visibility = View.VISIBLE
                                    rc_list.visibility = View.GONE
                                    tv_refresh.text = "暂无数据"
                                } else {
                                    ll_no_search_data.visibility = View.GONE
                                    rc_list.visibility = View.VISIBLE
                                }

                                adapter.list = mList
                                adapter.notifyDataSetChanged()
                            }
                        } else if (data.state == -3) {
                        } else {
                            ToastUtils.shortToast(this@DistributionActivity, data.getMsg())
                        }
                    }

                    override fun onResponse(response: Response) {
                        loadingDialog.dismiss()
                    }

                    override fun onEror(call: Call, statusCode: Int, e: Exception) {
                        loadingDialog.dismiss()
                    }
                },
                map)
    }

    /**
     * Only RESULT_OK with a non-null Intent is handled, so backing out of a picker keeps the
     * current ids.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) {
                    when (requestCode) {
                        10003 -> {
                            // The cast throws if the extra is missing; customer_id then follows
                            // the picked supplier for the next submit.
                            supplier_data = data.getSerializableExtra("supplier_data") as SupplierListModel.DataBean
                            customer_id = supplier_data?.customer_id
                            // The chosen name is posted on EventBus under a string key; any
                            // subscriber registered for EventMessage can react to it.
                            EventBus.getDefault().post(EventMessage("distribution_message_gys", supplier_data?.customer_name))
                        }
                        10004 -> {
                            personModel = data.getSerializableExtra("person_data") as PayPersonModel.DataBean
                            // persionId follows the picked payer, and the nick name is posted
                            // under its own key in the same way.
                            persionId = personModel?.user_id
                            EventBus.getDefault().post(EventMessage("distribution_message_gys_person", personModel?.nick_name))
                        }
                    }
                }
            }
        }
    }
}
