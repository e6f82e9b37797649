/*
 * Holds one company list row as mutable fields, which CompManageAdapter reads to fill its row.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A row of the company management list: an employee, their gender, order count and last time.
 */
public class CompModel {
    /**
     * A drawable resource id, passed straight to setImageResource by CompManageAdapter.
     */
    private int icon;
    private String name;
    private int gener;
    private String telNum;
    /**
     * An int that CompManageAdapter shows through String.valueOf.
     */
    private int count;
    /**
     * Shown as given; no format is applied.
     */
    private String lastTime;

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

    public void setGener(int gener) {
        this.gener = gener;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
