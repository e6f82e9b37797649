package com.solrario.yunguo.modular_data;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.modular_data.View.Activity.HotSealActivity;
import com.solrario.yunguo.modular_data.View.Activity.LessWarningActivity;
import com.solrario.yunguo.modular_data.View.Fragment.HotCalendarFragment;
import com.solrario.yunguo.modular_data.View.Fragment.HotWeekFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessMonthFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessWeekFragment;
import com.solrario.yunguo.modular_main.View.Activity.DownloadDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.PayWayActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.SummaryActivity;
import com.solrario.yunguo.modular_main.View.Activity.UserModelActivity;
import com.solrario.yunguo.modular_main.View.Activity.WarnningActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Data tab's rows: store management and the pages of local content. */
public class DataPagesTest extends AppTestCase {

    @Before
    public void signedIn() {
        signIn("admin", "123456");
    }

    private static int rows(android.app.Activity activity, int list) {
        return ((ListView) activity.findViewById(list)).getAdapter().getCount();
    }

    @Test
    public void summaryStoresWarningDownloadWebAndPayWayPages() {
        assertEquals(11, rows(Robolectric.buildActivity(SummaryActivity.class).setup().get(), R.id.summary_list));
        StoreManageActivity stores = Robolectric.buildActivity(StoreManageActivity.class).setup().get();
        waitFor(() -> rows(stores, R.id.store_list) == 2);

        WarnningActivity warning = Robolectric.buildActivity(WarnningActivity.class).setup().get();
        assertEquals(11, rows(warning, R.id.warning_list));
        TextView title = warning.findViewById(R.id.main_title);
        title.performClick();
        PopupWindow shops = shadowOf(app).getLatestPopupWindow();
        ListView list = shops.getContentView().findViewById(R.id.popLlist);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("二号店", title.getText().toString());
        assertTrue(!shops.isShowing());
        warning.findViewById(R.id.tv_second_tittle).performClick();
        DownloadDetailsActivity download = next(DownloadDetailsActivity.class);
        assertEquals("报损明细", ((TextView) download.findViewById(R.id.mainTittle)).getText().toString());

        UserModelActivity web = Robolectric.buildActivity(UserModelActivity.class).setup().get();
        assertEquals("http://www.weather.com.cn/weathern/101110101.shtml",
                shadowOf((WebView) web.findViewById(R.id.userModel)).getLastLoadedUrl());

        PayWayActivity payWay = Robolectric.buildActivity(PayWayActivity.class).setup().get();
        assertEquals(app.getString(R.string.pay_way), ((TextView) payWay.findViewById(R.id.main_title)).getText().toString());
        payWay.findViewById(R.id.back).performClick();
        assertTrue(payWay.isFinishing());
    }

    /** The fragment shown in the page, the others of its tabs hidden. */
    private static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void shortageWarningAndBestSellerTabsSwitchTheirPages() {
        LessWarningActivity less = Robolectric.buildActivity(LessWarningActivity.class).setup().get();
        assertTrue(shown(less) instanceof LessWeekFragment);
        assertEquals(10, ((ListView) shown(less).getView().findViewById(R.id.weekList)).getAdapter().getCount());
        less.findViewById(R.id.lessMonth).performClick();
        shadowOf(less.getMainLooper()).idle();
        assertTrue(shown(less) instanceof LessMonthFragment);
        less.findViewById(R.id.lessWeek).performClick();
        shadowOf(less.getMainLooper()).idle();
        assertTrue(shown(less) instanceof LessWeekFragment);

        HotSealActivity hot = Robolectric.buildActivity(HotSealActivity.class).setup().get();
        assertTrue(shown(hot) instanceof HotWeekFragment);
        hot.findViewById(R.id.hotSeason).performClick();
        assertEquals("开始时间" + StartDateToEndDateUtils.getCurrentQuarterStartTime() + "------ 结束时间"
                + StartDateToEndDateUtils.getCurrentQuarterEndTime(), toast());
        hot.findViewById(R.id.hotCalendar).performClick();
        shadowOf(hot.getMainLooper()).idle();
        assertTrue(shown(hot) instanceof HotCalendarFragment);
    }
}
