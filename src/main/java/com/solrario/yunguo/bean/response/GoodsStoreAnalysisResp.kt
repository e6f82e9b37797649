/*
 * Holds a goods store analysis response: total_count summary figures and a shop_data list of
 * per-shop rows. Each ShopDataBean serves five string values through IAnalysisList. Type 1 selects
 * order_num, goods_qty, goods_amount and sale_proportion. Any other type selects cost_amount,
 * gross_profit, gross_profit_rate and gross_profit_proportion. The same type flag decides whether
 * compareTo orders rows by goods_qty or by gross_profit, so it should be set on each row first.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

class GoodsStoreAnalysisResp {

    var total_count: TotalCountBean = TotalCountBean()
    var shop_data: List<ShopDataBean> = ArrayList()

    /**
     * Summary fields are nullable strings that start at "0".
     */
    class TotalCountBean {
        var goods_amount: String? = "0"
        var cost_amount: String? = "0"
        var goods_qty: String? = "0"

        var order_num: String? = "0"
        var gross_profit: String? = "0"
        var gross_profit_rate: String? = "0"
    }

    class ShopDataBean : IAnalysisList, Comparable<ShopDataBean> {
        /**
         * Text and amount fields start empty, while the profit fields start at "0".
         */
        var goods_id: String = ""
        var goods_name: String = ""
        var goods_image: String = ""
        var goods_amount: String = ""
        var cost_amount: String = ""
        var sku_unit_name: String = ""
        var goods_qty: String = ""
        var order_num: String = ""
        var shop_name: String = ""
        var gross_profit: String = "0"
        var sale_proportion: String = "0"
        var gross_profit_proportion: String = "0"
        var gross_profit_rate: String = "0"

        /**
         * A value of 1 selects the quantity-based values and ordering, and any other value selects
         * the cost and profit ones.
         */
        private var type: Int = 1

        /**
         * Stored and returned for IAnalysisList; getValue1 yields shop_name whatever value this
         * holds.
         */
        private var pageType: Int = 1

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

        override fun getValue1(): String {
            return if (pageType == 1) {
                shop_name.toString()
            } else {
                shop_name.toString()
            }
        }

        override fun getValue2(): String {
            return if (type == 1) {
                order_num?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                cost_amount?.toDoubleSafely()?.doubleScale2().toString()
            }
        }

        override fun getValue3(): String {
            return if (type == 1) {
                goods_qty?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                gross_profit?.toDoubleSafely()?.doubleScale2().toString()
            }
        }

        /**
         * Only the non-1 branch adds "%", after gross_profit_rate is parsed and passed through
         * doubleScale2; goods_amount is shown without a suffix.
         */
        override fun getValue4(): String {
            return if (type == 1) {
                goods_amount?.toDoubleSafely()?.doubleScale2().toString()
            } else {
                gross_profit_rate?.toDoubleSafely()?.doubleScale2().toString() + "%"
            }
        }

        /**
         * Both branches show a proportion with a "%" suffix: sale_proportion for type 1 and
         * gross_profit_proportion otherwise.
         */
        override fun getValue5(): String {
            return if (type == 1) {
                sale_proportion?.toDoubleSafely()?.doubleScale2().toString() + "%"
            } else {
                gross_profit_proportion?.toDoubleSafely()?.doubleScale2().toString() + "%"
            }
        }

        /**
         * The sign of the difference between the parsed values gives the result. For example,
         * goods_qty "2" against "7" gives -5, so it returns -1. Only the receiver's type is read,
         * so rows sorted together should share one type.
         */
        override fun compareTo(other: ShopDataBean): Int {
            return if (this.type == 1) {
                // 根据数量排序
                if (this.goods_qty!!.toDoubleSafely() - other.goods_qty!!.toDoubleSafely() > 0) {
                    1
                } else if (this.goods_qty!!.toDoubleSafely() - other.goods_qty!!.toDoubleSafely() == 0.0) {
                    0
                } else {
                    -1
                }
            } else {
                // 根据毛利排序
                if (this.gross_profit!!.toDoubleSafely() - other.gross_profit!!.toDoubleSafely() > 0) {
                    1
                } else if (this.gross_profit!!.toDoubleSafely() - other.gross_profit!!.toDoubleSafely() == 0.0) {
                    0
                } else {
                    -1
                }
            }
        }
    }
}
