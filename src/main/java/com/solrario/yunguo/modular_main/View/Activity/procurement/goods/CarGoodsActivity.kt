/*
 * Shows goods passed in the launching intent, either as a shopping cart or as a batch-edit screen,
 * and hands the resulting list back through EventBus. getData reads the "dataList" and "type"
 * extras, then sets the title and which bottom bar is visible. initData gives the adapter the same
 * mList the click handlers post, so deletions confirmed in the dialog show up in what is sent.
 * Each exit button posts the current mList under a message key and finishes.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement.goods

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.AppManager
import com.solrario.yunguo.Utils.EventMessage
import com.solrario.yunguo.Utils.ToastUtils
import com.solrario.yunguo.base.BaseActivity
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.GoodsCarListAdapter
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

import org.greenrobot.eventbus.EventBus

class CarGoodsActivity : BaseActivity(){

    var goodsCarAdapter: GoodsCarListAdapter = GoodsCarListAdapter(this)
    /**
     * Shared by reference with goodsCarAdapter once initData runs.
     */
    var mList: MutableList<GoodsUnitModel> = ArrayList()//商品数据

    /**
     * Stays 1 when the intent has no "type" extra.
     */
    var type : Int = 1//1 购物车，其他 批量修改商品

    override fun inflateView(): Int {
        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        return R.layout.activity_car_goods
    }

    override fun getData() {
        // The intent must carry "dataList". toMutableList gives a separate list, so removals here
        // do not touch the list that came in the intent.
        mList = (intent.getSerializableExtra("dataList") as ArrayList<GoodsUnitModel>).toMutableList()
        type = intent.getIntExtra("type",1)

        // Only type 1 shows the cart bar; any other value, for example 2, shows the batch-edit bar
        // and its title.
        if (type == 1){
            findViewById<TextView>(R.id.mainTittle).text = "购物车"
            findViewById<LinearLayout>(R.id.ll_car_goods).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_car_up_goods).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.mainTittle).text = "批量修改商品"
            findViewById<LinearLayout>(R.id.ll_car_up_goods).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_car_goods).visibility = View.GONE
        }
    }

    override fun initView() {
        AppManager.getAppManager().addActivity(this)
        modifyStatusBar(R.color.colorWhite)
    }

    override fun initData() {
        // The adapter holds the same list object, so mList.remove in showDeleteDialog changes what
        // it displays.
        goodsCarAdapter.list = mList
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_list).adapter = goodsCarAdapter
        goodsCarAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish();
        }
        findViewById<TextView>(R.id.tv_go_no_add).setOnClickListener {//不添加进去
            // Sends the list under "car_message" instead of "add_wehouse_goods", then closes.
            EventBus.getDefault().post(EventMessage("car_message", mList as ArrayList<GoodsUnitModel>, 1))
            finish()
        }

        findViewById<TextView>(R.id.tv_go_add).setOnClickListener{
            EventBus.getDefault().post(EventMessage("add_wehouse_goods", mList as ArrayList<GoodsUnitModel>, 1))
            finish()
        }

        findViewById<TextView>(R.id.tv_good_select).setOnClickListener {
            // An empty list shows a toast and keeps the screen open; otherwise RESULT_OK is set
            // before the list is posted.
            if (mList.size != 0){//加入进去
                setResult(RESULT_OK)
                EventBus.getDefault().post(EventMessage("add_wehouse_goods", mList as ArrayList<GoodsUnitModel>, 1))
                finish()
            }else{
                ToastUtils.shortToast(this,"请选择商品!")
            }
        }

        goodsCarAdapter.setOnClickDelListener(object : GoodsCarListAdapter.OnClickDelListener {
            override fun onClickDeListener(goodsUnitModel: GoodsUnitModel, position: Int) {
                showDeleteDialog(goodsUnitModel, position)
            }
        })
    }

    /**删除商品
     */
    private fun showDeleteDialog(dataBean: GoodsUnitModel, position: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("温馨提示").setMessage("确定删除该商品吗？")
            .setPositiveButton("删除", DialogInterface.OnClickListener { di, i ->
                mList.remove(dataBean)
                goodsCarAdapter.notifyItemRemoved(position)
            }
            ).setNegativeButton("取消",null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Colors are set after show() because AlertDialog creates its buttons only when the dialog
        // is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.app_basic_color))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }
}
