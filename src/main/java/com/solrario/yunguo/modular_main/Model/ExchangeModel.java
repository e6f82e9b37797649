/*
 * Holds one summary row: casher, a time String, an order count and a trade count, each behind a
 * plain getter and setter. orderCount is an int while tradeCount is a double, so only the trade
 * count can hold fractions.
 */
package com.solrario.yunguo.modular_main.Model;

public class ExchangeModel {
    private String casher;
    //订单数量
    private int orderCount;
    //交易数量
    private double tradeCount;

    /**
     * Stored as raw text. No format is parsed or checked here.
     */
    private String time;


    public String getCasher() {
        return casher;
    }

    public void setCasher(String casher) {
        this.casher = casher;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(double tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
