/*
 * Maps one page of the store order list. It holds a status code, a message text, the orders as
 * OrderDataModel rows (the same type OrderAdapter shows) and order_count with the numbers of sales
 * and refund orders.
 */
package com.solrario.yunguo.modular_order.Model;

import java.util.List;

/**
 * A page of store orders (ordershop/list) with the number of sales and refund orders.
 */
public class OrderNewModel {

    private int state;
    private String msg;
    private List<OrderDataModel> data;
    private CountData order_count;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderDataModel> getData() {
        return data;
    }

    public CountData getOrder_count() {
        return order_count;
    }

    public static class CountData {
        /**
         * Both counts are strings, so a caller must parse them before doing any arithmetic.
         */
        private String sales_order_num;
        private String refund_order_num;

        public String getSales_order_num() {
            return sales_order_num;
        }

        public String getRefund_order_num() {
            return refund_order_num;
        }
    }
}
