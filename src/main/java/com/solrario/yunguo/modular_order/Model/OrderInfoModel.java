/*
 * Holds the detail of one order as a tree of plain objects. An outer wrapper carries a state code,
 * a message and a seller id around one OrderInfo. The OrderInfo holds the order's ids, amounts,
 * times and codes, plus nested customer, line-item, delivery-address, payment and discount
 * objects. No method computes anything: each getter returns its stored field, and a few getters
 * swap a null for an empty string or an empty list so callers can display the value without a null
 * check. Every nested class is an inner (non-static) class, so an instance can only be made
 * through an instance of its enclosing class, as in order.new OrderList().
 */
package com.solrario.yunguo.modular_order.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据详情model
 */

public class OrderInfoModel {
    /**
     * The single order this wrapper carries. It is null until setData is called, and getData
     * returns it unchanged, so callers must check it before reading any order field.
     */
    private OrderInfo data;
    private String msg;
    /**
     * Kept separately from OrderInfo's own seller_id. Neither setter touches the other field, so
     * the two values can differ.
     */
    private String seller_id;
    /**
     * Being a primitive int, it reads 0 when never set, so an unset state cannot be told apart
     * from a real state of 0.
     */
    private int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public OrderInfo getData() {
        return data;
    }

    public void setData(OrderInfo data) {
        this.data = data;
    }

    /**
     * Inner class, so each OrderInfo holds a hidden reference to the OrderInfoModel it was created
     * through. It cannot be created without one.
     */
    public class OrderInfo {
        /**
         * Independent of the wrapper's seller_id; nothing copies one into the other.
         */
        private String seller_id;
        private String order_id;
        private String customer_id;
        private String shop_id;
        private String shop_name;
        private String shop_logo;
        private String org_order_id;
        private String bonus_id;
        private String rule_name;
        /**
         * The count is stored as a string like the money fields, so callers must parse it before
         * doing arithmetic.
         */
        private String order_count;
        private String deliver_price;
        private String bonus_order;
        private String sale_amount;
        /**
         * The amount fields here are strings and are returned exactly as stored. An amount never
         * set reads as null, not as zero.
         */
        private String amount;
        private String vip_amount;
        private String goods_amount;
        private String package_amount;
        private String bonus_amount;
        /**
         * Unlike the string amounts, down_amount and small_amount are doubles. They default to
         * 0.0, so a missing value reads as zero rather than null.
         */
        private double down_amount;
        private double small_amount;
        private String end_amount;
        private String deliver_id;
        /**
         * The int codes (order type, order state, delivery type, pay type, group state) default to
         * 0 when never set, so 0 cannot be told apart from an absent value.
         */
        private int order_type;//订单类型
        /**
         * SearchModel keeps its own order_state as a String defaulting to "-1", so comparing a
         * filter against this field needs a conversion between string and int.
         */
        private int order_state;//订单状态
        private int deliver_type;
        private String deliver_no;
        private String ziti_time;
        private String express_id;
        private String remark;
        private String is_deleted;
        /**
         * Create, update, pay and send times are plain strings. Nothing here parses or checks
         * their format.
         */
        private String create_time;
        private String update_time;
        private String pay_time;
        /**
         * This pay_type is an int, while PayInfo.pay_type is a String. Matching an order against
         * one of its payments needs a conversion.
         */
        private int pay_type;
        private String confirm_send_time;
        private String warehouse_id;
        private String nick_name;
        /**
         * groups_state is an int here but a String defaulting to "-1" in SearchModel.
         */
        private int groups_state;
        private CustomerInfo customer_info;
        /**
         * Declared as ArrayList rather than List. Its getter and setter use the same concrete
         * type, so callers must supply an ArrayList.
         */
        private ArrayList<OrderList> orderlist;
        /**
         * The explicit null matches Java's default. getDeliver_address can therefore return null
         * even though every getter inside DeliverAddress blanks its own nulls.
         */
        private DeliverAddress deliver_address = null;
        private ArrayList<PayInfo> pay_info;
        /**
         * Unlike orderlist and pay_info, this field is typed as the List interface, and its getter
         * never returns null.
         */
        private List<OrderDiscount> order_discount;

        /**
         * When no discounts were stored, each call returns a new empty ArrayList without saving
         * it. A caller that adds an item to that list loses the item: getOrder_discount().add(d)
         * followed by another getOrder_discount() still yields an empty list. Use
         * setOrder_discount to attach discounts.
         */
        public List<OrderDiscount> getOrder_discount() {
            if (order_discount == null)
                return new ArrayList<>();
            return order_discount;
        }

        public void setOrder_discount(List<OrderDiscount> order_discount) {
            this.order_discount = order_discount;
        }

        /**
         * Returns the raw string, which may be null. Only getShop_logo and getOrder_discount in
         * this class replace a null.
         */
        public String getPackage_amount() {
            return package_amount;
        }

        public void setPackage_amount(String package_amount) {
            this.package_amount = package_amount;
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

        public String getDeliver_price() {
            return deliver_price;
        }

        public void setDeliver_price(String deliver_price) {
            this.deliver_price = deliver_price;
        }

        public String getBonus_order() {
            return bonus_order;
        }

        public void setBonus_order(String bonus_order) {
            this.bonus_order = bonus_order;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public String getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        /**
         * Returns 0.0 if never set. Being a double, it can carry binary rounding error if used
         * directly for money arithmetic.
         */
        public double getDown_amount() {
            return down_amount;
        }

        public void setDown_amount(double down_amount) {
            this.down_amount = down_amount;
        }

        public double getSmall_amount() {
            return small_amount;
        }

        public void setSmall_amount(double small_amount) {
            this.small_amount = small_amount;
        }

        public String getEnd_amount() {
            return end_amount;
        }

        public void setEnd_amount(String end_amount) {
            this.end_amount = end_amount;
        }

        public String getDeliver_id() {
            return deliver_id;
        }

        public void setDeliver_id(String deliver_id) {
            this.deliver_id = deliver_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getOrder_state() {
            return order_state;
        }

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

        public String getZiti_time() {
            return ziti_time;
        }

        public void setZiti_time(String ziti_time) {
            this.ziti_time = ziti_time;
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

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getConfirm_send_time() {
            return confirm_send_time;
        }

        public void setConfirm_send_time(String confirm_send_time) {
            this.confirm_send_time = confirm_send_time;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Returns null when unset, unlike getShop_logo below. DeliverAddress has its own shop_name
         * and shop_logo, which are separate fields.
         */
        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getGroups_state() {
            return groups_state;
        }

        public void setGroups_state(int groups_state) {
            this.groups_state = groups_state;
        }

        /**
         * May return null. A chain like getCustomer_info().getUser_name() throws
         * NullPointerException when no customer object was set.
         */
        public CustomerInfo getCustomer_info() {
            return customer_info;
        }

        public void setCustomer_info(CustomerInfo customer_info) {
            this.customer_info = customer_info;
        }

        /**
         * The only plain string getter in OrderInfo that turns null into "". For example, a logo
         * never set reads as "", while a shop name never set reads as null.
         */
        public String getShop_logo() {
            if (shop_logo == null)
                return "";
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        /**
         * Returns the stored list itself, or null when none was set. There is no empty-list
         * fallback here, and changes made through the returned list change this order.
         */
        public ArrayList<OrderList> getOrderlist() {
            return orderlist;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show up in this
         * order.
         */
        public void setOrderlist(ArrayList<OrderList> orderlist) {
            this.orderlist = orderlist;
        }

        public DeliverAddress getDeliver_address() {
            return deliver_address;
        }

        /**
         * Accepts null, which makes getDeliver_address return null again.
         */
        public void setDeliver_address(DeliverAddress deliver_address) {
            this.deliver_address = deliver_address;
        }

        /**
         * Like getOrderlist, this returns the live list or null. Callers iterating payments must
         * guard against null.
         */
        public ArrayList<PayInfo> getPay_info() {
            return pay_info;
        }

        public void setPay_info(ArrayList<PayInfo> pay_info) {
            this.pay_info = pay_info;
        }

        /**
         * Carries only the customer's user name, whose getter returns null when it is unset.
         */
        public class CustomerInfo {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }

        /**
         * One line item of the order. As an inner class of OrderInfo, each instance needs an
         * OrderInfo to be created through. Every value, including prices, quantities, weights and
         * volumes, is a string returned unchanged.
         */
        public class OrderList {
            private String goods_id;
            private String sale_unit_type;
            private String sale_unit_name;
            private String sale_unit_number;
            private String memo;
            private String template_id;
            private String unit_name;
            private String sale_price;
            private String price_discount;
            private String sale_vip_price;
            /**
             * A separate field from OrderInfo.deliver_price. Setting one does not change the
             * other.
             */
            private String deliver_price;
            private String vipprice_discount;
            private String order_discount_price;
            private String order_discount_vipprice;
            private String sale_cost_price;
            private String sale_sale_price;
            private String sku_unit_name;
            private String sku_unit_number;
            private String sku_unit_id;
            /**
             * A string flag here, as in OrderInfo, so callers compare it as text, not as a
             * boolean.
             */
            private String is_deleted;
            private String unit_id;
            private String goods_name;
            private String order_amount;
            private String order_price;
            private String goods_image;
            private String goods_volume;
            private String goods_no;
            private String goods_weight;
            /**
             * The only OrderList field with an initial value. A new line reads "0" until set, but
             * setGoods_qty(null) makes the getter return null.
             */
            private String goods_qty = "0";

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            /**
             * Returns "0" for a line whose quantity was never set. Parsing it gives 0, not an
             * exception.
             */
            public String getGoods_qty() {
                return goods_qty;
            }

            public void setGoods_qty(String goods_qty) {
                this.goods_qty = goods_qty;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getGoods_volume() {
                return goods_volume;
            }

            public void setGoods_volume(String goods_volume) {
                this.goods_volume = goods_volume;
            }

            /**
             * Like the other price getters in this class, returns the raw string, possibly null.
             */
            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getPrice_discount() {
                return price_discount;
            }

            public void setPrice_discount(String price_discount) {
                this.price_discount = price_discount;
            }

            public String getVipprice_discount() {
                return vipprice_discount;
            }

            public void setVipprice_discount(String vipprice_discount) {
                this.vipprice_discount = vipprice_discount;
            }

            public String getSale_cost_price() {
                return sale_cost_price;
            }

            public void setSale_cost_price(String sale_cost_price) {
                this.sale_cost_price = sale_cost_price;
            }

            public String getSale_sale_price() {
                return sale_sale_price;
            }

            public void setSale_sale_price(String sale_sale_price) {
                this.sale_sale_price = sale_sale_price;
            }

            public String getSale_vip_price() {
                return sale_vip_price;
            }

            public void setSale_vip_price(String sale_vip_price) {
                this.sale_vip_price = sale_vip_price;
            }

            public String getSale_unit_type() {
                return sale_unit_type;
            }

            public void setSale_unit_type(String sale_unit_type) {
                this.sale_unit_type = sale_unit_type;
            }

            public String getSale_unit_name() {
                return sale_unit_name;
            }

            public void setSale_unit_name(String sale_unit_name) {
                this.sale_unit_name = sale_unit_name;
            }

            public String getSale_unit_number() {
                return sale_unit_number;
            }

            public void setSale_unit_number(String sale_unit_number) {
                this.sale_unit_number = sale_unit_number;
            }

            public String getSku_unit_number() {
                return sku_unit_number;
            }

            public void setSku_unit_number(String sku_unit_number) {
                this.sku_unit_number = sku_unit_number;
            }

            public String getSku_unit_id() {
                return sku_unit_id;
            }

            public void setSku_unit_id(String sku_unit_id) {
                this.sku_unit_id = sku_unit_id;
            }

            public String getSku_unit_name() {
                return sku_unit_name;
            }

            public void setSku_unit_name(String sku_unit_name) {
                this.sku_unit_name = sku_unit_name;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getTemplate_id() {
                return template_id;
            }

            public void setTemplate_id(String template_id) {
                this.template_id = template_id;
            }

            public String getDeliver_price() {
                return deliver_price;
            }

            public void setDeliver_price(String deliver_price) {
                this.deliver_price = deliver_price;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public String getOrder_discount_price() {
                return order_discount_price;
            }

            public void setOrder_discount_price(String order_discount_price) {
                this.order_discount_price = order_discount_price;
            }

            public String getOrder_discount_vipprice() {
                return order_discount_vipprice;
            }

            public void setOrder_discount_vipprice(String order_discount_vipprice) {
                this.order_discount_vipprice = order_discount_vipprice;
            }

            public String getIs_deleted() {
                return is_deleted;
            }

            public void setIs_deleted(String is_deleted) {
                this.is_deleted = is_deleted;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }
        }

        /**
         * Every getter here returns "" when its field is null. A partly filled address can be
         * shown directly: an address with only deliver_name set yields "" for mobile and both
         * address parts.
         */
        public class DeliverAddress {
            private String deliver_name;
            private String contact_mobile;
            private String address_part1;
            private String address_part2;
            private String shop_name;
            private String shop_address1;
            private String shop_address2;
            private String shop_logo;

            /**
             * Setting null through setDeliver_name and reading back gives "", not null.
             */
            public String getDeliver_name() {
                if (deliver_name == null)
                    return "";
                return deliver_name;
            }

            public void setDeliver_name(String deliver_name) {
                this.deliver_name = deliver_name;
            }

            public String getContact_mobile() {
                if (contact_mobile == null)
                    return "";
                return contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getAddress_part1() {
                if (address_part1 == null)
                    return "";
                return address_part1;
            }

            public void setAddress_part1(String address_part1) {
                this.address_part1 = address_part1;
            }

            public String getAddress_part2() {
                if (address_part2 == null)
                    return "";
                return address_part2;
            }

            public void setAddress_part2(String address_part2) {
                this.address_part2 = address_part2;
            }

            /**
             * Independent of OrderInfo.shop_name, which has no null fallback.
             */
            public String getShop_name() {
                if (shop_name == null)
                    return "";
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_address1() {
                if (shop_address1 == null)
                    return "";
                return shop_address1;
            }

            public void setShop_address1(String shop_address1) {
                this.shop_address1 = shop_address1;
            }

            public String getShop_address2() {
                if (shop_address2 == null)
                    return "";
                return shop_address2;
            }

            public void setShop_address2(String shop_address2) {
                this.shop_address2 = shop_address2;
            }

            /**
             * Kept separately from OrderInfo.shop_logo. Both getters return "" when empty.
             */
            public String getShop_logo() {
                if (shop_logo == null)
                    return "";
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }
        }

        /**
         * One payment record of the order. An order may list several through pay_info. All fields
         * are strings, and the getters return null for unset values.
         */
        public class PayInfo {
            private String pay_code;//支付标示号
            private String pay_name;//支付名称
            /**
             * The paid amount as a string, which callers must parse before summing several
             * payments.
             */
            private String pay_price;//支付金额
            private String exchange_price;//零钱兑换金额
            private String member_card;//会员卡号
            private String pay_order_id;//支付流水单号
            /**
             * String-typed, unlike OrderInfo.pay_type, which is an int.
             */
            private String pay_type;//支付方式
            private String pay_type_str;//支付方式名称

            /**
             * No null fallback in this class, unlike DeliverAddress and OrderDiscount.
             */
            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public String getPay_code() {
                return pay_code;
            }

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public String getPay_order_id() {
                return pay_order_id;
            }

            public void setPay_order_id(String pay_order_id) {
                this.pay_order_id = pay_order_id;
            }

            public String getExchange_price() {
                return exchange_price;
            }

            public void setExchange_price(String exchange_price) {
                this.exchange_price = exchange_price;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_type_str() {
                return pay_type_str;
            }

            public void setPay_type_str(String pay_type_str) {
                this.pay_type_str = pay_type_str;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getMember_card() {
                return member_card;
            }

            public void setMember_card(String member_card) {
                this.member_card = member_card;
            }
        }

        /**
         * Both getters blank their nulls, and getOrder_discount never returns null. A caller can
         * loop over the discounts and read name and amount without null checks on the list or on
         * these two fields.
         */
        public class OrderDiscount {
            private String discount_name; //优惠类型名称
            private String discount_money; //优惠金额

            /**
             * Returns "" for a discount whose name was never set.
             */
            public String getDiscount_name() {
                if (discount_name == null)
                    return "";
                return discount_name;
            }

            public void setDiscount_name(String discount_name) {
                this.discount_name = discount_name;
            }

            /**
             * Returns "" when the amount is missing, so parsing must handle an empty string:
             * Double.parseDouble("") throws NumberFormatException.
             */
            public String getDiscount_money() {
                if (discount_money == null)
                    return "";
                return discount_money;
            }

            public void setDiscount_money(String discount_money) {
                this.discount_money = discount_money;
            }
        }
    }
}
