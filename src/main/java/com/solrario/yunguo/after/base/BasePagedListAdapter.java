/*
 * Every row uses the one layout from getLayout, inflated into a generic ViewDataBinding that
 * BindingHolder keeps. onBindViewHolder passes that binding, the row's item and its position to
 * bindData, and the DiffUtil callback decides which rows change between lists.
 */
package com.solrario.yunguo.after.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged list whose rows are the data-binding layout of getLayout(), bound by bindData.
 */
public abstract class BasePagedListAdapter<T> extends PagedListAdapter<T, BasePagedListAdapter.BindingHolder> {

    protected BasePagedListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract int getLayout();

    protected abstract void bindData(ViewDataBinding dataBinding, T item, int position);

    /** The number of rows shown. */
    public int getSize() {
        // Counts the rows that the adapter holds now, which are the loaded rows of the current
        // list.
        return getItemCount();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        bindData(holder.binding, getItem(position), position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
