/*
 * Read-only shape with getters and no setters. The nesting runs data, then fileUrls, then fileUrl,
 * and any level is null until filled.
 */
package com.solrario.yunguo.modular_main.View.Activity.goods;

import com.solrario.yunguo.modular_main.Model.GoodsAddSuccessModel;

import java.util.List;

/**
 * The answer of im/upload as the goods form reads it: with the state and its message, the URLs of
 * the stored files.
 */
public class UpImageModel extends GoodsAddSuccessModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FileUrl> fileUrls;

        /**
         * Returns the field as held, which is null when no list was filled in.
         */
        public List<FileUrl> getFileUrls() {
            return fileUrls;
        }
    }

    public static class FileUrl {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
