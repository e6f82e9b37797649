/*
 * Shows goods passed in through the intent as a list the user can review and delete from. The same
 * screen serves two modes chosen by the "type" extra: a shopping cart or a batch edit of goods.
 * getData reads the extras and picks the layout. initData then gives the list and the status and
 * isQty flags to the adapter. The buttons send the current list out through EventBus under an
 * event key and close the screen.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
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
import com.solrario.yunguo.modular_main.Adapter.ware.goods.WareCarListAdapter
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

import org.greenrobot.eventbus.EventBus

class WareCarGoodsActivity : BaseActivity() {
    /**
     * Built when the field is set up. Its list and flags are filled in initData.
     */
    var goodsCarAdapter = WareCarListAdapter(this)
    var mList:MutableList<GoodsUnitModel> = ArrayList()
    /**
     * These three default to 1 and are replaced by intent extras of the same names in getData.
     */
    var type:Int = 1
    var status: Int = 1
    var isQty: Int = 1
    @SuppressLint("WrongConstant")
    override fun inflateView(): Int {
        // Keeps the soft keyboard hidden on entry and pans the window rather than resizing it when
        // the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return R.layout.activity_ware_car_goods
    }

    /**
     * Must run before initData, which hands mList and the flags to the adapter.
     */
    override fun getData() {
        // toMutableList makes a new ArrayList, so deletions here don't touch the list held in the
        // intent. The ArrayList casts in initListener rely on this.
        mList = (intent.getSerializableExtra("dataList") as ArrayList<GoodsUnitModel>).toMutableList()
        type = intent.getIntExtra("type",1)
        isQty = intent.getIntExtra("isQty", 1)
        status = intent.getIntExtra("status", 1)
        // Type 1 shows the cart layout with a cart title. Any other value shows the batch-edit
        // layout.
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
        goodsCarAdapter.list = mList
        goodsCarAdapter.status = status
        goodsCarAdapter.isQty = isQty
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_list).adapter = goodsCarAdapter
        goodsCarAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener { finish() }
        // Posts the list under "car_message" and closes the screen, whatever its size.
        findViewById<TextView>(R.id.tv_go_no_add).setOnClickListener {
            EventBus.getDefault().post(EventMessage("car_message",mList as ArrayList<GoodsUnitModel>,1))
            finish()
        }
        findViewById<TextView>(R.id.tv_go_add).setOnClickListener {
            EventBus.getDefault().post(EventMessage("add_wehouse_goods",mList as ArrayList<GoodsUnitModel>,1))
            finish()
        }
        findViewById<TextView>(R.id.tv_good_select).setOnClickListener {
            // With an empty list the screen stays open and a toast asks the user to pick goods.
            // Otherwise it sets RESULT_OK and posts the same event as tv_go_add.
            if (mList.size != 0){
                setResult(Activity.RESULT_OK)
                val message = EventMessage("add_wehouse_goods",mList as ArrayList<GoodsUnitModel>,1)
                EventBus.getDefault().post(message)
                finish()
            }else{
                ToastUtils.shortToast(this, "请选择商品!")
            }
        }

        goodsCarAdapter.setOnClickDelListener(object : WareCarListAdapter.OnClickDelListener {
            override fun onClickDeListener(goodsUnitModel: GoodsUnitModel, position: Int) {
                // Deleting always goes through a confirmation dialog first.
                showDeleteDialog(goodsUnitModel, position)

            }
        })
    }


    private fun showDeleteDialog(dataBean: GoodsUnitModel, position: Int) {
        var builder = AlertDialog.Builder(this)
        builder.setTitle("温馨提示")
            .setMessage("确定删除该商品吗？")
            .setPositiveButton("删除") { dialog, which ->
                mList.remove(dataBean)
                goodsCarAdapter.notifyItemRemoved(position)
            }
            .setNegativeButton("取消",null)
        builder.create().apply {
            setCanceledOnTouchOutside(false) //点击空白处不关闭
            show()
            // The buttons are looked up only after show(), because the dialog builds them when it
            // is shown.
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.app_basic_color))
            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
    }
}
