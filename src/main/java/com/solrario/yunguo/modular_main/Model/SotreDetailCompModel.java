/*
 * Plain mutable holder of an int icon, a name, a phone number and an int level, filled through
 * setters with no checks.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A staff member on the store detail screen.
 */
public class SotreDetailCompModel {
    private int icon;
    private String name;
    private String telNum;
    /**
     * An int here, whereas ManagerModel keeps level as a string.
     */
    private int level;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
