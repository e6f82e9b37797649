package com.solrario.yunguo.modular_main.procurement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Adapter.procurement.ProcurementItemAdapter;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.ProcurementListActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RequisitionTest extends ProcureTestCase {

    /** The cells of a column of the summary's table. */
    private static List<String> column(RecyclerView column) {
        return ((ProcurementItemAdapter) column.getAdapter()).getList();
    }

    @Test
    public void aStoreRequisitionOfTwoGoodsIsSentAndListed() {
        HomeActivity home = signIn("admin", "123456");
        AllotGoodsActivity list = requisitions(home);
        // 10 apples at 4.00 and 2 bread at 20.00
        newRequisition(list, "10", null, "2");
        shows(list, R.id.lv_goods, REQUISITION, "单据：1|未审核|¥ 80.00");
        send(list, 0);
        shows(list, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 80.00");
    }

    @Test
    public void theWarehouseSideRejectsOneRequisitionTakesAnotherOnAndTheSummaryShowsItsDemand() {
        HomeActivity home = signIn("admin", "123456");
        AllotGoodsActivity store = requisitions(home);
        newRequisition(store, "10");
        send(store, 0);
        newRequisition(store, null, "5");
        send(store, 0);

        ProcurementActivity menu = procurement(home, "要货管理");
        AllotGoodsActivity demand = listed(next(AllotGoodsActivity.class));
        shows(demand, R.id.lv_goods, REQUISITION, "单据：2|已审核|¥ 90.00", "单据：1|已审核|¥ 40.00");
        action(demand, 0, R.id.tv_check);
        confirm();
        toasted("驳回成功");
        shows(demand, R.id.lv_goods, REQUISITION, "单据：1|已审核|¥ 40.00");
        purchaseFromRequisitions(demand);
        shows(demand, R.id.lv_goods, REQUISITION, "单据：1|已审核 已采购|¥ 40.00");

        tap(menu, "要货清单");
        ProcurementListActivity summary = next(ProcurementListActivity.class);
        RecyclerView goods = summary.findViewById(R.id.rc_title), warehouses = summary.findViewById(R.id.mRecy);
        waitFor(() -> column(goods) != null);
        assertEquals(Arrays.asList("商品", "红富士苹果"), column(goods));
        layOut(warehouses);
        assertEquals(Arrays.asList("一号店仓", "10.00 个"), column(warehouses.getChildAt(0).findViewById(R.id.rc_item_list)));
        assertEquals(Arrays.asList("合计", "10.00 个"), column(summary.findViewById(R.id.rc_total)));
        assertEquals(View.GONE, summary.findViewById(R.id.ll_no_search_data).getVisibility());
    }
}
