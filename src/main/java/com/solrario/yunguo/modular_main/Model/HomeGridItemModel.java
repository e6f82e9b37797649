/*
 * Holds an int under Imageview and a name string for one item, with a plain getter and setter for
 * each, no checks, and starting values of 0 and null.
 */
package com.solrario.yunguo.modular_main.Model;

public class HomeGridItemModel {

    private int Imageview;
    private String name;

    public int getImageview() {
        return Imageview;
    }

    public void setImageview(int Imageview) {
        this.Imageview = Imageview;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
