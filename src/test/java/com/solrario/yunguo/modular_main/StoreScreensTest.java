package com.solrario.yunguo.modular_main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.CompManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.ManagerSetActivity;
import com.solrario.yunguo.modular_main.View.Activity.PayWayActivity;
import com.solrario.yunguo.modular_main.View.Activity.ShopinfoActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreSetActivity;
import com.solrario.yunguo.modular_main.View.Activity.reconciliation.StoreReconciliationActivity;
import com.solrario.yunguo.modular_main.View.Activity.storeStatistics.PayStoreStatisticsActivity;
import com.solrario.yunguo.modular_main.View.Activity.storeStatistics.SaleStoreStatisticsActivity;
import com.solrario.yunguo.modular_main.View.Activity.storeStatistics.StoreStatisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Store settings, store turnover and financial reconciliation from their workbench cells, against
 * the seeded orders and member cards of tenant 65536; the figures are worked out by hand from the
 * seed by the rules written in backend.Stats and backend.StoreStats.
 */
public class StoreScreensTest extends AppTestCase {

    /** The rows of a list as it draws them, laid out so that their inner lists fill. */
    private static List<String> drawn(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.layout(0, 0, 1000, row.getMeasuredHeight());
            rows.add(shown(row));
        }
        return rows;
    }

    /** Picks a day in the date picker that a custom-range box of the date dialog opens. */
    private static void day(Dialog dialog, int box, LocalDate day) {
        dialog.findViewById(box).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The days and amounts of a statistics screen's line. */
    private static List<String> line(Activity screen) {
        LineChart chart = screen.findViewById(R.id.line_chart);
        List<String> points = new ArrayList<>();
        for (Entry entry : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
            points.add(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX()) + " " + entry.getY());
        }
        return points;
    }

    private static final int[] TURNOVER = {R.id.tv_money, R.id.tv_sale_money, R.id.tv_order_num, R.id.tv_sale_num, R.id.tv_refund_num};

    /** Job 34: the turnover of a range and a shop, then the stores' sales and recharges of that range. */
    @Test
    public void storeTurnoverShowsTheRangesTakingsAndRechargesThenItsSalesAndRecharges() {
        HomeActivity home = signIn("admin", "123456");
        workbench(home, R.string.item_home_store_statistics);
        StoreStatisticsActivity turnover = next(StoreStatisticsActivity.class);
        settle();
        // Today: S20261201001, W20261201101 and W20261201201 less the refund S20261201003, and the
        // 200.00 that opened card 88000002.
        assertEquals("今天总营业额 324.50 124.50 3 200.00 0.00", shown(turnover, R.id.tv_time_text) + " " + shown(turnover, TURNOVER));

        turnover.findViewById(R.id.ll_store).performClick();
        StoreListActivity stores = next(StoreListActivity.class);
        ListView list = stores.findViewById(R.id.lv_store);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list, 2, 2);
        result(turnover, stores);
        settle();
        turnover.findViewById(R.id.ll_date).performClick();
        pickInDialog("昨天");
        settle();
        // Yesterday in 二号店: S20261201002 (paid by card 88000001 of 一号店), W20261201102, W20261201104.
        assertEquals("二号店 昨天总营业额 183.50 183.50 3 0.00 120.00",
                shown(turnover, R.id.tv_ware_name, R.id.tv_time_text) + " " + shown(turnover, TURNOVER));

        // Yesterday in all stores: 二号店's three and W20261201202 of 一号店.
        turnover.findViewById(R.id.ll_sale).performClick();
        SaleStoreStatisticsActivity sales = next(SaleStoreStatisticsActivity.class);
        settle();
        assertEquals("昨天总销售额 243.50 243.50 4 0.00 0", shown(sales, R.id.tv_title_text, R.id.tv_total,
                R.id.tv_sale_amount, R.id.tv_sale_count, R.id.tv_refund_amount, R.id.tv_refund_count));
        assertEquals("会员卡 120.00 微信 95.00 现金 28.50", shown(sales, R.id.ll_pay_list));
        assertEquals(List.of(LocalDate.now().minusDays(1) + " 243.5"), line(sales));

        // Card 88000001 was recharged 100.00 in the online store and paid 120.00.
        turnover.findViewById(R.id.ll_pay).performClick();
        PayStoreStatisticsActivity recharges = next(PayStoreStatisticsActivity.class);
        settle();
        assertEquals("昨天总储值额 100.00 0 120.00", shown(recharges, R.id.tv_title_text, R.id.tv_total, R.id.tv_newcard, R.id.tv_card_sale));
        assertEquals("微商城充值 100.00", shown(recharges, R.id.ll_pay_list));
        assertEquals(List.of(LocalDate.now().minusDays(1) + " 100.0"), line(recharges));
    }

    /** A custom range with no orders and no card rows gives zeros, and a point for each of its days. */
    @Test
    public void aRangeWithoutOrdersShowsZerosAndItsDays() {
        HomeActivity home = signIn("admin", "123456");
        workbench(home, R.string.item_home_store_statistics);
        StoreStatisticsActivity turnover = next(StoreStatisticsActivity.class);
        settle();
        turnover.findViewById(R.id.ll_date).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        day(dates, R.id.ll_start_time, LocalDate.now().minusDays(11));
        day(dates, R.id.ll_end_time, LocalDate.now().minusDays(10));
        dates.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("自定义时间段总营业额 0.00 0.00 0 0.00 0.00", shown(turnover, R.id.tv_time_text) + " " + shown(turnover, TURNOVER));

        turnover.findViewById(R.id.ll_sale).performClick();
        SaleStoreStatisticsActivity sales = next(SaleStoreStatisticsActivity.class);
        settle();
        assertEquals("自定义时间段总销售额 0.00", shown(sales, R.id.tv_title_text, R.id.tv_total));
        assertEquals("", shown(sales, R.id.ll_pay_list));
        assertEquals(List.of(LocalDate.now().minusDays(11) + " 0.0", LocalDate.now().minusDays(10) + " 0.0"), line(sales));
    }

    /** The figures of a reconciliation row that the replacement computes, by their titles. */
    private static final String[] COMPUTED = {"会员卡储值", "会员卡消费", "系统实销", "门店实销", "长短款", "系统营收", "门店营收", "销售成本"};

    private static String figures(String row) {
        List<String> figures = new ArrayList<>();
        figures.add(row.substring(0, row.indexOf(' ')));
        for (String title : COMPUTED) {
            int at = row.indexOf(title + " ¥ ") + title.length() + 3;
            figures.add(row.substring(at, row.indexOf(' ', at) < 0 ? row.length() : row.indexOf(' ', at)));
        }
        return String.join(" ", figures);
    }

    private List<String> reconciliation(StoreReconciliationActivity screen) {
        List<String> rows = new ArrayList<>();
        for (String row : drawn(screen.findViewById(R.id.lv_data))) {
            rows.add(figures(row));
        }
        return rows;
    }

    /** Job 35: the totals row and a row per shop, for today, yesterday and one shop; then by item. */
    @Test
    public void theReconciliationListsEachShopAndTheTotalsForTheRangeAndTheShopsPicked() {
        HomeActivity home = signIn("admin", "123456");
        workbench(home, R.string.item_home_reconciliation);
        StoreReconciliationActivity screen = next(StoreReconciliationActivity.class);
        settle();
        // Today 一号店 sold for 124.50 (23.50 at its till), goods that cost 86.00; card 88000002
        // of 二号店 was opened with 200.00.
        assertEquals(List.of("所有门店 200.00 0.00 124.50 23.50 0.00 324.50 223.50 86.00",
                "一号店 0.00 0.00 124.50 23.50 0.00 124.50 23.50 86.00",
                "二号店 200.00 0.00 0.00 0.00 0.00 200.00 200.00 0.00"), reconciliation(screen));

        screen.findViewById(R.id.ll_time).performClick();
        pickInDialog("昨天");
        settle();
        // Yesterday card 88000001 of 一号店 got 100.00 and paid 二号店's till order S20261201002.
        assertEquals(List.of("所有门店 100.00 120.00 243.50 120.00 0.00 343.50 220.00 158.00",
                "一号店 100.00 120.00 60.00 0.00 0.00 160.00 100.00 40.00",
                "二号店 0.00 0.00 183.50 120.00 0.00 183.50 120.00 118.00"), reconciliation(screen));

        screen.findViewById(R.id.ll_store).performClick();
        StoreListActivity stores = next(StoreListActivity.class);
        ListView list = stores.findViewById(R.id.lv_store);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list, 2, 2);
        stores.findViewById(R.id.rl_add).performClick();
        settle();
        assertEquals("二号店、", shown(screen, R.id.tv_ware_name));
        assertEquals(List.of("所有门店 0.00 0.00 183.50 120.00 0.00 183.50 120.00 118.00",
                "二号店 0.00 0.00 183.50 120.00 0.00 183.50 120.00 118.00"), reconciliation(screen));

        // By item: an item opens on its shops' amounts.
        screen.findViewById(R.id.ll_order).performClick();
        ListView items = screen.findViewById(R.id.lv_data);
        assertEquals("系统实销 ¥ 183.50", drawn(items).get(8));
        items.performItemClick(items, 8, 8);
        assertEquals("系统实销 ¥ 183.50 二号店 ¥ 183.50", drawn(items).get(8));

        // Custom days picked after a preset tile leave that tile as it was.
        screen.findViewById(R.id.ll_time).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        RecyclerView tiles = dates.findViewById(R.id.rc_list);
        layOut(tiles);
        find(tiles, "今天").performClick();
        day(dates, R.id.ll_start_time, LocalDate.now().minusDays(3));
        day(dates, R.id.ll_end_time, LocalDate.now().minusDays(2));
        layOut(tiles);
        assertEquals("今天", shown(tiles.getChildAt(0)));
    }

    /** Job 41: the store settings menu opens its four screens. */
    @Test
    public void storeSettingsOpenShopInfoManagersPayWaysAndStaff() {
        HomeActivity home = signIn("admin", "123456");
        workbench(home, R.string.item_home_storeset);
        StoreSetActivity settings = next(StoreSetActivity.class);
        assertEquals("门店设置", shown(settings, R.id.main_title));

        settings.findViewById(R.id.shop_info).performClick();
        assertEquals("店铺信息", shown(next(ShopinfoActivity.class), R.id.main_title));
        settings.findViewById(R.id.manager_set).performClick();
        ManagerSetActivity managers = next(ManagerSetActivity.class);
        assertEquals(10, ((ListView) managers.findViewById(R.id.manager_list)).getAdapter().getCount());
        settings.findViewById(R.id.pay_way).performClick();
        next(PayWayActivity.class);
        settings.findViewById(R.id.worker_manage).performClick();
        CompManageActivity staff = next(CompManageActivity.class);
        assertEquals("张三 13800000000 67 2020-01-01 12:00", drawn(staff.findViewById(R.id.comp_list)).get(0));
    }
}
