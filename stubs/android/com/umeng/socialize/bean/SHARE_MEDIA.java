package com.umeng.socialize.bean;

/** Stand-in for the Umeng SDK's platform names. */
public enum SHARE_MEDIA {
    /**
     * Only two of the SDK's platforms are named here.
     */
    WEIXIN, QQ
}
