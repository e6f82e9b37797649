/*
 * Builds the display order of a tree from plain beans by reading the fields marked with the
 * `NodeId`, `NodePid` and `NodeChild` annotations through reflection. Nested beans are first
 * flattened into one list, with each child's parent id set from its owner. Each bean is then
 * wrapped in a `Node` and linked to its parent and children by matching ids. Roots are walked
 * depth first to give a single ordered list, with the expanded state applied by level.
 * `filterVisibleNodes` then picks the rows to show from that list, and it is called again after
 * every expand or collapse.
 */
package com.dortanor.expand.adapter;

import com.dortanor.expand.annotation.NodeChild;
import com.dortanor.expand.annotation.NodeId;
import com.dortanor.expand.annotation.NodePid;
import com.dortanor.expand.bean.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树的辅助工具
 */
public class TreeHelper {

    /**
     * `getSortedNodes` flattens the data only when the mode equals this value, so any other value,
     * including `DATA_MODE_PLANE`, is treated as data that is already linked by pid.
     */
    public static final int DATA_MODE_NESTING =1;
    public static final int DATA_MODE_PLANE=0;
    /**
     * This is the deepest level that keeps its children. Roots are level 1 and their children are
     * level 2, so grandchildren are cut off.
     */
    public static final int MAX_LEVEL =2;
    /**
     * 将bean转换成Node
     * @param datas
     * @param <T>
     * @return
     */
    private static <T> List<Node<T>> convertData2Nodes(List<T> datas) throws IllegalAccessException {
        List<Node<T>>result = new ArrayList<>();
        for (T t : datas) {
            // `getDeclaredFields` returns only the fields declared on the bean's own class, so
            // annotated fields in a superclass are not found. Annotated values are cast to String.
            Field[] fields = t.getClass().getDeclaredFields();
            String id ="";
            String pid ="";
            for (Field field : fields) {
               // 判断注解
                if(field.getAnnotation(NodeId.class)!=null){
                    field.setAccessible(true);
                    id= (String) field.get(t);
                }
                if(field.getAnnotation(NodePid.class)!=null){
                    field.setAccessible(true);
                    pid= (String) field.get(t);
                }
            }
            Node<T> tNode = new Node<>(id,pid,t);
            result.add(tNode);
        }

        /**
         * 设置节点父节点和子节点
         */
        for (Node<T> node : result) {
            // Every pair of nodes is compared, which costs O(n²). A node's parent is the last node
            // whose id equals its pid, and children are appended in list order.
            for (Node<T> n : result) {
                if(node.pid.equals(n.id)){
                    node.parent = n;
                }else if(node.id.equals(n.pid)){
                    node.children.add(n);
                }
            }
        }

        return result;
    }

    /**
     * 获取树的层级关系node集合
     * @param datas
     * @param <T>
     * @return
     */
    static <T> List<Node<T>> getSortedNodes(List<T> datas,int expandLevel,int dataMode) throws IllegalAccessException {
        // Nested input is flattened here, so the id/pid linking below works the same for both
        // modes.
        if(dataMode == DATA_MODE_NESTING){
            datas = convertNesting2Plane(datas);
        }
        ArrayList<Node<T>> result = new ArrayList<>();
        // 获取所有根节点
        List<Node<T>>nodes  = convertData2Nodes(datas);
        // A root is any node whose pid matched no other node's id during linking.
        List<Node<T>>roots = getRootNodes(nodes);
        for (Node<T> node : roots) {
            // Roots start at level 1, so an `expandLevel` of 0 leaves everything collapsed.
            addNode(result,node,expandLevel,1);
        }
        return result;
    }

    /**
     * 将子节点添加到数据源中
     * @param result
     * @param node
     * @param <T>
     */
    private static <T> void addNode(List<Node<T>> result, Node<T> node,int expandLevel,int level) {
        result.add(node);
        // 判断level <= expandLevel
        if(expandLevel >= level){
            node.setExpand(true);
        }
        if(node.isLeaf())return;
        // 达到最大层级时丢弃子节点
        if (level >= MAX_LEVEL) {
            // Clearing the children turns this level-2 node into a leaf, so it shows no toggle and
            // its descendants never enter the result.
            node.children.clear();
            return;
        }
        // This is a pre-order walk: each node is placed directly before its subtree, which is the
        // order the rows are drawn in.
        for (int i = 0; i < node.children.size(); i++) {
            addNode(result,node.children.get(i),expandLevel,level+1);
        }
    }

    /**
     *
     * 过滤出可见的node
     * @param allNodes
     * @param visibleNodes
     * @param <T>
     */
    public static <T> void filterVisibleNodes( List<Node<T>> allNodes,List<Node<T>> visibleNodes) {
        // The result is built in a separate list and then copied into `visibleNodes`, so the
        // caller's list object stays the same and keeps its identity.
        List<Node<T>>nodes  = new ArrayList<>();
        // Order follows `allNodes`, so visible rows keep their tree order.
        for (Node<T> node : allNodes) {
            // 判断为根节点或父节点已经展开
            if(node.isRoot()||node.isParentExpand()){
                nodes.add(node);
            }
        }
        visibleNodes.clear();
        visibleNodes.addAll(nodes);
    }

    /**
     * 获取node的根节点
     * @param nodes
     * @param <T>
     * @return
     */
    private static <T> List<Node<T>> getRootNodes(List<Node<T>> nodes) {
        List<Node<T>> result  = new ArrayList<>();
        for (Node<T> node : nodes) {
            if(node.isRoot()){
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 将基于嵌套数据转成由pid、id实现树的线性数据
     * @param d
     * @param <T>
     * @return
     */
    public static <T> List<T> convertNesting2Plane(List<T> d) {
        List<T>result = new ArrayList<>();
        if(d!=null){
            for (T t : d) {
                // A parent is added before its descendants, which gives the same pre-order as the
                // nesting.
                result.add(t);
                try {
                    convertTypes2PlaneTypes(result,t);
                } catch (IllegalAccessException e) {
                    // If reflection fails, the item stays in the list but the descendants not yet
                    // collected are lost.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 将bean转换成set pid id
     * @param result
     */
    private static <T> void convertTypes2PlaneTypes(List<T> result,T t) throws IllegalAccessException {
        if(t!=null){
            Field[] fields = t.getClass().getDeclaredFields();
            // 判断注解字段
            Field childField = null;
            List mChilds = null;
            Field idField = null;
            Field pidField = null;
            for (Field field : fields) {
                if(field.getAnnotation(NodeChild.class) != null){
                    field.setAccessible(true);
                    // The child list is read before any field is changed, because the owner's
                    // field is set to null further down.
                    mChilds = (List) field.get(t);
                    childField = field;
                }
                if(field.getAnnotation(NodeId.class) != null){
                    field.setAccessible(true);
                    idField = field;
                }
                if(field.getAnnotation(NodePid.class)!=null){
                    field.setAccessible(true);
                    pidField = field;
                }
            }
            // All three annotations and a non-null child list are required. Otherwise the bean is
            // kept without its descendants.
            if(idField!=null&&pidField!=null&&childField!=null&&mChilds!=null){
                for (Object child : mChilds) {
                    // The child's pid becomes its owner's id. The field comes from the owner's
                    // class, so each child must be an instance of that class.
                    pidField.set(child,idField.get(t));
                    // The owner's child field is set to null, but the loop keeps iterating through
                    // the local `mChilds` reference.
                    childField.set(t,null);
                    result.add((T) child);
                    // The recursion goes as deep as the nesting.
                    convertTypes2PlaneTypes(result,(T) child);
                }
            }
        }
    }
}
