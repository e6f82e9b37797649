/*
 * Holds one frame of the chat socket as a list of messages. Both the frame and each message are
 * Serializable, so they can be put into an Intent or Bundle as extras. The values are read only
 * through getters.
 */
package com.solrario.yunguo.modular_message.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A frame of the chat socket: the messages it carries.
 */
public class MessModel implements Serializable {

    /**
     * A frame can carry several messages, and TradeInfoAdapter prints them one per line in this
     * order.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One message, with the sender's avatar, its time, its text or picture URL, its kind and which
     * side sent it. It is Serializable as well, because it travels inside the frame's list.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        /** Seconds since 1970. */
        private long createTime;
        private String message;
        /** "text", or "img" with the picture's URL as the message. */
        private String messageType;
        /** 2 sent by this side (the shop), 3 by the customer. */
        private int sourceType;

        public String getAvatar() {
            return avatar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageType() {
            return messageType;
        }

        public int getSourceType() {
            return sourceType;
        }
    }
}
