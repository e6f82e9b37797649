/*
 * Adds session handling to the OkHttp chain: after each response comes back, the body is read in
 * full, and a JSON state of -3 triggers reLogin. reLogin wipes the user session, permission flags
 * and cached data, then restarts the UI at the login screen. Because reading a body consumes it,
 * the interceptor rebuilds the response from the buffered text before returning it. The caller
 * still receives that response even when a re-login was started.
 */
package com.solrario.yunguo.after.network;

import android.content.Intent;

import com.dortanor.libcommon.AppGlobals;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.splash_login.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限检测 拦截器
 */
public class AuthCheckIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if(responseBody != null) {
            // string() buffers the whole body in memory and consumes the one-shot source. Every
            // later use must go through responseResult.
            String responseResult = responseBody.string();
            try {
                //state 为 -3 表示登录失效，跳转登录页
                JSONObject jsonObject = new JSONObject(responseResult);
                // optInt yields 0 when state is absent or not numeric, so such replies never
                // trigger reLogin.
                int state = jsonObject.optInt("state");
                if(state == -3) {
                    // Runs on whatever thread executes the call. The response is still passed on
                    // afterwards, so the caller's callback sees the -3 failure too.
                    reLogin("登录超时,请重新登录!");
                }
            } catch (JSONException e) {
                // Non-JSON bodies, such as raw upload replies, land here and are passed through
                // untouched.
                e.printStackTrace();
            }
            //因为responseBody 中只能存在一次，用完之后就关闭了，所以再构造一次
            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), responseResult);
            response = response.newBuilder().body(newResponseBody).build();
        }

        return response;
    }

    /**
     * Clears session, permission flags and cached user data, then opens the login screen with a
     * fresh task, which shows msg if there is one. The Mine tab's logout runs it too.
     */
    public static void reLogin(String msg) {
        // Logs out before the flags and caches are cleared. Any screen still running then reads
        // false permissions and a null user_data, not stale ones.
        UserManager.get().logout();
        SharedMarkUtils.clearMess(AppGlobals.getApplication());
        MyApplication.GOODS_LIST = false;
        MyApplication.GOODS_ADD = false;
        MyApplication.GOODS_PRICE_SAVE = false;
        MyApplication.GOODS_UPDATE = false;
        MyApplication.ALLOT_ADD = false;
        MyApplication.ALLOT_SAVE = false;
        MyApplication.SHOP_SALES_RANK = false;
        MyApplication.SHOP_MEMBERCARD = false;
        MyApplication.MEMBER_LIST = false;
        MyApplication.MEMBERCARD_LIST = false;
        MyApplication.LOGGER_LIST = false;
        MyApplication.REPORTANALY = false;
        MyApplication.HOTRANK = false;
        MyApplication.CHECK_START = false;
        MyApplication.ALLOT = false;
        MyApplication.HOME_DATA = false;
        MyApplication.REPORT_GETTOTALRECORD = false;

        MyApplication.PREQUEST = false;
        MyApplication.PREQUEST_ADD = false;
        MyApplication.PREQUEST_LIST = false;
        MyApplication.PREQUEST_CONFIRM = false;
        MyApplication.PREQUEST_EDIIT = false;
        MyApplication.PREQUEST_INFO = false;
        MyApplication.PREQUEST_DEL = false;
        MyApplication.ALLOTREQUEST = false;
        MyApplication.ALLOTREQUEST_ALLOT = false;
        MyApplication.ALLOTREQUEST_COLLECT = false;
        MyApplication.ALLOTREQUEST_LIST = false;
        MyApplication.ALLOTREQUEST_ADD = false;


        MyApplication.PURCHASE = false;
        MyApplication.PURCHASE_ADD = false;
        MyApplication.PURCHASE_LIST = false;
        MyApplication.PURCHASE_VAILD = false;
        MyApplication.PURCHASE_EDIIT = false;
        MyApplication.PURCHASE_DEL = false;
        MyApplication.PURCHASE_VAILDPLAN = false;


        MyApplication.WAREHOUSE = false;
        MyApplication.INCOME = false;
        MyApplication.OUT = false;
        MyApplication.TAKE_STOCK = false;
        MyApplication.LOSS = false;
        MyApplication.TRANSFERSLIST = false;
        MyApplication.RECORD = false;
        MyApplication.REAL = false;
        MyApplication.SHOPORDER = false;
        MyApplication.ORDER = false;
        MyApplication.ONLINETOTAL = false;
        MyApplication.SHOPTOTAL = false;
        // node_Data and the GlobalInfo map are cleared in place rather than replaced, so holders
        // of those references see them empty.
        MyApplication.user_data = null;
        MyApplication.node_Data.clear();
        GlobalInfo.getMap().clear();
        MyApplication.IS_SERVICE_MESSAGE_ACTIVITY = false;

        Intent intent = new Intent(AppGlobals.getApplication(), LoginActivity.class);
        // The intent starts from the Application context, so NEW_TASK is required. CLEAR_TASK
        // works only together with NEW_TASK and removes the old back stack, so Back cannot return
        // to screens from the expired session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        AppGlobals.getApplication().startActivity(intent);

    }
}
