/*
 * Loads a JSON asset, named by the caller plus ".json", into a map of keys to Destination objects
 * and caches it in a static field. The asset is read line by line into one string, which fastjson
 * then parses.
 */
package com.solrario.yunguo.after.utils;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dortanor.libcommon.AppGlobals;
import com.solrario.yunguo.after.model.Destination;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class AppConfig {
    private static HashMap<String, Destination> sDestConfig ;

    public static HashMap<String, Destination> getDestConfig(String config) {
        // Only the first call parses. Later calls return the cached map even when they pass a
        // different config name.
        if (sDestConfig == null) {
            String content = parseFile(config+".json");
            sDestConfig = JSON.parseObject(content,
                    new TypeReference<HashMap<String, Destination>>() {});
        }
        return sDestConfig;
    }
    private static String parseFile(String fileName) {
        AssetManager assets = AppGlobals.getApplication().getAssets();
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            is = assets.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped as lines are appended, which does not change the parsed
                // JSON.
                sb.append(line);
            }
        } catch (IOException e) {
            // A failed open or read is only printed. The method goes on to return whatever text
            // was collected, which may be empty.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
        return sb.toString();
    }
}
