/*
 * Holds a start time and an end time as plain Strings with setters. Nothing checks that the start
 * comes before the end, or that either one is set.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * A preset time range of the store statistics filter.
 */
public class ChooseTimeModel {

    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
