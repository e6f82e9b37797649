/*
 * Robolectric tests for first launch. The splash screen asks for consent in a dialog whose two
 * links open the contract and the privacy policy. Agreeing stores the uAGREE flag and opens the
 * guide, while declining finishes the splash without the flag. A left swipe on the guide's last
 * page opens login.
 */
package com.solrario.yunguo.splash_login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.modular_center.View.PrivacyPolicyActivity;
import com.solrario.yunguo.modular_center.View.ServiceContractActivity;
import com.solrario.yunguo.splash_login.Adapter.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /**
     * Each call builds and starts a new SplashActivity, as a fresh launch would; stored
     * preferences carry over between calls within one test.
     */
    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheGuideOnceThenLogin() {
        SplashActivity splash = splash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.content_tv);
        // The links are the spans in the dialog text: span 0 opens the contract and span 1 the
        // privacy policy.
        ClickableSpan[] links = ((Spannable) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        next(ServiceContractActivity.class);
        links[1].onClick(content);
        PrivacyPolicyActivity policy = next(PrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_title),
                ((TextView) policy.findViewById(R.id.mainTittle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the flag and the next
        // activity are checked.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(SharedMarkUtils.getBoolean(app, "uAGREE", false));
        next(GuideActivity.class);
        assertTrue(splash.isFinishing());

        // consent is remembered and the guide shows once: the next start goes to login
        splash();
        next(LoginActivity.class);
    }

    @Test
    public void declinedConsentClosesTheApp() {
        SplashActivity splash = splash();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(SharedMarkUtils.getBoolean(app, "uAGREE", false));
    }

    @Test
    public void aLeftSwipeOnTheGuidesLastPageOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide);
        assertEquals(3, pager.getAdapter().getCount());
        swipeLeft(pager);
        // A swipe on the first page only turns the page and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Jumps to the last page, index 2 of 3, without animation.
        pager.setCurrentItem(2, false);
        swipeLeft(pager);
        next(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    private static void swipeLeft(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        // Down at x 300 and up at x 100 ten milliseconds later makes a 200 pixel move to the left,
        // with no move events in between.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
