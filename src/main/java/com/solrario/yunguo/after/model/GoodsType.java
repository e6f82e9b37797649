/*
 * Holds one product category as an observable, serializable tree node. The @NodeId, @NodePid and
 * @NodeChild annotations mark cate_shop_id, parent_id and child as the node's id, parent id and
 * child list. Changing the name or the selection notifies every bound property through BR._all.
 * Visibility is kept in both the int is_visible and the boolean isVisible, but the getter reads
 * only the int. equals and hashCode cover every data field and, through child, whole subtrees, but
 * leave out isSelect, so selecting a node never changes its equality.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dortanor.expand.annotation.NodeChild;
import com.dortanor.expand.annotation.NodeId;
import com.dortanor.expand.annotation.NodePid;
import com.solrario.yunguo.BR;

import java.io.Serializable;
import java.util.List;

public class GoodsType extends BaseObservable implements Serializable {
    /**
     * Defaults to "0" rather than null, as parent_id does, so a new node never has a null id or
     * parent id.
     */
    @NodeId
    public String cate_shop_id = "0";
    public String cate_name;
    @NodePid
    public String parent_id = "0";
    public String parent_name;
    public String seller_id;
    public int level;
    public String cate_description;
    public String page_title;
    public String page_keywords;
    public String page_description;
    public String image_url;
    public String cate_color;
    public String url;
    public String sort = "99";
    /**
     * Only setVisible writes this flag, and equals and hashCode compare it. isVisible() ignores it
     * and reads is_visible instead, so a value loaded into is_visible alone still decides what the
     * getter reports.
     */
    private boolean isVisible;
    /**
     * Only 1 reads as visible in isVisible(); 0, 2 or any other value reads as hidden.
     */
    public int is_visible;
    public String is_first;
    public String is_tax;
    /**
     * Public, so assigning it directly skips the notification that setSelect sends and leaves
     * bound views unrefreshed.
     */
    public boolean isSelect;
    @NodeChild
    public List<GoodsType> child;

    @Bindable
    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
        // BR._all makes every bound property of this object refresh, not only the name.
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public boolean isVisible() {
        // A node whose flags were set only through setVisible reads the same here, because
        // setVisible writes is_visible too.
        return is_visible == 1;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
        // Keeps the int in step with the boolean: true stores 1 and false stores 0. No change is
        // notified, so bound views keep their old value until another property notifies.
        this.is_visible = visible ? 1 : 0;
    }

    public void setSelect(boolean selected) {
        // Returning early on an unchanged value avoids a redundant refresh of all bound
        // properties.
        if (selected == isSelect) {
            return;
        }

        isSelect = selected;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * isSelect is not compared, so two nodes that differ only in selection are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GoodsType goodsType = (GoodsType) obj;

        if (level != goodsType.level) return false;
        if (is_visible != goodsType.is_visible) return false;
        if (isVisible != goodsType.isVisible) return false;

        if (cate_shop_id != null ? !cate_shop_id.equals(goodsType.cate_shop_id) : goodsType.cate_shop_id != null) {
            return false;
        }
        if (parent_id != null ? !parent_id.equals(goodsType.parent_id) : goodsType.parent_id != null) {
            return false;
        }
        if (parent_name != null ? !parent_name.equals(goodsType.parent_name) : goodsType.parent_name != null) {
            return false;
        }
        if (cate_name != null ? !cate_name.equals(goodsType.cate_name) : goodsType.cate_name != null) {
            return false;
        }
        if (seller_id != null ? !seller_id.equals(goodsType.seller_id) : goodsType.seller_id != null) {
            return false;
        }
        if (cate_description != null ? !cate_description.equals(goodsType.cate_description) : goodsType.cate_description != null) {
            return false;
        }
        if (page_title != null ? !page_title.equals(goodsType.page_title) : goodsType.page_title != null) {
            return false;
        }
        if (page_keywords != null ? !page_keywords.equals(goodsType.page_keywords) : goodsType.page_keywords != null) {
            return false;
        }
        if (page_description != null ? !page_description.equals(goodsType.page_description) : goodsType.page_description != null) {
            return false;
        }
        if (image_url != null ? !image_url.equals(goodsType.image_url) : goodsType.image_url != null) {
            return false;
        }
        if (cate_color != null ? !cate_color.equals(goodsType.cate_color) : goodsType.cate_color != null) {
            return false;
        }
        if (url != null ? !url.equals(goodsType.url) : goodsType.url != null) {
            return false;
        }
        if (sort != null ? !sort.equals(goodsType.sort) : goodsType.sort != null) {
            return false;
        }
        if (is_first != null ? !is_first.equals(goodsType.is_first) : goodsType.is_first != null) {
            return false;
        }
        if (is_tax != null ? !is_tax.equals(goodsType.is_tax) : goodsType.is_tax != null) {
            return false;
        }
        // List.equals calls equals on each pair of children, so the comparison walks both subtrees
        // to their leaves.
        return child != null ? child.equals(goodsType.child) : goodsType.child == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual 31 multiplier, each null counting as
        // 0. isSelect is left out here too, so nodes that are equal always share a hash.
        int result = cate_shop_id != null ? cate_shop_id.hashCode() : 0;
        result = 31 * result + (parent_id != null ? parent_id.hashCode() : 0);
        result = 31 * result + (parent_name != null ? parent_name.hashCode() : 0);
        result = 31 * result + (cate_name != null ? cate_name.hashCode() : 0);
        result = 31 * result + (seller_id != null ? seller_id.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + (cate_description != null ? cate_description.hashCode() : 0);
        result = 31 * result + (page_title != null ? page_title.hashCode() : 0);
        result = 31 * result + (page_keywords != null ? page_keywords.hashCode() : 0);
        result = 31 * result + (page_description != null ? page_description.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (cate_color != null ? cate_color.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + is_visible;
        result = 31 * result + (isVisible ? 1 : 0);
        result = 31 * result + (is_first != null ? is_first.hashCode() : 0);
        result = 31 * result + (is_tax != null ? is_tax.hashCode() : 0);
        // child.hashCode hashes each child in turn, so the hash covers the whole subtree.
        result = 31 * result + (child != null ? child.hashCode() : 0);
        return result;
    }
}
