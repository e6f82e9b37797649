/*
 * Drives a signed-in manager's Data tab through its rows and checks what each opened screen lists.
 * Each test starts from the tab set up before it and taps one row through row(). It then inspects
 * the opened activity's list adapters, popup or visible fragment. Tab switches inside a screen are
 * followed by idling the main looper, so the fragment transaction they post has run before shown()
 * reads the fragment manager.
 */
package com.solrario.yunguo.modular_data;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.View.Activity.HotSealActivity;
import com.solrario.yunguo.modular_data.View.Activity.LessWarningActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_data.View.Fragment.HotCalendarFragment;
import com.solrario.yunguo.modular_data.View.Fragment.HotWeekFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessMonthFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessWeekFragment;
import com.solrario.yunguo.modular_main.View.Activity.DownloadDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.SummaryActivity;
import com.solrario.yunguo.modular_main.View.Activity.WarnningActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Data tab's rows: store management and the pages of local content, each opened from its row. */
public class DataPagesTest extends AppTestCase {

    /**
     * Set fresh before each test; row() finds views inside this fragment's view, so it is only
     * usable once that view exists.
     */
    private FragmentData data;

    @Before
    public void showDataTab() {
        data = tab(signIn("admin", "123456"), R.id.home_data);
    }

    /** Taps the Data tab's row and starts the screen it opens. */
    private <T extends Activity> T row(int id, Class<T> type) {
        // The clicked row must open an activity of the type passed in, which the caller receives
        // already typed.
        data.getView().findViewById(id).performClick();
        return next(type);
    }

    /**
     * Counts the adapter's items, not laid-out children, so the figure does not depend on how many
     * rows fit on the screen.
     */
    private static int rows(Activity activity, int list) {
        return ((ListView) activity.findViewById(list)).getAdapter().getCount();
    }

    @Test
    public void theSummaryListsItsFigures() {
        // The summary's 11 figures are present as soon as the screen starts, so no wait is needed,
        // unlike the store list below.
        assertEquals(11, rows(row(R.id.data_summary, SummaryActivity.class), R.id.summary_list));
    }

    @Test
    public void storeManagementListsTheTenantsStores() {
        StoreManageActivity stores = row(R.id.data_manage, StoreManageActivity.class);
        // The store list fills after the screen has started, so the count is polled until it
        // reaches the seeded tenant's two stores.
        waitFor(() -> rows(stores, R.id.store_list) == 2);
    }

    @Test
    public void theStockWarningPicksAShopAndOpensTheLossDetails() {
        WarnningActivity warning = row(R.id.data_warning, WarnningActivity.class);
        assertEquals(11, rows(warning, R.id.warning_list));
        TextView title = warning.findViewById(R.id.main_title);
        // Tapping the title opens the shop picker as a popup window, which the application's
        // shadow gives back as the latest one.
        title.performClick();
        PopupWindow shops = shadowOf(app).getLatestPopupWindow();
        ListView list = shops.getContentView().findViewById(R.id.popLlist);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second shop; the pick must both rename the title and dismiss the
        // popup.
        list.performItemClick(null, 1, 1);
        assertEquals("二号店", title.getText().toString());
        assertTrue(!shops.isShowing());
        // With a shop chosen, the second title opens the loss-details download screen, recognised
        // by its title text.
        warning.findViewById(R.id.tv_second_tittle).performClick();
        DownloadDetailsActivity download = next(DownloadDetailsActivity.class);
        assertEquals("报损明细", ((TextView) download.findViewById(R.id.mainTittle)).getText().toString());
    }

    /** The fragment shown in the page, the others of its tabs hidden. */
    private static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // Fails as soon as a second visible fragment turns up, so a result means exactly
                // one fragment is showing; null means none is.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theShortageWarningsTabsSwitchTheirPages() {
        LessWarningActivity less = row(R.id.data_lesswarning, LessWarningActivity.class);
        assertTrue(shown(less) instanceof LessWeekFragment);
        assertEquals(10, ((ListView) shown(less).getView().findViewById(R.id.weekList)).getAdapter().getCount());
        less.findViewById(R.id.lessMonth).performClick();
        // Idling lets the tab's posted fragment transaction run; without it the week page would
        // still be the visible one.
        shadowOf(less.getMainLooper()).idle();
        assertTrue(shown(less) instanceof LessMonthFragment);
        less.findViewById(R.id.lessWeek).performClick();
        shadowOf(less.getMainLooper()).idle();
        assertTrue(shown(less) instanceof LessWeekFragment);
    }

    @Test
    public void theBestSellersCalendarTabSwitchesThePage() {
        HotSealActivity hot = row(R.id.data_hotseal, HotSealActivity.class);
        assertTrue(shown(hot) instanceof HotWeekFragment);
        hot.findViewById(R.id.hotCalendar).performClick();
        shadowOf(hot.getMainLooper()).idle();
        assertTrue(shown(hot) instanceof HotCalendarFragment);
    }
}
