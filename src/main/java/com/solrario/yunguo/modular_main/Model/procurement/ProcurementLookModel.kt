/*
 * Holds a procurement lookup result: a message, an integer state, a seller id and a list of
 * DataBean rows. The message, seller id and list are private behind explicit get and set methods,
 * while state is a plain property.
 */
package com.solrario.yunguo.modular_main.Model.procurement

class ProcurementLookModel {

    // Getters may return null, but the setters only accept non-null values
    private var msg: String? = null
    /**
     * Starts at 0 until something assigns it.
     */
    var state: Int = 0
    private var seller_id: String? = null
    /**
     * Stays null until setData runs, so getData callers must handle null as well as an empty list.
     */
    private var data: List<DataBean>? = null

    fun getMsg(): String? = msg

    fun setMsg(msg: String) {
        this.msg = msg
    }

    fun getSeller_id(): String? = seller_id

    fun setSeller_id(seller_id: String) {
        this.seller_id = seller_id
    }

    fun getData(): List<DataBean>? = data

    fun setData(data: List<DataBean>) {
        this.data = data
    }

    /**
     * Quantities and prices are kept as nullable strings, so any arithmetic needs parsing by the
     * caller.
     */
    class DataBean {
        var goods_name: String? = null
        var goods_no: String? = null
        var customer_id: String? = null
        var sub_id: String? = null
        var box_unit_id: String? = null
        var box_unit_num: String? = null
        var box_sku_num: String? = null
        var box_unit_name: String? = null
        var box_unit_price: String? = null
        var sku_unit_id: String? = null
        var sku_unit_name: String? = null
        var sku_unit_num: String? = null
        var sku_unit_price: String? = null
        var total_price: String? = null
        var count_price: String? = null
        var goods_id: String? = null
        var warehouse_id: String? = null
        var org_pur_id: String? = null
        var seller_id: String? = null
        var storage_type: String? = null
        var pur_type: String? = null
        var pur_id: String? = null
        var is_vaild: String? = null
    }
}
