/*
 * Reads this app's own version code and version name from PackageManager and logs each value.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.utils.LogUtil;

public class GetLocationCode {

    //获取当前本地apk的版本
    public static int getLocalVersion(Context ctx) {
        // Returned unchanged if the package lookup throws NameNotFoundException, so callers
        // comparing versions see 32 rather than an error.
        int versionCode = 32;
        try {
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            LogUtil.d("TAG", "本软件的版本号。。" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    public static String getLocalVersionName(Context ctx) {
        // Stays empty when the package lookup fails, so callers get "" rather than an exception.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            LogUtil.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}
