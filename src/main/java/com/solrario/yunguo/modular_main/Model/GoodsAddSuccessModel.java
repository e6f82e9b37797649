/*
 * Base class that other answers extend for state and msg. No setter or constructor writes either
 * field.
 */
package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of a write that returns no data: its state and message.
 */
public class GoodsAddSuccessModel {

    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
