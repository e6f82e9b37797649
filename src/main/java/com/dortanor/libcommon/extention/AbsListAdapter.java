/*
 * A RecyclerView adapter base class that puts header views before the data items and footer views
 * after them. Each added header or footer gets its own view type number, and that number is how it
 * is found again when a holder is created. Data positions are shifted by the header count on the
 * way to subclass hooks. A proxy around each registered observer shifts positions back the other
 * way, so a subclass can send notifications using data indices. Subclasses supply holders and
 * binding through `onCreateViewHolders` and `onBindViewHolders`, and header and footer rows are
 * never bound.
 */
package com.dortanor.libcommon.extention;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsListAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The list held is the caller's own reference, so changes the caller makes show after a
     * notify.
     */
    private List<T> datas;

    public AbsListAdapter(@Nullable List<T> datas) {
        this.datas = datas;
    }

    private SparseArray<View>mHeaders = new SparseArray<>();
    private SparseArray<View>mFooters = new SparseArray<>();

    /**
     * These counters start the header and footer view types. Each add takes the next value, so
     * keys stay unique within the adapter and are not reused after a removal.
     */
    private int BASE_ITEM_TYPE_HEADER =100000;
    private int BASE_ITEM_TYPE_FOOTER =200000;

    // 添加和修改头部数据
    public void addHeaderView(View view) {
        // Adding a view that is already a header does nothing, which avoids a duplicate row.
        if(mHeaders.indexOfValue(view)<0){
            mHeaders.put(BASE_ITEM_TYPE_HEADER++,view);
            notifyDataSetChanged();
        }
    }

    // 添加和修改尾部数据
    public void addFooterView(View view ) {
        if(mFooters.indexOfValue(view)<0){
            mFooters.put(BASE_ITEM_TYPE_FOOTER++,view);
            notifyDataSetChanged();
        }
    }

    // 移除头部view
    public void removeHeaderView(View view) {
        int index = mHeaders.indexOfValue(view);
        if (index < 0) {
            return;
        }
        mHeaders.removeAt(index);
        notifyDataSetChanged();
    }

    // 移除尾部view
    public void removeFooterView(View view) {
        int index = mFooters.indexOfValue(view);
        if (index < 0) {
            return;
        }
        mFooters.removeAt(index);
        notifyDataSetChanged();
    }

    // 清除头视图
    public void clearHeaderView() {
        mHeaders.clear();
        notifyDataSetChanged();
    }

    // 清除尾部视图
    public void clearFooterView() {
        mFooters.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return  mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    @Override
    public int getItemCount() {
        // 需要将头部和尾部加入到其中
        return (datas == null ? 0 : datas.size())+ mHeaders.size()+ mFooters.size();
    }

    // 获取原始数据个数
    public int getOriginalItemCount() {
        // This gives the data size. For example, 2 headers, 5 items and 1 footer give 8 items in
        // all and 5 originals.
        return getItemCount() - mHeaders.size() - mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否是头部
        if(isHeaderPosition(position)){
            // `SparseArray` keeps its keys in ascending order, and keys only increase, so position
            // i maps to the i-th header added.
            return mHeaders.keyAt(position);
        }else if(isFooterPosition(position)){
            // 判断是否是尾部
            // 获取正确的index
            int index = position - getOriginalItemCount() -  mHeaders.size();

            // With 2 headers and 5 items, position 7 gives footer index 7 - 5 - 2 = 0.
            return mFooters.keyAt(index);
        }

        // Data positions are passed as indices from 0, without the headers.
        return getItemViewType2(position - mHeaders.size());
    }

    /**
     * Subclass view types must not match any header or footer key, or `onCreateViewHolder` would
     * hand back that header or footer view instead.
     */
    protected int getItemViewType2(int position){
        return 0;
    }
    // 是否是尾部视图
    private boolean isFooterPosition(int position)
    {
        return position >= (mHeaders.size()+getOriginalItemCount());
    }

    private boolean isHeaderPosition(int position)
    {
        return (position < mHeaders.size());
    }


    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is the header or footer key, so the stored view is found directly by that
        // key.
        if(mHeaders.indexOfKey(viewType)>=0){
            View view = mHeaders.get(viewType);
            // An empty anonymous subclass is used because `RecyclerView.ViewHolder` is abstract.
            // The stored view itself becomes the row.
            return (VH) new RecyclerView.ViewHolder(view) {
            };
        }else if(mFooters.indexOfKey(viewType)>=0){
            View view = mFooters.get(viewType);
            return (VH) new RecyclerView.ViewHolder(view) {
            };
        }

        return onCreateViewHolders(parent,viewType);
    }

    protected abstract VH onCreateViewHolders(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        //判断是否是头部
        if(isHeaderPosition(position)){
            // Header and footer views are shown as given, so there is nothing to bind.
            return;
        }else if(isFooterPosition(position)){
            // 判断是否是尾部
            return;
        }

        // The header count is subtracted so the subclass receives a data index.
        onBindViewHolders(holder, position - mHeaders.size());
    }

    protected abstract void onBindViewHolders( VH holder,  int position);



    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Header and footer holders are skipped, so the attach hook runs only for data rows.
        if(isHeaderPosition(holder.getAdapterPosition())||isFooterPosition(holder.getAdapterPosition())){
            return ;
        }
        onViewAttachedToWindow2((VH) holder);
    }

    public void onViewAttachedToWindow2(@NonNull VH holder) {

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if(isHeaderPosition(holder.getAdapterPosition())||isFooterPosition(holder.getAdapterPosition())){
            return ;
        }
        onViewDetachedFromWindow2((VH) holder);
    }

    public void onViewDetachedFromWindow2(@NonNull VH holder) {

    }

    /**
     * This wraps RecyclerView's observer so notifications sent with data positions reach it
     * shifted past the headers.
     */
    private class AdapterDataObserverProxy extends RecyclerView.AdapterDataObserver {

        private RecyclerView.AdapterDataObserver mObserver;

        public AdapterDataObserverProxy(RecyclerView.AdapterDataObserver observer) {
            mObserver = observer;
        }

        @Override
        public void onChanged() {
            // A full change has no positions, so it is passed on unchanged.
            mObserver.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With 2 headers, a change reported for data position 0 reaches RecyclerView as
            // position 2.
            mObserver.onItemRangeChanged(
                    positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObserver.onItemRangeChanged(
                    positionStart + mHeaders.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mObserver.onItemRangeInserted(
                    positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mObserver.onItemRangeRemoved(
                    positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mObserver.onItemRangeMoved(
                    fromPosition + mHeaders.size(),
                    toPosition + mHeaders.size(),
                    itemCount
            );
        }
    }

    private final Map<RecyclerView.AdapterDataObserver, AdapterDataObserverProxy> mObserverProxies = new HashMap<>();

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // The proxy is registered in place of the observer and remembered, so it can be found
        // again when unregistering.
        AdapterDataObserverProxy proxy = new AdapterDataObserverProxy(observer);
        super.registerAdapterDataObserver(proxy);
        mObserverProxies.put(observer, proxy);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        AdapterDataObserverProxy proxy = mObserverProxies.remove(observer);
        // If no proxy was recorded, the observer itself is passed to the superclass.
        super.unregisterAdapterDataObserver(proxy != null ? proxy : observer);
    }


}
