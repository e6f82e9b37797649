/*
 * Reads a text file from the app's assets folder into one string, such as a bundled JSON document.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assets.open(fileName))); // 这里的fileName是文件名称
            String line;
            // readLine strips line terminators, so lines are joined with nothing between them;
            // JSON still parses because newlines there are only whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString(); // 读取不成功时返回已读到的内容
    }

}
