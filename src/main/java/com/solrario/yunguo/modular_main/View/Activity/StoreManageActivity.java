/*
 * Shows the shops that the shop/list endpoint returns for the current shop_id in a plain list, and
 * offers a drop-down of the user's own shops taken from the stored user info. initData copies the
 * user's shop_list into shopData, starts the list request and builds the adapter over mList; the
 * reply later refills mList in place and notifies that adapter. Tapping the title builds the
 * drop-down over shopData, and picking an entry only toasts its name and closes it. The search
 * icon likewise only toasts, and the text watcher only makes the icon visible.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.SelectShopAdapter;
import com.solrario.yunguo.modular_main.Adapter.StoreMangeAdapter;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 门店管理
 */
public class StoreManageActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private StoreMangeAdapter   adapter;
    private ListView storeList;
    private LinearLayout back;
    private TextView mainTitle;
    private EditText etStore;
    private ImageView ivSearch;
    private ArrayList<StoreManageModel.DataBean> mList;
    private UserDataModel.userInfo userInfo;
    private PopupWindow window;
    private View conentView;
    private ListView popList;
    private SelectShopAdapter shopadapter;
    private ArrayList<UserDataModel.userInfo.shopList> shopData;
    private String item;
    /**
     * Sent as shop_id on each list request; the code here leaves it at "0".
     */
    private String shop_id = "0";

    @Override
    public int inflateView() {
        return R.layout.storemanage_activity;
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.view_title)
                .findViewById(com.luck.picture.lib.R.id.back);
        mainTitle = (TextView) findViewById(R.id.view_title).findViewById(R.id.mainTittle);
        storeList= (ListView) findViewById(R.id.store_list);
        etStore= (EditText) findViewById(R.id.etStore);
        ivSearch= (ImageView) findViewById(R.id.ivSearch);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.item_home_storemanage));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_more_unfold);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 30, 18);
        // setCompoundDrawables draws at the bounds just set, 30 by 18 px, to the right of the
        // title text; it does not size the drawable itself the way
        // setCompoundDrawablesWithIntrinsicBounds does.
        mainTitle.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void initData() {
        userInfo = UserManager.get().getUserInfo();
        // Without stored user info shopData stays null; otherwise it copies shop_list, which may
        // leave it empty.
        if (userInfo!=null){
            shopData = new ArrayList<>();
            if (userInfo.getShop_list()!=null && userInfo.getShop_list().size()>0){
                shopData.addAll(userInfo.getShop_list());
            }
        }
        getShopList();
        mList = new ArrayList<>();
        adapter = new StoreMangeAdapter(this, mList);
        storeList.setAdapter(adapter);

    }


    @Override
    public void initListener() {
        back.setOnClickListener(this);
        storeList.setOnItemClickListener(this);
        ivSearch.setOnClickListener(this);
        etStore.addTextChangedListener(new TextAgent());
        mainTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }else if (view == ivSearch){
            ToastUtils.shortToast(this, "搜索");
        }else if (view == mainTitle){

            showPOP();
        }
    }

    //门店选择弹框
    private void showPOP(){
        // Each title tap inflates a new view and builds a new adapter and PopupWindow over the
        // same shopData.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.hot_select_view,null);
        int h = ScreenUtils.getScreenHeight(this);
        int w = ScreenUtils.getScreenWidth(this);
        popList= (ListView) conentView.findViewById(R.id.popLlist);
        shopadapter = new SelectShopAdapter(this, shopData);
        popList.setAdapter(shopadapter);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a shop only shows its name; shop_id and the main list stay as they are.
                ToastUtils.shortToast(StoreManageActivity.this, shopadapter.getItem(position).getShop_name());
                window.dismiss();
            }
        });
        // 设置弹窗的View
        window = new PopupWindow();
        window.setContentView(conentView);
        // 设置弹窗的宽高
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000);
        window.setBackgroundDrawable(dw);
        if (!window.isShowing()){
            // The x offset is half the title's layout-params width, so with WRAP_CONTENT (-2) or
            // MATCH_PARENT (-1) it works out to -1 or 0; the drop-down sits 18 px below the title.
            window.showAsDropDown(mainTitle,mainTitle.getLayoutParams().width/2,18);
        }else {
            window.dismiss();
        }
    }

    /**
     * Each callback makes ivSearch visible and none hides it, so after any edit the icon stays
     * shown even if the box is emptied.
     */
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
         public void afterTextChanged(Editable s) {
             ivSearch.setVisibility(View.VISIBLE);
        }
     }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    private void getShopList() {
        //获取门店列表
        HashMap<String, String> map = new HashMap<>();
        // Only shop_id is sent, with no page, so one reply is the whole list this screen shows.
        map.put("shop_id",shop_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"shop/list",new BaseCallBack<StoreManageModel>(){

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // A transport failure only toasts; the list keeps whatever it showed and there is
                // no retry path here.
                ToastUtils.shortToast(ContextUtil.getContext(),"请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, StoreManageModel storeManageModels) {
                loadingDialog.dismiss();
                if (storeManageModels.getState()==1){
                    // Each successful reply replaces mList wholesale, and the adapter built over
                    // that same list is told to redraw.
                    mList.clear();
                    mList.addAll(storeManageModels.getData());
                    adapter.notifyDataSetChanged();
                }else if (storeManageModels.getState()!=-3){
                    ToastUtils.shortToast(ContextUtil.getContext(),storeManageModels.getMsg());
                }
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }
        },map);
    }


}
