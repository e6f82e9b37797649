/*
 * Paid, recharge, refund and total amounts for one payment name, each a nullable string starting
 * as null.
 */
package com.solrario.yunguo.modular_main.Model.statistics

class OrderPayTypeModel {
    var pay_money: String? = null
    var pay_name: String? = null
    var recharge_money: String? = null
    var refund_money: String? = null
    var amount_money: String? = null
}
