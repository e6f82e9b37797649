/*
 * Collects a new customer's details on a form and posts them to the server's customer/add
 * endpoint. Two tap toggles choose the customer type, and a three-level region picker writes the
 * chosen names, codes and wheel positions into a shared PickAddressUtil. Four text fields are
 * cleaned as the user types. The save button checks the network, then addCur validates the fields,
 * builds a string map from the form and the picker's codes, and sends it. On a state of 1 it
 * returns RESULT_OK to the caller and closes.
 */
package com.solrario.yunguo.modular_main.View.Activity.customer

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.EditVerUtil
import com.solrario.yunguo.Utils.PickAddressUtil
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Model.StoreToCargoSuccessModel

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_customer.*

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class AddCustomerActivity : BaseActivity() {

    /**
     * Read from the "type" intent extra, defaulting to 1. addCur declares its own local type, so
     * the customer_type it sends does not come from this field.
     */
    var type = 1
    /**
     * Created in initData. It holds the loaded region option lists and the current selection,
     * which showPickerView writes and addCur reads.
     */
    private var pickAddress: PickAddressUtil? = null
    /**
     * gysType and fxsType both start true and are flipped by taps on tv_gys and tv_fxs. addCur
     * maps their combination to customer_type.
     */
    var gysType = true
    var fxsType = true
    /**
     * drawable is the checked icon and drawableNo the unchecked one. Both are prepared once in
     * initData and swapped onto the type toggles.
     */
    var drawable: Drawable? = null
    var drawableNo: Drawable? = null

    override fun getData() {
        type = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        modifyStatusBar(R.color.colorWhite)
        mainTittle.text = "新增客户"
    }

    override fun initData() {
        pickAddress = PickAddressUtil(this)

        // setCompoundDrawables draws only within a drawable's existing bounds, so each icon gets
        // bounds equal to its intrinsic minimum size here.
        drawable = resources.getDrawable(R.mipmap.goods_check_press)
        if (drawable != null) {
            drawable!!.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        }
        drawableNo = resources.getDrawable(R.mipmap.goods_check_no)
        if (drawableNo != null) {
            drawableNo!!.setBounds(0, 0, drawableNo!!.minimumWidth, drawableNo!!.minimumHeight)
        }
    }

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }
        tv_gys.setOnClickListener {
            // The icon shown is the one for the flag's new value: a true flag shows the unchecked
            // icon and then becomes false.
            if(gysType){
                tv_gys.setCompoundDrawables(drawableNo,null,null,null);
            }else{
                tv_gys.setCompoundDrawables(drawable,null,null,null);
            }
            gysType=!gysType
        }
        tv_fxs.setOnClickListener {
            if(fxsType){
                tv_fxs.setCompoundDrawables(drawableNo,null,null,null);
            }else{
                tv_fxs.setCompoundDrawables(drawable,null,null,null);
            }
            fxsType=!fxsType
        }
        tv_cur_address.setOnClickListener {
            // The picker opens only after the region data has finished loading. Until then a toast
            // asks the user to wait.
            if (pickAddress?.isLoaded!!) {
                showPickerView()
            } else {
                ToastUtils.shortToast(this, "请等待数据加载...")
            }
        }
        // One EditVerUtil serves all four text fields. Its inputFilter screens input as it is
        // typed, and its StringFilter re-checks the whole text after each change.
        var einputFilter = EditVerUtil(this)
        et_cur_name.setFilters(arrayOf<InputFilter>(einputFilter.inputFilter))
        et_cur_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The text is trimmed of characters up to a space before filtering. For example, "
                // ab " with nothing to filter is left as typed, spaces included. If the filter
                // does remove something, setText stores the trimmed, filtered result and the outer
                // spaces are lost as well.
                var str = editable.toString().trim { it <= ' ' }
                if (str.length > 0) {
                    var filtered = einputFilter.StringFilter(editable.toString().trim { it <= ' ' }) //过滤
                    if (str != filtered) {
                        // setText fires this watcher again. The second pass stops once
                        // StringFilter leaves the text unchanged, and the cursor is moved to the
                        // end.
                        et_cur_name.setText(filtered)
                        et_cur_name.setSelection(filtered.length)
                    }
                }
            }
        })
        // The detail address field gets the same cleaning. It also receives the picker's joined
        // region names, which pass through this watcher.
        et_cur_address_detail.setFilters(arrayOf<InputFilter>(einputFilter.inputFilter))
        et_cur_address_detail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                var str = editable.toString().trim { it <= ' ' }
                if (str.length > 0) {
                    var filtered = einputFilter.StringFilter(editable.toString().trim { it <= ' ' }) //过滤
                    if (str != filtered) {
                        et_cur_address_detail.setText(filtered)
                        et_cur_address_detail.setSelection(filtered.length)
                    }
                }
            }
        })
        et_cur_people.setFilters(arrayOf<InputFilter>(einputFilter.inputFilter))
        et_cur_people.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                var str = editable.toString().trim { it <= ' ' }
                if (str.length > 0) {
                    var filtered = einputFilter.StringFilter(editable.toString().trim { it <= ' ' }) //过滤
                    if (str != filtered) {
                        et_cur_people.setText(filtered)
                        et_cur_people.setSelection(filtered.length)
                    }
                }
            }
        })
        et_cur_explain.setFilters(arrayOf<InputFilter>(einputFilter.inputFilter))
        et_cur_explain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                var str = editable.toString().trim { it <= ' ' }
                if (str.length > 0) {
                    var filtered = einputFilter.StringFilter(editable.toString().trim { it <= ' ' }) //过滤
                    if (str != filtered) {
                        et_cur_explain.setText(filtered)
                        et_cur_explain.setSelection(filtered.length)
                    }
                }
            }
        })


        // addCur runs only when a network connection is present. Otherwise the connection error
        // string is shown.
        tv_save.setOnClickListener {
            if (ConnectUtils.checkNetworkState(this)) {
                addCur()
            } else {
                ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
            }
        }
    }

    /**
     * Validation happens in this order: name, then type, then mobile. The mobile check comes only
     * after the address and contact fields are already in the map. Any failed check shows a toast
     * and returns before a request is made.
     */
    private fun addCur() {
        var map = mutableMapOf<String, String>()
        if (et_cur_name.text.toString().isEmpty()) {
            ToastUtils.shortToast(this, "请输入客户名称")
            return
        }
        map.put("customer_name", et_cur_name.text.toString())
        // Both toggles on sends "3", only tv_gys sends "1" and only tv_fxs sends "2". With neither
        // on, nothing is sent.
        var type=""
        if(gysType&&fxsType){
            type="3"
        }else if(gysType){
            type="1"
        }else if(fxsType){
            type="2"
        }else{
            ToastUtils.shortToast(this, "请选择客户类型")
            return
        }
        map.put("customer_type", type)
        // An empty code is replaced by "0". For example, picking a province with no cities leaves
        // cityValue as "", so "city" goes out as "0".
        var provinceCode = if (pickAddress!!.provinceValue!!.isEmpty()) {
            "0"
        } else {
            pickAddress!!.provinceValue!!
        }
        map.put("province", provinceCode)
        var cityCode = if (pickAddress!!.cityValue!!.isEmpty()) {
            "0"
        } else {
            pickAddress!!.cityValue!!
        }
        map.put("city", cityCode)
        var areaCode = if (pickAddress!!.areaValue!!.isEmpty()) {
            "0"
        } else {
            pickAddress!!.areaValue!!
        }
        map.put("area", areaCode)
        // The address, description, contacts, tel and fax fields are optional and are sent as
        // typed, even when empty.
        map.put("address", et_cur_address_detail.text.toString())
        map.put("description", et_cur_explain.text.toString())
        map.put("contacts", et_cur_people.text.toString())
        map.put("tel", et_cur_address_phone.text.toString())
        map.put("fax", et_customer_address_cz.text.toString())
        if (et_ware_mobile.text.toString().isEmpty()) {
            ToastUtils.shortToast(this, "请输入手机号码")
            return
        }
        map.put("mobile", et_ware_mobile.text.toString())
        // The loading dialog is shown before the request and dismissed in onEror, onSuccess and
        // onFailure.
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + "customer/add",
            object : BaseCallBack<StoreToCargoSuccessModel>() {
                override fun OnRequestBefore(request: Request) {
                    loadingDialog.show()
                }

                override fun onEror(call: Call?, statusCode: Int, e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {

                }

                override fun onSuccess(
                    call: Call,
                    response: Response,
                    data: StoreToCargoSuccessModel
                ) {
                    loadingDialog.dismiss()
                    // A state of 1 means the customer was added. The server's msg is shown,
                    // RESULT_OK is set for the caller and the activity closes. Any other state
                    // keeps the form open and shows only the msg.
                    if (data.state == 1) {
                        setResult(Activity.RESULT_OK)
                        ToastUtils.showLong(this@AddCustomerActivity, data.msg)
                        finish()
                    } else {
                        ToastUtils.showLong(this@AddCustomerActivity, data.msg)

                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    loadingDialog.dismiss()
                }

                override fun onResponse(response: Response) {

                }
            },
            map
        )
    }


    /**
     * Opens the three-level region picker. It starts on the positions saved from the last pick,
     * and the selected indices are turned back into names and codes.
     */
    private fun showPickerView() {// 弹出选择器
        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                pickAddress?.provinceName = if (pickAddress?.options1Items!!.size > 0)
                    // Each level is read only when its list is non-empty, so a level with no
                    // entries yields "" for both its name and its code.
                    pickAddress?.options1Items!![options1].pickerViewText
                else
                    ""
                pickAddress?.cityName = if (pickAddress?.options2Items!!.size > 0
                    && pickAddress?.options2Items!![options1].size > 0
                )
                    pickAddress?.options2Items!![options1][option2].text
                else
                    ""
                // The area is taken only when this province has area lists and the chosen city's
                // area list is non-empty. Otherwise areaName and areaValue stay "".
                pickAddress?.areaName = if (pickAddress?.options2Items!!.size > 0
                    && pickAddress?.options3Items!![options1].size > 0
                    && pickAddress?.options3Items!![options1][option2].size > 0
                )
                    pickAddress?.options3Items!![options1][option2][options3].text
                else
                    ""

                pickAddress?.provinceValue = if (pickAddress?.options1Items!!.size > 0)
                    pickAddress?.options1Items!![options1].value
                else
                    ""
                pickAddress?.cityValue = if (pickAddress?.options2Items!!.size > 0
                    && pickAddress?.options2Items!![options1].size > 0
                )
                    pickAddress?.options2Items!![options1][option2].value
                else
                    ""
                pickAddress?.areaValue = if (pickAddress?.options2Items!!.size > 0
                    && pickAddress?.options3Items!![options1].size > 0
                    && pickAddress?.options3Items!![options1][option2].size > 0
                )
                    pickAddress?.options3Items!![options1][option2][options3].value
                else
                    ""
                // The wheel positions are saved so that setSelectOptions reopens the picker on
                // this same selection.
                pickAddress?.provincePosition = options1
                pickAddress?.cityPosition = option2
                pickAddress?.areaPosition = options3
                // The province, city and area names are joined without separators. For example, a
                // pick with an empty area gives just province plus city.
                val tx =
                    pickAddress?.provinceName + pickAddress?.cityName + pickAddress?.areaName
                tv_cur_address.text = tx
                // This overwrites whatever detail address the user had typed. The joined names
                // also pass through the field's filtering watcher.
                et_cur_address_detail.setText(tx)
                et_cur_address_detail.setSelection(tx.length)
            }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20).setSelectOptions(
                    pickAddress!!.provincePosition!!, pickAddress!!.cityPosition!!,
                    pickAddress!!.areaPosition!!
                ) // 设置默认选中项
                .build()
        // The option lists are bound after build and before show. The three lists line up so that
        // options2Items[options1] and options3Items[options1][option2] belong to the selected
        // parent.
        pvOptions.setPicker(
            pickAddress?.options1Items,
            pickAddress?.options2Items,
            pickAddress?.options3Items
        )//三级选择器
        pvOptions.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the picker helper's diasFinis after the base class teardown.
        pickAddress?.diasFinis()
    }

    /**
     * Supplies the layout whose views the synthetic properties above refer to.
     */
    override fun inflateView(): Int {
        return R.layout.activity_add_customer
    }
}
