/*
 * Builds a new purchase order or edits an existing one: the user picks a warehouse, fills a goods
 * list by scanning barcodes or by choosing on a goods list screen, adds a remark and submits the
 * order to the server. The "type" extra sets the mode. With "1", every change to the warehouse,
 * remark or goods is copied into an AcacheModel stored in GlobalInfo's map under the "TRAN" key,
 * so an unfinished draft comes back the next time the screen opens. With "2", the order named by
 * pur_id is loaded from the server and changes go to the edit endpoint. data_list is the shared
 * goods list: the adapter shows it, dialogs, scans and EventBus messages change it, and it is
 * serialized to JSON on submit.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EditVerUtil
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.EditDialog
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.GlobalInfo
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.BuyGoodsListAdapter
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel
import com.solrario.yunguo.modular_main.Model.WareHouseListModel
import com.solrario.yunguo.modular_main.Model.cache.AcacheModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsSelectInfoModel
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel
import com.solrario.yunguo.modular_main.Model.procurement.TranEditInfoModel
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_tran.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新增或修改采购单
 * */
class AddTranActivity : BaseActivity() {
    /**
     * Key of the new-order draft in GlobalInfo's map. save removes this entry after a successful
     * submit, so the next new order starts from an empty draft.
     */
    private val Tran = "TRAN"
    /**
     * An empty string means no warehouse is chosen yet. The add-goods and scan buttons compare
     * against exactly "" before letting the user continue.
     */
    var warehouse_id: String? = ""
    var pur_id: String? = ""
    var type: String? = ""
    var editDialog: EditDialog? = null
    var dataBean: WareHouseListModel.DataBean? = null
    /**
     * Sent as select_type to the goodsunit lookup. onActivityResult sets it back to
     * "goods_barcode" before each scanned lookup.
     */
    var select_type: String? = "goods_barcode"//goods_barcode扫码   goods_name搜索
    /**
     * Goods of the order. On submit it is serialized as the detail parameter, and in new mode it
     * is copied into the draft after each change.
     */
    var data_list: MutableList<GoodsUnitModel> = mutableListOf()//商品列表
    var buyGoodsListAdapter: BuyGoodsListAdapter = BuyGoodsListAdapter(this)
    /**
     * Draft for new mode. It stays null when type is "2", so every ?. call that copies changes
     * into it does nothing in edit mode.
     */
    var acacheModel: AcacheModel? = null

    override fun initView() {
        // pur_id only matters in edit mode, where it names the order to load and to update.
        pur_id = intent.getStringExtra("pur_id")
        type = intent.getStringExtra("type")
        // Only "1" gets the new-order title; any other value is shown as an edit. initData loads
        // from the server only when type is exactly "2".
        if (type == "1") {
            tv_title.text = "新增采购单"
        } else {
            tv_title.text = "修改采购单"
        }
    }

    override fun initData() {
        AppManager.getAppManager().addActivity(this)
        EventBus.getDefault().register(this)
        lv_goods.adapter = buyGoodsListAdapter
        // mutableListOf returns an ArrayList on the JVM, which is why this cast succeeds.
        buyGoodsListAdapter.setMlist(data_list as ArrayList<GoodsUnitModel>)
        // Edit mode fetches the stored order. Without a network connection only a toast is shown
        // and the list stays empty.
        if (type == "2") {
            if (ConnectUtils.checkNetworkState(this)) {
                getList()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        } else {
            // New mode: with no saved draft, an empty one is started. Otherwise the warehouse,
            // remark and goods are restored from the draft, and a DataBean is rebuilt from the
            // draft's warehouse id and name so the warehouse picker receives the current choice.
            if (GlobalInfo.getMap()[Tran] == null) {
                acacheModel = AcacheModel()
            } else {
                acacheModel = GlobalInfo.getMap()?.get(Tran)
                tv_goods_name.text = acacheModel?.warehouse_name
                warehouse_id = acacheModel?.warehouse_id
                dataBean = WareHouseListModel.DataBean()
                dataBean?.setWarehouse_id(warehouse_id)
                dataBean?.setWarehouse_name(acacheModel?.warehouse_name)
                et_mark.setText(acacheModel?.remark)
                if (acacheModel?.remark != null) {
                    // Puts the cursor at the end of the restored remark.
                    et_mark.setSelection(acacheModel?.remark?.length!!)
                }
                data_list.clear()
                // The !! expects any stored draft to carry a non-null list.
                data_list.addAll(acacheModel?.list!!)
                buyGoodsListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initListener() {
        rl_back.setOnClickListener { finish() }
        // Tapping a row opens an EditDialog titled as purchase price for that item. A tap while a
        // dialog is still showing is ignored, so only one dialog is open at a time.
        lv_goods.setOnItemClickListener { parent, view, position, id ->
            if (editDialog != null && editDialog?.isShowing!!) {
                return@setOnItemClickListener
            }
            val goodsUnitModel = buyGoodsListAdapter.getItem(position)
            editDialog = EditDialog(this)
            editDialog?.setStatus(1)
            editDialog?.setTitlePrice("采购价")
            editDialog?.setGoodsUnitModel(goodsUnitModel)
            editDialog?.show()
            // On confirm the list is redrawn and the dialog closed. In new mode the whole
            // data_list is copied into the draft so the edit survives leaving the screen.
            editDialog?.setListener(EditDialog.OnClickListener {
                buyGoodsListAdapter.notifyDataSetChanged()
                editDialog?.dismiss()
                if (type == "1") {
                    acacheModel?.list?.clear()
                    acacheModel?.list?.addAll(data_list)
                    GlobalInfo.getMap()[Tran] = acacheModel
                }
            })
        }
        //选择仓库
        tv_goods_name.setOnClickListener {
            // Sends the current DataBean to the warehouse picker. Request code 10002 matches the
            // branch in onActivityResult that reads the choice back from "store_item".
            var intent = Intent()
            intent.putExtra("wareHouse", 2)
            intent.putExtra("data", dataBean)
            intent.setClass(this, WareHouseActivity::class.java)
            startActivityForResult(intent, 10002)
        }

        //选择商品
        ll_add_goods.setOnClickListener {
            if (warehouse_id != "") {
                // Opens GoodsListActivity with the warehouse id and the goods already chosen. The
                // selection comes back through the "add_wehouse_goods" EventBus message, not
                // through an activity result.
                intent.setClass(this, GoodsListActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("warehouse_id", warehouse_id)
                intent.putExtra("dataList", data_list as ArrayList<GoodsUnitModel>)
                startActivity(intent)
            } else {
                ToastUtils.longToast(this, "请选择采购仓库")
            }
        }

        //扫码
        ll_q_card.setOnClickListener {
            if (warehouse_id != "") {
                // Starts a ZXing scan in ScanActivity. The scanned text arrives in
                // onActivityResult and is looked up as a barcode.
                val intentIntegrator = IntentIntegrator(this)
                intentIntegrator.addExtra("type", 2)
                intentIntegrator.setCaptureActivity(ScanActivity::class.java)
                intentIntegrator.setOrientationLocked(false)
                intentIntegrator.initiateScan()
            } else {
                ToastUtils.longToast(this, "请选择采购仓库")
            }
        }

        //提交
        tv_save.setOnClickListener {
            // Submitting needs at least one goods item and a network connection. Type "1" posts to
            // purchase/add; any other type posts to purchase/edit.
            if (data_list.size > 0) {
                if (ConnectUtils.checkNetworkState(this)) {
                    if (type == "1") {
                        save()
                    } else {
                        edit()
                    }
                } else {
                    ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
                }
            } else {
                ToastUtils.longToast(this, "请选择商品")
            }
        }

        //删除
        buyGoodsListAdapter.setListener(object : BuyGoodsListAdapter.onClickListener{
            // The adapter calls this after a deletion with the remaining list. In new mode that
            // list replaces the draft's goods.
            override fun clickListener(list: ArrayList<GoodsUnitModel>) {
                if (acacheModel != null) {
                    if (type == "1") {
                        acacheModel?.list?.clear()
                        acacheModel?.list?.addAll(list)
                        GlobalInfo.getMap()[Tran] = acacheModel
                    }
                }
            }
        })

        var editVerUtil = EditVerUtil(this)
        // The remark field only accepts what EditVerUtil's inputFilter lets through.
        et_mark.setFilters(arrayOf(editVerUtil.inputFilter))
        et_mark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // In new mode the remark is saved to the draft only when it is not blank after
            // trimming characters up to space. Clearing the field therefore leaves the previous
            // remark in the draft.
            override fun afterTextChanged(s: Editable) {
                if (type == "1") {
                    if (s.toString().trim { it <= ' ' }.isNotEmpty()) {
                        acacheModel?.remark = s.toString()
                        GlobalInfo.getMap()[Tran] = acacheModel
                    }
                }
            }
        })
    }

    /**
     * 保存
     * */
    private fun save() {
        // Form fields: warehouse id, the remark as pur_description, and detail as the Gson JSON
        // array of data_list. A null warehouse_id would be sent as the text "null".
        var params: MutableMap<String, String> = mutableMapOf()
        params["warehouse_id"] = warehouse_id.toString()
        params["pur_description"] = et_mark.text.toString()
        val gson = Gson()
        val dataJson = gson.toJson(data_list)//转换Arraylist为Json
        params["detail"] = dataJson//商品列表
        // The loading dialog opens before the request and closes on success, failure and error. On
        // state 1 the result is RESULT_OK, the draft is dropped from GlobalInfo's map and the
        // screen closes. Any other state only shows the server message and keeps the screen open.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/add", object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    setResult(Activity.RESULT_OK)
                    ToastUtils.showLong(this@AddTranActivity, data.msg)
                    GlobalInfo.getMap().remove(Tran)
                    finish()
                } else {
                    ToastUtils.showLong(this@AddTranActivity, data.msg)
                }
            }

            override fun onResponse(response: Response) {
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }
        }, params)
    }

    /**
     * 修改采购单
     * */
    private fun edit() {
        // Same form as save plus pur_id. The draft is not touched, since edit mode never creates
        // one.
        var params: MutableMap<String, String> = mutableMapOf()
        params["warehouse_id"] = warehouse_id.toString()
        params["pur_id"] = pur_id.toString()
        params["pur_description"] = et_mark.text.toString()
        val gson = Gson()
        val dataJson = gson.toJson(data_list)//转换Arraylist为Json
        params["detail"] = dataJson//商品列表
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/edit", object : BaseCallBack<StoreToCargoSuccessModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: StoreToCargoSuccessModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    setResult(Activity.RESULT_OK)
                    ToastUtils.shortToast(this@AddTranActivity, data.msg)
                    finish()
                } else {
                    ToastUtils.shortToast(this@AddTranActivity, data.msg)
                }
            }

            override fun onResponse(response: Response) {
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }
        }, params)
    }

    /**
     * 获取待修改的采购单信息
     * */
    private fun getList() {
        // Asks the server for the order's warehouse, remark and goods, keyed by pur_id.
        var params: MutableMap<String, String> = mutableMapOf()
        params["pur_id"] = pur_id.toString()
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/editInfo", object : BaseCallBack<TranEditInfoModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: TranEditInfoModel) {
                loadingDialog.dismiss()
                if (data.state == 1) {
                    if (data.getData() != null) {
                        // data_list is replaced by the server's goods list, and the new list is
                        // handed to the adapter through setMlist. The warehouse DataBean is
                        // rebuilt so the picker can show the current choice.
                        data_list = data.getData()!!.goods_list as MutableList<GoodsUnitModel>
                        dataBean = WareHouseListModel.DataBean()
                        warehouse_id = data.getData()!!.warehouse_id
                        tv_goods_name.text = data.getData()!!.warehouse_name
                        dataBean?.setWarehouse_id(warehouse_id)
                        dataBean?.setWarehouse_name(data.getData()!!.warehouse_name)
                        // Fills the remark field with the stored description.
                        et_mark.setText(Editable.Factory.getInstance().newEditable(data.getData()!!.pur_description))
                        buyGoodsListAdapter.setMlist(data_list as ArrayList<GoodsUnitModel>)
                    }
                } else if (data.state == -3) {

                } else {
                    ToastUtils.shortToast(this@AddTranActivity, data.getMsg())
                }
            }

            override fun onResponse(response: Response) {
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }
        }, params)
    }

    /**
     * 获取搜索的商品信息
     * select_type	是	扫码为goods_barcode  搜索为goods_name
     * warehouse_id 是	仓库ID
     * goods_barcode 是	商品巴枯码或者商品名称
     * */
    private fun getGoodsList(search: String) {
        // goods_barcode carries either a barcode or a goods name, depending on select_type;
        // warehouse_id limits the lookup to the chosen warehouse.
        var params: MutableMap<String, String> = mutableMapOf()
        params["select_type"] = select_type.toString()
        params["warehouse_id"] = warehouse_id.toString()
        params["goods_barcode"] = search

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "purchase/goodsunit", object : BaseCallBack<GoodsSelectInfoModel>() {
            override fun OnRequestBefore(request: Request) {
                loadingDialog.show()
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(call: Call, response: Response, data: GoodsSelectInfoModel) {
                loadingDialog.dismiss()
                // If the returned goods_id is already in data_list, its sku_unit_num and
                // box_unit_num are copied onto the fresh record and the old entry is removed. The
                // break stops the index loop right after the removal, because the list has just
                // shrunk. Example: list [A, B], scanning A again gives [B, A'], where A' has the
                // server's latest data but A's two unit counts. A goods item not yet in the list
                // is simply appended.
                if (data.state == 1) {
                    for (i in 0 until data_list.size) {
                        val model = data_list[i]
                        if (data.data!!.goods_id == model.goods_id) {
                            data.data!!.sku_unit_num = model.sku_unit_num
                            data.data!!.box_unit_num = model.box_unit_num
                            data_list.remove(model)//商品信息有修改更新数据，需要将列表中原先的商品删掉
                            break
                        }
                    }
                    data_list.add(data.data!!)
                    // In new mode the draft's list is replaced with the updated data_list.
                    if (type == "1") {
                        acacheModel?.list?.clear()
                        acacheModel?.list?.addAll(data_list)
                        GlobalInfo.getMap()[Tran] = acacheModel
                    }
                    buyGoodsListAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.shortToast(this@AddTranActivity, data.msg)
                }
            }

            override fun onResponse(response: Response) {
            }

            override fun onEror(call: Call?, statusCode: Int, e: Exception?) {
                loadingDialog.dismiss()
            }

            override fun inProgress(progress: Int, total: Long, id: Int) {
            }
        }, params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null unless requestCode is the scanner's own request code,
        // so the warehouse picker's result skips this block. A null contents means the scan
        // produced no text.
        val intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)//解析结果
        if (intentResult != null) {
            /**
             * 如果数据不为空,走下面代码
             * */
            if (intentResult.contents != null) {
                /**
                 * select_type	是	扫码为goods_barcode  搜索为goods_name
                 * warehouse_id 是	仓库ID
                 * goods_barcode 是	商品巴枯码或者商品名称
                 * */
                select_type = "goods_barcode"
                getGoodsList(intentResult.contents)
            }
        }
        // Request code 10002 is the warehouse picker started by the warehouse field.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10002 -> {
                    // Reads the chosen warehouse from the "store_item" extra.
                    var dataBean2: WareHouseListModel.DataBean = data?.getSerializableExtra("store_item") as WareHouseListModel.DataBean
                    // If a warehouse was already chosen and the new one has a different id, the
                    // goods list is cleared, because its items belong to the old warehouse; in new
                    // mode the draft's warehouse and list are reset too. Choosing the same
                    // warehouse again changes nothing. Example: switching from warehouse 3 to 5
                    // empties data_list, while choosing 3 again keeps it.
                    if (dataBean != null) {
                        if (dataBean?.warehouse_id != dataBean2.warehouse_id) {
                            dataBean = dataBean2
                            warehouse_id = dataBean2.warehouse_id
                            tv_goods_name.text = dataBean2.warehouse_name//仓库名称

                            /**
                             * 如果原先的采购仓库跟新选择的采购仓库不一样，需要清空添加的商品列表
                             * */
                            data_list.clear()//清空商品列表
                            buyGoodsListAdapter.notifyDataSetChanged()
                            if (type == "1") {
                                acacheModel?.warehouse_id = warehouse_id
                                acacheModel?.warehouse_name = dataBean2.warehouse_name
                                acacheModel?.list?.clear()
                                GlobalInfo.getMap()[Tran] = acacheModel
                            }
                        }
                    } else {
                        // First choice: there are no goods yet, so only the warehouse is stored,
                        // and in new mode copied into the draft.
                        dataBean = dataBean2
                        warehouse_id = dataBean2.warehouse_id
                        tv_goods_name.text = dataBean2.warehouse_name//仓库名称
                        if (type == "1") {
                            acacheModel?.warehouse_id = warehouse_id
                            acacheModel?.warehouse_name = dataBean2.warehouse_name
                            GlobalInfo.getMap()[Tran] = acacheModel
                        }
                    }
                }
            }
        }
    }

    /**
     * 接收商品列表页添加的商品
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBus(userEvent: EventMessage?) {
        // Handles the message posted by the goods list screen. Its list replaces data_list
        // entirely rather than being appended, and in new mode it is copied into the draft.
        // ThreadMode.MAIN keeps these list and adapter changes on the UI thread.
        if (userEvent != null) {
            if (userEvent.message == "add_wehouse_goods") {
                data_list.clear()
                var list: ArrayList<GoodsUnitModel> = userEvent.list
                data_list.addAll(list)
                if(type == "1"){
                    acacheModel?.list?.clear()
                    acacheModel?.list?.addAll(data_list)
                    GlobalInfo.getMap()[Tran] = acacheModel
                }
                buyGoodsListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the EventBus subscriber registered in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun inflateView(): Int {
        // Layout whose views are reached through the synthetic imports.
        return R.layout.activity_add_tran
    }
}
