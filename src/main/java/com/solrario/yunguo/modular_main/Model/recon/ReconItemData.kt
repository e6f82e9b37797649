/*
 * One titled amount line, with money kept as text and defaulting to 0.00.
 */
package com.solrario.yunguo.modular_main.Model.recon

class ReconItemData {
    var title = ""
    var money = "0.00"
}
