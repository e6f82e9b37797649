/*
 * Holds a settings payload as plain mutable beans: a top-level state, message and seller id, plus
 * a DataBean whose fields each hold one ConfigData record of five strings (id, seller, type, key,
 * value). A caller reads one setting by chaining getData(), the named DataBean getter and then
 * getSet_value(). Nothing here checks or converts values, and each setter stores exactly what it
 * is given. The top-level and DataBean getters return null for anything never set, while the
 * ConfigData getters substitute "0". So null checks are needed on the first two levels of a chain
 * but not on the last.
 */
package com.solrario.yunguo.Utils;

/**
 * state, msg and seller_id sit beside data and are not derived from it, so a caller holding a
 * ConfigConfig must still test getData() for null before reaching any setting.
 */
public class ConfigConfig {
    /**
     * Primitive int, so an instance whose state was never set reports 0, and that cannot be told
     * apart from an explicitly stored 0.
     */
    private int state;
    private DataBean data;
    /**
     * May stay null; unlike the ConfigData getters, getMsg has no fallback value.
     */
    private String msg;
    /**
     * Independent of the seller_id inside each ConfigData: nothing here copies one into the other
     * or checks that they match.
     */
    private String seller_id;

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted with no range check, and no other member of this class reads state.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * No lazy creation happens here, so null means setData was never called or was called with
     * null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Container of ConfigData references, one field per setting, with no logic of its own. Any
     * setting absent from the source stays null, so a chained call such as
     * getData().getPrinter_templet().getSet_value() throws NullPointerException when that entry is
     * missing. Declaration order carries no meaning for how values are stored or read.
     */
    public static class DataBean {
        /**
         * Separate from sms_identity_send_sn further down; the two names differ by one letter, and
         * storing into one leaves the other untouched. A caller must therefore use the exact name
         * the record was stored under.
         */
        private ConfigData sms_identitye_send_sn;
        private ConfigData pos_login_logo;
        private ConfigData sms_status;
        private ConfigData printer_templet;//小票模板
        /**
         * The count is carried as text in the record's set_value. If that value was never set,
         * getSet_value returns "0", so Integer.parseInt gives a count of 0 rather than failing; a
         * missing record itself still yields null here.
         */
        private ConfigData printer_default_num;//默认打印联数
        private ConfigData printer_remark;
        private ConfigData is_membercard_single_shop;
        private ConfigData prq_unit;
        private ConfigData jiaoban_display;
        private ConfigData memberscard_pass;
        private ConfigData is_guide;
        private ConfigData guide_type;
        private ConfigData wxtemplate_display;
        private ConfigData writeoff_status;
        /**
         * These four are ordinary ConfigData entries: whatever they hold is read through
         * getSet_value like any other, and this class applies no special handling to them.
         */
        private ConfigData sms_aliyun_status;
        private ConfigData sms_aliyun_appkey;
        private ConfigData sms_aliyun_secretkey;
        private ConfigData sms_aliyun_signname;
        /**
         * Entries from here to sms_coupon_send_status form status/sn pairs that are stored
         * independently, and the coupon pair is not even adjacent. Nothing ties a status record to
         * its sn record, so each must be read and null-checked on its own.
         */
        private ConfigData sms_card_account_status;
        private ConfigData sms_card_account_sn;
        private ConfigData sms_card_recharge_status;
        private ConfigData sms_card_recharge_sn;
        private ConfigData sms_card_consume_status;
        private ConfigData sms_card_consume_sn;
        private ConfigData sms_code_send_status;
        private ConfigData sms_code_send_sn;
        private ConfigData sms_card_refund_status;
        private ConfigData sms_card_refund_sn;
        private ConfigData sms_identity_send_sn;
        private ConfigData sms_identity_send_status;
        private ConfigData sms_coupon_send_sn;
        private ConfigData sms_quhuo_send_status;
        private ConfigData sms_quhuo_send_sn;
        private ConfigData sms_coupon_send_status;
        private ConfigData pos_word_logo;
        private ConfigData pos_file_logo;
        private ConfigData pos_default_photo;
        private ConfigData pos_ticket_text;//抵用券使用规则
        private ConfigData pos_ticket_phone;//联系电话
        private ConfigData pos_slide_text;
        private ConfigData manager_logo;
        private ConfigData goods_default_photo;
        private ConfigData manager_copyright;
        private ConfigData wechat_copyright;
        private ConfigData redpack_send_name;
        private ConfigData redpack_wishing;
        private ConfigData redpack_act_name;
        private ConfigData redpack_remark;
        private ConfigData is_settlement_bills;//是否允许打印结算单据
        private ConfigData is_recharge_bills;//是否允许打印充值单据

        private ConfigData cost_method;
        private ConfigData loss_type;
        private ConfigData integral_use;
        private ConfigData card_integral_use;
        private ConfigData is_no_logic;
        private ConfigData allot_price_type;
        private ConfigData is_refund_org;
        private ConfigData is_ziti;
        private ConfigData is_deliver;
        private ConfigData is_ziti_time;
        private ConfigData is_deliver_time;
        private ConfigData category_type;
        private ConfigData goods_reviews;
        private ConfigData is_show_groups;
        private ConfigData user_reviews;
        /**
         * These two hold their amounts as strings in set_value with no unit attached here; a
         * caller converts them itself, and an unset value reads as "0".
         */
        private ConfigData auto_delivery_time;
        private ConfigData pay_close_time;
        private ConfigData allot_is_output;

        /**
         * Returns the stored reference itself, so changes made through the returned ConfigData's
         * setters are seen by every later reader of this DataBean; the same holds for every getter
         * in this class.
         */
        public ConfigData getSms_identitye_send_sn() {
            return sms_identitye_send_sn;
        }

        /**
         * Accepts null, which simply empties the entry. No setter here validates or copies its
         * argument, so the caller's object becomes shared with this bean.
         */
        public void setSms_identitye_send_sn(ConfigData sms_identitye_send_sn) {
            this.sms_identitye_send_sn = sms_identitye_send_sn;
        }

        public ConfigData getPos_login_logo() {
            return pos_login_logo;
        }

        public void setPos_login_logo(ConfigData pos_login_logo) {
            this.pos_login_logo = pos_login_logo;
        }

        public ConfigData getSms_status() {
            return sms_status;
        }

        public void setSms_status(ConfigData sms_status) {
            this.sms_status = sms_status;
        }

        public ConfigData getPrinter_templet() {
            return printer_templet;
        }

        public void setPrinter_templet(ConfigData printer_templet) {
            this.printer_templet = printer_templet;
        }

        public ConfigData getPrinter_default_num() {
            return printer_default_num;
        }

        public void setPrinter_default_num(ConfigData printer_default_num) {
            this.printer_default_num = printer_default_num;
        }

        public ConfigData getPrinter_remark() {
            return printer_remark;
        }

        public void setPrinter_remark(ConfigData printer_remark) {
            this.printer_remark = printer_remark;
        }

        public ConfigData getIs_membercard_single_shop() {
            return is_membercard_single_shop;
        }

        public void setIs_membercard_single_shop(ConfigData is_membercard_single_shop) {
            this.is_membercard_single_shop = is_membercard_single_shop;
        }

        public ConfigData getPrq_unit() {
            return prq_unit;
        }

        public void setPrq_unit(ConfigData prq_unit) {
            this.prq_unit = prq_unit;
        }

        public ConfigData getJiaoban_display() {
            return jiaoban_display;
        }

        public void setJiaoban_display(ConfigData jiaoban_display) {
            this.jiaoban_display = jiaoban_display;
        }

        public ConfigData getMemberscard_pass() {
            return memberscard_pass;
        }

        public void setMemberscard_pass(ConfigData memberscard_pass) {
            this.memberscard_pass = memberscard_pass;
        }

        public ConfigData getIs_guide() {
            return is_guide;
        }

        public void setIs_guide(ConfigData is_guide) {
            this.is_guide = is_guide;
        }

        public ConfigData getGuide_type() {
            return guide_type;
        }

        public void setGuide_type(ConfigData guide_type) {
            this.guide_type = guide_type;
        }

        public ConfigData getWxtemplate_display() {
            return wxtemplate_display;
        }

        public void setWxtemplate_display(ConfigData wxtemplate_display) {
            this.wxtemplate_display = wxtemplate_display;
        }

        public ConfigData getWriteoff_status() {
            return writeoff_status;
        }

        public void setWriteoff_status(ConfigData writeoff_status) {
            this.writeoff_status = writeoff_status;
        }

        public ConfigData getSms_aliyun_status() {
            return sms_aliyun_status;
        }

        public void setSms_aliyun_status(ConfigData sms_aliyun_status) {
            this.sms_aliyun_status = sms_aliyun_status;
        }

        public ConfigData getSms_aliyun_appkey() {
            return sms_aliyun_appkey;
        }

        public void setSms_aliyun_appkey(ConfigData sms_aliyun_appkey) {
            this.sms_aliyun_appkey = sms_aliyun_appkey;
        }

        public ConfigData getSms_aliyun_secretkey() {
            return sms_aliyun_secretkey;
        }

        public void setSms_aliyun_secretkey(ConfigData sms_aliyun_secretkey) {
            this.sms_aliyun_secretkey = sms_aliyun_secretkey;
        }

        public ConfigData getSms_aliyun_signname() {
            return sms_aliyun_signname;
        }

        public void setSms_aliyun_signname(ConfigData sms_aliyun_signname) {
            this.sms_aliyun_signname = sms_aliyun_signname;
        }

        public ConfigData getSms_card_account_status() {
            return sms_card_account_status;
        }

        public void setSms_card_account_status(ConfigData sms_card_account_status) {
            this.sms_card_account_status = sms_card_account_status;
        }

        public ConfigData getSms_card_account_sn() {
            return sms_card_account_sn;
        }

        public void setSms_card_account_sn(ConfigData sms_card_account_sn) {
            this.sms_card_account_sn = sms_card_account_sn;
        }

        public ConfigData getSms_card_recharge_status() {
            return sms_card_recharge_status;
        }

        public void setSms_card_recharge_status(ConfigData sms_card_recharge_status) {
            this.sms_card_recharge_status = sms_card_recharge_status;
        }

        public ConfigData getSms_card_recharge_sn() {
            return sms_card_recharge_sn;
        }

        public void setSms_card_recharge_sn(ConfigData sms_card_recharge_sn) {
            this.sms_card_recharge_sn = sms_card_recharge_sn;
        }

        public ConfigData getSms_card_consume_status() {
            return sms_card_consume_status;
        }

        public void setSms_card_consume_status(ConfigData sms_card_consume_status) {
            this.sms_card_consume_status = sms_card_consume_status;
        }

        public ConfigData getSms_card_consume_sn() {
            return sms_card_consume_sn;
        }

        public void setSms_card_consume_sn(ConfigData sms_card_consume_sn) {
            this.sms_card_consume_sn = sms_card_consume_sn;
        }

        public ConfigData getSms_code_send_status() {
            return sms_code_send_status;
        }

        public void setSms_code_send_status(ConfigData sms_code_send_status) {
            this.sms_code_send_status = sms_code_send_status;
        }

        public ConfigData getSms_code_send_sn() {
            return sms_code_send_sn;
        }

        public void setSms_code_send_sn(ConfigData sms_code_send_sn) {
            this.sms_code_send_sn = sms_code_send_sn;
        }

        public ConfigData getSms_card_refund_status() {
            return sms_card_refund_status;
        }

        public void setSms_card_refund_status(ConfigData sms_card_refund_status) {
            this.sms_card_refund_status = sms_card_refund_status;
        }

        public ConfigData getSms_card_refund_sn() {
            return sms_card_refund_sn;
        }

        public void setSms_card_refund_sn(ConfigData sms_card_refund_sn) {
            this.sms_card_refund_sn = sms_card_refund_sn;
        }

        public ConfigData getSms_identity_send_sn() {
            return sms_identity_send_sn;
        }

        public void setSms_identity_send_sn(ConfigData sms_identity_send_sn) {
            this.sms_identity_send_sn = sms_identity_send_sn;
        }

        public ConfigData getSms_identity_send_status() {
            return sms_identity_send_status;
        }

        public void setSms_identity_send_status(ConfigData sms_identity_send_status) {
            this.sms_identity_send_status = sms_identity_send_status;
        }

        public ConfigData getSms_coupon_send_sn() {
            return sms_coupon_send_sn;
        }

        public void setSms_coupon_send_sn(ConfigData sms_coupon_send_sn) {
            this.sms_coupon_send_sn = sms_coupon_send_sn;
        }

        public ConfigData getSms_quhuo_send_status() {
            return sms_quhuo_send_status;
        }

        public void setSms_quhuo_send_status(ConfigData sms_quhuo_send_status) {
            this.sms_quhuo_send_status = sms_quhuo_send_status;
        }

        public ConfigData getSms_quhuo_send_sn() {
            return sms_quhuo_send_sn;
        }

        public void setSms_quhuo_send_sn(ConfigData sms_quhuo_send_sn) {
            this.sms_quhuo_send_sn = sms_quhuo_send_sn;
        }

        public ConfigData getSms_coupon_send_status() {
            return sms_coupon_send_status;
        }

        public void setSms_coupon_send_status(ConfigData sms_coupon_send_status) {
            this.sms_coupon_send_status = sms_coupon_send_status;
        }

        public ConfigData getPos_word_logo() {
            return pos_word_logo;
        }

        public void setPos_word_logo(ConfigData pos_word_logo) {
            this.pos_word_logo = pos_word_logo;
        }

        public ConfigData getPos_file_logo() {
            return pos_file_logo;
        }

        public void setPos_file_logo(ConfigData pos_file_logo) {
            this.pos_file_logo = pos_file_logo;
        }

        public ConfigData getPos_default_photo() {
            return pos_default_photo;
        }

        public void setPos_default_photo(ConfigData pos_default_photo) {
            this.pos_default_photo = pos_default_photo;
        }

        public ConfigData getPos_ticket_text() {
            return pos_ticket_text;
        }

        public void setPos_ticket_text(ConfigData pos_ticket_text) {
            this.pos_ticket_text = pos_ticket_text;
        }

        public ConfigData getPos_ticket_phone() {
            return pos_ticket_phone;
        }

        public void setPos_ticket_phone(ConfigData pos_ticket_phone) {
            this.pos_ticket_phone = pos_ticket_phone;
        }

        public ConfigData getPos_slide_text() {
            return pos_slide_text;
        }

        public void setPos_slide_text(ConfigData pos_slide_text) {
            this.pos_slide_text = pos_slide_text;
        }

        public ConfigData getManager_logo() {
            return manager_logo;
        }

        public void setManager_logo(ConfigData manager_logo) {
            this.manager_logo = manager_logo;
        }

        public ConfigData getGoods_default_photo() {
            return goods_default_photo;
        }

        public void setGoods_default_photo(ConfigData goods_default_photo) {
            this.goods_default_photo = goods_default_photo;
        }

        public ConfigData getManager_copyright() {
            return manager_copyright;
        }

        public void setManager_copyright(ConfigData manager_copyright) {
            this.manager_copyright = manager_copyright;
        }

        public ConfigData getWechat_copyright() {
            return wechat_copyright;
        }

        public void setWechat_copyright(ConfigData wechat_copyright) {
            this.wechat_copyright = wechat_copyright;
        }

        public ConfigData getRedpack_send_name() {
            return redpack_send_name;
        }

        public void setRedpack_send_name(ConfigData redpack_send_name) {
            this.redpack_send_name = redpack_send_name;
        }

        public ConfigData getRedpack_wishing() {
            return redpack_wishing;
        }

        public void setRedpack_wishing(ConfigData redpack_wishing) {
            this.redpack_wishing = redpack_wishing;
        }

        public ConfigData getRedpack_act_name() {
            return redpack_act_name;
        }

        public void setRedpack_act_name(ConfigData redpack_act_name) {
            this.redpack_act_name = redpack_act_name;
        }

        public ConfigData getRedpack_remark() {
            return redpack_remark;
        }

        public void setRedpack_remark(ConfigData redpack_remark) {
            this.redpack_remark = redpack_remark;
        }

        public ConfigData getIs_settlement_bills() {
            return is_settlement_bills;
        }

        public void setIs_settlement_bills(ConfigData is_settlement_bills) {
            this.is_settlement_bills = is_settlement_bills;
        }

        public ConfigData getIs_recharge_bills() {
            return is_recharge_bills;
        }

        public void setIs_recharge_bills(ConfigData is_recharge_bills) {
            this.is_recharge_bills = is_recharge_bills;
        }

        public ConfigData getCost_method() {
            return cost_method;
        }

        public void setCost_method(ConfigData cost_method) {
            this.cost_method = cost_method;
        }

        public ConfigData getLoss_type() {
            return loss_type;
        }

        public void setLoss_type(ConfigData loss_type) {
            this.loss_type = loss_type;
        }

        public ConfigData getIntegral_use() {
            return integral_use;
        }

        public void setIntegral_use(ConfigData integral_use) {
            this.integral_use = integral_use;
        }

        public ConfigData getCard_integral_use() {
            return card_integral_use;
        }

        public void setCard_integral_use(ConfigData card_integral_use) {
            this.card_integral_use = card_integral_use;
        }

        public ConfigData getIs_no_logic() {
            return is_no_logic;
        }

        public void setIs_no_logic(ConfigData is_no_logic) {
            this.is_no_logic = is_no_logic;
        }

        public ConfigData getAllot_price_type() {
            return allot_price_type;
        }

        public void setAllot_price_type(ConfigData allot_price_type) {
            this.allot_price_type = allot_price_type;
        }

        public ConfigData getIs_refund_org() {
            return is_refund_org;
        }

        public void setIs_refund_org(ConfigData is_refund_org) {
            this.is_refund_org = is_refund_org;
        }

        public ConfigData getIs_ziti() {
            return is_ziti;
        }

        public void setIs_ziti(ConfigData is_ziti) {
            this.is_ziti = is_ziti;
        }

        public ConfigData getIs_deliver() {
            return is_deliver;
        }

        public void setIs_deliver(ConfigData is_deliver) {
            this.is_deliver = is_deliver;
        }

        public ConfigData getIs_ziti_time() {
            return is_ziti_time;
        }

        public void setIs_ziti_time(ConfigData is_ziti_time) {
            this.is_ziti_time = is_ziti_time;
        }

        public ConfigData getIs_deliver_time() {
            return is_deliver_time;
        }

        public void setIs_deliver_time(ConfigData is_deliver_time) {
            this.is_deliver_time = is_deliver_time;
        }

        public ConfigData getCategory_type() {
            return category_type;
        }

        public void setCategory_type(ConfigData category_type) {
            this.category_type = category_type;
        }

        public ConfigData getGoods_reviews() {
            return goods_reviews;
        }

        public void setGoods_reviews(ConfigData goods_reviews) {
            this.goods_reviews = goods_reviews;
        }

        public ConfigData getIs_show_groups() {
            return is_show_groups;
        }

        public void setIs_show_groups(ConfigData is_show_groups) {
            this.is_show_groups = is_show_groups;
        }

        public ConfigData getUser_reviews() {
            return user_reviews;
        }

        public void setUser_reviews(ConfigData user_reviews) {
            this.user_reviews = user_reviews;
        }

        public ConfigData getAuto_delivery_time() {
            return auto_delivery_time;
        }

        public void setAuto_delivery_time(ConfigData auto_delivery_time) {
            this.auto_delivery_time = auto_delivery_time;
        }

        public ConfigData getPay_close_time() {
            return pay_close_time;
        }

        public void setPay_close_time(ConfigData pay_close_time) {
            this.pay_close_time = pay_close_time;
        }

        public ConfigData getAllot_is_output() {
            return allot_is_output;
        }

        public void setAllot_is_output(ConfigData allot_is_output) {
            this.allot_is_output = allot_is_output;
        }

        /**
         * One stored row of five strings. Each getter replaces null with the string "0", so a
         * caller never receives null from it, but a missing value and a stored "0" look the same.
         * For example, a record whose set_value was never filled returns "0", and
         * "1".equals(getSet_value()) is then false. The fields themselves stay null, because the
         * default is applied on read and never written back.
         */
        public static class ConfigData {
            /**
             * All five fields start null and change only through their setters.
             */
            private String set_id;
            /**
             * Not linked to ConfigConfig's seller_id: the outer getter returns null when unset,
             * while this one returns "0".
             */
            private String seller_id;
            private String set_type;
            private String set_key;
            private String set_value;

            /**
             * The null check runs on every call, so setSet_id(null) makes the getter return "0"
             * again; only null is replaced, and any other string is returned unchanged.
             */
            public String getSet_id() {
                return set_id == null ? "0" : set_id;
            }

            public void setSet_id(String set_id) {
                this.set_id = set_id;
            }

            public String getSeller_id() {
                return seller_id == null ? "0" : seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getSet_type() {
                return set_type == null ? "0" : set_type;
            }

            public void setSet_type(String set_type) {
                this.set_type = set_type;
            }

            /**
             * The key gets the same "0" fallback as the value, so code that looks records up by
             * key cannot tell a keyless row from one keyed "0".
             */
            public String getSet_key() {
                return set_key == null ? "0" : set_key;
            }

            public void setSet_key(String set_key) {
                this.set_key = set_key;
            }

            /**
             * Always a String: any caller that wants a number must parse it. For example,
             * Integer.parseInt(getSet_value()) yields 0 for an unset value but throws
             * NumberFormatException for text such as "a".
             */
            public String getSet_value() {
                return set_value == null ? "0" : set_value;
            }

            /**
             * Stores the argument unchanged; passing null brings back the "0" reading from the
             * getter rather than an empty value.
             */
            public void setSet_value(String set_value) {
                this.set_value = set_value;
            }
        }
    }
}
