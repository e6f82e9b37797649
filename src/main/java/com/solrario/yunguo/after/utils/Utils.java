/*
 * Static helpers: decoding a tag bitmask into labels, formatting timestamps, building OkHttp
 * multipart upload parts, pulling link text from HTML, parsing numbers with fallbacks, comparing
 * and deep-copying via Java serialization, and turning PictureSelector results into YunMedia. The
 * only mutable shared state is the static date formatter.
 */
package com.solrario.yunguo.after.utils;

import android.content.Intent;

import com.dortanor.libnetwork.ProgressRequestBody;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrario.yunguo.after.model.YunMedia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {

    //tag 转List<String>
    public static List<String> computerTag(int tag) {
        // Each set bit adds one label, lowest bit first. For example, tag 0x5 (1+4) gives the
        // first and third labels, and 0 gives an empty list. Bits above 0x10 are ignored.
        List<String> list = new ArrayList<>();
        if ((tag & 0x1) == 0x1) {
            list.add("新品");
        }
        if ((tag & 0x2) == 0x2) {
            list.add("推荐");
        }
        if ((tag & 0x4) == 0x4) {
            list.add("喜欢");
        }
        if ((tag & 0x8) == 0x8) {
            list.add("热销");
        }
        if ((tag & 0x10) == 0x10) {
            list.add("新人专享");
        }
        return list;
    }

    //获取时间串
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getTimeString(long time) {
        // Values below 1,000,000,000 are treated as seconds, so 1,500 becomes 1,500,000 ms. Larger
        // values are kept as milliseconds. The result uses the device's default time zone.
        if (time < 1000000000L){
            time = time*1000;
        }
        return sdf.format(new Date(time));
    }

    private static MultipartBody.Part buildImageRequestBody(String fileKeyName, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileKeyName, file.getName(), requestBody);
        return part;
    }

    /**
     * Returns a one-element list holding a userfile part whose body reports upload progress to the
     * listener.
     */
    public static List<MultipartBody.Part> buildProgressRequestBody(File file, ProgressRequestBody.UploadListener uploadListener) {

        ProgressRequestBody progressRequestBody = ProgressRequestBody.create(file, uploadListener);
        List<MultipartBody.Part> list = new ArrayList<>();
        MultipartBody.Part body = MultipartBody.Part.createFormData("userfile", file.getName(), progressRequestBody);
        list.add(body);
        return list;
    }


    /**
     * Makes one userfile multipart/form-data part per file, in list order, each using its file's
     * own name.
     */
    public static List<MultipartBody.Part> buildImagesRequestBodyMap(List<File> files) {
        List<MultipartBody.Part> requestBodyMap = new ArrayList<>(files.size());
        for (File file : files) {
            requestBodyMap.add(buildImageRequestBody("userfile", file));
        }
        return requestBodyMap;
    }


    private static final String OSS_IP = "203.0.113.10";

    /**
     * Returns the inner HTML of every a element in document order, with each yourhostname replaced
     * by OSS_IP; replaceAll reads its first argument as a regex.
     */
    public static List<String> getOssPathByHtml(String html) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("a");
        List<String> stringList = new ArrayList<>();
        for (Element e : elements) {
            stringList.add(e.html().replaceAll("yourhostname", OSS_IP));
        }
        return stringList;

    }

    /**
     * The same class name always gives the same id. It is non-negative except when the hash is
     * Integer.MIN_VALUE, which Math.abs leaves unchanged.
     */
    public static int clazzToId(Class aClass) {
        return Math.abs(aClass.getName().hashCode());
    }


    /**
     * Falls back to 0 for null or non-numeric input: "3.5" gives 3.5 and "abc" gives 0.
     */
    public static float str2Float(String strFloat) {
        try {
            return Float.parseFloat(strFloat);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Prints the stack trace on failure. Decimals and values out of int range also fall back, so
     * "12" gives 12 and "1.5" gives defaultValue.
     */
    public static int string2Int(String string, int defaultValue) {
        try {
            return Integer.parseInt(string);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
    public static int string2Int(String string) {
        return string2Int(string,0);
    }

    /**
     * The BigDecimal takes the float's exact binary value before half-even rounding to two places.
     * So 2.675f, stored slightly below 2.675, prints 2.67, and 1f prints 1.00.
     */
    public static String floatScale2(float floatValue) {
        BigDecimal bigDecimal = new BigDecimal(floatValue);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
    }

    /**
     * Null and an empty list count as equal. Otherwise lists match when their sizes are equal and
     * each contains all of the other's elements. Order and duplicate counts are ignored, so
     * [a,a,b] equals [a,b,b].
     */
    public static <E> boolean isListEqual(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }

        if (list1 == null && ((list2 != null && list2.size() == 0))) {
            return true;
        }
        if (list2 == null && ((list1 != null && list1.size() == 0))) {
            return true;
        }


        if (list1.size() != list2.size()) {
            return false;
        }

        //元素比较
        if (!(list1.containsAll(list2)) || !(list2.containsAll(list1))) {
            return false;
        }
        return true;
    }

    /**
     * Serializes the list and reads it back, so the list and every element must be Serializable;
     * on failure it returns null.
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dest;
    }

    public static <T> T deepCopyObject(T src) {
        T dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }
    /**
     * Copies each selected LocalMedia field by field into a new YunMedia, in order. A null Intent
     * or a missing extra gives an empty list.
     */
    public static List<YunMedia> obtainPictureSelectorMultipleResult(Intent data) {
        List<YunMedia> reList = new ArrayList<>();
        if (data!=null){
            List<LocalMedia> result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if(result!=null){
                for(LocalMedia ss:result){
                    YunMedia yunMedia=new YunMedia();
                    yunMedia.setCompressed(ss.isCompressed());
                    yunMedia.setChooseModel(ss.getChooseModel());
                    yunMedia.setChecked(ss.isChecked());
                    yunMedia.setAndroidQToPath(ss.getAndroidQToPath());
                    yunMedia.setCut(ss.isCut());
                    yunMedia.setCompressPath(ss.getCompressPath());
                    yunMedia.setCutPath(ss.getCutPath());
                    yunMedia.setDuration(ss.getDuration());
                    yunMedia.setFileName(ss.getFileName());
                    yunMedia.setHeight(ss.getHeight());
                    yunMedia.setId(ss.getId());
                    yunMedia.setMimeType(ss.getMimeType());
                    yunMedia.setNum(ss.getNum());
                    yunMedia.setOriginal(ss.isOriginal());
                    yunMedia.setOriginalPath(ss.getOriginalPath());
                    yunMedia.setPath(ss.getPath());
                    yunMedia.setPosition(ss.getPosition());
                    yunMedia.setRealPath(ss.getRealPath());
                    yunMedia.setSize(ss.getSize());
                    yunMedia.setWidth(ss.getWidth());
                    reList.add(yunMedia);
                }
            }

        }
        return reList;
    }

}
