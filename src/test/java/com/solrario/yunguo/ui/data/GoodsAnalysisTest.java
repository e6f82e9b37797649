/*
 * Robolectric tests for the goods picker behind the Data tab and the per-store analysis it leads
 * to. openThePicker fills the picker and goods fields that the tests then read. rows turns the
 * analysis adapter into one string per row, and shows polls for those rows. On timeout, shows
 * asserts the rows again so a failure reports both the expected and the actual rows.
 */
package com.solrario.yunguo.ui.data;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.bean.IAnalysisList;
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The store analysis of the Data tab against the seed's orders: today 一号店 sold 3 milk for 70.50
 * (cost 54.00).
 */
public class GoodsAnalysisTest extends AppTestCase {

    private AnalyzeGoodsActivity picker;
    private ListView goods;

    /** Taps the Data tab's store analysis cell, which opens its goods picker. */
    private void openThePicker() {
        FragmentData data = tab(signIn("admin", "123456"), R.id.home_data);
        GridView cells = data.getView().findViewById(R.id.gv_data);
        // Cell 3 of the data grid is the store analysis.
        cells.performItemClick(cells, 3, 3);
        picker = next(AnalyzeGoodsActivity.class);
        goods = picker.findViewById(R.id.lv_goods);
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
            // waitFor signals a timeout with an AssertionError; asserting again turns it into a
            // comparison of the expected and actual rows.
            assertEquals(Arrays.asList(expected), rows(screen));
        }
    }

    @Test
    public void theStoreAnalysisShowsTheScannedGoodsPerStore() {
        openThePicker();
        waitFor(() -> goods.getAdapter().getCount() == 3);
        assertEquals("纯牛奶", ((GoodsListModels.GoodsList) goods.getAdapter().getItem(1)).getGoods_name());
        picker.findViewById(R.id.iv_q_cord).performClick();
        scan(picker, "6900000000028");
        // Scanning the barcode narrows the three goods to 纯牛奶 alone.
        waitFor(() -> goods.getAdapter().getCount() == 1);
        // A ListView creates its child rows only on layout, so getChildAt(0) needs this call
        // first.
        layOut(goods);
        goods.getChildAt(0).findViewById(R.id.ll_item).performClick();

        GoodsStoreAnalysisActivity store = next(GoodsStoreAnalysisActivity.class);
        assertEquals("纯牛奶", ((TextView) store.findViewById(R.id.sale_analysis_goods_tv)).getText().toString());
        shows(store, "一号店|2.00|3.00|70.50|100.00%");
        store.findViewById(R.id.sale_analysis_goods_profit_tv).performClick();
        // This is the profit view of the same sale: 70.50 − 54.00 = 16.50, and 16.50 / 70.50 ≈
        // 23.40%. The only store's last column stays at 100.00%.
        shows(store, "一号店|54.00|16.50|23.40%|100.00%");
    }

    /** A full page of twenty loads the next on a pull-up; a pull-down after a scan lists all goods again. */
    @Test
    public void thePickerPagesByTwentyAndForgetsAScanOnThePullDown() {
        // Ids 4 to 25 add 22 copies of the first seeded good to the three seeded ones, 25 in all.
        // That makes a page of twenty, then five more.
        for (int id = 4; id <= 25; id++) {
            JsonObject copy = backend.tenant("65536").getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("goods_id", String.valueOf(id));
            copy.addProperty("goods_name", "货品" + id);
            backend.tenant("65536").getAsJsonArray("goods").add(copy);
        }
        openThePicker();
        waitFor(() -> goods.getAdapter().getCount() == 20);
        goods.setSelection(19);
        waitFor(() -> !goods.canScrollVertically(1));
        drag(picker.findViewById(R.id.pull_refresh), 400, 100);
        waitFor(() -> goods.getAdapter().getCount() == 25);

        picker.findViewById(R.id.iv_q_cord).performClick();
        scan(picker, "6900000000028");
        waitFor(() -> goods.getAdapter().getCount() == 1);
        // A downward drag from y 100 to 400 pulls down, which drops the scan filter and reloads
        // the first page of twenty.
        drag(picker.findViewById(R.id.pull_refresh), 100, 400);
        waitFor(() -> goods.getAdapter().getCount() == 20);
    }
}
