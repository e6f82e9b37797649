/*
 * Collects order search filters on one screen and hands them to SearchResultActivity as a
 * SearchModel under the key "SEARCH". The intent extra "type" decides which rows are shown, which
 * option lists the pickers offer and which store list opens. Each picker dialog stores two things:
 * the chosen list entry, which is passed back to the dialog next time, and a string code. Clearing
 * a choice puts the code back to its default. A chosen store comes back through onActivityResult,
 * and checkSearchItem copies every field into the model when Search is tapped.
 */
package com.solrario.yunguo.modular_order.View;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.ClickTools;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.SearchDate;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.Widget.TimeDateDialog;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreOrderListActivity;
import com.solrario.yunguo.modular_order.Model.SearchModel;

/**
 * 订单搜索界面
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener{
    private TextView mainTitle,storeSelect,byMonth;
    private LinearLayout back,ll_pay_way,ll_order_type,ll_pay_type,ll_order_s_type,ll_t_status,ll_order_status;
    private RelativeLayout rl_search,rl_time,rl_pay_order,rl_refund_order;
    private EditText et_search;
    private TextView tv_search_type,tv_order_num_type,tv_order_type,tv_t_order_status,tv_order_status,tv_order_time;
    private Button search;
    private ImageView iv_pay,iv_refund;
    /**
     * Last store returned by the store picker, kept only to read its id and name.
     */
    private StoreManageModel.DataBean store_data;
    /**
     * Request code that onActivityResult matches to recognise the store picker's reply.
     */
    private static final int STORE_LIST_REQUEST_CODE = 0xc5;
    //搜索的类型
    private String search_type = "1";
    //平台上的订单类型
    private int order_type = 0;
    //搜索类型数据
    private  GoodsUnitMixModel.unitMixList searchType = null;
    //支付类型数据
    private  GoodsUnitMixModel.unitMixList orderPayType = null;
    //订单类型数据
    private  GoodsUnitMixModel.unitMixList orderTypeData = null;
    //拼团状态的数据
    private  GoodsUnitMixModel.unitMixList orderGroup = null;
    //订单状态
    private  GoodsUnitMixModel.unitMixList orderState = null;
    //订单时间
    private  GoodsUnitMixModel.unitMixList orderTime = null;
    //时间
    private GoodsTypeModel.goodsTypeList timeTab = null;
    //账单类型
    private String bill_type ="0";
    //订单类型
    private String orderType ="1000";
    //拼团状态
    private String groups_state = "-1";
    //订单状态
    private String order_state = "-1";
    //时间类型
    private String time_type = "create_time";
    //开始时间
    private String start_time;
    //结束时间
    private  String end_time;
    //支付方式id
    private String payid ="";
    //店铺id
    private String shopid ="";
    //店铺名字
    private String shopname ="";
    //店铺ID
    private String storeId = "";
    //搜索条件
    private SearchModel model;
    //订单类型
    private String type = "0";

    /**
     * type replaces its "0" default with the launching intent's "type" extra, and initView and the
     * listeners read it, so this must run before them; order_type falls back to 0 when the extra
     * is absent.
     */
    @Override
    public void getData() {
        type = getIntent().getStringExtra("type");
        order_type = getIntent().getIntExtra("order_type",0);
    }

    /**
     * A new SearchModel is made each time the screen becomes visible, for example on return from
     * the store picker or the results screen. This is harmless because checkSearchItem refills it
     * from the activity fields before each search.
     */
    @Override
    protected void onStart() {
        super.onStart();
        model = new SearchModel();
    }

    @Override
    public void initView() {
        //返回
        back = findViewById(R.id.back);
        //标题内容
        mainTitle = findViewById(com.solrario.yunguo.R.id.mainTitle);
        //支付方式控件
        ll_pay_way = findViewById(com.solrario.yunguo.R.id.ll_pay_way);
        //订单类型
        ll_order_type = findViewById(com.solrario.yunguo.R.id.ll_order_type);
        //订单号控件
        rl_search = findViewById(com.solrario.yunguo.R.id.rl_search);
        //时间
        rl_time = findViewById(com.solrario.yunguo.R.id.rl_time);
        //客户付款订单
        rl_pay_order = findViewById(com.solrario.yunguo.R.id.rl_pay_order);
        iv_pay = findViewById(com.solrario.yunguo.R.id.iv_pay);
        //客户退货订单
        rl_refund_order = findViewById(com.solrario.yunguo.R.id.rl_refund_order);
        iv_refund =findViewById(com.solrario.yunguo.R.id.iv_refund);
        //支付控件方式
        ll_pay_type = findViewById(com.solrario.yunguo.R.id.ll_pay_type);
        //订单类型
        ll_order_s_type = findViewById(com.solrario.yunguo.R.id.ll_order_s_type);
        //拼团状态
        ll_t_status = findViewById(com.solrario.yunguo.R.id.ll_t_status);
        //订单状态
        ll_order_status = findViewById(com.solrario.yunguo.R.id.ll_order_status);
        //选择门店内容
        storeSelect= findViewById(com.solrario.yunguo.R.id.storeSelect);
        //时间选择
        byMonth = findViewById(com.solrario.yunguo.R.id.byMonth);
        //输入的内容
        et_search = findViewById(com.solrario.yunguo.R.id.et_content);
        //搜索类型
        tv_search_type = findViewById(com.solrario.yunguo.R.id.tv_search_type);
        //查询按钮
        search = findViewById(com.solrario.yunguo.R.id.search);
        search.setOnTouchListener(ClickTools.TouchDark);
        //标题
        mainTitle.setVisibility(View.VISIBLE);
        //支付方式内容
        tv_order_num_type = findViewById(com.solrario.yunguo.R.id.tv_order_num_type);
        //订单类型内容
        tv_order_type = findViewById(com.solrario.yunguo.R.id.tv_order_type);
        //拼团状态内容
        tv_t_order_status = findViewById(com.solrario.yunguo.R.id.tv_t_order_status);
        //订单状态
        tv_order_status = findViewById(com.solrario.yunguo.R.id.tv_order_status);
        //下单时间类型
        tv_order_time = findViewById(com.solrario.yunguo.R.id.tv_order_time);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.order_search));

        // When type is "0", the pay-way, time and order-type rows are hidden and orderTime stays
        // null. Any other type shows them and presets orderTime to the order-creation entry
        // through time().
        if(type.equals("0")){
            ll_pay_way.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
            ll_order_type.setVisibility(View.GONE);
        }else {
            ll_pay_way.setVisibility(View.VISIBLE);
            rl_time.setVisibility(View.VISIBLE);
            ll_order_type.setVisibility(View.VISIBLE);
            time();
        }
    }

    /**
     * search() presets the search type to order number. timeInit() sets today's range and writes
     * the byMonth label, so it needs the views from initView.
     */
    @Override
    public void initData() {
        //搜索类型的默认数据
        search();
        //订单默认时间
         timeInit();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        byMonth.setOnClickListener(this);
        storeSelect.setOnClickListener(this);
        //搜索类型
        tv_search_type.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择搜索类型");
            if(type.equals("0")){
                dialog.setList(GlobalDataUtil.getUnit_mix_search_order_type_data());
            }else {
                dialog.setList(GlobalDataUtil.getOrderSearchType());
            }
            dialog.setGoodsTypeList(searchType);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    searchType = result_data;
                    search_type = searchType.getUnit_id();
                    tv_search_type.setText(searchType.getUnit_name());
                }else {
                    search();
                    tv_search_type.setText("订单号");
                }
            });
        });

        // The pay and refund boxes act as exclusive toggles over bill_type: "0" means neither, "1"
        // means pay and "2" means refund. For example, with bill_type "2", tapping pay goes to the
        // else branch, greys the refund box, hides its tick and sets "1".
        rl_pay_order.setOnClickListener(v -> {
                //客户付款订单
            if (bill_type.equals("1")){
                rl_pay_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape_no);
                iv_pay.setVisibility(View.GONE);
                bill_type = "0";
            }else {
                rl_pay_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape);
                rl_refund_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape_no);
                iv_pay.setVisibility(View.VISIBLE);
                iv_refund.setVisibility(View.GONE);
                bill_type = "1";
            }
        });

        // Mirrors the pay toggle and also sets the selected state of both boxes. Tapping refund
        // again while it is "2" clears back to "0".
        rl_refund_order.setOnClickListener(v -> {
            //客户退货订单
            if (bill_type.equals("2")){
                rl_refund_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape_no);
                rl_refund_order.setSelected(false);
                iv_refund.setVisibility(View.GONE);
                bill_type = "0";
            }else {
                rl_pay_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape_no);
                rl_refund_order.setBackgroundResource(com.solrario.yunguo.R.drawable.pay_shape);
                rl_refund_order.setSelected(true);
                iv_refund.setVisibility(View.VISIBLE);
                rl_pay_order.setSelected(false);
                iv_pay.setVisibility(View.GONE);
                bill_type = "2";
            }
        });

        //支付方式
        ll_pay_type.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择支付类型");
            dialog.setList(GlobalDataUtil.getOrderPayType());
            dialog.setGoodsTypeList(orderPayType);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    orderPayType = result_data;
                    payid = orderPayType.getUnit_id();
                    tv_order_num_type.setText(orderPayType.getUnit_name());
                }else {
                    orderPayType = null;
                    payid = "0";
                    tv_order_num_type.setText("支付类型");
                }
            });
        });

        //订单类型
        ll_order_s_type.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择订单类型");
            dialog.setList(GlobalDataUtil.getOrderType());
            dialog.setGoodsTypeList(orderTypeData);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    orderTypeData = result_data;
                    orderType = orderTypeData.getUnit_id();
                    tv_order_type.setText(orderTypeData.getUnit_name());
                }else {
                    orderTypeData = null;
                    orderType = "1000";
                    tv_order_type.setText("订单类型");
                }
            });
        });

        //拼团状态
        ll_t_status.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择拼团状态");
            dialog.setList(GlobalDataUtil.getGroupState());
            dialog.setGoodsTypeList(orderGroup);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    orderGroup = result_data;
                    groups_state = orderGroup.getUnit_id();
                    tv_t_order_status.setText(orderGroup.getUnit_name());
                }else {
                    orderGroup = null;
                    groups_state = "-1";
                    tv_t_order_status.setText("拼团状态");
                }
            });
        });

        //订单状态
        ll_order_status.setOnClickListener(v -> {
            // A type of "2" offers the verification-state list; every other type offers the
            // general order-state list.
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择订单状态");
            if(type.equals("2")){
                dialog.setList(GlobalDataUtil.getOrderVerType());
            }else {
                dialog.setList(GlobalDataUtil.getOrderStateType());
            }
            dialog.setGoodsTypeList(orderState);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    orderState = result_data;
                    order_state = orderState.getUnit_id();
                    tv_order_status.setText(orderState.getUnit_name());
                }else {
                    orderState = null;
                    order_state = "-1";
                    tv_order_status.setText("订单状态");
                }
            });
        });


        //订单时间
        tv_order_time.setOnClickListener(v -> {
            OrderTypeDialog dialog = new OrderTypeDialog(this,"选择订单时间");
            dialog.setList(GlobalDataUtil.getOrderTime());
            dialog.setGoodsTypeList(orderTime);
            dialog.show();
            // Clearing the choice rebuilds the default creation-time entry through time() rather
            // than setting orderTime to null, so the dialog still opens with it preselected.
            dialog.setListener(result_data -> {
                if (result_data.isSelect()) {
                    orderTime = result_data;
                    time_type = orderTime.getUnit_id();
                    tv_order_time.setText(orderTime.getUnit_name());
                }else {
                    time();
                    time_type = "create_time";
                    tv_order_time.setText("下单时间");
                }
            });

        });
    }

    /**
     * 搜索类型的默认数据
     */
    private void search(){
        // The default entry sends "order_id" as the search type and is marked selected, matching
        // the "订单号" label set on reset.
        searchType = new GoodsUnitMixModel.unitMixList();
        searchType.setCate_unit(1);
        searchType.setUnit_name("订单号");
        searchType.setUnit_id("order_id");
        searchType.setSelect(true);
    }

    /**
     * 订单默认时间
     */
    private void time(){
        // Builds the same creation-time entry that time_type defaults to, so the stored entry and
        // the code agree.
        orderTime = new GoodsUnitMixModel.unitMixList();
        orderTime.setCate_unit(0);
        orderTime.setUnit_id("create_time");
        orderTime.setUnit_name("下单时间");
        orderTime.setSelect(true);
    }


    /**
     * 默认时间为今天
     */
    public void timeInit(){
        // The same type 0 value goes both into timeTab, which the time dialog receives as its
        // current choice, and into SearchDate, which supplies the start and end strings.
        timeTab = new GoodsTypeModel.goodsTypeList();
        timeTab.setType(0);
        timeTab.setCate_shop_id("jintian");
        timeTab.setCate_name("今天");
        SearchDate date = new SearchDate(timeTab.getType());
        start_time = date.getStartTime();
        end_time = date.getEndTime();
        byMonth.setText("今天");

    }


    @Override
    public void onClick(View v) {
        // One intent object is shared by all branches; only the store and search branches give it
        // a target.
        Intent intent = new Intent();
        if (v == back){
            finish();
        }else if (v == storeSelect){
            // A type of "0" opens StoreListActivity with no extras. Other types open
            // StoreOrderListActivity and forward type, and both reply to STORE_LIST_REQUEST_CODE.
            if(type.equals("0")){
                intent.setClass(this, StoreListActivity.class);
            }else {
                intent.setClass(this, StoreOrderListActivity.class);
                intent.putExtra("type",type);
            }
            startActivityForResult(intent,STORE_LIST_REQUEST_CODE);
        }else if (v == byMonth){
            TimeDateDialog dialog = new TimeDateDialog(this);
            dialog.setGoodsTypeList(timeTab);
            dialog.show();
            dialog.setListener(result_data -> {
                if (result_data.isSelect()){
                    timeTab = result_data;
                    // A chosen entry is passed whole to SearchDate, while timeInit passes only a
                    // type number. Clearing the choice falls back to timeInit, which restores
                    // today's range and label.
                    SearchDate date = new SearchDate(result_data);
                    start_time = date.getStartTime();
                    end_time = date.getEndTime();
                    byMonth.setText(result_data.getCate_name());
                }else {
                    timeInit();
                }
            });

        }else if (v == search){
            //查询数据
            if(!checkSearchItem()){
                return;
            }else {
                intent.setClass(this, SearchResultActivity.class);
                intent.putExtra("SEARCH",model);
                startActivity(intent);
            }

        }
    }



    /**
     * 搜索条件
     */
    private boolean checkSearchItem(){

        // Store id and name are written only once a store has been picked, so a fresh model
        // carries no store until then.
        if(!"".equals(storeId)){
            model.setStoreID(storeId);
            model.setStoreName(shopname);
        }
            model.setPayID(payid);
            // The buy type sent is the intent's type, while order_type is the separate integer
            // extra read in getData.
            model.setBuyType(type);
            model.setSearch_type(searchType.getUnit_id());
            model.setSearch_text(et_search.getText().toString());
            model.setOrder_type(order_type);
            model.setBill_type(bill_type);
            model.setOrderType(orderType);
            model.setGroups_state(groups_state);
            model.setOrder_state(order_state);
            model.setTime_type(time_type);
            model.setStart_time(start_time);
            model.setEnd_time(end_time);
            return  true;
    }

    @Override
    public int inflateView() {
        // Layout resource that supplies every view id looked up in initView.
        return com.solrario.yunguo.R.layout.order_search_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked, and resultCode is ignored. The
        // reply's "store_item" extra is read as a StoreManageModel.DataBean, and its shop id and
        // name fill storeId, shopname and the storeSelect label.
        if (requestCode == STORE_LIST_REQUEST_CODE && data !=null){
            store_data = (StoreManageModel.DataBean) data.getSerializableExtra("store_item");
            storeSelect.setText(store_data.getShop_name());
            storeId = store_data.getShop_id();
            shopname = store_data.getShop_name();
        }

    }
}
