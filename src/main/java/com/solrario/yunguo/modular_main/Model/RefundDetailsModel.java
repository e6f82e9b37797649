/*
 * Declares two nested types, DataBean and OtherDataBean, that have no fields or methods.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * Refund details of a report: the refund totals and the refunds by pay way.
 */
public class RefundDetailsModel {

    public static class DataBean {
    }

    public static class OtherDataBean {
    }
}
