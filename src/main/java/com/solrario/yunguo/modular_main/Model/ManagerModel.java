/*
 * Plain mutable row with getters and setters for a picture, a name, a phone number and a level;
 * nothing here checks the values.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A row of the manager list: picture, name, phone and level ("1" manager, "2" cashier).
 */
public class ManagerModel {
    /**
     * Stored as an int rather than as text, unlike the other three fields.
     */
    private int icon;
    private String name;
    private String telNum;
    private String level;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
