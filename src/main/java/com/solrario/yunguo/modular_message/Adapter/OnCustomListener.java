/*
 * Callback reporting a tapped view together with its list row position.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.view.View;

public interface OnCustomListener {
    void onCustomerListener(View view, int position);
}
