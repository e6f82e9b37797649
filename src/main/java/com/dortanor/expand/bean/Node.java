/*
 * A serializable tree node that wraps one bean with its id, parent id, links to its parent and
 * children, and expanded flag, which the adapter reads to decide what rows are visible.
 */
package com.dortanor.expand.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 最小节点
 * Node
 *
 */

public class Node<T> implements Serializable {

    //层级
    public int level;
    //当前节点id
    public String id ;
    //父id
    public String pid = "0";
    //当前数据 ---------- 具体数据
    public T data;
    //是否展开
    public boolean isExpand = false;
    //父节点引用
    public Node<T> parent;
    //孩子节点
    public List<Node<T>> children = new ArrayList<>();


    public Node() {

    }

    public Node(String id, String pid, T data) {
        this.id = id;
        this.pid = pid;
        this.data = data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Collapsing is recursive, so folding a root also folds its children and grandchildren.
     * Expanding affects only this node.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!isExpand) {
            for (Node<T> child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        if (parent == null) {
            return false;
        }
        return parent.isExpand;
    }

    public boolean isLeaf() {
        return children.size() <= 0;
    }

    /**
     * The depth is counted from the parent chain: a root is 0, its child 1, a grandchild 2. The
     * `level` field is not used.
     */
    public int getLevel() {

        if (parent == null)
            return 0;
        return parent.getLevel() + 1;
    }


    /**
     * This returns -1 for a leaf, 1 when expanded and 0 when collapsed.
     */
    public int iconType(){
        // 叶子节点无图标
        if(isLeaf()){
            return -1;
        }

        return isExpand?1:0;
    }
}
