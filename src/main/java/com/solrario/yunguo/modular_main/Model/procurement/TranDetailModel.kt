/*
 * Wraps a list of GoodsUnitModel rows in the same msg, state and seller_id envelope used by the
 * other models. data stays null until setData is called, and state defaults to 0.
 */
package com.solrario.yunguo.modular_main.Model.procurement

//物流调拨-调拨-详情
class TranDetailModel {


    /**
     * msg : 请求成功
     * state : 1
     * seller_id : 1
     */

    private var msg: String? = null
    var state: Int = 0
    private var seller_id: String? = null
    private var data: List<GoodsUnitModel>? = null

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

    fun getData(): List<GoodsUnitModel>? {
        return data
    }

    fun setData(data: List<GoodsUnitModel>) {
        this.data = data
    }


}
