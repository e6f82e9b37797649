/*
 * Public-field holder for a ware id and ware, box and sku names; all four start empty.
 */
package com.solrario.yunguo.modular_main.Model.pur;

public class WareListModel {
    public String ware_id = "";
    public String wareName = "";
    public String boxName="";
    public String skuName = "";

}
