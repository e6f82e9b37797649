/*
 * Shows a server-fetched list of payers, lets the user pick one and returns the pick to the
 * calling screen. The chosen payer lives in personModel: it starts from the intent extra "data",
 * is replaced by adapter callbacks or row taps, and is read by the confirm button. Opening the
 * list binds the adapter and, when a network is available, calls getList. The response marks the
 * row whose user_id matches the preselected payer. Confirming sends the choice back with
 * RESULT_OK.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.distribution

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrario.yunguo.NetUtils.BaseCallBack
import com.solrario.yunguo.NetUtils.OkHttpManager
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.ConnectUtils
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.Widget.MyListView
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.base.MyApplication
import com.solrario.yunguo.modular_main.Adapter.procurement.distribution.PayPersonListAdapter
import com.solrario.yunguo.modular_main.Model.distribution.PayPersonModel
import java.io.IOException
import java.util.LinkedHashMap
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * describe:付款人列表
 * */
class PayPersonActivity : BaseActivity() {


    /**
     * One adapter instance serves the list view, the selection listener and the network callback,
     * so every update goes through it.
     */
    var adapter: PayPersonListAdapter = PayPersonListAdapter(this)

    /**
     * Null means nothing has been chosen yet; the confirm button refuses to close in that case.
     */
    var personModel: PayPersonModel.DataBean? = null


    override fun getData() {

        // The nullable cast turns a missing "data" extra into null instead of throwing.
        personModel = intent.getSerializableExtra("data") as PayPersonModel.DataBean?

    }

    override fun initView() {
        AppManager.getAppManager().addActivity(this)

        //设置Title
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "付款人列表"

    }


    override fun initData() {
        val mLvSupplier = findViewById<View>(R.id.lv_supplier) as MyListView

        mLvSupplier.adapter = adapter
        // Without a network no request is made, so the list stays empty and only a toast appears.
        if (ConnectUtils.checkNetworkState(this)) {
            getList()
        } else {
            ToastUtils.shortToast(this, resources.getString(R.string.connect_error))
        }
    }

    override fun inflateView(): Int {

        return R.layout.activity_pay_person
    }


    override fun initListener() {
        //控制返回键
        val rl_back: RelativeLayout = findViewById(R.id.rl_back)
        rl_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        adapter.setListener(object : PayPersonListAdapter.OnClickListener {
            override fun onCLickListener(bean: PayPersonModel.DataBean) {
                personModel = bean
            }
        })

        //点击事件
        findViewById<View>(R.id.tv_sure_goods).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (personModel != null) {
                    val intent = Intent()
                    // personModel is a mutable property, so the null check above does not
                    // smart-cast it and !! is needed here.
                    intent.putExtra("person_data", personModel!!)
                    // The caller reads the chosen person from "person_data".
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // With no choice the screen stays open and only this toast is shown.
                    ToastUtils.shortToast(this@PayPersonActivity, "请选择付款人")
                }
            }
        })
        findViewById<MyListView>(R.id.lv_supplier).setOnItemClickListener(
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The tapped row becomes the choice even if it was already selected.
                    personModel = adapter.getItem(position)
                    val select = personModel!!.isSelect
                    // Only an unselected row triggers a redraw. With rows A (selected) and B,
                    // tapping B clears every flag and then sets B. Tapping A again changes
                    // nothing.
                    if (!select!!) {
                        for (bean in adapter.getDatalist()) {
                            bean.isSelect = false
                        }
                        personModel!!.isSelect = true
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * 获取列表数据
     */
    private fun getList() {

        // The request is posted with an empty parameter map.
        val map: MutableMap<Any, Any> = LinkedHashMap()
        OkHttpManager.getInstance().postRequest(
            MyApplication.IP_BASE_URL + "purchase/getUserList",
            object : BaseCallBack<PayPersonModel>() {

                override fun OnRequestBefore(request: Request) {
                    // The loading dialog opens here and each callback below dismisses it, so it
                    // closes whether the request succeeds, fails or reports progress.
                    loadingDialog.show()
                }

                override fun onFailure(call: Call, e: IOException) {

                    loadingDialog.dismiss()

                }

                override fun onResponse(response: Response) {
                    loadingDialog.dismiss()
                }

                override fun inProgress(progress: Int, total: Long, id: Int) {
                    loadingDialog.dismiss()
                }

                override fun onEror(call: Call, statusCode: Int, e: Exception) {
                    loadingDialog.dismiss()
                }

                override fun onSuccess(
                    call: Call,
                    response: Response,
                    data: PayPersonModel
                ) {

                    loadingDialog.dismiss()

                    // State 1 is success. State -3 is ignored silently, and any other state shows
                    // the server's message.
                    if (data.state == 1) {
                        if (data.getData() != null) {
                            // This restores the earlier choice. If the intent carried user_id 7
                            // and the list holds users 5 and 7, only the row for 7 is flagged
                            // before display.
                            if (personModel != null) {
                                for (bean in data.getData() as MutableList<PayPersonModel.DataBean>) {
                                    if (personModel?.user_id == bean.user_id) {
                                        bean.isSelect = true
                                    }
                                }
                            }
                            // The list is cast to ArrayList because setDatalist takes that type.
                            adapter!!.setDatalist(data.getData() as java.util.ArrayList<PayPersonModel.DataBean>)
                        }
                    } else if (data.state != -3) {
                        ToastUtils.shortToast(
                            this@PayPersonActivity,
                            data.getMsg()
                        )
                    }
                }
            }, map
        )
    }
}
