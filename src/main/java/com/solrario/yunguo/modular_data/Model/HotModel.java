/*
 * Holds one best-seller row as plain mutable fields. Each field has its own getter and setter with
 * no checks, so nulls and any int value pass through unchanged.
 */
package com.solrario.yunguo.modular_data.Model;

/**
 * A row of the best-seller tabs.
 */
public class HotModel {

    private int level;
    private String name;
    private String spec;
    /**
     * counts is an int but total is a String, so no arithmetic links them here and nothing checks
     * one against the other.
     */
    private int counts;
    private String total;
    private String store;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
