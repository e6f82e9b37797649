/*
 * Checks the Data tab's grid cells and rows by which activity each click asks to start, reading
 * the class name off the next started intent without running that screen. One test signs in a user
 * who lacks the grid's permissions and expects one refusal toast per cell; the other signs in the
 * manager and walks the rows that the page tests do not open.
 */
package com.solrario.yunguo.modular_data;

import android.widget.GridView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreMemberCardActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreSellActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.View.Activity.PayWayActivity;
import com.solrario.yunguo.modular_main.View.Activity.UserModelActivity;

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
        // The cell's child view is passed with its position used as both position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Reading the next started intent also takes it off the queue, so each call sees only what
        // its own click started.
        android.content.Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private String row(int id) {
        data.getView().findViewById(id).performClick();
        // Assumes the click started an activity; a row that starts nothing leaves no intent to
        // read a class name from.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridCellsRefuseAUserWithoutTheirPermission() {
        showDataTab("clerk", "654321");
        // Ordered by grid position: the message at index i is the one cell i must show.
        int[] refusals = {R.string.you_have_no_check_store_member, R.string.you_have_no_check_store_sall,
                R.string.you_have_no_daily_statement, R.string.you_have_store_no_daily_statement};
        for (int i = 0; i < refusals.length; i++) {
            // A refused cell starts nothing, so cell() gives null before its toast is compared.
            assertNull(cell(i));
            assertEquals(app.getString(refusals[i]), toast());
        }
    }

    /** The rows that no page's own test opens: each opens its screen. */
    @Test
    public void rowsOpenTheirScreens() {
        showDataTab("admin", "123456");
        int[] rows = {R.id.data_paytype, R.id.data_model, R.id.data_errorcheck, R.id.ll_store_sell_raking,
                R.id.ll_store_member_statistics};
        Class<?>[] screens = {PayWayActivity.class, UserModelActivity.class, ErrorCheckActivity.class,
                StoreSellActivity.class, StoreMemberCardActivity.class};
        // rows and screens are parallel arrays: row i must open screen i.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), row(rows[i]));
        }
    }
}
