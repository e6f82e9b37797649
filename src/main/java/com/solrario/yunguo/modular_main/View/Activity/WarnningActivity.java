/*
 * Shows a warning list of eleven placeholder rows, each built entirely from string resources,
 * under a title bar. The user's shop list is read in initView. Tapping the title opens a popup
 * listing those shops, and choosing one puts its name in the title. The second title opens
 * DownloadDetailsActivity. The search icon only shows a toast, and any edit in the search box
 * makes that icon visible.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_data.Adapter.SelectAdapter;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.WarningAdapter;
import com.solrario.yunguo.modular_main.Model.WarningModel;

import java.util.ArrayList;

public class WarnningActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView warningList;
    private EditText etLess;            //输入查询信息
    private LinearLayout back;
    private TextView mainTitle, secondTittle;
    private ImageView ivSearch;
    private PopupWindow window;
    private View conentView;
    private ListView popList;
    private SelectAdapter adapter;
    private String[] dataArray;
    private String item;
    /**
     * Stays null when there is no user info; otherwise it holds the user's shops, possibly none,
     * and is the popup's data.
     */
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private UserDataModel.userInfo userInfo;

    @Override
    public void initView() {
        // The back id comes from the imported com.luck.picture.lib.R, while the other ids are
        // qualified with the app's R.
        back = (LinearLayout) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.main_title);
        secondTittle = (TextView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.tv_second_tittle);
        warningList = (ListView) findViewById(com.solrario.yunguo.R.id.warning_list);
        etLess = (EditText) findViewById(com.solrario.yunguo.R.id.etLess);
        ivSearch = (ImageView) findViewById(com.solrario.yunguo.R.id.ivSearch);

        secondTittle.setVisibility(View.VISIBLE);
        secondTittle.setText(getResources().getString(com.solrario.yunguo.R.string.download_details));
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.item_home_warning));
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; otherwise the arrow would have no size.
        Drawable mDrawable = this.getResources().getDrawable(com.solrario.yunguo.R.mipmap.click_down);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        mainTitle.setCompoundDrawables(null, null, mDrawable, null);
        // The shop list is copied here in initView so that it is ready before the user can tap the
        // title to open the popup.
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null) {
            shopData = new ArrayList<>();
            if (userInfo.getShop_list() != null && userInfo.getShop_list().size() > 0) {
                shopData.addAll(userInfo.getShop_list());
            }
        }

    }

    @Override
    public void initData() {
        ArrayList<WarningModel> showList = new ArrayList<>();
        // Builds eleven identical rows; every field is a fixed resource string, not server data.
        for (int i = 0; i < 11; i++) {
            WarningModel wming = new WarningModel();
            wming.setWarningList(getResources().getString(com.solrario.yunguo.R.string.warning_list));
            wming.setStoreName(getResources().getString(com.solrario.yunguo.R.string.warning_shop));
            wming.setPnameUp(getResources().getString(com.solrario.yunguo.R.string.product_name));
            wming.setPnameDown(getResources().getString(com.solrario.yunguo.R.string.product_name));
            wming.setSpecUp(getResources().getString(com.solrario.yunguo.R.string.product_spec));
            wming.setSpecDown(getResources().getString(com.solrario.yunguo.R.string.product_spec));
            wming.setCountUp(getResources().getString(com.solrario.yunguo.R.string.product_count));
            wming.setCountDown(getResources().getString(com.solrario.yunguo.R.string.product_count));
            wming.setMoneyUp(getResources().getString(com.solrario.yunguo.R.string.product_money));
            wming.setMoneyDown(getResources().getString(com.solrario.yunguo.R.string.product_money));
            showList.add(wming);
        }
        //初始化适配器
        WarningAdapter adapter = new WarningAdapter(this, showList);
        warningList.setAdapter(adapter);
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.warning_activity;
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        mainTitle.setOnClickListener(this);
        secondTittle.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // TextAgent only changes the search icon's visibility; it does not filter the list.
        etLess.addTextChangedListener(new TextAgent());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == mainTitle) {
            showPOP();
        } else if (v == ivSearch) {
            // Search has no action yet beyond this toast.
            ToastUtils.shortToast(WarnningActivity.this, "搜索");

        } else if (v == secondTittle) {
            startActivity(new Intent(WarnningActivity.this, DownloadDetailsActivity.class));
            ToastUtils.shortToast(WarnningActivity.this, "明细下载");
        }
    }

    //弹出店铺列表
    private void showPOP() {
        // dataArray is filled from the all_store resource, but the popup's rows come from shopData
        // through SelectAdapter.
        dataArray = getResources().getStringArray(com.solrario.yunguo.R.array.all_store);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(com.solrario.yunguo.R.layout.hot_select_view, null);
        popList = (ListView) conentView.findViewById(com.solrario.yunguo.R.id.popLlist);
        // A new adapter replaces the field on each call, and onItemClick reads shop names from
        // this field, so tapped positions match the popup that is showing.
        adapter = new SelectAdapter(this, shopData);
        popList.setAdapter(adapter);
        popList.setOnItemClickListener(this);
        //实例化popwindows
        int h = ScreenUtils.getScreenHeight(this);
        int w = ScreenUtils.getScreenWidth(this);
        window = new PopupWindow();
        window.setContentView(conentView);
        //设置宽高
        window.setWidth(w / 4);
        window.setHeight(h / 4);
        //获取焦点
        window.setFocusable(true);
        // 设置允许在外点击消失
        window.setOutsideTouchable(true);
        // 刷新状态
        window.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 点back键和其他地方使其消失
        window.setBackgroundDrawable(dw);
        if (!window.isShowing()) {
            window.showAsDropDown(mainTitle);
        } else {
            window.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped shop's name becomes the title text and is shown in a toast, then the popup
        // closes.
        item = adapter.getItem(position).getShop_name();
        ToastUtils.longToast(WarnningActivity.this, item);
        mainTitle.setText(item);
        window.dismiss();
    }

    //监听数据的变化
    public class TextAgent implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            ivSearch.setVisibility(View.VISIBLE);
        }
    }
}
