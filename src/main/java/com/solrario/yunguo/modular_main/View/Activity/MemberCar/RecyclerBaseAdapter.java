/*
 * Keeps the rows in a private ArrayList that getItem, getItemCount, addAll and clear all share.
 * getItem throws IndexOutOfBoundsException for positions outside 0 to getItemCount minus one.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A RecyclerView adapter over a list of items that its owner clears and fills; the subclasses
 * make and bind the rows (and the sticky month headers).
 */
public abstract class RecyclerBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Neither addAll nor clear notifies the RecyclerView, so the owner must call a notify method
     * after changing the rows.
     */
    public void addAll(Collection<? extends T> more) {
        items.addAll(more);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
