/*
 * Drives a purchase order through distribution, approval and allotment by tapping the screens as a
 * user would. A sent store requisition becomes a purchase order. Its one line is given a supplier,
 * a payer and a paid amount. The order is then approved into 总仓, and its plan allots the goods to
 * the store. The private helpers pick and distribute work inside the distribution dialog and the
 * picker screens it opens, and each hands the picker's result back to the distribution screen
 * before the next step. The final checks read the stock log, the transfer list and the store's
 * stock through the warehouse menu.
 */
package com.solrario.yunguo.modular_main.procurement;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.keyboard.KeyboardView;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersListActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.distribution.PayPersonActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.DistributionActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.StoresAllotDetailActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranDetailActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class DistributionTest extends ProcureTestCase {

    /**
     * Views of a transfer row, in the order the expected strings give their texts, split by |.
     */
    private static final int[] TRANSFER = {R.id.tv_put_in_num, R.id.tv_title, R.id.tv_check_status, R.id.tv_money};

    /** Picks the row of a picker's list and confirms it. */
    private void pick(android.app.Activity caller, android.app.Activity picker, int list, int row) {
        // The adapter fills only after the picker loads, so the click waits until more than row
        // entries exist. The row serves as both position and id. Confirming with tv_sure_goods and
        // then calling result passes the choice back to caller, which must be the screen that
        // opened the picker.
        ListView rows = picker.findViewById(list);
        waitFor(() -> rows.getAdapter().getCount() > row);
        rows.performItemClick(rows, row, row);
        picker.findViewById(R.id.tv_sure_goods).performClick();
        result(caller, picker);
    }

    /** In the open distribution dialog: the supplier a search finds, the payer at the row, the cash paid. */
    private void distribute(DistributionActivity distribution, String supplier, int payer, String cash) {
        // This is the dialog that a line's ll_gys click has just opened, and its own ll_gys opens
        // the supplier picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_gys).performClick();
        SupplierListActivity suppliers = next(SupplierListActivity.class);
        ListView found = suppliers.findViewById(R.id.lv_supplier);
        // The unfiltered supplier list holds two entries. Waiting for both before typing keeps the
        // search from racing the first load, and row 0 is then the match for the search text.
        waitFor(() -> found.getAdapter().getCount() == 2);
        ((EditText) suppliers.findViewById(R.id.et_supplier_search)).setText(supplier);
        pick(distribution, suppliers, R.id.lv_supplier, 0);
        dialog.findViewById(R.id.ll_pay_person).performClick();
        // The payer picker reuses the lv_supplier list id, so payer indexes its rows.
        pick(distribution, next(PayPersonActivity.class), R.id.lv_supplier, payer);
        KeyboardView keys = dialog.findViewById(R.id.keyboard_view);
        // Laying out the keyboard creates its view holders; without it,
        // findViewHolderForAdapterPosition finds none.
        layOut(keys);
        // Each character is tapped at its key's position in getDatas, so "40" taps the 4 and then
        // the 0. A character with no key gives index -1, no view holder, and a
        // NullPointerException.
        for (char key : cash.toCharArray()) {
            keys.findViewHolderForAdapterPosition(keys.getDatas().indexOf(String.valueOf(key))).itemView.performClick();
        }
        // ll_sure submits the supplier, payer and amount together.
        dialog.findViewById(R.id.ll_sure).performClick();
    }

    @Test
    public void aPurchaseOrdersLinesGetTheirSupplierAndPayerItIsTakenInAndItsPlanMakesTheTransferAndOutbound() {
        // One requisition of 10 apples at 4.00 becomes purchase order 1 for 40.00, and the 40 paid
        // later matches that total.
        HomeActivity home = signIn("admin", "123456");
        sentRequisition(home, "10");
        procurement(home, "采购单");
        TranListActivity list = loaded(next(TranListActivity.class), R.id.lv_goods);
        purchaseFromRequisitions(list, null);
        shows(list, R.id.lv_goods, PurchaseTest.PURCHASE, "单据：1|未审核|¥ 40.00");

        // On this list, tv_ph opens the distribution screen for the order at row 0.
        action(list, 0, R.id.tv_ph);
        DistributionActivity distribution = next(DistributionActivity.class);
        RecyclerView lines = distribution.findViewById(R.id.rc_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        layOut(lines);
        // The line's own ll_gys opens the dialog that distribute fills.
        lines.getChildAt(0).findViewById(R.id.ll_gys).performClick();
        distribute(distribution, "乳业", 0, "40");
        toasted("配货成功");
        // A distributed line leaves the screen, so an empty list marks the save as done.
        waitFor(() -> lines.getAdapter().getItemCount() == 0);

        // The order's 审核 shows the line's supplier, payer and amount.
        action(list, 0, R.id.tv_check);
        StoresAllotDetailActivity check = next(StoresAllotDetailActivity.class);
        RecyclerView checked = check.findViewById(R.id.rc_list);
        waitFor(() -> checked.getAdapter().getItemCount() == 1);
        layOut(checked);
        // The three texts are joined by spaces: the supplier found by the 乳业 search, the payer at
        // row 0, and the typed 40 shown as 40.00.
        assertEquals("乳业食品公司 张店长 40.00", shown(checked.getChildAt(0).findViewById(R.id.tv_gys)) + " "
                + shown(checked.getChildAt(0).findViewById(R.id.tv_pay_person)) + " " + shown(checked.getChildAt(0).findViewById(R.id.et_pay_money)));
        // Its approval takes the apples into 总仓, and the plan then gives them to the store.
        approve(list, check);
        shows(list, R.id.lv_goods, PurchaseTest.PURCHASE, "单据：1|已审核|¥ 40.00");
        action(list, 0, R.id.tv_allot);
        // The plan holds the one apple line, and allot picks 总仓 only if the plan has no warehouse
        // yet.
        allot(list, next(TranDetailActivity.class), 1);
        // The order's 调拨 is gone.
        ListView orders = list.findViewById(R.id.lv_goods);
        // The row is laid out again on every poll because the list redraws after the plan's result
        // comes back.
        waitFor(() -> {
            layOut(orders);
            return orders.getChildAt(0).findViewById(R.id.tv_allot).getVisibility() == View.GONE;
        });

        workbench(home, R.string.home_ware_house_manage);
        WareHouseManageActivity menu = next(WareHouseManageActivity.class);
        // Rows are newest first. The first two are this order's intake of 10 apples into 总仓 and
        // its transfer out; the rest were in the log before this test.
        shows(log(menu, "红富士苹果"), R.id.lv_incoming, LOG, "红富士苹果|总仓|调拨出库|出库(1)|10.00个|张店长",
                "红富士苹果|总仓|采购入库|入库(1)|10.00个|张店长", "红富士苹果|一号店仓|报损出库|出库()|2.00个|",
                "红富士苹果|一号店仓|采购入库|入库()|30.00个|", "红富士苹果|总仓|销售出库|出库()|30.00个|", "红富士苹果|总仓|采购入库|入库()|100.00个|");
        tap(menu, "库存调拨");
        TransfersListActivity transfers = next(TransfersListActivity.class);
        // Transfer 1 moves the 10 apples at 4.00, which is 40.00, from 总仓 to 一号店仓, and it is
        // already approved. Because no receipt has been confirmed, the store keeps 28 apples, 28 ×
        // 4.00 = 112.00.
        shows(transfers, R.id.lv_incoming, TRANSFER, "单据：1|总仓\n↓\n一号店仓|已审核|40.00元");
        // The store's stock rises with its receipt only.
        shows(stock(menu, 1), R.id.lv_incoming, STOCK, "红富士苹果|28.0|金额：112.00", "纯牛奶|6.0|金额：108.00");
    }
}
