/*
 * Holds one order as a flat set of fields with paired getters and setters, plus three nested
 * parts: a delivery address object, a list of OrderListInfo line items, and a list of PayInfo
 * entries from the order module. Nothing is computed or checked: every setter stores its argument
 * as given and every getter returns the stored field, so the lists and the address object are
 * shared with the caller rather than copied. Money, counts, weights, volumes and times are
 * Strings, while order_type, deliver_type and order_state are ints that read 0 until set.
 */
package com.solrario.yunguo.modular_main.Model;

import com.solrario.yunguo.modular_order.Model.OrderInfoModel.OrderInfo.PayInfo;

import java.util.ArrayList;

/**
 * 订单相关信息
 */

public class orderInfo {

        /**
         * 订单id
         */
        private String order_id;
        /**
         * 上级单据
         */
        private String org_order_id;
        /**
         * 所属门店id
         */
        private String seller_id;
        /**
         * 所属商超id
         */
        private String shop_id;
        /**
         * 客户id
         */
        private String customer_id;

        /**
         * 应扣红利单号
         */
        private String bonus_id;
        /**
         * 配送时间
         */
        private String send_time;



        /**
         * 规则名称
         */
        private String rule_name;
        /**
         * 盈余抵扣
         */
        private String down_amount;
        /**
         * 设谎营销
         */
        private String sale_amount;

        /**
         * 小计
         */
        private String small_amount;

        /**
         * 邮费
         */
        private String deliver_price;
        /**
         * 商品总额
         */
        private String goods_amount;


        /**
         * 实付价格
         */
        private String end_amount;


        /**
         * 下单人姓名
         */
        private String order_people;
        /**
         * 团长姓名
         */
        private String groups_people;

        /**
         * 拼团状态
         */
        private String groups_state;
        /**
         * 拼团时间
         */
        private String groups_time;

        /**
         * groups_people, groups_state, groups_time and groups_id are independent fields. Setting
         * one never fills the others, so a caller changing the group status must also set the
         * matching time itself.
         */
        public String getGroups_people() {
            return groups_people;
        }

        public void setGroups_people(String groups_people) {
            this.groups_people = groups_people;
        }

        /**
         * A String, so compare by content with equals, putting the literal on the left, because
         * the field is null until set.
         */
        public String getGroups_state() {
            return groups_state;
        }

        public void setGroups_state(String groups_state) {
            this.groups_state = groups_state;
        }



        /**
         * 下单时间
         */
        private String order_time;

        /**
         * Null until set; string concatenation such as "" + getOrder_people() would then show the
         * text null rather than a blank.
         */
        public String getOrder_people() {
            return order_people;
        }

        public void setOrder_people(String order_people) {
            this.order_people = order_people;
        }



        /**
         * Kept as the raw String it was set with. Sorting orders by compareTo on this value only
         * matches time order when every value uses the same fixed-width layout.
         */
        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getGroups_time() {
            return groups_time;
        }

        public void setGroups_time(String groups_time) {
            this.groups_time = groups_time;
        }



        /**
         * 下单 1.客户下单  2.供应商下单
         */
        private int order_type;

        /**
         * 外卖方式 1.送货上门 2.到店自取
         */
        private int deliver_type;


        /**
         * 取货ID
         */
        private String deliver_id;
        /**
         * 取货码
         */
        private String deliver_no;
        /**
         * 快递公司id
         */
        private String express_id;
        /**
         * 自提时间
         */
        private String ziti_time;
        /**
         * 拼团id
         */
        private String groups_id;

        /**
         * 转单id
         */
        private String turn_id;
        /**
         * 快递公司名称
         */
        private  String kuaidi_name;


        /**
         * 订单总额
         */
        private String amount;
        /**
         * 会员优惠
         */
        private String vip_amount;
        /**
         * 红利抵扣
         */
        private String bonus_amount;
        /**
         * 总商品数
         */
        private String order_count;
        /**
         * 总重量
         */
        private String order_weight;
        /**
         * 总体积
         */
        private String order_volume;

        /**
         * 订单状态
         */
        private int order_state;
        /**
         * 仓库ID
         */
        private String warehouse_id;

        /**
         * 下单人UID
         */
        private String create_user_id;
        /**
         * 发货人UID
         */
        private String send_user_id;


        /**
         * 退款人
         */
        private String refund_user_id;
        /**
         * 退款时间
         */
        private String refund_time;
        /**
         * 完成配送员
         */
        private String confirm_send_user_id;
        /**
         * 配送完成时间
         */
        private String confirm_send_time;
        /**
         * 完成自提人id
         */
        private String confirm_delivery_user_id;
        /**
         * 完成自提时间
         */
        private String confirm_delivery_time;



        /**
         * 备注
         */
        private String remark;

        /**
         * 创建时间
         */
        private String create_time;
        /**
         * 更新时间
         */

        private String update_time;
        /**
         * 付款时间
         */
        private String pay_time;
        /**
         * 付款方式
         */
        private String pay_type;
        /**
         * 1.店内盈余 2.积分 3.微信
         */
        private String bonus_order;
        /**
         * 是否删除
         */
        private String is_deleted;

    /**
     * 地址信息
     */
    private DeliverAddressInfo deliver_address;

    /**
     * Null until setDeliver_address runs, so check it before reading any of its members; the
     * getter returns the same instance that was set.
     */
    public DeliverAddressInfo getDeliver_address() {
        return deliver_address;
    }
    public void setDeliver_address(DeliverAddressInfo deliver_address) {
        this.deliver_address = deliver_address;
    }



    /**
     * 订单商品
     */
    private ArrayList<OrderListInfo> orderlist;


    /**
     * Returns the stored ArrayList itself, so adding or removing items through the result changes
     * this order. It is null, not empty, until setOrderlist runs.
     */
    public ArrayList<OrderListInfo> getOrderlist() {
        return orderlist;
    }
    /**
     * Keeps the caller's list instance rather than a copy, so later edits to that list are seen
     * through getOrderlist.
     */
    public void setOrderlist(ArrayList<OrderListInfo> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * 支付信息
     */
    private ArrayList<PayInfo> pay_info;

    /**
     * Same sharing rule as the order list: the stored ArrayList of PayInfo is returned directly,
     * and it is null until set.
     */
    public ArrayList<PayInfo> getPay_info() {
        return pay_info;
    }
    public void setPay_info(ArrayList<PayInfo> pay_info) {
        this.pay_info = pay_info;
    }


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

    /**
     * Reads 0 when never set, which is neither of the two documented codes, so code branching on 1
     * versus 2 needs a third path for 0.
     */
    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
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

    public String getOrder_weight() {
        return order_weight;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }

    public String getOrder_volume() {
        return order_volume;
    }

    public void setOrder_volume(String order_volume) {
        this.order_volume = order_volume;
    }

    public String getDeliver_price() {
        return deliver_price;
    }

    public void setDeliver_price(String deliver_price) {
        this.deliver_price = deliver_price;
    }

    /**
     * The documented codes are numbers 1 to 3, but the field is a String, so test with
     * "1".equals(getBonus_order()). Integer.parseInt would throw NumberFormatException on null or
     * non-numeric text.
     */
    public String getBonus_order() {
        return bonus_order;
    }

    public void setBonus_order(String bonus_order) {
        this.bonus_order = bonus_order;
    }

    /**
     * Amounts are text. To add them, parse each with new BigDecimal: "10.00" plus "2.50" gives
     * 12.50, while string concatenation gives "10.002.50". new BigDecimal throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getVip_amount() {
        return vip_amount;
    }

    public void setVip_amount(String vip_amount) {
        this.vip_amount = vip_amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getDown_amount() {
        return down_amount;
    }

    public void setDown_amount(String down_amount) {
        this.down_amount = down_amount;
    }

    public String getBonus_amount() {
        return bonus_amount;
    }

    public void setBonus_amount(String bonus_amount) {
        this.bonus_amount = bonus_amount;
    }

    public String getSmall_amount() {
        return small_amount;
    }

    public void setSmall_amount(String small_amount) {
        this.small_amount = small_amount;
    }

    /**
     * Stored independently of goods_amount, deliver_price and the discount fields. Setting any of
     * those does not recompute this value, so a caller that updates only some of them can leave
     * figures that no longer add up.
     */
    public String getEnd_amount() {
        return end_amount;
    }

    public void setEnd_amount(String end_amount) {
        this.end_amount = end_amount;
    }

    /**
     * A primitive int that reads 0 until set; this class attaches no meaning to any of its values.
     */
    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getDeliver_id() {
        return deliver_id;
    }

    public void setDeliver_id(String deliver_id) {
        this.deliver_id = deliver_id;
    }

    /**
     * Reads 0 when unset. Nothing here ties ziti_time or deliver_no to pickup or send_time to home
     * delivery: any of them can be set, or null, whichever type is stored.
     */
    public int getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }

    public String getZiti_time() {
        return ziti_time;
    }

    public void setZiti_time(String ziti_time) {
        this.ziti_time = ziti_time;
    }

    /**
     * express_id and kuaidi_name are stored separately; setting the id does not look up or change
     * the name.
     */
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

    /**
     * A String, not a boolean. Boolean.parseBoolean returns true only for "true" in any letter
     * case, so a numeric flag such as "1" would read as false that way.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * No setter refreshes this: changing other fields leaves update_time exactly as it was last
     * set.
     */
    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getDeliver_no() {
        return deliver_no;
    }

    public void setDeliver_no(String deliver_no) {
        this.deliver_no = deliver_no;
    }

    /**
     * create_user_id and send_user_id are two independent ids; one is never copied into the other.
     */
    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    /**
     * refund_user_id and refund_time are set by separate calls, and nothing requires both or
     * neither to be present.
     */
    public String getRefund_user_id() {
        return refund_user_id;
    }

    public void setRefund_user_id(String refund_user_id) {
        this.refund_user_id = refund_user_id;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    /**
     * confirm_send_user_id and confirm_send_time form a pair the caller must keep in step;
     * likewise the confirm_delivery fields below.
     */
    public String getConfirm_send_user_id() {
        return confirm_send_user_id;
    }

    public void setConfirm_send_user_id(String confirm_send_user_id) {
        this.confirm_send_user_id = confirm_send_user_id;
    }

    public String getConfirm_send_time() {
        return confirm_send_time;
    }

    public void setConfirm_send_time(String confirm_send_time) {
        this.confirm_send_time = confirm_send_time;
    }

    public String getConfirm_delivery_user_id() {
        return confirm_delivery_user_id;
    }

    public void setConfirm_delivery_user_id(String confirm_delivery_user_id) {
        this.confirm_delivery_user_id = confirm_delivery_user_id;
    }

    public String getConfirm_delivery_time() {
        return confirm_delivery_time;
    }

    public void setConfirm_delivery_time(String confirm_delivery_time) {
        this.confirm_delivery_time = confirm_delivery_time;
    }


    /**
     * Plain holder with no link to org_order_id; each id is set and read on its own.
     */
    public String getTurn_id() {
        return turn_id;
    }

    public void setTurn_id(String turn_id) {
        this.turn_id = turn_id;
    }

    public String getKuaidi_name() {
        return kuaidi_name;
    }

    public void setKuaidi_name(String kuaidi_name) {
        this.kuaidi_name = kuaidi_name;
    }


    public String getGroups_id() {
        return groups_id;
    }

    public void setGroups_id(String groups_id) {
        this.groups_id = groups_id;
    }
}
