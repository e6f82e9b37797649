package com.solrario.yunguo.bean

/**
 * 描述: 统计列表
 */
interface IAnalysisList {

    /**
     * Implementations may ignore writes, as AnalysisLoadMore does.
     */
    var type: Int

    var pageType: Int

    val value1: String

    val value2: String

    val value3: String

    val value4: String

    val value5: String
}
