/*
 * Gives the absolute path of the primary shared external storage directory.
 */
package com.solrario.yunguo.Utils;

import android.os.Environment;

public class FileUtils {

    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
