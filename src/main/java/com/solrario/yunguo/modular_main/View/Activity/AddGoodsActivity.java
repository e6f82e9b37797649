/*
 * Lets the user add one goods line to a warehouse transfer. It takes the picked goods, warehouse
 * ID and mode from the launching Intent, asks the server's allot/goodsunit endpoint for that
 * goods' box and single units, shows them, and reads the box and unit counts the user types.
 * Saving copies those counts into the fetched unit object and posts it as a one-element list
 * through EventBus. The screen also listens for EventBean events that supply a new warehouse ID or
 * a newly picked goods item, and either of these can lead to a fresh fetch. It registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventBean;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;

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
 * 仓库调拨添加商品
 */
public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;
    private TextView secondTittle;
    private LinearLayout ll_chose_goods;
    private TextView tv_save;
    private TextView tv_goods_name;
    private TextView tv_goods_norms;
    private EditText et_box_goods_number;
    private EditText et_unit_goods_number;
    private TextView tv_type_box_remain;
    private TextView tv_type_unit_remain;
    private TextView tv_unit_name;
    private TextView tv_box;
    private LinearLayout ll_box;
    /**
     * Goods item picked from the list screen; its goods_id drives the unit request and its image
     * URL is copied onto the fetched unit data.
     */
    private GoodsListModels.GoodsList goodsListModel;
    /**
     * Unit data for the current goods, either fetched from the server or passed in as
     * update_good_item; both save buttons refuse to post while it is null.
     */
    private AllotGoodsUnitModel.allotGoodsUnitData allotGoodsUnit_data;
    private String warehouse_id = "";//仓库ID
    /**
     * Nothing in this class reassigns it, so every posted EventMessage carries "-1" as its
     * position.
     */
    private String position = "-1";//编辑ID
    private AllotGoodsUnitModel.allotGoodsUnitData edit_data;
    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> editunit_list;
    /**
     * The value "storetocargo_update" switches the screen into edit mode; any other value,
     * including the empty default, loads unit data from the server.
     */
    private String type = "";//调拨类型

    @Override
    public int inflateView() {
        return R.layout.act_add_goods;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy so this screen receives EventBean events only
        // while it exists.
        EventBus.getDefault().register(this);  //注册EventBus
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.mainTittle);
        secondTittle = findViewById(R.id.secondTittle);
        ll_chose_goods = findViewById(R.id.ll_chose_goods);
        tv_save = findViewById(R.id.tv_save);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_norms = findViewById(R.id.tv_goods_norms);
        et_box_goods_number = findViewById(R.id.et_box_goods_number);
        et_unit_goods_number = findViewById(R.id.et_unit_goods_number);
        tv_type_box_remain = findViewById(R.id.tv_type_box_remain);
        tv_type_unit_remain = findViewById(R.id.tv_type_unit_remain);
        tv_unit_name = findViewById(R.id.tv_unit_name);
        tv_box = findViewById(R.id.tv_box);
        ll_box = findViewById(R.id.ll_box);

        mainTittle.setText(R.string.add_goods);
        secondTittle.setText(R.string.save);
        secondTittle.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // Each extra is optional; when one is missing the field keeps its default, which is null
        // for the two models and an empty string for warehouse_id and type.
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
    public void initData() {
        // Edit mode shows the passed-in item directly with no request and hides the
        // save-and-continue button, leaving only the title bar's save.
        if (type.equals("storetocargo_update")) {
            tv_save.setVisibility(View.GONE);
            ll_chose_goods.setFocusable(false);
            setData();
        } else {
            if (ConnectUtils.checkNetworkState(this)) {
                getAllotGoodsList();
            } else {
                ToastUtils.shortToast(AddGoodsActivity.this, getResources().getString(R.string.connect_error));
            }
        }
        // Shows the name and number from the picked list item right away; when the unit response
        // arrives, setData overwrites them with the server's values.
        if (goodsListModel != null) {
            tv_goods_name.setText(goodsListModel.getGoods_name());
            tv_goods_norms.setText(goodsListModel.getGoods_no());
        }
        // setEditData clears and refills this list, so it has to exist before any save click.
        editunit_list = new ArrayList<>();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_chose_goods.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == secondTittle) {
            // A save needs at least one of the two counts and loaded unit data; for example box
            // "2" with an empty unit field passes, while both fields empty shows the quantity
            // toast.
            if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
                ToastUtils.shortToast(AddGoodsActivity.this, "请输入数量");
            } else if (allotGoodsUnit_data == null) {
                ToastUtils.shortToast(AddGoodsActivity.this, "请选择商品");
            } else {
                // The title-bar save posts the item and closes the screen, while tv_save below
                // posts the same way but keeps the screen open for another item.
                setEditData();
                EventBus.getDefault().post(new EventMessage(position, editunit_list));
                finish();
            }
        } else if (v == ll_chose_goods) {
            // Opens the goods screen; a goods bean later delivered to userEventBus starts a new
            // unit request.
            Intent intent = new Intent();
            intent.setClass(AddGoodsActivity.this, GoodsActivity.class);
            intent.putExtra("type", "addgoods");
            intent.putExtra("warehouse_id", "addgoods");
            startActivity(intent);
        } else if (v == tv_save) {
            if (et_box_goods_number.getText().toString().equals("") && et_unit_goods_number.getText().toString().equals("")) {
                ToastUtils.shortToast(AddGoodsActivity.this, "请输入数量");
            } else if (allotGoodsUnit_data == null) {
                ToastUtils.shortToast(AddGoodsActivity.this, "请选择商品");
            } else {
                setEditData();
                EventBus.getDefault().post(new EventMessage(position, editunit_list));
            }
        }
    }

    /*获取商品计量单位*/
    private void getAllotGoodsList() {
        //请求参数
        HashMap<String, String> parms = new HashMap<>();
        // Both parameters are sent as they are; warehouse_id is still the empty default if neither
        // the Intent nor an event has supplied one.
        parms.put("warehouse_id", warehouse_id);
        parms.put("goods_id", goodsListModel.getGoods_id());

        //请求接口
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "allot/goodsunit", new BaseCallBack<AllotGoodsUnitModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                // The dialog is shown before the request and dismissed in onFailure, onEror and
                // onSuccess alike.
                loadingDialog.show();

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AllotGoodsUnitModel data) {
                loadingDialog.dismiss();
                // A state of 1 is handled as success; any other state shows the server's message
                // and leaves the previous unit data in place.
                if (data.getState() == 1) {
                    allotGoodsUnit_data = data.getData();
                    if (goodsListModel != null && allotGoodsUnit_data != null) {
                        // The unit response takes the list item's image URL, so the object posted
                        // on save also carries the picture.
                        allotGoodsUnit_data.setImg_url(goodsListModel.getImage_url());
                    }
                    if (allotGoodsUnit_data != null) {
                        setData();
                    }
                } else {
                    ToastUtils.shortToast(AddGoodsActivity.this, data.getMsg());
                }
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, parms);
    }


    /*设置商品显示数据*/
    private void setData() {
        // In edit mode the passed-in counts are prefilled, and each cursor is placed after its
        // text so that typing appends to it.
        if (type.equals("storetocargo_update")) {
            et_unit_goods_number.setText(allotGoodsUnit_data.getSku_unit_num());
            et_box_goods_number.setText(allotGoodsUnit_data.getBox_unit_num());
            et_box_goods_number.setSelection(et_box_goods_number.length()); //将光标移至文字末尾
            et_unit_goods_number.setSelection(et_unit_goods_number.length()); //将光标移至文字末尾

        }
        tv_goods_name.setText(allotGoodsUnit_data.getGoods_name());
        tv_goods_norms.setText(allotGoodsUnit_data.getGoods_no());
        ll_box.setVisibility(View.GONE);
        // The box row appears only when the box unit ID parses to a number above zero; for example
        // "3" gives 3.0 and shows the row, while "0" keeps it hidden.
        if (Float.valueOf(allotGoodsUnit_data.getBox_unit_id()) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText(allotGoodsUnit_data.getBox_unit_name());
            // The box remain label and the unit remain label below both show the same goods_qty
            // value.
            tv_type_box_remain.setText(allotGoodsUnit_data.getGoods_qty());
        }
        tv_unit_name.setText(allotGoodsUnit_data.getSku_unit_name());
        tv_type_unit_remain.setText(allotGoodsUnit_data.getGoods_qty());
    }

    /*编辑商品数量数据*/
    private void setEditData() {
        edit_data = null;
        editunit_list.clear();
        // edit_data is the same object as allotGoodsUnit_data, so the counts are written into the
        // fetched data itself; an empty field leaves that count's earlier value untouched.
        edit_data = allotGoodsUnit_data;
        if (!et_box_goods_number.getText().toString().isEmpty()) {
            edit_data.setBox_unit_num(et_box_goods_number.getText().toString());
        }
        if (!et_unit_goods_number.getText().toString().isEmpty()) {
            edit_data.setSku_unit_num(et_unit_goods_number.getText().toString());
        }
        // The inputs and the name are cleared after the values are copied, so the form is blank
        // for the next item while allotGoodsUnit_data stays set.
        et_box_goods_number.setText("");
        et_unit_goods_number.setText("");
        tv_goods_name.setText("");
        tv_goods_name.setHint("请选择商品");
        tv_goods_norms.setText("");
        // The list is cleared on every save and holds just this one item when posted; each post
        // sends the same list instance.
        editunit_list.add(edit_data);
    }

    //订阅EventBus，接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBean userEvent) {
        // A non-empty message replaces the warehouse ID used by the next unit request.
        if (!userEvent.getMessage().isEmpty()) {
            warehouse_id = userEvent.getMessage().toString();
        }

        // A non-null bean is cast to a goods list item and, when the network is available, its
        // unit data is fetched at once; delivery on the main thread lets setData update the views
        // directly.
        if (userEvent.getBean() != null) {
            goodsListModel = (GoodsListModels.GoodsList) userEvent.getBean();
            if (ConnectUtils.checkNetworkState(this)) {
                getAllotGoodsList();
            } else {
                ToastUtils.shortToast(AddGoodsActivity.this, getResources().getString(R.string.connect_error));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further events from reaching this screen once it is destroyed.
        super.onDestroy();
        //关闭EventBus
        EventBus.getDefault().unregister(this);
    }
}
