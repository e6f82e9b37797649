/*
 * Holds string constants used as fixed keys, grouped under comments by area: messages,
 * stock-taking, outbound, inbound, allocation, cart, distribution, finish and loss reporting.
 */
package com.solrario.yunguo.commom;

public class CommomConfig {
    //消息
    public static final String MESSAGE ="notification";
    /**
     * A separate key from MESSAGE; the two values differ.
     */
    public static final String HOME_MESSAGE_NUMBER = "home_message_number";
    public static final  String  HOME_MESSAGE_FRAGMENT = "home_message_fragment";



    //盘点
    public  static  final String TAKE_STOCK = "take_stock";

    //出库
    public  static  final String  OUT_BOUND_GOODS = "out_wehouse_goods";

    //入库
    public  static  final String  INCOME_WEHOUSE_GOODS = "income_wehouse_goods";

    //添加出入库纪录
    public  static  final String  ADD_WEHOUSE_GOODS = "add_wehouse_goods";

    //调配
    public  static  final String  TRANSFERS = "transfers";
    public  static  final String  MESSAGE_FRIEND = "message_friend";

    //购物车
    public static  final  String CAR_MESSAGE = "car_message";

    //分销
    public static  final  String DISTRIBUTION_MESSAGE ="distribution_message_gys";
    /**
     * Reuses DISTRIBUTION_MESSAGE's value with a _person suffix, so the two remain distinct keys.
     */
    public static  final  String MESSAGE_PERSON ="distribution_message_gys_person";
    /**
     * Listed under distribution but its value has no distribution prefix.
     */
    public static  final  String EMPLOYEE_DATA = "employee_data";


    //结束
    public static  final  String FINISH= "finish";

    //报损报溢
    public final  static String LOSSREPORT = "loss_report";
}
