/*
 * Callback for a child-view click, carrying its row position and an id.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.view.View;

public interface OnClickChildIndexListenter {
    void OnClickChildListenter(View item, int position, int id);
}
