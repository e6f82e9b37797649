/*
 * Lets the user pick a goods item and enter a quantity in packaging units and SKU units, then
 * sends the result to other screens over EventBus. Intent extras set the warehouse, the mode and
 * any goods already chosen. In update mode the unit record passed in fills the form; otherwise the
 * unit record is fetched from the allot/goodsunit endpoint. Remaining stock is split into whole
 * packages and leftover SKUs for display. Saving writes the entered numbers into the loaded unit
 * record, wraps it in a one-item list and posts it as "add_wehouse_goods"; an EventBean carrying
 * another goods item triggers a new fetch.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseGoodsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;//返回按钮
    private TextView mainTittle;//标题
    private TextView secondTittle;//标题按钮
    private LinearLayout ll_chose_goods;//选择商品
    private EditText et_box_goods_number;//包装单位数量
    private EditText et_unit_goods_number;//sku单位数量
    private TextView tv_type_box_remain;//剩余包装数
    private TextView tv_type_unit_remain;//剩余sku数
    private TextView tv_unit_name;//sku单位名称
    private TextView tv_save;//保存按钮
    private TextView tv_goods_name;//商品名称
    private TextView tv_goods_norms;//商品编码
    private TextView tv_box;//box单位
    private LinearLayout ll_box;//有无box单位
    private String warehouse_id = "";
    private String position = "-1";
    /**
     * Mode string from the intent; "storetocargo_update" switches the screen to editing an
     * existing record, and any other value means adding.
     */
    private String type = "";
    /**
     * Set after the first successful save through tv_save; it lets the title-bar save action close
     * the screen without a quantity instead of asking for one.
     */
    private boolean is_add_goods = false;
    /**
     * Unit record currently shown, either passed in as update_good_item or loaded from the server;
     * setData reads it and setEditData writes the entered quantities into it.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data;

    /**
     * Goods chosen before the unit lookup; its id is the goods_id sent to the server, and its
     * image URL is copied onto the loaded unit record.
     */
    private GoodsListModels.GoodsList goodsListModel;
    /**
     * Set to the same object as allotGoodsUnit_data while saving, not a separate copy.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData edit_data;

    /**
     * Holds at most one record; it is cleared and refilled on each save and posted as the event
     * payload. It is created in initData.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;


    @Override
    public void initView() {
        // Registered here so userEventBus receives EventBean posts while the screen exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The back id comes from the imported R class, while the other views use the app's own R.
        back = findViewById(R.id.back);
        mainTittle = findViewById(com.solrario.yunguo.R.id.mainTittle);
        secondTittle = findViewById(com.solrario.yunguo.R.id.secondTittle);

        ll_chose_goods = findViewById(com.solrario.yunguo.R.id.ll_chose_goods);
        tv_save = findViewById(com.solrario.yunguo.R.id.tv_save);
        tv_goods_name = findViewById(com.solrario.yunguo.R.id.tv_goods_name);
        tv_goods_norms = findViewById(com.solrario.yunguo.R.id.tv_goods_norms);
        et_box_goods_number = findViewById(com.solrario.yunguo.R.id.et_box_goods_number);
        et_unit_goods_number = findViewById(com.solrario.yunguo.R.id.et_unit_goods_number);
        tv_type_box_remain = findViewById(com.solrario.yunguo.R.id.tv_type_box_remain);
        tv_type_unit_remain = findViewById(com.solrario.yunguo.R.id.tv_type_unit_remain);
        tv_unit_name = findViewById(com.solrario.yunguo.R.id.tv_unit_name);
        tv_box = findViewById(com.solrario.yunguo.R.id.tv_box);
        ll_box = findViewById(com.solrario.yunguo.R.id.ll_box);
        mainTittle.setText(com.solrario.yunguo.R.string.add_goods);
        secondTittle.setText(com.solrario.yunguo.R.string.save);
        // The title-bar save action starts hidden, so saving normally goes through tv_save.
        secondTittle.setVisibility(View.GONE);




    }

    @Override
    public void getData() {
        // Each extra overwrites its default only when present, so warehouse_id and type stay empty
        // strings rather than null and the later equals checks cannot fail on null.
        if(getIntent().getSerializableExtra("good_item")!=null){
            goodsListModel = (GoodsListModels.GoodsList) getIntent().getSerializableExtra("good_item");
        }
        if(getIntent().getSerializableExtra("update_good_item")!=null){
            allotGoodsUnit_data = (AllotGoodsUnitModel.allotGoodsUnitData) getIntent().getSerializableExtra("update_good_item");

        }
        if(getIntent().getStringExtra("warehouse_id")!=null){
            warehouse_id = getIntent().getStringExtra("warehouse_id");
        }

        if(getIntent().getStringExtra("type")!=null){
            type = getIntent().getStringExtra("type");

        }
    }

    @Override
    public void initData() {
        // Update mode shows the record already passed in, so no request is made; it needs
        // update_good_item to have been supplied.
        if(type.equals("storetocargo_update")){
            tv_save.setText("确认修改");
            ll_chose_goods.setFocusable(false);
            setData();
        }else {
            // Add mode needs goodsListModel from good_item, because getAllotGoodsList reads its
            // goods id.
            if (ConnectUtils.checkNetworkState(ChooseGoodsActivity.this)){
                getAllotGoodsList();
            }else{
                ToastUtils.shortToast(ChooseGoodsActivity.this,getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }


        // Shows the chosen goods at once; the asynchronous server reply later overwrites these
        // texts in setData.
        if (goodsListModel != null){
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());

        }
        editunit_list = new ArrayList<>();





    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_chose_goods.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);

    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_add_goods;
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }else if (v == secondTittle) {
            // Title-bar save: a valid entry is posted and closes the screen. An invalid one closes
            // the screen only if something was already saved; otherwise the user is asked for a
            // quantity.
            if (verifyAdd()) {
                setEditData();
                EventBus.getDefault().post(new EventMessage("add_wehouse_goods", editunit_list));
                finish();
            }else{
                if (!is_add_goods){
                    ToastUtils.shortToast(ChooseGoodsActivity.this,"请输入数量");
                }else{
                    finish();
                }

            }

        }else if(v == tv_goods_name){
            // The goods list opens in addgoods mode for the current warehouse without requesting a
            // result, so a new choice has to come back another way, such as the EventBean handled
            // in userEventBus.
            Intent intent = new Intent();
            intent.setClass(ChooseGoodsActivity.this,GoodsActivity.class);
            intent.putExtra("type","addgoods");
            intent.putExtra("warehouse_id",warehouse_id);
            startActivity(intent);
        }
        else if (v == tv_save) {
           // In add mode the screen stays open after posting, and setEditData has cleared the form
           // so another goods item can be entered; update mode closes after the single edit.
           if (verifyAdd()){
               setEditData();
               is_add_goods = true;
               EventBus.getDefault().post(new EventMessage("add_wehouse_goods", editunit_list));
               if (type.equals("storetocargo_update")){
                   finish();
               }
           }
        }
       }
    /**
     * Rejects input when both fields are empty, or when both are filled and both parse to 0. When
     * only one field is filled its value is not checked, so box "0" with an empty SKU field
     * passes. Integer.parseInt throws NumberFormatException on text that is not a whole number.
     */
    private boolean verifyAdd() {
        if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
            ToastUtils.shortToast(ChooseGoodsActivity.this, "请输入数量");
            return false;
        }
        if (!et_box_goods_number.getText().toString().isEmpty() && !et_unit_goods_number.getText().toString().isEmpty() ){
            if ( Integer.parseInt(et_box_goods_number.getText().toString()) == 0 &&  Integer.parseInt(et_unit_goods_number.getText().toString()) == 0) {
                ToastUtils.shortToast(ChooseGoodsActivity.this, "请输入数量");
                return false;
            }
        }
        return true;
    }


    /**
     * Posts warehouse_id and goods_id to allot/goodsunit, with a loading dialog shown before the
     * request that the success, failure and error callbacks dismiss. goodsListModel must be
     * non-null here.
     */
    private void getAllotGoodsList(){
        Map<String, String> param = new HashMap<>();
        param.put("warehouse_id", warehouse_id);
        param.put("goods_id", goodsListModel.getGoods_id());

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allot/goodsunit",new BaseCallBack<AllotGoodsUnitModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
               loadingDialog.show();
            }
            @Override
            protected void onSuccess(Call call, Response response, AllotGoodsUnitModel model) {
               loadingDialog.dismiss();
               // State 1 stores the unit record, attaches the goods image and fills the form;
               // state -3 is ignored silently; any other state shows the server message.
               if (model.getState()==1){
                   allotGoodsUnit_data = model.getData();
                   if(goodsListModel!=null && allotGoodsUnit_data != null){
                       allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                   }
                   if (allotGoodsUnit_data != null){
                       setData();
                   }

               }else if (model.getState()==-3){

               }else{
                   ToastUtils.shortToast(ChooseGoodsActivity.this,model.getMsg());
               }
            }
            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
              loadingDialog.dismiss();
            }
        },param);

    }


    /**
     * Fills the form from allotGoodsUnit_data. In update mode the saved quantities are restored
     * with the cursor at the end of each field. The packaging row shows only when the box unit id
     * is positive.
     */
    private void setData(){
        if (type.equals("storetocargo_update")){
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());
        ll_box.setVisibility(View.GONE);
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id())>0){
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)"+allotGoodsUnit_data.getBox_unit_name());
            // Stock of exactly "0.00" shows 0.00 in both remainder labels; any other value is
            // split by the number of SKUs per package.
            if (!allotGoodsUnit_data.getGoods_qty().equals("0.00")){
                long total = Math.round(Double.parseDouble(allotGoodsUnit_data.getGoods_qty()));
                long divisor = Math.round(Double.parseDouble(allotGoodsUnit_data.getBox_sku_num()));
                //剩余包装数量
                if (!allotGoodsUnit_data.getBox_sku_num().equals("0.00")){
                    // Example: goods_qty 25.00 and box_sku_num 12.00 give 25 % 12 = 1 leftover
                    // SKU, shown as 1.00, and rounded longs 25 / 12 = 2 whole packages, shown as
                    // 2.00. The package count uses integer division of the rounded values, so
                    // fractions are dropped.
                    BigDecimal bg2 = new BigDecimal(Double.parseDouble(allotGoodsUnit_data.getGoods_qty()) % Double.parseDouble(allotGoodsUnit_data.getBox_sku_num())).setScale(2, BigDecimal.ROUND_DOWN);
                    tv_type_unit_remain.setText(bg2+"");

                    BigDecimal bg = new BigDecimal(total/divisor).setScale(2, BigDecimal.ROUND_DOWN);
                    tv_type_box_remain.setText(bg+"");
                }else{
                    // With box_sku_num of "0.00", both labels show the raw stock instead.
                    tv_type_unit_remain.setText(allotGoodsUnit_data.getGoods_qty());
                    tv_type_box_remain.setText(allotGoodsUnit_data.getGoods_qty());
                }

            }else {
                tv_type_unit_remain.setText("0.00");
                tv_type_box_remain.setText("0.00");
            }

        }else{
            // Without a packaging unit only the SKU remainder is set, and it holds the whole
            // stock.
            tv_type_unit_remain.setText(allotGoodsUnit_data.getGoods_qty());
        }
        tv_unit_name.setText("(sku)"+allotGoodsUnit_data.getSku_unit_name());
    }

    /**
     * Writes the typed quantities into allotGoodsUnit_data itself, because edit_data points at the
     * same object, and turns empty fields into "0". It then clears the inputs and goods labels for
     * the next entry and makes the record the only list element.
     */
    private void setEditData(){
        edit_data = null;
        editunit_list.clear();
        edit_data = allotGoodsUnit_data;
        if (edit_data!=null){
            if (!et_box_goods_number.getText().toString().isEmpty()){
                edit_data.setBox_unit_num(et_box_goods_number.getText().toString());
            }else{
                edit_data.setBox_unit_num("0");
            }
            if (!et_unit_goods_number.getText().toString().isEmpty()){
                edit_data.setSku_unit_num(et_unit_goods_number.getText().toString());
            }else{
                edit_data.setSku_unit_num("0");
            }
            et_box_goods_number.setText("");
            et_unit_goods_number.setText("");
            tv_goods_name.setText("");
            tv_goods_name.setHint("请选择商品");
            tv_goods_norms.setText("");
            if (edit_data.getBox_unit_num()==null){
                edit_data.setBox_unit_num("0");
            }
            if (edit_data.getBox_unit_num().isEmpty()){
                edit_data.setBox_unit_num("0");
            }
            editunit_list.add(edit_data);
        }

    }
    /**
     * Runs on the main thread. A non-empty message replaces the warehouse id. An attached bean is
     * taken as the newly chosen goods and starts a fresh unit lookup, whose reply refills the form
     * through setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean bean) {
        if (!bean.getMessage().isEmpty()){
            warehouse_id = bean.getMessage().toString();
        }
        if (bean.getBean()!=null){
            goodsListModel = (GoodsListModels.GoodsList) bean.getBean();
            if (ConnectUtils.checkNetworkState(ChooseGoodsActivity.this)){
                getAllotGoodsList();
            }else{
                ToastUtils.shortToast(ChooseGoodsActivity.this,getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
