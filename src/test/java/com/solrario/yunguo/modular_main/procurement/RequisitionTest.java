/*
 * Follows store requisitions from the store's draft through sending, the warehouse side's
 * allotment, rejection or purchase, the store's receipt, and the demand summary. Each test signs
 * in as admin and makes its requisitions with the shared steps. It then checks the lists' state
 * texts and the warehouses' stock, reading rows newest first.
 */
package com.solrario.yunguo.modular_main.procurement;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Adapter.procurement.ProcurementItemAdapter;
import com.solrario.yunguo.modular_main.View.Activity.HistoryGoodsDetalsConfirmActivity;
import com.solrario.yunguo.modular_main.View.Activity.HistoryGoodsListActivity;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoresToCargoActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RequisitionTest extends ProcureTestCase {

    /**
     * Views of a transfer record row: its number and its state.
     */
    private static final int[] RECORD = {R.id.tv_documen_tnumber, R.id.tv_order_state};

    /** The cells of a column of the summary's table. */
    private static List<String> column(RecyclerView column) {
        // The adapter keeps the column's cells as a list. It stays null until the summary has
        // loaded, which is what the caller waits on.
        return ((ProcurementItemAdapter) column.getAdapter()).getList();
    }

    @Test
    public void aStoreRequisitionOfTwoGoodsIsSentAllottedAndItsReceiptRaisesTheStoresStock() {
        HomeActivity home = signIn("admin", "123456");
        AllotGoodsActivity list = requisitions(home);
        // 10 apples at 4.00 and 2 bread at 20.00
        newRequisition(list, "10", null, "2");
        // 10 × 4.00 + 2 × 20.00 = 80.00.
        shows(list, R.id.lv_goods, REQUISITION, "单据：1|未审核|¥ 80.00");
        send(list, 0);
        shows(list, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 80.00");

        // The warehouse side allots it from 总仓.
        allotted(home, 2);

        // After the allotment of both lines, the store's requisition is shipped and waiting for
        // its receipt.
        AllotGoodsActivity store = requisitions(home);
        shows(store, R.id.lv_goods, REQUISITION, "单据：1|已审核 已调拨 已发货 等待收货|¥ 80.00");
        action(store, 0, R.id.tv_allot);
        AllotGoodsDetailActivity receipt = next(AllotGoodsDetailActivity.class);
        RecyclerView lines = receipt.findViewById(R.id.rc_list);
        // Both lines must be loaded before the receipt is confirmed.
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        receipt.findViewById(R.id.tv_sure_goods).performClick();
        // The confirmation alert's negative button is the one this flow presses, after which the
        // receipt screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(receipt::isFinishing);
        result(store, receipt);
        shows(store, R.id.lv_goods, REQUISITION, "单据：1|已审核 已调拨 已发货 已收货|¥ 80.00");

        workbench(home, R.string.home_ware_house_manage);
        WareHouseManageActivity menu = next(WareHouseManageActivity.class);
        // 总仓 loses what was allotted: 70 − 10 = 60 apples and 9 − 2 = 7 bread.
        shows(stock(menu, 0), R.id.lv_incoming, STOCK, "红富士苹果|60.0|金额：240.00", "纯牛奶|18.0|金额：324.00", "手撕面包|7.0|金额：140.00");
        // 一号店仓 gains the receipt: 28 + 10 = 38 apples and 2 bread, while milk stays at 6.
        shows(stock(menu, 1), R.id.lv_incoming, STOCK, "红富士苹果|38.0|金额：152.00", "纯牛奶|6.0|金额：108.00", "手撕面包|2.0|金额：40.00");
    }

    @Test
    public void theWarehouseSideRejectsOneRequisitionTakesAnotherOnAndTheSummaryShowsItsDemand() {
        HomeActivity home = signIn("admin", "123456");
        // Requisition 1 is 10 apples at 40.00.
        AllotGoodsActivity store = sentRequisition(home, "10");
        // Requisition 2 is 5 milk, 5 × 18.00 = 90.00, and is sent at once.
        newRequisition(store, null, "5");
        send(store, 0);

        ProcurementActivity menu = procurement(home, "要货管理");
        AllotGoodsActivity demand = loaded(next(AllotGoodsActivity.class), R.id.lv_goods);
        // Newest first, so row 0 is the milk requisition.
        shows(demand, R.id.lv_goods, REQUISITION, "单据：2|已审核|¥ 90.00", "单据：1|已审核|¥ 40.00");
        // On the warehouse side, tv_check starts a rejection that confirm accepts.
        action(demand, 0, R.id.tv_check);
        confirm();
        toasted("驳回成功");
        shows(demand, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 40.00");
        // Only requisition 1 is left open, so the purchase order covers its 10 apples and marks it
        // 已采购.
        purchaseFromRequisitions(demand, null);
        shows(demand, R.id.lv_goods, REQUISITION, "单据：1|已审核 已采购|¥ 40.00");

        tap(menu, "要货清单");
        ProcurementListActivity summary = next(ProcurementListActivity.class);
        RecyclerView goods = summary.findViewById(R.id.rc_title), warehouses = summary.findViewById(R.id.mRecy);
        waitFor(() -> column(goods) != null);
        assertEquals(Arrays.asList("商品", "红富士苹果"), column(goods));
        layOut(warehouses);
        // The first warehouse column shows 一号店仓's demand of the 10 apples; the rejected milk is
        // not counted.
        assertEquals(Arrays.asList("一号店仓", "10.00 个"), column(warehouses.getChildAt(0).findViewById(R.id.rc_item_list)));
        assertEquals(Arrays.asList("合计", "10.00 个"), column(summary.findViewById(R.id.rc_total)));
        // ll_no_search_data stays hidden because the summary has data.
        assertEquals(View.GONE, summary.findViewById(R.id.ll_no_search_data).getVisibility());
    }

    @Test
    public void theStoreConfirmsWhatItReceivedFromItsTransferRecords() {
        HomeActivity home = signIn("admin", "123456");
        AllotGoodsActivity list = sentRequisition(home, "10");
        allotted(home, 1);

        list.findViewById(R.id.rl_add).performClick();
        // second_tittle on the new-requisition screen opens the transfer records.
        next(StoresToCargoActivity.class).findViewById(R.id.second_tittle).performClick();
        HistoryGoodsListActivity records = next(HistoryGoodsListActivity.class);
        ListView rows = records.findViewById(R.id.lv_history_goods);
        // The allotted transfer 1 stays 审核中 until the store confirms its receipt.
        shows(records, R.id.lv_history_goods, RECORD, "1|审核中");
        rows.performItemClick(rows, 0, 0);
        HistoryGoodsDetalsConfirmActivity receipt = next(HistoryGoodsDetalsConfirmActivity.class);
        ListView lines = receipt.findViewById(R.id.lv_goods);
        waitFor(() -> lines.getAdapter().getCount() == 1);
        // 8 of the 10 apples came.
        layOut(lines);
        ((EditText) lines.getChildAt(0).findViewById(R.id.tv_get_unit_numbers)).setText("8");
        // tv_addTongji saves the 8 typed into the apple line's count.
        receipt.findViewById(R.id.tv_addTongji).performClick();
        waitFor(receipt::isFinishing);
        result(records, receipt);
        shows(records, R.id.lv_history_goods, RECORD, "1|已完成");

        workbench(home, R.string.home_ware_house_manage);
        // Only the 8 received count: 28 + 8 = 36 apples, 36 × 4.00 = 144.00.
        shows(stock(next(WareHouseManageActivity.class), 1), R.id.lv_incoming, STOCK, "红富士苹果|36.0|金额：144.00", "纯牛奶|6.0|金额：108.00");
    }

    @Test
    public void aDraftIsDeletedAndTheWarehouseSideFiltersByTheStateOfTheTransfer() {
        HomeActivity home = signIn("admin", "123456");
        AllotGoodsActivity store = sentRequisition(home, "10");
        newRequisition(store, null, "5");
        // The draft at row 0, the 5 milk, is deleted and requisition 1 stays.
        action(store, 0, R.id.tv_del);
        confirm();
        shows(store, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 40.00");
        // Goods row 3 alone, 1 bread at 20.00.
        newRequisition(store, null, null, "1");
        send(store, 0);

        // allotted takes the top row, so requisition 2, the bread, is the one allotted.
        AllotGoodsActivity demand = allotted(home, 1);
        shows(demand, R.id.lv_goods, REQUISITION, "单据：2|已审核 已调拨 已发货 等待收货|¥ 20.00", "单据：1|已审核|¥ 40.00");
        demand.findViewById(R.id.ll_status).performClick();
        option("调拨单未审核");
        // The filter keeps only the requisition that has no allotment.
        shows(demand, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 40.00");
    }
}
