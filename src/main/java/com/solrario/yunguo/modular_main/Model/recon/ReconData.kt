/*
 * A shop name, which can be null, with its list of titled amounts.
 */
package com.solrario.yunguo.modular_main.Model.recon

class ReconData {

    var shopName: String? = ""

    var dataList: ArrayList<ReconItemData>? = null

}
