package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

/**
 * 分类类目
 * @property profit List<Profit>
 * @property profit_total ProfitTotal
 */
class CateAnalysisResp {
    var profit : List<Profit> = ArrayList()
    var profit_total : ProfitTotal = ProfitTotal()

    /**
     * 分类列表
     * @property cate_shop_id String
     * @property cate_name String
     * @property order_count String
     * @property sale_count String
     * @property order_amount String
     * @property sale_cost_price String
     * @property maoli String
     * @property profit String
     * @property gross_amount String
     * @property gross_interest_rate String
     * @property pageType Int
     */
    class Profit : IAnalysisList, Comparable<Profit> {
        var cate_shop_id = "0"  // 分类ID/店铺ID
        var cate_name = "0" // 分类名称
        var order_count = "0"   // 订单数量
        var sale_count = "0"    // 销售数量
        var order_amount = "0"  // 销售金额
        var sale_cost_price = "0"   // 销售成本
        var maoli = "0" // 毛利润金额
        var shop_name = "0" // 店铺名称
        var profit = "0"    // 利润金额
        var gross_amount = "0"  // 毛利润率
        var gross_interest_rate = "0"   // 利润率
        // pageType picks the name column for value1: 1 shows cate_name, any other value shows
        // shop_name.
        private var pageType = 1    // 页面类型
        override fun getPageType() = pageType
        override fun setPageType(pageType: Int) {
            this.pageType = pageType
        }
        // type picks the column set for value2 to value5 and the sort key in compareTo: 1 is the
        // count and amount view, any other value is the cost and profit view.
        private var type = 1   // 利润类型
        override fun getType() = type
        override fun setType(type: Int) {
            this.type = type
        }

        override fun getValue1(): String =
            if (pageType == 1) cate_name else shop_name

        override fun getValue2(): String =
            if(type == 1) order_count.toDoubleSafely().doubleScale2() else sale_cost_price.toDoubleSafely().doubleScale2()

        override fun getValue3(): String =
            if(type == 1) sale_count.toDoubleSafely().doubleScale2() else maoli.toDoubleSafely().doubleScale2()

        // In the type other than 1, profit is multiplied by 100 before formatting, so a ratio of
        // 0.1234 shows as 12.34 followed by "%". gross_amount in value5 is not multiplied.
        override fun getValue4(): String =
            if(type == 1) order_amount.toDoubleSafely().doubleScale2() else (profit.toDoubleSafely() * 100).doubleScale2() + "%"

        override fun getValue5(): String =
            if (type == 1) gross_amount.toDoubleSafely().doubleScale2() + "%" else gross_interest_rate.toDoubleSafely().doubleScale2() + "%"

        // Sorts in descending order, so higher rates come first. Only this item's type decides
        // whether gross_amount or gross_interest_rate is compared; other.type is ignored. Equal
        // values return 0.
        override fun compareTo(other: Profit): Int {
            if (type == 1) {
                if (gross_amount.toDoubleSafely() - other.gross_amount.toDoubleSafely() > 0) {
                    return -1
                } else if (gross_amount.toDoubleSafely() - other.gross_amount.toDoubleSafely() != 0.0) {
                    return 1
                }
            } else {
                if (gross_interest_rate.toDoubleSafely() - other.gross_interest_rate.toDoubleSafely() > 0) {
                    return -1
                }else if (gross_interest_rate.toDoubleSafely() - other.gross_interest_rate.toDoubleSafely() != 0.0) {
                    return 1
                }
            }
            return 0
        }
    }

    /**
     * 总分类
     * @property order_count String
     * @property sale_count String
     * @property order_amount String
     * @property sale_cost_price String
     * @property maoli String
     * @property profit String
     * @property gross_amount String
     * @property gross_interest_rate String
     */
    class ProfitTotal{
        var order_count = "0"   // 订单数量
        var sale_count = "0"    // 销售数量
        var order_amount = "0"  // 销售金额
        var sale_cost_price = "0"   // 销售成本
        var maoli = "0" // 毛利润金额
        var profit = "0"    // 利润金额
        var gross_amount = "0"  // 毛利润率
        var gross_interest_rate = "0"   // 利润率
    }
}
