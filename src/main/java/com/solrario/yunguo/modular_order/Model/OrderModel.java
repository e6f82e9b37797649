/*
 * Wraps the result of an order-list query: a state code, a message, a seller id, a list of order
 * entries and a CountData with counts per order status. Getters return the stored values, and only
 * CountData's getters turn a null into an empty string.
 */
package com.solrario.yunguo.modular_order.Model;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
    private CountData order_count;
    private String seller_id;
    /**
     * getData returns this list or null, with no empty-list fallback.
     */
    private List<OrderDataModel> data;
    private String msg;
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public List<OrderDataModel> getData() {
        return data;
    }

    public void setData(List<OrderDataModel> data) {
        this.data = data;
    }

    public CountData getOrder_count() {
        return order_count;
    }


    public void setOrder_count(CountData order_count) {
        this.order_count = order_count;
    }

    /**
     * Inner class, so an instance needs an OrderModel to be created through. Each count is a
     * string and reads "" rather than null when absent.
     */
    public class CountData {
        private String wait_send_num;
        private String send_order_num;
        private String end_order_num;
        private String refund_order_num;

        /**
         * A count never set reads "", so Integer.parseInt on it throws. Callers must check for an
         * empty string first.
         */
        public String getWait_send_num() {
            if (wait_send_num == null)
                return "";
            return wait_send_num;
        }

        public void setWait_send_num(String wait_send_num) {
            this.wait_send_num = wait_send_num;
        }

        public String getSend_order_num() {
            if (send_order_num == null)
                return "";
            return send_order_num;
        }

        public void setSend_order_num(String send_order_num) {
            this.send_order_num = send_order_num;
        }

        public String getEnd_order_num() {
            if (end_order_num == null)
                return "";
            return end_order_num;
        }

        public void setEnd_order_num(String end_order_num) {
            this.end_order_num = end_order_num;
        }

        public String getRefund_order_num() {
            if (refund_order_num == null)
                return "";
            return refund_order_num;
        }

        public void setRefund_order_num(String refund_order_num) {
            this.refund_order_num = refund_order_num;
        }
    }
}
