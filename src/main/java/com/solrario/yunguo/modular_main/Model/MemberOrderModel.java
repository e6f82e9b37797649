/*
 * Holds a response made of an int status, a message, a seller id, a count kept as text and a list
 * of per-order records, each a nested DataBean. Nothing here computes or checks anything: every
 * getter returns its field as stored and every setter overwrites it, so whatever fills the object
 * decides what the values mean. Callers that loop over getData() must handle a null list, because
 * the field starts unset, and must parse the numeric-looking String fields themselves before doing
 * any arithmetic.
 */
package com.solrario.yunguo.modular_main.Model;

import java.util.List;

public class MemberOrderModel {

    /**
     * Primitive int, so it reads 0 both when it was set to 0 and when it was never set; code that
     * branches on it cannot tell the two apart.
     */
    private int state;
    /**
     * Kept as a String rather than a number, so a caller wanting a count must parse it and decide
     * what to do when it is null, empty or not numeric.
     */
    private String recordcount;
    private String msg;


    private String seller_id;
    /**
     * Stays null until setData is called; an empty list and a missing list are distinct states
     * that a caller has to check separately.
     */
    private List<DataBean> data;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(String recordcount) {
        this.recordcount = recordcount;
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later edits the caller makes to that list show
     * up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record. It is static, so instances exist without an enclosing MemberOrderModel and
     * can be built or held on their own. The money-like and id fields are all Strings and are left
     * unparsed.
     */
    public static class DataBean {

        private String seller_id;
        private String order_id;
        private String customer_id;
        private String shop_id;
        private String groups_state;
        private String org_order_id;
        private String bonus_id;
        private String rule_name;
        private String order_count;
        private String amount;
        private String down_amount;
        private String bonus_order;
        private String small_amount;
        private String bonus_amount;
        /**
         * order_state and deliver_type are ints and order_type is a long, so these three default
         * to 0 when unset, unlike the String fields, which default to null.
         */
        private int order_state;
        private String end_amount;
        private String deliver_id;
        private String express_id;
        private String remark;
        private int deliver_type;
        private String deliver_no;
        private String deliver_ready_state;
        private long order_type;
        private String warehouse_id;
        private String create_time;
        private String update_time;
        private String pay_time;
        private String send_time;
        private String confirm_send_time;
        private String send_user_id;
        private String confirm_send_user_id;
        private String pay_type;
        private String ziti_time;
        private String is_deleted;
        private String user_name;
        private String mobile;
        /**
         * nick_name and shop_name are typed Object, so they may hold any value, including null; a
         * caller must test the runtime type before casting them or treating them as text.
         */
        private Object nick_name;
        private Object shop_name;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }


        public String getOrg_order_id() {
            return org_order_id;
        }

        public void setOrg_order_id(String org_order_id) {
            this.org_order_id = org_order_id;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getBonus_order() {
            return bonus_order;
        }

        public void setBonus_order(String bonus_order) {
            this.bonus_order = bonus_order;
        }

        /**
         * amount, down_amount, small_amount, bonus_amount and end_amount are all stored as text,
         * so summing them needs parsing first; for instance "10.50" and "2" joined as Strings give
         * "10.502".
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDown_amount() {
            return down_amount;
        }

        public void setDown_amount(String down_amount) {
            this.down_amount = down_amount;
        }

        public String getSmall_amount() {
            return small_amount;
        }

        public void setSmall_amount(String small_amount) {
            this.small_amount = small_amount;
        }

        public String getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }



        public String getEnd_amount() {
            return end_amount;
        }

        public void setEnd_amount(String end_amount) {
            this.end_amount = end_amount;
        }

        /**
         * Returned as a String, not a boolean; whatever encoding it carries is not interpreted
         * here, so any comparison is up to the caller.
         */
        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getDeliver_id() {
            return deliver_id;
        }

        public void setDeliver_id(String deliver_id) {
            this.deliver_id = deliver_id;
        }

        public String getExpress_id() {
            return express_id;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getConfirm_send_time() {
            return confirm_send_time;
        }

        public void setConfirm_send_time(String confirm_send_time) {
            this.confirm_send_time = confirm_send_time;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id;
        }

        public String getConfirm_send_user_id() {
            return confirm_send_user_id;
        }

        public void setConfirm_send_user_id(String confirm_send_user_id) {
            this.confirm_send_user_id = confirm_send_user_id;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getZiti_time() {
            return ziti_time;
        }

        public void setZiti_time(String ziti_time) {
            this.ziti_time = ziti_time;
        }

        /**
         * Typed long, so a caller storing the result in an int must narrow it explicitly, which
         * drops the high bits of values beyond the int range.
         */
        public long getOrder_type() {
            return order_type;
        }

        public void setOrder_type(long order_type) {
            this.order_type = order_type;
        }

        public int getOrder_state() {
            return order_state;
        }

        /**
         * Accepts any int; no range of valid states is enforced here.
         */
        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public int getDeliver_type() {
            return deliver_type;
        }

        public void setDeliver_type(int deliver_type) {
            this.deliver_type = deliver_type;
        }

        public String getDeliver_no() {
            return deliver_no;
        }

        public void setDeliver_no(String deliver_no) {
            this.deliver_no = deliver_no;
        }

        public String getDeliver_ready_state() {
            return deliver_ready_state;
        }

        public void setDeliver_ready_state(String deliver_ready_state) {
            this.deliver_ready_state = deliver_ready_state;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Hands back the Object untouched; for example, String.valueOf on it yields the text
         * "null" when it is unset, rather than throwing.
         */
        public Object getNick_name() {
            return nick_name;
        }

        public void setNick_name(Object nick_name) {
            this.nick_name = nick_name;
        }

        public Object getShop_name() {
            return shop_name;
        }

        public void setShop_name(Object shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * groups_state is declared among the first fields but its accessors sit last; field and
         * method order has no effect on behaviour.
         */
        public String getGroups_state() {
            return groups_state;
        }

        public void setGroups_state(String groups_state) {
            this.groups_state = groups_state;
        }
    }

}
