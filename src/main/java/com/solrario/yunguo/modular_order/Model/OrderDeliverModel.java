/*
 * Maps the answer listing couriers for an order. It holds a state code, a message text and the
 * couriers, each given as an id and a name. Both the id and the name are strings.
 */
package com.solrario.yunguo.modular_order.Model;

import java.util.List;

/**
 * The couriers an order can be shipped with (order/getdeliverlist/).
 */
public class OrderDeliverModel {

    private int state;
    private String msg;
    private List<Deliver> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<Deliver> getData() {
        return data;
    }

    /**
     * One courier. Its id is kept as a string, exactly as the answer gives it.
     */
    public static class Deliver {
        private String deliver_id;
        private String deliver_name;

        public String getDeliver_id() {
            return deliver_id;
        }

        public String getDeliver_name() {
            return deliver_name;
        }
    }
}
