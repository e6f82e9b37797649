/*
 * Rows of a statistics list: each row gives a row type, a page type and five text values for
 * display.
 */
package com.solrario.yunguo.bean;

/**
 * 描述: 统计列表
 */
public interface IAnalysisList {

    /**
     * Implementations may ignore writes, as AnalysisLoadMore does.
     */
    int getType();

    void setType(int type);

    int getPageType();

    void setPageType(int pageType);

    String getValue1();

    String getValue2();

    String getValue3();

    String getValue4();

    String getValue5();
}
