/*
 * Models a loss and profit analysis response: a list of per-goods rows plus one totals object,
 * with every figure kept as a string. Each row implements IAnalysisList for display. pageType
 * picks whether the first column shows the goods or the warehouse name. type switches columns two,
 * three and five, and the sort key, between a quantity/sales view and a loss-quantity/loss-amount
 * view. Because compareTo reads type, set type on the rows before sorting them.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

class LossAnalysisResp{
    var goods_list: List<GoodsList> = ArrayList()
    var goods_total = GoodsListTotal()
    class GoodsListTotal{
        var sku_unit_number = ""
        var order_amount = ""
        var sale_cost_price = ""
        var maoli = ""
        var profit = ""
        var total_loss_price = ""//损益金额
        var total_loss_num = ""//损益数量
        var loss = "" //损益比
    }
    class GoodsList : IAnalysisList, Comparable<GoodsList> {
        var goods_id = ""
        var goods_no = ""
        var goods_name = ""
        var warehouse_id = ""
        var warehouse_name = ""
        var sku_unit_name = ""
        var sku_unit_number = ""
        var order_amount = ""
        var sale_cost_price = ""
        var maoli = ""
        var profit = ""
        var cate_shop_name = ""
        var total_loss_price = "" //损益金额
        var total_loss_num = "" //损益数量
        var loss = "" //损益比
        private var pageType = 1
        override fun getPageType() = pageType
        override fun setPageType(pageType: Int) {
            this.pageType = pageType
        }

        /**
         * A pageType of 1 shows goods_name; any other value shows warehouse_name.
         */
        override fun getValue1() = if (pageType == 1) goods_name else warehouse_name
        override fun getValue2() = (if (type == 1) sku_unit_number.toDoubleSafely() else total_loss_num.toDoubleSafely()
        ).doubleScale2()//商品数量  损益数量
        override fun getValue3() = (if (type == 1) order_amount.toDoubleSafely() else total_loss_price.toDoubleSafely()
        ).doubleScale2()//销售金额  损益金额
        /**
         * Only 1 selects the quantity view. Every getter and compareTo treat any other value as
         * the loss view.
         */
        private var type = 1//排列方式 1:数量排列、2:损益额排列
        override fun getType() = type
        override fun setType(type: Int) {
            this.type = type
        }
        override fun getValue4() = ""
        /**
         * Builds percentage text: profit in the quantity view, the loss ratio otherwise, each
         * passed through doubleScale2 before the % is appended.
         */
        override fun getValue5() = if (type == 1) "${profit.toDoubleSafely().doubleScale2()}%" else "${
                loss.toDoubleSafely()
        .doubleScale2()}%"

        /**
         * Orders rows by the receiver's type only and ignores the other row's type. For example,
         * with type 1, sku_unit_number "5" against "3" gives 2.0 > 0, so the result is 1. Equal
         * values give 0, and any other difference gives -1.
         */
        override fun compareTo(other: GoodsList): Int {
            return if (if (type == 1) {
                        sku_unit_number.toDoubleSafely() - other.sku_unit_number.toDoubleSafely() > 0
                    } else {
                        total_loss_num.toDoubleSafely() - other.total_loss_num.toDoubleSafely() > 0
                    }
            ) 1        //若为逆序则return 1
            else if ((if (type == 1) {
                        sku_unit_number.toDoubleSafely() - other.sku_unit_number.toDoubleSafely()
                    } else {
                        total_loss_num.toDoubleSafely() - other.total_loss_num.toDoubleSafely()
                    }) == 0.0
            ) 0
            else -1

        }

    }
}
