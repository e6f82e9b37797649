/*
 * Shows a dialog of wheel pickers for year, month, day, hour and minute, and reports the picked
 * values to a PriorityListener. The constructor arguments set the starting date, the layout size,
 * the title, a type code and a caller tag. onCreate inflates the layout, and init builds the wheel
 * adapters from those arguments. When the year or month wheel moves, updateDays rebuilds the day
 * wheel so its length fits the month and leap year. On the cancel_btn view, onClick joins the
 * adapter values and compares the pick against the starting time or today. It then either returns
 * with the dialog still open, or calls the listener, dismisses and calls the optional
 * OnClickCallBack.
 */
package com.solrario.yunguo.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.wheelView.NumericWheelAdapter;
import com.solrario.yunguo.Widget.wheelView.OnWheelChangedListener;
import com.solrario.yunguo.Widget.wheelView.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateDialog extends Dialog implements android.view.View.OnClickListener{
	private LinearLayout date_layout;
	/**
	 * Every constructor passes this as the dialog theme.
	 */
	private static int theme = R.style.myDialog;
	/**
	 * This stays false in the shown code, so every year or month change reaches updateDays.
	 */
	private boolean scrolling = false;
    private Context context = null;
    public Button softInfo = null;
    public Button softInfoButton = null;

    //时间判断相关
    private int annual;
    private String title;
    private String from;
    private int width;
    private int height;
    private TextView title_tv;
    private String date1;
    private OnClickCallBack onClickCallBack;
    private PriorityListener lis;
    private NumericWheelAdapter year_adapter = null;
    private NumericWheelAdapter month_adapter = null;
    private NumericWheelAdapter day_adapter = null;
    private NumericWheelAdapter hours_adapter = null;
    private NumericWheelAdapter mins_adapter = null;
    private NumericWheelAdapter seconds_adapter = null;
    private Button btn_sure = null;
    private Button btn_cancel = null;
    private int curYear = 0;
    private int curMonth = 0;
    private int curDay = 0;
    private int hours = 0;
    private int mins = 0;
    private int seconds = 0;
    private WheelView monthview = null;
    private WheelView yearview = null;
    private WheelView dayview = null;
    private WheelView hoursview = null;
    private WheelView minsview = null;
    /**
     * The starting date and time built by the full constructor; type 2 only accepts picks later
     * than this.
     */
    private String time = "";
    /**
     * Types 1 and 2 show all wheels with years from annual, type 3 hides hour and minute with
     * years from 1900 to annual, and any other value hides hour and minute with years from annual.
     */
    private int type = 0;


    public DateDialog(Context context, PriorityListener lis) {
		super(context, theme);
		this.context = context;
		this.lis = lis;
	}
	
	/**
	 * curram is the starting day of month; a zero curyear or curmonth makes init use today's date
	 * instead.
	 */
	public DateDialog(Context context, PriorityListener lis, int curyear,
			int curmonth, int curram, int hours, int mins, int width, int height, String title, int type,String from) {
		super(context, theme);
		this.context = context;
		this.lis = lis;
		this.curYear = curyear;
		this.curMonth = curmonth;
		this.curDay = curram;
		this.width = width;
		this.title = title;
		this.from=from;
		this.hours = hours;
		this.mins = mins;
		this.height=height;
		this.type = type;
		// Values are not zero-padded here, so a month of 3 and a minute of 7 appear as 3 and 7.
		time=curYear+"-"+curMonth+"-"+curDay+"  "+hours+":"+mins;
	}	

    /**
     * Sets neither the listener nor from, so both stay null, and the type stays 0 with today's
     * date as the start.
     */
    public DateDialog(Context context,String from) {
		super(context, theme);
		this.context = context;
	}

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
		this.onClickCallBack = onClickCallBack;
	}
    
    public OnClickCallBack getOnClickCallBack() {
		return onClickCallBack;
	}
	
    /**
     * The layout must be set before init, because init finds every view with findViewById.
     */
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_select_wheel);
		init();
	}

	private void init() {
         btn_sure=(Button)findViewById(R.id.confirm_btn);
         btn_sure.setOnClickListener(this);
         btn_cancel=(Button)findViewById(R.id.cancel_btn);
         btn_cancel.setOnClickListener(this);
         date_layout=(LinearLayout)findViewById(R.id.date_selelct_layout);
         // The picker area takes the given width and a third of the given height plus 10 pixels,
         // so a height of 900 gives 310.
         LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height/3+10);
         date_layout.setLayoutParams(ll);
         title_tv=(TextView)findViewById(R.id.diaolog_title_tv);
         title_tv.setText(title);
         yearview = (WheelView) findViewById(R.id.year);
         monthview = (WheelView) findViewById(R.id.month);
         dayview = (WheelView) findViewById(R.id.day);
         hoursview = (WheelView) findViewById(R.id.hours);
         minsview = (WheelView) findViewById(R.id.mins);
         
         // Only the named wheels change visibility; for type 3 and other values the year wheel
         // keeps the visibility set in the layout.
         if(type==1){
        	 //设置显示
             dayview.setVisibility(View.VISIBLE);
             hoursview.setVisibility(View.VISIBLE);
             minsview.setVisibility(View.VISIBLE);
        	 yearview.setVisibility(View.VISIBLE);
         }else if(type==2){
        	 yearview.setVisibility(View.VISIBLE);
             dayview.setVisibility(View.VISIBLE);
             hoursview.setVisibility(View.VISIBLE);
             minsview.setVisibility(View.VISIBLE);
         }else if(type==3){
             dayview.setVisibility(View.VISIBLE);
             hoursview.setVisibility(View.GONE);
             minsview.setVisibility(View.GONE);
         }else{
        	 dayview.setVisibility(View.VISIBLE);
             hoursview.setVisibility(View.GONE);
             minsview.setVisibility(View.GONE);
         }
         
         // Rebuilds the day wheel whenever the year or month moves, so a 30-day month never keeps
         // offering 31 days.
         final OnWheelChangedListener listener = new OnWheelChangedListener() {
             public void onChanged(WheelView wheel, int oldValue, int newValue) {
                 if (!scrolling) {
                     updateDays(yearview, monthview, dayview);
                 }
             }
         };
 		monthview.addChangingListener(listener);
 		yearview.addChangingListener(listener);
         
         Calendar calendar = Calendar.getInstance(); 
         // Fills the start from today when the year or month is zero, and curDay is overwritten in
         // that case too.
         if(curYear == 0 || curMonth == 0 ){
        	 curYear = calendar.get(Calendar.YEAR); //当前日期的年份(语句一) 
             curMonth = calendar.get(Calendar.MONTH)+1; //当前日期的月份(语句一)
             curDay = calendar.get(Calendar.DAY_OF_MONTH); //当前日期的天
         }
         
         annual=Calendar.getInstance().get(Calendar.YEAR);  //获取今年的年份 
         
         if(type==1){
        	 year_adapter = new NumericWheelAdapter(annual,2200); //年份范围
             yearview.setAdapter(year_adapter);
             // The item index is the offset from the first year, so a start year two past annual
             // selects item 2.
             int yearCount = curYear-annual;
             yearview.setCurrentItem(yearCount); //年
         }else if(type==2){
        	 year_adapter = new NumericWheelAdapter(annual,2100); //年份范围
             yearview.setAdapter(year_adapter);
             int yearCount = curYear-annual;
             yearview.setCurrentItem(yearCount); //年
         }else if(type==3){
        	 year_adapter = new NumericWheelAdapter(1900,annual); //年份范围
             yearview.setAdapter(year_adapter);
             // Type 3 counts from 1900, so a start year of 1990 selects item 90.
             int yearCount = curYear-1900;
             yearview.setCurrentItem(yearCount); //年
         }else{
        	 year_adapter = new NumericWheelAdapter(annual,2100); //年份范围
             yearview.setAdapter(year_adapter);
             int yearCount = curYear-annual;
             yearview.setCurrentItem(yearCount); //年
         }


         yearview.setVisibleItems(5);//设置显示行数
         month_adapter = new NumericWheelAdapter(1,12,"%02d"); 
         monthview.setAdapter(month_adapter);
         // The month wheel holds 1..12 at items 0..11, hence the minus one; updateDays adds it
         // back.
         monthview.setCurrentItem(curMonth-1);
         monthview.setCyclic(false);//是否可循环滑动
         monthview.setVisibleItems(5);
		 // Must run after the year and month wheels are set, because the day count is read from
		 // their current items.
		 updateDays(yearview, monthview, dayview);
		 dayview.setCyclic(false);
		 dayview.setVisibleItems(5);
         
       //设置时-分
         hours_adapter = new NumericWheelAdapter(0,23,"%02d"); 
         hoursview.setAdapter(hours_adapter);
         // The hour and minute wheels start at 0, so each value is its own item index.
         hoursview.setCurrentItem(hours);
         hoursview.setCyclic(false);
         hoursview.setVisibleItems(5);
         
         mins_adapter = new NumericWheelAdapter(0,59,"%02d"); 
         minsview.setAdapter(mins_adapter);
         minsview.setCurrentItem(mins);
         minsview.setCyclic(false);
         minsview.setVisibleItems(5);
	} 
	
	/**
	 * Chooses 31, 30, 29 or 28 days by looking up the month number as a string and applying the
	 * Gregorian leap rule, then reselects curDay.
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) { 
	    //获取哪些月份大小为31天
		//获取哪些月份大小为30天
	    String days_Of_31month[]={"1","3","5","7","8","10","12"};
	    String days_Of_30month[]={"4","6","9","11"};
	    List<String> days_Of_31month_list = Arrays.asList(days_Of_31month);
	    List<String> days_Of_30month_list = Arrays.asList(days_Of_30month);
		
		
	    // Undoes the offset used when the year adapter was built: 1900 for type 3, annual
	    // otherwise.
	    int curYear = year.getCurrentItem()+(type==3 ? 1900 : annual); //获取年
	    //判断大月份天数
	    if(days_Of_31month_list.contains(String.valueOf(month.getCurrentItem()+1)))
	          day_adapter = new NumericWheelAdapter(1,31,"%02d");
	    //判断小月
	    else if(days_Of_30month_list.contains(String.valueOf(month.getCurrentItem()+1)))
	          day_adapter = new NumericWheelAdapter(1,30,"%02d");
	    else if(((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0))
	          day_adapter = new NumericWheelAdapter(1,29,"%02d");
	    else
	          day_adapter = new NumericWheelAdapter(1,28,"%02d");

	    // For February, 2000 is divisible by 400 and gets 29 days, while 1900 is divisible by 100
	    // but not by 400 and gets 28.
	    day.setAdapter(day_adapter); //根据每个月的（天）来决定（显示几个选项框）
	    // curDay is the starting day, not the day last picked, so every rebuild reselects it.
	    day.setCurrentItem(curDay-1);
	}
	
	@Override
	public void onClick(View v) {
		// The confirm_btn view only closes the dialog without reporting; the cancel_btn view runs
		// the checks and reports.
		switch(v.getId()){
		case R.id.confirm_btn:
			dismiss();
			break;
		case R.id.cancel_btn:
			//获取系统当前时间
			String nowTime="";
			// Today as text: type 4 keeps hour and minute, while other types keep only the date,
			// so parsing it yields today at midnight.
			if(type==4){
				nowTime=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			}else{
				nowTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			}
			
			// The picked values are joined into this pattern below and parsed back with it.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// The five strings come from each adapter's getValues and are passed to the listener
			// unchanged.
			String year= year_adapter.getValues();
			String month= month_adapter.getValues();
			String day= day_adapter.getValues();
			String hour= hours_adapter.getValues();
			String min= mins_adapter.getValues();
			
			// Type 2 compares the pick against the starting time; a pick equal to or earlier than
			// it returns early, leaving the dialog open and the listener uncalled.
			if(type==2){
				date1=year+"-"+month+"-"+day+" "+hour+":"+min;
				Calendar cal1 = Calendar.getInstance();  
		        Calendar cal2 = Calendar.getInstance(); 
				try {  
			         //此处为导入日期数据  
			         cal1.setTime(format.parse(time));  
			         cal2.setTime(format.parse(date1));  
			         
			         int result = cal1.compareTo(cal2);  
			        Log.i("grage", "result值"+result); 
			         if (result >= 0){
			        	 return;
			         }
			           
			     } catch (Exception e) {  
			         // A parse failure is only logged, and the selection is still reported.
			         e.printStackTrace();  
			     } 
			}else{
				date1=year+"-"+month+"-"+day+" "+hour+":"+min;
				//判断时间大小
				Calendar cal1 = Calendar.getInstance();  
		        Calendar cal2 = Calendar.getInstance();  
		        DateFormat dft2 = format;
		          Date dt1;
				try {
					// dt1 is today, at midnight unless the type is 4.
					dt1 = new SimpleDateFormat(type==4 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(nowTime);
					Date dt2 = dft2.parse(date1);   
			        
			            //此处为导入日期数据  
			            cal1.setTime(dt1);  
			            cal2.setTime(dt2);  
			            
			          // The result is positive when today is after the pick, for example when
			          // yesterday's date is compared with today's midnight.
			          int result = cal1.compareTo(cal2); 
			          if(type==1){
			        	  // Type 1 from PublishHuoDongAty rejects picks before today's midnight.
			        	  if(result>0 && from.equals("PublishHuoDongAty")){
			        		  return;
			        	  }
			          }else if(type==3){
			        	  // Type 3 from PersonInfoActivity rejects picks at or after today's
			        	  // midnight, so only earlier days pass.
			        	  if(result<=0 && from.equals("PersonInfoActivity")){
			        		  return;
			        	  }
			          }
				} catch (Exception e) {
					// Parse errors, and a null from reaching equals, end up here; the code then
					// falls through and reports the pick.
					e.printStackTrace();
				}
      
			}
			// Type 3 sends empty hour and minute strings, matching its hidden time wheels.
			if(type==3){
				lis.refreshPriorityUI(year, month, day,"","");
			}else{
				lis.refreshPriorityUI(year, month, day,hour,min);
			}
			// The listener is called first, then the dialog closes, then the optional callback
			// runs.
			dismiss();
			if (onClickCallBack != null) {
				onClickCallBack.confirm();
			}
			break;
		}
		
	}
	
	/**
	 * Both onClick branches close the dialog through this override, which only calls the base
	 * dismiss.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Receives the picked parts as strings; for type 3, hour and min are empty.
	 */
	public interface PriorityListener{
		//界面刷新接口  
		public void refreshPriorityUI(String year,String month,String day,String hour,String min);
		
	}
	
	  //此接口用于回调
    public interface OnClickCallBack{
    	/**
    	 * Called only after a pick passes its checks and the dialog has been dismissed.
    	 */
    	public void confirm();
    	
    }

	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
