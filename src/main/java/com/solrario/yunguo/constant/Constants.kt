/*
 * Holds app-wide file names and a helper that resolves the app's external files directory.
 */
package com.solrario.yunguo.constant

import android.content.Context

class Constants {
    companion object {
        const val PROJECT_LOCAL_PATH = "/YunguoOS/"
        /**
         * If getExternalFilesDir returns null, for example when shared storage is unavailable, the
         * !! throws NullPointerException.
         */
        @JvmStatic
        fun getPath(context: Context, type: String?): String = context.getExternalFilesDir(type)?.path!!
        const val SPLASH_IMAGE_NAME = "splash_image.jpg"
        const val UPDATE_APK = "yunguos.apk"
    }


}
