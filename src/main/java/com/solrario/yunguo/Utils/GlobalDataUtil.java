/*
 * Supplies fixed option tables for pickers and search filters, plus one shared configuration
 * holder. Every list method builds a new ArrayList of GoodsUnitMixModel.unitMixList entries on
 * each call. Each entry gets an int code through setCate_unit, often a string key through
 * setUnit_id, and a label through setUnit_name, and the list is returned in the order the entries
 * were added. No list method reads a field or another method's result, so the methods can be
 * called in any order. A caller may change a returned list without affecting later calls. The only
 * shared state is the static ConfigConfig reference, which stays null until setConfigConfig stores
 * one.
 */
package com.solrario.yunguo.Utils;

import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;

import java.util.ArrayList;

public class GlobalDataUtil {
    /**
     * Static, so one reference is shared by every caller in the process. It is null until
     * setConfigConfig runs, and nothing here coordinates reads and writes across threads.
     */
    private static ConfigConfig configConfig;
    /**
     * Returns the stored reference itself, so a caller sees a later replacement only by calling
     * again. Before any set, it returns null.
     */
    public static ConfigConfig getConfigConfig() {
        return configConfig;
    }

    /**
     * Overwrites any earlier value. Passing null puts the holder back into its unset state, and
     * getConfigConfig then returns null again.
     */
    public static void setConfigConfig(ConfigConfig configConfig) {
        GlobalDataUtil.configConfig = configConfig;
    }
    //入库类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_data(){
        // The codes are 1, 2 and 4, not 1, 2, 3, so a caller matching on getCate_unit must use
        // these exact numbers rather than list positions. The third entry sits at index 2 but
        // carries code 4. Only the code and the label are set, so unit_id keeps whatever value the
        // model starts with.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_name("采购入库");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_name("退货入库");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(4);
        data2.setUnit_name("调拨入库");
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }
    //审核未审核
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_status_data(){
        // Two entries with codes 1 and 2, each at index code - 1. As in the list above, only the
        // code and the label are set.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_name("已审核");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_name("未审核");
        list.add(data);
        list.add(data1);
        return list;
    }
    //入库出库上架查询 按id查询
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_type_data(){
        // Uses the same codes, 1 and 2, as the review-status list, and also sets only code and
        // label. Because the codes overlap, a caller can tell which list a selection came from
        // only by knowing which method it called.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_name("入库单ID");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_name("调拨单ID");
        list.add(data);
        list.add(data1);
        return list;
    }
    //盘亏盘盈类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> get_pl_first_type(){
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        ArrayList<GoodsUnitMixModel.unitMixList> list1 = new ArrayList<>();
        ArrayList<GoodsUnitMixModel.unitMixList> list2 = new ArrayList<>();
        GoodsUnitMixModel.unitMixList pd = new GoodsUnitMixModel.unitMixList();
        GoodsUnitMixModel.unitMixList pd1 = new GoodsUnitMixModel.unitMixList();
        pd1.setCate_unit(1);
        pd1.setUnit_name("损耗");
        list1.add(pd1);
        pd.setCate_unit(1);
        pd.setUnit_name("盘亏");
        GoodsUnitMixModel.unitMixList pd2 = new GoodsUnitMixModel.unitMixList();
        GoodsUnitMixModel.unitMixList pd3 = new GoodsUnitMixModel.unitMixList();
        pd3.setCate_unit(2);
        pd3.setUnit_name("调整");
        list2.add(pd3);
        pd2.setCate_unit(2);
        pd2.setUnit_name("盘盈");
        // Only these two entries are added to the returned list, so its size is 2: pd with code 1
        // first, then pd2 with code 2.
        list.add(pd);
        list.add(pd2);
        return list;
    }
    //出库类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_out_data(){
        // Each code doubles the one before it: 1, 2, 4, 8, 16. They are distinct powers of two, so
        // no code equals the sum of two others (3, for example, is never used). Code and position
        // agree only for the first entry, where index 0 holds code 1.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_name("销售出库");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_name("报损出库");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(4);
        data2.setUnit_name("调拨出库");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(8);
        data3.setUnit_name("批发出库");
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(16);
        data4.setUnit_name("退货出库");
        // Entries are added in the order they were created, so index i holds code 2 to the power
        // i; for example, index 3 holds 8. Reordering these adds would break that pairing.
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        return list;
    }
    //出库单搜索类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_out_search_type_data(){
        // Repeats codes 1 and 2 from the other ID-search lists; only the labels differ. A caller
        // therefore has to keep track of which method supplied a selection.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_name("出库单ID");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_name("调拨单ID");
        list.add(data);
        list.add(data1);
        return list;
    }
    //调拨查询类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_tran_search_type_data(){
        // Each entry carries both a code and a string key, so a caller has either one after a
        // selection. Codes run 1 to 3 in list order, and every key is distinct.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("allot_id");
        data.setUnit_name("调拨单ID");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("orgin_bill_id");
        data1.setUnit_name("采购单ID");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("orgin_bill_id2");
        data2.setUnit_name("要货单ID");
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }
    //调拨单第一个搜索类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> get_tran_first_type(){
        // Six entries with codes 1 to 6 in list order, so code n sits at index n - 1. Each key is
        // a short prefix followed by a 1 or 0 suffix, and the two entries that share a prefix sit
        // next to each other.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("is_1");
        data.setUnit_name("调拨单已审核");
        list.add(data);
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("is_0");
        data1.setUnit_name("调拨单未审核");
        list.add(data1);
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("out_1");
        data2.setUnit_name("出库单已审核");
        list.add(data2);
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("out_0");
        data3.setUnit_name("出库单未审核");
        list.add(data3);
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(5);
        data4.setUnit_id("in_1");
        data4.setUnit_name("入库单已审核");
        list.add(data4);
        GoodsUnitMixModel.unitMixList data5 = new GoodsUnitMixModel.unitMixList();
        data5.setCate_unit(6);
        data5.setUnit_id("in_0");
        data5.setUnit_name("入库单未审核");
        list.add(data5);
        return list;
    }
    //调拨单第二个搜索类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> get_allot_first_type(){
        // Differs from get_tran_first_type only in the first two keys, allot_1 and allot_0 in
        // place of is_1 and is_0. Codes, labels and the last four keys are the same, so code alone
        // cannot show which of the two lists a selection came from.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("allot_1");
        data.setUnit_name("调拨单已审核");
        list.add(data);
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("allot_0");
        data1.setUnit_name("调拨单未审核");
        list.add(data1);
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("out_1");
        data2.setUnit_name("出库单已审核");
        list.add(data2);
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("out_0");
        data3.setUnit_name("出库单未审核");
        list.add(data3);
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(5);
        data4.setUnit_id("in_1");
        data4.setUnit_name("入库单已审核");
        list.add(data4);
        GoodsUnitMixModel.unitMixList data5 = new GoodsUnitMixModel.unitMixList();
        data5.setCate_unit(6);
        data5.setUnit_id("in_0");
        data5.setUnit_name("入库单未审核");
        list.add(data5);
        return list;
    }
    //上架状态
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_put_a_way_data(){
        // Each unit_id is a numeric string one less than its code: code 1 gets key "0" and code 3
        // gets key "2".
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("0");
        data.setUnit_name("上架状态");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("1");
        data1.setUnit_name("上架");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("2");
        data2.setUnit_name("下架");
        // Added in creation order, so index i holds code i + 1 and key String.valueOf(i).
        // Reordering the adds would break that pairing.
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }

    //入库出库上架查询 按商品查询
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_select_type_data(){
        // Codes 1 to 3 follow list order, and each comes with its own string key. A caller can
        // send either value without converting one into the other.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("goods_name");
        data.setUnit_name("商品名称");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("goods_no");
        data1.setUnit_name("商品编号");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("goods_id");
        data2.setUnit_name("商品ID");
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }
    //入库出库上架搜索类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_bill_type_data(){
        // Codes start at 0 and equal the list index, 0 through 8, so list.get(code) returns the
        // entry with that code. The unit_id strings are separate values and do not follow the
        // codes; the last entry, for example, has code 8 and key "4".
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_id("11");
        data.setUnit_name("采购入库");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_id("12");
        data1.setUnit_name("退货入库");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("14");
        data2.setUnit_name("调拨入库");
        GoodsUnitMixModel.unitMixList data11 = new GoodsUnitMixModel.unitMixList();
        data11.setCate_unit(3);
        data11.setUnit_id("21");
        data11.setUnit_name("销售出库");
        GoodsUnitMixModel.unitMixList data12 = new GoodsUnitMixModel.unitMixList();
        data12.setCate_unit(4);
        data12.setUnit_id("22");
        data12.setUnit_name("报损出库");
        GoodsUnitMixModel.unitMixList data13 = new GoodsUnitMixModel.unitMixList();
        data13.setCate_unit(5);
        data13.setUnit_id("24");
        data13.setUnit_name("调拨出库");
        GoodsUnitMixModel.unitMixList data14 = new GoodsUnitMixModel.unitMixList();
        data14.setCate_unit(6);
        data14.setUnit_id("28");
        data14.setUnit_name("批发出库");
        GoodsUnitMixModel.unitMixList data15 = new GoodsUnitMixModel.unitMixList();
        data15.setCate_unit(7);
        data15.setUnit_id("216");
        data15.setUnit_name("退货出库");
        GoodsUnitMixModel.unitMixList data21 = new GoodsUnitMixModel.unitMixList();
        data21.setCate_unit(8);
        data21.setUnit_id("4");
        data21.setUnit_name("盘点");
        // The index-equals-code rule holds only because the entries are added in code order.
        // Moving any of these add lines would make list.get(code) return the wrong entry.
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data11);
        list.add(data12);
        list.add(data13);
        list.add(data14);
        list.add(data15);
        list.add(data21);
        return list;
    }
    /**
     * 采购查询的类型
     */
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_out_search_type_procurement_data(){
        // Neither entry calls setCate_unit, so both carry whatever default code the model gives.
        // Only unit_id or the label tells them apart.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        //采购单搜索的类型
        GoodsUnitMixModel.unitMixList da1 = new GoodsUnitMixModel.unitMixList();
        da1.setUnit_id("pur_id");
        da1.setUnit_name("采购单号");
        GoodsUnitMixModel.unitMixList da2 = new GoodsUnitMixModel.unitMixList();
        da2.setUnit_id("org_pur_id");
        da2.setUnit_name("原始单号");
        list.add(da1);
        list.add(da2);
        return list;
    }
    /**
     * 采购查询的类型
     */
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_search_type_procurement_data(){
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        //采购单搜索分类的类型
        GoodsUnitMixModel.unitMixList da3 = new GoodsUnitMixModel.unitMixList();
        da3.setCate_unit(2);
        da3.setUnit_id("cate");
        da3.setUnit_name("按分类");
        GoodsUnitMixModel.unitMixList da4 = new GoodsUnitMixModel.unitMixList();
        da4.setCate_unit(1);
        da4.setUnit_id("goods");
        da4.setUnit_name("按商品");
        // List order is the reverse of code order: index 0 holds code 2 (key "cate") and index 1
        // holds code 1 (key "goods"). Looking up an entry at index code - 1 would therefore return
        // the other one.
        list.add(da3);
        list.add(da4);
        return list;
    }
    /**
     * 采购调拨设置
     */
    public static ArrayList<GoodsUnitMixModel.unitMixList> getAllotData(){
        // Codes 0 and 1 match list positions. No unit_id is set, so only the code and the label
        // tell the two choices apart.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        //采购单调拨设置类型
        GoodsUnitMixModel.unitMixList da6 = new GoodsUnitMixModel.unitMixList();
        da6.setCate_unit(0);
        da6.setUnit_name("使用系统默认");
        GoodsUnitMixModel.unitMixList da7 = new GoodsUnitMixModel.unitMixList();
        da7.setCate_unit(1);
        da7.setUnit_name("使用商品配置");
        list.add(da6);
        list.add(da7);
        return list;
    }
    /**
     * 采购调拨状态
     */
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit__procurement_data(){
        // Codes 1 to 3 come with unit_id values one less than the code, the strings "0" to "2". A
        // caller reading unit_id therefore gets 0-based values, while getCate_unit gives 1-based
        // ones.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        //采购单调拨状态
        GoodsUnitMixModel.unitMixList da8 = new GoodsUnitMixModel.unitMixList();
        da8.setCate_unit(1);
        da8.setUnit_id("0");
        da8.setUnit_name("未处理");
        GoodsUnitMixModel.unitMixList da9 = new GoodsUnitMixModel.unitMixList();
        da9.setCate_unit(2);
        da9.setUnit_id("1");
        da9.setUnit_name("已采购");
        GoodsUnitMixModel.unitMixList da10 = new GoodsUnitMixModel.unitMixList();
        da10.setCate_unit(3);
        da10.setUnit_id("2");
        da10.setUnit_name("已调拨");
        list.add(da8);
        list.add(da9);
        list.add(da10);
        return list;
    }
    //成本价类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_cost_data(){
        // Codes 0, 1 and 2 equal list positions. No unit_id is set, so the code is the only
        // machine-readable value.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_name("使用通用配置");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_name("人工指定");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_name("加权平均法");
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }
    //提成类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnitTcData(){
        // Here unit_id holds a short symbol instead of a search key. Code 0 gets an empty unit_id,
        // and codes 1 and 2 each get a one-character symbol. Codes equal list positions, 0 to 2.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_id("");
        data.setUnit_name("无提成");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_id("%");
        data1.setUnit_name("百分比");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("元");
        data2.setUnit_name("按金额");
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }
    //快递
    public static ArrayList<GoodsUnitMixModel.unitMixList> get_deliver(){
        // Eleven entries with codes 0 to 10, equal to list positions, while unit_id runs "1" to
        // "11", always one above the code. For example, index 6 has code 6 and key "7", so
        // converting between code and key needs a +1 or -1, and the key is a string, not an int.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_id("1");
        data.setUnit_name("顺丰速运");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_id("2");
        data1.setUnit_name("韵达快递");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("3");
        data2.setUnit_name("德邦物流");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(3);
        data3.setUnit_id("4");
        data3.setUnit_name("中通速递");
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(4);
        data4.setUnit_id("5");
        data4.setUnit_name("申通快递");
        GoodsUnitMixModel.unitMixList data5 = new GoodsUnitMixModel.unitMixList();
        data5.setCate_unit(5);
        data5.setUnit_id("6");
        data5.setUnit_name("圆通速递");
        GoodsUnitMixModel.unitMixList data6 = new GoodsUnitMixModel.unitMixList();
        data6.setCate_unit(6);
        data6.setUnit_id("7");
        data6.setUnit_name("同城达达");
        GoodsUnitMixModel.unitMixList data7 = new GoodsUnitMixModel.unitMixList();
        data7.setCate_unit(7);
        data7.setUnit_id("8");
        data7.setUnit_name("饿了么");
        GoodsUnitMixModel.unitMixList data8 = new GoodsUnitMixModel.unitMixList();
        data8.setCate_unit(8);
        data8.setUnit_id("9");
        data8.setUnit_name("美团外卖");
        GoodsUnitMixModel.unitMixList data9 = new GoodsUnitMixModel.unitMixList();
        data9.setCate_unit(9);
        data9.setUnit_id("10");
        data9.setUnit_name("滴滴送货");
        GoodsUnitMixModel.unitMixList data10 = new GoodsUnitMixModel.unitMixList();
        data10.setCate_unit(10);
        data10.setUnit_id("11");
        data10.setUnit_name("百世汇通");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        list.add(data6);
        list.add(data7);
        list.add(data8);
        list.add(data9);
        list.add(data10);
        return list;
    }
    //订单号、会员卡号查询类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_search_order_type_data(){
        // Two entries with codes 1 and 2 in list order. Each also has a string key, and the two
        // keys differ.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("order_id");
        data.setUnit_name("订单号");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("member_card");
        data1.setUnit_name("会员卡号");
        list.add(data);
        list.add(data1);
        return list;
    }
    //订单查询类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderSearchType(){
        // Five entries with codes 1 to 5 in list order and a distinct string key each. The keys
        // are returned exactly as written here, so any comparison against them must use the same
        // spelling.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("order_id");
        data.setUnit_name("订单ID");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("gourps_id");
        data1.setUnit_name("团购ID");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("gourps_goods_id");
        data2.setUnit_name("活动ID");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("deliver_mobile");
        data3.setUnit_name("买家手机");
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(5);
        data4.setUnit_id("deliver_name");
        data4.setUnit_name("买家姓名");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        return list;
    }
    //支付单查询类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getSearchOrderNumType(){
        // Code and unit_id agree in value here (1 with "1", 2 with "2"), unlike most other lists
        // where the two differ.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("1");
        data.setUnit_name("付款单");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("2");
        data1.setUnit_name("退款单");
        list.add(data);
        list.add(data1);
        return list;
    }
    //拼团状态
    public static ArrayList<GoodsUnitMixModel.unitMixList> getGroupState(){
        // Codes and keys both run 1, 2, 4 and skip 3, so the third entry, at index 2, carries code
        // 4 and key "4".
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList state = new GoodsUnitMixModel.unitMixList();
        state.setCate_unit(1);
        state.setUnit_id("1");
        state.setUnit_name("拼团中");
        GoodsUnitMixModel.unitMixList state1 = new GoodsUnitMixModel.unitMixList();
        state1.setCate_unit(2);
        state1.setUnit_id("2");
        state1.setUnit_name("已成团");
        GoodsUnitMixModel.unitMixList state2 = new GoodsUnitMixModel.unitMixList();
        state2.setCate_unit(4);
        state2.setUnit_id("4");
        state2.setUnit_name("团失败");
        list.add(state);
        list.add(state1);
        list.add(state2);
        return list;
    }
    //订单查询时间类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderTime(){
        // Codes 0, 1 and 2 match list positions, but the last entry jumps to 4 instead of 3. Index
        // and code therefore agree only for the first three entries, and list.get(3) holds code 4.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_id("create_time");
        data.setUnit_name("下单时间");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_id("draw_time");
        data1.setUnit_name("自提时间");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("send_time");
        data2.setUnit_name("发货时间");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("confirm_time");
        data3.setUnit_name("完成时间");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        return list;
    }
    //订单支付状态
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderStateType(){
        // Codes run 1 to 4 in list order, while unit_id runs "1", "2", "4", "8". Code and key
        // agree only for the first two entries, so code 3 pairs with key "4" and code 4 with key
        // "8".
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("1");
        data.setUnit_name("已付款");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("2");
        data1.setUnit_name("已退款");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("4");
        data2.setUnit_name("已发货");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("8");
        data3.setUnit_name("已完成");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        return list;
    }
    //订单订单来源
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderType(){
        // Codes 1 to 6 follow list order. The unit_id values are powers of two from "8" to "512",
        // and "16" is skipped, so no single formula maps code to key; the key must be read from
        // the entry.
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("8");
        data.setUnit_name("商城订单");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(2);
        data1.setUnit_id("32");
        data1.setUnit_name("拼团订单");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(3);
        data2.setUnit_id("64");
        data2.setUnit_name("秒杀订单");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(4);
        data3.setUnit_id("128");
        data3.setUnit_name("积分订单");
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(5);
        data4.setUnit_id("256");
        data4.setUnit_name("手动下单");
        GoodsUnitMixModel.unitMixList data5 = new GoodsUnitMixModel.unitMixList();
        data5.setCate_unit(6);
        data5.setUnit_id("512");
        data5.setUnit_name("社群商城");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        return list;
    }
    //订单支付类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderPayType(){
        // Codes 0 to 5 equal list positions. The unit_id values are powers of two that jump from
        // "8" to "256", so index 4 holds key "256" and index 5 holds "512".
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(0);
        data.setUnit_id("1");
        data.setUnit_name("微信");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(1);
        data1.setUnit_id("2");
        data1.setUnit_name("支付宝");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("4");
        data2.setUnit_name("现金");
        GoodsUnitMixModel.unitMixList data3 = new GoodsUnitMixModel.unitMixList();
        data3.setCate_unit(3);
        data3.setUnit_id("8");
        data3.setUnit_name("会员卡");
        GoodsUnitMixModel.unitMixList data4 = new GoodsUnitMixModel.unitMixList();
        data4.setCate_unit(4);
        data4.setUnit_id("256");
        data4.setUnit_name("积分");
        GoodsUnitMixModel.unitMixList data5 = new GoodsUnitMixModel.unitMixList();
        data5.setCate_unit(5);
        data5.setUnit_id("512");
        data5.setUnit_name("优惠券");
        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        list.add(data5);
        return list;
    }
    //核销类型
    public static ArrayList<GoodsUnitMixModel.unitMixList> getOrderVerType(){
        ArrayList<GoodsUnitMixModel.unitMixList> list = new ArrayList<>();
        GoodsUnitMixModel.unitMixList data = new GoodsUnitMixModel.unitMixList();
        data.setCate_unit(1);
        data.setUnit_id("1");
        data.setUnit_name("待核销");
        GoodsUnitMixModel.unitMixList data1 = new GoodsUnitMixModel.unitMixList();
        data1.setCate_unit(3);
        data1.setUnit_id("8");
        data1.setUnit_name("已完成");
        GoodsUnitMixModel.unitMixList data2 = new GoodsUnitMixModel.unitMixList();
        data2.setCate_unit(2);
        data2.setUnit_id("2");
        data2.setUnit_name("已退款");
        // The entries are created with codes 1, 3, 2 but added as data, data2, data1. The returned
        // list therefore reads codes 1, 2, 3 by position, with keys "1", "2", "8". Swapping these
        // add lines would break the ascending code order.
        list.add(data);
        list.add(data2);
        list.add(data1);
        return list;
    }
}
