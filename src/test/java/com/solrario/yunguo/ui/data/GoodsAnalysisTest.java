package com.solrario.yunguo.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrario.yunguo.AppTestCase;
import com.google.zxing.client.android.Intents;
import com.solrario.yunguo.R;
import com.solrario.yunguo.bean.IAnalysisList;
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity;
import com.solrario.yunguo.modular_data.View.Activity.analyze.StoreAnalyzeActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware.WareHouseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods analyses of the Data tab against the seed's orders and stock ledger. Today tenant
 * 65536 sold in 一号店 (which sells from 一号店仓): 8 apples for 52.00 (S20261201003 refunds 2 of
 * S20261201001's), 3 milk for 70.50; 总仓 took in 100 apples and 20 milk and sent out 30 apples,
 * 一号店仓 took in 30 apples; 一号店仓 lost 2 apples and 1 milk, 总仓 2 milk.
 */
public class GoodsAnalysisTest extends AppTestCase {

    private HomeActivity home;

    @Before
    public void signInAsManager() {
        home = signIn("admin", "123456");
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows the analysis list shows, each as its five cells. */
    private static List<String> rows(BaseAnalysisActivity<?> screen) {
        List<String> rows = new ArrayList<>();
        for (IAnalysisList row : screen.getAnalysisAdapter().getAnalysisList()) {
            rows.add(String.join("|", row.getValue1(), row.getValue2(), row.getValue3(), row.getValue4(), row.getValue5()));
        }
        return rows;
    }

    private void shows(BaseAnalysisActivity<?> screen, String... expected) {
        try {
            waitFor(() -> rows(screen).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), rows(screen));
        }
    }

    /** The five figures of the summary at the top. */
    private static List<String> summary(Activity screen) {
        List<String> figures = new ArrayList<>();
        for (int id : new int[]{R.id.tv_money, R.id.tv_order_num, R.id.tv_goods_sale, R.id.tv_cb_money, R.id.tv_gross_profit}) {
            figures.add(text(screen, id));
        }
        return figures;
    }

    /** Lays out the list as tall as the screen and taps its row (or load-more footer) at the position. */
    private static void tapRow(BaseAnalysisActivity<?> screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_data);
        list.scrollToPosition(position);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the option with the text in a dialog's grid and saves. */
    private void pickInDialog(String option) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rc_list);
        waitFor(() -> {
            layOut(grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView cell = grid.getChildAt(i).findViewById(R.id.tv_type);
                if (cell.getText().toString().equals(option)) {
                    cell.performClick();
                    return true;
                }
            }
            return false;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
    }

    /** Checks the stores at the positions in the multi-select store list and confirms. */
    private StoreListActivity pickStores(int... positions) {
        StoreListActivity stores = next(StoreListActivity.class);
        ListView list = stores.findViewById(R.id.lv_store);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        for (int position : positions) {
            list.performItemClick(list, position, position);
        }
        stores.findViewById(R.id.rl_add).performClick();
        return stores;
    }

    @Test
    public void theStoreAnalysisOfTheDataTabShowsThePickedGoodsPerStore() {
        FragmentData data = tab(home, R.id.home_data);
        GridView cells = data.getView().findViewById(R.id.gv_data);
        cells.performItemClick(cells, 3, 3);
        AnalyzeGoodsActivity picker = next(AnalyzeGoodsActivity.class);
        ListView goods = picker.findViewById(R.id.lv_goods);
        waitFor(() -> goods.getAdapter().getCount() == 3);
        assertEquals("纯牛奶", ((GoodsListModels.GoodsList) goods.getAdapter().getItem(1)).getGoods_name());
        picker.findViewById(R.id.iv_q_cord).performClick();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "6900000000028"));
        waitFor(() -> goods.getAdapter().getCount() == 1);
        layOut(goods);
        goods.getChildAt(0).findViewById(R.id.ll_item).performClick();

        GoodsStoreAnalysisActivity store = next(GoodsStoreAnalysisActivity.class);
        assertEquals("纯牛奶", text(store, R.id.sale_analysis_goods_tv));
        shows(store, "一号店|2.00|3.00|70.50|100.00%");
        assertEquals(Arrays.asList("70.50", "2", "3.00", "54.00", "16.50"), summary(store));
        store.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        shows(store, "一号店|54.00|16.50|23.40%|100.00%");
    }

    @Test
    public void theCategoryAnalysisShowsEachCategorysSales() {
        CategoryAnalysisActivity screen = open(CategoryAnalysisActivity.class);
        shows(screen, "水果|3.00|8.00|52.00|42.45%", "乳品|2.00|3.00|70.50|57.55%");
        assertEquals(Arrays.asList("122.50", "3", "40.83", "86.00", "36.50"), summary(screen));
        screen.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        shows(screen, "乳品|54.00|16.50|23.40%|45.21%", "水果|32.00|20.00|38.46%|54.79%");
    }

    @Test
    public void theGoodsSaleAnalysisShowsEachGoodsSales() {
        GoodsSaleAnalysisActivity screen = open(GoodsSaleAnalysisActivity.class);
        shows(screen, "红富士苹果|3.00|8.00|52.00|42.45%", "纯牛奶|2.00|3.00|70.50|57.55%");
        assertEquals(Arrays.asList("122.50", "3", "40.83", "86.00", "36.50"), summary(screen));
    }

    @Test
    public void theLossAnalysisShowsEachGoodsSalesAndLoss() {
        ReportLossAnalysisActivity screen = open(ReportLossAnalysisActivity.class);
        shows(screen, "红富士苹果|8.00|52.00||38.46%", "纯牛奶|3.00|70.50||23.40%");
        assertEquals(Arrays.asList("62.00", "122.50", "36.50", "5.00", "50.61%"), summary(screen));
        screen.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        shows(screen, "纯牛奶|3.00|54.00||76.60%", "红富士苹果|2.00|8.00||15.38%");
    }

    @Test
    public void theComprehensiveAnalysisShowsEachWarehousesSalesAndLoss() {
        ComprehensiveAnalysisActivity screen = open(ComprehensiveAnalysisActivity.class);
        shows(screen, "一号店仓|11.00|122.50||29.80%", "总仓|0.00|0.00||0.00%");
        assertEquals(Arrays.asList("122.50", "29.80%", "62.00", "5.00", "50.61%"), summary(screen));
        screen.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        shows(screen, "一号店仓|3.00|26.00||21.22%", "总仓|2.00|36.00||0.00%");
    }

    @Test
    public void aRowOfTheLossAnalysisOpensThatGoodsPerWarehouse() {
        ReportLossAnalysisActivity loss = open(ReportLossAnalysisActivity.class);
        shows(loss, "红富士苹果|8.00|52.00||38.46%", "纯牛奶|3.00|70.50||23.40%");
        tapRow(loss, 1);

        SingleProductAnalysisActivity single = next(SingleProductAnalysisActivity.class);
        assertEquals("单品各仓库报损明细", text(single, R.id.mainTittle));
        assertEquals("纯牛奶", text(single, R.id.tv_money));
        shows(single, "一号店仓|3.00|70.50||23.40%", "总仓|0.00|0.00||0.00%");
        assertEquals("3.00 70.50 23.40%", text(single, R.id.total_bottom_value2_tv) + " "
                + text(single, R.id.total_bottom_value3_tv) + " " + text(single, R.id.total_bottom_value5_tv));
    }

    @Test
    public void theStockAnalysisShowsEachGoodsStockInAndOut() {
        RepositoryAnalysisActivity screen = open(RepositoryAnalysisActivity.class);
        shows(screen, "红富士苹果|130.00|520.00||59.09%", "纯牛奶|20.00|360.00||40.91%");
        assertEquals(Arrays.asList("880.00", "150.00", "30.00", "120.00", "100.00%"), summary(screen));
    }

    /** The rows the older store analysis shows, each as its five cells. */
    private static List<String> storeRows(StoreAnalyzeActivity screen) {
        List<String> rows = new ArrayList<>();
        ListView list = screen.findViewById(R.id.lv_data);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> cells = new ArrayList<>();
            for (int id : new int[]{R.id.tv_name, R.id.tv_k_num, R.id.tv_sale_num, R.id.tv_money, R.id.tv_sale_analy}) {
                cells.add(((TextView) row.findViewById(id)).getText().toString());
            }
            rows.add(String.join("|", cells));
        }
        return rows;
    }

    @Test
    public void theOlderStoreAnalysisTakesTheDaysFromItsIntentAndThePickedStores() {
        GoodsListModels.GoodsList bread = new GoodsListModels.GoodsList();
        bread.setGoods_id("3");
        bread.setGoods_name("手撕面包");
        GoodsTypeModel.goodsTypeList yesterday = new GoodsTypeModel.goodsTypeList();
        yesterday.setCate_name("昨天");
        yesterday.setCate_shop_id("zuotian");
        yesterday.setType(1);
        yesterday.setSelect(true);
        Intent intent = new Intent(app, StoreAnalyzeActivity.class).putExtra("goods_item", bread).putExtra("time", yesterday);
        StoreAnalyzeActivity screen = Robolectric.buildActivity(StoreAnalyzeActivity.class, intent).setup().get();
        waitFor(() -> storeRows(screen).equals(Arrays.asList("二号店|2|5.00袋|150.00|71.43%", "一号店|1|2.00袋|60.00|28.57%")));
        assertEquals("210.00 3", text(screen, R.id.tv_money) + " " + text(screen, R.id.tv_order_num));

        screen.findViewById(R.id.ll_store).performClick();
        pickStores(1);
        waitFor(() -> storeRows(screen).equals(Arrays.asList("一号店|1|2.00袋|60.00|100.00%")));
        assertEquals("60.00 1", text(screen, R.id.tv_money) + " " + text(screen, R.id.tv_order_num));
    }

    @Test
    public void theSalesOfThePickedStoresAndDaysLeaveRefundedOrdersOut() {
        JsonObject shipped = backend.tenant("65536").getAsJsonArray("orders").get(4).getAsJsonObject();
        assertEquals("W20261201102", shipped.get("order_id").getAsString());
        shipped.addProperty("order_state", 2);
        GoodsSaleAnalysisActivity screen = open(GoodsSaleAnalysisActivity.class);
        shows(screen, "红富士苹果|3.00|8.00|52.00|42.45%", "纯牛奶|2.00|3.00|70.50|57.55%");

        screen.findViewById(R.id.sale_analysis_store_cl).performClick();
        result(screen, pickStores(2));
        assertEquals("二号店", text(screen, R.id.sale_analysis_store_name_tv));
        shows(screen);
        assertEquals(Arrays.asList("0.00", "0", "0.00", "0.00", "0.00"), summary(screen));

        screen.findViewById(R.id.sale_analysis_ll_date).performClick();
        pickInDialog("昨天");
        shows(screen, "纯牛奶|1.00|1.00|23.50|16.38%", "手撕面包|1.00|4.00|120.00|83.62%");
        assertEquals(Arrays.asList("143.50", "2", "71.75", "98.00", "45.50"), summary(screen));
    }

    @Test
    public void searchCategorySupplierAndWarehouseNarrowTheLossAnalysis() {
        ReportLossAnalysisActivity screen = open(ReportLossAnalysisActivity.class);
        shows(screen, "红富士苹果|8.00|52.00||38.46%", "纯牛奶|3.00|70.50||23.40%");
        EditText search = screen.findViewById(R.id.ale_analysis_search_et);
        search.setText("牛奶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(screen, "纯牛奶|3.00|70.50||23.40%");
        assertEquals(Arrays.asList("54.00", "70.50", "16.50", "3.00", "76.60%"), summary(screen));

        screen.findViewById(R.id.sale_analysis_goods_cate_cl).performClick();
        pickInDialog("水果");
        shows(screen, "红富士苹果|8.00|52.00||38.46%");

        screen.findViewById(R.id.operation).performClick();
        shows(screen, "红富士苹果|8.00|52.00||38.46%", "纯牛奶|3.00|70.50||23.40%");
        screen.findViewById(R.id.sale_analysis_supplier_cl).performClick();
        SupplierListActivity suppliers = next(SupplierListActivity.class);
        ListView supplierList = suppliers.findViewById(R.id.lv_supplier);
        waitFor(() -> supplierList.getAdapter() != null && supplierList.getAdapter().getCount() == 2);
        supplierList.performItemClick(supplierList, 1, 1);
        suppliers.findViewById(R.id.tv_sure_goods).performClick();
        result(screen, suppliers);
        assertEquals("乳业食品公司", text(screen, R.id.sale_analysis_supplier_tv));
        shows(screen, "纯牛奶|3.00|70.50||23.40%");

        screen.findViewById(R.id.sale_analysis_repository_cl).performClick();
        WareHouseActivity warehouses = next(WareHouseActivity.class);
        ListView warehouseList = warehouses.findViewById(R.id.lv_warehouse);
        waitFor(() -> warehouseList.getAdapter() != null && warehouseList.getAdapter().getCount() == 2);
        warehouseList.performItemClick(warehouseList, 0, 0);
        warehouses.findViewById(R.id.tv_sure_goods).performClick();
        result(screen, warehouses);
        assertEquals("总仓", text(screen, R.id.sale_analysis_repository_name_tv));
        shows(screen, "纯牛奶|0.00|0.00||0.00%");
        assertEquals(Arrays.asList("36.00", "0.00", "0.00", "2.00", "0.00%"), summary(screen));
    }

    @Test
    public void aColumnTappedSortsDescendingThenAscendingWithTheKeysOfItsTab() {
        GoodsSaleAnalysisActivity screen = open(GoodsSaleAnalysisActivity.class);
        shows(screen, "红富士苹果|3.00|8.00|52.00|42.45%", "纯牛奶|2.00|3.00|70.50|57.55%");
        screen.findViewById(R.id.ll_k_c).performClick();
        shows(screen, "纯牛奶|2.00|3.00|70.50|57.55%", "红富士苹果|3.00|8.00|52.00|42.45%");
        screen.findViewById(R.id.ll_x_m).performClick();
        shows(screen, "红富士苹果|3.00|8.00|52.00|42.45%", "纯牛奶|2.00|3.00|70.50|57.55%");
        screen.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        shows(screen, "纯牛奶|54.00|16.50|23.40%|45.21%", "红富士苹果|32.00|20.00|38.46%|54.79%");
        screen.findViewById(R.id.ll_k_c).performClick();
        shows(screen, "红富士苹果|32.00|20.00|38.46%|54.79%", "纯牛奶|54.00|16.50|23.40%|45.21%");
    }

    @Test
    public void aFullPageOfTwentyLoadsTheNextOnDemand() {
        JsonObject tenant = backend.tenant("65536");
        JsonArray lines = new JsonArray();
        for (int id = 4; id <= 25; id++) {
            JsonObject goods = tenant.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            goods.addProperty("goods_id", String.valueOf(id));
            goods.addProperty("goods_name", "货品" + id);
            tenant.getAsJsonArray("goods").add(goods);
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", String.valueOf(id));
            line.addProperty("goods_qty", "1");
            line.addProperty("order_amount", "6.50");
            lines.add(line);
        }
        JsonObject order = tenant.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        order.addProperty("order_id", "S20261201009");
        order.add("orderlist", lines);
        tenant.getAsJsonArray("orders").add(order);

        GoodsSaleAnalysisActivity screen = open(GoodsSaleAnalysisActivity.class);
        waitFor(() -> rows(screen).size() == 20);
        assertEquals("货品21|1.00|1.00|6.50|2.45%", rows(screen).get(19));
        tapRow(screen, 20);
        waitFor(() -> rows(screen).size() == 24);
        assertEquals("货品25|1.00|1.00|6.50|2.45%", rows(screen).get(23));

        AnalyzeGoodsActivity picker = Robolectric.buildActivity(AnalyzeGoodsActivity.class,
                new Intent(app, AnalyzeGoodsActivity.class).putExtra("from", "analysis")).setup().get();
        ListView goods = picker.findViewById(R.id.lv_goods);
        waitFor(() -> goods.getAdapter().getCount() == 20);
        goods.setSelection(19);
        waitFor(() -> !goods.canScrollVertically(1));
        View pull = picker.findViewById(R.id.pull_refresh);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, 100, 0));
        waitFor(() -> goods.getAdapter().getCount() == 25);
    }
}
