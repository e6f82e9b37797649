/*
 * A titled amount with a type flag and an optional per-shop item list.
 */
package com.solrario.yunguo.modular_main.Model.recon

class ReconAData {
    var title = "" //标题
    var money = "0.00" //金额
    var type = 1
    var dataList: ArrayList<ReconAItemData>? = null

}
