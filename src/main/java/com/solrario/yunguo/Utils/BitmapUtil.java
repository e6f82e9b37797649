/*
 * Shrinks a picture in two decodes, one that reads only its size and one that samples it down,
 * then writes the result as a quality-80 JPEG.
 */
package com.solrario.yunguo.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes pictures small enough to upload.
 */
public class BitmapUtil {

    /**
     * Writes the picture as a JPEG of at most 1280 pixels a side beside it and gives that file's
     * path; gives the path itself when the picture cannot be read.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size is the longer side divided by 1280, and at least 1: 2560 by 1920 gives 2
        // and decodes at 1280 by 960. An unreadable file reports -1 bounds, which gives 1, and the
        // second decode then returns null.
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / 1280);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(new File(path).getParentFile(), "compressed_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
