/*
 * Holds a statistics-report response: an envelope of state, msg and seller_id wraps a DataBean of
 * totals and per-payment-method splits. All amounts and counts are strings, such as "2.00" or
 * "100.00" in the sample, so callers parse them before arithmetic. The nested parts of DataBean
 * are nullable and start as null, so each one must be checked before use.
 */
package com.solrario.yunguo.modular_main.Model.statistics

/**
 * @Title:StatisticsModel
 * @Description: 统计报表数据模型
 */
class StatisticsModel {

    /**
     * state : 1
     * msg : ok
     * seller_id : 1
     * data : {"total":{"sale":"2.00","recharge":"100.00","newcard":"1","turnover":"50","sale_vip":"1.50"},"paytype":{"sale":{"wxpay":"0","alipay":"1.50","vipcard":"0.45","refund":"0"},"recharge":{"wxpay":"0.50","alipay":"100.00"}}}
     */

    var state: Int = 0
    /**
     * Reading msg, seller_id or data before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var msg: String
    lateinit var seller_id: String
    lateinit var data: DataBean

    /**
     * total, paytype and recharge stay null until set, so a response missing any of these keys
     * leaves that field null.
     */
    class DataBean {
        /**
         * sale : 2.00 销售额
         * recharge : 100.00 充值额
         * newcard : 1 新增会员数量
         * turnover : 50 成交订单总数
         * sale_vip : 1.50 会员消费数
         */
        var total: TotalBean? = null
        /**
         * sale : {"wxpay":"0","alipay":"1.50","vipcard":"0.45","refund":"0"}
         * recharge : {"wxpay":"0.50","alipay":"100.00"}
         */
        var paytype: PaytypeBean? = null
        /**
         *wxpay" : "0.50", "alipay" : "100.00"
         */
        var recharge: PaytypeBean.SaleBean? = null

        /**
         * Five report totals, each defaulting to "0" when its key is absent.
         */
        class TotalBean {
            var sale: String = "0"
            var recharge: String = "0"
            var newcard: String = "0"
            var turnover: String = "0"
            var sale_vip: String = "0"
        }

        /**
         * Combines the nested sale and recharge splits, which may be null, with four flat method
         * amounts, including xianjin, that default to "0".
         */
        class PaytypeBean {
            var sale: SaleBean? = null
            var recharge: RechargeBean? = null
            var wxpay: String = "0"
            var alipay: String = "0"
            var vipcard: String = "0"
            var xianjin: String = "0"

            /**
             * A sale split with refund as a fourth figure; this class is also the type of
             * DataBean.recharge.
             */
            class SaleBean {
                /**
                 * wxpay : 0
                 * alipay : 1.50
                 * vipcard : 0.45
                 * refund : 0
                 */
                var wxpay: String = "0"

                var alipay: String = "0"



                var vipcard: String = "0"

                var refund:String = "0"
            }
            /**
             * A recharge split with only wxpay and alipay, so it has no vipcard or refund field.
             */
            class RechargeBean {

                /**wxpay" : "0.50", "alipay" : "100.00" */
                var wxpay: String = "0"
                var alipay: String = "0"
            }
        }
    }
}
