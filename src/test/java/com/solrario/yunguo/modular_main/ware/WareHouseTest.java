/*
 * Covers the warehouse list and menu permissions. One test adds a warehouse with a three-step
 * region picker, edits its name, then filters the list by typing and deletes the filtered row. It
 * then searches again with the keyboard's search action. The other test grants the clerk two
 * modules' list function and checks which menu entries and buttons are refused with a toast and no
 * screen started.
 */
package com.solrario.yunguo.modular_main.ware;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.PutInStorageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.RealQtyActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.AddWareHouseActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WareHouseTest extends WareTestCase {

    /**
     * Reads the warehouse names from the adapter's items rather than the row views, so rows need
     * not be laid out to be counted.
     */
    private static List<String> names(WareHouseActivity list) {
        ListView rows = list.findViewById(R.id.lv_warehouse);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((WareHouseListModel.DataBean) rows.getAdapter().getItem(i)).getWarehouse_name());
        }
        return names;
    }

    private void shows(WareHouseActivity list, String... names) {
        // Matches the whole list in order, so an extra, missing or reordered warehouse keeps it
        // waiting until it times out.
        waitFor(() -> names(list).equals(Arrays.asList(names)));
    }

    /** Taps a row of the list and gives the screen it opens. */
    private AddWareHouseActivity open(WareHouseActivity list, int row) {
        ListView rows = list.findViewById(R.id.lv_warehouse);
        // Position and id are both the row index, which is the position in the adapter as
        // currently filtered.
        rows.performItemClick(rows, row, row);
        return next(AddWareHouseActivity.class);
    }

    @Test
    public void theWarehouseListAddsEditsSearchesAndDeletesAWarehouse() {
        menu("admin", "123456", "仓库管理");
        WareHouseActivity list = next(WareHouseActivity.class);
        shows(list, "总仓", "一号店仓");

        list.findViewById(R.id.rl_add).performClick();
        AddWareHouseActivity add = next(AddWareHouseActivity.class);
        ((EditText) add.findViewById(R.id.et_ware_name)).setText("二号店仓");
        // The region picker opens once the regions are read: 上海市, 上海市, 徐汇区.
        waitFor(() -> {
            // The tap is retried inside the wait because the picker only opens once the regions
            // have loaded; a tap before that shows no dialog.
            add.findViewById(R.id.tv_ware_address).performClick();
            AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
            return provinces != null && provinces.isShowing();
        });
        // Each click picks an item and opens the next level's dialog, so 1, 0, 1 pick the
        // province, city and district in turn.
        for (int item : new int[]{1, 0, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        // The three picked names are joined with no separator.
        assertEquals("上海市上海市徐汇区", text(add, R.id.tv_ware_address));
        ((EditText) add.findViewById(R.id.et_ware_mobile)).setText("13800000003");
        save(list, add);
        assertEquals("保存成功", toast());
        shows(list, "总仓", "一号店仓", "二号店仓");

        // The new warehouse is the third row, index 2.
        AddWareHouseActivity edit = open(list, 2);
        assertEquals("二号店仓", text(edit, R.id.et_ware_name));
        // The address comes with the warehouse's details after the name is already shown, so it is
        // waited for.
        waitFor(() -> text(edit, R.id.tv_ware_address).equals("上海市上海市徐汇区"));
        ((EditText) edit.findViewById(R.id.et_ware_name)).setText("三号店仓");
        save(list, edit);
        shows(list, "总仓", "一号店仓", "三号店仓");

        // Typing narrows the rows shown; a row tapped then is the one shown.
        EditText search = list.findViewById(R.id.et_goods_search);
        // Setting the text alone filters the rows, with no search action needed.
        search.setText("三号");
        shows(list, "三号店仓");
        // Row 0 of the filtered list is 三号店仓, not 总仓.
        AddWareHouseActivity delete = open(list, 0);
        delete.findViewById(R.id.operation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The screen finishes only after the delete is confirmed and answered, and only then is
        // its result handed back.
        waitFor(delete::isFinishing);
        result(list, delete);
        shows(list, "总仓", "一号店仓");

        search.setText("一号");
        // This search also goes through the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(list, "一号店仓");
    }

    /** The clerk may see the income list and the real stock, and nothing else of the warehouse. */
    @Test
    public void theMenuAndTheIncomeListRefuseWhatTheUserMayNotDo() {
        // Rights are added to the clerk's record in the backend data before signing in.
        grant("logic", "list");
        grant("incoming", "list");
        WareHouseManageActivity menu = menu("clerk", "654321", "库存记录");
        assertEquals("您暂时没有查看库存记录的相关权限，请联系管理员开通！！", toast());
        tap(menu, "出库管理");
        assertEquals("您暂时没有查看出库管理的相关权限，请联系管理员开通！！", toast());
        tap(menu, "仓库管理");
        // This refusal's message comes from a string resource, unlike the literal messages of the
        // other entries.
        assertEquals(app.getString(R.string.you_have_no_ware_house), toast());
        // None of the refused taps left a screen waiting to be started.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(menu, "真实库存");
        next(RealQtyActivity.class);
        tap(menu, "入库管理");
        // The income list opens, but its add button is refused because the grant holds only list.
        next(PutInStorageActivity.class).findViewById(R.id.rl_add).performClick();
        assertEquals("您没有【新增入库】权限,请联系管理员开通!", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
