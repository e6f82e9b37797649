/*
 * Robolectric tests for the order tab. After sign-in the first mode lists two orders, and each
 * test then switches modes (btnA, btnB, btnC) and status tabs, searches, or opens an order's
 * detail to ship, write off or refund it. showsAfterClick is the core check: it taps a tab and
 * polls until the listed order ids equal the expected ones in that order. Robolectric does not
 * pass results between activities, such as the store picker's choice or a finished shipping
 * screen, so the test forwards those intents by hand.
 */
package com.solrario.yunguo.modular_order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreOrderListActivity;
import com.solrario.yunguo.modular_order.Model.OrderDataModel;
import com.solrario.yunguo.modular_order.View.FragmentOrder;
import com.solrario.yunguo.modular_order.View.OrderActivity;
import com.solrario.yunguo.modular_order.View.OrderSearchActivity;
import com.solrario.yunguo.modular_order.View.SearchResultActivity;
import com.solrario.yunguo.modular_order.View.order.DeliverGoodsActivity;
import com.solrario.yunguo.modular_order.View.order.RefundActivity;
import com.solrario.yunguo.modular_order.View.order.VerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragmentOrderTest extends AppTestCase {

    private FragmentOrder orders;

    @Before
    public void showOrderTab() {
        HomeActivity home = signIn("admin", "123456");
        orders = tab(home, R.id.home_order);
        waitFor(() -> ids().size() == 2);
    }

    private View view(int id) {
        return orders.getView().findViewById(id);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = ((ListView) view(R.id.lv_order)).getAdapter();
        // The adapter may still be null while polling; the check then yields an empty list instead
        // of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(((OrderDataModel) adapter.getItem(i)).getOrder_id());
        }
        return ids;
    }

    private void showsAfterClick(int tab, String... expected) {
        view(tab).performClick();
        // Order matters: the list must equal the expected ids in exactly this sequence, not just
        // contain them.
        waitFor(() -> ids().equals(Arrays.asList(expected)));
    }

    private String text(int id) {
        // A hidden count reads as the empty string, so assertions can tell a hidden badge from a
        // shown count.
        return view(id).getVisibility() == View.VISIBLE ? ((TextView) view(id)).getText().toString() : "";
    }

    @Test
    public void eachModeAndStatusTabListsItsOrdersWithTheirCounts() {
        assertEquals(Arrays.asList("S20261201001", "S20261201002"), ids());
        assertEquals("(2)", text(R.id.tv_store_charge_off_num));
        assertEquals("(1)", text(R.id.tv_store_finish_num));
        showsAfterClick(R.id.ll_store_complete, "S20261201003");

        showsAfterClick(R.id.btnB, "W20261201101", "W20261201104");
        assertEquals("(2)", text(R.id.tv_no_deliver_goods_num));
        assertEquals("(1)", text(R.id.tv_sending_num));
        // The empty result means the refund badge is hidden here, not showing a zero.
        assertEquals("", text(R.id.tv_p_refund_num));
        showsAfterClick(R.id.ll_delivery, "W20261201102");
        showsAfterClick(R.id.ll_complete, "W20261201103");

        showsAfterClick(R.id.btnC, "W20261201201");
        showsAfterClick(R.id.ll_ziti_complete, "W20261201202");
        showsAfterClick(R.id.ll_z_refund, "W20261201203");
    }

    @Test
    public void pullingPastTheEndLoadsTheNextPageOfTwenty() {
        // The backend's seed is edited before the mode tab is tapped, so the reload after btnA
        // sees the two orders shown before plus 25 copies of the second seeded order, 27 in all.
        JsonArray seeded = backend.tenant("65536").getAsJsonArray("orders");
        for (int i = 0; i < 25; i++) {
            JsonObject copy = seeded.get(1).getAsJsonObject().deepCopy();
            // Ids run from S20261100000 to S20261100024; %04d pads i, so i = 24 gives
            // S20261100024.
            copy.addProperty("order_id", String.format("S2026110%04d", i));
            // The copies are dated two days ago, and ids20 expects them listed after the two
            // originals.
            copy.addProperty("create_time", LocalDate.now().minusDays(2) + " 08:00:00");
            seeded.add(copy);
        }
        // The first page holds twenty orders: the two originals and copies 0 to 17.
        showsAfterClick(R.id.btnA, ids20());
        ListView list = (ListView) view(R.id.lv_order);
        list.setSelection(19);
        // Selecting row 19 and waiting until the list cannot scroll further down puts it at its
        // end before the drag.
        waitFor(() -> !list.canScrollVertically(1));
        // A drag from y 400 up to y 100 is a pull-up past the end; the next page adds the seven
        // left, so 20 + 7 = 27.
        drag(view(R.id.pull_refresh), 400, 100);
        waitFor(() -> ids().size() == 27);
        assertEquals("S20261100024", ids().get(26));
    }

    private String[] ids20() {
        List<String> ids = new ArrayList<>(Arrays.asList("S20261201001", "S20261201002"));
        // Eighteen copies plus the two originals make the page size of twenty.
        for (int i = 0; i < 18; i++) {
            ids.add(String.format("S2026110%04d", i));
        }
        return ids.toArray(new String[0]);
    }

    @Test
    public void searchFiltersTheModesOrdersByStoreKeywordsAndPayType() {
        showsAfterClick(R.id.btnB, "W20261201101", "W20261201104");
        view(R.id.orderSearch).performClick();
        OrderSearchActivity search = next(OrderSearchActivity.class);
        search.findViewById(R.id.storeSelect).performClick();
        StoreOrderListActivity stores = next(StoreOrderListActivity.class);
        ListView storeList = stores.findViewById(R.id.lv_store);
        waitFor(() -> storeList.getAdapter() != null && storeList.getAdapter().getCount() == 3);
        // Row 1 of the three stores is 一号店, as the assertion below checks.
        storeList.performItemClick(storeList, 1, 1);
        // The picker's result is not delivered on its own, so it is passed by hand from the stores
        // screen to the search screen's pending request.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("一号店", ((TextView) search.findViewById(R.id.storeSelect)).getText().toString());

        ((EditText) search.findViewById(R.id.et_content)).setText("W2026");
        // With 一号店 chosen, the keyword W2026, which both listed delivery ids share, yields only
        // W20261201101.
        search.findViewById(R.id.search).performClick();
        SearchResultActivity results = next(SearchResultActivity.class);
        ListView found = results.findViewById(R.id.lv_search_order);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("W20261201101", ((OrderDataModel) found.getAdapter().getItem(0)).getOrder_id());

        search.findViewById(R.id.ll_pay_type).performClick();
        GridView payTypes = ShadowDialog.getLatestDialog().findViewById(R.id.gv_type);
        // Option 2 is 现金; adding it to the same store and keyword leaves no order, which the
        // empty-result view shows.
        payTypes.performItemClick(payTypes, 2, 2);
        assertEquals("现金", ((TextView) search.findViewById(R.id.tv_order_num_type)).getText().toString());
        search.findViewById(R.id.search).performClick();
        // Each search starts its own SearchResultActivity, so the new one is fetched rather than
        // the first one reused.
        SearchResultActivity none = next(SearchResultActivity.class);
        waitFor(() -> none.findViewById(R.id.ll_no_search_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSearchOptionTappedAgainIsCleared() {
        view(R.id.orderSearch).performClick();
        OrderSearchActivity search = next(OrderSearchActivity.class);
        TextView payType = search.findViewById(R.id.tv_order_num_type);
        // The same option is tapped twice: the first tap sets 微信 and the second clears it back to
        // the 支付类型 placeholder.
        for (String expected : new String[]{"微信", "支付类型"}) {
            search.findViewById(R.id.ll_pay_type).performClick();
            GridView options = ShadowDialog.getLatestDialog().findViewById(R.id.gv_type);
            options.performItemClick(options, 0, 0);
            assertEquals(expected, payType.getText().toString());
        }
    }

    /** Taps the row of the order in the tab's list and opens its detail. */
    private OrderActivity detail(int row) {
        ListView list = (ListView) view(R.id.lv_order);
        list.performItemClick(list, row, row);
        OrderActivity detail = next(OrderActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_btn_status).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void shippingNeedsACourierAndTrackingNumberAndMovesTheOrderToShipped() {
        showsAfterClick(R.id.btnB, "W20261201101", "W20261201104");
        OrderActivity detail = detail(0);
        assertEquals("发货", ((TextView) detail.findViewById(R.id.tv_btn_status)).getText().toString());
        detail.findViewById(R.id.tv_btn_status).performClick();
        DeliverGoodsActivity ship = next(DeliverGoodsActivity.class);
        // The tap is repeated on every poll until the latest dialog is an OrderTypeDialog, so a
        // single tap that opens nothing does not fail the test.
        waitFor(() -> {
            ship.findViewById(R.id.ll_delivery).performClick();
            return ShadowDialog.getLatestDialog() instanceof OrderTypeDialog;
        });
        GridView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.gv_type);
        assertEquals(2, couriers.getAdapter().getCount());
        couriers.performItemClick(couriers, 0, 0);
        assertEquals("顺丰速运", ((TextView) ship.findViewById(R.id.tv_delivery)).getText().toString());
        ship.findViewById(R.id.tv_btn_status).performClick();
        // Submitting with a courier chosen but no tracking number gives this toast.
        assertEquals("请填写快递单号", toast());

        ship.findViewById(R.id.iv_q_card).performClick();
        // The scan icon opens the scanner; scan hands it the code, which lands in the tracking
        // number field.
        scan(ship, "SF2000000001");
        assertEquals("SF2000000001", ((EditText) ship.findViewById(R.id.et_kd_num)).getText().toString());
        ship.findViewById(R.id.tv_btn_status).performClick();
        waitFor(ship::isFinishing);
        // The finished shipping screen's result is forwarded to the detail, which then shows 已发货.
        result(detail, ship);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString().equals("已发货"));

        // The shipped tab now lists W20261201101 next to W20261201102, which was there from the
        // start.
        showsAfterClick(R.id.ll_delivery, "W20261201101", "W20261201102");
    }

    @Test
    public void aPickupOrderWrittenOffMovesToDone() {
        showsAfterClick(R.id.btnC, "W20261201201");
        OrderActivity pickup = detail(0);
        assertEquals("核销", ((TextView) pickup.findViewById(R.id.tv_btn_status)).getText().toString());
        pickup.findViewById(R.id.tv_btn_status).performClick();
        VerificationActivity writeOff = next(VerificationActivity.class);
        writeOff.findViewById(R.id.tv_btn_status).performClick();
        waitFor(writeOff::isFinishing);
        // The written-off pickup order joins W20261201202 in the done tab.
        showsAfterClick(R.id.ll_ziti_complete, "W20261201201", "W20261201202");
    }

    @Test
    public void aRefundedDeliveryOrderMovesToRefunds() {
        showsAfterClick(R.id.btnB, "W20261201101", "W20261201104");
        // Row 1 is W20261201104, and its second action button opens the refund.
        detail(1).findViewById(R.id.tv_btn_status_2).performClick();
        RefundActivity refund = next(RefundActivity.class);
        refund.findViewById(R.id.tv_btn_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(refund::isFinishing);
        showsAfterClick(R.id.ll_p_refund, "W20261201104");
    }
}
