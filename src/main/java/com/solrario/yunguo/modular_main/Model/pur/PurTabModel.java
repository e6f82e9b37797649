/*
 * Holds goodsName, ware_id, a WareListModel list and total; wareList and total start null.
 */
package com.solrario.yunguo.modular_main.Model.pur;

import java.util.List;

public class PurTabModel  {
    public String goodsName="";
    public String ware_id="";
    public List<WareListModel> wareList;
    public String total;
}
