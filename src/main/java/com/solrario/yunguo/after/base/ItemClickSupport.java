/*
 * Adds click, long-click and per-child click callbacks to RecyclerView items and reports each
 * event with the item's adapter position. Each RecyclerView holds one instance in its tag under
 * R.id.item_click_support; with() returns that instance or creates it. Listeners are wired onto
 * item views by the attach callback registered in the constructor. A listener added after items
 * are on screen therefore reaches only views attached afterwards.
 */
package com.solrario.yunguo.after.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;

public class ItemClickSupport {
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Maps a child view id inside an item to its callback. Calling put with the same id replaces
     * the earlier callback.
     */
    private SparseArray<OnItemChildClickListener> childListenerMap = new SparseArray<>();
    private RecyclerView.OnChildAttachStateChangeListener mAttachListener;

    //申明一个私有的构造函数
    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            // OnChildAttachStateChangeListener  监听添加给 recycleView的item View，一旦有View添加进来会走回调
            // RecyclerView的item view添加进来，将监听与item view捆绑在一起，通过监听，将产生的事件，反馈给RecyclerView层面。这是一个十分巧妙的构架设计
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The item's click listener is set only when a callback exists, so item views keep
                // their own click handling otherwise.
                if (mOnItemClickListener != null) {
                    //为view设置单击事件
                    view.setOnClickListener(onClickListener);
                }

                if (mOnItemLongClickListener != null) {
                    //为view设置长按事件
                    view.setOnLongClickListener(onLongClickListener);
                }

                // Each registered id is looked up inside this item view, and ids absent from its
                // layout are skipped.
                for (int i = 0; i < childListenerMap.size(); i++) {
                    final int key = childListenerMap.keyAt(i);
                    View childView = view.findViewById(key);
                    if (childView != null) {
                        childView.setOnClickListener(v -> {
                            // The holder and position are resolved at click time, not attach time,
                            // because a recycled view may be bound to another position.
                            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while adapter
                            // updates are pending.
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                            childListenerMap.get(key).onItemChildClick(mRecyclerView, holder.getAdapterPosition(), v);
                        });
                    }
                }

            }

            // Nothing is removed on detach; the next attach sets the listeners again, replacing
            // the old ones.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        };
        // Storing the instance in the tag is what lets with() return it instead of building a
        // second one.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * Undoes the constructor's registration and clears the tag, so the next with() creates a fresh
     * instance.
     */
    private void detach(RecyclerView recyclerView) {
        recyclerView.removeOnChildAttachStateChangeListener(mAttachListener);
        recyclerView.setTag(R.id.item_click_support, null);
    }

    /**
     * One listener object is shared by every item view. The clicked view itself is mapped back to
     * its holder.
     */
    private View.OnClickListener onClickListener = v -> {
        if (ItemClickSupport.this.mOnItemClickListener != null) {
            RecyclerView.ViewHolder holder = ItemClickSupport.this.mRecyclerView.getChildViewHolder(v);
            //回调使用者实现的接口OnItemClickListener
            ItemClickSupport.this.mOnItemClickListener.onItemClick(mRecyclerView, holder.getAdapterPosition(), v);
        }
    };

    private View.OnLongClickListener onLongClickListener = v -> {
        if (ItemClickSupport.this.mOnItemLongClickListener != null) {
            RecyclerView.ViewHolder holder = ItemClickSupport.this.mRecyclerView.getChildViewHolder(v);
            ItemClickSupport.this.mOnItemLongClickListener.onItemLongClick(mRecyclerView, holder.getAdapterPosition(), v);
        }
        // Returning false leaves the long press unconsumed, so the view's normal handling of the
        // press continues.
        return false;
    };

    /**
     * Replaces any earlier callback and returns this so calls can be chained after with().
     */
    public ItemClickSupport addOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public ItemClickSupport addOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    /**
     * Replaces any earlier callback for the same viewId.
     */
    public ItemClickSupport addOnChildClickListener(int viewId, OnItemChildClickListener childClickListener) {
        childListenerMap.put(viewId, childClickListener);
        return this;
    }

    //暴露一个方法供使用者创建ItemClickSupport对象
    public static ItemClickSupport with(RecyclerView recyclerView) {
        //首先从RecyclerView的tag中取出key为R.id.item_click_support的view
        // 即在构造函数中设置的recyclerView.setTag(R.id.item_click_support, this);
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        //如果取出来为空，说明之前没有创建过，这里需要重新创建一个，直接new即可
        if (itemClickSupport == null) {
            // The constructor stores the new instance in the tag, so later with() calls on this
            // RecyclerView return it.
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }


    /**
     * 定义一个接口，声明了一个方法，回调用户单击事件的处理
     */
    public interface OnItemClickListener {
        //View必须要穿进来，因为不知道用户会怎么处理点击事件，可能是处理成a控件的点击事件，也可能会是b控件的点击事件
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    /**
     * Receives the same arguments as a single click.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    /**
     * The view passed is the clicked child, not the item view.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView recyclerView, int position, View v);
    }

}
