/*
 * Checks a loss report from its creation to its approval. A report for 一号店仓 with the 破损 reason and
 * two goods is saved, audited and approved. The store's stock is then lower by the report's
 * quantities.
 */
package com.solrario.yunguo.modular_main.ware;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.WareHouseManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss.LossReportActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss.LossReportAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss.LossReportCheckActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LossReportTest extends WareTestCase {

    private static final int[] LOSS = {R.id.tv_put_in_num, R.id.tv_ware_name, R.id.tv_check_status, R.id.tv_money};

    @Test
    public void aLossReportWithItsReasonApprovedLowersTheStock() {
        WareHouseManageActivity menu = menu("admin", "123456", "报损管理");
        LossReportActivity list = next(LossReportActivity.class);
        loaded(list);
        list.findViewById(R.id.rl_right_one).performClick();
        LossReportAddActivity add = next(LossReportAddActivity.class);
        add.findViewById(R.id.tv_ware_name).performClick();
        warehouse(add, 1);
        // The reasons come from loss/cateinfo.
        waitFor(() -> add.findViewById(R.id.iv_loss_cate_more).isShown());
        // The reason list is opened only after iv_loss_cate_more has shown.
        add.findViewById(R.id.tv_loss_report_type).performClick();
        option("破损");
        goods(add, "3", "2");
        // The 48.00 expected below is 3 × 4.00 + 2 × 18.00 = 12.00 + 36.00.
        save(list, add);
        // 3 apples at 4.00 and 2 milk at 18.00
        shows(list, R.id.lv_incoming, LOSS, "1|一号店仓|未审核|¥48.00");

        LossReportCheckActivity check = open(list, 0, LossReportCheckActivity.class);
        // The audit screen must show the saved reason before it is approved.
        waitFor(() -> shown(check, R.id.tv_loss_cate_name).equals("报损类型：破损"));
        approve(list, check);
        assertEquals("审核成功", toast());
        shows(list, R.id.lv_incoming, LOSS, "1|一号店仓|已审核|¥48.00");
        // 28 − 3 = 25 apples at 100.00, and 6 − 2 = 4 milk at 72.00.
        shows(stock(menu, 1), R.id.lv_incoming, STOCK, "红富士苹果|25.0|金额：100.00", "纯牛奶|4.0|金额：72.00");
    }
}
