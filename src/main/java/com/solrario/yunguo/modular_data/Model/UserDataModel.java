/*
 * Holds the login answer: a state, a message, and a userInfo with the token, ids, nickname,
 * manager flag, permissions, shops and warehouses. userInfo and its nested shop and warehouse rows
 * implement Serializable, so the signed-in user can be written out as one object graph. That only
 * works if AuthBean is serializable too, because the ArrayList writes out each element. The outer
 * answer is not Serializable, so only userInfo can be stored this way.
 */
package com.solrario.yunguo.modular_data.Model;

import com.solrario.yunguo.after.model.AuthBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of login/login: the signed-in user, kept by UserManager.
 */
public class UserDataModel {

    private int state;
    private String msg;
    private userInfo data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public userInfo getData() {
        return data;
    }

    public static class userInfo implements Serializable {
        private String user_token;
        private String user_id;
        private String seller_id;
        private String nick_name;
        /** "1" or "true" for a manager, who passes every permission check. */
        private String is_manager;
        /** The user's permissions: a controller ("type") with its allowed actions ("auth"). */
        public ArrayList<AuthBean> node_data_2;
        /**
         * The shops the user can choose from; SelectShopAdapter lists these by shop_name.
         */
        private ArrayList<shopList> shop_list;
        /**
         * Warehouse rows, each repeating seller_id alongside its own address, region ids and phone
         * numbers; every value is a String, allot_rate included.
         */
        private ArrayList<wareHouseList> warehouse_lsit;

        public String getUser_token() {
            return user_token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Returns the raw String and does no comparison itself, so a caller reads the manager case
         * from the value.
         */
        public String getIs_manager() {
            return is_manager;
        }

        public ArrayList<shopList> getShop_list() {
            return shop_list;
        }

        public ArrayList<wareHouseList> getWarehouse_lsit() {
            return warehouse_lsit;
        }

        /**
         * Only an id and a name; getShop_name is the text SelectShopAdapter shows for each row.
         */
        public static class shopList implements Serializable {
            private String shop_id;
            private String shop_name;

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }
        }

        public static class wareHouseList implements Serializable {
            private String warehouse_id;
            private String warehouse_name;
            private String seller_id;
            private String address;
            private String allot_rate;
            private String province_id;
            private String city_id;
            private String area_id;
            private String tel;
            private String mobile;

            public String getWarehouse_id() {
                return warehouse_id;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getAddress() {
                return address;
            }

            public String getAllot_rate() {
                return allot_rate;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getArea_id() {
                return area_id;
            }

            public String getTel() {
                return tel;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
