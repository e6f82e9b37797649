/*
 * Central table of server addresses. It holds SD-card folder paths for local files, the shop base
 * URL, one standalone location-upload URL, and many relative endpoint paths of the form
 * module/action grouped by business area. The private constructor leaves only the static fields to
 * read. The relative paths carry no leading slash, while BASIC_URL ends in one. Their module and
 * action segments match, in lowercase, the keys kept in JurisdictionConfig. ORDER_DELIVER_LIST
 * alone ends in a slash, so anything appended to it becomes a further path segment.
 */
package com.solrario.yunguo.commom;

import com.solrario.yunguo.Utils.FileUtils;

import java.io.File;

public class IpConfig {
    /**
     * Private so the class is never instantiated; it only carries statics.
     */
    private IpConfig() {

    }

    //路径
    public static String APP_PATH_ROOT = FileUtils.getSDCardRoot() + File.separator + "YunGuo/";
    /**
     * Despite its name this is the image subfolder; like the root path above it is non-final and
     * computed once when the class is first loaded, so later changes to the SD-card root are not
     * picked up.
     */
    public static String APP_PATH_ROOT_FILE = FileUtils.getSDCardRoot() + File.separator + "YunGuo/image";
    /**
     * Holds the file subfolder, the counterpart of the image path above despite the IMG name.
     */
    public static String APP_IMG_ROOT = FileUtils.getSDCardRoot() + File.separator + "YunGuo/file";
    /**
     * Base for the relative endpoint paths below; add_pos is a full URL on another host and stands
     * apart from it.
     */
    public static final String BASIC_URL = "http://shop.example/mobile/";
    public static final String AUTHOR = "author";
    //地图定位上传地址
    public static final String add_pos = "http://manager.example/user/addposition";

    //登录
    public static final String LOGIN = "login/login";
    //配送
    public static final String ORDER_DELIVER_LIST = "order/getdeliverlist/";//配送单出库
    /**
     * These order actions use the order module, the same module name held by
     * JurisdictionConfig.order; the newer ORDER_NEW_* pair below uses ordershop.
     */
    public static final String ORDER_VERIFICATION = "order/setcheckorder";//核销
    public static final String ORDER_REFUND = "order/setrefundorder";//退款
    /**
     * Its action is getorderlist, while JurisdictionConfig.order.list holds just list.
     */
    public static final String ORDER_GETORDERLIST = "order/getorderlist";//订单列表
    public static final String ORDER_GETORDERINFO = "order/getorderinfo";//订单详情
    public static final String ORDER_DELIVER = "order/setordersend";//订单配送

    //新版订单
    public static final String ORDER_NEW_GETORDERLIST = "ordershop/list";//订单列表
    /**
     * Module ordershop, as held by JurisdictionConfig.ordershop.
     */
    public static final String ORDER_NEW_GETORDERINFO = "ordershop/info";//订单详情




    //首页统计列表 1月,3月
    public static final String STATISTICS = "statistics/online";
    //首页统计列表 1周,3周,7周
    public static final String STATISTICSSALE = "statistics/onlinesale";
    //首页统计列表 1周,3周,7周
    public static final String STATISTICSPAY = "statistics/onlinerecharge";
    //门店销售情况统计
    public static final String STORESTATISTICS = "statistics/shop";
    //门店收入统计
    public static final String STORESALESTATISTICS = "statistics/shopsale";
    //门店收入统计
    public static final String STORERECHARGESTATISTICS = "statistics/shoprecharge";

    /**
     * 库存, 查询商品库存
     */
    public static final String GOODSUNIT = "goods/goodsunit";
    //会员列表
    public static final String MEMBER_LIST = "member/list";
    //会员营业统计
    public static final String MEMBER_BUYCOUNT = "member/buycount";
    //会员信息
    public static final String MEMBER_MEMBERINFO = "member/memberinfo";
    //会员流水
    public static final String MEMBER_ORDERLIST = "member/orderlist";
    //会员积分流水
    public static final String MEMBER_INTEGRALDETAIL = "member/integraldetail";
    //商品添加
    public static final String GOODS_ADD = "goods/add";
    //商品编辑
    public static final String GOODS_EDIT = "goods/edit";
    //获取所有销售单位
    public static final String GOODS_GETUNITMIX = "goods/getunitmix";
    //商品列表 根据参数不同调用不同类型的列表
    public static final String GOODS_LIST = "goods/goodslist";
    /**
     * Action shopsalesrank matches JurisdictionConfig.StatisticsManage.SHOP_SALES_RANK.
     */
    public static final String STATISTICS_SHOPSALESRANK="statistics/shopsalesrank";//门店销售排行

    /**
     * Action shopmembercard matches StatisticsManage.SHOP_MEMBERCARD.
     */
    public static final String STATISTICS_SHOPMEMBERCARD="statistics/shopmembercard"; //会员卡统计

    /**
     * Shop-level variant of GOODSUNIT; its action is written in mixed case, unlike the
     * all-lowercase goods/goodsunit.
     */
    public static final String GOODSUNITSHOP="goods/goodsUnitShop";
    //商品详情
    public static final String GOODS_GOODSINFO = "goods/goodsinfo";
    //商品信息保存
    public static final String GOODSPRICESAVE = "goods/goodsPriceSave";
    //商品分类
    public static final String GOODSCATE = "goods/goodscate";
    //通用参数
    public static final String COMCONFIG = "comconfig/getConfig";
    //门店列表
    public static final String SHOP_LIST = "shop/list";
    //调货订单详情
    public static final String ALLOT_VAILD = "prequest/vaild";
    //调货订单确认
    public static final String ALLOT_CONFIG = "prequest/confirm";
    //调货请求单列表(暂时用作供应订单)
    public static final String ALLOT_ORDER_LIST = "prequest/list";
    //调货请求单列表(暂时用作供应订单)
    public static final String ALLOT_ORDER_LIST_ALL = "allotrequest/list";
    //调货供应商,合格商品信息 列表
    public static final String ALLOT_GOODS_LIST = "prequest/goodsList";
    //添加供应商
    public static final String CUR_ADD = "customer/add";
    //调货订单删除
    public static final String ALLOT_DEL = "prequest/del";
    //调货供应订单编辑状态获取
    public static final String ALLOT_EDIT_NEW = "prequest/edit";
    //调货供应订单新增获取
    public static final String ALLOT_ADD_NEW = "prequest/add";
    //调货供应订单合格商品单位
    public static final String ALLOT_GOODSUNIT = "prequest/goodsunit";
    //调货单列表
    public static final String ALLOT_LIST = "allot/list";
    //调货单保存
    public static final String ALLOT_SAVE = "allot/save";
    //调货单单位
    public static final String ALLOT_GOODSNIT = "allot/goodsunit";
    //添加调货订单
    public static final String ALLOT_ADD = "allot/add";
    //查看采货详情
    public static final String ALLOT_INFO = "purchase/loadPurchaseinfo";
    //查看采货供应订单详情
    public static final String ALLOT_LIST_DETAIL = "prequest/loadAllotInfo";
    //调货单详情
    public static final String ALLOT_LIST_INFO = "allot/info";

    //收集报货商品列表
    public static final String COLLECT = "allotrequest/collect";
    //报货统计
    public static final String ANALYSISFGOODS = "goodscount/analysisofgoodsstores";
    //删除报货供应订单
    public static final String ALLOTREQUEST_DEL = "allotrequest/del";
    //验证收集报货商品
    public static final String ALLOTREQUEST_VAILD = "allotrequest/saveVaild";
    //报货供应订单详情
    public static final String ALLOT_LIST_DETAIL_INFO = "allotrequest/loadAllotInfo";
    //供应订单导入采货单
    public static final String ALLOT_LIST_DETAIL_Add = "allotrequest/doAddpurchase2";
    //供应订单导入采货单初始化
    public static final String ALLOT_LIST_DETAIL_ADD_LIST = "allotrequest/addPurchase2";
    //登录日志列表
    public static final String LOGGER_LIST = "logger/newlist";
    //登录日志查看
    public static final String LOGGER_LIST_DETAILS = "logger/logdetail";
    //供货商列表
    public static final String SUPPLIER_LIST = "customer/list";
    //获取供货商人员信息
    public static final String PERSON_LIST = "purchase/getUserList";






    //采货单列表
    public static final String TRN_LIST = "purchase/list";
    //采货单合格商品列表
    public static final String TRN_GOODS_LIST = "purchase/goodsList";


    //商品单位
    public static final String TRN_GOODSUNIT = "purchase/goodsunit";
    //用户信息
    public static final String USER_USERINFO = "user/userinfo";
    //是否开启过账
    public static final String USER_CHECKSTART = "user/checkstart";
    //修改订单状态
    public static final String USER_CHECKORDER = "user/checkorder";
    //图片上传
    public static final String IM_UPLOAD = "im/upload";
    //发送提醒
    public static final String IM_MEMBERS = "im/members";
    //账单查询接口
    public static final String REPORT_GETTOTALRECORD = "report/getTotalRecord";

    //    获取商家所开统计所有项
    public static final String REPORT_STATEMENT = "report/statement";
    //    分组统计
    public static final String REPORT_TOTALWEEK = "report/totalweek";
    //    收银员分组明细
    public static final String REPORT_GETCASHIER = "report/getcashier";
    //    充退明细
    public static final String REPORT_GETREFUNDDETAIL = "report/getRefundDetail";

    /**
     * Recharge counterpart of REPORT_GETREFUNDDETAIL above.
     */
    public static final String REPORT_GETRECHARGEDETAIL = "report/getRechargeDetail";


    //商品分组排行接口
    public static final String REPORT_HOTRANK = "statistics/hotrank";

    //统计报表
    public static final String REPORT_REPORTANALY = "statistics/reportanaly";

    //仓库出库
    public static final String OUT_BOUND_LIST = "outbound/list";

    /**
     * The outbound group sets the shape shared with inventory, loss and allocation: list, add,
     * info, edit, del, vaild, vaildgoods, goodsList and goodsunit; incoming uses save for editing
     * and loss adds cateinfo.
     */
    public static final String OUT_BOUND_ADD = "outbound/add";

    public static final String OUT_BOUND_INFO = "outbound/info";

    public static final String OUT_BOUND_EDIT = "outbound/edit";

    public static final String OUT_BOUND_DEL = "outbound/del";

    public static final String OUT_BOUND_CHECK = "outbound/vaild";

    /**
     * Shares its name with CommomConfig.OUT_BOUND_GOODS, which holds a different value, so the
     * class prefix decides which string is read.
     */
    public static final String OUT_BOUND_GOODS = "outbound/vaildgoods";

    public static final String OUT_GOODS_LIST = "outbound/goodsList";

    /**
     * Named INFO but points at the goodsunit action; the same naming recurs in
     * INCOMING_GOODS_INFO, TRAN_GOODS_INFO and LOSS_INFO.
     */
    public static final String OUT_GOODS_INFO = "outbound/goodsunit";

    // 入库
    public static final String INCOMING_ADD = "incoming/add";

    public static final String INCOMING_DEL = "incoming/del";

    public static final String INCOMING_LIST = "incoming/list";

    public static final String INCOMING_INFO = "incoming/info";

    /**
     * Incoming edits go to save rather than edit, while JurisdictionConfig.incoming.EDIT still
     * holds edit.
     */
    public static final String INCOMING_GOODS_EDIT = "incoming/save";

    public static final String INCOMING_GOODS_INFO = "incoming/goodsunit";

    /**
     * Named GOODS_* but its module is incoming.
     */
    public static final String GOODS_CHECK_GOODS = "incoming/vaildgoods";

    public static final String INCOMING_GOODS_CHECK = "incoming/vaild";

    public static final String INCOME_GOODS_LIST = "incoming/goodsList";


    //盘点
    public static final String TAKE_STOCK_LIST = "inventory/list";

    public static final String TAKE_STOCK_ADD = "inventory/add";

    /**
     * Inventory keeps the plain edit action, as JurisdictionConfig.inventory.EDIT does.
     */
    public static final String TAKE_STOCK_EDIT = "inventory/edit";

    public static final String TAKE_STOCK_DEL = "inventory/del";

    public static final String TAKE_STOCK_GOODS_UNIT = "inventory/goodsunit";

    public static final String TAKE_STOCK_GOODS_LIST = "inventory/goodsList";


    public static final String TAKE_STOCK_CHECK = "inventory/vaild";

    public static final String TAKE_STOCK_INFO = "inventory/info";

    public static final String TAKE_STOCK_GOODS = "inventory/vaildgoods";


    //报损报溢
    public static final String LOSS_LIST = "loss/list";
    public static final String LOSS_ADD = "loss/add";
    public static final String LOSS_EDIT = "loss/edit";
    public static final String LOSS_DEL = "loss/del";
    public static final String LOSS_CHECK = "loss/vaild";
    public static final String LOSS_GOODS = "loss/vaildgoods";
    public static final String LOSS_INFO = "loss/goodsunit";
    public static final String LOSS_GOODS_LIST = "loss/goodsList";
    /**
     * cateinfo appears only in the loss group.
     */
    public static final String LOSS_REPORT_CATE = "loss/cateinfo";
    /**
     * A loss record's detail, distinct from LOSS_INFO, which is the goodsunit action.
     */
    public static final String LOSS_REPORT_INFO = "loss/info";


    //调拨
    public static final String TRAN_LIST = "allocation/list";

    public static final String TRAN_ADD = "allocation/add";

    public static final String TRAN_CHECK = "allocation/vaild";

    public static final String TRAN_INFO = "allocation/info";

    /**
     * Sits among the allocation paths but its module is warehouse.
     */
    public static final String WARE_HOUSE_DEL = "warehouse/del";

    public static final String TRAN_DEL = "allocation/del";

    public static final String TRAN_EDIT = "allocation/edit";

    public static final String TRAN_GOODS_LIST = "allocation/goodsList";

    public static final String TRAN_GOODS_INFO = "allocation/goodsunit";

    public static final String TRAN_CHECK_GOODS = "allocation/vaildgoods";


    //仓库库位
    public static final String WARE_HOUSE_LIST = "warehouse/list";


    //合格仓列表

    public static final String WAREHOUSE_LIST = "shop/warehouse";

    // 新增编辑仓库

    public static final String WARE_HOUSE_ADD = "warehouse/add";

    /**
     * With WARE_HOUSE_LIST, WARE_HOUSE_ADD and WARE_HOUSE_DEL this forms the warehouse module;
     * WAREHOUSE_LIST, one underscore apart, is shop/warehouse instead.
     */
    public static final String WARE_HOUSE_EDIT = "warehouse/edit";

    //采货管理 列表
    public static final String TRN_INFO = "purchase/loadpurchaseinfo";//详情
    /**
     * The detail path just above and ALLOT_INFO differ only in letter case (loadpurchaseinfo
     * versus loadPurchaseinfo).
     */
    public static final String TRN_INFO_CHECK = "purchase/vaild";//验证
    public static final String TRN_INFO_GOODS_ADD = "purchase/add";//采货单新增
    public static final String TRN_INFO_GOODS_EDIT = "purchase/edit";//采货单保存
    /**
     * Action vaildPlan, held lowercase as JurisdictionConfig.Purchase.vaildPlan.
     */
    public static final String TRN_INFO_GOODS_TRAN = "purchase/vaildPlan";//采货单调拨方案验证
    public static final String TRN_INFO_GOODS_LIST = "purchase/vaildPlanInfo";//采货单调拨方案列表-多仓库
    public static final String TRN_INFO_GOODS_EDIT_INFO = "purchase/editInfo";//采货单调拨方案表内验证
    public static final String TRN_INFO_GOODS_DEL = "purchase/del";//采货单删除/采货单物品删除，多仓库



    /**
     * Mixed-case vaildGoods, where the stock groups use vaildgoods.
     */
    public static final String VAILDGOODS = "purchase/vaildGoods";//合格商品
    /**
     * The membercard paths repeat member's list, buycount, integraldetail and orderlist, with
     * cardinfo in place of memberinfo.
     */
    public static final String MEMBERCARD_LIST = "membercard/list";//会员卡列表
    public static final String MEMBERCARD_BUYCOUNT = "membercard/buycount";//会员卡统计
    public static final String MEMBERCARD_CARDINFO = "membercard/cardinfo";//会员卡详情
    public static final String MEMBERCARD_INTEGRALDETAIL = "membercard/integraldetail";//积分流水
    public static final String MEMBERCARD_ORDERLIST = "membercard/orderlist";//消费流水
    /**
     * Module warehouselog, keyed in JurisdictionConfig.warehouselog.
     */
    public static final String RECORD_QTY = "warehouselog/list";
    /**
     * Module logic, keyed in JurisdictionConfig.logic.
     */
    public static final String REAL_QTY = "logic/list";


    /**
     * Balance history; member has no surpluslist counterpart.
     */
    public static final String MEMBERCARD_SURPLUSLIST = "membercard/surpluslist";//余额流水
    //    调货流程
    public static final String ALLOT = "allotrequest/allot";
}
