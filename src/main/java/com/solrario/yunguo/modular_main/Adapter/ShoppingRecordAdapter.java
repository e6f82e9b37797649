/*
 * Passes a member's purchase list to MemberCardBuyCountAdapter through a raw ArrayList, so the
 * superclass gets the rows without a compile-time check of their type.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;

import com.solrario.yunguo.modular_main.Model.MemberBuyCountModel;

import java.util.ArrayList;

/**
 * A member's purchases, shown as a member card's are.
 */
public class ShoppingRecordAdapter extends MemberCardBuyCountAdapter {

    @SuppressWarnings("unchecked")
    public ShoppingRecordAdapter(Context context, ArrayList<MemberBuyCountModel.DataBean> list) {
        super(context, (ArrayList) list);
    }
}
