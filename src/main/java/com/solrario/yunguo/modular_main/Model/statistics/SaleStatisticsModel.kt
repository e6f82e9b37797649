/*
 * Holds the home page's today-sales summary: an envelope of state, msg and seller_id wraps a
 * DataBean of figures. DataBean reports money amounts and order counts for sales, refunds and the
 * overall total. Each figure is either one signed string or a breakdown by order type. It also
 * holds group-buy progress, success and fail counts, both overall and per group-buy kind. Every
 * figure is a string, and the sample shows signs such as "+42612.231616" or "-6", so callers must
 * parse before doing arithmetic. Field names follow the JSON keys one to one, so renaming a field
 * breaks its match with the key.
 */
package com.solrario.yunguo.modular_main.Model.statistics

/**
 * @Title:SaleStatisticsModel
 * @Description: 今日售款（首页）
 */
class SaleStatisticsModel {

    /**
     * state : 1
     * msg : ok
     * seller_id : 2
     * data : {"total_today_type":"+42612.231616","total_today_sale_type":"+42612.231616","total_today_refund_type":"+0.0008","total_today_order_type":{"ordinary":"3","groups":"9","kill":"0","community":"1","integral":"0","manual":"5"},"total_today_sale_order_type":{"ordinary":"1","groups":"9","kill":"0","community":"1","integral":"0","manual":"1"},"total_today_refund_order_type":{"ordinary":"1","groups":"1","kill":"1","community":"1","integral":"1","manual":"1","setp_groups":"0"},"total_today_sale_number":"+2","total_today_refund_number":"-6","total_today_order_number":{"ordinary":"3","groups":"5","kill":"0","community":"1","integral":"0","manual":"7"},"total_today_sale_order_number":{"ordinary":"1","groups":"1","kill":"0","community":"1","integral":"0","manual":"1"},"total_today_refund_order_number":{"ordinary":"1","groups":"1","kill":"1","community":"1","integral":"1","manual":"1"},"groups_order_state":{"progress_num":"3","suncess_num":"3","fail_num":"1"},"groups_order_state_type":{"ordinary":{"progress_num":"4","suncess_num":"3","fail_num":"1"},"made":{"progress_num":"2","suncess_num":"4","fail_num":"2"},"step":{"progress_num":"3","suncess_num":"2","fail_num":"3"}}}
     */

    var state: Int = 0
    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so msg, seller_id and data must be filled from the
     * response before any screen reads them.
     */
    lateinit var msg: String
    /**
     * Kept as text even though the sample value is the number 2.
     */
    lateinit var seller_id: String
    /**
     * Unlike every field inside DataBean, data has no default, so an unfilled response fails on
     * first access instead of reading zeros.
     */
    lateinit var data: DataBean

    /**
     * Each field starts with a default: strings at "0" and breakdowns as new instances whose
     * fields are all "0". A key absent from the response therefore reads as zero, not as null.
     */
    class DataBean {
        /**
         * 总
         */
        var total_today_type: String = "0"
        /**
         * 销售订单总金额
         */
        var total_today_sale_type: String = "0"
        /**
         * 退款订单总金额
         */
        var total_today_refund_type: String = "0"
        /**
         * 销售订单数
         * ordinary : 3  普通
         * groups : 9    拼团
         * kill : 0      秒杀
         * community : 1 砍价
         * integral : 0  积分
         * manual : 5   手动
         */
        var total_today_order_type: TotalTodayOrderTypeBean = TotalTodayOrderTypeBean()
        /**
         * Sale orders split over the same six types as total_today_order_type, but as a separate
         * class of identical shape, so the two types cannot be assigned to each other.
         */
        var total_today_sale_order_type: TotalTodaySaleOrderTypeBean = TotalTodaySaleOrderTypeBean()
        /**
         * The only per-type class that adds setp_groups as a seventh field, so code that sums or
         * lists types must handle it for refunds alone.
         */
        var total_today_refund_order_type: TotalTodayRefundOrderTypeBean = TotalTodayRefundOrderTypeBean()
        /**
         * Signed counts as strings: the sample gives "+2" for sales and "-6" for refunds. Kotlin's
         * toInt() accepts both forms, giving 2 and -6.
         */
        var total_today_sale_number: String = "0"
        var total_today_refund_number: String = "0"
        /**
         * Count breakdowns for sales and refunds over the six order types, each field defaulting
         * to "0".
         */
        var total_today_sale_order_number: TotalTodaySaleOrderNumberBean = TotalTodaySaleOrderNumberBean()
        var total_today_refund_order_number: TotalTodayRefundOrderNumberBean = TotalTodayRefundOrderNumberBean()
        /**
         *拼团订单状态统计
         * progress_num : 3 正在进行的拼团
         * suncess_num : 3   拼团成功
         * fail_num : 1      拼团失败
         */
        var groups_order_state: GroupsOrderStateBean = GroupsOrderStateBean()
        /**
         * Group-buy state counts kept apart for three kinds (ordinary, made and step), each with
         * its own progress_num, suncess_num and fail_num.
         */
        var groups_order_state_type: GroupsOrderStateTypeBean = GroupsOrderStateTypeBean()

        /**
         * Six per-type amounts for sale orders, with the same keys as TotalTodayOrderTypeBean.
         */
        class TotalTodaySaleOrderTypeBean {
            /**
             *普通
             */
            var ordinary: String = "0"
            /**
             * 拼团
             */
            var groups: String = "0"
            /**
             * 秒杀
             */
            var kill: String = "0"
            /**
             * 砍价
             */
            var community: String = "0"
            /**
             * 积分
             */
            var integral: String = "0"
            /**
             * 手动
             */
            var manual: String = "0"
        }

        /**
         * Same six fields as the sale breakdown, plus setp_groups, which reads "0" in the sample.
         */
        class TotalTodayRefundOrderTypeBean {
            /**
             *普通
             */
            var ordinary: String = "0"
            /**
             * 拼团
             */
            var groups: String = "0"
            /**
             * 秒杀
             */
            var kill: String = "0"
            /**
             * 砍价
             */
            var community: String = "0"
            /**
             * 积分
             */
            var integral: String = "0"
            /**
             * 手动
             */
            var manual: String = "0"
            /**
             * 阶梯拼团
             */
            var setp_groups: String = "0"
        }

        /**
         * Per-type figures for all orders today; the field comment above lists what each key
         * counts.
         */
        class TotalTodayOrderTypeBean {
            /**
             *普通
             */
            var ordinary: String = "0"
            /**
             * 拼团
             */
            var groups: String = "0"
            /**
             * 秒杀
             */
            var kill: String = "0"
            /**
             * 砍价
             */
            var community: String = "0"
            /**
             * 积分
             */
            var integral: String = "0"
            /**
             * 手动
             */
            var manual: String = "0"
        }

        /**
         * Sale order counts per type; the same shape as the amount breakdowns but a distinct
         * class.
         */
        class TotalTodaySaleOrderNumberBean {
            /**
             *普通
             */
            var ordinary: String = "0"
            /**
             * 拼团
             */
            var groups: String = "0"
            /**
             * 秒杀
             */
            var kill: String = "0"
            /**
             * 砍价
             */
            var community: String = "0"
            /**
             * 积分
             */
            var integral: String = "0"
            /**
             * 手动
             */
            var manual: String = "0"
        }

        /**
         * Refund order counts per type; unlike the refund amount breakdown, it has no setp_groups
         * field.
         */
        class TotalTodayRefundOrderNumberBean {
            /**
             *普通
             */
            var ordinary: String = "0"
            /**
             * 拼团
             */
            var groups: String = "0"
            /**
             * 秒杀
             */
            var kill: String = "0"
            /**
             * 砍价
             */
            var community: String = "0"
            /**
             * 积分
             */
            var integral: String = "0"
            /**
             * 手动
             */
            var manual: String = "0"
        }

        /**
         * Overall group-buy counts; the sample gives 3 in progress, 3 succeeded and 1 failed.
         */
        class GroupsOrderStateBean {
            /**
             * 正在进行
             */
            var progress_num: String = "0"
            /**
             * 成功
             */
            var suncess_num: String = "0"
            /**
             * 失败
             */
            var fail_num: String = "0"
        }

        /**
         *拼团订单状态统计
         * ordinary : {"progress_num":"4","suncess_num":"3","fail_num":"1"}
         * made : {"progress_num":"2","suncess_num":"4","fail_num":"2"}
         * step : {"progress_num":"3","suncess_num":"2","fail_num":"3"}
         */
        class GroupsOrderStateTypeBean {
            /**
             *正常拼团
             */
            var ordinary: OrdinaryBean = OrdinaryBean()
            /**
             *一键成
             */
            var made: MadeBean = MadeBean()
            /**
             *阶梯拼团
             */
            var step: StepBean = StepBean()

            /**
             * Counts for the ordinary kind; the sample gives 4, 3 and 1.
             */
            class OrdinaryBean {
                /**
                 * 正在进行
                 */
                var progress_num: String = "0"
                /**
                 * 成功
                 */
                var suncess_num: String = "0"
                /**
                 * 失败
                 */
                var fail_num: String = "0"
            }

            /**
             * Counts for the made kind; the sample gives 2, 4 and 2.
             */
            class MadeBean {
                /**
                 * 正在进行
                 */
                var progress_num: String = "0"
                /**
                 * 成功
                 */
                var suncess_num: String = "0"
                /**
                 * 失败
                 */
                var fail_num: String = "0"
            }

            /**
             * Counts for the step kind; the sample gives 3, 2 and 3.
             */
            class StepBean {
                /**
                 * 正在进行
                 */
                var progress_num: String = "0"
                /**
                 * 成功
                 */
                var suncess_num: String = "0"
                /**
                 * 失败
                 */
                var fail_num: String = "0"
            }
        }
    }
}
