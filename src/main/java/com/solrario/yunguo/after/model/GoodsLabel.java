/*
 * Joins whichever of the four labels are non-empty with commas. Only a present first label avoids
 * a leading comma: one empty, two "a" and three "b" give ",a,b".
 */
package com.solrario.yunguo.after.model;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodsLabel implements Serializable {
    public String one;
    public String two;
    public String three;
    public String four;

    @Override
    public String toString() {
        String all = "";
        if (!TextUtils.isEmpty(one)) {
            all += one;
        }
        if (!TextUtils.isEmpty(two)) {
            all += "," + two;
        }
        if (!TextUtils.isEmpty(three)) {
            all += "," + three;
        }
        if (!TextUtils.isEmpty(four)) {
            all += "," + four;
        }
        return all;
    }
}
