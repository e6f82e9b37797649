/*
 * Holds one warning row as ten Strings: warningList, a store name, and four Up/Down pairs for
 * pname, spec, count and money. Each setter stores its argument and each getter returns it, and
 * every field is null until set. Nothing here compares an Up value with its Down partner or turns
 * count or money into numbers. Callers must parse before comparing, because as text "5" sorts
 * after "12".
 */
package com.solrario.yunguo.modular_main.Model;

public class WarningModel {

    /**
     * A single String, not a collection; any splitting into parts is left to the caller.
     */
    private String warningList;

    private String storeName;
    private String pnameUp;
    private String pnameDown;
    private String specUp;
    private String specDown;
    /**
     * Parse with new BigDecimal or Integer.parseInt before any numeric check; both throw on null,
     * so guard first.
     */
    private String countUp;
    private String countDown;
    private String moneyUp;
    private String moneyDown;

    public String getWarningList() {
        return warningList;
    }

    public void setWarningList(String warningList) {
        this.warningList = warningList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPnameUp() {
        return pnameUp;
    }

    public void setPnameUp(String pnameUp) {
        this.pnameUp = pnameUp;
    }

    public String getPnameDown() {
        return pnameDown;
    }

    public void setPnameDown(String pnameDown) {
        this.pnameDown = pnameDown;
    }

    public String getSpecUp() {
        return specUp;
    }

    public void setSpecUp(String specUp) {
        this.specUp = specUp;
    }

    public String getSpecDown() {
        return specDown;
    }

    public void setSpecDown(String specDown) {
        this.specDown = specDown;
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

    public String getMoneyDown() {
        return moneyDown;
    }

    public void setMoneyDown(String moneyDown) {
        this.moneyDown = moneyDown;
    }
}
