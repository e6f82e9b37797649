/*
 * Wraps PictureSelector. The two choosePicture overloads open a single-image gallery with Glide
 * loading, cropping to the caller's aspect ratio, and compression. Each sends the result back to
 * the fragment's or activity's result callback under the caller's request code. preview opens a
 * YunMedia list in the library's external previewer.
 */
package com.solrario.yunguo.after.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.YunMedia;
import com.solrario.yunguo.after.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class PictureUtils {
    /**
     * The aspect values go straight to the cropper, for example 1 and 1 for a square. The result
     * handler must check the same code.
     */
    public static void choosePicture(Fragment fragment, int aspectX, int aspectY, int code) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)
                .cropImageWideHigh(1000,1000)
                .hideBottomControls(false)
                .withAspectRatio(aspectX, aspectY)
                .minimumCompressSize(800)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .queryMaxFileSize(10)
                .compress(true)
                .forResult(code);
    }
    /**
     * Same settings as the fragment overload, but the result goes to the activity.
     */
    public static void choosePicture(Activity activity, int aspectX, int aspectY, int code) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)
                .cropImageWideHigh(1000,1000)
                .hideBottomControls(false)
                .withAspectRatio(aspectX, aspectY)
                .minimumCompressSize(800)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .queryMaxFileSize(10)
                .compress(true)
                .forResult(code);
    }

    private static PictureParameterStyle getPicStyle() {
        PictureParameterStyle mPictureParameterStyle=new PictureParameterStyle();
        mPictureParameterStyle.pictureStatusBarColor = R.color.colorPrimary;
        mPictureParameterStyle.pictureBottomBgColor = R.color.colorPrimary;
        return mPictureParameterStyle;
    }

    /**
     * Does nothing for a null or empty list. The list is copied, so the caller's list is not
     * changed, and remove(null) drops only the first null entry. index counts positions in that
     * copy, so it shifts by one if a null came before it.
     */
    public static void preview(Fragment fragment, int index,List<YunMedia> reList) {
        if(reList!=null&&reList.size()>0){
            List list = new ArrayList<>(reList);
            list.remove(null);
            PictureSelector.create(fragment)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(index, list);
        }
    }
}
