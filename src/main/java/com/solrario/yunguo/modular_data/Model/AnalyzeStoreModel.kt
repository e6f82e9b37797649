/*
 * Holds a store analysis result: an integer state, a message, a seller id and a data payload with
 * one totals block and a list of per-goods shop rows. All figures are kept as strings.
 */
package com.solrario.yunguo.modular_data.Model

class AnalyzeStoreModel {

    private var data: DataBean? = null
    var state = 0
    private var msg: String? = null
    private var seller_id: String? = null

    /**
     * The fields start null, so these getters return null until the matching setter runs, even
     * though every setter takes a non-null value.
     */
    fun getData(): DataBean? {
        return data
    }

    fun setData(data: DataBean) {
        this.data = data
    }

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String) {
        this.msg = msg
    }

    fun getSeller_id(): String? {
        return seller_id
    }

    fun setSeller_id(seller_id: String) {
        this.seller_id = seller_id
    }

    class DataBean {

        var total_count: TotalCountBean? = null
        var shop_data: List<ShopDataBean>? = null

        class TotalCountBean {

            /**
             * Each total starts as the string "0", so a total that is never set reads "0", not
             * null.
             */
            var goods_amount: String? = "0"
            var cost_amount: String? = "0"
            var goods_qty: String? = "0"
            var order_num: String? = "0"
            var gross_profit: String? = "0"
            var gross_profit_rate: String? = "0"
        }

        class ShopDataBean {

            /**
             * The identity, name, image, unit, quantity and amount fields start null, while the
             * profit and proportion fields start at "0".
             */
            var goods_id: String? = null
            var goods_name: String? = null
            var goods_qty: String? = null
            var order_num: String? = null
            var shop_name: String? = null
            var goods_image: String? = null
            var sku_unit_name: String? = null
            var goods_amount: String? = null
            var cost_amount: String? = null
            var gross_profit: String? = "0"
            var sale_proportion: String? = "0"
            var gross_profit_proportion: String? = "0"
            var gross_profit_rate: String? = "0"
        }
    }
}
