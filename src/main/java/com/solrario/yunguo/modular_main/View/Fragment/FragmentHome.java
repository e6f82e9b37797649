/*
 * Home tab fragment. initView inflates the layout and keeps references to the takings block and
 * the grid. initData fills gridList with a fixed set of cells, binds it through GridAdapter and,
 * when MyApplication.HOME_DATA is on, fetches today's figures with getTotalDay. A grid tap is
 * dispatched by the cell's text. Most entries check a MyApplication flag and either open their
 * screen or toast a no-permission message. Member management, store settings, online mall,
 * warehouse and procurement open without a check here.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyGridView;
import com.solrario.yunguo.after.ui.OnlineMallActivity;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.commom.IpConfig;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckTableActivity;
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;
import com.solrario.yunguo.modular_main.Model.HomeGridModel;
import com.solrario.yunguo.modular_main.Model.TotalDayDataModel;
import com.solrario.yunguo.modular_main.View.Activity.HotSealTwoActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreSetActivity;
import com.solrario.yunguo.modular_main.View.Activity.reconciliation.StoreReconciliationActivity;
import com.solrario.yunguo.modular_main.View.Activity.storeStatistics.StoreStatisticsActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Home tab: today's takings per shop and the workbench grid, each cell gated by its permission
 * flag; the warehouse menu gates its own entries. The scan of a pickup code returns to the host
 * activity, which opens the order.
 */
public class FragmentHome extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Root view returned from initView. The other views are looked up from it.
     */
    private View mView;
    private LinearLayout llTotalDay, llTotalDayList;
    private MyGridView gvHome;
    /**
     * Backs both GridAdapter and onItemClick, and a position in it matches the same position in
     * the grid.
     */
    private final ArrayList<HomeGridModel> gridList = new ArrayList<>();

    @Override
    public View initView() {
        // Inflated with no parent, so layout attributes on the layout's root are not applied here.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        ((TextView) mView.findViewById(R.id.main_title)).setText(R.string.tab_main);
        llTotalDay = mView.findViewById(R.id.ll_total_day);
        llTotalDayList = mView.findViewById(R.id.ll_total_day_list);
        gvHome = mView.findViewById(R.id.gv_home);
        return mView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before the view exists, getView() is null and only the super call runs. Once it exists,
        // menuVisible false hides the whole tab with GONE.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        // Cleared first, so a repeated initData rebuilds the grid instead of adding a second set
        // of cells.
        gridList.clear();
        // The order of these calls is the order of the grid cells. onItemClick matches by text, so
        // reordering them needs no change there.
        gridList.add(cell(R.string.item_home_hot_seal, R.mipmap.icon_store_sell_raking));
        gridList.add(cell(R.string.error_check_list, R.mipmap.icon_data_chart));
        gridList.add(cell(R.string.order_check, R.mipmap.goods_sort_an));
        gridList.add(cell(R.string.member_manage, R.mipmap.member_boy));
        gridList.add(cell(R.string.item_home_storeset, R.mipmap.icon_store));
        gridList.add(cell(R.string.item_home_store_statistics, R.mipmap.icon_store_statistics));
        gridList.add(cell(R.string.item_home_reconciliation, R.drawable.icon_analysis_store_daily));
        gridList.add(cell(R.string.home_store_goods, R.mipmap.icon_goods_up));
        gridList.add(cell(R.string.update_goods_price, R.mipmap.icon_update_price));
        gridList.add(cell(R.string.home_online_mall, R.mipmap.icon_store));
        gridList.add(cell(R.string.home_ware_house_manage, R.mipmap.cangku_list));
        gridList.add(cell(R.string.home_store_require_goods, R.mipmap.cangku_add));
        gridList.add(cell(R.string.home_procurement, R.mipmap.casher));
        gvHome.setAdapter(new GridAdapter());
        gvHome.setOnItemClickListener(this);
        // Without HOME_DATA no takings request is sent and the block is hidden.
        if (MyApplication.HOME_DATA) {
            getTotalDay();
        } else {
            llTotalDay.setVisibility(View.GONE);
        }
    }

    private HomeGridModel cell(int text, int picture) {
        HomeGridModel model = new HomeGridModel();
        // The text is resolved here so that onItemClick can compare it with getString of the same
        // resource.
        model.setTextResources(getString(text));
        model.setPicResources(picture);
        return model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The branches compare the tapped cell's text with each string resource in turn. If two
        // resources resolved to the same text, only the first matching branch would run.
        String name = gridList.get(position).getTextResources();
        if (name.equals(getString(R.string.item_home_hot_seal))) {
            // Permission flags are read at tap time, so a flag changed later takes effect on the
            // next tap.
            if (MyApplication.HOTRANK) {
                startActivity(new Intent(getActivity(), HotSealTwoActivity.class));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_hot_rank));
            }
        } else if (name.equals(getString(R.string.error_check_list))) {
            if (MyApplication.LOGGER_LIST) {
                startActivity(new Intent(getActivity(), ErrorCheckTableActivity.class));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_error_check));
            }
        } else if (name.equals(getString(R.string.order_check))) {
            if (MyApplication.CHECK_START) {
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setCaptureActivity(ScanActivity.class);
                // setOrientationLocked(false) lets the ScanActivity capture screen turn with the
                // device.
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_check_order));
            }
        } else if (name.equals(getString(R.string.member_manage))) {
            // The screen gates its member and member-card tabs itself.
            startActivity(new Intent(getActivity(), MemberManageActivity.class));
        } else if (name.equals(getString(R.string.item_home_storeset))) {
            startActivity(new Intent(getActivity(), StoreSetActivity.class));
        } else if (name.equals(getString(R.string.item_home_store_statistics))) {
            if (MyApplication.SHOPTOTAL) {
                startActivity(new Intent(getActivity(), StoreStatisticsActivity.class));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_store_statistics));
            }
        } else if (name.equals(getString(R.string.item_home_reconciliation))) {
            if (MyApplication.REPORT_GETTOTALRECORD) {
                startActivity(new Intent(getActivity(), StoreReconciliationActivity.class));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_reconciliation));
            }
        } else if (name.equals(getString(R.string.home_store_goods))) {
            if (MyApplication.GOODS_LIST) {
                // The type extra differs between the two GoodsActivity cells: "home_goods" here,
                // and "update_price" for the price cell below.
                startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("type", "home_goods"));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_goods_list));
            }
        } else if (name.equals(getString(R.string.update_goods_price))) {
            if (MyApplication.GOODS_PRICE_SAVE) {
                startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("type", "update_price"));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.you_have_no_update_price));
            }
        } else if (name.equals(getString(R.string.home_online_mall))) {
            startActivity(new Intent(getActivity(), OnlineMallActivity.class));
        } else if (name.equals(getString(R.string.home_ware_house_manage))) {
            startActivity(new Intent(getActivity(), WareHouseManageActivity.class));
        } else if (name.equals(getString(R.string.home_store_require_goods))) {
            if (MyApplication.PREQUEST_LIST) {
                // type is passed as the string "1", not as an int.
                startActivity(new Intent(getActivity(), AllotGoodsActivity.class).putExtra("type", "1"));
            } else {
                ToastUtils.shortToast(getActivity(), getString(R.string.no_request));
            }
        } else if (name.equals(getString(R.string.home_procurement))) {
            // The procurement menu gates its own entries.
            startActivity(new Intent(getActivity(), ProcurementActivity.class));
        }
    }

    /** Today's takings of each shop. */
    private void getTotalDay() {
        // The request body is an empty map, and OnRequestBefore shows no loading dialog, so the
        // block fills in quietly when the answer arrives.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + IpConfig.REPORT_TOTALWEEK, new BaseCallBack<TotalDayDataModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // Only a network failure toasts here, and error statuses in onEror are ignored.
                ToastUtils.shortToast(getActivity(), getString(R.string.connect_error));
            }

            @Override
            protected void onSuccess(Call call, Response response, TotalDayDataModel model) {
                if (model.getState() == 1) {
                    // Old rows are removed first, so each successful answer replaces the whole
                    // list.
                    llTotalDayList.removeAllViews();
                    // Each shop gets one row with its name, amount, order total and refund total,
                    // and the texts are set as sent without formatting.
                    for (TotalDayDataModel.totalDay day : model.getData()) {
                        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_total_day, llTotalDayList, false);
                        ((TextView) row.findViewById(R.id.tv_shop_name)).setText(day.getShop_name());
                        ((TextView) row.findViewById(R.id.tv_total_amount)).setText(day.getTotal_amount());
                        ((TextView) row.findViewById(R.id.tv_total_order)).setText(day.getTotal_order());
                        ((TextView) row.findViewById(R.id.tv_total_refund)).setText(day.getTotal_refund());
                        llTotalDayList.addView(row);
                    }
                } else if (model.getState() != -3) {
                    ToastUtils.shortToast(getActivity(), model.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            @Override
            protected void onResponse(Response response) {
            }
        }, new HashMap<>());
    }

    /**
     * Reads gridList directly, so the cells follow whatever the list holds when the grid draws.
     */
    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // 13 cells after initData, one for each cell() call.
            return gridList.size();
        }

        @Override
        public HomeGridModel getItem(int i) {
            return gridList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, so both the text and the image are set again on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gv_home_data_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_data_name)).setText(getItem(i).getTextResources());
            ((ImageView) convertView.findViewById(R.id.iv_data)).setImageResource(getItem(i).getPicResources());
            return convertView;
        }
    }
}
