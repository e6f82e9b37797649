package com.solrario.yunguo.modular_main.ware;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;

/** Starts in the warehouse menu, which the home workbench's cell opens. */
abstract class WareTestCase extends AppTestCase {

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
}
