/*
 * Robolectric tests for the login screen. A good login must store the user, point the base URL at
 * the local backend, mark the user as manager, open home and connect the chat socket. Bad input
 * must give the right toast and leave no stored user.
 */
package com.solrario.yunguo.splash_login;

import android.widget.EditText;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.SocketService.WsManager;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity login;

    /**
     * Fills all three fields and taps login in one go, so each check sees a complete form.
     */
    private void type(String clientId, String name, String password) {
        ((EditText) login.findViewById(R.id.client_id)).setText(clientId);
        ((EditText) login.findViewById(R.id.input_name)).setText(name);
        ((EditText) login.findViewById(R.id.input_passw)).setText(password);
        login.findViewById(R.id.Login_btn).performClick();
    }

    @Test
    public void goodLoginStoresTheSessionAndOpensHome() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type("65536", "admin", "123456");
        HomeActivity home = next(HomeActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("张店长", UserManager.get().getUserInfo().getNick_name());
        // MyApplication.IP_BASE_URL is a static field, compared here against the local backend's
        // port.
        assertEquals("http://127.0.0.1:" + backend.port() + "/mobile/", MyApplication.IP_BASE_URL);
        assertTrue(PermissionManager.INSTANCE.isManager());
        assertTrue(home.findViewById(R.id.home_navigation).isShown());
        waitFor(() -> WsManager.getInstance().getWs().isOpen());
    }

    @Test
    public void checksTheFormAndShowsTheServersRefusals() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type("65536", "", "123456");
        // Form checks give their toast at once, so there is no wait; the server refusals below are
        // polled with waitFor.
        assertEquals(login.getString(R.string.login_name_null_tips), toast());
        type("65536", "admin", "");
        assertEquals(login.getString(R.string.login_pass_null_tips), toast());
        type("65536", "admin", "12345");
        // Five characters fail the length check, while the six of 123456 pass it.
        assertEquals(login.getString(R.string.login_pass_lenth_tips), toast());
        type("", "admin", "123456");
        assertEquals("请输入客户ID", toast());

        type("65536", "admin", "1234567");
        waitFor(() -> "密码错误".equals(toast()));
        type("777", "admin", "123456");
        waitFor(() -> "客户ID不存在".equals(toast()));
        // Neither refusal leaves a stored user.
        assertNull(UserManager.get().getUserInfo());
        login.findViewById(R.id.forget_pwd).performClick();
        next(GetPwdActivity.class);
    }
}
