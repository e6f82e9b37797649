/*
 * Holds one summary entry as eight independent String fields, each with a getter and setter that
 * store and return values as given; nothing is derived or checked, and unset fields read null.
 */
package com.solrario.yunguo.modular_main.Model;

public class SummaryModel {
    /**
     * summaryList is a single String, not a collection, despite its name.
     */
    private String summaryList;

    public String getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(String summaryList) {
        this.summaryList = summaryList;
    }

    /**
     * Each Up/Down pair of fields is stored separately, and no code in this class relates one
     * value of a pair to the other.
     */
    private String storeName;
    private  String stateUp;
    private  String stateDown;
    private  String countUp;
    private String countDown;
    private  String moneyUp;
    private String moneyDown;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStateUp() {
        return stateUp;
    }

    public void setStateUp(String stateUp) {
        this.stateUp = stateUp;
    }

    public String getStateDown() {
        return stateDown;
    }

    public void setStateDown(String stateDown) {
        this.stateDown = stateDown;
    }

    public String getCountUp() {
        return countUp;
    }

    public void setCountUp(String countUp) {
        this.countUp = countUp;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getMoneyUp() {
        return moneyUp;
    }

    public void setMoneyUp(String moneyUp) {
        this.moneyUp = moneyUp;
    }

    /**
     * The accessor pair for moneyDown is named getMoneyDowb and setMoneyDowb, so callers and any
     * name-based lookup must use that spelling to reach the field.
     */
    public String getMoneyDowb() {
        return moneyDown;
    }

    public void setMoneyDowb(String moneyDown) {
        this.moneyDown = moneyDown;
    }
}
