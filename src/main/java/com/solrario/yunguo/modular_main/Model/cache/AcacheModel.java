/*
 * Holds a list of GoodsUnitModel entries plus string fields for remark, warehouses, gys, deliver
 * time and incom type. Every string starts empty except gys_id, which starts as "0".
 */
package com.solrario.yunguo.modular_main.Model.cache;

import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class AcacheModel {
    public ArrayList<GoodsUnitModel>list=new ArrayList<>();
    public String remark="";
    public String warehouse_id="";
    public String warehouse_name="";
    public String gys_id="0";
    public String gys_name="";
    public String deliver_time="";
    public String incom_type ="";
    public String incom_type_name="";


    //调拨
    public String to_warehouse_name="";

    public String to_warehouse_id="";

}
