/*
 * Passes the MD5 algorithm name to Sha1.hex, reusing its UTF-8 and hex encoding.
 */
package com.solrario.yunguo.Utils;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String getMD5String(String text) {
        return Sha1.hex("MD5", text);
    }
}
