/*
 * Observable, serializable goods attribute template made of named attribute groups, each holding
 * an ordered list of values. Only mould_name is exposed to data binding. equals and hashCode use
 * attr_id, seller_id, mould_name and attr_content but ignore extend, so two objects that differ
 * only in extend are equal. All fields are public and mutable. An object changed after being put
 * in a hash-based collection may no longer be found there.
 */
package com.solrario.yunguo.after.model;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solrario.yunguo.BR;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsAttr extends BaseObservable implements Serializable {
    public String attr_id;
    public String mould_name;
    public int extend;
    public String seller_id;
    public ArrayList<AttrContent> attr_content = new ArrayList<>();

    @Bindable
    public String getMould_name() {
        return mould_name;
    }

    /**
     * Notifies BR._all, so every bound property of this object is refreshed.
     */
    public void setMould_name(String mould_name) {
        this.mould_name = mould_name;
        // 通知全部属性刷新
        notifyPropertyChanged(BR._all);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsAttr goodsAttr = (GoodsAttr) o;

        // Each field is compared so that two nulls match and a null never matches a non-null
        // value.
        if (attr_id != null ? !attr_id.equals(goodsAttr.attr_id) : goodsAttr.attr_id != null)
            return false;
        if (seller_id != null ? !seller_id.equals(goodsAttr.seller_id) : goodsAttr.seller_id != null)
            return false;
        if (mould_name != null ? !mould_name.equals(goodsAttr.mould_name) : goodsAttr.mould_name != null)
            return false;
        // ArrayList.equals checks size and then each element in order, using AttrContent.equals.
        return attr_content != null ? attr_content.equals(goodsAttr.attr_content) : goodsAttr.attr_content == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with extend left out of both, so equal objects always
        // get equal hashes; a null field counts as 0.
        int result = attr_id != null ? attr_id.hashCode() : 0;
        result = 31 * result + (seller_id != null ? seller_id.hashCode() : 0);
        result = 31 * result + (mould_name != null ? mould_name.hashCode() : 0);
        result = 31 * result + (attr_content != null ? attr_content.hashCode() : 0);
        return result;
    }

    /**
     * One attribute name with its values in list order. Equality depends on that order, so lists
     * with the same values in a different order are not equal.
     */
    public static class AttrContent implements Serializable {
        public String attr_name;
        public ArrayList<String> attr_value = new ArrayList<>();

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AttrContent that = (AttrContent) o;

            if (attr_name != null ? !attr_name.equals(that.attr_name) : that.attr_name != null)
                return false;
            // Values are compared in list order, matching hashCode, which uses the ordered list.
            return attr_value != null ? attr_value.equals(that.attr_value) : that.attr_value == null;
        }

        @Override
        public int hashCode() {
            // The hash combines attr_name with ArrayList.hashCode, which depends on element order
            // just as equals does.
            int result = attr_name != null ? attr_name.hashCode() : 0;
            result = 31 * result + (attr_value != null ? attr_value.hashCode() : 0);
            return result;
        }
    }
}
