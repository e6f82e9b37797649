/*
 * A form for one goods line of a stock transfer (调拨). It loads the item's box and sku units with
 * their prices, lets the user edit quantities and prices, and posts the edited line over EventBus.
 * getData reads the intent extras and initView registers this activity on the bus. initData then
 * either fills the form from an item passed in for editing or fetches units for the chosen goods;
 * both paths end in setData. allotGoodsUnit_data is the one unit object shared by loading and
 * saving. setEditData writes the form back into that same object before it is posted.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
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
 * Registered on the default EventBus from initView until onDestroy, so userEventBus can receive a
 * goods choice while the form is open.
 */
public class TransfersEditGoodsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;
    private TextView secondTittle;
    private EditText et_box_goods_number, //箱数量
            et_box_goods_money, //箱金额
            et_unit_goods_number, //单位数量
            et_unit_goods_money; //单位金额
    private TextView tv_box, tv_unit_name; //tv_box箱单位名称，tv_unit_name sku单位名称
    private LinearLayout ll_box; //箱布局
    /**
     * The goods whose units are loaded; getGoodsList reads its goods_id, so it must be set before
     * that request runs.
     */
    private GoodsListModels.GoodsList goodsListModel;
    /**
     * The item being edited: taken from the "update_good_item" extra or from the server reply.
     * setEditData changes this object in place rather than a copy.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data;
    private String warehouse_id = "";
    /**
     * Only "storetocargo_update" and "tran" are tested. The first fills the form from the passed
     * item, and either one closes the screen after a save.
     */
    private String type = "";
    private boolean is_add_goods = false;
    private LinearLayout ll_chose_goods;
    private TextView tv_save;
    private TextView tv_goods_name;
    private TextView tv_goods_norms;
    /**
     * Markup as a percentage. setData turns it into a factor, so 10 adds 10% to each displayed
     * price.
     */
    private double allot_price = 0.00;
    /**
     * Holds at most one entry, the line built by the last save. This same list object is what gets
     * posted.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;
    private AllotGoodsUnitModel.allotGoodsUnitData edit_data;

    @Override
    public int inflateView() {
        return R.layout.activity_transfers_edit_goods;
    }

    @Override
    public void getData() {
        // A missing extra gives 0, so prices are shown without markup.
        allot_price = getIntent().getDoubleExtra("allot_price", 0.00);
        if (getIntent().getSerializableExtra("good_item") != null) {
            goodsListModel = (GoodsListModels.GoodsList) getIntent().getSerializableExtra("good_item");
        }
        if (getIntent().getSerializableExtra("update_good_item") != null) { //调货单修改信息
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
    public void initView() {

        // Registering here, before any request or screen is opened, means a goods choice posted
        // later is not missed.
        EventBus.getDefault().register(this);

        back = (LinearLayout) findViewById(com.luck.picture.lib.R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        secondTittle = findViewById(R.id.second_tittle);
        ll_chose_goods = findViewById(R.id.ll_chose_goods);
        tv_save = findViewById(R.id.tv_save);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_norms = findViewById(R.id.tv_goods_norms);
        et_box_goods_number = findViewById(R.id.et_box_goods_number);
        et_unit_goods_number = findViewById(R.id.et_unit_goods_number);
        et_box_goods_money = findViewById(R.id.et_box_goods_money);
        et_unit_goods_money = findViewById(R.id.et_unit_goods_money);
        tv_unit_name = findViewById(R.id.tv_unit_name);

        tv_box = findViewById(R.id.tv_box);
        ll_box = findViewById(R.id.ll_box);

        mainTittle.setText("商品调拨");
        secondTittle.setText(R.string.save);
        secondTittle.setVisibility(View.GONE);//隐藏保存按钮

    }

    @Override
    public void initData() {
        // Editing an existing line needs no request, because every field comes from the passed
        // item. Other types load units for goodsListModel, and only when the network is up.
        if (type.equals("storetocargo_update")) { //调货单详情修改
            tv_save.setText("确认修改");
            ll_chose_goods.setFocusable(false); //设置不可获取焦点
            setData();
        } else {
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }

        // On the network path, setData runs later when the reply arrives and replaces these labels
        // with the server's values. On the update path it has already run, so these goods values
        // win if both extras were passed.
        if (goodsListModel != null) {
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());
        }

        // Created here so the list exists before any save click reaches setEditData.
        editunit_list = new ArrayList<>();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_chose_goods.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Each of the four fields gets the same three input rules. Every setText inside a watcher
        // fires that watcher again on the new text, and the new text matches none of the rules, so
        // the repeat stops there.
        et_box_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the digits after the first '.'. Anything past two is cut off, not
                // rounded, so "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    //小数点后最多保留两位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_box_goods_number.setText(s);
                        et_box_goods_number.setSelection(s.length());
                    }
                }
                //判断第一位为点"."
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." with the cursor after the point. That text then
                    // passes the leading-zero rule below, because its second character is '.'.
                    s = "0" + s;
                    et_box_goods_number.setText(s);
                    et_box_goods_number.setSelection(2);
                }
                //判断两位数以上,且第一位为0
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    // A leading 0 may only be followed by '.', so typing "05" leaves just "0".
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_number.setText(s.subSequence(0, 1));
                        et_box_goods_number.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same two-decimal, lone-point and leading-zero rules as the box quantity field.
        et_box_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    //小数点后最多保留两位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_box_goods_money.setText(s);
                        et_box_goods_money.setSelection(s.length());
                    }
                }
                //判断第一位为点"."
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_box_goods_money.setText(s);
                    et_box_goods_money.setSelection(2);
                }
                //判断两位数以上,且第一位为0
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_box_goods_money.setText(s.subSequence(0, 1));
                        et_box_goods_money.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules again, so the sku quantity also accepts up to two decimals.
        et_unit_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    //小数点后最多保留两位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_unit_goods_number.setText(s);
                        et_unit_goods_number.setSelection(s.length());
                    }
                }
                //判断第一位为点"."
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_number.setText(s);
                    et_unit_goods_number.setSelection(2);
                }
                //判断两位数以上,且第一位为0
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_number.setText(s.subSequence(0, 1));
                        et_unit_goods_number.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules for the sku price. They also apply when setData writes a computed price,
        // which cuts a long double down to two decimals.
        et_unit_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    //小数点后最多保留两位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_unit_goods_money.setText(s);
                        et_unit_goods_money.setSelection(s.length());
                    }
                }
                //判断第一位为点"."
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_unit_goods_money.setText(s);
                    et_unit_goods_money.setSelection(2);
                }
                //判断两位数以上,且第一位为0
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_money.setText(s.subSequence(0, 1));
                        et_unit_goods_money.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_goods_name) { //如果选择商品
            // Opens the goods picker for this warehouse. userEventBus is where a posted GoodsList
            // bean is taken up and its units loaded.
            Intent intent = new Intent();
            intent.setClass(this, GoodsActivity.class);
            intent.putExtra("type", "addgoods");
            intent.putExtra("warehouse_id", warehouse_id);
            startActivity(intent);
        } else if (v == tv_save) { //保存
            // Nothing is written or posted unless at least one quantity is filled and they are not
            // all zero.
            if (verifyAdd()) {
                setEditData();
                is_add_goods = true;
                // Receivers get this activity's own list object, which the next save clears and
                // refills. If no unit data was loaded, the list is empty.
                EventBus.getDefault().post(new EventMessage("transfers", editunit_list));
                // For any other type the screen stays open with cleared fields, ready for the next
                // item.
                if (type.equals("storetocargo_update") || type.equals("tran")) { //调货单详情修改、新建
                    finish();
                }
            }
        }
    }

    private void setEditData() {
        edit_data = null;
        editunit_list.clear();
        // Assigns the same object, so the form values overwrite the loaded prices in
        // allotGoodsUnit_data itself. A second save without choosing new goods changes and posts
        // that same object again.
        edit_data = allotGoodsUnit_data;
        if (edit_data != null) {
            // Each empty field is stored as "0", so a line with only a sku count of 3 ends with
            // box_unit_num "0" and sku_unit_num "3".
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

            //数据重置
            et_box_goods_number.setText("");
            // The quantity, price and goods fields are cleared after copying, so the next item
            // starts from a blank form.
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
            // Only a line whose unit data was loaded is added. With none, the posted list stays
            // empty.
            editunit_list.add(edit_data);
        }

    }

    private void getGoodsList() {
        // The body is just goods_id; the reply carries a single unit record for that goods.
        HashMap params = new HashMap<>();
        params.put("goods_id", goodsListModel.getGoods_id());
        // The loading dialog is shown before the request and dismissed on success, failure and
        // error alike.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allocation/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {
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
                // Only state 1 counts as success. Any other state shows the server's msg and
                // leaves the form as it was.
                if (allotGoodsUnitModel.getState() == 1) {

                    allotGoodsUnit_data = allotGoodsUnitModel.getData();

                    // The unit record carries no image, so the goods' image_url is copied onto it
                    // for whoever receives the posted line.
                    if (goodsListModel != null && allotGoodsUnit_data != null) {
                        allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    }
                    if (allotGoodsUnit_data != null) {
                        setData();
                    }

                } else {
                    ToastUtils.shortToast(TransfersEditGoodsActivity.this, allotGoodsUnitModel.getMsg());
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

        // For example, allot_price 10 gives 0.1, and a box price of 20 is shown as 22.0.
        double factor = allot_price / 100;//比率

        // Keeps the server prices in box_price and sku_price. box_unit_price and sku_unit_price
        // are later overwritten by what the user saves.
        allotGoodsUnit_data.setBox_price(allotGoodsUnit_data.getBox_unit_price());
        allotGoodsUnit_data.setSku_price(allotGoodsUnit_data.getSku_unit_price());

        // Quantities are restored only when editing; a freshly loaded goods leaves them blank. The
        // cursor is moved to the end of each field.
        if (type.equals("storetocargo_update")) {
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
        }

        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());

        ll_box.setVisibility(View.GONE);
        // box_unit_id must be a numeric string, because Float.valueOf throws on text that is not a
        // number. Only a value above 0 shows the box row. Otherwise the box row stays hidden and
        // its quantity and money fields are cleared.
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) { //大于0为有箱子数据
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)" + allotGoodsUnit_data.getBox_unit_name());
            // box_unit_price must parse as a number. The shown price is base plus base × factor,
            // written with Double's string form, such as "22.0".
            Double price_box = Double.valueOf(allotGoodsUnit_data.getBox_unit_price());
            price_box += price_box * factor;
            et_box_goods_money.setText("" + price_box);
        } else {
            et_box_goods_number.setText("");
            et_box_goods_money.setText("");
        }

        tv_unit_name.setText("(sku)" + allotGoodsUnit_data.getSku_unit_name());

        // The sku price is always shown and marked up the same way, so sku_unit_price must also be
        // numeric.
        Double price_unit = Double.valueOf(allotGoodsUnit_data.getSku_unit_price());
        price_unit += price_unit * factor;
        et_unit_goods_money.setText("" + price_unit);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean eventBean) {
        // A non-empty message replaces warehouse_id, so later picker launches use that warehouse.
        if (!eventBean.getMessage().isEmpty()) {
            warehouse_id = eventBean.getMessage().toString();//获取仓库ID
        }
        // A bean means new goods were chosen. It replaces goodsListModel and reloads units, which
        // replaces allotGoodsUnit_data once the reply arrives.
        if (eventBean.getBean() != null) {
            goodsListModel = (GoodsListModels.GoodsList) eventBean.getBean();
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }
        }
    }

    private boolean verifyAdd() {
        // Blocks a save only when both quantity fields are empty.
        if (et_box_goods_number.getText().toString().equals("") &&
                et_unit_goods_number.getText().toString().equals("")) {
            ToastUtils.shortToast(this, "请输入数量");
            return false;
        }
        // Zero is rejected only when both fields hold values that parse to 0. Box "" with sku "0"
        // still passes, and "0." parses as 0.
        if (!et_box_goods_number.getText().toString().isEmpty() &&
                !et_unit_goods_number.getText().toString().isEmpty()) {
            if (Double.parseDouble(et_box_goods_number.getText().toString()) == 0
                    && Double.parseDouble(et_unit_goods_number.getText().toString()) == 0) {
                ToastUtils.shortToast(this, "请输入数量");
                return false;
            }
        }
        // Reached when at least one quantity field has text and the pair is not two zeros.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a closed screen gets no more bus events.
        EventBus.getDefault().unregister(this);
    }
}
