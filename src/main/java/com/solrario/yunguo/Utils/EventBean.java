/*
 * Carries a message string plus one optional payload between senders and receivers: an arbitrary
 * object, a list of allot goods unit entries, or a store list. The constructor used decides which
 * getter returns data, and the rest stay null unless set later.
 */
package com.solrario.yunguo.Utils;

import com.solrario.yunguo.modular_main.Model.AllotGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.util.ArrayList;

public class EventBean {
    private String message;

    public EventBean(String message) {
        this.message = message;
    }

    public EventBean(String message, Object Bean) {
        this.Bean = Bean;
        this.message = message;
    }

    /**
     * Leaves message null, so a receiver that switches on getMessage must check for null before
     * comparing.
     */
    public EventBean(ArrayList<StoreManageModel.DataBean> store_list) {
        this.store_list = store_list;
    }

    public ArrayList<StoreManageModel.DataBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(ArrayList<StoreManageModel.DataBean> store_list) {
        this.store_list = store_list;
    }

    private ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> listData;

    /**
     * Untyped payload that receivers must cast back to whatever type the sender put in.
     */
    private Object Bean;

    private ArrayList<StoreManageModel.DataBean> store_list;
    public Object getBean() {
        return Bean;
    }

    public void setBean(Object bean) {
        Bean = bean;
    }

    public EventBean(String message, ArrayList<AllotGoodsUnitModel.allotGoodsUnitData> list ){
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
}
