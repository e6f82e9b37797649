/*
 * Shows one goods item's name, shop category and picture, then asks the server for two things: the
 * unit mix list (goods/getunitmix) and this item's unit details (goods/goodsunit). The goods item
 * comes from the "good_item" intent extra read in getData, and initData, onClick and getGoodsUnit
 * all read it. The unit mix response fills goodsUnitList, which is handed to GoodsEditActivity
 * when the update view is tapped and editing is allowed. Coming back from that screen with request
 * code 1002 fetches the unit details again. The two initial requests are sent one after the other
 * and neither waits for the other.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.DisplayUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.RoundImageView;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsEditActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GoodsPriceDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;

    private TextView tv_goods_name, tv_goods_type;
    private RoundImageView iv_image;
    private TextView tv_goods_up;
    private TextView tv_box_tc_num, tv_num_tc_num, tv_sku_tc_num;
    private TextView tv_box_tc, tv_num_tc, tv_sku_tc;
    private TextView tv_box_unit_name, tv_num_unit_name, tv_sku_unit_name;
    private CheckBox cb_box_sell, cb_num_sell, cb_sku_sell;
    private LinearLayout ll_box_unit_tc, ll_num_unit_tc, ll_sku_unit_tc;
    private LinearLayout ll_box_goods_unit, ll_num_goods_unit, ll_sku_goods_unit;
    private TextView tv_box_tc_unit, tv_num_tc_unit, tv_sku_tc_unit;
    private TextView tv_box_sell_way, tv_box_gj, tv_box_zk, tv_goods_box_plu, tv_box_code;
    private TextView tv_box_sell_price, tv_box_vip_price, tv_box_cb_price;
    private LinearLayout ll_box_sell_way_sku;
    private TextView tv_num_sell_way, tv_num_gj, tv_num_zk, tv_goods_num_plu, tv_num_code;
    private TextView tv_num_sell_price, tv_num_vip_price, tv_num_cb_price;
    private LinearLayout ll_num_sell_way_sku;
    private TextView tv_sku_sell_way, tv_sku_gj, tv_sku_zk, tv_goods_sku_plu, tv_sku_code;
    private TextView tv_sku_sell_price, tv_sku_vip_price, tv_sku_cb_price;
    private LinearLayout ll_sku_sell_way_sku;

    /**
     * Goods item from the launching intent; its goods_id is the key for the unit request and the
     * edit screen.
     */
    private GoodsListModels.GoodsList goods_itemData;

    /**
     * Created empty in initData and filled only by a successful unit mix response. Until that
     * response arrives, the edit screen receives an empty list as its "data" extra.
     */
    private ArrayList<GoodsUnitMixModel.unitMixList> goodsUnitList;

    @Override
    public int inflateView() {
        return R.layout.act_goods_price_details;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        tv_goods_up = findViewById(R.id.tv_goods_up);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        iv_image = findViewById(R.id.iv_image);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        ll_box_goods_unit = findViewById(R.id.ll_box_goods_unit);
        ll_sku_goods_unit = findViewById(R.id.ll_sku_goods_unit);
        ll_num_goods_unit = findViewById(R.id.ll_num_goods_unit);
        tv_box_unit_name = findViewById(R.id.tv_box_unit_name);
    }

    @Override
    public void getData() {
        // The field is assigned only when the "good_item" extra exists; the cast expects a
        // GoodsListModels.GoodsList object put there by the caller.
        if (getIntent().getExtras().get("good_item") != null) {
            goods_itemData = (GoodsListModels.GoodsList) getIntent().getExtras().get("good_item");
        }
    }

    @Override
    public void initData() {
        tv_goods_name.setText(goods_itemData.getGoods_name());
        tv_goods_type.setText(goods_itemData.getCate_shop_name());
        // A non-empty image URL is loaded as a circular remote picture; an empty one shows the
        // local goods icon instead.
        if (!"".equals(goods_itemData.getImage_url())) {
            DisplayUtils.displayCircleUrlPic(GoodsPriceDetailsActivity.this, goods_itemData.getImage_url(), iv_image);
        } else {
            DisplayUtils.displayLocalPic(GoodsPriceDetailsActivity.this, R.mipmap.icon_goods_up, iv_image);
        }
        // The list must exist before the requests go out, because the unit mix callback clears it
        // and adds to it.
        goodsUnitList = new ArrayList<>();
        // Both requests are made only when the network check passes; otherwise a connection error
        // toast is shown and nothing is loaded.
        if (ConnectUtils.checkNetworkState(this)) {
            getGoodsUnitMix();
            getGoodsUnit();
        } else {
            ToastUtils.shortToast(GoodsPriceDetailsActivity.this, getResources().getString(R.string.connect_error));
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_goods_up.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v == back) {
            this.finish();
        } else if (v == tv_goods_up) {
            // The application-wide GOODS_UPDATE flag decides whether editing may open; when it is
            // false a toast is shown and no screen starts.
            if (MyApplication.GOODS_UPDATE) {
                intent.setClass(GoodsPriceDetailsActivity.this, GoodsEditActivity.class);
                intent.putExtra("goods_id", goods_itemData.getGoods_id());
                intent.putExtra("data",goodsUnitList);
                // Request code 1002 is the value onActivityResult checks to know the edit screen
                // has closed.
                startActivityForResult(intent, 1002);
            } else {
                ToastUtils.shortToast(GoodsPriceDetailsActivity.this, getResources().getString(R.string.you_have_no_update_goods));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled edit, triggers the refresh. Only the unit details
        // are fetched again, not the unit mix.
        if (requestCode == 1002) {
            if (ConnectUtils.checkNetworkState(this)) {
                getGoodsUnit();
            } else {
                ToastUtils.shortToast(GoodsPriceDetailsActivity.this, getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * 商品单位详情
     */
    private void getGoodsUnit() {
        Map<String, String> map = new HashMap<>();
        // goods_id is the only request parameter, so the response describes this one item.
        map.put("goods_id", goods_itemData.getGoods_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodsunit", new BaseCallBack<GoodsUnitModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shown here is dismissed in onFailure, onSuccess and onEror,
                // so each way the request ends closes it.
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(GoodsPriceDetailsActivity.this, "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsUnitModel goodsUnitModel) {
                loadingDialog.dismiss();
                // State 1 passes a non-empty data list to setUI. State -3 changes nothing on
                // screen, and any other state shows the server's message. An empty list with state
                // 1 leaves the screen as it is.
                if (goodsUnitModel.getState() == 1) {
                    if (goodsUnitModel.getData().size() > 0) {
                        setUI(goodsUnitModel.getData());
                    }
                } else if (goodsUnitModel.getState() == -3) {

                } else {
                    ToastUtils.shortToast(GoodsPriceDetailsActivity.this, goodsUnitModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    private void setUI(ArrayList<GoodsUnitModel.GoodsUnit> goodsUnit) {
        for (GoodsUnitModel.GoodsUnit unit : goodsUnit) {
            // sale_unit_type is compared as a string, so only the exact values "1", "2" and "4"
            // match a case.
            switch (unit.getSale_unit_type()) {
                case "1":
                    break;
                case "2":
                    break;
                case "4":
                    break;
            }
        }
    }

    /**
     * 商品单位
     */
    private void getGoodsUnitMix() {
        // No parameters are sent, so the unit mix does not depend on the goods item.
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/getunitmix", new BaseCallBack<GoodsUnitMixModel>() {
            // This request shows no loading dialog, so it runs alongside getGoodsUnit without
            // showing anything, and its failures are not reported.
            @Override
            protected void OnRequestBefore(Request request) {
            }

            @Override
            protected void onFailure(Call call, IOException e) {
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsUnitMixModel goodsUnitMixModel) {
                if (goodsUnitMixModel.getState() == 1) {
                    // Clearing before adding makes each successful response replace the list
                    // instead of appending to it. Any state other than 1 leaves the previous
                    // contents in place.
                    goodsUnitList.clear();
                    goodsUnitList.addAll(goodsUnitMixModel.getData());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
