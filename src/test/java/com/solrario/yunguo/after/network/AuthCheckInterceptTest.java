/*
 * Checks that when a session expires on the backend, the next list request signs the user out and
 * returns to login with a message.
 */
package com.solrario.yunguo.after.network;

import android.widget.ListView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.modular_order.View.FragmentOrder;
import com.solrario.yunguo.splash_login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AuthCheckInterceptTest extends AppTestCase {

    /** The order tab's next list request meets the expired session. */
    @Test
    public void anExpiredSessionLogsOutAndReturnsToLogin() {
        FragmentOrder orders = tab(signIn("admin", "123456"), R.id.home_order);
        ListView list = orders.getView().findViewById(R.id.lv_order);
        // Two seeded orders, loaded before the session is expired.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        backend.expireSessions();
        // btnB sends a new list request that meets the expired session.
        orders.getView().findViewById(R.id.btnB).performClick();
        LoginActivity login = next(LoginActivity.class);
        assertEquals("登录超时,请重新登录!", login.getIntent().getStringExtra("msg"));
        assertEquals("登录超时,请重新登录!", toast());
        // User info and the stored uID are cleared, while the user's author value stays set.
        assertNull(UserManager.get().getUserInfo());
        assertNull(SharedMarkUtils.getString(app, "uID", null));
        assertNotNull(UserManager.get().getUserAuthor());
    }
}
