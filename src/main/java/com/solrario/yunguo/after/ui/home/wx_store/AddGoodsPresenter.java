/*
 * Computes how much stock is available in a sale unit from the usable quantity and the unit
 * conversions.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrario.yunguo.after.model.GoodsQTY;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.utils.Utils;

public class AddGoodsPresenter {
    /**
     * 实际库存 = 可用库存 / (售单位数量 * 基础单位数量)
     */
    public static String getRealStock(@Nullable GoodsQTY goodsQTY, @NonNull GoodsUnit goodsUnit) {
        float saleNumber = Utils.str2Float(goodsUnit.sale_unit_number);
        // Each zero or missing input returns "0" rather than dividing; the checks run in this
        // order, so a missing quantity is rejected before units are inspected.
        if (goodsQTY == null || goodsQTY.usable_qty == 0) return "0";
        if (saleNumber == 0) return "0"; // 售单位数量为空或0
        if (goodsUnit.baseGoodsUnit == null) return "0"; // 基础单位不存在， 无法计算
        float baseUnitNumber = Utils.str2Float(goodsUnit.baseGoodsUnit.sku_unit_number);
        if (baseUnitNumber == 0) return "0"; // 基础单位数为0
        // Example: usable_qty 24, sale_unit_number "2" and base sku_unit_number "6" give 24 / (2 *
        // 6) = 2.0, which Utils.floatScale2 then formats.
        return Utils.floatScale2(goodsQTY.usable_qty / (saleNumber * baseUnitNumber));
    }
}
