/*
 * Sends a goods' alias name and lowest sale price as plain text to the WeChat app through an
 * ACTION_SEND intent, once the package is found to be installed. The caller's loading flag is set
 * back to false on both paths.
 */
package com.solrario.yunguo.after.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libcommon.AppGlobals;
import com.solrario.yunguo.after.model.GoodsInfo;

/**
 * Sharing to WeChat: the goods go to the WeChat app as text, where the user picks a chat (scene 0)
 * or the moments (scene 1); without the WeChat app the user is told so.
 */
public class WxApiManager {

    private static final String WECHAT = "com.tencent.mm";
    private static final WxApiManager INSTANCE = new WxApiManager();

    public static WxApiManager getInstance() {
        return INSTANCE;
    }

    /** Shares the goods; loading turns false when the share has been handed on or has failed. */
    public void shareGoodsLink(MutableLiveData<Boolean> loading, GoodsInfo info, int scene) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the call
            // serves as the installed check.
            AppGlobals.getApplication().getPackageManager().getPackageInfo(WECHAT, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.toast("未安装微信");
            loading.postValue(false);
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND)
                .setPackage(WECHAT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, info.goods_name_alias + " " + info.min_sale_price)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getApplication().startActivity(share);
        // postValue is used so the flag can be reset from any thread.
        loading.postValue(false);
    }
}
