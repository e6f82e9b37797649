/*
 * Permission keys grouped by server module. In each nested class the first field holds the module
 * name and the remaining fields hold the actions under it. The values are the lowercase forms of
 * the module and action segments in IpConfig's paths; for example, purchase with vaildplan
 * corresponds to purchase/vaildPlan. All nested classes hold only string constants.
 */
package com.solrario.yunguo.commom;

public class JurisdictionConfig {

//采货单
    public final static class Purchase {
        public static final String purchase = "purchase";
        public static final String list = "list";
        public static final String add = "add";
        public static final String edit = "edit";
        public static final String vaild = "vaild";
        /**
         * Lowercase of the vaildPlan action in IpConfig.TRN_INFO_GOODS_TRAN.
         */
        public static final String vaildPlan = "vaildplan";
        public static final String del = "del";



    }


// 供应订单
    public final static class Allotrequest {
        public static final String allotrequest = "allotrequest";
        public static final String collect = "collect";
        /**
         * The value is addpurchase2, the lowercase action of IpConfig.ALLOT_LIST_DETAIL_ADD_LIST,
         * not of the doAddpurchase2 path the field name echoes.
         */
        public static final String doAddpurchase2 = "addpurchase2";
        public static final String del = "del";
        public static final String list = "list";
        /**
         * Lowercase of allotrequest/saveVaild.
         */
        public static final String savevaild = "savevaild";
        public static final String allot = "allot";

    }



// 需求订单
    public final static class Prequest {
        public static final String prequest = "prequest";
        public static final String add = "add";
        /**
         * Matches the action of IpConfig.ALLOT_CONFIG, prequest/confirm.
         */
        public static final String confirm = "confirm";
        public static final String del = "del";
        public static final String edit = "edit";
        public static final String list = "list";
        /**
         * Lowercase of prequest/loadAllotInfo.
         */
        public static final String loadAllotInfo = "loadallotinfo";
        public static final String vaild = "vaild";


    }




    //报表
    public final static class Report {
        public static final String REPORT = "report";
        /**
         * Lowercase of report/getTotalRecord.
         */
        public static final String GETTOTALRECORD = "gettotalrecord";


    }

    //日志查看
    public final static class LoggerManage {
        public static final String Logger = "logger";
        /**
         * Holds list, while IpConfig.LOGGER_LIST points at logger/newlist.
         */
        public static final String LOGGER_LIST = "list";
    }

    //报货订单管理
    public final static class AllotManage {
        /**
         * Module allot, the prefix of IpConfig's ALLOT_LIST, ALLOT_ADD and ALLOT_SAVE.
         */
        public static final String ALLOT = "allot";
        public static final String ALLOT_ADD = "add";
        public static final String ALLOT_SAVE = "save";
    }

    //商品相关
    public final static class GoodsManage {
        public static final String GOODS = "goods";
        public static final String GOODS_ADD = "add";
        public static final String GOODS_EDIT = "edit";
        public static final String GOODS_LIST = "goodslist";
        /**
         * Lowercase of goods/goodsPriceSave.
         */
        public static final String GOODS_PRICE_SAVE = "goodspricesave";
    }

    //门店管理
    public final static class StatisticsManage {
        /**
         * Module statistics; HOTRANK and REPORTANALY match IpConfig.REPORT_HOTRANK and
         * REPORT_REPORTANALY, which also sit under statistics.
         */
        public static final String STATISTICS = "statistics";
        public static final String HOTRANK = "hotrank";
        public static final String REPORTANALY = "reportanaly";
        public static final String SHOP_MEMBERCARD = "shopmembercard";
        public static final String SHOP_SALES_RANK = "shopsalesrank";
        public static final String onlinetotal = "onlinetotal";
        public static final String shoptotal = "shoptotal";
    }

    //用户相关
    public final static class UserManage {
        public static final String USER = "user";
        /**
         * Matches IpConfig.USER_CHECKSTART.
         */
        public static final String CHECK_START = "checkstart";
    }

    //会员卡相关
    public final static class MemberCardManage {
        public static final String MEMBERCARD = "membercard";
        /**
         * Module behind IpConfig's MEMBERCARD_* paths.
         */
        public static final String MEMBERCARD_LIST = "list";
    }

    //会员相关
    public final static class MemberManage {
        public static final String MEMBER = "member";
        public static final String MEMBER_LIST = "list";
        public static final String MEMBER_info = "memberinfo";
        public static final String MEMBER_INTEGRALDETAIL = "integraldetail";
    }
    //报损报溢
    public final static class loss {
        /**
         * The field shares the class's name; Java keeps type and field names apart, so loss.loss
         * reads this field.
         */
        public static final String loss = "loss";
        public static final String list = "list";
        /**
         * loss, outbound, incoming, allocation and inventory each carry the same list, ADD, DEL,
         * VAILD and EDIT values.
         */
        public static final String ADD = "add";
        public static final String DEL = "del";
        public static final String VAILD = "vaild";
        public static final String EDIT = "edit";
    }

    //出库
    public final static class outbound {
        public static final String outbound = "outbound";
        public static final String list = "list";
        public static final String ADD = "add";
        public static final String DEL = "del";
        public static final String VAILD = "vaild";
        public static final String EDIT = "edit";
    }

    //入库
    public final static class incoming {
        public static final String incoming = "incoming";
        public static final String list = "list";
        public static final String ADD = "add";
        public static final String DEL = "del";
        public static final String VAILD = "vaild";
        public static final String EDIT = "edit";
    }

    //调拨
    public final static class allocation {
        public static final String allocation = "allocation";
        public static final String list = "list";
        public static final String ADD = "add";
        public static final String DEL = "del";
        public static final String VAILD = "vaild";
        public static final String EDIT = "edit";
    }

    //盘点
    public final static class inventory {
        public static final String inventory = "inventory";
        public static final String list = "list";
        public static final String ADD = "add";
        public static final String DEL = "del";
        public static final String VAILD = "vaild";
        public static final String EDIT = "edit";
    }

    //仓库库位管理
    public final static class warehouse {
        public static final String warehouse = "warehouse";
        public static final String list = "list";

    }

    //理论库存
    public final static class warehouselog {
        /**
         * Module behind IpConfig.RECORD_QTY.
         */
        public static final String warehouselog = "warehouselog";
        public static final String list = "list";

    }


    //实时库存记录
    public final static class logic {
        /**
         * Module behind IpConfig.REAL_QTY.
         */
        public static final String logic = "logic";
        public static final String list = "list";

    }

    //门店订单
    public final static class ordershop {
        /**
         * Module of IpConfig's ORDER_NEW_* paths.
         */
        public static final String ordershop = "ordershop";
        public static final String list = "list";
    }


    //供应订单
    public final static class order {
        /**
         * Module of IpConfig's ORDER_* paths such as order/getorderlist.
         */
        public static final String order = "order";
        public static final String list = "list";
    }


}
