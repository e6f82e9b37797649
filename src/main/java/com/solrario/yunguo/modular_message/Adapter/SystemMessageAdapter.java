/*
 * Shows system messages the same way OrderMessageAdapter shows its strings, with one row of the
 * shared text layout per message.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The system messages, a line of text each.
 */
public class SystemMessageAdapter extends OrderMessageAdapter {

    public SystemMessageAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
