/*
 * Robolectric tests of the main screen after sign-in: switching bottom tabs, the unread badge on
 * the message tab, the seller settings loaded at start, the workbench's per-shop takings and the
 * screens its cells open, how a restarted process restores a stored user with that user's
 * permissions, and the profile tab's pages and logout. Each test signs in through the shared base
 * class, then drives views directly and checks either the next started intent or the toast shown.
 * Tab fragments are looked up in FragmentFactory by their navigation item id rather than through
 * the activity's fragment manager.
 */
package com.solrario.yunguo.modular_main;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_center.View.FragmentMine;
import com.solrario.yunguo.modular_center.View.PrivacyPolicyActivity;
import com.solrario.yunguo.modular_center.View.ServiceContractActivity;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckTableActivity;
import com.solrario.yunguo.modular_main.Model.FragmentFactory;
import com.solrario.yunguo.modular_main.View.Activity.CheckOrderDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.HotSealTwoActivity;
import com.solrario.yunguo.modular_main.View.Fragment.FragmentHome;
import com.solrario.yunguo.modular_message.View.ServiceChatTwoActivity;
import com.solrario.yunguo.modular_order.View.FragmentOrder;
import com.solrario.yunguo.splash_login.Adapter.SplashActivity;
import com.solrario.yunguo.splash_login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestCase {

    /**
     * True only while the fragment's view and every ancestor of it are visible, so a tab hidden
     * behind another reads false; the fragment must already have a view.
     */
    private static boolean shown(androidx.fragment.app.Fragment fragment) {
        return fragment.getView().isShown();
    }

    /** Taps a cell of the home tab's workbench. */
    private static void cell(FragmentHome home, int position) {
        GridView grid = home.getView().findViewById(R.id.gv_home);
        // The position is passed as both the position and the row id, so the grid's item listener
        // sees the same call a tap on that cell would make.
        grid.performItemClick(grid, position, position);
    }

    @Test
    public void tabsSwitchTheMessageTabShowsTheUnreadCountAndTheSettingsAreLoaded() {
        HomeActivity home = signIn("admin", "123456");
        FragmentHome workbench = (FragmentHome) FragmentFactory.getFragment(R.id.home_main);
        assertTrue(shown(workbench));

        // Switching to the order tab must both show the orders and hide the workbench, so both
        // sides are asserted.
        FragmentOrder orders = tab(home, R.id.home_order);
        assertTrue(shown(orders));
        assertFalse(shown(workbench));

        BottomNavigationView navigation = home.findViewById(R.id.home_navigation);
        // The badge is awaited rather than read at once, and it must be both present and visible
        // before its count of 3 is read.
        waitFor(() -> navigation.getBadge(R.id.home_mess) != null && navigation.getBadge(R.id.home_mess).isVisible());
        BadgeDrawable badge = navigation.getBadge(R.id.home_mess);
        assertEquals(3, badge.getNumber());

        // The seller's settings, which the goods and stock dialogs read.
        waitFor(() -> GlobalDataUtil.getConfigConfig() != null);
        // The loss type's set_value is compared as the string "1", not as a number.
        assertEquals("1", GlobalDataUtil.getConfigConfig().getData().getLoss_type().getSet_value());
    }

    @Test
    public void theWorkbenchShowsTodaysTakingsAndOpensItsScreens() {
        HomeActivity home = signIn("admin", "123456");
        FragmentHome workbench = (FragmentHome) FragmentFactory.getFragment(R.id.home_main);
        LinearLayout takings = workbench.getView().findViewById(R.id.ll_total_day_list);
        // The list gets one row per shop, so waiting for exactly two rows means both shops have
        // been filled in.
        waitFor(() -> takings.getChildCount() == 2);
        // Today 一号店 sold S20261201001, W20261201101 and W20261201201, and refunded S20261201003.
        assertEquals("一号店 124.50 3 13.00", row(takings.getChildAt(0)));
        assertEquals("二号店 0.00 0 0.00", row(takings.getChildAt(1)));

        // Cell 0 opens the hot-sale screen, cell 1 the error-check table, and cell 2 starts a scan
        // whose scanned number is handed on as the order_id of the check-order details.
        cell(workbench, 0);
        next(HotSealTwoActivity.class);
        cell(workbench, 1);
        next(ErrorCheckTableActivity.class);
        cell(workbench, 2);
        scan(home, "W20261201201");
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckOrderDetailsActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("W20261201201", check.getStringExtra("order_id"));
    }

    /**
     * Every child of the row must be a TextView; their texts are joined by single spaces in view
     * order, so "一号店 124.50 3 13.00" comes from four children.
     */
    private static String row(View row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((LinearLayout) row).getChildCount(); i++) {
            texts.add(((TextView) ((LinearLayout) row).getChildAt(i)).getText().toString());
        }
        return String.join(" ", texts);
    }

    /**
     * A new start of the app goes from Splash to Home with the stored user's permissions, and a
     * customer's user_id opens the chat with that customer.
     */
    @Test
    public void anAutoLoginSetsTheStoredUsersPermissionsAndTheWorkbenchRefusesTheOthers() throws Exception {
        // Signing in as the clerk leaves that user stored, and after the restart the app must
        // report user 2 of seller 65536 without any password being entered.
        signIn("clerk", "654321");
        SharedMarkUtils.saveBoolean(app, true, "uAGREE");
        SharedMarkUtils.saveBoolean(app, true, "uFIRST");
        // Both marks are saved before newProcess, so they are already in place when the splash of
        // the fresh process starts.
        newProcess();
        // The user_id extra makes Home select the message tab and start the chat with that
        // customer, which the next two asserts check.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("user_id", "1001")).setup();
        HomeActivity home = next(HomeActivity.class);
        assertEquals("2", MyApplication.user_id);
        assertEquals("65536", MyApplication.seller_id);

        assertEquals(R.id.home_mess, ((BottomNavigationView) home.findViewById(R.id.home_navigation)).getSelectedItemId());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceChatTwoActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra("user_id"));

        FragmentHome workbench = (FragmentHome) FragmentFactory.getFragment(R.id.home_main);
        // The clerk's takings block is not visible; of the three cells only cell 0 still opens its
        // screen, while cells 1 and 2 start nothing and show a toast instead.
        assertFalse(workbench.getView().findViewById(R.id.ll_total_day).getVisibility() == View.VISIBLE);
        cell(workbench, 0);
        next(HotSealTwoActivity.class);
        cell(workbench, 1);
        // A null next started activity shows that the refused cell launched nothing at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.you_have_no_error_check), toast());
        cell(workbench, 2);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.you_have_no_check_order), toast());
    }

    @Test
    public void mineShowsTheProfileThePolicyPagesAndLogsOut() {
        HomeActivity home = signIn("admin", "123456");
        FragmentMine mine = tab(home, R.id.home_mine);
        assertEquals("张店长", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        mine.getView().findViewById(R.id.ll_service_contract).performClick();
        next(ServiceContractActivity.class);
        mine.getView().findViewById(R.id.ll_privacy_policy).performClick();
        next(PrivacyPolicyActivity.class);

        // Logout must start the login screen, clear the stored user info and reset
        // MyApplication.ORDER.
        mine.getView().findViewById(R.id.tv_logout).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tested with a mask because other flags may also be set on the intent.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserManager.get().getUserInfo());
        assertFalse(MyApplication.ORDER);
    }
}
