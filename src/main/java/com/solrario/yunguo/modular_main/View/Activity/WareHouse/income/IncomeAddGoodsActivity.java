/*
 * Lets the user enter box and SKU quantities and prices for one goods item on an incoming stock
 * order, either editing an item passed in the intent or adding items picked in GoodsActivity.
 * getData reads the intent extras, and initData either fills the form from the passed item (types
 * "storetocargo_update" and "income_up") or fetches the goods' unit and price data from the
 * server, which setData writes into the form. A picked item arrives through EventBus in
 * userEventBus, which starts the same fetch. Saving validates with verifyAdd, copies the inputs
 * into the unit-data object with setEditData and posts it as a one-item list under
 * "income_wehouse_goods".
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.income;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入库单商品数量添加
 */

public class IncomeAddGoodsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle, secondTittle;
    private LinearLayout ll_chose_goods,ll_box;//选择商品
    private EditText et_box_goods_number,et_unit_goods_number,et_box_goods_money,et_unit_goods_money; //输入数量
    private TextView tv_goods_name,tv_goods_norms; //商品名称  商品条码
    private TextView tv_unit_name,tv_box,tv_save; //单位名称
    /**
     * warehouse_id is forwarded to the goods picker and can be replaced by an event message; type
     * selects edit mode ("storetocargo_update" or "income_up") versus add mode.
     */
    private String warehouse_id="",position = "-1",type="";
    /**
     * allotGoodsUnit_data is the current goods' unit data, taken from the intent in edit mode or
     * from the server in add mode; edit_data is set to the same object in setEditData.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data,edit_data;//修改商品数量
    private GoodsListModels.GoodsList goodsListModel;//添加商品
    /**
     * Posted to EventBus on save; setEditData clears it first, so it holds at most one item.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData>editunit_list; //修改
    /**
     * Set once tv_save has posted an item, so a later failed check on the secondary title closes
     * the screen instead of prompting.
     */
    private boolean is_add_goods =false ; //是否添加商品
    /**
     * Each extra is read only when present, so the strings keep "" and the models keep null
     * otherwise; good_item supplies the goods for add mode and update_good_item the existing unit
     * data for edit mode.
     */
    @Override
    public void getData() {
        if (getIntent().getSerializableExtra("good_item")!=null){
            goodsListModel = (GoodsListModels.GoodsList) getIntent().getSerializableExtra("good_item");
        }
        if (getIntent().getSerializableExtra("update_good_item")!=null){
            allotGoodsUnit_data = (AllotGoodsUnitModel.allotGoodsUnitData) getIntent().getSerializableExtra("update_good_item");
        }
        if (getIntent().getStringExtra("warehouse_id")!=null){
            warehouse_id = getIntent().getStringExtra("warehouse_id");
        }
        if (getIntent().getStringExtra("type")!=null){
            type = getIntent().getStringExtra("type");
        }
    }

    /**
     * Registers with EventBus first so picks from GoodsActivity reach userEventBus; onDestroy
     * unregisters. The back view id comes from the picture library's R class, every other id from
     * the app's own.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        mainTittle = findViewById(com.solrario.yunguo.R.id.title);
        secondTittle = findViewById(com.solrario.yunguo.R.id.sub_title);
        ll_chose_goods = findViewById(com.solrario.yunguo.R.id.ll_chose_goods);
        tv_save = findViewById(com.solrario.yunguo.R.id.tv_save);
        tv_goods_name = findViewById(com.solrario.yunguo.R.id.tv_goods_name);
        tv_goods_norms = findViewById(com.solrario.yunguo.R.id.tv_goods_norms);
        et_box_goods_number = findViewById(com.solrario.yunguo.R.id.et_box_goods_number);
        et_unit_goods_number = findViewById(com.solrario.yunguo.R.id.et_unit_goods_number);
        et_box_goods_money = findViewById(com.solrario.yunguo.R.id.et_box_goods_money);
        et_unit_goods_money = findViewById(com.solrario.yunguo.R.id.et_unit_goods_money);
        tv_unit_name = findViewById(com.solrario.yunguo.R.id.tv_unit_name);
        tv_box = findViewById(com.solrario.yunguo.R.id.tv_box);
        ll_box = findViewById(com.solrario.yunguo.R.id.ll_box);
        mainTittle.setText("商品入库");
        secondTittle.setText(com.solrario.yunguo.R.string.save);
        // The secondary title is hidden, so its branch in onClick cannot be tapped while it stays
        // GONE.
        secondTittle.setVisibility(View.GONE);
    }

    /**
     * Edit mode fills the form from the data passed in and makes no request; add mode needs the
     * network to load unit data.
     */
    @Override
    public void initData() {
        if (type.equals("storetocargo_update")||type.equals("income_up")){
            tv_save.setText("确认修改");
            ll_chose_goods.setFocusable(false);
            setData();
        }else {
            if (ConnectUtils.checkNetworkState(this)) {
                // The request reads goodsListModel's id, so add mode relies on the good_item extra
                // having been set in getData.
                getAllotGoodsList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
        // Shows the picked item's name and code at once; a later server reply overwrites them in
        // setData.
        if (goodsListModel!=null){
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());
        }
        // Created after setData has run; only setEditData uses it, on save.
        editunit_list = new ArrayList<>();
    }


    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_chose_goods.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // All four inputs use the same filter in onTextChanged: at most two decimals, a leading
        // "." gets a 0, and a leading 0 may only be followed by "."; e.g. "1.234" becomes "1.23",
        // "." becomes "0." and "05" becomes "0". Each setText runs the watcher again on the new
        // text, which then passes the checks.
        et_box_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Digits after the point are length minus one minus the index of "."; for
                    // "12.345" that is 6 - 1 - 2 = 3, above 2, so the text is cut at index + 3 to
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_box_goods_number.setText(s);
                        et_box_goods_number.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_number.setText(s);
                    // Puts the cursor after the inserted "0.", at position 2.
                    et_box_goods_number.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Only reached with at least two characters, so substring(1, 2) is the second
                    // one; "0." and "0.5" pass, while "07" is cut back to "0" and the cursor set
                    // after it.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_number.setText(s.subSequence(0, 1));
                        et_box_goods_number.setSelection(1);
                        return;
                    } }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filter as the box quantity, applied to the box price.
        et_box_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_box_goods_money.setText(s);
                        et_box_goods_money.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_money.setText(s);
                    et_box_goods_money.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_money.setText(s.subSequence(0, 1));
                        et_box_goods_money.setSelection(1);
                        return;
                    } }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filter, applied to the SKU quantity.
        et_unit_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_unit_goods_number.setText(s);
                        et_unit_goods_number.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_number.setText(s);
                    et_unit_goods_number.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_number.setText(s.subSequence(0, 1));
                        et_unit_goods_number.setSelection(1);
                        return;
                    } }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filter, applied to the SKU price.
        et_unit_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_unit_goods_money.setText(s);
                        et_unit_goods_money.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_money.setText(s);
                    et_unit_goods_money.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_money.setText(s.subSequence(0, 1));
                        et_unit_goods_money.setSelection(1);
                        return;
                    } }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int inflateView() {
        // Layout that holds every view looked up in initView.
        return com.solrario.yunguo.R.layout.activity_income_add_goods;
    }


    //获取商品的单位以及价格
    private void getAllotGoodsList(){
        // Posts goods_id to incoming/goodsunit; the loading dialog is shown before the request and
        // dismissed on failure, error and success alike. State 1 stores the returned unit data,
        // copies the list item's image URL onto it and fills the form; state -3 shows nothing, and
        // any other state shows the server message.
        HashMap params = new HashMap<>();
        params.put("goods_id", goodsListModel.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"incoming/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }
            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AllotGoodsUnitModel allotGoodsUnitModel) {
                loadingDialog.dismiss();
                if (allotGoodsUnitModel.getState() == 1) {
                    allotGoodsUnit_data = allotGoodsUnitModel.getData();
                    // The image URL is copied only when both the picked item and the returned data
                    // exist.
                    if (goodsListModel!=null && allotGoodsUnit_data!=null)
                    allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    // setData dereferences the unit data, so it is skipped when the reply carries
                    // none.
                    if (allotGoodsUnit_data!=null)
                    setData();
                } else if (allotGoodsUnitModel.getState() == -3) {
                    //-3 不提示
                } else {
                    ToastUtils.shortToast(IncomeAddGoodsActivity.this, allotGoodsUnitModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        },params);

    }
    /**
     * Fills the form from allotGoodsUnit_data, which must be non-null here. Quantities are
     * prefilled only in edit mode, with both cursors moved to the end; unit names and prices are
     * filled in both modes, so in add mode the server prices appear as defaults the user can
     * change.
     */
    private void setData() {
        if (type.equals("storetocargo_update")||type.equals("income_up")){
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());
        // The box row is hidden first and shown only when the box unit id parses as a number above
        // zero; e.g. "0" keeps it hidden, while "2" shows it with the box unit name and price. The
        // SKU row is always filled.
        ll_box.setVisibility(View.GONE);
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id())>0){
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)"+allotGoodsUnit_data.getBox_unit_name());
            et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
        }
        tv_unit_name.setText("(sku)" + allotGoodsUnit_data.getSku_unit_name());
        et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
    }

    @Override
    public void onClick(View v) {
        // Back closes without posting anything.
        if (v == back) {
            finish();
        }else if (v == secondTittle){
            if (verifyAdd()){
                setEditData();
                EventBus.getDefault().post(new EventMessage("income_wehouse_goods",editunit_list));
                finish();
            }else {
                if (!is_add_goods){
                    ToastUtils.shortToast(IncomeAddGoodsActivity.this, "请输入数量");
                }else {
                    finish();
                }
            }
        }else if (v == tv_goods_name){
            Intent intent = new Intent();
            intent.setClass(IncomeAddGoodsActivity.this, GoodsActivity.class);
            intent.putExtra("type","addgoods");
            intent.putExtra("warehouse_id",warehouse_id);
            startActivity(intent);
        }else if (v == tv_save){
            if (verifyAdd()){
                setEditData();
                is_add_goods =true;
                EventBus.getDefault().post(new EventMessage("income_wehouse_goods",editunit_list));
                if (type.equals("storetocargo_update")||type.equals("income_up")){
                    finish();
                }
            }
        }
    }
    /**
     * Receives the picked goods on the main thread. A non-empty message replaces warehouse_id; a
     * non-null bean becomes the current goods and starts a new unit fetch, which refills the form
     * through setData when the network is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean eventMessage) {

        if (!eventMessage.getMessage().isEmpty()) {
            warehouse_id = eventMessage.getMessage().toString();
        }
        if (eventMessage.getBean() != null) {
            goodsListModel = (GoodsListModels.GoodsList) eventMessage.getBean();
            if (ConnectUtils.checkNetworkState(IncomeAddGoodsActivity.this)) {
                getAllotGoodsList();
            } else {
                ToastUtils.shortToast(IncomeAddGoodsActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    /**
     * edit_data is set to the same object as allotGoodsUnit_data, so writing the inputs into it
     * also changes the current unit data; each empty input is stored as "0". Nothing is added when
     * no unit data has been loaded.
     */
    private void setEditData() {
        edit_data = null;
        editunit_list.clear();
        if((edit_data = allotGoodsUnit_data)!=null){
            if (!et_box_goods_number.getText().toString().isEmpty()){
                edit_data.setBox_unit_num(et_box_goods_number.getText().toString());
            }else {
                edit_data.setBox_unit_num("0");
            }
            if (!et_unit_goods_number.getText().toString().isEmpty()){
                edit_data.setSku_unit_num(et_unit_goods_number.getText().toString());
            }else {
                edit_data.setSku_unit_num("0");
            }
            if (!et_box_goods_money.getText().toString().isEmpty()){
                edit_data.setBox_unit_price(et_box_goods_money.getText().toString());
            }else {
                edit_data.setBox_unit_price("0");
            }
            if (!et_unit_goods_money.getText().toString().isEmpty()){
                edit_data.setSku_unit_price(et_unit_goods_money.getText().toString());
            }else {
                edit_data.setSku_unit_price("0");
            }
            // Clearing has to come after the reads above; the watchers leave empty text unchanged.
            // The cleared goods labels show the prompt to pick the next goods.
            et_box_goods_number.setText("");
            et_unit_goods_number.setText("");
            et_unit_goods_money.setText("");
            et_box_goods_money.setText("");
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
     * Rejects only two cases: both quantity inputs empty, or both filled and both parsing to zero.
     * E.g. box "0" with SKU empty passes, while box "0" with SKU "0.00" fails; "0." parses as 0
     * and counts as zero. Prices are not checked.
     */
    private boolean verifyAdd() {
        if (et_box_goods_number.getText().toString().equals("")&&et_unit_goods_number.getText().toString().equals("")){
            ToastUtils.shortToast(IncomeAddGoodsActivity.this, "请输入数量");
            return false;
        }else if (!et_box_goods_number.getText().toString().isEmpty()&&!et_unit_goods_number.getText().toString().isEmpty()){
            if (Double.parseDouble(et_box_goods_number.getText().toString())==0&&
                    Double.parseDouble(et_unit_goods_number.getText().toString())==0){
                ToastUtils.shortToast(IncomeAddGoodsActivity.this, "请输入数量");
                return false;
            }
        }
        return true;
    }
    /**
     * Removes the EventBus subscription made in initView so the finished activity gets no more
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
