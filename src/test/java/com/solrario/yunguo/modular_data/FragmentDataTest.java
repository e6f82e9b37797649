package com.solrario.yunguo.modular_data;

import android.widget.GridView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckActivity;
import com.solrario.yunguo.modular_data.View.Activity.HotSealActivity;
import com.solrario.yunguo.modular_data.View.Activity.LessWarningActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreMemberCardActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreSellActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.View.Activity.DailyStatementActivity;
import com.solrario.yunguo.modular_main.View.Activity.PayWayActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.SummaryActivity;
import com.solrario.yunguo.modular_main.View.Activity.UserModelActivity;
import com.solrario.yunguo.modular_main.View.Activity.WarnningActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FragmentDataTest extends AppTestCase {

    private FragmentData data;

    private void showDataTab(String user, String password) {
        data = tab(signIn(user, password), R.id.home_data);
    }

    /** Clicks a cell of the grid and returns the screen it opened, or null. */
    private String cell(int position) {
        GridView grid = data.getView().findViewById(R.id.gv_data);
        grid.performItemClick(grid.getChildAt(position), position, position);
        android.content.Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private String row(int id) {
        data.getView().findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridCellsRefuseAUserWithoutTheirPermission() {
        showDataTab("clerk", "654321");
        int[] refusals = {R.string.you_have_no_check_store_member, R.string.you_have_no_check_store_sall,
                R.string.you_have_no_daily_statement, R.string.you_have_store_no_daily_statement};
        for (int i = 0; i < refusals.length; i++) {
            assertNull(cell(i));
            assertEquals(app.getString(refusals[i]), toast());
        }
    }

    @Test
    public void gridCellsAndRowsOpenTheirScreens() {
        showDataTab("admin", "123456");
        Class<?>[] cells = {StoreMemberCardActivity.class, StoreSellActivity.class, DailyStatementActivity.class,
                AnalyzeGoodsActivity.class};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i].getName(), cell(i));
        }
        int[] rows = {R.id.data_manage, R.id.data_paytype, R.id.data_model, R.id.data_warning, R.id.data_errorcheck,
                R.id.data_summary, R.id.data_hotseal, R.id.data_lesswarning, R.id.ll_store_sell_raking,
                R.id.ll_store_member_statistics};
        Class<?>[] screens = {StoreManageActivity.class, PayWayActivity.class, UserModelActivity.class,
                WarnningActivity.class, ErrorCheckActivity.class, SummaryActivity.class, HotSealActivity.class,
                LessWarningActivity.class, StoreSellActivity.class, StoreMemberCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), row(rows[i]));
        }
    }
}
