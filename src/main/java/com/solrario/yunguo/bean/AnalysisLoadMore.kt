package com.solrario.yunguo.bean

/**
 * Fixed "load more" row: every value is empty, type and pageType always read 1, and writes to them
 * are ignored.
 */
class AnalysisLoadMore : IAnalysisList {

    override val value1: String
        get() = ""

    override val value2: String
        get() = ""

    override val value3: String
        get() = ""

    override val value4: String
        get() = ""

    override val value5: String
        get() = ""

    override var type: Int
        get() = 1
        set(type) {

        }

    override var pageType: Int
        get() = 1
        set(type) {

        }
}
