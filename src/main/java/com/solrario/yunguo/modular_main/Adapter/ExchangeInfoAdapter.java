/*
 * Backs an expandable list with two parallel lists: the group titles, and the handovers under each
 * title at the same index. Group rows use the platform's one-line expandable item and child rows
 * its two-line item, so no app layout is involved. child must have at least as many entries as
 * group, or getChildrenCount throws for the extra groups.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solrario.yunguo.modular_main.Model.ExchangeModel;

import java.util.ArrayList;

/**
 * The shift handovers grouped under their titles: each child shows the cashier and time, then the
 * order count and the trade amount.
 */
public class ExchangeInfoAdapter extends BaseExpandableListAdapter {
    private final ArrayList<String> group;
    /**
     * child.get(i) belongs to group.get(i). An empty inner list gives a group that expands to
     * nothing.
     */
    private final ArrayList<ArrayList<ExchangeModel>> child;
    private final LayoutInflater mInflate;

    public ExchangeInfoAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<ExchangeModel>> child) {
        this.group = group;
        this.child = child;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public ExchangeModel getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within their own scope, so child ids repeat across groups.
        // hasStableIds returns false so the list does not rely on them staying fixed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflate.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflate.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // text1 joins the cashier and the time with two spaces, so getCasher "A" and getTime
        // "09:00" show "A  09:00". text2 puts a label before the order count and another before
        // the trade amount.
        ExchangeModel model = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getCasher() + "  " + model.getTime());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("订单数 " + model.getOrderCount() + "  交易额 " + model.getTradeCount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps handover rows from being selected, so they are for display only.
        return false;
    }
}
