/*
 * Drives a stock take of 总仓 from the empty list to approval. Each goods line is counted in its own
 * dialog and the draft is saved, and its remark is edited once. The audit screen then shows each
 * line's stock, count and difference, and keeps a reason across an unchanged save. After approval,
 * the real stock and the stock log must both reflect the counted quantities.
 */
package com.solrario.yunguo.modular_main.ware;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.goods.WareHouseGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock.CheckLookEditActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock.TakeStockAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock.TakeStockListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class StockTakeTest extends WareTestCase {

    /**
     * Columns of a take row in the list, compared as one "|"-joined string such as "1|总仓|未审核".
     */
    private static final int[] TAKE = {R.id.tv_put_in_num, R.id.tv_ware_name, R.id.tv_check_status};
    /** A counted line: the goods, the stock it was counted against, the count and the difference. */
    private static final int[] COUNTED = {R.id.tv_goods_name, R.id.tv_sku_qty, R.id.tv_unit_number, R.id.tv_loss_num};

    /** Counts the goods at the row of the goods picker in its count dialog, with the reason's option when one is given. */
    private static void count(ListView rows, int row, String counted, int reason) {
        // Uses the row's child view, so the picker must already be laid out; the row index counts
        // laid-out children from the top.
        rows.getChildAt(row).findViewById(R.id.rl_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText(counted);
        // View.NO_ID means no reason option is tapped, and the line is saved without one.
        if (reason != View.NO_ID) {
            dialog.findViewById(reason).performClick();
        }
        dialog.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void aStockTakeApprovedSetsTheStockToTheCountedQuantities() {
        WareHouseManageActivity menu = menu("admin", "123456", "库存盘点");
        TakeStockListActivity list = next(TakeStockListActivity.class);
        ListView takes = list.findViewById(R.id.lv_take_stock);
        // Waiting for the empty-list view first means the first page has arrived before the new
        // take is saved, so the refresh after saving is the last answer to come.
        waitFor(() -> list.findViewById(R.id.ll_no_search_data).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.rl_add).performClick();
        TakeStockAddActivity add = next(TakeStockAddActivity.class);
        add.findViewById(R.id.tv_ware_name).performClick();
        warehouse(add, 0);
        add.findViewById(R.id.ll_add_goods).performClick();
        WareHouseGoodsActivity goods = next(WareHouseGoodsActivity.class);
        ListView rows = goods.findViewById(R.id.lv_goods);
        // The picker lists three goods; the rows are laid out only once all of them are in the
        // adapter, so getChildAt finds them.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        layOut(rows);
        // 总仓 holds 70 apples and 18 milk: 75 and 15 are counted, the milk's shortfall as wastage.
        count(rows, 0, "75", View.NO_ID);
        count(rows, 1, "15", R.id.tv_hs);
        goods.findViewById(R.id.tv_select_good).performClick();
        shows(add, R.id.lv_goods, LINE, "红富士苹果|75", "纯牛奶|15");
        ((EditText) add.findViewById(R.id.et_mark)).setText("初盘");
        save(list, add);
        shows(list, R.id.lv_take_stock, TAKE, "1|总仓|未审核");
        // A remark changed on the edit screen is the one the edit screen shows when opened again.
        takes.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        TakeStockAddActivity edit = next(TakeStockAddActivity.class);
        // The saved remark must be loaded before it is overwritten; typing earlier could be
        // replaced when the load arrives.
        waitFor(() -> text(edit, R.id.et_mark).equals("初盘"));
        ((EditText) edit.findViewById(R.id.et_mark)).setText("复盘");
        save(list, edit);
        takes.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        TakeStockAddActivity again = next(TakeStockAddActivity.class);
        // Waits for any text and then asserts the exact value, so a wrong remark fails with the
        // value shown rather than as a timeout.
        waitFor(() -> !text(again, R.id.et_mark).isEmpty());
        assertEquals("复盘", text(again, R.id.et_mark));
        again.finish();

        // Tapping an unapproved take opens its audit screen rather than the edit screen.
        takes.performItemClick(takes, 0, 0);
        CheckLookEditActivity check = next(CheckLookEditActivity.class);
        // The difference is count minus stock: apples 75 - 70 = 5.00, milk 15 - 18 = -3.00.
        shows(check, R.id.lv_goods, COUNTED, "红富士苹果|70.00|75.00|5.00", "纯牛奶|18.00|15.00|-3.00");
        // The milk's line saved unchanged keeps its reason.
        ListView lines = check.findViewById(R.id.lv_goods);
        // Opens the milk line's dialog; saving it untouched must not clear the reason chosen in
        // the count dialog.
        lines.performItemClick(lines, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        shows(check, R.id.lv_goods, new int[]{R.id.tv_goods_name, R.id.tv_pl_cause}, "红富士苹果|无", "纯牛奶|耗损");
        approve(list, check);
        shows(list, R.id.lv_take_stock, TAKE, "1|总仓|已审核");

        // Approval sets 总仓 to the counts, and the amount is quantity times unit price: 75 × 4.00 =
        // 300.00, 15 × 18.00 = 270.00, and the bread, not counted, stays at 9 × 20.00 = 180.00.
        shows(stock(menu, 0), R.id.lv_incoming, STOCK, "红富士苹果|75.0|金额：300.00", "纯牛奶|15.0|金额：270.00", "手撕面包|9.0|金额：180.00");
        // Newest entry first: the take logs the 3-box shortfall against document 1, above the
        // entries already in the data.
        shows(log(menu, "纯牛奶"), R.id.lv_incoming, LOG, "纯牛奶|总仓|盘点|盘点(1)|3.00箱|张店长",
                "纯牛奶|总仓|报损出库|出库()|2.00箱|", "纯牛奶|一号店仓|报损出库|出库()|1.00箱|", "纯牛奶|总仓|采购入库|入库()|20.00箱|");
    }
}
