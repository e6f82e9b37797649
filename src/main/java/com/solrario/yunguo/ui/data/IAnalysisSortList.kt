package com.solrario.yunguo.ui.data

/**
 * Supplies display names for exactly four sort options.
 */
interface IAnalysisSortList {
    fun getSort1Name(): String
    fun getSort2Name(): String
    fun getSort3Name(): String
    fun getSort4Name(): String
}
