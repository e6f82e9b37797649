/*
 * Runs the login screen. The user's client ID is first turned into a per-seller host, and that
 * host's author endpoint returns the shop URL and signature. Only then is the name and password
 * login posted against the shop's base URL. Successful authorization sets
 * MyApplication.IP_BASE_URL and AUTHOR_SIGNATURE and persists them through UserManager, so login()
 * depends on that step having run first. A successful login stores the user data and token,
 * initializes permissions and the websocket manager, then opens HomeActivity. A separate path uses
 * UMShareAPI for WeChat or QQ authorization and saves profile fields before opening the home
 * screen.
 */
package com.solrario.yunguo.splash_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortanor.libnetwork.RetrofitManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.SocketService.WsManager;
import com.solrario.yunguo.Utils.BitmapUtils;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.MD5Util;
import com.solrario.yunguo.Utils.PreferencesUtil;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.constant.Constants;
import com.solrario.yunguo.modular_data.Model.IndexUserInfo;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Model.WareHouseModel;
import com.solrario.yunguo.modular_main.Model.shopModel;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives its own click events from initListener; the onTouch handler reacts only when the
 * touched view is rlMain.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private EditText inputName;
    private EditText inputPword;
    private EditText client_id;
    private EditText et_domain_name;
    private TextView getPwdBack, tv_affirm;
    private RelativeLayout qqLogin, wxLogin, rlMain;
    private Button loginBtn;
    private LinearLayout lsetUserId;

    /**
     * Filled by getShopData; only initData creates a fresh list, so entries accumulate across
     * calls within one activity instance.
     */
    private ArrayList<shopModel.shop> shop_data;
    /**
     * Filled by getWareHouseData and, like shop_data, never cleared after initData creates it.
     */
    private ArrayList<WareHouseModel.WareHouse> warehouse_data;

    /**
     * Authorization restored from UserManager in initData; it is non-null only when an earlier
     * authorization was saved by fetchSellerAuthThenLogin.
     */
    private IndexUserInfo.userInfo userAuthorData;

    public static String SIGNATURE = "";
    private UMShareAPI mShareAPI;

    /**
     * The activity is constructed on the main thread, so this Handler posts to the UI thread;
     * network callbacks use it to show toasts.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // initData and onClick read these views, so they must be looked up here before those run.
        modifyStatusBar(R.color.transparent);
        rlMain = (RelativeLayout) findViewById(R.id.rl_mains);
        inputName = (EditText) findViewById(R.id.input_name);
        inputPword = (EditText) findViewById(R.id.input_passw);
        client_id = findViewById(R.id.client_id);
        getPwdBack = (TextView) findViewById(R.id.forget_pwd);
        loginBtn = (Button) findViewById(R.id.Login_btn);
        wxLogin = (RelativeLayout) findViewById(R.id.wx_login);
        qqLogin = (RelativeLayout) findViewById(R.id.qq_login);
        /**
         * UID 初始化控件
         */
        lsetUserId = findViewById(R.id.ll_set_user_id);
        et_domain_name = findViewById(R.id.et_domain_name);
        tv_affirm = findViewById(R.id.tv_ok);

        /**
         * 显示传入的提示信息
         */
        Intent intnet = getIntent();
        // A toast appears only when the launching intent carries a non-empty "msg" extra.
        if (intnet != null && !TextUtils.isEmpty(intnet.getStringExtra("msg"))){
            ToastUtils.showLong(getBaseContext(),intnet.getStringExtra("msg"));
        }
    }

    @Override
    public int inflateView() {
        return R.layout.login_activity;
    }

    @Override
    public void initData() {
        shop_data = new ArrayList<>();
        warehouse_data = new ArrayList<>();
        mShareAPI = UMShareAPI.get(this);
        // Restoring the saved authorization puts the previous base URL and signature back into
        // MyApplication and prefills the client ID field with the saved seller ID.
        userAuthorData = UserManager.get().getUserAuthor();
        UserDataModel.userInfo userInfo = UserManager.get().getUserInfo();
        if (userInfo != null){
            inputName.setText(userInfo.getNick_name());
        }
        if (userAuthorData!= null){
            MyApplication.IP_BASE_URL = UserManager.get().getBaseUrl();
            MyApplication.AUTHOR_SIGNATURE = userAuthorData.getSignature();
            // The ID panel ends hidden in both branches.
            lsetUserId.setVisibility(View.GONE);
            client_id.setText(userAuthorData.getSeller_id());
        }else {
            lsetUserId.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        getPwdBack.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        wxLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == getPwdBack) {
            startActivity(new Intent(this, GetPwdActivity.class));
        } else if (v == loginBtn) {
            /**
             * 接口调用
             * 正确返回token
             * 错误进行提示操作
             */
            if (checkLogin()) {
                // When the general network check fails, the message depends on mobile
                // connectivity: no mobile connection gives the mobile-unavailable toast, otherwise
                // the generic connect_error text is shown.
                if (!ConnectUtils.checkNetworkState(this)) {
                    if (!ConnectUtils.isMobileConnected(this)) {
                        ToastUtils.shortToast(this, "移动网络不可用");
                    } else {
                        ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
                    }
                }else {
                    // The login button never calls login() directly; the seller authorization must
                    // succeed first, and its success handler calls login().
                    fetchSellerAuthThenLogin();
                }
            }
        } else if (v == wxLogin) {
            boolean install = mShareAPI.isInstall(this,  SHARE_MEDIA.WEIXIN);
            if (!install) {
                ToastUtils.shortToast(this, getResources().getString(R.string.not_found_wx));
            } else {
                UMLogin(SHARE_MEDIA.WEIXIN);
            }

        } else if (v == qqLogin) {
            // The instance is fetched again here before the QQ install check; the WeChat branch
            // reuses the one from initData.
            mShareAPI = UMShareAPI.get(this);
            boolean install = mShareAPI.isInstall(this, SHARE_MEDIA.QQ);
            if (!install) {
                ToastUtils.shortToast(this, getResources().getString(R.string.not_found_qq));
            } else {
                UMLogin(SHARE_MEDIA.QQ);
            }
        }else if (v == tv_affirm){
            // An empty domain field stops here with no message. fetchSellerAuthThenLogin reads
            // client_id, so this field only decides whether the request is sent.
            if (et_domain_name.getText().toString().isEmpty()){
                return;
            }
            if (!ConnectUtils.checkNetworkState(this)) {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }else {
                fetchSellerAuthThenLogin();
            }
        }
    }

    /**
     * Platform authorization happens in two steps: doOauthVerify returns a uid, then
     * getPlatformInfo fetches the profile map that SaveUMmess stores. Both errors and cancels are
     * ignored silently.
     */
    private void UMLogin(final SHARE_MEDIA type) {
        //进行授权操作
        mShareAPI.deleteOauth(this, type, null);
        /**
         *  此处只进行第三方授权
         */
        mShareAPI.doOauthVerify(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                String uid = map.get("uid");
                // Any uid other than the empty string continues to the profile request.
                if (!"".equals(uid)) {
                    // 成功   进行首页跳转
                    mShareAPI.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            // finish() only schedules closing, so SaveUMmess can still start
                            // HomeActivity from this activity afterwards.
                            finish();
                            SaveUMmess(map);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // 失败
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * SharedMarkUtils.saveString takes the value before the key; the platform's "uid", "name",
     * "iconurl" and "gender" entries are saved under "uID", "uName", "uIcon" and "uSEX".
     */
    private void SaveUMmess(Map<String, String> map) {
        String uid = map.get("uid");
        String uName = map.get("name");
        String uIcon = map.get("iconurl");
        String uSex = map.get("gender");
        SharedMarkUtils.saveString(this, uid, "uID");
        SharedMarkUtils.saveString(this, uName, "uName");
        SharedMarkUtils.saveString(this, uIcon, "uIcon");
        SharedMarkUtils.saveString(this, uSex, "uSEX");
        startActivity(new Intent(this,HomeActivity.class));
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false: name not blank,
     * password not blank, trimmed password 6 to 18 characters inclusive, and client ID not empty
     * (untrimmed). For example, " abc12 " trims to 5 characters and is rejected.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
            ToastUtils.shortToast(this, getString(R.string.login_name_null_tips));
            return false;
        }

        String pwd = inputPword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.shortToast(this, getString(R.string.login_pass_null_tips));
            return false;
        }

        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtils.shortToast(this, getString(R.string.login_pass_lenth_tips));
            return false;
        }

        if ( TextUtils.isEmpty(client_id.getText().toString())){
            ToastUtils.shortToast(this,"请输入客户ID");
            return false;
        }else {
            // On success the default_uid resource string is written under "uID", replacing any uid
            // stored by SaveUMmess.
            SharedMarkUtils.saveString(this,getResources().getString(R.string.default_uid),"uID");
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moving focus to the root layout and hiding the keyboard for both inputs lets a tap
        // outside the fields dismiss typing. Returning false leaves the event unconsumed.
        if (rlMain == v) {
            rlMain.setFocusable(true);
            rlMain.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(inputPword.getWindowToken(), 0);
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding results to UMShareAPI lets the platform authorization callbacks in UMLogin
        // fire after the external app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * 登录接口
     */
    private void login() {
        // The username is sent untrimmed, while the password is trimmed and then MD5-hashed. The
        // URL is IP_BASE_URL plus "login/login", so IP_BASE_URL must end with "/", as the
        // "/mobile/" form set in fetchSellerAuthThenLogin does.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "login");
        paramMap.put("username", inputName.getText().toString());
        paramMap.put("password", MD5Util.getMD5String(inputPword.getText().toString().trim()));
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "login/login", new BaseCallBack<UserDataModel>() {

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // The toast goes through mHandler so it runs on the UI thread whatever thread
                // reports the failure.
                mHandler.post(()-> ToastUtils.shortToast(LoginActivity.this, "请求失败"));
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, UserDataModel data) {
                loadingDialog.dismiss();
                // State 1 is success. The user data, token, permission nodes and websocket init
                // are all set before HomeActivity starts, and finish() removes this screen from
                // the back stack.
                if (data.getState() == 1) {
                    UserManager.get().saveUserData(data.getData());
                    MyApplication.USER_TOKEN = data.getData().getUser_token();
                    // The permission manager receives node_data_2 together with the manager flag
                    // from the login response.
                    PermissionManager.INSTANCE.init(data.getData().node_data_2, data.getData().getIs_manager());
                    ToastUtils.shortToast(LoginActivity.this, data.getMsg());
                    WsManager.getInstance().init();
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    LoginActivity.this.finish();
                } else if (data.getState() != -3) {
                    // -3 为 token 错误，不提示
                    mHandler.post(()-> ToastUtils.shortToast(LoginActivity.this, data.getMsg()));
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
        }, paramMap);
    }

    /**
     * 根据客户ID获取授权信息，成功后登录
     */
    private void fetchSellerAuthThenLogin(){
        // The seller ID is read untrimmed, so surrounding spaces become part of the host built by
        // getDomain.
        String sellerId = client_id.getText().toString();
        OkHttpManager.getInstance().getRequest(getDomain(sellerId), new BaseCallBack<IndexUserInfo>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, IndexUserInfo data) {
                loadingDialog.dismiss();
                // Success needs both state 1 and a non-null data object; anything else falls to
                // the error toast branch.
                if (data.getState() == 1 && data.getData() != null){
                    lsetUserId.setVisibility(View.GONE);
                    IndexUserInfo.userInfo userInfo = data.getData();
                    MyApplication.IP_BASE_URL = "http://"+userInfo.getShop_url()+"/mobile/";
                    MyApplication.AUTHOR_SIGNATURE = userInfo.getSignature();
                    UserManager.get().saveUserAuthor(userInfo);
                    UserManager.get().saveBaseUrl(MyApplication.IP_BASE_URL);
                    // Retrofit is pointed at the new base URL with the same OkHttp client that
                    // OkHttpManager uses, then clearService is called.
                    RetrofitManager.getInstance().init(MyApplication.IP_BASE_URL, OkHttpManager.getOkHttpClient());
                    RetrofitManager.getInstance().clearService();
                    // 启动屏保存图片
                    if (data.getData().flashscreen != null && !data.getData().flashscreen.isEmpty()){
                        // The splash image is downloaded and saved as splash_image.jpg in the
                        // app's pictures path only when flashscreen is non-null and non-empty.
                        BitmapUtils.url2Bitmap(data.getData().flashscreen, Constants.getPath(LoginActivity.this, Environment.DIRECTORY_PICTURES), "splash_image.jpg");
                    }
                    // login() runs only after the base URL and signature above are set, because
                    // its URL is built from IP_BASE_URL.
                    login();
                }else {
                    // State -3 is not shown to the user, which is the same rule login() applies.
                    if (data.getState() != -3){
                        ToastUtils.shortToast(LoginActivity.this, data.getMsg());
                    }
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
        });
    }

    private String getDomain(String sellerId){
        StringBuilder builder = new StringBuilder();
        builder.append("http://");
        if (sellerId.equals("2686976")){
            builder.append("shop-a.partner.example");
        }else if (sellerId.equals("98041856")){
            builder.append("shop-b.partner.example");
        }else if (sellerId.equals("27852800")){
            builder.append("shop-c.partner.example");
        }else if (sellerId.equals("121503744")){
            builder.append("shop-d.partner.example");
        } else if(sellerId.equals("65536")){
            builder.append("develop.cloudshop.example");
        } else {
            builder.append(sellerId);
            builder.append(".cloudshop.example");
        }
        builder.append("/mobile/author");
        return builder.toString();
    }

    /***
     * 设置是店铺数据，用于判断
     */
    private void getShopData(String shopIds, String shopNames) {
        // When both strings are non-null, the "全部店铺" entry with an empty ID is always added first.
        // IDs and names are then paired by index only if the comma-split counts match; for
        // example, "1,2" and "A,B" give three entries saved under "shopData". String.split drops
        // trailing empty pieces, so "1,2," counts as two.
        if (shopIds != null && shopNames != null) {
            String[] shopIdArr = shopIds.split(",");
            String[] shopNameArr = shopNames.split(",");
            shopModel.shop shops = new shopModel.shop();
            shops.setShop_id("");
            shops.setShop_name("全部店铺");
            shop_data.add(shops);
            // When the counts differ, the leading entry stays in shop_data but nothing is saved to
            // preferences.
            if (shopIdArr.length == shopNameArr.length) {
                for (int i = 0; i < shopIdArr.length; i++) {
                    shopModel.shop shops1 = new shopModel.shop();
                    shops1.setShop_id(shopIdArr[i]);
                    shops1.setShop_name(shopNameArr[i]);
                    shop_data.add(shops1);
                }
                shopModel shops1 = new shopModel();
                shops1.setShop(shop_data);
                PreferencesUtil.setPreferences(this, "shopData", shops1);
            }
        }
    }

    /***
     * 设置是仓库数据，用于判断
     */
    private void getWareHouseData(String warehouseIds, String warehouseNames) {
        // Same index pairing as getShopData but with no leading "all" entry; the list is saved
        // under "warehouseData" only when both strings are non-null and the counts match.
        if (warehouseIds != null && warehouseNames != null) {
            String[] warehouseIdArr = warehouseIds.split(",");
            String[] warehouseNamesArr = warehouseNames.split(",");
            if (warehouseIdArr.length == warehouseNamesArr.length) {
                for (int i = 0; i < warehouseIdArr.length; i++) {
                    WareHouseModel.WareHouse wareHouse = new WareHouseModel.WareHouse();
                    wareHouse.setWarehouse_id(warehouseIdArr[i]);
                    wareHouse.setWarehouse_name(warehouseNamesArr[i]);
                    warehouse_data.add(wareHouse);
                }
                WareHouseModel warehouse = new WareHouseModel();
                warehouse.setWarehouseList(warehouse_data);
                PreferencesUtil.setPreferences(this, "warehouseData", warehouse);
            }
        }
    }
}
