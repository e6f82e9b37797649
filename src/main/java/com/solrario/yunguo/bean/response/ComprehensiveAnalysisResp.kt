package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

/**
 * 综合分析
 * @property goods_list List<GoodsList>
 * @property goods_list_total GoodsListTotal
 */
class ComprehensiveAnalysisResp {
    var goods_list : List<GoodsList> = ArrayList()
    var goods_list_total : GoodsListTotal = GoodsListTotal()

    /**
     * 综合列表
     * @property warehouse_id String
     * @property warehouse_name String
     * @property sku_unit_number String
     * @property order_amount String
     * @property sale_cost_price String
     * @property maoli String
     * @property profit String
     * @property total_loss_price String
     * @property total_loss_num String
     * @property loss String
     * @property pageType Int
     * @property type Int
     */
    class GoodsList : IAnalysisList, Comparable<GoodsList>{
        var warehouse_id = ""   // 仓库ID
        var warehouse_name = "" // 仓库名称
        var sku_unit_number = "" // 主单位数量
        var order_amount = ""   // 销售金额
        var sale_cost_price = ""    // 销售成本
        var maoli = "" // 毛利润
        var profit = "" // 利润
        var total_loss_price =  ""  // 损耗金额
        var total_loss_num = ""  // 损耗量
        var loss =  ""  // 损耗率
        private var pageType = 1  // 页面类型
        override fun getPageType() = pageType
        override fun setPageType(pageType: Int) {
            this.pageType = pageType
        }
        private var type = 1  // 类型1:销售 2:损耗
        override fun getType() = type
        override fun setType(type: Int) {
            this.type = type
        }

        override fun getValue1(): String =
            warehouse_name

        // type 1 shows sales quantity and amount; any other value shows loss quantity and amount.
        override fun getValue2(): String =
            if (type == 1) sku_unit_number.toDoubleSafely().doubleScale2() else total_loss_num.toDoubleSafely().doubleScale2()

        override fun getValue3(): String =
            if (type == 1) order_amount.toDoubleSafely().doubleScale2() else total_loss_price.toDoubleSafely().doubleScale2()

        // This view has no fourth column, so value4 is always empty.
        override fun getValue4(): String =
            ""

        // Both profit and loss are ratios multiplied by 100, so 0.05 shows as 5.00 followed by
        // "%".
        override fun getValue5(): String =
            if (type == 1) (profit.toDoubleSafely() * 100).doubleScale2() + "%" else (loss.toDoubleSafely() * 100).doubleScale2() + "%"

        override fun compareTo(other: GoodsList): Int {
            if (type == 1) {
                if (sku_unit_number.toDoubleSafely() - other.sku_unit_number.toDoubleSafely() > 0) {
                    return 1
                }else if (sku_unit_number.toDoubleSafely() - other.sku_unit_number.toDoubleSafely() != 0.0) {
                    // Reached only when the difference is negative, so the smaller quantity sorts
                    // first.
                    return -1
                }
            } else {
                if (total_loss_num.toDoubleSafely() - other.total_loss_num.toDoubleSafely() > 0) {
                    return 1
                }else if (total_loss_num.toDoubleSafely() - other.total_loss_num.toDoubleSafely() != 0.0) {
                    return -1
                }
            }
            return 0
        }
    }

    /**
     * 综合总类
     * @property sku_unit_number String
     * @property order_amount String
     * @property sale_cost_price String
     * @property profit String
     * @property total_loss_num String
     * @property total_loss_price String
     * @property loss String
     */
    class GoodsListTotal {
        var sku_unit_number = ""    // 主单位数量
        var order_amount = ""   // 销售金额
        var sale_cost_price = ""    // 销售成本
        var profit = "" // 利润
        var total_loss_num = ""  // 损耗量
        var total_loss_price = ""   // 损耗金额
        var loss = ""   // 损耗率
    }
}
