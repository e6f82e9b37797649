/*
 * Maps the answer of the customer-service conversation list. It holds a state code, a message text
 * and, under data.returnData, one entry per conversation. The nesting follows the answer's own
 * layout, so a caller reaches the conversations through getData().getReturnData().
 */
package com.solrario.yunguo.modular_message.Model;

import java.util.ArrayList;

/**
 * The customer-service conversations (im/members).
 */
public class ServiceListModel {

    /**
     * Status code of the answer, with msg as its accompanying text.
     */
    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One entry per conversation, in the order the answer lists them.
         */
        private ArrayList<ReturnDataBean> returnData;

        public ArrayList<ReturnDataBean> getReturnData() {
            return returnData;
        }

        /** One conversation: the customer, the last message and how many are unread. */
        public static class ReturnDataBean {
            private String user_id;
            private String user_name;
            private String photo;
            private String message;
            /** Seconds since 1970. */
            private String create_time;
            /**
             * An int, so a caller can use it directly for an unread badge or for a comparison with
             * zero.
             */
            private int msgNum;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getMessage() {
                return message;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getMsgNum() {
                return msgNum;
            }
        }
    }
}
