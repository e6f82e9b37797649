/*
 * Drives an order list screen with three sources picked by the top buttons and kept in type: "0"
 * loads through getStoreData, while "1" and "2" load through getData. Tab rows under each source
 * pick a numeric order_type. Tab clicks, retries, onStart and pull-downs reset page to 1 and
 * reload, while a pull-up raises page and appends. Each success handler merges rows into the
 * shared order_list. setData then copies that list into the adapter list that matches type, and
 * setOrderNumber and the store handler write per-tab counts. Item taps open OrderActivity with the
 * current type, order_type and the tapped order's id.
 */
package com.solrario.yunguo.modular_order.View;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.PullToRefreshView;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_order.Adapter.OrderAdapter;
import com.solrario.yunguo.modular_order.Adapter.OrderStoreAdapter;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;
import com.solrario.yunguo.modular_order.Model.OrderModel;
import com.solrario.yunguo.modular_order.Model.OrderNewModel;
import com.solrario.yunguo.modular_order.View.Completed.CompleteFragment;
import com.solrario.yunguo.modular_order.View.Express.ExpressFragment;
import com.solrario.yunguo.modular_order.View.MemberStroe.MStoreFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own click, pull-refresh and list-item listener. All selection state lives in type,
 * order_type and page, which every loader reads when it builds its request, so callers set them
 * before calling a loader.
 */
public class FragmentOrder extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    public static final String TAG = "FragmentOrder";
    private View mView;
    private CompleteFragment cpFragment;
    private ExpressFragment expFragment;
    private MStoreFragment msFragment;
    private Fragment content;
    private ImageView search;
    private TextView btnA, btnB, btnC, tv_refresh;
    private LinearLayout ll_unfilled_orders, ll_delivery, ll_complete, ll_order_table,ll_order_table_two,ll_ziti_charge_off,ll_ziti_complete;
    private LinearLayout ll_order_store,ll_no_search_data,ll_store_charge_off,ll_store_complete,ll_p_refund,ll_z_refund;
    private RelativeLayout rl_refresh;
    private TextView tv_unfilled_orders, tv_delivery, tv_complete,tv_no_deliver_goods_num,tv_sending_num,tv_finish_num, tv_ziti_charge_off_num,tv_uncheck_off,tv_ziti_finish_num,tv_ziti_complete,tv_sale_order,tv_store_complete,tv_store_charge_off_num,tv_store_finish_num;
    private TextView tv_p_refund, tv_p_refund_num,tv_z_refund,tv_z_refund_num;
    private View view_unfilled_orders, view_delivery, view_complete,view_uncheck_off,view_zxiti_complete,view_store_uncheck_off,view_store_complete,view_p_refund,view_z_refund;
    private ListView lv_order;
    private PullToRefreshView pull_refresh;
    /**
     * order_list holds every page loaded so far for the current type and tab; setData copies from
     * it into the adapter lists.
     */
    private ArrayList<OrderDataModel> order_list,unfilled_order_list,delivery_order_list,
            complete_order_list,uncheck_off_order_list,ziti_finish_order_list,store_order_list;
    private ArrayList<String> number_list;
    private OrderAdapter adapter;
    private OrderStoreAdapter orderStoreAdapter;
    /**
     * adapter_list is the list passed to OrderAdapter in initData; setData clears and refills this
     * same object for types "1" and "2" instead of replacing it.
     */
    private ArrayList<OrderDataModel> adapter_list;
    /**
     * page counts from 1; it is set back to 1 before each fresh load and raised by one only in
     * onFooterRefresh.
     */
    private int index=0,page=1;
    /**
     * Starts as "0", which matches the store layout set up in initView; btnB sets "1" and btnC
     * sets "2". Every branch compares it with equals, so it has to stay one of these three
     * strings.
     */
    private String type="0";
    /**
     * Holds the selected tab's code. It is sent as order_type for type "0" and as order_state
     * otherwise; the tabs in this class set 1, 2, 4 or 8.
     */
    private int order_type=1;

    @Override
    public View initView() {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container here.
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order,null);
        search= (ImageView) mView.findViewById(R.id.orderSearch);
        btnA= (TextView) mView.findViewById(R.id.btnA);
        btnB= (TextView) mView.findViewById(R.id.btnB);
        btnC= (TextView) mView.findViewById(R.id.btnC);
        rl_refresh= (RelativeLayout) mView.findViewById(R.id.rl_refresh);
        ll_unfilled_orders= (LinearLayout) mView.findViewById(R.id.ll_unfilled_orders);
        ll_delivery= (LinearLayout) mView.findViewById(R.id.ll_delivery);
        ll_complete= (LinearLayout) mView.findViewById(R.id.ll_complete);
        tv_unfilled_orders= (TextView) mView.findViewById(R.id.tv_unfilled_orders);
        tv_delivery= (TextView) mView.findViewById(R.id.tv_delivery);
        tv_complete= (TextView) mView.findViewById(R.id.tv_complete);
        view_unfilled_orders=mView.findViewById(R.id.view_unfilled_orders);
        view_delivery=mView.findViewById(R.id.view_delivery);
        view_complete=mView.findViewById(R.id.view_complete);
        ll_order_table= (LinearLayout) mView.findViewById(R.id.ll_order_table);
        pull_refresh= (PullToRefreshView) mView.findViewById(R.id.pull_refresh);
        lv_order= (ListView) mView.findViewById(R.id.lv_order);
        tv_no_deliver_goods_num= (TextView) mView.findViewById(R.id.tv_no_deliver_goods_num);
        tv_sending_num= (TextView) mView.findViewById(R.id.tv_sending_num);
        tv_finish_num= (TextView) mView.findViewById(R.id.tv_finish_num);
        ll_order_table_two=(LinearLayout)mView.findViewById(R.id.ll_order_table_two);
        ll_ziti_charge_off=(LinearLayout)mView.findViewById(R.id.ll_ziti_charge_off);
        ll_ziti_complete=(LinearLayout)mView.findViewById(R.id.ll_ziti_complete);
        tv_ziti_charge_off_num=(TextView)mView.findViewById(R.id.tv_ziti_charge_off_num);
        tv_ziti_finish_num=(TextView)mView.findViewById(R.id.tv_ziti_finish_num);
        tv_uncheck_off=(TextView)mView.findViewById(R.id.tv_uncheck_off);
        tv_ziti_complete=(TextView)mView.findViewById(R.id.tv_ziti_complete);
        view_uncheck_off=mView.findViewById(R.id.view_uncheck_off);
        view_zxiti_complete=mView.findViewById(R.id.view_zxiti_complete);
        ll_order_store= (LinearLayout) mView.findViewById(R.id.ll_order_store);
        ll_store_charge_off= (LinearLayout) mView.findViewById(R.id.ll_store_charge_off);
        tv_sale_order=(TextView)mView.findViewById(R.id.tv_sale_order);
        tv_store_charge_off_num=(TextView)mView.findViewById(R.id.tv_store_charge_off_num);
        view_store_uncheck_off=mView.findViewById(R.id.view_store_uncheck_off);
        ll_store_complete= (LinearLayout) mView.findViewById(R.id.ll_store_complete);
        tv_store_complete=(TextView)mView.findViewById(R.id.tv_store_complete);
        tv_store_finish_num=(TextView)mView.findViewById(R.id.tv_store_finish_num);
        view_store_complete=mView.findViewById(R.id.view_store_complete);
        ll_p_refund= (LinearLayout) mView.findViewById(R.id.ll_p_refund);
        tv_p_refund= (TextView) mView.findViewById(R.id.tv_p_refund);
        tv_p_refund_num= (TextView) mView.findViewById(R.id.tv_p_refund_num);
        view_p_refund= mView.findViewById(R.id.view_p_refund);
        ll_z_refund= (LinearLayout) mView.findViewById(R.id.ll_z_refund);
        tv_z_refund= (TextView) mView.findViewById(R.id.tv_z_refund);
        tv_z_refund_num= (TextView) mView.findViewById(R.id.tv_z_refund_num);
        view_z_refund= mView.findViewById(R.id.view_z_refund);
        // The starting look matches the defaults type "0" and order_type 1: btnA is highlighted,
        // and the store charge-off tab is selected with its indicator shown.
        btnA.setBackgroundResource(R.drawable.btn_white_corner);
        btnB.setBackgroundResource(R.drawable.btn_alph_corner);
        btnC.setBackgroundResource(R.drawable.btn_alph_corner);
        view_store_uncheck_off.setVisibility(View.VISIBLE);
        tv_sale_order.setSelected(true);
        // ll_no_search_data serves as the panel for no data, no network, request errors and
        // missing permission, and tv_refresh holds its message; tapping it retries through
        // onClick.
        ll_no_search_data = (LinearLayout) mView.findViewById(R.id.ll_no_search_data);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        return mView;
    }

    @Override
    public void initListener() {
        // Only views handled in onClick are registered here; the refresh bar, both store tabs and
        // both refund tabs get lambdas below.
        search.setOnClickListener(this);
        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        ll_ziti_charge_off.setOnClickListener(this);
        ll_ziti_complete.setOnClickListener(this);
        ll_unfilled_orders.setOnClickListener(this);
        ll_delivery.setOnClickListener(this);
        ll_complete.setOnClickListener(this);
        pull_refresh.setOnFooterRefreshListener(this);
        pull_refresh.setOnHeaderRefreshListener(this);
        lv_order.setOnItemClickListener(this);
        ll_no_search_data.setOnClickListener(this);
        // Marks the count label of the default store tab as selected, pairing with tv_sale_order
        // selected in initView.
        tv_store_charge_off_num.setSelected(true);

        /**
         * 刷新按钮监听
         */
        rl_refresh.setOnClickListener(view -> {
            // Reloads the current tab from page 1, with type choosing the loader. order_list is
            // cleared first, but the adapter lists keep their rows until the next setData.
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                if (type.equals("0")) {
                    getStoreData();
                } else {
                    getData();
                }
            } else {
                // Offline, the panel shows the retry message, and a tap on it runs the
                // ll_no_search_data branch of onClick.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        });
        // Store tab sending order_type 1. It swaps selection and indicator with ll_store_complete,
        // then reloads page 1 through getStoreData.
        ll_store_charge_off.setOnClickListener(view -> {
            tv_sale_order.setSelected(true);
            tv_store_complete.setSelected(false);
            tv_store_charge_off_num.setSelected(true);
            tv_store_finish_num.setSelected(false);
            view_store_uncheck_off.setVisibility(View.VISIBLE);
            view_store_complete.setVisibility(View.INVISIBLE);
            order_type = 1;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getStoreData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        });
        // Store tab sending order_type 2. It mirrors ll_store_charge_off, and its count label is
        // the one getStoreData fills from the refund count.
        ll_store_complete.setOnClickListener(view -> {
            tv_sale_order.setSelected(false);
            tv_store_complete.setSelected(true);
            view_store_uncheck_off.setVisibility(View.INVISIBLE);
            view_store_complete.setVisibility(View.VISIBLE);
            tv_store_charge_off_num.setSelected(false);
            tv_store_finish_num.setSelected(true);
            order_type = 2;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getStoreData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        });
        // Refund tab of the type "1" row. It clears the other three tabs and their count labels in
        // that row and sends order_type 2, which setData accepts for type "1".
        ll_p_refund.setOnClickListener(view -> {
            tv_unfilled_orders.setSelected(false);
            view_unfilled_orders.setVisibility(View.INVISIBLE);
            tv_delivery.setSelected(false);
            view_delivery.setVisibility(View.INVISIBLE);
            tv_complete.setSelected(false);
            view_complete.setVisibility(View.INVISIBLE);
            tv_p_refund.setSelected(true);
            view_p_refund.setVisibility(View.VISIBLE);
            tv_p_refund_num.setSelected(true);
            tv_finish_num.setSelected(false);
            tv_sending_num.setSelected(false);
            tv_no_deliver_goods_num.setSelected(false);
            order_type=2;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        });
        // Refund tab of the type "2" row; it sets order_type 2 before restyling, then reloads page
        // 1 through getData.
        ll_z_refund.setOnClickListener(view -> {
            order_type=2;
            tv_uncheck_off.setSelected(false);
            tv_ziti_complete.setSelected(false);
            view_uncheck_off.setVisibility(View.INVISIBLE);
            view_zxiti_complete.setVisibility(View.INVISIBLE);
            tv_z_refund.setSelected(true);
            view_z_refund.setVisibility(View.VISIBLE);
            tv_ziti_charge_off_num.setSelected(false);
            tv_ziti_finish_num.setSelected(false);
            tv_z_refund_num.setSelected(true);
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        });
    }

    @Override
    public void initData() {
        // Created once and kept. The adapters are built over store_order_list and adapter_list,
        // and later updates clear and refill these same objects. Loads clear or fill order_list,
        // so it has to exist before a listener or onStart starts one.
        adapter_list=new ArrayList<>();
        order_list=new ArrayList<>();
        store_order_list=new ArrayList<>();
        number_list=new ArrayList<>();
        orderStoreAdapter=new OrderStoreAdapter(getActivity(),store_order_list);
        adapter=new OrderAdapter(getActivity(),adapter_list);

    }
    /**
     * On each start, page returns to 1 and the current type reloads. order_list is not cleared
     * here; both success handlers clear it when page is 1, so the first page replaces old rows
     * instead of appending to them.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ConnectUtils.checkNetworkState(getActivity())){
            page=1;
            if (type.equals("0")){
                getStoreData();
            }else{
                getData();
            }
        }else{
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
    }
    /**
     * Sets the root view to GONE when the fragment is not menu-visible and VISIBLE otherwise;
     * while getView is null, only the superclass call runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches by comparing view identity with the stored fields. Each tab branch sets its
     * selection visuals and order_type, then reloads from page 1 when the network check passes.
     */
    @Override
    public void onClick(View view) {
        // Search is gated by the flag for the current source, SHOPORDER for type "0" and ORDER for
        // the others. The intent carries type and order_type so the search uses the same source
        // and tab.
        if (view==search){
            if (type.equals("0")){
                if (!MyApplication.SHOPORDER){
                    ToastUtils.shortToast(getActivity(),"暂无门店订单权限，请联系管理人员");
                    return;
                }
            }else{
                if (!MyApplication.ORDER){
                    ToastUtils.shortToast(getActivity(),"暂无商城订单权限，请联系管理人员");
                    return;
                }
            }
            startActivity(new Intent(getActivity(), OrderSearchActivity.class).putExtra("type",type).putExtra("order_type",order_type));
        }else if (view==ll_unfilled_orders){
            view_unfilled_orders.setVisibility(View.VISIBLE);
            tv_unfilled_orders.setSelected(true);
            tv_delivery.setSelected(false);
            view_delivery.setVisibility(View.INVISIBLE);
            tv_complete.setSelected(false);
            view_complete.setVisibility(View.INVISIBLE);
            tv_p_refund.setSelected(false);
            view_p_refund.setVisibility(View.INVISIBLE);
            tv_p_refund_num.setSelected(false);
            tv_finish_num.setSelected(false);
            tv_sending_num.setSelected(false);
            tv_no_deliver_goods_num.setSelected(true);
            order_type=1;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }else if (view==ll_delivery){
            tv_unfilled_orders.setSelected(false);
            view_unfilled_orders.setVisibility(View.INVISIBLE);
            tv_delivery.setSelected(true);
            view_delivery.setVisibility(View.VISIBLE);
            tv_complete.setSelected(false);
            view_complete.setVisibility(View.INVISIBLE);
            tv_p_refund.setSelected(false);
            view_p_refund.setVisibility(View.INVISIBLE);
            tv_p_refund_num.setSelected(false);
            tv_finish_num.setSelected(false);
            tv_sending_num.setSelected(true);
            tv_no_deliver_goods_num.setSelected(false);
            order_type=4;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }else if (view==ll_complete){
            tv_unfilled_orders.setSelected(false);
            view_unfilled_orders.setVisibility(View.INVISIBLE);
            tv_delivery.setSelected(false);
            view_delivery.setVisibility(View.INVISIBLE);
            tv_complete.setSelected(true);
            view_complete.setVisibility(View.VISIBLE);
            tv_p_refund.setSelected(false);
            view_p_refund.setVisibility(View.INVISIBLE);
            tv_p_refund_num.setSelected(false);
            tv_finish_num.setSelected(true);
            tv_sending_num.setSelected(false);
            tv_no_deliver_goods_num.setSelected(false);
            order_type=8;
            if (ConnectUtils.checkNetworkState(getActivity())) {
                page = 1;
                order_list.clear();
                getData();
            } else {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }else if (view==btnA){
            btnA.setBackgroundResource(R.drawable.btn_white_corner);
            btnB.setBackgroundResource(R.drawable.btn_alph_corner);
            btnC.setBackgroundResource(R.drawable.btn_alph_corner);
            btnA.setTextColor(getResources().getColor(R.color.color11CBC4));
            btnB.setTextColor(getResources().getColor(R.color.colorWhite));
            btnC.setTextColor(getResources().getColor(R.color.colorWhite));
            view_unfilled_orders.setVisibility(View.VISIBLE);
            tv_unfilled_orders.setSelected(true);
            // Only one tab row is visible at a time: btnA shows ll_order_store, btnB
            // ll_order_table and btnC ll_order_table_two.
            ll_order_store.setVisibility(View.VISIBLE);
            ll_order_table.setVisibility(View.GONE);
            ll_order_table_two.setVisibility(View.GONE);
            tv_sale_order.setSelected(true);
            tv_store_complete.setSelected(false);
            tv_store_charge_off_num.setSelected(true);
            tv_store_finish_num.setSelected(false);
            view_store_uncheck_off.setVisibility(View.VISIBLE);
            view_store_complete.setVisibility(View.INVISIBLE);
            if (ConnectUtils.checkNetworkState(getActivity())){
                order_type=1;
                page=1;
                type="0";
                order_list.clear();
                getStoreData();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
            }
        }else if (view==btnB){
            btnB.setBackgroundResource(R.drawable.btn_white_corner);
            btnA.setBackgroundResource(R.drawable.btn_alph_corner);
            btnC.setBackgroundResource(R.drawable.btn_alph_corner);
            btnB.setTextColor(getResources().getColor(R.color.color11CBC4));
            btnA.setTextColor(getResources().getColor(R.color.colorWhite));
            btnC.setTextColor(getResources().getColor(R.color.colorWhite));
            view_unfilled_orders.setVisibility(View.VISIBLE);
            tv_unfilled_orders.setSelected(true);
            tv_delivery.setSelected(false);
            view_delivery.setVisibility(View.INVISIBLE);
            tv_complete.setSelected(false);
            view_complete.setVisibility(View.INVISIBLE);
            tv_p_refund.setSelected(false);
            view_p_refund.setVisibility(View.INVISIBLE);
            tv_p_refund_num.setSelected(false);
            tv_finish_num.setSelected(false);
            tv_sending_num.setSelected(false);
            tv_no_deliver_goods_num.setSelected(true);
            // setData calls setAdapter only for type "0". Without this line, lv_order would keep
            // OrderStoreAdapter after leaving the store source while setData refreshed
            // OrderAdapter instead.
            lv_order.setAdapter(adapter);
            tv_unfilled_orders.setText(R.string.unexpress);
            ll_delivery.setVisibility(View.VISIBLE);
            ll_order_table.setVisibility(View.VISIBLE);
            ll_order_table_two.setVisibility(View.GONE);
            ll_order_store.setVisibility(View.GONE);
            if (ConnectUtils.checkNetworkState(getActivity())){
                order_type=1;
                page=1;
                type="1";
                order_list.clear();
                getData();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
            }
        }else if (view==btnC) {
            btnC.setBackgroundResource(R.drawable.btn_white_corner);
            btnA.setBackgroundResource(R.drawable.btn_alph_corner);
            btnB.setBackgroundResource(R.drawable.btn_alph_corner);
            btnC.setTextColor(getResources().getColor(R.color.color11CBC4));
            btnA.setTextColor(getResources().getColor(R.color.colorWhite));
            btnB.setTextColor(getResources().getColor(R.color.colorWhite));
            order_type=1;
            tv_uncheck_off.setSelected(true);
            tv_ziti_complete.setSelected(false);
            view_uncheck_off.setVisibility(View.VISIBLE);
            view_zxiti_complete.setVisibility(View.INVISIBLE);
            tv_z_refund.setSelected(false);
            view_z_refund.setVisibility(View.INVISIBLE);
            lv_order.setAdapter(adapter);
            ll_order_table.setVisibility(View.GONE);
            ll_order_table_two.setVisibility(View.VISIBLE);
            ll_order_store.setVisibility(View.GONE);
            tv_ziti_charge_off_num.setSelected(true);
            tv_ziti_finish_num.setSelected(false);
            tv_z_refund_num.setSelected(false);
            if (ConnectUtils.checkNetworkState(getActivity())){
                page=1;
                type="2";
                order_list.clear();
                getData();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
            }
        }else if (view==ll_ziti_charge_off){
            order_type=1;
            tv_uncheck_off.setSelected(true);
            tv_ziti_complete.setSelected(false);
            view_uncheck_off.setVisibility(View.VISIBLE);
            view_zxiti_complete.setVisibility(View.INVISIBLE);
            tv_z_refund.setSelected(false);
            view_z_refund.setVisibility(View.INVISIBLE);
            tv_ziti_charge_off_num.setSelected(true);
            tv_ziti_finish_num.setSelected(false);
            tv_z_refund_num.setSelected(false);
            if (ConnectUtils.checkNetworkState(getActivity())){
                page=1;
                order_list.clear();
                getData();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
            }
        }else if (view==ll_ziti_complete){
            order_type=8;
            tv_uncheck_off.setSelected(false);
            tv_ziti_complete.setSelected(true);
            view_uncheck_off.setVisibility(View.INVISIBLE);
            view_zxiti_complete.setVisibility(View.VISIBLE);
            tv_z_refund.setSelected(false);
            view_z_refund.setVisibility(View.INVISIBLE);
            tv_ziti_charge_off_num.setSelected(false);
            tv_ziti_finish_num.setSelected(true);
            tv_z_refund_num.setSelected(false);
            if (ConnectUtils.checkNetworkState(getActivity())){
                page=1;
                order_list.clear();
                getData();
            }else{
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.connect_error_please_tautology);
                ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
            }
        }else if (view==ll_no_search_data){
            // For type "0" this branch also calls getData, which checks the ORDER flag and posts
            // to ordershop/list with order_type, reading the reply as OrderModel.
            if (type.equals("0")) {
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    page = 1;
                    type = "0";
                    getData();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }else if (type.equals("1")){
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    // This retry keeps the current order_type, so the highlighted tab is reloaded.
                    page = 1;
                    type = "1";
                    getData();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }else if (type.equals("2")){
                if (ConnectUtils.checkNetworkState(getActivity())) {
                    page = 1;
                    type = "2";
                    getData();
                } else {
                    ll_no_search_data.setVisibility(View.VISIBLE);
                    tv_refresh.setText(R.string.connect_error_please_tautology);
                    ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
                }
            }
        }
    }

    /**
     * 按当前类型和订单状态分页获取订单列表
     */
    private void getData() {
        // Gated by ORDER for every type it serves. Without that flag, the panel shows the
        // permission message and no request is sent.
        if (!MyApplication.ORDER){
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText("暂无商城订单权限，请联系管理人员");
            return;
        }
        // All values go out as strings. Example: type "1", order_type 4 and page 2 give page=2,
        // deliver_type=1, order_state=4 and order_type=1000. Type "0" with order_type 1 sends
        // page, deliver_type=0 and order_type=1 to ordershop/list.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("deliver_type", type);
        String url="";
        if (type.equals("0")){
            url= MyApplication.IP_BASE_URL + "ordershop/list";
            map.put("order_type",order_type+"");
        }else{
            url= MyApplication.IP_BASE_URL + "order/getorderlist";
            map.put("order_state",order_type+"");
            map.put("order_type","1000");
        }
        // The dialog is shown in OnRequestBefore and dismissed in onFailure, onSuccess and onEror,
        // so each of those three outcomes closes it.
        OkHttpManager.getInstance().postRequest( url, new BaseCallBack<OrderModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // A transport failure keeps the rows already listed and only shows the panel with
                // the request-error retry message.
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OrderModel o) {
                loadingDialog.dismiss();
                // State 1 is handled as success. State -3 gets no action at all, and any other
                // state toasts the server's message without touching the list.
                if (o.getState() == 1) {
                    if (o.getData() != null && o.getData().size() > 0) {
                        // Page 1 replaces the list and later pages append. Example: page 1 returns
                        // 10 rows, a pull-up asks for page 2, which returns 10 more, and
                        // order_list then holds 20.
                        if (page == 1) {
                            order_list.clear();
                        }
                        order_list.addAll(o.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                    } else {
                        // An empty first page clears the rows and shows the no-data panel. An
                        // empty later page leaves the list as it is and only toasts that there is
                        // no more.
                        if (page == 1) {
                            order_list.clear();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(getContext(), "没有更多数据了...");
                        }
                    }
                  // Counts come from this reply only for types "1" and "2"; for type "0",
                  // getStoreData writes the counts instead.
                  if (!type.equals("0")){
                      setOrderNumber(o.getOrder_count());
                  }
                    // Runs after both the full and the empty branch, so an empty page 1 also
                    // empties the adapter list on screen.
                    setData();
                }else if (o.getState()==-3) {

                }else{
                    ToastUtils.shortToast(getContext(), o.getMsg());
                }
            }

            // An error status only closes the dialog; the list and the panel are left as they
            // were.
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

        }, map);
    }
    /**
     * 分页获取门店订单列表
     */
    private void getStoreData() {
        // Gated by SHOPORDER. It always posts to ordershop/list and reads the reply as
        // OrderNewModel, whose count object carries the sales and refund counts.
        if (!MyApplication.SHOPORDER){
            ll_no_search_data.setVisibility(View.VISIBLE);
            tv_refresh.setText("暂无门店订单权限，请联系管理人员");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("deliver_type", type);
        // Example: the first load after start sends page=1, deliver_type=0 and order_type=1,
        // matching the default store tab.
        map.put("order_type",order_type+"");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "ordershop/list", new BaseCallBack<OrderNewModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ll_no_search_data.setVisibility(View.VISIBLE);
                tv_refresh.setText(R.string.request_error_please_tautology);
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, OrderNewModel o) {
                loadingDialog.dismiss();
                if (o.getState() == 1) {
                    if (o.getData() != null && o.getData().size() > 0) {
                        if (page == 1) {
                            order_list.clear();
                        }
                        order_list.addAll(o.getData());
                        ll_no_search_data.setVisibility(View.GONE);
                        // Counts are strings: "0" hides the label, and any other value is shown in
                        // brackets, so "3" becomes "(3)". They update only when the page has rows,
                        // so an empty reply leaves the earlier counts on screen.
                        if (!o.getOrder_count().getSales_order_num().equals("0")){
                            tv_store_charge_off_num.setText("("+o.getOrder_count().getSales_order_num()+")");
                            tv_store_charge_off_num.setVisibility(View.VISIBLE);
                        }else{
                            tv_store_charge_off_num.setVisibility(View.GONE);
                        }
                        if (!o.getOrder_count().getRefund_order_num().equals("0")){
                            tv_store_finish_num.setText("("+o.getOrder_count().getRefund_order_num()+")");
                            tv_store_finish_num.setVisibility(View.VISIBLE);
                        }else{
                            tv_store_finish_num.setVisibility(View.GONE);
                        }
                        // Here setData runs when the page had rows. An empty page 1 clears
                        // order_list and passes the cleared list to the adapter as well.
                        setData();
                    } else {
                        if (page == 1) {
                            order_list.clear();
                            setData();
                            ll_no_search_data.setVisibility(View.VISIBLE);
                            tv_refresh.setText(R.string.no_data);
                        } else {
                            ToastUtils.shortToast(getContext(), "没有更多数据了...");
                        }
                    }
                }else if (o.getState()==-3) {

                }else{
                    // Any state other than 1 or -3 toasts the server's message and keeps the
                    // current list.
                    ToastUtils.shortToast(getContext(), o.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

        }, map);
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is raised before the request and is not lowered when that page comes back empty.
        // Example: after pages 1 and 2 load, an empty page 3 shows the toast, and the next pull
        // asks for page 4.
        if (ConnectUtils.checkNetworkState(getActivity())){
            page++;
           if (type.equals("0")){
               getStoreData();
           }else{
               getData();
           }
        }else{
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
        // The footer is released right after the request starts rather than when it completes; the
        // loading dialog covers the wait.
        pull_refresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads from page 1 without clearing first; the first-page branch of the
        // success handler replaces the rows.
        if (ConnectUtils.checkNetworkState(getActivity())){
            page=1;
            if (type.equals("0")){
                getStoreData();
            }else{
                getData();
            }
        }else{
            ToastUtils.shortToast(getActivity(),getResources().getString(R.string.connect_error));
        }
        pull_refresh.onHeaderRefreshComplete();
    }

    // 根据当前类型和订单状态刷新列表
    private void setData(){
        // Both adapter lists are cleared on each call, so afterwards only the one matching type
        // holds rows, and only that adapter is notified.
        adapter_list.clear();
        store_order_list.clear();
        if(type.equals("0")) {
            store_order_list.addAll(order_list);
            // setAdapter runs on each store refresh so that lv_order switches back to
            // OrderStoreAdapter after btnB or btnC set OrderAdapter.
            lv_order.setAdapter(orderStoreAdapter);
            orderStoreAdapter.notifyDataSetChanged();
        }else if (type.equals("1")){
            // Each listed order_type copies all of order_list, and a value not listed leaves
            // adapter_list empty. Example: type "2" with order_type 4 would show nothing, though
            // no tab in that row sends 4.
            if (order_type==1){
                adapter_list.addAll(order_list);
            }else if (order_type==4){
                adapter_list.addAll(order_list);
            }else if (order_type==8){//已完成
                adapter_list.addAll(order_list);
            }else if (order_type==2){//已退款
                adapter_list.addAll(order_list);
            }
            adapter.notifyDataSetChanged();
        }else if (type.equals("2")){
            if (order_type==1){
                adapter_list.addAll(order_list);
            }else if (order_type==8){
                adapter_list.addAll(order_list);
            }else if (order_type==2){
                adapter_list.addAll(order_list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    // 设置订单数量
    private void setOrderNumber(OrderModel.CountData o){

        // Counts arrive as strings and are shown in brackets unless they are "0". Example: type
        // "1" with a wait count of "5" shows "(5)" on tv_no_deliver_goods_num, while type "2" puts
        // the same value on tv_ziti_charge_off_num.
        if (!o.getWait_send_num().equals("0")){//待发货
            if (type.equals("1")){
                tv_no_deliver_goods_num.setText("("+o.getWait_send_num()+")");
                tv_no_deliver_goods_num.setVisibility(View.VISIBLE);
            }else{
                tv_ziti_charge_off_num.setText("("+o.getWait_send_num()+")");
                tv_ziti_charge_off_num.setVisibility(View.VISIBLE);
            }
        }else{
            if (type.equals("1")){
                tv_no_deliver_goods_num.setVisibility(View.GONE);
            }else{
                tv_ziti_charge_off_num.setVisibility(View.GONE);
            }
        }
        // Unlike the other three counts, the sent count has no type check and is written to
        // tv_sending_num whatever the type.
        if (!o.getSend_order_num().equals("0")){//已发货
            tv_sending_num.setText("("+o.getSend_order_num()+")");
            tv_sending_num.setVisibility(View.VISIBLE);
        }else{
            tv_sending_num.setVisibility(View.GONE);
        }
        if (!o.getEnd_order_num().equals("0")){//已完成
            if (type.equals("1")){
                tv_finish_num.setText("("+o.getEnd_order_num()+")");
                tv_finish_num.setVisibility(View.VISIBLE);
            }else{
                tv_ziti_finish_num.setText("("+o.getEnd_order_num()+")");
                tv_ziti_finish_num.setVisibility(View.VISIBLE);
            }
        }else{
            if (type.equals("1")){
                tv_finish_num.setVisibility(View.GONE);
            }else{
                tv_ziti_finish_num.setVisibility(View.GONE);
            }
        }
        // The refund count goes to tv_p_refund_num for type "1" and to tv_z_refund_num otherwise;
        // a "0" hides that label.
        if (!o.getRefund_order_num().equals("0")){//已退款
            if (type.equals("1")){
                tv_p_refund_num.setText("("+o.getRefund_order_num()+")");
                tv_p_refund_num.setVisibility(View.VISIBLE);
            }else{
                tv_z_refund_num.setText("("+o.getRefund_order_num()+")");
                tv_z_refund_num.setVisibility(View.VISIBLE);
            }
        }else{
            if (type.equals("1")){
                tv_p_refund_num.setVisibility(View.GONE);
            }else{
                tv_z_refund_num.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The tapped position indexes the adapter that matches type; setData and the btnB and btnC
     * branches give lv_order that same adapter. orderStatus is sent as the string form of
     * order_type, and orderType carries the type string.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        intent.putExtra("orderType",type);
        intent.putExtra("orderStatus",order_type+"");
        if(type.equals("0")){
            intent.putExtra("order_id",orderStoreAdapter.getItem(i).getOrder_id());
        }else{
            intent.putExtra("order_id",adapter.getItem(i).getOrder_id());
        }
        intent.setClass(getActivity(),OrderActivity.class);
        startActivity(intent);
    }
}
