/*
 * Holds a goods sale analysis response: a profit_total summary plus a profit list of rows. Each
 * Profit row serves five string values through IAnalysisList. Which fields feed those values
 * depends on two flags. The type flag, set through setType, chooses between the count fields and
 * the cost and margin fields. The pageType flag, set through setPageType, chooses between
 * goods_name and shop_name. The same type flag also picks the key that compareTo orders rows by,
 * so setType should be called on every row before values are read or rows are sorted.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

class GoodsSaleAnalysisResp {

    /**
     * Starts as a ProfitTotal whose fields all read "0", and profit starts as an empty list, so
     * neither is null before data is filled in.
     */
    var profit_total: ProfitTotal = ProfitTotal()
    var profit: List<Profit> = ArrayList()

    /**
     * Summary figures, all kept as numeric strings that default to "0".
     */
    class ProfitTotal {

        var order_count: String = "0"
        var sku_unit_number: String = "0"
        var goods_qty: String = "0"
        var order_amount: String = "0"
        var sale_cost_price: String = "0"
        var maoli: String = "0"
        var profit: String = "0"

        //毛利
        var gross_amount: String = "0"
        //毛利率
        var gross_interest_rate: String = "0"
    }

    class Profit : IAnalysisList, Comparable<Profit> {

        var goods_id: String = "0"
        var goods_no: String = "0"
        var goods_name: String = "0"
        var sku_unit_name: String = "0"
        var sku_unit_id: String = "0"
        var cate_shop_id: String = "0"
        var order_count: String = "0"
        var sku_unit_number: String = "0"
        var goods_qty: String = "0"
        var order_amount: String = "0"
        var sale_cost_price: String = "0"
        var sale_count: String = "0"
        var maoli: String = "0"
        var profit: String = "0"
        var shop_name: String = "0"

        // 毛利额
        var gross_amount: String = "0"
        // 毛利率
        var gross_interest_rate: String = "0"

        // 1: 数量, 其他: 毛利
        private var type: Int = 1

        // 商品/店铺
        private var pageType: Int = 1

        /**
         * A pageType of 1 yields goods_name, and any other value yields shop_name.
         */
        override fun getValue1(): String {
            return if (pageType == 1) {
                goods_name.toString()
            } else {
                shop_name.toString()
            }
        }

        override fun getValue2(): String {
            return if (type == 1) {
                order_count?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                sale_cost_price?.toDoubleSafely()?.doubleScale2().toString()
            }
        }

        override fun getValue3(): String {
            return if (type == 1) {
                sku_unit_number?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                maoli?.toDoubleSafely()?.doubleScale2().toString()
            }
        }

        /**
         * In the non-1 branch, profit is multiplied by 100 before formatting and gets a "%"
         * suffix, so a stored "0.25" becomes 25.0 ahead of doubleScale2.
         */
        override fun getValue4(): String {
            return if (type == 1) {
                order_amount?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                (profit?.toDoubleSafely()!! * 100).doubleScale2().toString() + "%"
            }
        }

        /**
         * Both branches add "%" after the formatted value, reading gross_amount for type 1 and
         * gross_interest_rate otherwise.
         */
        override fun getValue5(): String {
            return if (type == 1) {
                gross_amount?.toDoubleSafely()?.doubleScale2().toString() + "%"
            } else {
                gross_interest_rate?.toDoubleSafely()?.doubleScale2().toString() + "%"
            }
        }

        /**
         * Only the receiver's type picks the key, so rows sorted together should share one type.
         * Type 1 compares sku_unit_number, and any other type compares maoli. The result follows
         * the sign of the difference: "5" against "3" gives 2, which is above 0, so it returns 1,
         * and an ascending sort puts smaller values first.
         */
        override fun compareTo(other: Profit): Int {
            return if (this.type == 1) {
                // 根据数量排序
                if (this.sku_unit_number!!.toDoubleSafely() - other.sku_unit_number!!.toDoubleSafely() > 0) {
                    1
                } else if (this.sku_unit_number!!.toDoubleSafely() - other.sku_unit_number!!.toDoubleSafely() == 0.0) {
                    0
                } else {
                    -1
                }
            } else {
                // 根据毛利排序
                if (this.maoli!!.toDoubleSafely() - other.maoli!!.toDoubleSafely() > 0) {
                    1
                } else if (this.maoli!!.toDoubleSafely() - other.maoli!!.toDoubleSafely() == 0.0) {
                    0
                } else {
                    -1
                }
            }
        }

        /**
         * Set this before values are read or rows are compared, since both switch on it; the
         * default is 1.
         */
        override fun setType(type: Int) {
            this.type = type
        }

        override fun getType(): Int {
            return type
        }

        override fun setPageType(type: Int) {
            pageType = type
        }

        override fun getPageType(): Int {
            return pageType
        }
    }
}
