/*
 * Shows each string of the list as one row of the item_message_text layout, and ArrayAdapter puts
 * the string itself into that row.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrario.yunguo.R;

import java.util.ArrayList;

/**
 * The interaction messages, a line of text each.
 */
public class OrderMessageAdapter extends ArrayAdapter<String> {

    public OrderMessageAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.item_message_text, list);
    }
}
