/*
 * Checks purchase orders made by hand and from a requisition. One order for 10 apples is made by
 * hand and its line changed to 12. A second is made from the store's sent milk requisition with
 * its quantity changed. The first is then deleted as a draft.
 */
package com.solrario.yunguo.modular_main.procurement;

import android.app.AlertDialog;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AddTranActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.GoodsListActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

public class PurchaseTest extends ProcureTestCase {

    static final int[] PURCHASE = {R.id.tv_number, R.id.tv_check_status, R.id.tv_money};

    @Test
    public void purchaseOrdersAreMadeByHandAndFromARequisitionChangedAndADraftDeleted() {
        HomeActivity home = signIn("admin", "123456");
        // The null skips goods row 0, so the sent requisition holds 5 milk only.
        sentRequisition(home, null, "5");

        procurement(home, "采购单");
        TranListActivity list = loaded(next(TranListActivity.class), R.id.lv_goods);
        list.findViewById(R.id.rl_add).performClick();
        AddTranActivity add = next(AddTranActivity.class);
        add.findViewById(R.id.tv_goods_name).performClick();
        // Warehouse row 0 is 总仓.
        warehouse(add, 0);
        goods(add, GoodsListActivity.class, R.id.add, "10");
        save(list, add);
        // 10 apples at 4.00 give 40.00.
        shows(list, R.id.lv_goods, PURCHASE, "单据：1|未审核|¥ 40.00");

        // 12 apples instead of 10
        action(list, 0, R.id.tv_allot);
        // On this list, tv_allot opens the order for editing, with its lines in lv_goods.
        AddTranActivity edit = next(AddTranActivity.class);
        ListView lines = edit.findViewById(R.id.lv_goods);
        waitFor(() -> lines.getAdapter().getCount() == 1);
        lines.performItemClick(lines, 0, 0);
        quantity("12");
        save(list, edit);
        // 12 × 4.00 = 48.00.
        shows(list, R.id.lv_goods, PURCHASE, "单据：1|未审核|¥ 48.00");

        // The store's 5 milk, bought as 6 at 18.00: the footer follows the changed line.
        assertEquals("合计：108.00 元", text(purchaseFromRequisitions(list, "6"), R.id.tv_total_amount));
        // Rows are newest first, so row 1 below is order 1.
        shows(list, R.id.lv_goods, PURCHASE, "单据：2|未审核|¥ 108.00", "单据：1|未审核|¥ 48.00");
        // Deleting order 1 asks for confirmation, which the alert's positive button gives.
        action(list, 1, R.id.tv_del);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shows(list, R.id.lv_goods, PURCHASE, "单据：2|未审核|¥ 108.00");
    }
}
