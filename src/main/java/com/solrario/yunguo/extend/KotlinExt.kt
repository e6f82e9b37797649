/*
 * Shows a toast from any thread: off the main looper it launches a coroutine on the main
 * dispatcher, otherwise it calls ToastUtils directly.
 */
package com.solrario.yunguo.extend

import android.os.Looper

import com.solrario.yunguo.after.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

  fun toast(msg: String) {
  if (Looper.myLooper() != Looper.getMainLooper()) {
    GlobalScope.launch(Dispatchers.Main) {
      ToastUtils.toast(msg)
    }
  } else {
    ToastUtils.toast(msg)
  }
}
