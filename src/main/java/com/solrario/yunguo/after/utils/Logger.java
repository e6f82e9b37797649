/*
 * Singleton that writes error-level logcat entries, using a fixed default tag when none is given.
 */
package com.solrario.yunguo.after.utils;

import android.util.Log;

/**
 * 输出日志文件
 */
public class Logger {

    private static Logger logger;
    private Logger(){}
    public static Logger getInstance(){
        if(logger==null){
            logger = new Logger();
        }
        return logger;
    }

    public void e(String content){
        e("===lcy===",content);
    }
    public void e(String tag,String content){
        int index = 0;
        int maxLength = 4000;
        // Long content is split into 4000-character chunks. For example, 9000 characters log as
        // three entries, 0–4000, 4000–8000 and 8000–9000, with the last chunk ending at the
        // content's end.
        if (content.length() > maxLength) {
            // 分段输出超长日志
            while (index < content.length()) {
                if (content.length() > index + maxLength) {
                    Log.e(tag, content.substring(index, index + maxLength));
                }else{
                    Log.e(tag, content.substring(index, content.length()));
                }
                index+=maxLength;
            }
        } else {
            Log.e(tag, content);
        }
    }
}
