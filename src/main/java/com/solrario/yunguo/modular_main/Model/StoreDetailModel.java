/*
 * Plain mutable holder with getters and setters and no checks.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A day of a store's trade: date, order count and trade amount.
 */
public class StoreDetailModel {
    private String date;
    /**
     * orderCount is an int but tradeCount is text, so only orderCount can be added without
     * parsing.
     */
    private int orderCount;
    private String tradeCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }
}
