/*
 * Lets the user enter or edit one goods line of a loss report, with a quantity and a money value
 * for both the box unit and the sku unit. getData reads the goods, the unit data and the type from
 * the intent. In "loss" mode the passed unit data fills the form at once; otherwise the goods'
 * unit data is fetched from the server and shown by setData. A goods bean arriving through
 * userEventBus starts a new fetch. On save, verifyAdd checks the quantities, setEditData writes
 * the inputs into the unit data and wraps it in a list, and that list is posted on EventBus as a
 * "loss_report" EventMessage.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss;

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
import com.solrario.yunguo.Utils.ConfigConfig;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.GlobalDataUtil;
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

//报损 修改商品、添加商品
public class LossReportEditGoodsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTittle;
    private TextView secondTittle;


    private LinearLayout ll_chose_goods;//选择商品

    /**
     * The list posted on save; setEditData replaces it each time, so it holds at most one item.
     */
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;

    /**
     * Goods chosen by the user, from the "good_item" extra or from a userEventBus event; its
     * goods_id keys the unit request in getGoodsList.
     */
    private GoodsListModels.GoodsList goodsListModel = null;
    /**
     * Unit data shown in the form, from the "update_good_item" extra or a successful getGoodsList;
     * setData reads it, and setEditData hands it on and then sets it to null.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data = null;
    private AllotGoodsUnitModel.allotGoodsUnitData edit_data = null;
    private String warehouse_id = "";
    /**
     * Besides "loss", onClick also checks "storetocargo_update"; these two values close the screen
     * after a save, while any other value keeps it open for the next goods.
     */
    private String type = "";//loss（修改） 报损
    private boolean is_add_goods = false;
    private TextView tv_goods_name;//商品名称
    private TextView tv_goods_norms;
    private EditText et_box_goods_number;//箱数量
    private EditText et_unit_goods_number;//item数量
    private EditText et_box_goods_money;//箱金额
    private EditText et_unit_goods_money;//item金额
    private TextView tv_unit_name;
    private TextView tv_save;

    private ConfigConfig configConfig = null;
    /**
     * Chooses the price source in setData: set_value "1" means cost price, and any other value
     * prefers the sale price.
     */
    private ConfigConfig.DataBean.ConfigData loss_type = null;

    private TextView tv_box;
    /**
     * Row of box-unit inputs; setData shows it only when the goods has a box unit.
     */
    private LinearLayout ll_box;
    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.activity_loss_report_edit_goods;
    }

    @Override
    public void getData() {
        // Config may be null, in which case loss_type stays null and setData falls back to unit
        // prices.
        configConfig = GlobalDataUtil.getConfigConfig();
        if (configConfig != null) {
            loss_type = configConfig.getData().getLoss_type();
        }
        if(getIntent().getSerializableExtra("good_item") != null){
            goodsListModel = (GoodsListModels.GoodsList) getIntent().getSerializableExtra("good_item");
        }
        if(getIntent().getSerializableExtra("update_good_item") != null){
            allotGoodsUnit_data = (AllotGoodsUnitModel.allotGoodsUnitData) getIntent().getSerializableExtra("update_good_item");
        }
        if(getIntent().getStringExtra("warehouse_id") != null){
            warehouse_id = getIntent().getStringExtra("warehouse_id");
        }
        if (getIntent().getStringExtra("type") != null){
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it, userEventBus would never receive a
        // chosen goods.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        mainTittle = findViewById(com.solrario.yunguo.R.id.maintainTittle);
        secondTittle = findViewById(com.solrario.yunguo.R.id.secondTittle);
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

        mainTittle.setText("商品报损");
        secondTittle.setText(com.solrario.yunguo.R.string.save);
        // secondTittle is hidden; saving goes through tv_save instead.
        secondTittle.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Depends on getData having already set type and allotGoodsUnit_data. In "loss" mode the
        // unit data came with the intent, so the form is filled at once. Otherwise it must be
        // fetched for goodsListModel, and no prices appear until the response arrives.
        if (type.equals("loss")){
            tv_save.setText("确认修改");
            ll_chose_goods.setFocusable(false);
            setData();
        }else {
            //获取商品单位
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }
        }

        // In "loss" mode this runs after setData, so the intent's goods name and number replace
        // those of the unit data. In other modes a later successful fetch replaces them through
        // setData.
        if (goodsListModel != null) {
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());
        }
        // Starts empty; setEditData replaces it before each post.
        editunit_list = new ArrayList<>();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_chose_goods.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // The same watcher is repeated on all four inputs. Each setText inside onTextChanged fires
        // the watcher again on the corrected text, which passes every check, so the recursion
        // stops after one round.
        et_box_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps at most two digits after the point. For "1.234", length 5 minus 1 minus
                // index 1 gives 3, which is above 2, so the text becomes subSequence(0, 4) =
                // "1.23" with the cursor at the end.
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        et_box_goods_number.setText(charSequence);
                        et_box_goods_number.setSelection(charSequence.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only when the text is a
                // lone "."; it becomes "0." with the cursor after the point.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_box_goods_number.setText(charSequence);
                    et_box_goods_number.setSelection(2);
                }
                // A leading zero may only be followed by a point. "0.5" stays, but typing 5 after
                // 0 gives "05", which is cut back to "0".
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_box_goods_number.setText(charSequence.subSequence(0, 1));
                        et_box_goods_number.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same two-decimal, lone-point and leading-zero rules as the box quantity watcher, applied
        // to the box money.
        et_box_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        et_box_goods_money.setText(charSequence);
                        et_box_goods_money.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_box_goods_money.setText(charSequence);
                    et_box_goods_money.setSelection(2);
                }
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_box_goods_money.setText(charSequence.subSequence(0, 1));
                        et_box_goods_money.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rules again, applied to the sku quantity.
        et_unit_goods_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        et_unit_goods_number.setText(charSequence);
                        et_unit_goods_number.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_unit_goods_number.setText(charSequence);
                    et_unit_goods_number.setSelection(2);
                }
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_number.setText(charSequence.subSequence(0, 1));
                        et_unit_goods_number.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rules again, applied to the sku money, which setData also fills from server prices.
        et_unit_goods_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        et_unit_goods_money.setText(charSequence);
                        et_unit_goods_money.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_unit_goods_money.setText(charSequence);
                    et_unit_goods_money.setSelection(2);
                }
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_unit_goods_money.setText(charSequence.subSequence(0, 1));
                        et_unit_goods_money.setSelection(1);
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
        // Only back, tv_goods_name and tv_save have branches here; clicks on ll_chose_goods and
        // secondTittle match none of them and do nothing.
        if (view == back) {
            finish();
        } else if (view == tv_goods_name) {
            Intent intent = new Intent();
            intent.setClass(this, GoodsActivity.class);
            intent.putExtra("type", "addgoods");
            // Passes the current warehouse_id, which userEventBus may have replaced since the
            // intent was read.
            intent.putExtra("warehouse_id", warehouse_id);
            startActivity(intent);
        } else if (view == tv_save){
            // verifyAdd must run before setEditData, because setEditData clears the inputs it
            // reads.
            if (verifyAdd()) {
                setEditData();
                is_add_goods = true;
                // Subscribers receive the list built by setEditData; if no unit data was loaded,
                // the list is empty.
                EventBus.getDefault().post(new EventMessage("loss_report", editunit_list));
                // Other types stay on this screen with a cleared form, so several goods can be
                // added one after another.
                if (type.equals("storetocargo_update") || type.equals("loss")){
                    finish();
                }
            }
        }
    }

    //获取商品
    private void getGoodsList() {
        // Reads goods_id from goodsListModel, so goods must be chosen first, either through the
        // intent or through userEventBus.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("goods_id", goodsListModel.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "loss/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog is dismissed in onFailure, onEror and onSuccess.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AllotGoodsUnitModel tModel) {
                loadingDialog.dismiss();
                // State 1 carries the unit data; state -3 is passed over silently, and any other
                // state shows the server's message.
                if (tModel.getState() == 1) {
                    //获取商品单位
                    allotGoodsUnit_data = tModel.getData();
                    if(goodsListModel != null) {
                        // The unit response is given the image url of the chosen goods, so the
                        // posted item carries it.
                        allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    }
                    if(allotGoodsUnit_data != null) {
                        setData();
                    }
                }else if(tModel.getState() != -3){
                    ToastUtils.shortToast(LossReportEditGoodsActivity.this,tModel.getMsg());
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
        }, paramsMap);
    }
    private void setEditData(){
        // edit_data refers to the same object as allotGoodsUnit_data, not a copy, so the setters
        // below change the loaded unit data itself.
        edit_data = null;
        editunit_list = new ArrayList<>();
        edit_data = allotGoodsUnit_data;
        if(edit_data != null) {
            // Empty inputs are stored as "0", so each posted quantity and price is a number
            // string. For example, a blank box count with sku count "3" posts box "0" and sku "3".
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
            // Clears the form for the next goods; the watchers see empty text and leave it as it
            // is.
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
            editunit_list.add(edit_data);
            // After this, saving again adds nothing to the list until new unit data is loaded.
            allotGoodsUnit_data = null;
        }

    }
    private void setData(){

        // Only in "loss" mode are the stored quantities put back, so fetched goods start with
        // empty quantity fields. The cursors are then moved to the end so that typing appends.
        if (type.equals("loss")){
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length());
            et_unit_goods_number.setSelection(et_unit_goods_number.length());
        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());

        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());

        ll_box.setVisibility(View.GONE);
        // The box row shows only when box_unit_id parses above zero: "12" shows it, and "0" keeps
        // it hidden.
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("(包装)" + allotGoodsUnit_data.getBox_unit_name());
            if (loss_type != null) {
                // For the box price, set_value "1" takes the box unit price. Any other value takes
                // the box sale price when present and the unit price otherwise; without config the
                // unit price is used. The money watcher then cuts the text to two decimals, for
                // example "12.3456" becomes "12.34".
                if (loss_type.getSet_value().equals("1")) {
                    et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
                }else {//报损金额类型：1-成本价，2-售卖价
                    if (allotGoodsUnit_data.getBox_sale_price() != null){
                        et_box_goods_money.setText(allotGoodsUnit_data.getBox_sale_price());
                    }else {
                        et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
                    }
                }
            }else {
                et_box_goods_money.setText(allotGoodsUnit_data.getBox_unit_price());
            }
        }
        tv_unit_name.setText("(sku)" + allotGoodsUnit_data.getSku_unit_name());

        // Same price choice as for the box, applied to the sku unit price and the sku sale price.
        if (loss_type != null) {
            if (loss_type.getSet_value().equals("1")) {
                et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
            }else {//报损金额类型：1-成本价，2-售卖价
                if (allotGoodsUnit_data.getSku_sale_price() != null){
                    et_unit_goods_money.setText(allotGoodsUnit_data.getSku_sale_price());
                }else {
                    et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
                }
            }
        }else {
            et_unit_goods_money.setText(allotGoodsUnit_data.getSku_unit_price());
        }



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean event) {
        // A non-empty message replaces the warehouse id. A bean is taken as the chosen goods and
        // triggers a new unit fetch, which calls setData again when it succeeds.
        if (!event.getMessage().isEmpty()) {//warehouse
            warehouse_id = event.getMessage().toString();
        }
        if (event.getBean() != null) {//goods
            goodsListModel = (GoodsListModels.GoodsList) event.getBean();
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsList();
            } else {
                ToastUtils.shortToast(this, getResources().getString(com.solrario.yunguo.R.string.connect_error));
            }

        }
    }

    private boolean verifyAdd() {
        boolean state = true;

        // Fails when both quantities are empty. When both are filled, they are parsed and fail
        // only if both are zero, for example "0" and "0.00". A single filled field, even "0",
        // passes without the zero check.
        if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
            ToastUtils.shortToast(this, "请输入数量");
            return false;
        } else {
            if (!et_box_goods_number.getText().toString().isEmpty()
                    && !et_unit_goods_number.getText().toString().isEmpty()) {
                if (Double.parseDouble(et_box_goods_number.getText().toString()) == 0
                        && Double.parseDouble(et_unit_goods_number.getText().toString()) == 0) {
                    ToastUtils.shortToast(this, "请输入数量");
                    return false;
                }
            }

        }
        return state;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so this activity no longer receives events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
