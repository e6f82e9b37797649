/*
 * Lets the user pick one goods item for a stock-out, enter box and SKU quantities and prices for
 * it, and hand the result to other screens over EventBus. getData reads the goods, an optional
 * existing unit record, the warehouse and a mode string from the Intent. In "out_up" mode the
 * passed record fills the form directly; otherwise the unit record is fetched from the server by
 * goods id and shown by setData. A newly picked goods item arrives as an EventBean and triggers a
 * fresh fetch. On save, verifyAdd checks the quantities, setEditData writes the entered values
 * into the unit record and clears the form, and a one-element list is posted as an
 * "out_wehouse_goods" EventMessage.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.out;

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

public class OutGoodsEditActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back, ll_chose_goods, ll_box;
    private TextView mainTittle;
    private TextView secondTittle, tv_goods_name, tv_save, tv_unit_name, tv_box, tv_goods_norms;
    private EditText et_box_goods_number, et_unit_goods_number, et_box_goods_money, et_unit_goods_money;
    /**
     * Starts as an empty string, so it is never null when put into the GoodsActivity Intent. It is
     * replaced by the "warehouse_id" extra or by a non-empty EventBean message.
     */
    private String warehouse_id = "";
    private GoodsListModels.GoodsList goodsListModel;
    /**
     * An empty value sends initData down the fetch path. "out_up" switches to edit mode, and after
     * a save both "out_up" and "storetocargo_update" close the screen.
     */
    private String type = "";
    /**
     * allotGoodsUnit_data is the unit record shown and saved. setEditData points edit_data at the
     * same object, so writing through either changes both.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data, edit_data;
    /**
     * Becomes true after the first successful save through tv_save. From then on, the secondTittle
     * handler closes the screen even when the form is empty.
     */
    private boolean is_add_goods = false;


    /**
     * Each extra overwrites its field only when present, so missing extras leave the defaults:
     * null models and empty strings. initData reads type and goodsListModel, so this must run
     * before it.
     */
    @Override
    public void getData() {
        if (getIntent().getSerializableExtra("good_item") != null) {
            goodsListModel = (GoodsListModels.GoodsList) getIntent().getSerializableExtra("good_item");
        }
        if (getIntent().getSerializableExtra("update_good_item") != null) {
            allotGoodsUnit_data = (AllotGoodsUnitModel.allotGoodsUnitData) getIntent().getSerializableExtra("update_good_item");
        }
        if (getIntent().getStringExtra("warehouse_id") != null) {
            warehouse_id = getIntent().getStringExtra("warehouse_id");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.activity_out_goods_edit;
    }

    /**
     * Registers this activity so userEventBus receives events; onDestroy unregisters it. The
     * secondary title is hidden here, although onClick still handles it.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(com.solrario.yunguo.R.id.main_tv_tittle);
        secondTittle = (TextView) findViewById(com.solrario.yunguo.R.id.tv_second_tittle);
        ll_chose_goods = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_chose_goods);
        tv_save = (TextView) findViewById(com.solrario.yunguo.R.id.btn_save);
        tv_goods_name = (TextView) findViewById(com.solrario.yunguo.R.id.tv_goods_name);
        tv_goods_norms = (TextView) findViewById(com.solrario.yunguo.R.id.tv_goods_norms);
        et_box_goods_number = (EditText) findViewById(com.solrario.yunguo.R.id.et_box_goods_number);
        et_unit_goods_number = (EditText) findViewById(com.solrario.yunguo.R.id.et_unit_goods_number);
        et_box_goods_money = (EditText) findViewById(com.solrario.yunguo.R.id.et_box_goods_money);
        et_unit_goods_money = (EditText) findViewById(com.solrario.yunguo.R.id.et_unit_goods_money);
        tv_unit_name = (TextView) findViewById(com.solrario.yunguo.R.id.tv_unit_name);
        tv_box = (TextView) findViewById(com.solrario.yunguo.R.id.tv_box);
        ll_box = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_box);
        mainTittle.setText("商品出库");
        secondTittle.setText(com.solrario.yunguo.R.string.save);
        secondTittle.setVisibility(View.GONE);
    }

    /**
     * In "out_up" mode the record came with the Intent, so setData fills the form and no request
     * is made. Otherwise the record for the "good_item" goods is requested, but only when the
     * network check passes. editunit_list is created here, so setEditData must not run before
     * initData.
     */
    @Override
    public void initData() {
        if (type.equals("out_up")) {
            tv_save.setText("确认修改");
            ll_chose_goods.setFocusable(false);
            setData();
        } else {
            if (ConnectUtils.checkNetworkState(OutGoodsEditActivity.this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(OutGoodsEditActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
        // Shows the picked goods name and number at once. setData overwrites them with the
        // record's values when the request returns.
        if (goodsListModel != null) {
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
        // Each of the four number fields gets the same watcher. It keeps at most two decimal
        // places, turns a lone dot into "0." and allows a leading zero only before a dot. Each
        // setText fires the watcher again with the corrected text.
        et_box_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts extra decimals. For "12.345" the dot is at index 2, and 6 - 1 - 2 = 3
                // digits follow it, so the text is cut to index 2 + 3 = 5 characters, "12.34", and
                // the cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_box_goods_number.setText(s);
                        et_box_goods_number.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_number.setText(s);
                    et_box_goods_number.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is replaced with "0", while
                // "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_number.setText(s.subSequence(0, 1));
                        et_box_goods_number.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rules as the box quantity watcher, applied to the box price.
        et_box_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_box_goods_money.setText(s);
                        et_box_goods_money.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_money.setText(s);
                    et_box_goods_money.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_money.setText(s.subSequence(0, 1));
                        et_box_goods_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rules as the box quantity watcher, applied to the SKU quantity.
        et_unit_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_unit_goods_number.setText(s);
                        et_unit_goods_number.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_number.setText(s);
                    et_unit_goods_number.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_number.setText(s.subSequence(0, 1));
                        et_unit_goods_number.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rules as the box quantity watcher, applied to the SKU price.
        et_unit_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_unit_goods_money.setText(s);
                        et_unit_goods_money.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_money.setText(s);
                    et_unit_goods_money.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_money.setText(s.subSequence(0, 1));
                        et_unit_goods_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen without posting anything.
        if (view == back) {
            finish();
        } else if (view == secondTittle) {
            // With valid input the edited record is posted and the screen closes. With invalid
            // input the screen still closes if an earlier save set is_add_goods; otherwise a toast
            // is shown.
            if (verifyAdd()) {
                setEditData();
                EventBus.getDefault().post(new EventMessage("out_wehouse_goods", editunit_list));
                finish();
            } else {
                if (!is_add_goods) {
                    ToastUtils.shortToast(OutGoodsEditActivity.this, "请输入数量");
                } else {
                    finish();
                }
            }
        } else if (view == tv_goods_name) {
            // Opens GoodsActivity in "addgoods" mode, passing the current warehouse_id.
            Intent intent = new Intent();
            intent.setClass(OutGoodsEditActivity.this, GoodsActivity.class);
            intent.putExtra("type", "addgoods");
            intent.putExtra("warehouse_id", warehouse_id);
            startActivity(intent);
        } else if (view == tv_save) {
            // Posts the record and sets is_add_goods. The screen closes only for the
            // "storetocargo_update" and "out_up" types; otherwise it stays open with the form
            // already cleared by setEditData.
            if (verifyAdd()) {
                setEditData();
                is_add_goods = true;
                EventBus.getDefault().post(new EventMessage("out_wehouse_goods", editunit_list));
                if (type.equals("storetocargo_update") || type.equals("out_up")) {
                    finish();
                }
            }
        }
    }

    /**
     * One list reused for every save. setEditData clears it and adds at most one record, and this
     * same instance is what gets posted each time.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;

    //获取商品单位信息
    private void getGoodsList() {
        // Sends goods_id to outbound/goodsunit. The loading dialog is shown before the request and
        // dismissed on success, failure and error.
        HashMap map = new HashMap<>();
        map.put("goods_id", goodsListModel.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "outbound/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AllotGoodsUnitModel model) {
                loadingDialog.dismiss();
                // State 1 stores the record, copies the picked goods' image URL onto it and fills
                // the form. State -3 is ignored silently, and any other state shows the server's
                // message.
                if (model.getState() == 1) {
                    allotGoodsUnit_data = model.getData();
                    if (goodsListModel != null && allotGoodsUnit_data != null) {
                        allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    }
                    if (allotGoodsUnit_data != null) {
                        setData();
                    }
                } else if (model.getState() == -3) {

                } else {
                    ToastUtils.shortToast(OutGoodsEditActivity.this, model.getMsg());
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
        }, map);
    }

    //重新组装一份数据传递过去

    private void setEditData() {
        // Copies the four inputs into the record, writing "0" for any empty field. For example,
        // box quantity "" and SKU quantity "4" give box_unit_num "0" and sku_unit_num "4". If no
        // record is loaded, nothing is added and the list stays empty, yet the callers still post
        // it.
        edit_data = null;
        editunit_list.clear();
        edit_data = allotGoodsUnit_data;
        if (edit_data != null) {
            if (!et_box_goods_number.getText().toString().isEmpty()) {
                edit_data.setBox_unit_num(et_box_goods_number.getText().toString());
            } else {
                edit_data.setBox_unit_num("0");
            }
            if (!et_unit_goods_number.getText().toString().isEmpty()) {
                edit_data.setSku_unit_num(et_unit_goods_number.getText().toString());
            } else {
                edit_data.setSku_unit_num("0");
            }
            if (!et_box_goods_money.getText().toString().isEmpty()) {
                edit_data.setBox_unit_price(et_box_goods_money.getText().toString());
            } else {
                edit_data.setBox_unit_price("0");
            }
            if (!et_unit_goods_money.getText().toString().isEmpty()) {
                edit_data.setSku_unit_price(et_unit_goods_money.getText().toString());
            } else {
                edit_data.setSku_unit_price("0");
            }
            // The form is cleared only after the values are read; reading after clearing would
            // store empty text.
            et_box_goods_number.setText("");
            et_unit_goods_number.setText("");
            et_unit_goods_money.setText("");
            et_box_goods_money.setText("");
            tv_goods_name.setText("");
            tv_goods_name.setHint("请选择商品");
            tv_goods_norms.setText("");
            if (edit_data.getBox_unit_num() == null) {
                edit_data.setBox_unit_num("0");
            }
            if (edit_data.getBox_unit_num().isEmpty()) {
                edit_data.setBox_unit_num("0");
            }
            // The list now holds exactly this one record, which is also the object in
            // allotGoodsUnit_data.
            editunit_list.add(edit_data);
        }
    }

    /**
     * Needs allotGoodsUnit_data to be non-null. Quantities are prefilled only in "out_up" mode,
     * with the cursor at the end, while the SKU price and name are always filled.
     */
    private void setData() {
        if (type.equals("out_up")) {
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());
        ll_box.setVisibility(View.GONE);
        // The box row appears only when box_unit_id parses to a number above zero. "3" shows it
        // with the box price filled in, while "0" keeps it hidden and leaves the box price
        // untouched.
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)" + allotGoodsUnit_data.getBox_unit_name());
            et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
        }
        tv_unit_name.setText("(sku)" + allotGoodsUnit_data.getSku_unit_name());
        et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
    }

    /**
     * Runs on the main thread. A non-empty message replaces warehouse_id. An attached bean is
     * taken as the newly picked goods and triggers a refetch, whose setData replaces the shown
     * record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean bean) {
        if (!bean.getMessage().isEmpty()) {
            warehouse_id = bean.getMessage().toString();
        }
        if (bean.getBean() != null) {
            goodsListModel = (GoodsListModels.GoodsList) bean.getBean();
            if (ConnectUtils.checkNetworkState(OutGoodsEditActivity.this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(OutGoodsEditActivity.this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    /**
     * Fails when both quantities are empty, or when both are filled and both parse to zero. Any
     * other mix passes: box "0" with SKU "0" fails, but box "" with SKU "0" passes.
     */
    private boolean verifyAdd() {
        if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
            ToastUtils.shortToast(OutGoodsEditActivity.this, "请输入数量");
            return false;
        } else if (!et_box_goods_number.getText().toString().isEmpty() && !et_unit_goods_number.getText().toString().isEmpty()) {
            if (Double.parseDouble(et_box_goods_number.getText().toString()) == 0 && Double.parseDouble(et_unit_goods_number.getText().toString()) == 0) {
                ToastUtils.shortToast(OutGoodsEditActivity.this, "请输入数量");
                return false;
            }
        }
        return true;
    }

    /**
     * Unregisters to match the registration in initView, so the bus no longer delivers events to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
