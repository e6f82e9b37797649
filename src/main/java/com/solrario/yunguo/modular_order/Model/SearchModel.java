/*
 * Holds the filter values for an order search as mutable fields, several of which start with
 * preset string defaults. Some getters return "" instead of null, while the others return the raw
 * field.
 */
package com.solrario.yunguo.modular_order.Model;

import java.io.Serializable;

//搜索实体类
public class SearchModel implements Serializable {
    /**
     * The initial values apply only to a new instance. It reads bill_type "0", orderType "1000"
     * and storeID "0" until a setter replaces them.
     */
    private String bill_type = "0";
    /**
     * orderType (String) and order_type (int) are two separate fields. Neither setter updates the
     * other.
     */
    private String orderType = "1000";
    private String payID;//支付方式id
    private String storeID = "0";
    private String storeName; //门店名称
    private String search_type;
    private String search_text;
    /**
     * Defaults to 0, since no initial value is given.
     */
    private int order_type;   // 订单类型
    /**
     * The start and end times are returned raw, so they are null until set, and no format is
     * checked here.
     */
    private String start_time;//开始时间
    private String end_time;//结束时间
    private String buyType;//购买方式
    /**
     * groups_state, order_state and time_type all start as "-1".
     */
    private String groups_state = "-1";
    private String order_state = "-1";
    private String time_type = "-1";

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    /**
     * No null fallback: setStoreID(null) makes this return null, not the initial "0".
     */
    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns "" when null, so the search type and text can be sent or concatenated without null
     * checks.
     */
    public String getSearch_type() {
        if (search_type == null)
            return "";
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getSearch_text() {
        if (search_text == null)
            return "";
        return search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * After setBill_type(null) this returns "", not the initial "0". The default only holds until
     * a setter runs.
     */
    public String getBill_type() {
        if (bill_type == null)
            return "";
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getOrderType() {
        if (orderType == null)
            return "";
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getGroups_state() {
        if (groups_state == null)
            return "";
        return groups_state;
    }

    public void setGroups_state(String groups_state) {
        this.groups_state = groups_state;
    }

    public String getOrder_state() {
        if (order_state == null)
            return "";
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    /**
     * Same rule as the other blanked getters: null becomes "", while the initial "-1" is returned
     * until it is replaced.
     */
    public String getTime_type() {
        if (time_type == null)
            return "";
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }
}
