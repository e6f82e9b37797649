/*
 * Holds a decoded server reply about the seller's profile: a status code, a message, a seller id
 * and one nested userInfo record with shop, address, contact and setting fields. Both levels
 * implement Serializable, which lets them be passed as Serializable extras. Every field is a plain
 * get/set pair with no checks, so whatever the parser or caller supplies, including null, is
 * stored as is.
 */
package com.solrario.yunguo.modular_data.Model;

import java.io.Serializable;
import java.util.List;

public class IndexUserInfo implements Serializable {

    /**
     * No values are checked here; each caller decides what a given code means.
     */
    private int state;
    private String msg;
    /**
     * A seller id kept at the outer level, separate from the one inside data; nothing here keeps
     * the two in step.
     */
    private String seller_id;
    private userInfo data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public userInfo getData() {
        return data;
    }

    public void setData(userInfo data) {
        this.data = data;
    }


    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * IndexUserInfo, so it can only be created through an outer object (outer.new userInfo()).
     * Java serialization of it writes that outer object too, which works only because
     * IndexUserInfo is Serializable as well.
     */
    public class userInfo implements Serializable {

        private String seller_id;
        private String seller_type;
        private String platform_domain;
        private String shop_url;
        private String product_type;
        /**
         * Ids, counts and yes/no flags are all kept as text; parsing them into numbers or booleans
         * is left to whoever reads them.
         */
        private String country_id;
        private String city_id;
        private String address_id;
        private String address_part1;
        private String address_part2;
        private String tel;
        private String mobile_no;
        private String is_multiple_shop;
        private String multiple_shop_num;
        private String machines_num;
        private String is_invoicing;
        private String signature;
        /**
         * Starts at 0, so a fresh object reports 0 rather than null. The setter takes a primitive
         * int and so can never store null through it, even though the field is a boxed Integer.
         */
        private Integer disables_auth = 0;

        /**
         * These are public fields with no accessors, read and written directly, and they stay null
         * until something assigns them.
         */
        public List<String> shopslider; //店铺轮播图+商品详情
        public String flashscreen;//开屏广告

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_type() {
            return seller_type;
        }

        public void setSeller_type(String seller_type) {
            this.seller_type = seller_type;
        }

        public String getPlatform_domain() {
            return platform_domain;
        }

        public void setPlatform_domain(String platform_domain) {
            this.platform_domain = platform_domain;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getAddress_part1() {
            return address_part1;
        }

        public void setAddress_part1(String address_part1) {
            this.address_part1 = address_part1;
        }

        public String getAddress_part2() {
            return address_part2;
        }

        public void setAddress_part2(String address_part2) {
            this.address_part2 = address_part2;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getIs_multiple_shop() {
            return is_multiple_shop;
        }

        public void setIs_multiple_shop(String is_multiple_shop) {
            this.is_multiple_shop = is_multiple_shop;
        }

        public String getMultiple_shop_num() {
            return multiple_shop_num;
        }

        public void setMultiple_shop_num(String multiple_shop_num) {
            this.multiple_shop_num = multiple_shop_num;
        }

        public String getMachines_num() {
            return machines_num;
        }

        public void setMachines_num(String machines_num) {
            this.machines_num = machines_num;
        }

        public String getIs_invoicing() {
            return is_invoicing;
        }

        public void setIs_invoicing(String is_invoicing) {
            this.is_invoicing = is_invoicing;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public Integer getDisables_auth() {
            return disables_auth;
        }

        public void setDisables_auth(int disables_auth) {
            this.disables_auth = disables_auth;
        }
    }
}
