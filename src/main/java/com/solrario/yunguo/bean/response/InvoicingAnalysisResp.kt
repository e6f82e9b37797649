/*
 * Holds an inbound and sales analysis response: an InvoicingCount totals block plus a list of
 * Profit rows, with all figures stored as strings that default to "0". Each row feeds the
 * IAnalysisList getters. pageType chooses goods_name or warehouse_name as the label, and type
 * chooses between the into_* fields and the sales_* fields. Sorting uses the same type and ranks
 * rows in ascending order of the chosen quantity.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.extend.doubleScale2
import com.solrario.yunguo.extend.toDoubleSafely

//出入库率分析
class InvoicingAnalysisResp {

    var invoicing_count: InvoicingCount = InvoicingCount()
    var profit: MutableList<Profit> = mutableListOf<Profit>()

    class InvoicingCount {
        var into_num = "0"
        var into_price = "0"
        var sales_num = "0"
        var sales_price = "0"
        var into_rate = "0"
        var sales_rate = "0"
    }

    class Profit : IAnalysisList, Comparable<Profit> {
        var goods_name = "0"
        var seller_id = "0"
        var warehouse_id = "0"
        var warehouse_name = "0"
        var goods_id = "0"
        var goods_no = "0"
        var sale_unit_name = "0"
        var cate_shop_name = "0"
        var sales_num = "0"
        var sales_price = "0"
        var sales_rate = "0"
        var into_num = "0"
        var into_price = "0"
        var into_rate = "0"

        //是否是货号列表，1：货号列表，2：仓库列表
        private var pageType: Int = 1

        //是否是入库Tab,1：入库Tab，2：销售Tab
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

        override fun getValue1(): String {
            return if (pageType == 1) {
                goods_name
            } else {
                warehouse_name
            }
        }

        /**
         * Type 1 reads into_num here and into_price in getValue3; any other type switches both to
         * the sales_* fields.
         */
        override fun getValue2(): String {
            return if (type == 1) {
                into_num.toDoubleSafely().doubleScale2()
            } else {
                sales_num.toDoubleSafely().doubleScale2()
            }
        }

        override fun getValue3(): String {
            return if (type == 1) {
                into_price.toDoubleSafely().doubleScale2()
            } else {
                sales_price.toDoubleSafely().doubleScale2()
            }
        }

        /**
         * Always returns an empty string, so this row type gives no fourth value on either tab.
         */
        override fun getValue4(): String {
            return ""
        }

        override fun getValue5(): String {
            // A percent sign is added after formatting for both into_rate and sales_rate.
            return if (type == 1) {
                "${into_rate.toDoubleSafely().doubleScale2()}%"
            } else {
                "${sales_rate.toDoubleSafely().doubleScale2()}%"
            }
        }

        /**
         * Sorts by into_num for type 1 and by sales_num otherwise, using only this row's type. For
         * example, 5 against 8 gives -3, which is neither positive nor zero, so it returns -1 and
         * the 5 row sorts first. Larger values return 1 and equal ones return 0.
         */
        override fun compareTo(other: Profit): Int {
            if (type == 1) {
                if (into_num.toDoubleSafely() - other.into_num.toDoubleSafely() > 0) {
                    return 1
                } else if (into_num.toDoubleSafely() - other.into_num.toDoubleSafely() == 0.0) {
                    return 0
                }
            } else {
                if (sales_num.toDoubleSafely() - other.sales_num.toDoubleSafely() > 0) {
                    return 1
                } else if (sales_num.toDoubleSafely() - other.sales_num.toDoubleSafely() == 0.0) {
                    return 0
                }
            }
            return -1
        }
    }
}
