/*
 * Pairs a TextResources string with a PicResources int through plain accessors whose setters
 * assign without checks; unset values read null and 0.
 */
package com.solrario.yunguo.modular_main.Model;

public class HomeGridModel {
    private String TextResources;
    private int PicResources;

    public String getTextResources() {
        return TextResources;
    }

    public void setTextResources(String textResources) {
        TextResources = textResources;
    }

    public int getPicResources() {
        return PicResources;
    }

    public void setPicResources(int picResources) {
        PicResources = picResources;
    }
}
