/*
 * Reads the upload answer in two levels: getInfo().getImgUrl() gives the URL of the uploaded
 * picture, and getState() gives the status code.
 */
package com.solrario.yunguo.modular_message.Model;

/**
 * The answer of im/upload: the uploaded picture's URL.
 */
public class UploadImageModel {

    private int state;
    private Info info;

    public int getState() {
        return state;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
