/*
 * Gson exclusion strategy that filters fields by name. By default the listed names are skipped and
 * all other fields are kept. With isIop true the list works the other way round: listed fields are
 * kept and all others are skipped. Classes are never skipped.
 */
package com.solrario.yunguo.after.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class GsonExclusionStrategy implements ExclusionStrategy {
    private String[] keys;
    private boolean isIop = false;

    public GsonExclusionStrategy(boolean io,String...keys){
        this.keys = keys;
        this.isIop = io;
    }

    public GsonExclusionStrategy(String...keys){
        this.keys = keys;
    }


    /**
     * @param fieldAttributes  字段示例
     * @return 该字段返回写法
     */
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        if(keys!=null)
            for(String key:keys){
               if( fieldAttributes.getName().equals(key)){
                   return !isIop;
               }
            }
        return isIop;
    }

    /**
     * @param aClass  字段所属类
     * @return 这个类型是否需要转换
     */
    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
