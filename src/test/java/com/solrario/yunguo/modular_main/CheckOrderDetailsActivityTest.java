/*
 * Drives the pickup-order write-off screen as the signed-in manager, reached each time from the
 * home workbench's write-off cell by scanning an order code. Each test waits for the confirm
 * button before tapping it, since the screen fills in after it starts. The first test checks that
 * after a write-off the confirm button hides and the writer's name shows, also on a later scan.
 * The second changes the order's state in the backend data between loading and confirming, so the
 * server refuses the write-off.
 */
package com.solrario.yunguo.modular_main;

import android.view.View;
import android.widget.TextView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.CheckOrderDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CheckOrderDetailsActivityTest extends AppTestCase {

    private HomeActivity home;

    /**
     * Runs before each test, so every test starts from the home screen this sign-in returns.
     */
    @Before
    public void signInAsManager() {
        home = signIn("admin", "123456");
    }

    /** Taps the workbench's write-off cell, scans the pickup code and starts the screen it opens. */
    private CheckOrderDetailsActivity scanned(String orderId) {
        workbench(home, R.string.order_check);
        scan(home, orderId);
        return next(CheckOrderDetailsActivity.class);
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as not shown.
     */
    private static boolean shown(CheckOrderDetailsActivity check, int id) {
        return check.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPickupOrderIsWrittenOffOnceThenShowsWhoWroteItOff() {
        CheckOrderDetailsActivity check = scanned("W20261201201");
        waitFor(() -> shown(check, R.id.confirm_check));
        assertEquals("取货门店：一号店", ((TextView) check.findViewById(R.id.tv_claim_goods_store)).getText().toString());
        check.findViewById(R.id.confirm_check).performClick();
        waitFor(() -> shown(check, R.id.ll_check) && !shown(check, R.id.confirm_check));
        assertEquals("张店长", ((TextView) check.findViewById(R.id.tv_check_people)).getText().toString());

        // A fresh screen for the same code shows the write-off record straight away, with no
        // confirm step.
        CheckOrderDetailsActivity again = scanned("W20261201201");
        waitFor(() -> shown(again, R.id.ll_check));
        assertEquals("张店长", ((TextView) again.findViewById(R.id.tv_check_people)).getText().toString());
    }

    /** An order refunded while its screen is open: the refused write-off says why. */
    @Test
    public void aRefusedWriteOffShowsTheServersReason() {
        CheckOrderDetailsActivity check = scanned("W20261201201");
        waitFor(() -> shown(check, R.id.confirm_check));
        // Setting order_state to 2 after the screen has loaded leaves the confirm button offered
        // while the server now holds a state it refuses.
        backend.tenant("65536").getAsJsonArray("orders").get(7).getAsJsonObject().addProperty("order_state", 2); // W20261201201
        check.findViewById(R.id.confirm_check).performClick();
        settle();
        assertEquals("该订单不能核销", toast());
    }
}
