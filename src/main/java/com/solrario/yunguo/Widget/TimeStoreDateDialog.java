/*
 * A full-screen dialog for choosing a date filter and a time field. The user picks either one of
 * eight preset ranges from a two-column grid or a custom start/end range through MyDatePicker, and
 * chooses between "create_time" and "business_time". Both the grid and the date pickers write into
 * the single goodsTypeList field. onCreate reads that field and selectTime to restore highlights,
 * so callers set them before the dialog first shows. Save checks a custom range, then passes the
 * selection and selectTime to the listener and dismisses.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.DateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.GoodsTypeAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeStoreDateDialog extends Dialog implements android.view.View.OnClickListener{

	/**
	 * Static so that it can be passed to the superclass constructor, where instance fields cannot
	 * yet be read.
	 */
	private static int theme = R.style.myDialog;
	private Activity mContext;
	private LinearLayout rl_content;
	private ImageView iv_cancel;
	private RecyclerView rc_list;
	private LinearLayout ll_start_time;
	private LinearLayout ll_end_time;
	private TextView tv_start_time,tv_end_time,tv_save,tv_cancel;
	private GoodsTypeAdapter goodsTypeAdapter;
	/**
	 * Filled by getList in onCreate and shared with the adapter; customTime walks it to clear the
	 * preset flags, so it is null until onCreate has run.
	 */
	List<GoodsTypeModel.goodsTypeList> list;
	private TimeStoreDateDialog.OnClickListener listener;
	private TextView tv_jy,tv_yy;
	private Drawable drawable;
	private Drawable drawable_no;

	/**
	 * With no listener set, Save still dismisses, but nothing is reported and no custom-range
	 * check runs.
	 */
	public void setListener(TimeStoreDateDialog.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The one current selection: a preset object from the grid, or a custom object of type 9 built
	 * in customTime. While it is null, Save only shows a toast and the dialog stays open.
	 */
	private GoodsTypeModel.goodsTypeList goodsTypeList = null;

	public GoodsTypeModel.goodsTypeList getGoodsTypeList() {
		return goodsTypeList;
	}

	public void setGoodsTypeList(GoodsTypeModel.goodsTypeList goodsTypeList) {
		this.goodsTypeList = goodsTypeList;
	}

	/**
	 * Handed to the listener unchanged; the two radio-style labels switch it between "create_time"
	 * and "business_time".
	 */
	private String selectTime = "create_time";

	public void setSelectTime(String selectTime) {
		this.selectTime = selectTime;
	}

	public TimeStoreDateDialog(Activity context) {

		super(context, theme);
		mContext = context;

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_store_goods_time);

		// Sizes the root layout to the whole display so the dialog covers the screen.
		Display d = mContext.getWindowManager().getDefaultDisplay();
		rl_content = (LinearLayout) findViewById(R.id.rl_content);
		ViewGroup.LayoutParams p = rl_content.getLayoutParams();
		p.width = d.getWidth();
		p.height = d.getHeight();
		rl_content.setLayoutParams(p);
		iv_cancel=findViewById(R.id.iv_cancel);
		rc_list=findViewById(R.id.rc_list);
		ll_start_time=findViewById(R.id.ll_start_time);
		ll_end_time=findViewById(R.id.ll_end_time);
		tv_start_time=findViewById(R.id.tv_start_time);
		tv_end_time=findViewById(R.id.tv_end_time);
		tv_save=findViewById(R.id.tv_save);
		tv_cancel=findViewById(R.id.tv_cancel);
		tv_jy = findViewById(R.id.tv_jy);
		tv_yy = findViewById(R.id.tv_yy);

		tv_cancel.setOnClickListener(this);
		ll_start_time.setOnClickListener(this);
		ll_end_time.setOnClickListener(this);
		tv_save.setOnClickListener(this);

		// setCompoundDrawables draws a drawable at its bounds as given, so bounds are set here or
		// the check icons would have no size.
		drawable = mContext.getResources().getDrawable(R.mipmap.goods_check_press);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		drawable_no = mContext.getResources().getDrawable(R.mipmap.goods_check_no);
		drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

		// Any value other than "create_time" marks the second option as checked.
		if (selectTime.equals("create_time")) {
			tv_jy.setCompoundDrawables(drawable, null, null, null);
			tv_yy.setCompoundDrawables(drawable_no, null, null, null);
		} else {
			tv_yy.setCompoundDrawables(drawable, null, null, null);
			tv_jy.setCompoundDrawables(drawable_no, null, null, null);
		}

		rc_list.setLayoutManager(new GridLayoutManager(mContext,2));
		goodsTypeAdapter = new GoodsTypeAdapter(mContext);
		rc_list.setAdapter(goodsTypeAdapter);

		// Tapping a preset makes it the selection and greys out both custom date boxes. The dates
		// already typed stay visible but no longer count, because the held object now has the
		// preset's type.
		goodsTypeAdapter.setOnClickDelListener(goodsTypeList -> {
			setGoodsTypeList(goodsTypeList);
			ll_start_time.setBackgroundResource(R.drawable.goods_list_shape_no);
			tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
			ll_end_time.setBackgroundResource(R.drawable.goods_list_shape_no);
			tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
		});

		// The list is rebuilt on every onCreate. Because a held preset may belong to an earlier
		// list, the matching tile is found by type rather than by identity.
		list = getList();
		if (goodsTypeList != null) {
			// type 9 is a custom date range
			if (goodsTypeList.getType() == 9) {
				ll_start_time.setBackgroundResource(R.drawable.goods_type_item_back);
				tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
				ll_end_time.setBackgroundResource(R.drawable.goods_type_item_back);
				tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
				tv_start_time.setText(goodsTypeList.getStart_date());
				tv_end_time.setText(goodsTypeList.getEndTime());
			} else {
				for (GoodsTypeModel.goodsTypeList list : list) {
					if (list.getType() == goodsTypeList.getType()) {
						list.setSelect(true);
					}
				}
			}
		}
		goodsTypeAdapter.setList(list);
		goodsTypeAdapter.notifyDataSetChanged();

		tv_jy.setOnClickListener(view -> {
			selectTime = "create_time";
			tv_jy.setCompoundDrawables(drawable, null, null, null);
			tv_yy.setCompoundDrawables(drawable_no, null, null, null);
		});
		tv_yy.setOnClickListener(view -> {
			selectTime = "business_time";
			tv_yy.setCompoundDrawables(drawable, null, null, null);
			tv_jy.setCompoundDrawables(drawable_no, null, null, null);
		});
	}

	@Override
	public void onClick(View view) {
		// Dispatches by view identity; the two time-field labels have their own lambdas, so they
		// never reach this method.
		if (view == tv_cancel) {
			dismiss();
		}else if (view == ll_start_time){
			customTime(1);
		}else if (view == ll_end_time){
			customTime(2);
		}else if (view == tv_save){
			if (goodsTypeList == null){
				ToastUtils.shortToast(mContext, "请选择查询日期");
			}else {
				if (listener != null){
					// Only a selected custom range is validated. On failure the method returns
					// early, so the dialog stays open for correction, while a preset goes straight
					// to the listener.
					if (goodsTypeList.getType() == 9 && goodsTypeList.isSelect()){
						if (!checkCustomTime(goodsTypeList.getStart_date(),goodsTypeList.getEndTime())){
							return;
						}
						listener.onClickListener(goodsTypeList, selectTime);
					}else {
						listener.onClickListener(goodsTypeList, selectTime);
					}
				}
				dismiss();
			}
		}

	}
	/**
	 * 1 means the start box and any other value means the end box. Both boxes are highlighted and
	 * every preset flag is cleared, so the grid shows the custom range as the active choice.
	 */
	private void customTime(int time){
		boolean isStart = time == 1;
		ll_start_time.setBackgroundResource(R.drawable.goods_type_item_back);
		tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
		ll_end_time.setBackgroundResource(R.drawable.goods_type_item_back);
		tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
		String Time = "";
		// With nothing held, the picker has no stored date to start from and falls back to today.
		if (goodsTypeList != null){
			for (GoodsTypeModel.goodsTypeList list:list){
				list.setSelect(false);
			}
			if (isStart){
				Time = goodsTypeList.getStart_date();
			}else {
				Time = goodsTypeList.getEndTime();
			}
		}
		goodsTypeAdapter.notifyDataSetChanged();
		// Today is formatted "yyyy-M-d", with no leading zeros, the same pattern checkCustomTime
		// parses with.
		if (Time.isEmpty()){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
			Date curDate = new Date(System.currentTimeMillis());
			Time = formatter.format(curDate);
		}
		// The picker hands back both values, but only the side being edited is stored. Both must
		// be non-empty, or nothing changes.
		new MyDatePicker(mContext, (startTime, endTime) -> {
			if (!startTime.isEmpty() && !endTime.isEmpty()){
				// Created when none is held or the held one is a preset, so that a custom range can
				// be picked with no preset chosen first and a preset tile keeps its name and type.
				if (goodsTypeList == null || goodsTypeList.getType() != 9){
					goodsTypeList = new GoodsTypeModel.goodsTypeList();
				}
				// Turns the held object into the custom entry, type 9 with the custom label. A
				// start and end picked one after the other therefore build up on the same object.
				goodsTypeList.setSelect(true);
				goodsTypeList.setCate_name("自定义");
				goodsTypeList.setType(9);
				if (isStart){
					goodsTypeList.setStart_date(startTime);
					tv_start_time.setText(startTime);
				}else {
					goodsTypeList.setEndTime(endTime);
					tv_end_time.setText(endTime);
				}
			}
		},Time,isStart);
	}

	/**
	 * Checks run in a fixed order and the first failure shows its own toast. An empty or null
	 * start, then an empty or null end, then a start after the end, then the DateUtils span check.
	 * Equal start and end dates pass the order check. A string that does not parse lands in the
	 * catch and shows the format toast.
	 */
	private boolean checkCustomTime(String starTime,String endTime){
		try {
			if (starTime == null || starTime.isEmpty()){
				ToastUtils.shortToast(getContext(),"开始时间不能为空");
				return false;
			}
			if (endTime == null || endTime.isEmpty()){
				ToastUtils.shortToast(getContext(),"结束时间不能为空");
				return false;
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
			Date startDate=format.parse(starTime);
			Date endDate=format.parse(endTime);
			if (startDate == null){
				ToastUtils.shortToast(getContext(),"开始时间不能为空");
				return false;
			}
			if (endDate == null){
				ToastUtils.shortToast(getContext(),"结束时间不能为空");
				return false;
			}
			if (startDate.getTime() > endDate.getTime()){
				ToastUtils.shortToast(getContext(),"开始时间不能大于结束时间");
				return false;
			}
			if (!DateUtils.lessThanThreeMonths(starTime, endTime)){
				ToastUtils.shortToast(getContext(),"选择的时间不能大于90天");
				return false;
			}
			return true;
		}catch (ParseException e){
			ToastUtils.shortToast(getContext(),"日期格式有误");
			return false;
		}
	}


	/**
	 * Builds eight fresh preset entries with types 0 to 7, each with a display name and a
	 * cate_shop_id key. No entry has type 9, which stays for the custom range. New objects on each
	 * call mean select flags never carry over between calls.
	 */
	public List<GoodsTypeModel.goodsTypeList> getList(){
		List<GoodsTypeModel.goodsTypeList> list = new ArrayList<>();
		GoodsTypeModel.goodsTypeList goodsTypeList = new GoodsTypeModel.goodsTypeList();
		goodsTypeList.setCate_name("今天");
		goodsTypeList.setCate_shop_id("jintian");
		goodsTypeList.setType(0);
		list.add(goodsTypeList);
		GoodsTypeModel.goodsTypeList goodsTypeList1 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList1.setCate_name("昨天");
		goodsTypeList1.setCate_shop_id("zuotian");
		goodsTypeList1.setType(1);
		list.add(goodsTypeList1);
		GoodsTypeModel.goodsTypeList goodsTypeList2 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList2.setCate_name("本周");
		goodsTypeList2.setCate_shop_id("benzhou");
		goodsTypeList2.setType(2);
		list.add(goodsTypeList2);
		GoodsTypeModel.goodsTypeList goodsTypeList3 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList3.setCate_name("上周");
		goodsTypeList3.setCate_shop_id("shangzhou");
		goodsTypeList3.setType(3);
		list.add(goodsTypeList3);
		GoodsTypeModel.goodsTypeList goodsTypeList4 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList4.setCate_name("本月");
		goodsTypeList4.setCate_shop_id("benyue");
		goodsTypeList4.setType(4);
		list.add(goodsTypeList4);
		GoodsTypeModel.goodsTypeList goodsTypeList5 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList5.setCate_name("上月");
		goodsTypeList5.setCate_shop_id("shangyue");
		goodsTypeList5.setType(5);
		list.add(goodsTypeList5);
		GoodsTypeModel.goodsTypeList goodsTypeList6 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList6.setCate_name("本季度");
		goodsTypeList6.setCate_shop_id("benji");
		goodsTypeList6.setType(6);
		list.add(goodsTypeList6);
		GoodsTypeModel.goodsTypeList goodsTypeList7 = new GoodsTypeModel.goodsTypeList();
		goodsTypeList7.setCate_name("上季度");
		goodsTypeList7.setCate_shop_id("shangji");
		goodsTypeList7.setType(7);
		list.add(goodsTypeList7);
		return list;
	}

	/**
	 * Receives the chosen entry and the time field, either "create_time" or "business_time".
	 */
	public interface OnClickListener {
		void onClickListener(GoodsTypeModel.goodsTypeList goodsTypeList,String selectTime);
	}
}
