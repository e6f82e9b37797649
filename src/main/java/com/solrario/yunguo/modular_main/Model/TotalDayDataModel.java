/*
 * Holds a result made of an int state, msg, info, seller_id and an ArrayList of totalDay records,
 * each a set of per-shop String totals. Every member is a plain field with a getter and setter
 * that store and return values as given, with no checks or copying. totalDay is a non-static inner
 * class, so its instances are tied to an enclosing TotalDayDataModel.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class TotalDayDataModel{
	/**
	 * An int, so it reads 0 until setState is called.
	 */
	private int state;
	private String msg;
	/**
	 * info is a separate String from msg, and no code here fills one from the other.
	 */
	private String info;
	private String seller_id;
	/**
	 * Typed as ArrayList rather than List, so setData accepts only an ArrayList or a subclass, and
	 * other List implementations must be copied into one first.
	 */
	private ArrayList<totalDay> data;
	
	  public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public ArrayList<totalDay> getData() {
		return data;
	}
	public void setData(ArrayList<totalDay> data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so each instance keeps a reference to the TotalDayDataModel it was
	 * created from and can only be built through one, as outer.new totalDay().
	 */
	public class totalDay implements Serializable {
		  private String seller_id;
		  private String shop_id;
		  private String shop_name;
		  /**
		   * Every total is a String, so adding them directly concatenates: total_cash "10.5" plus
		   * total_card "4.5" gives "10.54.5", while parsing each first gives 15.0; no code here
		   * computes any total from the others.
		   */
		  private String total_cash;
		  private String total_card;
		  private String total_weixin;
		  private String total_ali;
		  private String total_bank;
		  private String total_amount;
		  private String total_small_amount;
		  private String total_refund;
		  private String total_order;
		  private String total_cost_price;
		public String getSeller_id() {
			return seller_id;
		}
		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}
		public String getShop_id() {
			return shop_id;
		}
		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}
		public String getShop_name() {
			return shop_name;
		}
		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}
		public String getTotal_cash() {
			return total_cash;
		}
		public void setTotal_cash(String total_cash) {
			this.total_cash = total_cash;
		}
		public String getTotal_card() {
			return total_card;
		}
		public void setTotal_card(String total_card) {
			this.total_card = total_card;
		}
		public String getTotal_weixin() {
			return total_weixin;
		}
		public void setTotal_weixin(String total_weixin) {
			this.total_weixin = total_weixin;
		}
		public String getTotal_ali() {
			return total_ali;
		}
		public void setTotal_ali(String total_ali) {
			this.total_ali = total_ali;
		}
		public String getTotal_bank() {
			return total_bank;
		}
		public void setTotal_bank(String total_bank) {
			this.total_bank = total_bank;
		}
		public String getTotal_amount() {
			return total_amount;
		}
		public void setTotal_amount(String total_amount) {
			this.total_amount = total_amount;
		}
		public String getTotal_small_amount() {
			return total_small_amount;
		}
		public void setTotal_small_amount(String total_small_amount) {
			this.total_small_amount = total_small_amount;
		}
		public String getTotal_refund() {
			return total_refund;
		}
		public void setTotal_refund(String total_refund) {
			this.total_refund = total_refund;
		}
		public String getTotal_order() {
			return total_order;
		}
		public void setTotal_order(String total_order) {
			this.total_order = total_order;
		}
		public String getTotal_cost_price() {
			return total_cost_price;
		}
		public void setTotal_cost_price(String total_cost_price) {
			this.total_cost_price = total_cost_price;
		}

		  
	  }

}
