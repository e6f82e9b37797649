/*
 * Holds one process-wide map from screen key to draft; getMap hands out the live map, so every
 * change made through it is shared by all callers.
 */
package com.solrario.yunguo.base;

import com.solrario.yunguo.modular_main.Model.cache.AcacheModel;

import java.util.HashMap;

/**
 * Drafts of the stock documents being edited, kept in memory per screen key until logout.
 */
public class GlobalInfo {

    private static final HashMap<String, AcacheModel> map = new HashMap<>();

    public static HashMap<String, AcacheModel> getMap() {
        return map;
    }
}
