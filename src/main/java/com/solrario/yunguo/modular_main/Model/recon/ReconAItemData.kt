/*
 * One shop's amount, kept as text and defaulting to 0.00.
 */
package com.solrario.yunguo.modular_main.Model.recon

class ReconAItemData {
    var shopName = ""
    var money = "0.00" //金额
}
