/*
 * Shows each chat frame as one text row, with the frame's messages joined one per line in list
 * order.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_message.Model.MessModel;

import java.util.ArrayList;

/**
 * Chat frames, a row each with the text of their messages.
 */
public class TradeInfoAdapter extends ArrayAdapter<MessModel> {

    public TradeInfoAdapter(Context context, ArrayList<MessModel> list) {
        super(context, R.layout.item_message_text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and fills it with the frame's toString(). No
        // text view id is given, so the layout itself is the TextView and the cast holds. That
        // text is replaced below.
        TextView view = (TextView) super.getView(position, convertView, parent);
        StringBuilder text = new StringBuilder();
        for (MessModel.DataBean message : getItem(position).getData()) {
            text.append(message.getMessage()).append('\n');
        }
        // trim drops the last appended newline, so messages "hi" and "ok" give "hi\nok". A frame
        // with an empty list shows an empty row, and a picture message shows its URL.
        view.setText(text.toString().trim());
        return view;
    }
}
