/*
 * Tag identified only by its int id: equals and hashCode both use id alone, so tags with equal ids
 * count as one in sets and maps.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.Objects;

public class GoodsTag extends BaseObservable implements Serializable {
    public int id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsTag goodsTag = (GoodsTag) o;
        return id == goodsTag.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
