/*
 * Supplies a totals row for the same IAnalysisList display, holding two parallel sets of five
 * string columns. The setValueN setters fill the first set and the setValueNc setters fill the
 * second. getType decides which set every getValueN returns, so a caller can fill both sets and
 * then change type to switch the view without rebuilding the row.
 */
package com.solrario.yunguo.bean.response

import com.solrario.yunguo.bean.IAnalysisList

class TotalValueResp : IAnalysisList {

    /**
     * 1 selects the plain fields; any other value selects the c fields.
     */
    private var type = 1

    override fun getType() = type

    override fun setType(type: Int) {

        this.type = type

    }
    private var value1Field = ""
    /**
     * The choice is made at read time, so a later setType changes what a row that is already
     * filled returns.
     */
    override fun getValue1(): String = if (type == 1) {
        value1Field
    } else {
        value1cField
    }

    fun setValue1(value1: String) {
        value1Field = value1
    }

    private var value1cField = ""

    fun setValue1c(value1c: String) {
        value1cField = value1c
    }

    private var value2Field = ""
    override fun getValue2() = if (type == 1) {
        value2Field
    } else {
        value2cField
    }

    fun setValue2(value2: String) {
        value2Field = value2
    }


    private var value2cField = ""

    fun setValue2c(value2c: String) {
        value2cField = value2c
    }

    private var value3Field = ""
    override fun getValue3() = if (type == 1) {
        value3Field
    } else {
        value3cField
    }

    fun setValue3(value3: String) {
        value3Field = value3
    }

    private var value3cField = ""

    fun setValue3c(value3c: String) {
        value3cField = value3c
    }

    private var value4Field = ""

    override fun getValue4() = if (type == 1) {
        value4Field
    } else {
        value4cField
    }

    fun setValue4(value4: String) {
        value4Field = value4
    }

    private var value4cField = ""

    fun setValue4c(value4c: String) {
        value4cField = value4c
    }

    private var value5Field = ""
    override fun getValue5() = if (type == 1) {
        value5Field
    } else {
        value5cField
    }

    fun setValue5(value5: String) {
        value5Field = value5
    }

    private var value5cField = ""

    fun setValue5c(value5c: String) {
        value5cField = value5c
    }

    // 合计行固定为 1，忽略设置
    override fun getPageType(): Int = 1

    override fun setPageType(value: Int) {}
}
