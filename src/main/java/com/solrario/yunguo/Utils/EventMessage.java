/*
 * Works as a tagged event: the message string names the event, and one of four payload fields
 * holds its data (a String, an arbitrary object, a list of GoodsUnitModel, or a list of allot
 * goods unit entries). Each constructor sets message and at most one payload, and setters can fill
 * the others later.
 */
package com.solrario.yunguo.Utils;

import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.util.ArrayList;

public class EventMessage {


    public EventMessage(String message) {
        this.message = message;
    }

    /**
     * A String second argument resolves to this overload rather than the Object one, so it lands
     * in getData, not getBean. A bare null second argument is ambiguous between this overload and
     * the list overload and will not compile.
     */
    public EventMessage(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public EventMessage(String message, Object Bean) {
        this.Bean = Bean;
        this.message = message;
    }

    public EventMessage(String message, ArrayList<GoodsUnitModel> list,int index) {
        this.message = message;
        this.list = list;
    }



    private String   data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private Object Bean;

    public Object getBean() {
        return Bean;
    }

    public void setBean(Object bean) {
        Bean = bean;
    }

    public ArrayList<GoodsUnitModel> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsUnitModel> list) {
        this.list = list;
    }

    private ArrayList<GoodsUnitModel> list;

    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> listData;

    public EventMessage(String message, ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> list ){
        this.listData = list;
        this.message = message;
    }

    public ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> getListData() {
        return listData;
    }

    public void setListData(ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> listData) {
        this.listData = listData;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;
}
