/*
 * Holds an analysis response made of a totals block and a list of per-row figures, with every
 * figure stored as a string that defaults to "0". Each Profit row turns its strings into display
 * text through the IAnalysisList getters. pageType picks whether the label is the goods name or
 * the shop name. type picks between the sales metric set and the gross-profit metric set, and it
 * also decides which proportion compareTo ranks by. Call setType on every row before sorting or
 * reading values, or the default of 1 applies.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

class GoodsStoresAnalysisResp {
    var profit_total: ProfitTotal = ProfitTotal()
    var profit: MutableList<Profit> = mutableListOf<Profit>()

    class ProfitTotal {
        var order_num: String = "0"
        var goods_qty: String = "0"
        var sku_unit_number: String = "0"
        var goods_amount: String = "0"
        var cost_amount: String = "0"
        var gross_profit: String = "0"
        var gross_profit_rate: String = "0"
        var sale_proportion: String = "0"
        var gross_profit_proportion: String = "0"
    }


    class Profit : IAnalysisList, Comparable<Profit> {
        var goods_id: String = "0"
        var goods_no: String = "0"
        var goods_name: String = "0"
        var cate_shop_id: String = "0"
        var order_num: String = "0"
        var goods_qty: String = "0"
        var goods_amount: String = "0"
        var cost_amount: String = "0"
        var gross_profit: String = "0"
        var gross_profit_rate: String = "0"
        var sale_proportion: String = "0"
        var gross_profit_proportion: String = "0" //毛利占比
        var sku_unit_id: String = "0"
        var sku_unit_name: String = "0"
        var sku_unit_number: String = "0" //销售数量
        var shop_name: String = "0"  //分公司，门店名称

        //是否是门店列表，1：商品列表，2：门店列表
        private var pageType: Int = 1

        //是否是排名Tab,1：销售额Tab，2：毛利Tab
        private var type: Int = 1
        override fun setType(type: Int) {
            this.type = type
        }

        override fun getType(): Int {
            return type
        }

        override fun setPageType(type: Int) {
            this.pageType = type
        }

        override fun getPageType(): Int {
            return pageType
        }

        /**
         * The label is goods_name only when pageType is exactly 1; any other value, 2 included,
         * shows shop_name.
         */
        override fun getValue1(): String {
            return if (pageType == 1) {
                goods_name
            } else {
                shop_name
            }
        }

        override fun getValue2(): String {
            return if (type == 1) {
                order_num.toDoubleSafely().doubleScale2()
            } else {
                cost_amount.toDoubleSafely().doubleScale2()
            }
        }

        override fun getValue3(): String {
            return if (type == 1) {
                goods_qty.toDoubleSafely().doubleScale2()
            } else {
                gross_profit.toDoubleSafely().doubleScale2()
            }
        }

        /**
         * A percent sign is added after formatting, so stored rates hold the bare number; a stored
         * 12.5 shows as doubleScale2's text for 12.5 followed by "%".
         */
        override fun getValue4(): String {
            return if (type == 1) {
                goods_amount.toDoubleSafely().doubleScale2()
            } else {
                "${gross_profit_rate.toDoubleSafely().doubleScale2()}%"
            }
        }

        override fun getValue5(): String {
            return if (type == 1) {
                "${sale_proportion.toDoubleSafely().doubleScale2()}%"
            } else {
                "${gross_profit_proportion.toDoubleSafely().doubleScale2()}%"
            }
        }

        /**
         * Sorts rows from largest to smallest, by sale_proportion for type 1 and by
         * gross_profit_proportion otherwise, reading only this row's type. For example, 30 against
         * 20 gives 10 > 0, so it returns -1 and the 30 row sorts first. Equal values return 0 and
         * every other case falls through to 1.
         */
        override fun compareTo(other: Profit): Int {
            if (type == 1) {
                if (sale_proportion.toDoubleSafely() - other.sale_proportion.toDoubleSafely() > 0) {
                    return -1
                } else if (sale_proportion.toDoubleSafely() - other.sale_proportion.toDoubleSafely() == 0.0) {
                    return 0
                }
            } else {
                if (gross_profit_proportion.toDoubleSafely() - other.gross_profit_proportion.toDoubleSafely() > 0) {
                    return -1
                } else if (gross_profit_proportion.toDoubleSafely() - other.gross_profit_proportion.toDoubleSafely() == 0.0) {
                    return 0
                }
            }
            return 1
        }
    }
}
