/*
 * Lets the user edit the per-unit prices of one goods item for a chosen shop, then save them. The
 * goods item comes in through the intent extra "good_item". initData makes the first shop in the
 * user's shop list the selected shop and loads that shop's unit rows into data_list, which
 * UpdateGoodsPriceAdapter shows and edits. Picking a shop in StoreListActivity reloads the rows:
 * shop id "0" goes to the unit endpoint that takes no shop, and any other id goes to the per-shop
 * endpoint. Save turns the adapter's edited rows into JSON and posts them with the goods and shop
 * ids. All three requests share loadingDialog, showing it before sending and dismissing it on
 * every outcome.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.DisplayUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.UpdateGoodsPriceAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.GoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.RoundImageView;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.Model.UpdatePriceSuccessModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateGoodsPriceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed under the key "FROME_TYPE" when StoreListActivity is opened, so that screen receives
     * this value as the caller's tag.
     */
    public static String FROME_TYPE = "update_goods_price";
    /**
     * Matched in onActivityResult to pick up the store the user chose in StoreListActivity.
     */
    private static final int STORE_LIST_REQUEST_CODE = 181;
    private LinearLayout ll_no_search_data;
    private RelativeLayout back;
    private TextView secondTittle;
    private TextView mainTitle;
    private TextView tv_goods_name;
    private TextView tv_shop_store;
    private MyListView lv_update_goods_price;
    private LinearLayout ll_goods_type;
    private RoundImageView iv_image;
    private LinearLayout ll_choose_shop;
    private UpdateGoodsPriceAdapter updateGoodsPriceAdapter;
    private ImageView iv_more_store;
    private UserDataModel.userInfo userInfo;
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private TextView tv_refresh;
    /**
     * The same list instance is handed to the adapter, so the loaders clear and refill it in place
     * and then notify the adapter, rather than assigning a new list.
     */
    private ArrayList<GoodsUnitModel.GoodsUnit> data_list;
    private String type = "";
    private GoodsListModels.GoodsList goods_itemdata;
    /**
     * Starts as "0" and is replaced by the first shop's id in initData or by the store picked
     * later; "0" sends onActivityResult to getGoodsUnit, while an empty string blocks both saving
     * and the per-shop load.
     */
    private String shop_id = "0";
    private int is_all_shop = 1;
    private boolean is_update_all_store = false;
    /**
     * Last store returned from StoreListActivity; its name and id are copied into tv_shop_store
     * and shop_id.
     */
    private StoreManageModel.DataBean store_data;

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(R.id.main_title);
        secondTittle = (TextView) findViewById(R.id.tv_second_tittle);

        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_shop_store = (TextView) findViewById(R.id.tv_shop_store);
        lv_update_goods_price = (MyListView) findViewById(R.id.lv_update_goods_price);
        ll_goods_type = (LinearLayout) findViewById(R.id.ll_goods_type);
        iv_more_store = (ImageView) findViewById(R.id.iv_more_store);
        iv_image = (RoundImageView) findViewById(R.id.iv_image);
        ll_choose_shop = (LinearLayout) findViewById(R.id.ll_choose_shop);
        ll_no_search_data = (LinearLayout) findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        mainTitle.setText(R.string.update_goods_price);
        secondTittle.setText(R.string.save);
        secondTittle.setVisibility(View.VISIBLE);
        ll_goods_type.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // type keeps its "" default when the extra is absent, because getStringExtra returns null
        // then.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // The launching intent is expected to carry extras; the value under "good_item" is cast to
        // GoodsListModels.GoodsList, and initData relies on it being set here first.
        if (getIntent().getExtras().get("good_item") != null) {
            goods_itemdata = (GoodsListModels.GoodsList) getIntent().getExtras().get("good_item");

        }
    }

    @Override
    public void initData() {
        // With a non-empty shop list, the first shop becomes the selected one and its id is loaded
        // below; with no user info or no shops, shop_id stays "0".
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getShop_list() != null && userInfo.getShop_list().size() > 0) {
                shopData.addAll(userInfo.getShop_list());
                if (shopData.size() > 0) {
                    tv_shop_store.setText(shopData.get(0).getShop_name());
                    shop_id = shopData.get(0).getShop_id();
                } else {
                    tv_shop_store.setHint("请先选择店铺后再修改价格");
                }
            }
        }
        // A non-empty image URL is shown as a round remote picture; an empty one falls back to the
        // local goods placeholder icon.
        if (!"".equals(goods_itemdata.getImage_url())) {
            DisplayUtils.displayCircleUrlPic(this, goods_itemdata.getImage_url(), iv_image);
        } else {
            DisplayUtils.displayLocalPic(this, R.mipmap.icon_goods_up, iv_image);
        }
        if (goods_itemdata != null) {
            tv_goods_name.setText(goods_itemdata.getGoods_name());
        }
        // The adapter is attached to an empty list before the request, so the response only needs
        // to fill data_list and notify.
        data_list = new ArrayList<>();
        updateGoodsPriceAdapter = new UpdateGoodsPriceAdapter(this, data_list);
        lv_update_goods_price.setAdapter(updateGoodsPriceAdapter);
        // Offline, the retry panel ll_no_search_data is shown instead; tapping it runs the same
        // per-shop load again.
        if (ConnectUtils.checkNetworkState(this)) {
            getGoodsShopUnit();
        } else {
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText(R.string.connect_error_please_tautology);
            ToastUtils.longToast(UpdateGoodsPriceActivity.this,
                    getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public int inflateView() {
        return R.layout.act_update_goods_price;
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ll_goods_type.setOnClickListener(this);
        ll_choose_shop.setOnClickListener(this);
        ll_no_search_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        if (v == back) {
            finish();
        } else if (v == secondTittle) {
            // An empty shop_id stops the save with a hint; "0" is not empty and passes this check.
            if (shop_id.isEmpty()) {
                ToastUtils.longToast(UpdateGoodsPriceActivity.this, "请先选择店铺后再修改价格");
                return;
            }
            if (ConnectUtils.checkNetworkState(this)) {
                sendUpdate();
            } else {
                ToastUtils.longToast(UpdateGoodsPriceActivity.this,
                        getResources().getString(R.string.connect_error));
            }
        } else if (v == ll_choose_shop) {
            // The store picker opens only when the user has more than one shop; with a single
            // shop, initData has already selected it.
            if (shopData.size() > 1) {
                intent1 = new Intent();
                intent1.setClass(UpdateGoodsPriceActivity.this, StoreListActivity.class);
                intent1.putExtra("FROME_TYPE", FROME_TYPE);
                startActivityForResult(intent1, STORE_LIST_REQUEST_CODE);
            }
        } else if (v == ll_no_search_data) {
            // Retry panel tap: reloads the rows for the current shop_id, or shows the panel again
            // with the offline text.
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsShopUnit();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.longToast(UpdateGoodsPriceActivity.this,
                        getResources().getString(R.string.connect_error));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Serializes the adapter's edited rows (getUpdate) to a JSON string with Gson; sendUpdate
     * sends it as the "detail" parameter.
     */
    private String getParms() {
        String s = (new Gson()).toJson(updateGoodsPriceAdapter.getUpdate());
        Log.i("Tag", "-----gson--------" + s.toString());
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with data changes the shop; a cancelled picker leaves the label,
        // shop_id and rows as they were.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == STORE_LIST_REQUEST_CODE) {
                // The picker must return a Serializable StoreManageModel.DataBean under
                // "store_item".
                store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
                tv_shop_store.setText(store_data.getShop_name());
                shop_id = store_data.getShop_id();
                if (ConnectUtils.checkNetworkState(this)) {
                    // Shop id "0" loads units for the goods without a shop (getGoodsUnit); any
                    // other id loads that shop's units.
                    if (shop_id.equals("0")){
                        getGoodsUnit();
                    } else {
                        getGoodsShopUnit();
                    }
                } else {
                    // The label and shop_id are already switched at this point, so a later tap on
                    // the retry panel calls getGoodsShopUnit with the new shop_id.
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(UpdateGoodsPriceActivity.this,
                            getResources().getString(R.string.connect_error));
                }
            }
        }
    }

    //商品计量单位数据
    private void getGoodsUnit() {
        // Posts user_token and goods_id to goods/goodsunit; unlike getGoodsShopUnit it sends no
        // shop_id and does not touch the retry panel.
        Map<String, String> parms = new HashMap<>();
        parms.put("user_token", MyApplication.USER_TOKEN);
        parms.put("goods_id", goods_itemdata.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsunit", new BaseCallBack<GoodsUnitModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsUnitModel goodsUnitModel) {
                loadingDialog.dismiss();
                // State 1 replaces the rows with the server data, state -3 is ignored with no
                // message, and any other state shows the server's msg.
                if (goodsUnitModel.getState() == 1) {
                    data_list.clear();
                    // The adapter is notified after an empty result too, as the per-shop loader
                    // does, so no stale rows stay on screen.
                    if (goodsUnitModel.getData().size() > 0) {
                        data_list.addAll(goodsUnitModel.getData());
                    }
                    updateGoodsPriceAdapter.notifyDataSetChanged();
                } else if (goodsUnitModel.getState() == -3) {         //不提示

                } else {
                    ToastUtils.longToast(UpdateGoodsPriceActivity.this, goodsUnitModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int i) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, parms);
    }

    //获取店铺下商品计量单位数据
    private void getGoodsShopUnit() {
        // An empty shop_id returns before any request, so no dialog is shown and data_list keeps
        // its rows.
        if (shop_id.isEmpty()){
            return;
        }
        Map<String, String> parms = new HashMap<>();
        // Sends goods_id, user_token and the selected shop_id to goods/goodsUnitShop.
        parms.put("goods_id", goods_itemdata.getGoods_id());
        parms.put("user_token", MyApplication.USER_TOKEN);
        parms.put("shop_id", shop_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsUnitShop", new BaseCallBack<GoodsUnitModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                // On a transport failure the retry panel appears with the request-error text, and
                // tapping it calls this method again.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsUnitModel goodsUnitModel) {
                loadingDialog.dismiss();
                // The retry panel is hidden on any parsed response, even when the state is not 1.
                ll_no_search_data.setVisibility(View.GONE);
                if (goodsUnitModel.getState() == 1) {
                    data_list.clear();
                    if (goodsUnitModel.getData().size() > 0) {
                        data_list.addAll(goodsUnitModel.getData());
                    }
                    updateGoodsPriceAdapter.notifyDataSetChanged();
                } else if (goodsUnitModel.getState() == -3) {         //不提示

                } else {
                    ToastUtils.longToast(UpdateGoodsPriceActivity.this, goodsUnitModel.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int i) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, parms);
    }

    //修改商品价格单位数据接口
    private void sendUpdate() {
        // Sends goods_id, shop_id and the JSON from getParms to goods/goodsPriceSave.
        Map<String, String> parms = new HashMap<>();
        parms.put("goods_id", goods_itemdata.getGoods_id());
        parms.put("shop_id", shop_id);
        parms.put("detail", getParms());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsPriceSave", new BaseCallBack<UpdatePriceSuccessModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, UpdatePriceSuccessModel updatePriceSuccess) {
                loadingDialog.dismiss();
                // On state 1 the server message is shown and the screen closes; on any other state
                // it stays open and the user's edits are kept.
                if (updatePriceSuccess.getState() == 1) {
                    ToastUtils.longToast(UpdateGoodsPriceActivity.this, updatePriceSuccess.getMsg());
                    UpdateGoodsPriceActivity.this.finish();
                } else if (updatePriceSuccess.getState() == -3) {         //不提示

                } else {
                    ToastUtils.longToast(UpdateGoodsPriceActivity.this, updatePriceSuccess.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int i) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        }, parms);
    }

}
