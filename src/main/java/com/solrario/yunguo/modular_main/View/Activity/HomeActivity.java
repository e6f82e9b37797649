/*
 * Sets up the session and hosts the five tab fragments. initData copies the logged-in user into
 * MyApplication statics, computes the permission flags from that user, and makes sure both sockets
 * are started. It then requests the seller config and the cashier list, adds all five fragments
 * and shows the home one. Tab taps go through show(), which toggles visibility instead of
 * replacing fragments, so each tab keeps its instance and state. EventBus feeds the unread count
 * to the message badge between the register in initView and the unregister in onDestroy, and a
 * scan result opens the scanned order.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.SocketService.WsManager;
import com.solrario.yunguo.SocketService.socketTwo.WebSocket;
import com.solrario.yunguo.Utils.ConfigConfig;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.PreferencesUtil;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.after.model.AuthBean;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.commom.CommomConfig;
import com.solrario.yunguo.commom.IpConfig;
import com.solrario.yunguo.commom.JurisdictionConfig;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Model.CashierModel;
import com.solrario.yunguo.modular_main.Model.FragmentFactory;
import com.solrario.yunguo.modular_message.View.ServiceChatTwoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The main screen after login and auto-login: the bottom tab bar (home, orders, data, messages,
 * mine) over the container that shows the selected tab, and the session setup both paths share.
 */
public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * This array fixes the order in which fragments are added and toggled, and R.id.home_main is
     * the one shown first. A menu id missing from this array would match no tab in show(), and all
     * five fragments would be hidden.
     */
    private static final int[] TABS = {R.id.home_main, R.id.home_order, R.id.home_data, R.id.home_mess, R.id.home_mine};

    /**
     * Assigned in initView and then used by initListener, initData and the badge handler, so each
     * of those needs initView to have run first.
     */
    private BottomNavigationView navigation;

    @Override
    public int inflateView() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        navigation = findViewById(R.id.home_navigation);
        // onMessageEvent is not sticky, so any unread count posted before this registration is
        // never delivered to the badge.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The user's ids and object go into MyApplication statics, where other screens read them
        // without asking UserManager again.
        UserDataModel.userInfo user = UserManager.get().getUserInfo();
        // This runs before setPermissions because can() asks PermissionManager.isManager() before
        // looking at node_Data.
        PermissionManager.INSTANCE.init(user.node_data_2, user.getIs_manager());
        MyApplication.user_data = user;
        MyApplication.user_id = user.getUser_id();
        MyApplication.seller_id = user.getSeller_id();
        // Cleared before refilling so a later login keeps none of the previous user's entries.
        // With a null node_data_2 the list stays empty, and can() grants nothing unless the user
        // is a manager.
        MyApplication.node_Data.clear();
        if (user.node_data_2 != null) {
            MyApplication.node_Data.addAll(user.node_data_2);
        }
        setPermissions();
        // Login connects the chat socket itself; auto-login comes here without it.
        if (WsManager.getInstance().getWs() == null) {
            WsManager.getInstance().init();
        }
        WebSocket.initWebSocket();
        getConfig();
        getCashier();

        // Every tab is added at once, so the message tab counts the unread messages for its badge.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int tab : TABS) {
            transaction.add(R.id.home_container, FragmentFactory.getFragment(tab));
        }
        // commitNow adds the five fragments synchronously, so show() below finds them attached and
        // hides four of them in its own transaction.
        transaction.commitNow();
        show(R.id.home_main);

        // Opened for a customer's message: the chat with that customer.
        String customer = getIntent().getStringExtra("user_id");
        // Without the user_id extra the screen simply stays on home. With it, the message tab is
        // chosen in the bar and the chat starts over this screen with the same user_id.
        if (customer != null) {
            navigation.setSelectedItemId(R.id.home_mess);
            startActivity(new Intent(this, ServiceChatTwoActivity.class).putExtra("user_id", customer));
        }
    }

    @Override
    public void initListener() {
        // Tab changes reach show() only through this listener; the first tab is shown directly by
        // initData.
        navigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true tells BottomNavigationView to mark the tapped item as selected. Any item
        // id, even one missing from TABS, is passed on to show().
        show(item.getItemId());
        return true;
    }

    /** Shows the tab's fragment and hides the others; the tab fragments follow their menu visibility. */
    private void show(int selected) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int tab : TABS) {
            Fragment fragment = FragmentFactory.getFragment(tab);
            // Only the selected fragment gets menu visibility true. For example, choosing
            // R.id.home_order shows that fragment, hides the other four, and leaves only it with
            // menu visibility.
            fragment.setMenuVisibility(tab == selected);
            if (tab == selected) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    /** The unread count of the message tab, on its badge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // MAIN delivery lets this touch the badge view whatever thread posted the event. Any other
        // kind of EventMessage falls through unchanged.
        if (message.getMessage().equals(CommomConfig.HOME_MESSAGE_NUMBER)) {
            // The data must be a decimal integer string. "5" shows a visible badge reading 5,
            // while "0" sets 0 and hides the badge. getOrCreateBadge makes the badge on the first
            // count and reuses it afterwards.
            int count = Integer.parseInt(message.getData());
            BadgeDrawable badge = navigation.getOrCreateBadge(R.id.home_mess);
            badge.setNumber(count);
            badge.setVisible(count > 0);
        }
    }

    /** A pickup code scanned on the home tab opens its order to write off. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null when requestCode is not the scanner's, and the contents
        // are null when the scan was cancelled. So only a finished scan opens an order, with the
        // scanned text passed unchanged as order_id.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            startActivity(new Intent(this, CheckOrderDetailsActivity.class).putExtra("order_id", result.getContents()));
        }
    }

    /** The seller's settings, which the goods and stock dialogs read from GlobalDataUtil. */
    private void getConfig() {
        // Posts with an empty parameter map. Only state 1 replaces the config in GlobalDataUtil;
        // any other state leaves the previous config in place.
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + IpConfig.COMCONFIG, new Quietly<ConfigConfig>() {
            @Override
            protected void onSuccess(Call call, Response response, ConfigConfig config) {
                if (config.getState() == 1) {
                    GlobalDataUtil.setConfigConfig(config);
                }
            }
        }, new HashMap<>());
    }

    /** The cashiers of the user's shops, kept for the daily report's cashier choice. */
    private void getCashier() {
        HashMap<String, String> params = new HashMap<>();
        // Asks with shop_id "0". On state 1 the whole CashierModel is stored under
        // CommomConfig.EMPLOYEE_DATA; any other state writes nothing and keeps what was stored
        // before.
        params.put("shop_id", "0");
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "report/getcashier", new Quietly<CashierModel>() {
            @Override
            protected void onSuccess(Call call, Response response, CashierModel cashiers) {
                if (cashiers.getState() == 1) {
                    PreferencesUtil.setPreferences(HomeActivity.this, CommomConfig.EMPLOYEE_DATA, cashiers);
                }
            }
        }, params);
    }

    /** A call of the session setup: only its answer counts, a failure leaves things as they were. */
    private abstract static class Quietly<T> extends BaseCallBack<T> {
        /**
         * Every hook except onSuccess is empty, so there is no progress display, no error message
         * and no retry. Each call supplies its own onSuccess. Being static, the class holds no
         * activity; getCashier's subclass reaches the activity through HomeActivity.this.
         */
        @Override
        protected void OnRequestBefore(Request request) {
        }

        @Override
        protected void onFailure(Call call, IOException e) {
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
    }

    /**
     * The permission flags the screens read, from the user's permission data: a module of
     * JurisdictionConfig with one of its functions, or the module alone for a whole area.
     */
    private static void setPermissions() {
        // Every flag is recomputed on each initData, so a new user's rights overwrite the last
        // user's.
        MyApplication.GOODS_LIST = can(JurisdictionConfig.GoodsManage.GOODS, JurisdictionConfig.GoodsManage.GOODS_LIST);
        MyApplication.GOODS_ADD = can(JurisdictionConfig.GoodsManage.GOODS, JurisdictionConfig.GoodsManage.GOODS_ADD);
        MyApplication.GOODS_PRICE_SAVE = can(JurisdictionConfig.GoodsManage.GOODS, JurisdictionConfig.GoodsManage.GOODS_PRICE_SAVE);
        MyApplication.GOODS_UPDATE = can(JurisdictionConfig.GoodsManage.GOODS, JurisdictionConfig.GoodsManage.GOODS_EDIT);
        // ALLOT, HOME_DATA, PREQUEST, ALLOTREQUEST and PURCHASE pass "", so any node_Data entry of
        // their module grants them, whatever its auth holds.
        MyApplication.ALLOT = can(JurisdictionConfig.AllotManage.ALLOT, "");
        MyApplication.ALLOT_ADD = can(JurisdictionConfig.AllotManage.ALLOT, JurisdictionConfig.AllotManage.ALLOT_ADD);
        MyApplication.ALLOT_SAVE = can(JurisdictionConfig.AllotManage.ALLOT, JurisdictionConfig.AllotManage.ALLOT_SAVE);
        MyApplication.SHOP_SALES_RANK = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.SHOP_SALES_RANK);
        MyApplication.SHOP_MEMBERCARD = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.SHOP_MEMBERCARD);
        MyApplication.REPORTANALY = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.REPORTANALY);
        MyApplication.HOTRANK = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.HOTRANK);
        MyApplication.ONLINETOTAL = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.onlinetotal);
        MyApplication.SHOPTOTAL = can(JurisdictionConfig.StatisticsManage.STATISTICS, JurisdictionConfig.StatisticsManage.shoptotal);
        MyApplication.REPORT_GETTOTALRECORD = can(JurisdictionConfig.Report.REPORT, JurisdictionConfig.Report.GETTOTALRECORD);
        MyApplication.HOME_DATA = can(JurisdictionConfig.Report.REPORT, "");
        MyApplication.MEMBER_LIST = can(JurisdictionConfig.MemberManage.MEMBER, JurisdictionConfig.MemberManage.MEMBER_LIST);
        MyApplication.MEMBERCARD_LIST = can(JurisdictionConfig.MemberCardManage.MEMBERCARD, JurisdictionConfig.MemberCardManage.MEMBERCARD_LIST);
        MyApplication.LOGGER_LIST = can(JurisdictionConfig.LoggerManage.Logger, JurisdictionConfig.LoggerManage.LOGGER_LIST);
        MyApplication.CHECK_START = can(JurisdictionConfig.UserManage.USER, JurisdictionConfig.UserManage.CHECK_START);
        MyApplication.PREQUEST = can(JurisdictionConfig.Prequest.prequest, "");
        MyApplication.PREQUEST_ADD = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.add);
        MyApplication.PREQUEST_LIST = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.list);
        MyApplication.PREQUEST_CONFIRM = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.confirm);
        MyApplication.PREQUEST_EDIIT = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.edit);
        MyApplication.PREQUEST_INFO = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.loadAllotInfo);
        MyApplication.PREQUEST_DEL = can(JurisdictionConfig.Prequest.prequest, JurisdictionConfig.Prequest.del);
        MyApplication.ALLOTREQUEST = can(JurisdictionConfig.Allotrequest.allotrequest, "");
        MyApplication.ALLOTREQUEST_ALLOT = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.allot);
        MyApplication.ALLOTREQUEST_COLLECT = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.collect);
        MyApplication.ALLOTREQUEST_LIST = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.list);
        MyApplication.ALLOTREQUEST_ADD = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.doAddpurchase2);
        MyApplication.ALLOTREQUEST_DEl = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.del);
        MyApplication.ALLOTREQUEST_SAVE = can(JurisdictionConfig.Allotrequest.allotrequest, JurisdictionConfig.Allotrequest.savevaild);
        MyApplication.PURCHASE = can(JurisdictionConfig.Purchase.purchase, "");
        MyApplication.PURCHASE_ADD = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.add);
        MyApplication.PURCHASE_LIST = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.list);
        MyApplication.PURCHASE_VAILD = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.vaild);
        MyApplication.PURCHASE_EDIIT = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.edit);
        MyApplication.PURCHASE_DEL = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.del);
        MyApplication.PURCHASE_VAILDPLAN = can(JurisdictionConfig.Purchase.purchase, JurisdictionConfig.Purchase.vaildPlan);
        // From here down, each flag asks only for its module's list function. A user whose
        // incoming entry lacks the list function gets INCOME false, whatever else that entry
        // grants.
        MyApplication.WAREHOUSE = can(JurisdictionConfig.warehouse.warehouse, JurisdictionConfig.warehouse.list);
        MyApplication.INCOME = can(JurisdictionConfig.incoming.incoming, JurisdictionConfig.incoming.list);
        MyApplication.OUT = can(JurisdictionConfig.outbound.outbound, JurisdictionConfig.outbound.list);
        MyApplication.TAKE_STOCK = can(JurisdictionConfig.inventory.inventory, JurisdictionConfig.inventory.list);
        MyApplication.LOSS = can(JurisdictionConfig.loss.loss, JurisdictionConfig.loss.list);
        MyApplication.TRANSFERSLIST = can(JurisdictionConfig.allocation.allocation, JurisdictionConfig.allocation.list);
        // RECORD opens the real-time stock (logic/list), REAL the stock records (warehouselog/list).
        MyApplication.RECORD = can(JurisdictionConfig.logic.logic, JurisdictionConfig.logic.list);
        MyApplication.REAL = can(JurisdictionConfig.warehouselog.warehouselog, JurisdictionConfig.warehouselog.list);
        MyApplication.SHOPORDER = can(JurisdictionConfig.ordershop.ordershop, JurisdictionConfig.ordershop.list);
        MyApplication.ORDER = can(JurisdictionConfig.order.order, JurisdictionConfig.order.list);
    }

    /** Whether the module's function is granted: a manager has all, an empty function asks for the module. */
    private static boolean can(String module, String function) {
        // Managers return here before node_Data is read, so every flag is true for a manager even
        // with empty permission data.
        if (PermissionManager.INSTANCE.isManager()) {
            return true;
        }
        for (AuthBean bean : MyApplication.node_Data) {
            // An entry grants when its type equals the module and either the function is "" or its
            // auth contains the function; a null auth passes only the "" test. For example, one
            // entry of type JurisdictionConfig.Purchase.purchase whose auth contains Purchase.list
            // gives PURCHASE and PURCHASE_LIST true and PURCHASE_ADD false.
            if (bean.type.equals(module) && (function.isEmpty() || (bean.auth != null && bean.auth.contains(function)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering badge counts to a
        // destroyed activity whose navigation view they would touch.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
