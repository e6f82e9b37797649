/*
 * End-to-end warehouse-document tests that drive the income, outbound, real-stock and stock-log
 * screens as a user would, reaching each screen through the warehouse menu and checking the rows
 * drawn. The private helpers chain together: newIncome and newOutbound open the add screen from a
 * loaded list, fill it by warehouse row, type and quantities, and save back into the list.
 * approveIncome then finishes the audit screen and hands its result back to the list. Stock
 * figures are checked as quantity times unit cost, so every expected amount follows from the
 * seeded stock and the prices used here.
 */
package com.solrario.yunguo.modular_main.ware;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.wheelView.WheelView;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.AddPutInStorageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.CheckLookIncomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.PutInStorageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.out.OutBoundActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.out.OutBoundAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.out.OutCheckLookActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.QtyRecordActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.qty.RealQtyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class StockDocumentTest extends WareTestCase {

    // ---- the user's steps ----

    /** Drags the wheel by rows until the item is in its middle. */
    private static void turn(WheelView wheel, int item) {
        // The wheel is laid out first because the row height comes from getHeight; unlaid, the
        // height is 0 and the drag would not move at all.
        layOut(wheel);
        // Row height is a fifth of the wheel; e.g. a wheel 500 high at item 0 asked for item 8
        // gives rows 8 and row 100.
        float rows = item - wheel.getCurrentItem(), row = wheel.getHeight() / 5f;
        // The drag starts at y 1000 and ends rows times row higher, so in that example it ends at
        // y 200, an 800 px upward drag bringing later items into the middle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500, 1000 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 1000 - rows * row, 0));
    }

    /**
     * Fills a new document: its warehouse (at the row), its type, and the goods at the rows of the
     * goods picker with their quantities.
     */
    private void fill(Activity add, int warehouseView, int warehouse, String type, String... quantities) {
        // The warehouse picker opens from the view id passed in, as the income and outbound add
        // screens use different ids for it.
        add.findViewById(warehouseView).performClick();
        warehouse(add, warehouse);
        add.findViewById(R.id.tv_put_in_type).performClick();
        option(type);
        goods(add, quantities);
    }

    /** A new purchase income into the warehouse at the row, in the income list the menu opened. */
    private PutInStorageActivity newIncome(int warehouse, String... quantities) {
        PutInStorageActivity list = next(PutInStorageActivity.class);
        // The list is loaded before rl_add is tapped, so that save later returns to a list that
        // already holds its first page.
        loaded(list);
        list.findViewById(R.id.rl_add).performClick();
        AddPutInStorageActivity add = next(AddPutInStorageActivity.class);
        fill(add, R.id.tv_ware_name, warehouse, "采购入库", quantities);
        // Save returns to the same list instance, which is why the caller can go on asserting on
        // it.
        save(list, add);
        return list;
    }

    private OutBoundActivity newOutbound(OutBoundActivity list, int warehouse, String... quantities) {
        loaded(list);
        list.findViewById(R.id.rl_add).performClick();
        OutBoundAddActivity add = next(OutBoundAddActivity.class);
        fill(add, R.id.tv_warehouse_name, warehouse, "销售出库", quantities);
        save(list, add);
        return list;
    }

    /** Approves an income draft from its audit screen, the goods' cost following its prices. */
    private void approveIncome(PutInStorageActivity list, CheckLookIncomeActivity check) {
        // Approval takes two taps: the approve button, then tv_yes in the confirmation dialog it
        // raises.
        check.findViewById(R.id.tv_sure_goods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The audit screen finishes once the approval is done; only after that is its result
        // delivered to the list so the list can reload.
        waitFor(check::isFinishing);
        result(list, check);
    }

    // ---- what the screens show ----

    private static final int[] DOCUMENT = {R.id.tv_put_in_num, R.id.tv_check_status, R.id.tv_money};
    /**
     * Rows of the category view are matched as the texts of these three views joined by "|", as
     * the expected strings show.
     */
    private static final int[] CATEGORY = {R.id.tv_goods_type, R.id.tv_qty, R.id.tv_money};

    // ---- jobs ----

    @Test
    public void anIncomeOrderOfTwoGoodsIsAuditedLineByLineApprovedAndRaisesTheStock() {
        WareHouseManageActivity menu = menu("admin", "123456", "入库管理");
        PutInStorageActivity list = next(PutInStorageActivity.class);
        loaded(list);
        list.findViewById(R.id.rl_add).performClick();
        AddPutInStorageActivity add = next(AddPutInStorageActivity.class);
        fill(add, R.id.tv_ware_name, 0, "采购入库", "10");
        // The milk comes by its scanned barcode.
        add.findViewById(R.id.ll_q_card).performClick();
        // Scanning the milk's barcode adds it as a second line, so the wait below is for two lines
        // before the milk is picked.
        scan(add, "6900000000028");
        ListView lines = add.findViewById(R.id.lv_goods);
        waitFor(() -> lines.getAdapter().getCount() == 2);
        lines.performItemClick(lines, 1, 1);
        quantity("5");
        save(list, add);
        // 10 apples at 4.00 and 5 milk at 18.00
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|130.00元");
        assertEquals("合计：130.00", text(list, R.id.tv_total_amount));

        // Row 0 is the newest document, here the only one.
        CheckLookIncomeActivity check = open(list, 0, CheckLookIncomeActivity.class);
        shows(check, R.id.lv_goods, LINE, "红富士苹果|10.00", "纯牛奶|5.00");
        ListView audited = check.findViewById(R.id.lv_goods);
        audited.performItemClick(audited, 1, 1);
        // The milk's audited price is set to 20 and its quantity to 6, which raises the document
        // from 130.00 to 10×4.00 + 6×20.00 = 160.00.
        type(R.id.ll_sku_price, "20");
        quantity("6");
        // The audited line moves to the processed tab.
        shows(check, R.id.lv_goods, LINE, "红富士苹果|10.00");
        ((View) check.findViewById(R.id.tv_dispose).getParent()).performClick();
        // Clicking the parent of tv_dispose switches to the processed tab, which shows the milk at
        // its audited 6.00 rather than the 5 it was saved with.
        shows(check, R.id.lv_goods, LINE, "纯牛奶|6.00");
        // The audit time from the date wheels: 08:30 today.
        check.findViewById(R.id.ll_time).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // The hour and minute wheels are turned to items 8 and 30, giving the 08:30:00 expected
        // below.
        turn(date.findViewById(R.id.hours), 8);
        turn(date.findViewById(R.id.mins), 30);
        date.findViewById(R.id.cancel_btn).performClick();
        String permitted = "审核时间：" + LocalDate.now() + " 08:30:00";
        assertEquals(permitted, text(check, R.id.tv_time));
        approveIncome(list, check);
        // The approved document keeps number 1 but carries the audited total.
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|已审核|160.00元");
        CheckLookIncomeActivity approved = open(list, 0, CheckLookIncomeActivity.class);
        waitFor(() -> text(approved, R.id.tv_check_time).equals(permitted));

        // The milk costs what it was taken in for.
        RealQtyActivity stock = stock(menu, 0);
        // Apples go from 70 to 80 at 4.00 (320.00); milk from 18 to 24 and is valued at the
        // audited price 20, 24×20 = 480.00, not at its former 18.00; bread is untouched.
        shows(stock, R.id.lv_incoming, STOCK, "红富士苹果|80.0|金额：320.00", "纯牛奶|24.0|金额：480.00", "手撕面包|9.0|金额：180.00");
    }

    @Test
    public void anOutboundOrderLowersTheStock() {
        WareHouseManageActivity menu = menu("admin", "123456", "出库管理");
        // Twenty apples at 4.00 make the 80.00 outbound.
        OutBoundActivity list = newOutbound(next(OutBoundActivity.class), 0, "20");
        shows(list, R.id.lv_incoming, DOCUMENT, "1|未审核|80.00元");
        // A search is let go once a new outbound is saved.
        EditText search = list.findViewById(R.id.et_search);
        search.setText("2");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching "2" matches no document while only document 1 exists, so the list is empty.
        shows(list, R.id.lv_incoming, DOCUMENT);
        newOutbound(list, 0, "20");
        // Both documents show after the second save, so the search no longer filters; the newest
        // comes first.
        shows(list, R.id.lv_incoming, DOCUMENT, "2|未审核|80.00元", "1|未审核|80.00元");
        // Only row 0, document 2, is approved; document 1 stays a draft and does not move stock.
        approve(list, open(list, 0, OutCheckLookActivity.class));
        assertEquals("审核成功", toast());

        RealQtyActivity stock = stock(menu, 0);
        // Apples drop 70 − 20 = 50, worth 50×4.00 = 200.00; milk and bread are unchanged.
        shows(stock, R.id.lv_incoming, STOCK, "红富士苹果|50.0|金额：200.00", "纯牛奶|18.0|金额：324.00", "手撕面包|9.0|金额：180.00");
    }

    @Test
    public void realStockAndTheStockLogShowTheApprovedMoves() {
        WareHouseManageActivity menu = menu("admin", "123456", "入库管理");
        // 10 bread into 一号店仓, then 4 out of it.
        PutInStorageActivity incomes = newIncome(1, null, null, "10");
        approveIncome(incomes, open(incomes, 0, CheckLookIncomeActivity.class));
        tap(menu, "出库管理");
        OutBoundActivity outbounds = newOutbound(next(OutBoundActivity.class), 1, null, null, "4");
        approve(outbounds, open(outbounds, 0, OutCheckLookActivity.class));

        RealQtyActivity stock = stock(menu, 1);
        // Bread in warehouse row 1 is 10 − 4 = 6, at 20.00 each 120.00; the other goods keep their
        // seeded stock there.
        shows(stock, R.id.lv_incoming, STOCK, "红富士苹果|28.0|金额：112.00", "纯牛奶|6.0|金额：108.00", "手撕面包|6.0|金额：120.00");
        stock.findViewById(R.id.ll_search_type).performClick();
        option("按分类");
        // Grouping by category gives one row per category with the same totals, the quantity now
        // with two decimals.
        shows(stock, R.id.lv_incoming, CATEGORY, "商品分类：水果|库存(sku)：28.00|库存金额：112.00",
                "商品分类：乳品|库存(sku)：6.00|库存金额：108.00", "商品分类：烘焙|库存(sku)：6.00|库存金额：120.00");

        QtyRecordActivity log = log(menu, "手撕面包");
        // The log lists the bread's moves newest first: the two approved here, carrying document
        // number 1 and the signed-in user's name, above two seeded moves of the main warehouse
        // with neither.
        shows(log, R.id.lv_incoming, LOG, "手撕面包|一号店仓|销售出库|出库(1)|4.00袋|张店长", "手撕面包|一号店仓|采购入库|入库(1)|10.00袋|张店长",
                "手撕面包|总仓|报损出库|出库()|1.00袋|", "手撕面包|总仓|采购入库|入库()|10.00袋|");
        log.findViewById(R.id.ll_status).performClick();
        option("采购入库");
        // Filtering by 采购入库 keeps the two income moves and drops the two outbound ones.
        shows(log, R.id.lv_incoming, LOG, "手撕面包|一号店仓|采购入库|入库(1)|10.00袋|张店长", "手撕面包|总仓|采购入库|入库()|10.00袋|");
    }

    // ---- rules ----

    @Test
    public void aDraftEditedAuditedAndDeletedLeavesTheStockAsItWas() {
        WareHouseManageActivity menu = menu("admin", "123456", "入库管理");
        // Ten apples at 4.00 give the 40.00 draft checked below.
        PutInStorageActivity list = newIncome(0, "10");
        ListView rows = list.findViewById(R.id.lv_incoming);
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddPutInStorageActivity edit = next(AddPutInStorageActivity.class);
        ListView lines = edit.findViewById(R.id.lv_goods);
        waitFor(() -> lines.getAdapter().getCount() == 1);
        lines.performItemClick(lines, 0, 0);
        quantity("12");
        save(list, edit);
        // Editing the draft to 12 apples reprices it to 12×4.00 = 48.00 under the same number.
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|48.00元");
        CheckLookIncomeActivity check = open(list, 0, CheckLookIncomeActivity.class);
        shows(check, R.id.lv_goods, LINE, "红富士苹果|12.00");
        ListView audited = check.findViewById(R.id.lv_goods);
        audited.performItemClick(audited, 0, 0);
        quantity("15");
        // After auditing the only line at 15 the pending tab is empty.
        shows(check, R.id.lv_goods, LINE);

        // An audited but unapproved draft leaves apples at 70 worth 280.00.
        shows(stock(menu, 0), R.id.lv_incoming, STOCK, "红富士苹果|70.0|金额：280.00", "纯牛奶|18.0|金额：324.00", "手撕面包|9.0|金额：180.00");
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // The delete asks for confirmation through tv_yes; after it the list is empty.
        shows(list, R.id.lv_incoming, DOCUMENT);
    }

    /** A draft's income type changed on its edit screen is the one the reopened edit screen shows. */
    @Test
    public void aDraftsIncomeTypeChangedOnItsEditScreenIsKept() {
        menu("admin", "123456", "入库管理");
        PutInStorageActivity list = newIncome(0, "10");
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");
        ListView rows = list.findViewById(R.id.lv_incoming);
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddPutInStorageActivity edit = next(AddPutInStorageActivity.class);
        // The edit screen is waited on until it shows the saved type, so the change below replaces
        // a loaded value.
        waitFor(() -> text(edit, R.id.tv_put_in_type).equals("采购入库"));
        edit.findViewById(R.id.tv_put_in_type).performClick();
        option("退货入库");
        save(list, edit);
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddPutInStorageActivity reopened = next(AddPutInStorageActivity.class);
        ListView lines = reopened.findViewById(R.id.lv_goods);
        waitFor(() -> lines.getAdapter().getCount() == 1);
        assertEquals("退货入库", text(reopened, R.id.tv_put_in_type));
    }

    /** Saving an outbound asks for the outbound rights, which the clerk is given alone. */
    @Test
    public void theOutboundRightsAloneSaveAnOutbound() {
        // The clerk is given only the outbound list and add rights before signing in.
        grant("outbound", "list", "add");
        menu("clerk", "654321", "出库管理");
        OutBoundActivity list = newOutbound(next(OutBoundActivity.class), 0, "20");
        shows(list, R.id.lv_incoming, DOCUMENT, "1|未审核|80.00元");
    }

    @Test
    public void theIncomeListFiltersByTheDaysAndTheApprovalAsked() {
        menu("admin", "123456", "入库管理");
        PutInStorageActivity list = newIncome(0, "10");
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");
        list.findViewById(R.id.ll_time).performClick();
        pickInDialog("昨天");
        // The draft was made today, so the 昨天 range shows nothing and 本月 shows it again.
        shows(list, R.id.lv_incoming, DOCUMENT);
        list.findViewById(R.id.ll_time).performClick();
        pickInDialog("本月");
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");

        // The status dialog opens on 已审核.
        list.findViewById(R.id.ll_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_check).performClick();
        // Saving the status dialog untouched selects 已审核, which no document has yet.
        assertEquals("已审核", text(list, R.id.tv_put_in_status));
        shows(list, R.id.lv_incoming, DOCUMENT);
        list.findViewById(R.id.ll_status).performClick();
        // Tapping tv_check_no before saving switches the filter to drafts, which brings the
        // document back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_no).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_check).performClick();
        shows(list, R.id.lv_incoming, DOCUMENT, "单据：1|未审核|40.00元");
    }
}
