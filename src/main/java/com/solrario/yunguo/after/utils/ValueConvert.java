/*
 * Builds string arrays or comma-joined ids by reading a named field from each list element through
 * reflection, and maps ints to booleans.
 */
package com.solrario.yunguo.after.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ValueConvert {

    /**
     * getField finds only public fields, inherited ones included. If the field is missing or
     * unreadable on any element, the whole result is an empty array. Null or empty values leave a
     * null slot, which StringUtils.join renders as nothing, giving "1,,3".
     */
    public static <T> String[] listToStringArray(List<T> list, String fieldName) {
        if (list != null && list.size() > 0) {
            String[] s = new String[list.size()];
            int index = 0;
            for (T t : list) {
                Class tClass = t.getClass();
                try {
                    Field fileId = tClass.getField(fieldName);
                    String value = (String) fileId.get(t);
                    if (!TextUtils.isEmpty(value)) {
                        s[index] = value;
                    }
                } catch (NoSuchFieldException | IllegalAccessException exception) {
                    return new String[0];
                }
                index++;
            }
            return s;
        }
        return new String[0];
    }

    public static <T> String listToIds(List<T> list, String fieldName) {
        return StringUtils.join(listToStringArray(list, fieldName), ",");

    }

    public static boolean intToBoolean(int i) {
        return (i != 0);
    }

}
