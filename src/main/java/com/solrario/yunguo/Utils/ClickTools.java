/*
 * Provides press feedback for views and an app-wide guard against fast repeated clicks. The three
 * OnTouchListener constants share one static list. On press, each listener records the view
 * together with its padding or original background, then tints or greys it. On release, outside or
 * cancel, the listener finds the entries for that view by reference, restores the saved look and
 * removes them. Every listener returns false, so the view's normal click handling still runs.
 */
package com.solrario.yunguo.Utils;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.solrario.yunguo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClickTools {

	/**
	 * Time of the last accepted click, shared by all callers; it starts at 0, so the very first
	 * call is always accepted.
	 */
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Rejected clicks don't move the timestamp, so the 500 ms window counts from the last
		// accepted click: clicks at 0, 300 and 600 ms return false, true, false.
		if (timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 4x5 ColorMatrix rows for R, G, B and A: identity plus +50 in the offset column of the three
	 * colour rows, so a channel of 100 becomes 150 (clamped at 255) and alpha is unchanged.
	 */
	public static final float[] BT_SELECTED_LIGHT = new float[]{1, 0, 0, 0, 50, 0, 1, 0, 0,
			50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0};
	/**
	 * Same matrix with -50 offsets; a channel of 30 drops to 0 after clamping.
	 */
	public static final float[] BT_SELECTED_DARK = new float[]{1, 0, 0, 0, -50, 0, 1, 0, 0,
			-50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0};

	/**
	 * Pending press records, one map per ACTION_DOWN, shared by all three listeners and matched by
	 * view identity.
	 */
	private static List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
	/**
	 * 按下变亮效果
	 */
	@SuppressWarnings("deprecation")
	public static final View.OnTouchListener TouchLight = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Views without a background are skipped entirely, and nothing is recorded for them.
			if (v.getBackground()==null) return false;
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("paddingleft",v.getPaddingLeft());
				map.put("paddingright",v.getPaddingRight());
				map.put("paddingtop",v.getPaddingTop());
				map.put("paddingbottom",v.getPaddingBottom());
				map.put("view",v);
				list.add(map);
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_LIGHT));
				// Setting the same drawable again makes the view pick up the filter; because this
				// can reset padding from the drawable, the padding saved above is applied again
				// right after.
				v.setBackgroundDrawable(v.getBackground());
				v.setPadding(Integer.parseInt(map.get("paddingleft").toString()), Integer.parseInt(map.get("paddingtop").toString()), Integer.parseInt(map.get("paddingright").toString()), Integer.parseInt(map.get("paddingbottom").toString()));
			}else if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_OUTSIDE||event.getAction()==MotionEvent.ACTION_CANCEL) {
				for (int i = 0; i < list.size(); i++) {
					// Each matching entry restores the padding saved at its press and is then
					// removed from the shared list.
					if(v==list.get(i).get("view")){
						v.getBackground().clearColorFilter();
						v.setBackgroundDrawable(v.getBackground());
						v.setPadding(Integer.parseInt(list.get(i).get("paddingleft").toString()), Integer.parseInt(list.get(i).get("paddingtop").toString()), Integer.parseInt(list.get(i).get("paddingright").toString()), Integer.parseInt(list.get(i).get("paddingbottom").toString()));
						list.remove(i);
						if(i!=0){
							i=i-1;
						}
					}
				}
			}
			// Returning false leaves the event unconsumed, so click and long-click handling still
			// take place.
			return false;
		}
	};

	/**
	 * 按下变暗效果
	 */
	@SuppressWarnings("deprecation")
	public static final View.OnTouchListener TouchDark = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getBackground()==null) return false;
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("paddingleft",v.getPaddingLeft());
				map.put("paddingright",v.getPaddingRight());
				map.put("paddingtop",v.getPaddingTop());
				map.put("paddingbottom",v.getPaddingBottom());
				map.put("view",v);
				list.add(map);
				// Identical to TouchLight except that it applies the darkening matrix.
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_DARK));
				v.setBackgroundDrawable(v.getBackground());
				v.setPadding(Integer.parseInt(map.get("paddingleft").toString()), Integer.parseInt(map.get("paddingtop").toString()), Integer.parseInt(map.get("paddingright").toString()), Integer.parseInt(map.get("paddingbottom").toString()));
			}else if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_OUTSIDE||event.getAction()==MotionEvent.ACTION_CANCEL) {
				for (int i = 0; i < list.size(); i++) {
					if(v==list.get(i).get("view")){
						v.getBackground().clearColorFilter();
						v.setBackgroundDrawable(v.getBackground());
						v.setPadding(Integer.parseInt(list.get(i).get("paddingleft").toString()), Integer.parseInt(list.get(i).get("paddingtop").toString()), Integer.parseInt(list.get(i).get("paddingright").toString()), Integer.parseInt(list.get(i).get("paddingbottom").toString()));
						list.remove(i);
						if(i!=0){
							i=i-1;
						}
					}
				}
			}
			return false;
		}
	};

	/**
	 * 按下变灰效果
	 *
	 */
	public static final View.OnTouchListener TouchBackground = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				Map<String,Object> map=new HashMap<String,Object>();
				// Stores the original drawable object itself, which is null for a view that had no
				// background.
				map.put("drawable", v.getBackground());
				map.put("view",v);
				list.add(map);
				// Replaces the background with a colour resource instead of filtering it, so views
				// without a background also get feedback.
				v.setBackgroundResource(R.color.click_color);
			}else if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_OUTSIDE||event.getAction()==MotionEvent.ACTION_CANCEL) {
				for (int i = 0; i < list.size(); i++) {
					if(v==list.get(i).get("view")){
						// A view that had no background when pressed gets the transparent colour
						// on release, not a null background.
						if(list.get(i).get("drawable")!=null){
							v.setBackgroundDrawable((Drawable) list.get(i).get("drawable"));
						}else{
							v.setBackgroundResource(R.color.transparent);
						}
						list.remove(i);
						if(i!=0){
							i=i-1;
						}
					}
				}
			}
			return false;
		}
	};
}
