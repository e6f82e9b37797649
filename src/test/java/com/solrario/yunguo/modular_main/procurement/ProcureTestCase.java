/*
 * Shared steps for the procurement tests, built on the warehouse test steps. They open the
 * requisition and procurement screens from the workbench, make and send store requisitions, turn
 * open requisitions into a purchase order, and approve a distribution plan. The steps chain
 * together: sentRequisition opens the store list, newRequisition saves a draft at its top, and
 * send approves that draft from its detail. allotted then works the warehouse side's list. Every
 * step that finishes a screen passes its result back to the screen under it before waiting on that
 * screen's list.
 */
package com.solrario.yunguo.modular_main.procurement;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoresToCargoActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsDetailActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.GoodsListActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.StoresAllotActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranDetailActivity;
import com.solrario.yunguo.modular_main.ware.WareTestCase;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Starts at the workbench's requisition and procurement cells; the steps the procurement screens share. */
abstract class ProcureTestCase extends WareTestCase {

    /**
     * Views of a requisition row, in the order the expected strings give their texts, split by |.
     */
    static final int[] REQUISITION = {R.id.tv_num, R.id.tv_check_status, R.id.tv_money};

    /** The store's requisitions from the workbench's 门店要货 cell, once loaded. */
    AllotGoodsActivity requisitions(HomeActivity home) {
        // The returned list has already passed through loaded on its lv_goods list, so callers can
        // read its rows.
        workbench(home, R.string.home_store_require_goods);
        return loaded(next(AllotGoodsActivity.class), R.id.lv_goods);
    }

    /** The procurement menu from the workbench's 采购管理 cell, its entry with the text tapped. */
    ProcurementActivity procurement(HomeActivity home, String entry) {
        // entry is matched by its text in the menu, such as 采购单 or 要货管理.
        workbench(home, R.string.home_procurement);
        ProcurementActivity menu = next(ProcurementActivity.class);
        tap(menu, entry);
        return menu;
    }

    /** A new requisition of 一号店仓 for the goods at the rows, saved as a draft. */
    void newRequisition(AllotGoodsActivity list, String... quantities) {
        // rl_add opens the new-requisition screen, and its goods name field leads to the warehouse
        // and goods pickers; warehouse row 1 is 一号店仓. Each quantity belongs to the goods row at
        // its index, and a null leaves that row out, so (null, "5") gives 5 milk only.
        list.findViewById(R.id.rl_add).performClick();
        StoresToCargoActivity add = next(StoresToCargoActivity.class);
        add.findViewById(R.id.tv_goods_name).performClick();
        warehouse(add, 1);
        goods(add, GoodsListActivity.class, R.id.add, quantities);
        save(list, add);
        // A saved draft shows 未审核 at the top, and the wait needs it at index 0, not merely
        // somewhere in the list.
        waitFor(() -> states(list).indexOf("未审核") == 0);
    }

    /** The states of the list's requisitions. */
    static List<String> states(Activity list) {
        // Reads each row's tv_check_status text, top row first.
        return rows(list.findViewById(R.id.lv_goods), R.id.tv_check_status);
    }

    /** The store's requisitions with a new one of the goods at the rows, sent. */
    AllotGoodsActivity sentRequisition(HomeActivity home, String... quantities) {
        AllotGoodsActivity list = requisitions(home);
        newRequisition(list, quantities);
        // The new draft is at row 0, so that is the row send approves.
        send(list, 0);
        return list;
    }

    /** The warehouse side's requisitions, the one at the top allotted from 总仓 by its plan of the goods' count. */
    AllotGoodsActivity allotted(HomeActivity home, int goods) {
        procurement(home, "要货管理");
        AllotGoodsActivity demand = loaded(next(AllotGoodsActivity.class), R.id.lv_goods);
        // The top row is the newest requisition. Its tv_allot opens the plan, which allot approves
        // once it holds goods lines.
        action(demand, 0, R.id.tv_allot);
        allot(demand, next(TranDetailActivity.class), goods);
        return demand;
    }

    /** Taps the action with the id in the list's row. */
    static void action(Activity list, int row, int id) {
        ListView rows = list.findViewById(R.id.lv_goods);
        layOut(rows);
        rows.getChildAt(row).findViewById(id).performClick();
    }

    /** Sends the draft at the row from its detail, which the row's 审核 opens. */
    void send(AllotGoodsActivity list, int row) {
        action(list, row, R.id.tv_check);
        AllotGoodsDetailActivity detail = next(AllotGoodsDetailActivity.class);
        // The wait for the 审核 text lets the detail load before the click.
        waitFor(() -> text(detail, R.id.tv_sure_goods).equals("审核"));
        detail.findViewById(R.id.tv_sure_goods).performClick();
        waitFor(detail::isFinishing);
        result(list, detail);
        // The step is done once no row shows 未审核, so the list must hold no other draft or this
        // wait never holds.
        waitFor(() -> !states(list).contains("未审核"));
    }

    /**
     * A purchase order into 总仓 made from the open requisitions, all chosen, from the list whose
     * 门店要货/生成采购单 button opens them; with a quantity, the first line is bought in that
     * many base units. Gives the order's screen.
     */
    TranAddActivity purchaseFromRequisitions(Activity list, String quantity) {
        // rl_detail opens the open requisitions. ll_check chooses all of them, and warehouse row
        // 0, 总仓, becomes the order's warehouse.
        list.findViewById(R.id.rl_detail).performClick();
        StoresAllotActivity open = next(StoresAllotActivity.class);
        RecyclerView rows = open.findViewById(R.id.recycler_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        open.findViewById(R.id.ll_check).performClick();
        open.findViewById(R.id.ll_ware).performClick();
        warehouse(open, 0);
        open.findViewById(R.id.tv_sure_goods).performClick();
        TranAddActivity add = next(TranAddActivity.class);
        RecyclerView lines = add.findViewById(R.id.rc_list);
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        // A quantity replaces the first line's count; "6" on an 18.00 milk line makes the order
        // total 108.00.
        if (quantity != null) {
            layOut(lines);
            lines.getChildAt(0).performClick();
            quantity(quantity);
        }
        add.findViewById(R.id.tv_sure_goods).performClick();
        // The order screen must finish before result, so the open-requisitions screen receives the
        // saved order. The finished screen is still returned so that its footer can be read.
        waitFor(add::isFinishing);
        result(open, add);
        return add;
    }

    /**
     * Approves the distribution plan of the goods' count, from 总仓 unless the plan has its
     * warehouse, and hands the result back to the list.
     */
    void allot(Activity list, TranDetailActivity plan, int goods) {
        RecyclerView rows = plan.findViewById(R.id.recycler_list);
        waitFor(() -> rows.getAdapter().getItemCount() == goods);
        // 选择仓库 is the text of a plan with no warehouse yet; only then is row 0, 总仓, chosen.
        if (text(plan, R.id.tv_ware).equals("选择仓库")) {
            plan.findViewById(R.id.ll_ware).performClick();
            warehouse(plan, 0);
        }
        approve(list, plan);
    }

    /** Confirms the open delete or reject dialog. */
    static void confirm() {
        // Uses the most recent dialog, so it must be called right after the action that opened
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }
}
