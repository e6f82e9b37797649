/*
 * Lets a user enter a stock-take count for one goods item, in package (box) units and base sku
 * units with a cost for each, and shows the resulting gain/loss quantity and amount as they type.
 * getData reads intent extras. initData then either shows a passed record for editing (type
 * "storetocargo_update" or "income_up") or fetches the goods' unit data by goods_id, and setData
 * fills the form. Four text watchers keep the shared fields box_num, unit_num, box_price,
 * unit_price and the pl_* totals in step with the inputs. On save the values are written into the
 * unit-data object and the form is cleared. The object is then posted in a one-element list on the
 * EventBus under "take_stock", and in edit mode the screen closes. A GoodsList received through
 * the EventBus subscription replaces the current goods and reloads its units.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock;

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
import com.solrario.yunguo.Utils.PopupWindowUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeStockGoodsEditActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle;
    private LinearLayout ll_goods_box;
    private TextView tv_goods_name;//商品名
    private TextView tv_goods_norms;//商品编号
    private TextView tv_goods_sku_num;//包装数量
    private LinearLayout ll_box;
    private TextView tv_unit_name;//基本单位
    private TextView tv_box;//包装单位
    private EditText et_box_goods_number;//包装单位盘点数
    private EditText et_unit_goods_number;//基本单位盘点数
    private EditText et_box_goods_money;//包装单位成本
    private EditText et_unit_goods_money;//基本单位成本
    private TextView tv_pl_num;//盈亏数量
    private TextView tv_pl_money;//盈亏金额
    private TextView tv_pl_select;//盘点类型
    private TextView tv_pl_cause;//盘点原因
    private EditText et_pl_explain;//盈亏说明
    private TextView tv_save;//保存
    /**
     * Unit data of the current goods. It supplies box_sku_num, prices and names, and the save step
     * writes the counted values into this same object.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data;
    private PopupWindowUtils popupWindowUtils;
    private GoodsListModels.GoodsList goodsListModel;
    private String warehouse_id = "";
    /**
     * "storetocargo_update" or "income_up" selects edit mode; any other value, including the
     * default empty string, is add mode.
     */
    private String type = "";
    /**
     * Two-decimal format used for the displayed totals and the stored gain/loss strings, e.g. 35
     * becomes "35.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private double box_num = 0.0;
    private double box_price = 0.0;
    private double unit_num = 0.0;
    private double unit_price = 0.0;
    /**
     * Box count converted to sku units, so it can be summed with pl_unit_num into one quantity.
     */
    private double pl_box_num = 0.0;
    private double pl_unit_num = 0.0;
    private double pl_box_money = 0.0;
    private double pl_unit_money = 0.0;
    private AllotGoodsUnitModel.allotGoodsUnitData edit_data;
    private boolean is_add_goods = false;
    /**
     * Posted on save; it is cleared and refilled with exactly one item each time.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;
    /**
     * Result-type code saved with the record, taken from the popup's cate_unit or from the record
     * being edited.
     */
    private String inven_result_reason = "";
    /**
     * Result type picked in the popup (flag 1); choosing a cause is refused while this is null.
     */
    private GoodsUnitMixModel.unitMixList unitMixListTab = null;

    @Override
    public void getData() {
        // Each extra replaces its default only when present, so a missing "type" or "warehouse_id"
        // leaves it as an empty string.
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
        return com.solrario.yunguo.R.layout.activity_take_stock_goods_edit;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy so userEventBus receives events only while
        // the screen exists.
        EventBus.getDefault().register(this);
        back = (LinearLayout) findViewById(R.id.back);
        mainTittle = (TextView) findViewById(com.solrario.yunguo.R.id.tv_main_tittle);
        ll_goods_box = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_goods_box);
        tv_goods_name = (TextView) findViewById(com.solrario.yunguo.R.id.tv_goods_name);
        tv_goods_norms = (TextView) findViewById(com.solrario.yunguo.R.id.tv_goods_norms);
        tv_goods_sku_num = (TextView) findViewById(com.solrario.yunguo.R.id.tv_goods_sku_num);
        ll_box = (LinearLayout) findViewById(com.solrario.yunguo.R.id.ll_box);
        tv_unit_name = (TextView) findViewById(com.solrario.yunguo.R.id.tv_unit_name);
        tv_box = (TextView) findViewById(com.solrario.yunguo.R.id.tv_box);
        et_box_goods_number = (EditText) findViewById(com.solrario.yunguo.R.id.et_box_goods_number);
        et_unit_goods_number = (EditText) findViewById(com.solrario.yunguo.R.id.et_unit_goods_number);
        et_box_goods_money = (EditText) findViewById(com.solrario.yunguo.R.id.et_box_goods_money);
        et_unit_goods_money = (EditText) findViewById(com.solrario.yunguo.R.id.et_unit_goods_money);
        tv_pl_num = (TextView) findViewById(com.solrario.yunguo.R.id.tv_pl_num);
        tv_pl_money = (TextView) findViewById(com.solrario.yunguo.R.id.tv_pl_money);
        tv_pl_select = (TextView) findViewById(com.solrario.yunguo.R.id.tv_pl_select);
        tv_pl_cause = (TextView) findViewById(com.solrario.yunguo.R.id.tv_pl_cause);
        et_pl_explain = (EditText) findViewById(com.solrario.yunguo.R.id.et_pl_explain);
        tv_save = (TextView) findViewById(com.solrario.yunguo.R.id.tv_save);
    }

    @Override
    public void initData() {
        popupWindowUtils = new PopupWindowUtils(this);
        mainTittle.setText("商品盘点");
        // Edit mode fills the form from the passed record with no request; add mode must fetch
        // units, which needs goodsListModel from the "good_item" extra.
        if (type.equals("storetocargo_update") || type.equals("income_up")) {
            tv_save.setText("确认修改");
            setData();
        } else {
            if (ConnectUtils.checkNetworkState(this)) {
                getAllotGoodsUnitList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
        if (goodsListModel != null) {
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());
        }
        editunit_list = new ArrayList<>();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_pl_select.setOnClickListener(this);
        tv_pl_cause.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // The four watchers share one input rule in onTextChanged and differ only in which running
        // values afterTextChanged updates.
        et_box_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: "12.345" is cut to "12.34" and the caret moves to
                // the end. setText re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_box_goods_number.setText(s);
                        et_box_goods_number.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the caret placed after it at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_number.setText(s);
                    et_box_goods_number.setSelection(2);
                }
                // A leading zero followed by anything but "." collapses to "0", e.g. "07" becomes
                // "0". The return skips nothing further here, since this is the last check.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_number.setText(s.subSequence(0, 1));
                        et_box_goods_number.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." counts as zero, so parsing never sees an empty string.
                if (s.toString().length() > 0 && (!s.toString().equals("."))) {
                    box_num = Double.valueOf(s.toString().trim());
                } else {
                    box_num = 0.0;
                }
                // Boxes are turned into sku units. With box_sku_num 12, 3 boxes and 5 units give
                // 36 + 5, so "41.00" is shown.
                pl_box_num = box_num * Double.valueOf(allotGoodsUnit_data.getBox_sku_num());
                tv_pl_num.setText(df.format(pl_box_num + pl_unit_num));
                // With box price 10 and unit price 1, 3 boxes and 5 units show 30 + 5 = "35.00".
                pl_box_money = box_num * box_price;
                tv_pl_money.setText(df.format(pl_box_money + pl_unit_money));
            }
        });
        et_box_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_box_goods_money.setText(s);
                        et_box_goods_money.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_money.setText(s);
                    et_box_goods_money.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_money.setText(s.subSequence(0, 1));
                        et_box_goods_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0 && (!s.toString().equals("."))) {
                    box_price = Double.valueOf(s.toString().trim());
                } else {
                    box_price = 0.0;
                }
                // The price change affects only the amount; the quantity total stays as it was.
                pl_box_money = box_price * box_num;
                tv_pl_money.setText(df.format(pl_box_money + pl_unit_money));
            }
        });
        et_unit_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_unit_goods_number.setText(s);
                        et_unit_goods_number.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_number.setText(s);
                    et_unit_goods_number.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_number.setText(s.subSequence(0, 1));
                        et_unit_goods_number.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && (!s.toString().equals("."))) {
                    unit_num = Double.valueOf(s.toString().trim());
                } else {
                    unit_num = 0.0;
                }
                // The unit count is already in sku units, so it enters the quantity total
                // unchanged.
                pl_unit_num = unit_num;
                tv_pl_num.setText(df.format(pl_box_num + pl_unit_num));
                pl_unit_money = unit_num * unit_price;
                tv_pl_money.setText(df.format(pl_box_money + pl_unit_money));
            }
        });
        et_unit_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_unit_goods_money.setText(s);
                        et_unit_goods_money.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_money.setText(s);
                    et_unit_goods_money.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_money.setText(s.subSequence(0, 1));
                        et_unit_goods_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && (!s.toString().equals("."))) {
                    unit_price = Double.valueOf(s.toString().trim());
                } else {
                    unit_price = 0.0;
                }
                // Recomputes just the unit share of the amount and re-adds the box share kept from
                // the other watchers.
                pl_unit_money = unit_num * unit_price;
                tv_pl_money.setText(df.format(pl_box_money + pl_unit_money));
            }
        });

        // Flag 1 reports the chosen result type; any other flag reports the chosen cause.
        popupWindowUtils.setOnClickPopupWindow((unitMix, flag) -> {
            if (flag == 1) {
                unitMixListTab = unitMix;
                tv_pl_select.setText(unitMix.getUnit_name());
                inven_result_reason = "" + unitMix.getCate_unit();
                // Clears the cause so a cause picked under the previous type is not kept.
                tv_pl_cause.setText("");
                return;
            } else {
                tv_pl_cause.setText(unitMix.getUnit_name());
            }

        });


    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_pl_select) {
        } else if (v == tv_pl_cause) {
            // A cause can be chosen only after a result type; otherwise a toast asks for the type
            // first.
            if (unitMixListTab != null) {

            } else {
                ToastUtils.shortToast(this, "请先选择盘点类型");
                return;
            }
        } else if (v == tv_goods_name) {
            // Opens the goods list in "addgoods" mode for the current warehouse.
            Intent intent = new Intent();
            intent.setClass(TakeStockGoodsEditActivity.this, GoodsActivity.class);
            intent.putExtra("type", "addgoods");
            intent.putExtra("warehouse_id", warehouse_id);
            startActivity(intent);
        } else if (v == tv_save) {
            // Save flow: validate, write the counts into the unit data and reset the form, then
            // post the one-item list to subscribers of "take_stock".
            if (verifyAdd()) {
                setEditData();
                is_add_goods = true;
                EventBus.getDefault().post(new EventMessage("take_stock", editunit_list));
                // Edit mode closes after saving; add mode stays on the cleared form so another
                // item can be entered.
                if (type.equals("storetocargo_update") || type.equals("income_up")) {
                    finish();
                }
            }
        }
    }

    private void setEditData() {
        edit_data = null;
        editunit_list.clear();
        // edit_data refers to the same instance as allotGoodsUnit_data, so the setters below
        // change that object. If no unit data is loaded, nothing is written and an empty list is
        // posted.
        edit_data = allotGoodsUnit_data;
        if (edit_data != null) {
            // Any empty field is stored as "0", so the saved strings always hold a number.
            if (!et_box_goods_number.getText().toString().isEmpty()) {
                edit_data.setInven_box_num(et_box_goods_number.getText().toString());
            } else {
                edit_data.setInven_box_num("0");
            }
            if (!et_unit_goods_number.getText().toString().isEmpty()) {
                edit_data.setInven_sku_num(et_unit_goods_number.getText().toString());
            } else {
                edit_data.setInven_sku_num("0");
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
            // The totals are stored before rest(), because rest() clears the inputs. That fires
            // the watchers, which set the counts, prices and pl_* values back to zero.
            edit_data.setProfit_loss_num(df.format(pl_box_num + pl_unit_num));
            edit_data.setProfit_loss_price(df.format(pl_box_money + pl_unit_money));
            edit_data.setInven_result_reason(inven_result_reason);
            edit_data.setInven_result_remark(et_pl_explain.getText().toString().trim());
            rest();
            // split the stock quantity into whole boxes and remaining sku units
            Double goods_qty = Double.valueOf(allotGoodsUnit_data.getGoods_qty());
            // A box_unit_id above zero means the goods has a package unit, so the stock quantity
            // is split into boxes plus leftover units.
            if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) {
                Double box_sku_num = Double.valueOf(allotGoodsUnit_data.getBox_sku_num());
                if (goods_qty == 0) {
                    edit_data.setBox_unit_num("0");
                    edit_data.setSku_unit_num("0");
                } else {
                    // With goods_qty 29 and box_sku_num 12, the remainder is 5 and the boxes are
                    // (29 - 5) / 12 = 2. Double concatenation stores them as "2.0" and "5.0".
                    Double remainder1 = goods_qty % box_sku_num;
                    Double remainder2 = (goods_qty - remainder1) / box_sku_num;
                    edit_data.setBox_unit_num(remainder2 + "");
                    edit_data.setSku_unit_num(remainder1 + "");
                }
            } else {
                // Without a package unit the whole quantity is counted in sku units.
                edit_data.setBox_unit_num("0");
                edit_data.setSku_unit_num(goods_qty + "");
            }
            editunit_list.add(edit_data);
        }
    }

    /**
     * Empties every input and label. Through the watchers this also zeroes box_num, unit_num, both
     * prices and the pl_* values.
     */
    void rest() {
        et_box_goods_number.setText("");
        et_unit_goods_number.setText("");
        et_unit_goods_money.setText("");
        et_box_goods_money.setText("");
        tv_goods_name.setText("");
        tv_goods_name.setHint("请选择商品");
        tv_goods_norms.setText("");
        tv_pl_cause.setText("");
        tv_goods_sku_num.setText("");
        tv_pl_select.setText("");
        tv_pl_money.setText("0.00");
        tv_pl_num.setText("");
        et_pl_explain.setText("");
    }

    private boolean verifyAdd() {
        // At least one count must be entered.
        if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
            ToastUtils.shortToast(this, "请输入数量");
            return false;
        }
        // Both counts being zero is refused only when both are filled; box "" with unit "0"
        // passes.
        if (!et_box_goods_number.getText().toString().isEmpty() && !et_unit_goods_number.getText().toString().isEmpty() && Double.parseDouble(et_box_goods_number.getText().toString()) == 0 && Double.parseDouble(et_unit_goods_number.getText().toString()) == 0) {
            ToastUtils.shortToast(this, "请输入数量");
            return false;
        }
        return true;
    }

    private void getAllotGoodsUnitList() {
        HashMap<String, String> params = new HashMap<>();
        // Dereferences goodsListModel, so a goods must be chosen before this request is made.
        params.put("goods_id", goodsListModel.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "inventory/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {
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
                // State 1 marks success; any other state shows the server's message and leaves the
                // form as it was.
                if (allotGoodsUnitModel.getState() == 1) {
                    allotGoodsUnit_data = allotGoodsUnitModel.getData();
                    if (goodsListModel != null && allotGoodsUnit_data != null) {
                        // The image URL comes from the list entry, not from the unit response.
                        allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    }
                    if (allotGoodsUnit_data != null) {
                        // A successful response with no data leaves the form unfilled.
                        setData();
                    }
                } else {
                    ToastUtils.shortToast(TakeStockGoodsEditActivity.this, allotGoodsUnitModel.getMsg());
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
        }, params);
    }

    private void setData() {
        if (type.equals("storetocargo_update") || type.equals("income_up")) {
            // Edit mode rebuilds the running values from the saved record, so later edits to one
            // field recompute the totals from the others.
            unit_num = Double.valueOf(allotGoodsUnit_data.getInven_sku_num());
            unit_price = Double.valueOf(allotGoodsUnit_data.getSku_unit_price());
            // The unit amount is rounded through the two-decimal format before being stored back
            // as a double, e.g. 3 x 1.333 becomes 4.0.
            pl_unit_money = Double.valueOf(df.format(unit_num * unit_price));
            pl_unit_num = unit_num;
            // Box values are restored only when the saved box count is non-empty and non-zero;
            // otherwise they keep their zero defaults.
            if (!allotGoodsUnit_data.getInven_box_num().isEmpty() && Double.valueOf(allotGoodsUnit_data.getInven_box_num()) != 0.0) {
                box_num = Double.valueOf(allotGoodsUnit_data.getInven_box_num());
                box_price = Double.valueOf(allotGoodsUnit_data.getBox_unit_price());
                pl_box_money = Double.valueOf(df.format(box_num * box_price));
                pl_box_num = box_num * Double.valueOf(allotGoodsUnit_data.getBox_sku_num());
            }
            et_unit_goods_number.setText(allotGoodsUnit_data.getInven_sku_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getInven_box_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
            // Shows the saved gain/loss strings directly rather than recomputing them.
            tv_pl_num.setText(allotGoodsUnit_data.getProfit_loss_num());
            tv_pl_money.setText(allotGoodsUnit_data.getProfit_loss_price());
            // A saved reason of "1" is shown as loss/wastage; any other value is shown as
            // gain/adjustment.
            if (allotGoodsUnit_data.getInven_result_reason().equals("1")) {
                tv_pl_select.setText("盘亏");
                tv_pl_cause.setText("损耗");
            } else {
                tv_pl_select.setText("盘盈");
                tv_pl_cause.setText("调整");
            }
            et_pl_explain.setText(allotGoodsUnit_data.getInven_result_remark());
            inven_result_reason = allotGoodsUnit_data.getInven_result_reason();
        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());
        // Prices are loaded in both modes, so in add mode a typed count is priced at the goods'
        // cost straight away.
        unit_price = Double.valueOf(allotGoodsUnit_data.getSku_unit_price());
        box_price = Double.valueOf(allotGoodsUnit_data.getBox_unit_price());
        // Box rows are hidden first and shown only when a package unit exists, so a previous goods
        // with boxes leaves no box rows behind.
        ll_box.setVisibility(View.GONE);
        ll_goods_box.setVisibility(View.GONE);
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            ll_goods_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)" + allotGoodsUnit_data.getBox_unit_name());
            et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
            // Shows the packing ratio as "<sku per box> <sku unit>/<box unit>".
            tv_goods_sku_num.setText(allotGoodsUnit_data.getBox_sku_num() + " " + allotGoodsUnit_data.getSku_unit_name() + "/" + allotGoodsUnit_data.getBox_unit_name());
        }
        tv_unit_name.setText("(sku)" + allotGoodsUnit_data.getSku_unit_name());
        // Prefills the unit cost. The watcher on this field then sets unit_price to the same
        // value.
        et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean event) {
        // A non-empty message is taken as the new warehouse id.
        if (!event.getMessage().isEmpty()) {
            warehouse_id = event.getMessage().toString();
        }
        if (event.getBean() != null) {
            goodsListModel = (GoodsListModels.GoodsList) event.getBean();
            if (ConnectUtils.checkNetworkState(this)) {
                // The old goods' form is cleared before the new goods' units are requested, so
                // values from the old goods are not shown with the new one.
                rest();
                getAllotGoodsUnitList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
