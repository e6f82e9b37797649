/*
 * Adds a list of reasons, each an id and a name, to what GoodsAddSuccessModel declares.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

/**
 * The answer of loss/cateinfo: the loss reasons.
 */
public class LossCateModel extends GoodsAddSuccessModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as text even though it is an id, so compare with equals, not ==.
         */
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
