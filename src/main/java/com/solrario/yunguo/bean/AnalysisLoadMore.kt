/*
 * Stands in as a row of an IAnalysisList list: every value is empty, type and page type are fixed
 * at 1, and both setters ignore their input.
 */
package com.solrario.yunguo.bean

class AnalysisLoadMore : IAnalysisList {

    override fun getValue1(): String = ""

    override fun getValue2(): String = ""

    override fun getValue3(): String = ""

    override fun getValue4(): String = ""

    override fun getValue5(): String = ""

    override fun getType(): Int = 1

    override fun setType(type: Int) {}

    override fun getPageType(): Int = 1

    override fun setPageType(type: Int) {}
}
