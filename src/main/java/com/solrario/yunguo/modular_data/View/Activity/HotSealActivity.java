/*
 * Hosts a screen of four period views (week, month, season, calendar) that a radio group switches
 * between by hiding and showing fragments in one container. Each fragment is added under its class
 * name as tag, so initView can find instances the fragment manager restored, hide them and reuse
 * them rather than stacking new copies. content always refers to the fragment most recently
 * switched to, and setCurrentFragment and switchFragment both read and update it. The second title
 * opens a popup list of the user's shops, and the calendar row opens a date picker whose chosen
 * range is kept in start_date and end_date.
 */
package com.solrario.yunguo.modular_data.View.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyDatePicker;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_data.Adapter.SelectAdapter;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_data.View.Fragment.HotCalendarFragment;
import com.solrario.yunguo.modular_data.View.Fragment.HotMonthFragment;
import com.solrario.yunguo.modular_data.View.Fragment.HotSeasonFragment;
import com.solrario.yunguo.modular_data.View.Fragment.HotWeekFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HotSealActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private LinearLayout back;
    private TextView mainTitle, secondTitle;
    /**
     * Fragment currently shown; switchFragment compares against it and replaces it, so it must be
     * non-null before the first switch.
     */
    private Fragment content;
    private RadioGroup hotGroup;
    /**
     * Tab last picked in onCheckedChanged: 0 week, 1 month, 2 season, 3 calendar, matching the
     * cases of setCurrentFragment.
     */
    private int index = 0;
    private HotWeekFragment hwFragment;
    private HotMonthFragment hmFragment;
    private HotSeasonFragment hsFragment;
    private HotCalendarFragment hcFragment;
    private LinearLayout ll_hotCalendar;
    /**
     * Range reported by the date picker; both stay empty strings until the picker returns a
     * non-empty start and end.
     */
    private String start_date = "";
    private String end_date = "";
    private MyDatePicker myDatePicker;
    private Calendar calendar;
    private PopupWindow window;
    private View conentView;
    private ListView popList;
    /**
     * Shops copied from the user info; stays null when there is no user info, and empty when the
     * user has no shops.
     */
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private UserDataModel.userInfo userInfo;
    private SelectAdapter adapter;
    /**
     * Name of the shop last tapped in the popup list.
     */
    private String item;
    private String[] dataArray;

    @Override
    public void initView() {
        back = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.mainTitle);
        secondTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.secondTitle);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.data_hotseal_top));
        secondTitle.setVisibility(View.VISIBLE);
        secondTitle.setText(getResources().getString(com.solrario.yunguo.R.string.all_store));
        ll_hotCalendar = findViewById(com.solrario.yunguo.R.id.ll_hotCalendar);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first; passing it third places the arrow on the right of the second
        // title.
        Drawable drawableLeft = getResources().getDrawable(com.solrario.yunguo.R.mipmap.click_down);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        secondTitle.setCompoundDrawables(null, null, drawableLeft, null);
        hotGroup = findViewById(com.solrario.yunguo.R.id.hotGroup);
        hotGroup.setOnCheckedChangeListener(this);
        // Fragments restored by the manager are reused and hidden until their tab is selected.
        FragmentManager manager = getSupportFragmentManager();
        // The tags are the class names that switchFragment uses when adding, so after recreation
        // these lookups return the restored instances, and otherwise null.
        hwFragment = (HotWeekFragment) manager.findFragmentByTag(HotWeekFragment.class.getName());
        hmFragment = (HotMonthFragment) manager.findFragmentByTag(HotMonthFragment.class.getName());
        hsFragment = (HotSeasonFragment) manager.findFragmentByTag(HotSeasonFragment.class.getName());
        hcFragment = (HotCalendarFragment) manager.findFragmentByTag(HotCalendarFragment.class.getName());
        FragmentTransaction restored = manager.beginTransaction();
        for (Fragment f : new Fragment[]{hwFragment, hmFragment, hsFragment, hcFragment}) {
            if (f != null) {
                restored.hide(f);
            }
        }
        restored.commit();
        // A fresh instance that is never added, so content differs from hwFragment and the first
        // switch below always runs, passing this instance as the one to hide.
        content = new HotWeekFragment();
        setCurrentFragment(0);

        userInfo = UserManager.get().getUserInfo();
        // Without user info shopData is left null; the popup's adapter gets whatever shopData
        // holds when it opens.
        if (userInfo != null) {
            shopData = new ArrayList<>();
            //获取店铺名称
            if (userInfo.getShop_list() != null && userInfo.getShop_list().size() > 0) {
                shopData.addAll(userInfo.getShop_list());
            }
        }
    }

    /**
     * Maps a tab index to its fragment, creating each one on first use and reusing it afterwards,
     * then switches to it; an index outside 0 to 3 does nothing. Example: picking month twice
     * creates HotMonthFragment once, and the second call finds content already equal to it.
     */
    private void setCurrentFragment(int i) {
        switch (i) {
            case 0://周
                if (hwFragment == null) {
                    hwFragment = new HotWeekFragment();
                }
                switchFragment(content, hwFragment);
                break;
            case 1://月
                if (hmFragment == null) {
                    hmFragment = new HotMonthFragment();
                }
                switchFragment(content, hmFragment);
                break;
            case 2://季度
                if (hsFragment == null) {
                    hsFragment = new HotSeasonFragment();
                }
                switchFragment(content, hsFragment);
                break;
            case 3://日历
                if (hcFragment == null) {
                    hcFragment = new HotCalendarFragment();
                }
                switchFragment(content, hcFragment);
        }
    }

    /**
     * Does nothing when to is already content. Otherwise it hides from and either adds to into the
     * hot_page container under its class-name tag, which initView relies on, or shows it if
     * already added. content is updated before the commit.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (content != to) {
            content = to;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(com.solrario.yunguo.R.id.hot_page, to, to.getClass().getName()).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RadioGroup.check calls the change listener only when the checked button changes, so
        // returning to the screen with another tab picked resets it to week, while an already
        // checked week tab causes no callback.
        hotGroup.check(com.solrario.yunguo.R.id.hotWeek);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        secondTitle.setOnClickListener(this);
        ll_hotCalendar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == secondTitle) {
            showPOP();
        } else if (view == ll_hotCalendar) {
            // The picker is seeded with the current date and time as text in this year-month-day
            // pattern.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
            Date date = new Date(System.currentTimeMillis());
            String nowText = formatter.format(date);
            myDatePicker = new MyDatePicker(this, new MyDatePicker.ResultHandler() {
                @Override
                public void handle(String s, String end) {
                    // An empty start or end keeps the previous range unchanged.
                    if (!s.isEmpty() && !end.isEmpty()) {
                        start_date = s;
                        end_date = end;
                        Log.e("com.solrario.yunguo", "开始时间：---" + start_date + "-------------结束时间：" + end_date);
                    }
                }
            }, nowText);
        }
    }


    //店铺选择弹窗
    private void showPOP() {
        // The content view, adapter and PopupWindow are all rebuilt on each call, so the list
        // reflects shopData at the moment of the tap.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = layoutInflater.inflate(com.solrario.yunguo.R.layout.hot_select_view, null);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        popList = conentView.findViewById(com.solrario.yunguo.R.id.popLlist);
        adapter = new SelectAdapter(this, shopData);
        popList.setAdapter(adapter);
        popList.setOnItemClickListener(this);
        window = new PopupWindow();
        window.setContentView(conentView);//设置包含视图
        // Example: if ScreenUtils reports a 1080 by 1920 screen, the popup is 270 wide and 480
        // high.
        window.setWidth(screenWidth / 4);//设置弹框窗口宽度
        window.setHeight(screenHeight / 4);//设置弹框窗口高度
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key close the popup.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new ColorDrawable(00000000));
        window.setAnimationStyle(com.solrario.yunguo.R.style.AnimationPreview);
        // The window was created just above and is not yet showing, so this shows it below
        // secondTitle, shifted right by half the title's layout-param width and 18 pixels down.
        if (!window.isShowing()) {
            window.showAsDropDown(secondTitle, secondTitle.getLayoutParams().width / 2, 18);
        } else {
            window.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case com.solrario.yunguo.R.id.hotWeek://周
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentWeekDayStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentWeekDayEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentWeekDayStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentWeekDayEndTime());
                // index is recorded for each tab right before the fragment switch.
                index = 0;
                setCurrentFragment(0);
                break;
            case com.solrario.yunguo.R.id.hotMonth://月
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentMonthStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentMonthEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentMonthStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentMonthEndTime());
                index = 1;
                setCurrentFragment(1);
                break;
            case com.solrario.yunguo.R.id.hotSeason://季度
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentQuarterStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentQuarterEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentQuarterStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentQuarterEndTime());
                index = 2;
                setCurrentFragment(2);
                break;
            // Every button switches to its fragment here; the week, month and season buttons also
            // show and log the current period's start and end times.
            case com.solrario.yunguo.R.id.hotCalendar://日历
                index = 3;
                setCurrentFragment(3);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter built from shopData, so the tapped shop's name is kept in
        // item and shown in a toast before the popup closes.
        item = adapter.getItem(i).getShop_name();
        ToastUtils.longToast(this, item);
        window.dismiss();
    }

    @Override
    public int inflateView() {
        // Layout for this screen; it must contain view_title, hotGroup, ll_hotCalendar and the
        // hot_page container looked up in this class.
        return com.solrario.yunguo.R.layout.hotseal_activity;
    }
}
