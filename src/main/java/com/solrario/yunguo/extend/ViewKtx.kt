/*
 * Passes the listener straight to setOnClickListener, with no extra handling.
 */
package com.solrario.yunguo.extend

import android.view.View

/**
 * 简便使用
 */
fun View.setOnSingleClickListener(l: View.OnClickListener) {
  setOnClickListener(l)

}
