/*
 * Carries the names, phone numbers, shop address lines and ziti_time shown for a delivery or
 * pickup. Each is a String read and written as is, and null until set. The class implements
 * Serializable, so a whole instance can be written out as one object, for example as an Android
 * Intent extra.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;

/**
 * 类描述： 1. 门店送货，展示送货单据信息
 * 2  上门自提，商家的地址信息
 */
public class DeliverAddressInfo implements Serializable {


    private String deliver_name;
    private String contact_mobile;
    private String shop_name;
    private String services_tel;
    /**
     * The address arrives as two separate lines. Nothing here joins them, so a caller showing the
     * full address must use both.
     */
    private String shop_address1;
    private String shop_address2;
    private String ziti_time;

    public String getDeliver_name() {
        return deliver_name;
    }

    public void setDeliver_name(String deliver_name) {
        this.deliver_name = deliver_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getServices_tel() {
        return services_tel;
    }

    public void setServices_tel(String services_tel) {
        this.services_tel = services_tel;
    }

    public String getShop_address1() {
        return shop_address1;
    }

    public void setShop_address1(String shop_address1) {
        this.shop_address1 = shop_address1;
    }

    public String getShop_address2() {
        return shop_address2;
    }

    public void setShop_address2(String shop_address2) {
        this.shop_address2 = shop_address2;
    }

    public String getZiti_time() {
        return ziti_time;
    }

    public void setZiti_time(String ziti_time) {
        this.ziti_time = ziti_time;
    }

}
