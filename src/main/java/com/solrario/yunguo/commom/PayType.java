package com.solrario.yunguo.commom;

/**
 * 1 微信支付
 * 2 支付宝支付
 * 4 现金支付
 * 8 会员卡支付
 * 16 钱包支付
 * 256 铁牌积分支付
 * 512 抵扣券支付
 */

public class PayType {
    //微信支付
    public final static int WeChat               = 0x1;
    //支付宝支付
    public final static int ALIPAY               = 0x2;
    //现金支付
    public final static int CASH                 = 0x4;
    //充值/会员卡/会员支付
    public final static int MEMBERSHIP_CARD      = 0x8;
    //钱包支付
    public final static int BACK_CARD            = 0x10;
    //活动，抵扣券支付
    public final static int DISCOUNT_COUPON      = 0x200;
    //铁牌积分支付
    public final static int INTEGRAL             = 0x100;

}
