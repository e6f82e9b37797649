/*
 * Carries the reply for one transfer record. It holds a status int, a message, a seller id and a
 * single DataBean, which describes the record's two warehouses, type, timing, price and list of
 * GoodsUnitModel items. Both levels only hold values: every setter stores its argument and every
 * getter returns it, so nothing is derived or checked. The top-level seller_id and
 * DataBean.seller_id are separate fields, and neither is ever copied into the other.
 */
package com.solrario.yunguo.modular_main.Model;

import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;
import java.util.List;

public class TranCheckModel {
    /**
     * state : 0
     * msg : 成功！
     */

    private int state;

    /**
     * Stays null until setData runs, so a chained call such as getData().getAllot_id() throws
     * NullPointerException when no data was set; check it first.
     */
    private DataBean data;
    private String msg;
    private String seller_id;

    /**
     * This is a primitive int, so an object that never had setState called reads 0, the same value
     * as in the sample above; a missing state cannot be told apart from a real 0.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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
     * Being a static nested class, it can be built and filled without an outer TranCheckModel
     * instance; attach it afterwards with setData.
     */
    public static class DataBean {

        private String from_warehouse_id;
        private String allot_id;
        private String to_warehouse_name;
        private String create_time;
        /**
         * This is a String, so test it as "1".equals(getIs_vaild()): a null value then gives false
         * instead of throwing, as calling equals on the field itself would.
         */
        private String is_vaild;//0 未确认 1已确认
        private String allot_type;
        private String allot_description;
        /**
         * Shared, not copied: getGoods_list returns this same list and setGoods_list keeps the
         * caller's list, so edits on either side show up in both; null until set.
         */
        private List<GoodsUnitModel> goods_list;
        /**
         * The amount is kept as text. Parse it with new BigDecimal before doing arithmetic, e.g.
         * "12.50" becomes 12.50. Never order prices by string compare: "9.00" sorts after "10.00"
         * because '9' is greater than '1'.
         */
        private String total_price;
        /**
         * TranListModel.DataBean names its creator field create_nick_name, so code moving values
         * between the two DataBean classes has to pair these fields by hand.
         */
        private String cerate_nick_name;
        private String allot_rate;
        private String from_warehouse_name;
        private String seller_id;
        private String to_warehouse_id;
        private String storage_type;
        private String permit_time;

        public String getAllot_rate() {
            return allot_rate;
        }

        public void setAllot_rate(String allot_rate) {
            this.allot_rate = allot_rate;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getFrom_warehouse_id() {
            return from_warehouse_id;
        }

        public void setFrom_warehouse_id(String from_warehouse_id) {
            this.from_warehouse_id = from_warehouse_id;
        }

        public String getTo_warehouse_id() {
            return to_warehouse_id;
        }

        public void setTo_warehouse_id(String to_warehouse_id) {
            this.to_warehouse_id = to_warehouse_id;
        }

        public String getAllot_id() {
            return allot_id;
        }

        public void setAllot_id(String allot_id) {
            this.allot_id = allot_id;
        }

        public String getAllot_type() {
            return allot_type;
        }

        public void setAllot_type(String allot_type) {
            this.allot_type = allot_type;
        }

        public String getStorage_type() {
            return storage_type;
        }

        public void setStorage_type(String storage_type) {
            this.storage_type = storage_type;
        }

        public String getIs_vaild() {
            return is_vaild;
        }

        public void setIs_vaild(String is_vaild) {
            this.is_vaild = is_vaild;
        }

        public String getFrom_warehouse_name() {
            return from_warehouse_name;
        }

        public void setFrom_warehouse_name(String from_warehouse_name) {
            this.from_warehouse_name = from_warehouse_name;
        }

        public String getTo_warehouse_name() {
            return to_warehouse_name;
        }

        public void setTo_warehouse_name(String to_warehouse_name) {
            this.to_warehouse_name = to_warehouse_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }


        public String getCerate_nick_name() {
            return cerate_nick_name;
        }

        public void setCerate_nick_name(String cerate_nick_name) {
            this.cerate_nick_name = cerate_nick_name;
        }


        public String getPermit_time() {
            return permit_time;
        }

        public void setPermit_time(String permit_time) {
            this.permit_time = permit_time;
        }

        public String getAllot_description() {
            return allot_description;
        }

        public void setAllot_description(String allot_description) {
            this.allot_description = allot_description;
        }

        public List<GoodsUnitModel> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsUnitModel> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
