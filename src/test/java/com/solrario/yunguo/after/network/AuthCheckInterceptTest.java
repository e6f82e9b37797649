package com.solrario.yunguo.after.network;

import android.content.Intent;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.splash_login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AuthCheckInterceptTest extends AppTestCase {

    private int state;

    private void call(String path) {
        state = 0;
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + path, new BaseCallBack<UserDataModel>() {
            protected void OnRequestBefore(Request request) {}
            protected void onFailure(Call call, IOException e) {}
            protected void onResponse(Response response) {}
            protected void onSuccess(Call call, Response response, UserDataModel data) { state = data.getState(); }
            protected void onEror(Call call, int statusCode, Exception e) {}
            protected void inProgress(int progress, long total, int id) {}
        }, new HashMap<>());
        waitFor(() -> state != 0);
    }

    @Test
    public void anExpiredSessionLogsOutAndReturnsToLogin() {
        signIn("admin", "123456");
        call("no/such");
        assertEquals(-1, state);
        assertNull(shadowOf(app).getNextStartedActivity());

        backend.expireSessions();
        call("no/such");
        assertEquals(-3, state);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("登录超时,请重新登录!", intent.getStringExtra("msg"));
        assertNull(UserManager.get().getUserInfo());
        assertNull(SharedMarkUtils.getString(app, "uID", null));
        assertNotNull(UserManager.get().getUserAuthor());
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("登录超时,请重新登录!", toast());
    }
}
