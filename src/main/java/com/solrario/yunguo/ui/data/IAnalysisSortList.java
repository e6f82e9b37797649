/*
 * Names the sort key of each of four list columns, and an implementation may return an empty
 * string.
 */
package com.solrario.yunguo.ui.data;

/**
 * Supplies display names for exactly four sort options.
 */
public interface IAnalysisSortList {
    String getSort1Name();

    String getSort2Name();

    String getSort3Name();

    String getSort4Name();
}
