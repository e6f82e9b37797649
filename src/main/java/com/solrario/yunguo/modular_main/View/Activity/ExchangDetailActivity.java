/*
 * Shows exchange records in four expandable groups and offers a shop picker in a popup. initView
 * wires the title bar and copies the signed-in user's shop list into shopData. initData builds
 * four group titles and four matching child lists with fixed values from resources, and
 * ExchangeInfoAdapter pairs them by index. Tapping the title-bar icon calls showPOP, which lists
 * shopData; picking a shop toasts its name and closes the popup.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.DisplayUtils;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_data.Adapter.SelectAdapter;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.ExchangeInfoAdapter;
import com.solrario.yunguo.modular_main.Model.ExchangeModel;

import java.util.ArrayList;

public class ExchangDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout back;
    private TextView mainTitle;
    private ImageView operation;
    private ExpandableListView exchangeList;
    private ArrayList<String> group;
    private String[] dataArray;
    /**
     * child.get(i) holds the rows under group.get(i), so both lists must keep the same length and
     * order.
     */
    private ArrayList<ArrayList<ExchangeModel>> child;
    private View conentView;
    private PopupWindow window;
    /**
     * Name of the shop last picked in the popup; it is set only in onItemClick.
     */
    private String item;
    private ListView popList;
    private SelectAdapter adapter;
    private UserDataModel.userInfo userInfo;
    /**
     * Stays null when no user info is available, because it is created only inside that check.
     */
    private ArrayList<UserDataModel.userInfo.shopList> shopData;

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.exchange_detail_activity;
    }

    @Override
    public void initView() {
        // Title views are looked up inside the view_title include, so these ids resolve to views
        // in this bar.
        back = (LinearLayout) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.mainTittle);
        operation = (ImageView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.operation);//店铺选择
        exchangeList = (ExpandableListView) findViewById(com.solrario.yunguo.R.id.exchangeList);
        // Removes the default expand/collapse arrow.
        exchangeList.setGroupIndicator(null);
        mainTitle.setVisibility(View.VISIBLE);
        operation.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.exchange_detail));
        // The operation icon shows a calendar image, yet onClick opens the shop list popup from
        // it.
        DisplayUtils.displayLocalPic(this, com.solrario.yunguo.R.mipmap.calendar, operation);

        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<UserDataModel.userInfo.shopList>();
            // An empty or missing shop list leaves shopData empty, and the popup then has no rows.
            if (userInfo.getShop_list() != null && userInfo.getShop_list().size() > 0) {
                shopData.addAll(userInfo.getShop_list());
            }
        }
    }

    @Override
    public void initData() {
        group = new ArrayList<>();
        group.add(getResources().getString(com.solrario.yunguo.R.string.order_a));
        group.add(getResources().getString(com.solrario.yunguo.R.string.order_b));
        group.add(getResources().getString(com.solrario.yunguo.R.string.order_c));
        group.add(getResources().getString(com.solrario.yunguo.R.string.order_d));

        child = new ArrayList<>();
        ArrayList<ExchangeModel> child_a = new ArrayList<>();
        // i runs from 1 to 4, giving four rows; the loops below give eight, nine and two rows for
        // the other groups.
        for (int i = 1; i < 5; i++) {
            ExchangeModel model = new ExchangeModel();
            model.setCasher(getResources().getString(com.solrario.yunguo.R.string.casher_name));
            // Every row gets order count 22 and amount 532.65; the cashier name and time come from
            // fixed string resources.
            model.setOrderCount(22);
            model.setTradeCount(532.65);
            model.setTime(getResources().getString(com.solrario.yunguo.R.string.order_date));
            child_a.add(model);
        }
        child.add(child_a);
        ArrayList<ExchangeModel> child_b = new ArrayList<>();
        for (int j = 1; j < 9; j++) {
            ExchangeModel ExchangeModel = new ExchangeModel();
            ExchangeModel.setCasher(getResources().getString(com.solrario.yunguo.R.string.casher_name));
            ExchangeModel.setOrderCount(22);
            ExchangeModel.setTradeCount(532.65);
            ExchangeModel.setTime(getResources().getString(com.solrario.yunguo.R.string.order_date));
            child_b.add(ExchangeModel);
        }
        child.add(child_b);
        ArrayList<ExchangeModel> child_c = new ArrayList<>();
        for (int j = 1; j < 10; j++) {
            ExchangeModel ExchangeModel = new ExchangeModel();
            ExchangeModel.setCasher(getResources().getString(com.solrario.yunguo.R.string.casher_name));
            ExchangeModel.setOrderCount(22);
            ExchangeModel.setTradeCount(532.65);
            ExchangeModel.setTime(getResources().getString(com.solrario.yunguo.R.string.order_date));
            child_c.add(ExchangeModel);
        }
        child.add(child_c);
        ArrayList<ExchangeModel> child_d = new ArrayList<>();
        for (int j = 1; j < 3; j++) {
            ExchangeModel ExchangeModel = new ExchangeModel();
            ExchangeModel.setCasher(getResources().getString(com.solrario.yunguo.R.string.casher_name));
            ExchangeModel.setOrderCount(22);
            ExchangeModel.setTradeCount(532.65);
            ExchangeModel.setTime(getResources().getString(com.solrario.yunguo.R.string.order_date));
            child_d.add(ExchangeModel);
        }
        child.add(child_d);
        // A local adapter, separate from the adapter field that the popup uses.
        ExchangeInfoAdapter adapter = new ExchangeInfoAdapter(this, group, child);
        exchangeList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        operation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) finish();
        else if (v == operation) {
            showPOP();
        }
    }

    private void showPOP() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new content view, adapter and PopupWindow are built on every tap; the window field
        // keeps only the latest one, which onItemClick dismisses.
        conentView = mLayoutInflater.inflate(com.solrario.yunguo.R.layout.hot_select_view, null);
        popList = (ListView) conentView.findViewById(com.solrario.yunguo.R.id.popLlist);
        adapter = new SelectAdapter(this, shopData);
        popList.setAdapter(adapter);
        popList.setOnItemClickListener(this);

        window = new PopupWindow();
        window.setContentView(conentView);// 设置显示的布局
        int mScreenHeight = ScreenUtils.getScreenHeight(this);
        int mScreenWidth = ScreenUtils.getScreenWidth(this);
        // The popup takes a quarter of the screen in each dimension, for example 270 by 480 px on
        // a 1080 by 1920 screen.
        window.setWidth(mScreenWidth / 4);
        window.setHeight(mScreenHeight / 4); // 设置显示宽度和高度
        window.setFocusable(true);// 使其聚集
        window.setOutsideTouchable(true);// 设置允许在外点击消失
        window.update();// 刷新状态
        window.setBackgroundDrawable(new ColorDrawable(0));// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        window.setAnimationStyle(com.solrario.yunguo.R.style.AnimationPreview);// 动画
        if (!window.isShowing()) {
            // Anchored under the icon, 18 px down and shifted right by half of its layout-params
            // width. That width is a pixel size only when the layout fixes it; otherwise it is a
            // negative constant such as WRAP_CONTENT.
            window.showAsDropDown(operation, operation.getLayoutParams().width / 2, 18);
        } else {
            window.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter built in the latest showPOP, so the position maps into shopData
        // as it was at that time.
        item = adapter.getItem(position).getShop_name();
        ToastUtils.longToast(ExchangDetailActivity.this,item);
        window.dismiss();
    }
}
