/*
 * Holds one order record as plain fields with getters and setters, and OrderStoreAdapter reads it
 * to fill its rows. Every String getter turns a stored null into "", so callers can concatenate or
 * format the value without a null check. The five int fields (order_type, order_state, pay_type,
 * deliver_type, groups_state) are returned as stored and are 0 when never set. Setters store
 * whatever they receive, null included, so the empty-string substitution happens only on read and
 * the field itself stays null.
 */
package com.solrario.yunguo.modular_order.Model;

/**
 *  function: 订单数据
 */
public class OrderDataModel 
{

    private String seller_id;                                                   //商家编号

    private String order_id;                                                    //订单编号

    private String customer_id;                                                 //顾客ID

    private String shop_id;                                                     //门店ID

    /**
     * OrderStoreAdapter tests bit 1 before bit 2, so a value with both bits counts as the first
     * type. A value with neither bit, such as 0 on an unset field, matches no label.
     */
    private int order_type;                                                     //单据类型(位标志): 1 = 销售单; 2 = 退款单

    private String org_order_id;                                                //原销售单ID

    private String bonus_id;                                                    //订单标记ID

    private String rule_name;                                                   //订单标记名称

    /**
     * Kept as a String even though it holds a count. The value is stored exactly as set, with no
     * parsing or range check.
     */
    private String order_count;                                                 //订单数

    private String bonus_order;                                                 //小计累计项

    /**
     * All the amount fields are Strings. Among them, OrderStoreAdapter reads only end_amount,
     * which it passes to fmtPriceTwoDecimal. An unset amount therefore reaches the formatter as ""
     * rather than null.
     */
    private String amount;                                                      //订单金额  额度

    private String down_amount;                                                 //订单立减金额

    private String small_amount;                                                //手动抹零金额

    private String bonus_amount;                                                //订单优惠总额

    private String end_amount;                                                  //订单实付金额

    /**
     * As an int with no null state, an unset order_state reads as 0, which cannot be told apart
     * from a state explicitly set to 0.
     */
    private int order_state;                                                    //订单状态

    private String is_deleted;                                                  //是否删除

    private String deliver_id;                                                  //配送方式

    private String express_id;                                                  //快递公司

    private String remark;                                                      //单据备注

    private String create_time;                                                 //创建时间

    private String update_time;                                                 //修改时间

    private String warehouse_id;                                                //发货仓库

    private String pay_time;                                                    //支付时间

    private String send_time;                                                   //发货时间

    private String confirm_send_time;                                           //确认时间

    private String send_user_id;                                                //发货人ID

    private String confirm_send_user_id;                                        //确认发货人ID

    /**
     * Each bit from 0x01 to 0x2000 maps to one payment name in OrderStoreAdapter. For example,
     * 0x01 | 0x08 = 9 yields two names, while 0 yields only the label prefix with no names.
     */
    private int pay_type;                                                       //支付类型(位标志组合)

    private String ziti_time;                                                   //自提日期

    /**
     * Like the other int fields, it defaults to 0 and has no null handling in its getter.
     */
    private int deliver_type;                                                   //发货形式

    private String deliver_no;                                                  //快递单号

    private String deliver_ready_state;                                         //备货状态

    private String user_name;                                                   //订单所属用户名

    private String mobile;                                                      // 手机号码

    private String nick_name;                                                   // 下单人昵称

    private String shop_name;                                                   // 门店名称

    private int groups_state;                                                   // 拼团订单状态

    /**
     * Null becomes "" here as in the other String getters, while the field itself stays null until
     * a setter assigns a value.
     */
    public String getSeller_id ()
    {
        return seller_id == null ? "" : seller_id;
    }

    /**
     * Stores the argument unchanged, null included. The getter above supplies "" in that case.
     */
    public void setSeller_id (String seller_id)
    {
        this.seller_id = seller_id;
    }

    /**
     * OrderStoreAdapter shows this value after "NO.", so an id that was never set renders as just
     * "NO.".
     */
    public String getOrder_id ()
    {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id (String order_id)
    {
        this.order_id = order_id;
    }

    public String getCustomer_id ()
    {
        return customer_id == null ? "" : customer_id;
    }

    public void setCustomer_id (String customer_id)
    {
        this.customer_id = customer_id;
    }

    public String getShop_id ()
    {
        return shop_id == null ? "" : shop_id;
    }

    public void setShop_id (String shop_id)
    {
        this.shop_id = shop_id;
    }

    /**
     * Returned unchanged as the raw bit flags. Callers do their own bit tests to pick a label.
     */
    public int getOrder_type ()
    {
        return order_type;
    }

    public void setOrder_type (int order_type)
    {
        this.order_type = order_type;
    }

    public String getOrg_order_id ()
    {
        return org_order_id == null ? "" : org_order_id;
    }

    public void setOrg_order_id (String org_order_id)
    {
        this.org_order_id = org_order_id;
    }

    public String getBonus_id ()
    {
        return bonus_id == null ? "" : bonus_id;
    }

    public void setBonus_id (String bonus_id)
    {
        this.bonus_id = bonus_id;
    }

    public String getRule_name ()
    {
        return rule_name == null ? "" : rule_name;
    }

    public void setRule_name (String rule_name)
    {
        this.rule_name = rule_name;
    }

    public String getOrder_count ()
    {
        return order_count == null ? "" : order_count;
    }

    public void setOrder_count (String order_count)
    {
        this.order_count = order_count;
    }

    public String getBonus_order ()
    {
        return bonus_order == null ? "" : bonus_order;
    }

    public void setBonus_order (String bonus_order)
    {
        this.bonus_order = bonus_order;
    }

    public String getAmount ()
    {
        return amount == null ? "" : amount;
    }

    public void setAmount (String amount)
    {
        this.amount = amount;
    }

    public String getDown_amount ()
    {
        return down_amount == null ? "" : down_amount;
    }

    public void setDown_amount (String down_amount)
    {
        this.down_amount = down_amount;
    }

    public String getSmall_amount ()
    {
        return small_amount == null ? "" : small_amount;
    }

    public void setSmall_amount (String small_amount)
    {
        this.small_amount = small_amount;
    }

    public String getBonus_amount ()
    {
        return bonus_amount == null ? "" : bonus_amount;
    }

    public void setBonus_amount (String bonus_amount)
    {
        this.bonus_amount = bonus_amount;
    }

    /**
     * Feeds the amount column of OrderStoreAdapter through fmtPriceTwoDecimal, so a missing value
     * is passed on as "".
     */
    public String getEnd_amount ()
    {
        return end_amount == null ? "" : end_amount;
    }

    public void setEnd_amount (String end_amount)
    {
        this.end_amount = end_amount;
    }

    public int getOrder_state ()
    {
        return order_state;
    }

    public void setOrder_state (int order_state)
    {
        this.order_state = order_state;
    }

    public String getIs_deleted ()
    {
        return is_deleted == null ? "" : is_deleted;
    }

    public void setIs_deleted (String is_deleted)
    {
        this.is_deleted = is_deleted;
    }

    public String getDeliver_id ()
    {
        return deliver_id == null ? "" : deliver_id;
    }

    public void setDeliver_id (String deliver_id)
    {
        this.deliver_id = deliver_id;
    }

    public String getExpress_id ()
    {
        return express_id == null ? "" : express_id;
    }

    public void setExpress_id (String express_id)
    {
        this.express_id = express_id;
    }

    public String getRemark ()
    {
        return remark == null ? "" : remark;
    }

    public void setRemark (String remark)
    {
        this.remark = remark;
    }

    /**
     * Shown verbatim in the adapter's date view. No parsing or reformatting happens here, so the
     * text appears exactly as it was stored.
     */
    public String getCreate_time ()
    {
        return create_time == null ? "" : create_time;
    }

    public void setCreate_time (String create_time)
    {
        this.create_time = create_time;
    }

    public String getUpdate_time ()
    {
        return update_time == null ? "" : update_time;
    }

    public void setUpdate_time (String update_time)
    {
        this.update_time = update_time;
    }

    public String getWarehouse_id ()
    {
        return warehouse_id == null ? "" : warehouse_id;
    }

    public void setWarehouse_id (String warehouse_id)
    {
        this.warehouse_id = warehouse_id;
    }

    public String getPay_time ()
    {
        return pay_time == null ? "" : pay_time;
    }

    public void setPay_time (String pay_time)
    {
        this.pay_time = pay_time;
    }

    public String getSend_time ()
    {
        return send_time == null ? "" : send_time;
    }

    public void setSend_time (String send_time)
    {
        this.send_time = send_time;
    }

    public String getConfirm_send_time ()
    {
        return confirm_send_time == null ? "" : confirm_send_time;
    }

    public void setConfirm_send_time (String confirm_send_time)
    {
        this.confirm_send_time = confirm_send_time;
    }

    public String getSend_user_id ()
    {
        return send_user_id == null ? "" : send_user_id;
    }

    public void setSend_user_id (String send_user_id)
    {
        this.send_user_id = send_user_id;
    }

    public String getConfirm_send_user_id ()
    {
        return confirm_send_user_id == null ? "" : confirm_send_user_id;
    }

    public void setConfirm_send_user_id (String confirm_send_user_id)
    {
        this.confirm_send_user_id = confirm_send_user_id;
    }

    /**
     * Returns the whole mask rather than one payment kind. A caller decodes it bit by bit, as
     * OrderStoreAdapter does.
     */
    public int getPay_type ()
    {
        return pay_type;
    }

    public void setPay_type (int pay_type)
    {
        this.pay_type = pay_type;
    }

    public String getZiti_time ()
    {
        return ziti_time == null ? "" : ziti_time;
    }

    public void setZiti_time (String ziti_time)
    {
        this.ziti_time = ziti_time;
    }

    public int getDeliver_type ()
    {
        return deliver_type;
    }

    public void setDeliver_type (int deliver_type)
    {
        this.deliver_type = deliver_type;
    }

    public String getDeliver_no ()
    {
        return deliver_no == null ? "" : deliver_no;
    }

    public void setDeliver_no (String deliver_no)
    {
        this.deliver_no = deliver_no;
    }

    public String getDeliver_ready_state ()
    {
        return deliver_ready_state == null ? "" : deliver_ready_state;
    }

    public void setDeliver_ready_state (String deliver_ready_state)
    {
        this.deliver_ready_state = deliver_ready_state;
    }

    public String getUser_name ()
    {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name (String user_name)
    {
        this.user_name = user_name;
    }

    public String getMobile ()
    {
        return mobile == null ? "" : mobile;
    }

    public void setMobile (String mobile)
    {
        this.mobile = mobile;
    }

    public String getNick_name ()
    {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name (String nick_name)
    {
        this.nick_name = nick_name;
    }

    public String getShop_name ()
    {
        return shop_name == null ? "" : shop_name;
    }

    public void setShop_name (String shop_name)
    {
        this.shop_name = shop_name;
    }

    /**
     * Plain int accessor without the null-to-empty rule, since a primitive cannot be null. An
     * unset value reads as 0.
     */
    public int getGroups_state() {
        return groups_state;
    }

    public void setGroups_state(int groups_state) {
        this.groups_state = groups_state;
    }
}
