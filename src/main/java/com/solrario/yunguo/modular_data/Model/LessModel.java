/*
 * Holds one shortage-warning row as plain mutable fields with unchecked getters and setters.
 * Unlike the best-seller row, it carries a remaining quantity instead of a count and a total.
 */
package com.solrario.yunguo.modular_data.Model;

/**
 * A row of the shortage-warning tabs.
 */
public class LessModel {

    private int level;
    private String name;
    private String spec;
    /**
     * An int with no bounds check, so a zero or negative remainder is stored as given.
     */
    private int remain;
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

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
