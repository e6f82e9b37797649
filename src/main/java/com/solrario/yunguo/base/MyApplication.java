/*
 * Keeps the session in static fields that screens read and write, and sets up a main-thread
 * handler for pushed messages. On start it restores a stored session before handing the base URL
 * to the network layer.
 */
package com.solrario.yunguo.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.after.model.AuthBean;
import com.solrario.yunguo.commom.CommomConfig;
import com.solrario.yunguo.commom.IpConfig;
import com.solrario.yunguo.modular_data.Model.IndexUserInfo;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The application: the session and permission state the screens share, and the app-wide setup.
 */
public class MyApplication extends Application {

    /** Tenant base URL "http://{shop_url}/mobile/", set by the tenant lookup at login. */
    public static String IP_BASE_URL = IpConfig.BASIC_URL;
    /**
     * USER_TOKEN and AUTHOR_SIGNATURE are filled in onCreate only when a stored session exists;
     * otherwise they stay empty strings.
     */
    public static String USER_TOKEN = "";
    public static String AUTHOR_SIGNATURE = "";
    public static String user_id = "";
    public static String seller_id = "";
    public static UserDataModel.userInfo user_data;
    /**
     * Starts as an empty list rather than null.
     */
    public static ArrayList<AuthBean> node_Data = new ArrayList<>();

    /** Unread chat messages of the message tab. */
    public static int meg_num;
    /** True while a chat screen is open, so the remind channel stays quiet. */
    public static boolean IS_SERVICE_MESSAGE_ACTIVITY = false;

    /** Text that marks a remind-channel frame as a dialog or a reminder, and the handler codes. */
    public static final String MESSAGE_DIALOG = "dialog";
    public static final String MESSAGE_REMIND = "remind";
    /**
     * These are the two codes handleMessage checks in msg.what; a message with any other code is
     * ignored.
     */
    public static final int PUSH_MESSAGE_DIALOG = 1;
    public static final int PUSH_MESSAGE_REMIND = 2;
    /**
     * Null until onCreate runs, so posting to it before then fails with a NullPointerException.
     */
    public static Handler sHandler;

    /** Permission flags: each gates a screen or an action (see commom/JurisdictionConfig). */
    public static boolean GOODS_LIST, GOODS_ADD, GOODS_PRICE_SAVE, GOODS_UPDATE;
    /**
     * Like every flag here, each is false by default, so each permission stays denied until
     * something sets it.
     */
    public static boolean ALLOT, ALLOT_ADD, ALLOT_SAVE;
    public static boolean SHOP_SALES_RANK, SHOP_MEMBERCARD, REPORTANALY, HOTRANK, REPORT_GETTOTALRECORD,
            ONLINETOTAL, SHOPTOTAL, HOME_DATA;
    public static boolean MEMBER_LIST, MEMBERCARD_LIST, LOGGER_LIST, CHECK_START;
    public static boolean PREQUEST, PREQUEST_ADD, PREQUEST_LIST, PREQUEST_CONFIRM, PREQUEST_EDIIT, PREQUEST_INFO,
            PREQUEST_DEL;
    public static boolean ALLOTREQUEST, ALLOTREQUEST_ALLOT, ALLOTREQUEST_COLLECT, ALLOTREQUEST_LIST,
            ALLOTREQUEST_ADD, ALLOTREQUEST_DEl, ALLOTREQUEST_SAVE;
    public static boolean PURCHASE, PURCHASE_ADD, PURCHASE_LIST, PURCHASE_VAILD, PURCHASE_EDIIT, PURCHASE_DEL,
            PURCHASE_VAILDPLAN;
    public static boolean WAREHOUSE, INCOME, OUT, TAKE_STOCK, LOSS, TRANSFERSLIST, RECORD, REAL;
    public static boolean SHOPORDER, ORDER;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pushes of the remind socket: a customer wrote (the conversations reload) or a notice.
        sHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A remind message's payload is not read here; it only posts a MESSAGE_FRIEND
                // event on the EventBus for its subscribers.
                if (msg.what == PUSH_MESSAGE_REMIND) {
                    EventBus.getDefault().post(new EventMessage(CommomConfig.MESSAGE_FRIEND));
                } else if (msg.what == PUSH_MESSAGE_DIALOG) {
                    // A dialog message expects msg.obj to be JSON object text with a message key,
                    // and the value of that key is shown as a long toast.
                    ToastUtils.longToast(MyApplication.this, JSON.parseObject(msg.obj.toString()).getString("message"));
                }
            }
        };
        ContextUtil.setContext(this);

        // A stored session (auto-login) resumes with the tenant and token it had.
        IndexUserInfo.userInfo author = UserManager.get().getUserAuthor();
        UserDataModel.userInfo user = UserManager.get().getUserInfo();
        // The two stored parts are checked separately: a stored author restores the tenant URL and
        // the signature, and a stored user restores the token.
        if (author != null) {
            IP_BASE_URL = UserManager.get().getBaseUrl();
            AUTHOR_SIGNATURE = author.getSignature();
        }
        if (user != null) {
            USER_TOKEN = user.getUser_token();
        }
        // This must run after the session is restored, so the client starts on the tenant URL;
        // with no stored author it gets IpConfig.BASIC_URL. The string is passed by value, so a
        // later reassignment of IP_BASE_URL does not change what was handed over here.
        RetrofitManager.getInstance().init(IP_BASE_URL, OkHttpManager.getOkHttpClient());
    }
}
