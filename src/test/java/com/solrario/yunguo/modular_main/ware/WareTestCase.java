/*
 * Shared steps for the warehouse tests, which all start from the warehouse menu reached through
 * sign-in and the workbench cell. A screen is driven by taps, and each helper waits for
 * asynchronous answers before reading or tapping again. A child screen is finished and its result
 * handed back to the screen that opened it. List contents are checked by reading chosen text views
 * of each laid-out row as one "|"-joined string. The helpers stock and log reopen the menu's
 * entries to check what an approved document did to real stock and to the stock log.
 */
package com.solrario.yunguo.modular_main.ware;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.keyboard.KeyboardView;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods.WareHouseGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.QtyRecordActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.RealQtyActivity;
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
        // Tapping the menu entry is left to the caller's next(...), which picks up the screen it
        // opens.
        workbench(signIn(user, password), R.string.home_ware_house_manage);
        WareHouseManageActivity menu = next(WareHouseManageActivity.class);
        tap(menu, entry);
        return menu;
    }

    /** Gives the clerk the functions of the module (list, add ...). */
    protected void grant(String module, String... functions) {
        // For example, grant("incoming", "list") appends {"type":"incoming","auth":["list"]}; the
        // varargs array becomes a JSON array through Gson.
        JsonObject right = new JsonObject();
        right.addProperty("type", module);
        right.add("auth", new Gson().toJsonTree(functions));
        // Targets the second user (index 1) of the tenant, whose rights array is node_data_2.
        backend.tenant("65536").getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("node_data_2").add(right);
    }

    /** Taps the view of the screen that shows the text. */
    protected static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            // Fails with the missing text so a wrong entry name is reported plainly rather than as
            // a null pointer.
            fail("no " + text);
        }
        view.performClick();
    }

    /** Waits for a toast with the text. */
    protected void toasted(String text) {
        // Compares only the latest toast, so a later toast replaces an earlier one before it is
        // matched.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static final int[] LINE = {R.id.tv_goods_name, R.id.tv_unit_number};
    protected static final int[] STOCK = {R.id.tv_goods_name, R.id.tv_sku_qty, R.id.tv_total_money};
    protected static final int[] LOG = {R.id.tv_goods_name, R.id.tv_ware_name, R.id.tv_ly, R.id.tv_op_type, R.id.tv_sku_num, R.id.tv_op_person};

    /** Picks the warehouse at the row of the user's warehouses and confirms. */
    protected void warehouse(Activity caller, int row) {
        // The caller has already tapped the field that opens the picker; the picked row takes
        // effect only after the confirm button, and result delivers it to the caller.
        WareHouseActivity picker = next(WareHouseActivity.class);
        ListView rows = picker.findViewById(R.id.lv_warehouse);
        rows.performItemClick(rows, row, row);
        picker.findViewById(R.id.tv_sure_goods).performClick();
        result(caller, picker);
    }

    /** Taps the option with the text in the open option dialog. */
    protected void option(String text) {
        // Waits for the dialog to be showing, then matches options by their unit name; if none
        // matches, an AssertionError names the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        GridView options = ShadowDialog.getLatestDialog().findViewById(R.id.gv_type);
        for (int i = 0; i < options.getCount(); i++) {
            if (((GoodsUnitMixModel.unitMixList) options.getItemAtPosition(i)).getUnit_name().equals(text)) {
                options.performItemClick(options, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    protected static String text(Activity screen, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** In the open quantity dialog, taps the field's row, clears it and types the value on the pad. */
    protected static void type(int field, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(field).performClick();
        KeyboardView keys = dialog.findViewById(R.id.keyboard_view);
        // The pad is laid out so its keys have view holders to click.
        layOut(keys);
        // Clears the field first so the typed digits replace any value already there instead of
        // being appended to it.
        keys.findViewHolderForAdapterPosition(keys.getDatas().indexOf("清空")).itemView.performClick();
        for (char key : value.toCharArray()) {
            // Each character is found by its label in the pad's data, so the value may use only
            // characters the pad shows.
            keys.findViewHolderForAdapterPosition(keys.getDatas().indexOf(String.valueOf(key))).itemView.performClick();
        }
    }

    /** Types the base-unit quantity into the open quantity dialog and confirms. */
    protected static void quantity(String digits) {
        // Types into the base-unit quantity row only.
        type(R.id.ll_sku_num, digits);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sure).performClick();
    }

    /** Picks the goods at the rows of the goods picker, which the screen's add button opens, with their quantities. */
    protected void goods(Activity add, String... quantities) {
        goods(add, WareHouseGoodsActivity.class, R.id.rl_add, quantities);
    }

    /** The same with the picker the screen opens, whose rows have the add button with the id. */
    protected void goods(Activity add, Class<? extends Activity> picker, int button, String... quantities) {
        // Quantities go by picker row from the top; null skips a row, and the picker must list
        // exactly three goods.
        add.findViewById(R.id.ll_add_goods).performClick();
        Activity goods = next(picker);
        ListView rows = goods.findViewById(R.id.lv_goods);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        layOut(rows);
        for (int row = 0; row < quantities.length; row++) {
            if (quantities[row] != null) {
                rows.getChildAt(row).findViewById(button).performClick();
                quantity(quantities[row]);
            }
        }
        goods.findViewById(R.id.tv_select_good).performClick();
        ListView lines = add.findViewById(R.id.lv_goods);
        // The add screen should end with one line per non-null quantity, e.g. ("20", null, "4")
        // gives 2.
        long picked = Arrays.stream(quantities).filter(q -> q != null).count();
        waitFor(() -> lines.getAdapter().getCount() == picked);
    }

    /** Saves the new or edited screen and hands its result back to the list. */
    protected void save(Activity list, Activity add) {
        add.findViewById(R.id.tv_save).performClick();
        // Waits for the save to be answered and the screen to finish before handing back its
        // result.
        waitFor(add::isFinishing);
        result(list, add);
    }

    /** Approves the draft from its audit screen and hands the result back to the list. */
    protected void approve(Activity list, Activity check) {
        check.findViewById(R.id.tv_sure_goods).performClick();
        // Like save, but the audit screen's confirm button approves the document.
        waitFor(check::isFinishing);
        result(list, check);
    }

    /** Opens the document at the row of the list, which a draft opens for its audit. */
    protected <T extends Activity> T open(Activity list, int row, Class<T> screen) {
        ListView rows = list.findViewById(R.id.lv_incoming);
        // Waits until the list holds the row, since its page loads asynchronously.
        waitFor(() -> rows.getAdapter().getCount() > row);
        rows.performItemClick(rows, row, row);
        return next(screen);
    }

    /** The texts of the views with the ids in each row of the list, joined by "|". */
    protected static List<String> rows(ListView list, int... ids) {
        // Only child views are read, so the list is laid out first and rows it has not created are
        // not included.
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
            // On timeout the comparison is repeated as an assertEquals, so the failure shows
            // expected and actual rows instead of only a timeout.
            waitFor(() -> rows(view, ids).equals(Arrays.asList(rows)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(rows), rows(view, ids));
        }
    }

    /** Waits for the screen's first page, rows or none, so that a later answer is the last to come. */
    protected void loaded(Activity screen) {
        loaded(screen, R.id.lv_incoming);
    }

    /** The same for the screen's list with the id; the screen comes back. */
    protected <T extends Activity> T loaded(T screen, int list) {
        ListView rows = screen.findViewById(list);
        // The first page is in when the list has rows or the empty-state view is visible.
        waitFor(() -> rows.getAdapter().getCount() > 0 || screen.findViewById(R.id.ll_no_search_data).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Opens the real stock of the warehouse at the row: 0 总仓, 1 一号店仓. */
    protected RealQtyActivity stock(WareHouseManageActivity menu, int warehouse) {
        tap(menu, "真实库存");
        RealQtyActivity stock = next(RealQtyActivity.class);
        // Waiting for the first page before picking the warehouse makes the picked warehouse's
        // page the last answer shown.
        loaded(stock);
        stock.findViewById(R.id.ll_ware).performClick();
        warehouse(stock, warehouse);
        return stock;
    }

    /** Opens the stock log and searches it for the goods. */
    protected QtyRecordActivity log(WareHouseManageActivity menu, String goods) {
        tap(menu, "库存记录");
        QtyRecordActivity log = next(QtyRecordActivity.class);
        loaded(log);
        EditText search = log.findViewById(R.id.et_search);
        search.setText(goods);
        // The search runs on the keyboard's search action, after the first page has loaded.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return log;
    }
}
