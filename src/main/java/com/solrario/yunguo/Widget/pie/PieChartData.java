/*
 * Holds one chart item: its share of the circle as a fraction, an optional sector radius, a label,
 * a color resource id and a raw count shown in the legend. The three constructors differ in
 * whether they set radius or dataNum, and whichever of the two is left out stays 0.
 */
package com.solrario.yunguo.Widget.pie;

public class PieChartData {
    private int id;
    private float radius;
    /**
     * Fraction of the full circle; the chart multiplies it by 360 to get the sector angle.
     */
    private float data;
    private float dataNum;
    private String label;
    private int color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    /**
     * A null label becomes an empty string, so text measuring and drawing in the chart never
     * receive null.
     */
    public String getLabel() {
        return this.label == null ? "" : this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getDataNum() { return dataNum; }

    public void setDataNum(float dataNum) { this.dataNum = dataNum; }

    public PieChartData(int id, float radius, float data, String label, int color) {
        this.id = id;
        this.radius = radius;
        this.data = data;
        this.label = label;
        this.color = color;
    }

    public PieChartData(int id, float data, String label, int color) {
        this.id = id;
        this.data = data;
        this.label = label;
        this.color = color;
    }

    public PieChartData(int id, float data, String label, int color, float dataNum) {
        this.id = id;
        this.data = data;
        this.label = label;
        this.color = color;
        this.dataNum = dataNum;
    }
}
