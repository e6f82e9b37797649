/*
 * A RecyclerView adapter that shows a tree as a flat, collapsible list. It holds two lists built
 * by `TreeHelper`: every node in display order, and the subset whose rows are shown. Positions
 * always refer to the visible list. `setData`, the edit methods and expand/collapse each change
 * the nodes, then refilter the visible list and notify RecyclerView. Subclasses bind each row in
 * `convert` and name the toggle view with `getExtendViewId`. Clicks on that view expand or
 * collapse the node, and any other click goes to the item listener.
 */
package com.dortanor.expand.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器抽象
 */
public abstract class TreeNodeAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> implements View.OnClickListener {


    // 所有数据源
    private List<Node<T>> mAllNodes;
    // 展示在页面上的数据
    private List<Node<T>> mVisibleNodes = new ArrayList<>();
    // 展开级别
    private int expandLevel;
    // 数据模式
    private int dataMode;

    /**
     * `expandLevel` and `dataMode` must be assigned before `setData`, because it reads both.
     */
    public TreeNodeAdapter(List<T> data,int expandLevel,int dataMode) {
        this.expandLevel = expandLevel;
        this.dataMode = dataMode;
        setData(data);
    }

    /**
     * This is called from `onBindViewHolder` after the row's tag and click listeners have been
     * set.
     */
    public abstract void convert(H holder, Node<T> node, int position);
    // 树形节点点击事件
    protected abstract int getExtendViewId();

    // 单条item点击事件
    public interface OnItemClickListener<T>{
         // 点击事件
        void onItemClick(View v,T t,int position);
    }

    private   OnItemClickListener<T> listener ;

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public Node<T> getItem(int position){
        return mVisibleNodes.get(position);
    }

    public void setData(List<T> data) {
        // The old node list is cleared before it is replaced by a newly built one.
        if (mAllNodes != null) {
            mAllNodes.clear();
        }
        try {
            mAllNodes = TreeHelper.getSortedNodes(data, expandLevel,dataMode);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // A reflection failure is rethrown unchecked, so a bean with missing or wrongly typed
            // annotated fields fails at construction.
            throw new  RuntimeException("Please check your bean has annotation and field type is success");
        }
        TreeHelper.filterVisibleNodes(mAllNodes, mVisibleNodes);
        notifyDataSetChanged();
    }

    public void remove(Node<T> node,int position){
        if (node.parent != null) {
            node.parent.children.remove(node);
        }
        // The size is taken before removal so the difference gives the number of rows that
        // disappeared.
        int count = mVisibleNodes.size();
        // Folded first, so the descendants it shows leave the visible list with it.
        node.setExpand(false);
        mAllNodes.remove(node);
        TreeHelper.filterVisibleNodes(mAllNodes, mVisibleNodes);
        // For example, removing an expanded node at position 3 with two visible children changes
        // the size from 10 to 7, so rows 3 to 5 are reported as removed.
        notifyItemRangeRemoved(position, count - mVisibleNodes.size());
        //if node has parent refresh parent
        if (node.parent != null) {
            // The parent's row is refreshed because losing a child may turn it into a leaf and
            // change its icon.
            for (int i = 0; i < mVisibleNodes.size(); i++) {
                if (mVisibleNodes.get(i).equals(node.parent))
                    notifyItemChanged(i);
            }
        }
    }

    public void add(Node<T>node,int position){

        mAllNodes.add(node);
        // A node is shown at once only if `position` is inside the visible list. Otherwise it
        // appears at the end of the all-nodes order on the next refilter, if it is a root or its
        // parent is expanded.
        if (position < mVisibleNodes.size()) {
            mVisibleNodes.add(position,node);
            notifyItemInserted(position);
        }
    }

    public void update(Node<T> node){
        int position = -1;
        boolean found = false;
        // Every node with a matching id gets the new data, not just the first one.
        for (Node<T> n : mAllNodes) {
            if (n.id.equals(node.id))
                n.setData(node.data);
        }
        for (Node<T> n : mVisibleNodes) {
            // The counter is incremented before the comparison, so on a match it equals that
            // node's index.
            position++;
            if (n.id.equals(node.id)) {
                found = true;
                break;
            }
        }
        if (found) {
            notifyItemChanged(position);
        }
    }
    /**
     * 绑定视图的具体实现
     *
     * @param holder
     * @param position
     */
    @Override
    public final void onBindViewHolder( H holder, int position) {

        Node<T> node = mVisibleNodes.get(position);

        // The row's node is stored as the view tag, so onClick finds its current position even
        // after an add or remove has moved the row without a rebind.
        holder.itemView.setTag(node);

        int extendViewId = getExtendViewId();

        // A value of 0 means the row has no toggle view and the whole row acts as an item click.
        if(extendViewId!=0){
            View view = holder.itemView.findViewById(extendViewId);
            if (view != null) {
                view.setTag(node);
                view.setOnClickListener(this);
            }
        }

        holder.itemView.setOnClickListener(this);


        convert(holder, node,  position);
    }

    @Override
    public int getItemCount() {
        return mVisibleNodes==null?0:mVisibleNodes.size();
    }

    @Override
    public final void onClick(View v) {

        // The position is looked up from the tagged node, not from the bind position, which could
        // be stale.
        int position = mVisibleNodes.indexOf(v.getTag());

        // A click on the toggle view expands or collapses the node. Any other click goes to the
        // listener with the node's data.
        if(v.getId() == getExtendViewId()){
            expandOrCollapse(position);
        }else{
            // 其他地方触发回调函数
            if(listener!=null){
                listener.onItemClick(v,mVisibleNodes.get(position).getData(),position);
            }
        }


    }
    /**
     * 展开或折叠节点
     * @param position
     */
    private void expandOrCollapse(int position){
        Node<T> node = mVisibleNodes.get(position);
        if(node!=null){
            // 如果是孩子节点，那么点击图标代表不了任何意义
            if(node.isLeaf()){
                return;
            }

            // Collapsing cascades through `Node.setExpand`, so the whole subtree folds and hides
            // together.
            node.setExpand(!node.isExpand);
        }
        // 重新过滤可见节点
        TreeHelper.filterVisibleNodes(mAllNodes, mVisibleNodes);
        // A full refresh is used because a toggle can show or hide any number of rows.
        notifyDataSetChanged();
    }

}
