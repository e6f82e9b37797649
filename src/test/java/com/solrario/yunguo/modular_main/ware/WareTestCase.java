package com.solrario.yunguo.modular_main.ware;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.keyboard.KeyboardView;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Starts in the warehouse menu, which the home workbench's cell opens; the steps the stock screens share. */
public abstract class WareTestCase extends AppTestCase {

    /** Signs in, taps the workbench's warehouse cell and the menu's entry with the text. */
    protected WareHouseManageActivity menu(String user, String password, String entry) {
        workbench(signIn(user, password), R.string.home_ware_house_manage);
        WareHouseManageActivity menu = next(WareHouseManageActivity.class);
        tap(menu, entry);
        return menu;
    }

    /** Taps the view of the screen that shows the text. */
    protected static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a toast with the text. */
    protected void toasted(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the warehouse at the row of the user's warehouses and confirms. */
    protected void warehouse(Activity caller, int row) {
        WareHouseActivity picker = next(WareHouseActivity.class);
        ListView rows = picker.findViewById(R.id.lv_warehouse);
        rows.performItemClick(rows, row, row);
        picker.findViewById(R.id.tv_sure_goods).performClick();
        result(caller, picker);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** In the open quantity dialog, taps the field's row, clears it and types the value on the pad. */
    protected static void type(int field, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(field).performClick();
        KeyboardView keys = dialog.findViewById(R.id.keyboard_view);
        layOut(keys);
        keys.findViewHolderForAdapterPosition(keys.getDatas().indexOf("清空")).itemView.performClick();
        for (char key : value.toCharArray()) {
            keys.findViewHolderForAdapterPosition(keys.getDatas().indexOf(String.valueOf(key))).itemView.performClick();
        }
    }

    /** Types the base-unit quantity into the open quantity dialog and confirms. */
    protected static void quantity(String digits) {
        type(R.id.ll_sku_num, digits);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sure).performClick();
    }

    /** The texts of the views with the ids in each row of the list, joined by "|". */
    protected static List<String> rows(ListView list, int... ids) {
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    protected void shows(Activity screen, int list, int[] ids, String... rows) {
        ListView view = screen.findViewById(list);
        try {
            waitFor(() -> rows(view, ids).equals(Arrays.asList(rows)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(rows), rows(view, ids));
        }
    }
}
