/*
 * Opens a signed-in manager's statistics screens and compares their text with figures worked out
 * from the seeded tenant data. Each screen is reached from a Data tab cell or a workbench entry
 * and started with opened(). Every interaction that asks the backend again is followed by settle()
 * before views are read. Pickers started for a result run as real activities whose result is
 * handed back by hand, and date ranges are chosen from each screen's own range grid.
 */
package com.solrario.yunguo.modular_data;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.PreferencesUtil;
import com.solrario.yunguo.commom.CommomConfig;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckActivity;
import com.solrario.yunguo.modular_data.View.Activity.ErrorCheckTableActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreMemberCardActivity;
import com.solrario.yunguo.modular_data.View.Activity.StoreSellActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.View.Activity.DailyStatementActivity;
import com.solrario.yunguo.modular_main.View.Activity.EmployeeActivity;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.HotSealTwoActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics screens, opened from the cells of the Data tab and the workbench, against the
 * seeded orders, member cards and logs of tenant 65536; the figures are worked out by hand from the
 * seed by the takings rules written in backend.Stats.
 */
public class StatisticsScreensTest extends AppTestCase {

    /**
     * Taken once when the class loads; the anomaly log rows are expected to carry this day's date.
     */
    private static final String TODAY = LocalDate.now().toString();

    private HomeActivity home;

    @Before
    public void signInAsManager() {
        home = signIn("admin", "123456");
    }

    /** Starts the screen the app asks for and waits for its first answer. */
    private <T extends Activity> T opened(Class<T> type) {
        T screen = next(type);
        settle();
        return screen;
    }

    /** Taps the cell of the Data tab's grid at the position and starts the screen it opens. */
    private <T extends Activity> T dataCell(int position, Class<T> type) {
        GridView cells = ((FragmentData) tab(home, R.id.home_data)).getView().findViewById(R.id.gv_data);
        // The grid itself is passed as the clicked view; the listener goes by the position, which
        // is also passed as the id.
        cells.performItemClick(cells, position, position);
        return opened(type);
    }

    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Picks a date range from the screen's grid: 0 today, 1 yesterday. */
    private void range(Activity screen, int position) {
        GridView times = screen.findViewById(R.id.gv_choose_time);
        times.performItemClick(times, position, position);
        settle();
    }

    /** Picks a row of the picker the screen started and hands it back to the screen. */
    private <T extends Activity> void pick(Activity screen, Class<T> picker, int listId, int row) {
        T opened = opened(picker);
        ListView list = opened.findViewById(listId);
        list.performItemClick(list, row, row);
        // The intent comes from the screen's own record of what it started for result, and the
        // picker's own result code and intent are delivered back, as the system would after the
        // picker finishes.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle();
    }

    /**
     * Turnover, order count, average per order, refunds, gross profit and gross margin rate, in
     * the order the reports below are compared.
     */
    private static final int[] REPORT = {R.id.tv_turnover, R.id.tv_order_umber, R.id.tv_order_price,
            R.id.tv_data_refund_price, R.id.tv_data_gross_margin, R.id.tv_data_gross_profit_rate};

    /** Job 29: the daily report of all shops today, then of the cashier picked in the cashier list. */
    @Test
    public void theDailyReportShowsTodaysTakingsThenThoseOfThePickedCashier() {
        // Only this test and the next open the cashier picker, and both wait until the employee
        // data is stored in preferences before opening the report.
        waitFor(() -> PreferencesUtil.getPreferences(app, CommomConfig.EMPLOYEE_DATA) != null);
        DailyStatementActivity report = dataCell(2, DailyStatementActivity.class);
        // Sales S20261201001, W20261201101, W20261201201 (137.50, gross 41.50 on 135.50 of goods)
        // less the refund S20261201003 (13.00, gross 5.00).
        assertEquals("124.50 3 41.50 13.00 36.50 29.80%", shown(report, REPORT));
        // Each payment method nets its sales and refunds: the 13.00 refund shows as a negative
        // cash row, while all three sales were paid by the first method.
        assertEquals(List.of("微信 137.50", "现金 -13.00"), rows(report.findViewById(R.id.lv_other_pay)));

        report.findViewById(R.id.tv_employee_name).performClick();
        // Row 1 of the cashier list is the cashier the next assertion names; the pick replaces the
        // all-cashiers report.
        pick(report, EmployeeActivity.class, R.id.lv_employee, 1);
        assertEquals("张店长", shown(report, R.id.tv_employee_name));
        // Only the store orders this cashier took: S20261201001 less S20261201003.
        assertEquals("23.50 1 23.50 13.00 5.50 23.40%", shown(report, REPORT));
        assertEquals(List.of("微信 36.50", "现金 -13.00"), rows(report.findViewById(R.id.lv_other_pay)));
    }

    /** The cashier picked from a searched cashier list is the one the report then shows. */
    @Test
    public void theDailyReportTakesTheCashierTappedInTheSearchedList() {
        waitFor(() -> PreferencesUtil.getPreferences(app, CommomConfig.EMPLOYEE_DATA) != null);
        DailyStatementActivity report = dataCell(2, DailyStatementActivity.class);
        report.findViewById(R.id.tv_employee_name).performClick();
        EmployeeActivity picker = opened(EmployeeActivity.class);
        ((EditText) picker.findViewById(R.id.et_goods_search)).setText("李");
        ListView list = picker.findViewById(R.id.lv_employee);
        // The search text narrows the picker to the one matching cashier, so the tap at position 0
        // picks that cashier and not the first of the full list.
        assertEquals(List.of("李店员"), rows(list));
        list.performItemClick(list, 0, 0);
        // result() hands the picker's answer back; settle() then waits for the report the new
        // cashier brings.
        result(report, picker);
        settle();
        assertEquals("李店员", shown(report, R.id.tv_employee_name));
    }

    /** A shop's report of another day counts its online orders. */
    @Test
    public void aShopsReportOfYesterdayCountsItsOnlineOrders() {
        DailyStatementActivity report = dataCell(2, DailyStatementActivity.class);
        report.findViewById(R.id.tv_shop_name).performClick();
        // Row 2 of the store list is the second shop; it is picked before the range so the final
        // request carries both choices.
        pick(report, StoreListActivity.class, R.id.lv_store, 2);
        range(report, 1);
        assertEquals("二号店", shown(report, R.id.tv_shop_name));
        // S20261201002, W20261201102 and W20261201104.
        assertEquals("183.50 3 61.17 0.00 55.50 31.99%", shown(report, REPORT));
        assertEquals(List.of("会员卡 120.00", "微信 35.00", "现金 28.50"), rows(report.findViewById(R.id.lv_other_pay)));
    }

    /** Job 30: yesterday's sales ranking of the shops, sorted by sales, and the member-card figures. */
    @Test
    public void theStoreRankingAndTheMemberCardFiguresFollowTheRange() {
        StoreSellActivity ranking = dataCell(1, StoreSellActivity.class);
        range(ranking, 1);
        // Sorted by order count, ascending: W20261201202 for shop 1; three orders for shop 2.
        assertEquals(List.of("一号店 1 60.00 60.00 33.33", "二号店 3 61.17 183.50 31.99"), rows(ranking.findViewById(R.id.lv_store_sell)));
        // Totals add the shops: 1 + 3 = 4 orders and 60.00 + 183.50 = 243.50, with 243.50 / 4 =
        // 60.875 shown as 60.88. The total rate of 32.33 is not the plain mean of 33.33 and 31.99
        // (32.66), so it is worked from the summed amounts.
        assertEquals("4 60.88 243.50 32.33", shown(ranking, R.id.tv_total_guest_folio_number,
                R.id.tv_total_guest_folio_price, R.id.tv_total_gross_margin, R.id.tv_total_gross_progit_rate));
        // The tap reorders the list so the larger shop comes first.
        tap(ranking, R.id.ll_gross_amount);
        assertEquals(List.of("二号店 3 61.17 183.50 31.99", "一号店 1 60.00 60.00 33.33"), rows(ranking.findViewById(R.id.lv_store_sell)));

        // Card 88000001 of shop 1: 300 and 100 recharged, 28.50 and 120 spent; 88000002 of shop 2
        // opened today with 200.
        StoreMemberCardActivity cards = dataCell(0, StoreMemberCardActivity.class);
        int[] totals = {R.id.tv_total_card_num, R.id.tv_total_save_money, R.id.tv_total_consume, R.id.tv_balance};
        // Shop one's balance is 300 + 100 - 28.50 - 120 = 251.50; under today's range none of its
        // recharges or spends fall in the period, yet its card and balance still show.
        assertEquals(List.of("一号店 1 0.00 0.00 251.50", "二号店 1 200.00 0.00 200.00"), rows(cards.findViewById(R.id.lv_store_member)));
        assertEquals("2 200.00 0.00 451.50", shown(cards, totals));
        range(cards, 1);
        // Under yesterday's range the second shop's card, opened today, drops out entirely,
        // balance included, while shop one's 100 recharge and 120 spend fall in the period.
        assertEquals(List.of("一号店 1 100.00 120.00 251.50", "二号店 0 0.00 0.00 0.00"), rows(cards.findViewById(R.id.lv_store_member)));
        assertEquals("1 100.00 120.00 251.50", shown(cards, totals));
    }

    /** Job 32: today's best sellers, net of the store refund. */
    @Test
    public void theBestSellersListTodaysGoodsMostSoldFirst() {
        workbench(home, R.string.item_home_hot_seal);
        HotSealTwoActivity best = opened(HotSealTwoActivity.class);
        // Ordered by quantity, so 8 apples come before 3 milks though their sales are lower; each
        // rate is gross over sales, 20.00 / 52.00 = 38.46% and 16.50 / 70.50 = 23.40%.
        assertEquals(List.of("红富士苹果 销售额： 52.00 销量： 8次 毛利： 20.00 毛利率： 38.46%",
                "纯牛奶 销售额： 70.50 销量： 3次 毛利： 16.50 毛利率： 23.40%"), rows(best.findViewById(R.id.lv_hote)));
    }

    /** Taps the workbench's anomaly cell and starts the table it opens. */
    private ErrorCheckTableActivity anomalyTable() {
        workbench(home, R.string.error_check_list);
        return opened(ErrorCheckTableActivity.class);
    }

    /** Taps a cell of the anomaly table and starts the log rows it opens. */
    private ErrorCheckActivity cell(ListView table, int row, int column) {
        ((ViewGroup) table.getAdapter().getView(row, null, table)).getChildAt(column + 1).performClick();
        // The row view above is built afresh from the adapter, and its child 0 holds the shop
        // name, so column c is child c + 1; clicking that child is what starts the log screen.
        return opened(ErrorCheckActivity.class);
    }

    /** Job 33: today's anomaly table, then the rows of one shop's type from its cell. */
    @Test
    public void theAnomalyTableCountsTodaysLogsAndACellsRowsListThem() {
        ErrorCheckTableActivity table = anomalyTable();
        ListView content = table.findViewById(R.id.lv_content);
        // The table's header sits before the list in the same parent: types across, shops down.
        assertEquals("类型 /\n门店 改价 退货 开钱箱", shown(((ViewGroup) content.getParent()).getChildAt(0)));
        // The total row sums each column: 1 + 2 = 3 price changes, 1 return and 1 cash-drawer
        // opening.
        assertEquals(List.of("一号店 1 1 1", "二号店 2 0 0", "合计 3 1 1"), rows(content));

        // Row 1, column 0 is the second shop's price-change count of 2; its log screen lists those
        // two entries, newest first.
        ErrorCheckActivity logs = cell(content, 1, 0);
        assertEquals("二号店", shown(logs, R.id.tv_shop_name));
        assertEquals(List.of("二号店  改价 手撕面包 售价30.00改为26.00 李店员  " + TODAY + " 16:05:00",
                "二号店  改价 纯牛奶 售价23.50改为20.00 李店员  " + TODAY + " 09:15:00"), rows(logs.findViewById(R.id.error_list)));
    }

    /** A total's cell lists the type in every shop; keywords and the range narrow the rows. */
    @Test
    public void theLogRowsOfATotalCoverAllShopsAndFollowKeywordsAndRange() {
        ErrorCheckTableActivity table = anomalyTable();
        // Row 2 is the total row, so the log screen covers every shop.
        ErrorCheckActivity logs = cell(table.findViewById(R.id.lv_content), 2, 0);
        ListView list = logs.findViewById(R.id.error_list);
        assertEquals("全部店铺", shown(logs, R.id.tv_shop_name));
        assertEquals(3, rows(list).size());

        ((EditText) logs.findViewById(R.id.etError)).setText("牛奶");
        // The keyword applies only on the search tap; the range change after it keeps the keyword,
        // leaving yesterday's one matching entry.
        tap(logs, R.id.ivSearch);
        assertEquals(List.of("二号店  改价 纯牛奶 售价23.50改为20.00 李店员  " + TODAY + " 09:15:00"), rows(list));
        range(logs, 1);
        assertEquals(List.of("一号店  改价 纯牛奶 售价23.50改为22.00 张店长  " + LocalDate.now().minusDays(1) + " 08:50:00"), rows(list));
    }
}
