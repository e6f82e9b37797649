/*
 * Drives a transfer of goods from 总仓 to 一号店仓 and checks that leaving the new-transfer screen keeps
 * a draft. The next new transfer starts from that draft with the same warehouses and lines. The
 * draft is then saved, audited and approved. Finally both warehouses' real stock and the bread's
 * log must show the goods moved out of one warehouse and into the other.
 */
package com.solrario.yunguo.modular_main.ware;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersCheckActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TransferTest extends WareTestCase {

    /**
     * Columns of a transfer row; the title column holds both warehouses on separate lines with an
     * arrow between them.
     */
    private static final int[] TRANSFER = {R.id.tv_put_in_num, R.id.tv_title, R.id.tv_check_status, R.id.tv_money};
    private static final int[] CHECKED = {R.id.tv_name, R.id.tv_unit_number};

    /** Opens a new transfer from the list and picks its warehouses at the rows (0 总仓, 1 一号店仓). */
    private TransfersAddActivity newTransfer(TransfersListActivity list, int from, int to) {
        // Waits for the list's first page before adding, so the refresh after the later save is
        // the last answer the list gets.
        loaded(list);
        list.findViewById(R.id.rl_add).performClick();
        TransfersAddActivity add = next(TransfersAddActivity.class);
        add.findViewById(R.id.tv_ware_name).performClick();
        warehouse(add, from);
        add.findViewById(R.id.tv_ware_in_name).performClick();
        warehouse(add, to);
        return add;
    }

    @Test
    public void aTransferKeepsItsDraftAndItsApprovalMovesTheGoodsToTheOtherWarehouse() {
        WareHouseManageActivity menu = menu("admin", "123456", "库存调拨");
        TransfersListActivity list = next(TransfersListActivity.class);
        TransfersAddActivity add = newTransfer(list, 0, 1);
        // Quantities go by picker row: apples 20, milk skipped by null, bread 4, so the draft has
        // two lines.
        goods(add, "20", null, "4");
        // Leaving the screen keeps the draft, which the next new transfer starts from.
        add.findViewById(R.id.back).performClick();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(add);
        instrumentation.callActivityOnStop(add);
        instrumentation.callActivityOnDestroy(add);
        list.findViewById(R.id.rl_add).performClick();
        TransfersAddActivity again = next(TransfersAddActivity.class);
        assertEquals("总仓 一号店仓", shown(again, R.id.tv_ware_name, R.id.tv_ware_in_name));
        shows(again, R.id.lv_goods, LINE, "红富士苹果|20", "手撕面包|4");
        save(list, again);
        // 20 apples at 4.00 and 4 bread at 20.00
        shows(list, R.id.lv_incoming, TRANSFER, "单据：1|总仓\n↓\n一号店仓|未审核|160.00元");

        TransfersCheckActivity check = open(list, 0, TransfersCheckActivity.class);
        shows(check, R.id.lv_goods, CHECKED, "红富士苹果|20.00", "手撕面包|4.00");
        approve(list, check);
        shows(list, R.id.lv_incoming, TRANSFER, "单据：1|总仓\n↓\n一号店仓|已审核|160.00元");

        // 总仓 loses the moved goods: apples 70 - 20 = 50 (50 × 4.00 = 200.00), bread 9 - 4 = 5
        // (100.00), and milk stays at 18.
        shows(stock(menu, 0), R.id.lv_incoming, STOCK, "红富士苹果|50.0|金额：200.00", "纯牛奶|18.0|金额：324.00", "手撕面包|5.0|金额：100.00");
        // Amounts here use the same unit prices, e.g. 48 × 4.00 = 192.00 and 4 × 20.00 = 80.00.
        shows(stock(menu, 1), R.id.lv_incoming, STOCK, "红富士苹果|48.0|金额：192.00", "纯牛奶|6.0|金额：108.00", "手撕面包|4.0|金额：80.00");
        // Newest entry first: the approved transfer writes two entries, one out of 总仓 and one into
        // 一号店仓, both 4.00 bags under document 1.
        shows(log(menu, "手撕面包"), R.id.lv_incoming, LOG, "手撕面包|一号店仓|调拨入库|入库(1)|4.00袋|张店长",
                "手撕面包|总仓|调拨出库|出库(1)|4.00袋|张店长", "手撕面包|总仓|报损出库|出库()|1.00袋|", "手撕面包|总仓|采购入库|入库()|10.00袋|");
    }
}
