/*
 * Holds seller_id, msg, an integer state and a lateinit list of GoodsUnitModel entries.
 */
package com.solrario.yunguo.modular_main.Model.procurement

class GoodsInfoModel {

    lateinit var seller_id: String
    var state: Int = 0
    lateinit var msg: String
    lateinit var data:List<GoodsUnitModel>

}
