/*
 * Screen for creating a warehouse, or for editing or deleting an existing one, picked by the int
 * extra "addWareHouse". On start, a handler message launches a worker thread that parses the
 * province/city/area tree from the province.json asset into three parallel picker lists. When that
 * finishes, the handler runs on the main thread again: it maps the stored region IDs back to
 * picker positions and names, then unlocks the address picker. Saving checks the name and mobile
 * fields and posts every form field to the add or edit endpoint; deleting posts only the warehouse
 * ID. Either request sets RESULT_OK and closes the screen when the reply's state is 1.
 */
package com.solrario.yunguo.modular_main.View.Activity.WareHouse.ware;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.umeng.socialize.utils.ContextUtil;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EditVerUtil;
import com.solrario.yunguo.Utils.GetJsonDataUtil;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.DelDialog;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.AddWareHouseModel;
import com.solrario.yunguo.modular_main.Model.WareHouseListModel;
import com.solrario.yunguo.modular_main.Model.province.AreaModel;
import com.solrario.yunguo.modular_main.Model.province.CityModel;
import com.solrario.yunguo.modular_main.Model.province.ProvinceModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class AddWareHouseActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;
    private EditText et_ware_name, et_ware_address_detail, et_ware_address_phone, et_ware_mobile, et_ware_explain;
    private TextView tv_ware_address, tv_save;
    private String url;
    /**
     * Filled only in edit mode from the "warehouse" extra; it stays null when adding, and both the
     * edit save and the delete read its ID.
     */
    private WareHouseListModel.DataBean dataBean = null;
    /**
     * Display names and IDs of the chosen region. The IDs start empty and are posted as they are
     * if the picker is never used; in edit mode they start from the stored warehouse.
     */
    private String provinceName = "", cityName = "", areaName = "", provinceValue = "", cityValue = "", areaValue = "";
    /**
     * 1 means add; any other value switches the screen, the endpoint and the extra "warehouse_id"
     * parameter to edit mode.
     */
    private int house_type = 1;
    /**
     * Picker start positions; they stay 0 unless a stored region matches or the user picks one.
     */
    private int provincePosition = 0, cityPosition = 0, areaPosition = 0;
    /**
     * Set once, so repeated MSG_LOAD_DATA messages start at most one parsing thread.
     */
    private Thread thread;
    /**
     * Per instance, so the picker opens only after this activity's own lists have finished
     * loading.
     */
    private boolean isLoaded = false;
    /**
     * Message codes on mHandler that pass the region-loading steps between the main thread and the
     * worker thread.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Parallel lists in the form the picker needs: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(j) holds the areas of city j in province i.
     */
    private List<ProvinceModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityModel>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    getProvince();
                    // Set only after getProvince, so the picker never opens with partly restored
                    // positions.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
                default:
                    break;
            }
        }
    };
    private ImageView iv_image;
    private TextView tv_c_name;
    private ImageView operation;

    @Override
    public int inflateView() {
        return R.layout.activity_add_ware_house;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = findViewById(R.id.back);
        mainTittle = findViewById(R.id.main_tittle);
        et_ware_name = findViewById(R.id.et_ware_name);
        tv_ware_address = findViewById(R.id.tv_ware_address);
        et_ware_address_detail = findViewById(R.id.et_ware_address_detail);
        et_ware_address_phone = findViewById(R.id.et_ware_address_phone);
        et_ware_mobile = findViewById(R.id.et_ware_mobile);
        et_ware_explain = findViewById(R.id.et_ware_explain);
        tv_save = findViewById(R.id.tv_save);
        tv_c_name = findViewById(R.id.tv_c_name);
        iv_image = findViewById(R.id.iv_image);
        operation = findViewById(R.id.operation);
    }

    @Override
    public void initData() {
        // The default of 1 means add mode whenever the extra is missing.
        house_type = getIntent().getIntExtra("addWareHouse", 1);
        if (house_type == 1) {
            mainTittle.setText("新增仓库");
            iv_image.setImageResource(R.mipmap.cangku_add);
            tv_c_name.setText("新增仓库");
            url = MyApplication.IP_BASE_URL + "warehouse/add";
        } else {
            iv_image.setImageResource(R.mipmap.cangku_edit);
            operation.setImageResource(R.mipmap.del_w);
            tv_c_name.setText("修改仓库");
            operation.setVisibility(View.VISIBLE);
            dataBean = (WareHouseListModel.DataBean) getIntent().getSerializableExtra("warehouse");
            mainTittle.setText("修改仓库");
            url = MyApplication.IP_BASE_URL + "warehouse/edit";
            if (dataBean != null) {
                et_ware_name.setText(dataBean.getWarehouse_name());
                provinceValue = dataBean.getProvince_id();
                cityValue = dataBean.getCity_id();
                areaValue = dataBean.getArea_id();
                et_ware_address_detail.setText(dataBean.getAddress());
                et_ware_address_phone.setText(dataBean.getTel());
                et_ware_mobile.setText(dataBean.getMobile());
                et_ware_explain.setText(dataBean.getDescription());
            }
        }
        // Loading starts in both modes; in edit mode the stored IDs were set above, so getProvince
        // can turn them into positions once parsing ends.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_ware_address.setOnClickListener(this);
        operation.setOnClickListener(view -> {
            showDeleteDialog();
        });
        // One EditVerUtil serves as both the input filter and the text check for the three
        // free-text fields.
        EditVerUtil verUtil = new EditVerUtil(this);
        et_ware_name.setFilters(new InputFilter[]{verUtil.inputFilter});
        et_ware_explain.setFilters(new InputFilter[]{verUtil.inputFilter});
        et_ware_address_detail.setFilters(new InputFilter[]{verUtil.inputFilter});
        et_ware_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs on the trimmed text, so surrounding spaces stay unless
                // StringFilter changes something; then the trimmed, filtered result replaces the
                // whole field.
                String str = editable.toString().trim();
                if (str.length() > 0) {
                    String filter = verUtil.StringFilter(editable.toString().trim());
                    if (!str.equals(filter)) {
                        // setText calls this watcher again, but the second pass finds the text
                        // equal to its filtered form and stops, so there is no loop.
                        et_ware_name.setText(filter);
                        //光标置于末尾
                        et_ware_name.setSelection(filter.length());
                    }
                }
            }
        });

        et_ware_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString().trim();
                if (str.length() > 0) {
                    String filter = verUtil.StringFilter(editable.toString().trim());
                    if (!str.equals(filter)) {
                        et_ware_address_detail.setText(filter);
                        //光标置于末尾
                        et_ware_address_detail.setSelection(filter.length());
                    }
                }
            }
        });

        et_ware_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString().trim();
                if (str.length() > 0) {
                    String filter = verUtil.StringFilter(editable.toString().trim());
                    if (!str.equals(filter)) {
                        et_ware_explain.setText(filter);
                        //光标置于末尾
                        et_ware_explain.setSelection(filter.length());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == tv_save) {
            // Without a network, the form is not checked at all; only a toast is shown.
            if (ConnectUtils.checkNetworkState(this)) {
                addWareHouse();
            } else {
                ToastUtils.shortToast(this, getResources().getString(R.string.connect_error));
            }

        } else if (view == tv_ware_address) {
            // isLoaded turns true only after parsing and restoring positions; before that, a tap
            // only shows a toast.
            if (isLoaded) {
                showPickerView();
            } else {
                ToastUtils.shortToast(ContextUtil.getContext(), "请等待数据加载...");
            }

        }
    }

    private void addWareHouse() {
        // Checks run in order: name present, mobile present, mobile at least 11 characters.
        // Address, landline and region are optional and can go out empty; a 12-digit mobile also
        // passes.
        String warehouse_name = et_ware_name.getText().toString().trim();
        if (warehouse_name.isEmpty()) {
            ToastUtils.longToast(this, "请输入仓库名称");
            return;
        }
        String address = et_ware_address_detail.getText().toString().trim();
        String tel = et_ware_address_phone.getText().toString().trim();
        String mobile = et_ware_mobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtils.longToast(this, "请输入手机号码");
            return;
        }
        if (mobile.length() < 11) {
            ToastUtils.longToast(this, "请输入正确的手机号码");
            return;
        }
        String description = et_ware_explain.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("warehouse_name", warehouse_name);
        params.put("province", provinceValue);
        params.put("city", cityValue);
        params.put("area", areaValue);
        params.put("address", address);
        params.put("tel", tel);
        params.put("mobile", mobile);
        params.put("description", description);
        // Edit mode adds the ID of the warehouse being changed, read from dataBean.
        if (house_type != 1) {
            params.put("warehouse_id", dataBean.getWarehouse_id());
        }
        // The loading dialog is shown before the request, and each outcome callback that follows
        // (failure, success or error) dismisses it; only the error path gives no toast.
        OkHttpManager.getInstance().postRequest(url, new BaseCallBack<AddWareHouseModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AddWareHouseModel addWareHouseModel) {
                loadingDialog.dismiss();
                // State 1 counts as success: RESULT_OK tells the caller to refresh, and the screen
                // closes; any other state shows the server message and keeps the form open.
                if (addWareHouseModel.getState() == 1) {
                    setResult(Activity.RESULT_OK);
                    ToastUtils.longToast(AddWareHouseActivity.this, addWareHouseModel.getMsg());
                    finish();
                } else {
                    ToastUtils.shortToast(ContextUtil.getContext(), addWareHouseModel.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onResponse(Response response) {

            }
        }, params);
    }

    private void showPickerView() {// 弹出选择器
        // The three indices are positions in the parallel lists, and each level is read only when
        // its list is non-empty. For example, a province without cities gives empty city and area
        // names and IDs.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            provinceName = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            cityName = options2Items.size() > 0
                    && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2).getText() : "";
            areaName = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3).getText() : "";
            provinceValue = options1Items.size() > 0 ? options1Items.get(options1).getValue() : "";
            cityValue = options2Items.size() > 0
                    && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2).getValue() : "";
            areaValue = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3).getValue() : "";
            provincePosition = options1;
            cityPosition = option2;
            areaPosition = options3;
            // Province, city and area names joined without separators; the text also replaces
            // whatever the detail address field held.
            String tx = provinceName + cityName + areaName;
            tv_ware_address.setText(tx);
            et_ware_address_detail.setText(tx);
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(provincePosition, cityPosition, areaPosition)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 初始数据
     */
    private void getProvince() {
        if (options1Items.size() > 0) {
            if (!provinceValue.isEmpty()) {
                for (int i = 0; i < options1Items.size(); i++) {
                    ProvinceModel proModel = options1Items.get(i);
                    if (proModel.getValue().equals(provinceValue)) {
                        provincePosition = i;
                        provinceName = proModel.getText();
                        for (int j = 0; j < proModel.getChildren().size(); j++) {
                            CityModel cityModel = proModel.getChildren().get(j);
                            if (cityModel.getValue().equals(cityValue)) {
                                cityPosition = j;
                                cityName = cityModel.getText();
                                for (int k = 0; k < cityModel.getChildren().size(); k++) {
                                    AreaModel areaModel = cityModel.getChildren().get(k);
                                    if (areaModel.getValue().equals(areaValue)) {
                                        areaPosition = k;
                                        areaName = areaModel.getText();
                                    }
                                }
                            }
                        }
                    }
                    // Runs on each pass of the province loop, so the label shows the names matched
                    // so far; the last pass leaves the full matched text.
                    String tx = provinceName + cityName + areaName;
                    tv_ware_address.setText(tx);
                }
            }
        }
    }

    /**
     * Runs on the worker thread and fills the lists that the picker and getProvince read later on
     * the main thread.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<ProvinceModel> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityModel> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaModel>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < jsonBean.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getChildren().get(j));//添加城市
                ArrayList<AreaModel> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Each city's areas are copied into a new list, so the picker's third level does
                // not share a list with the model.
                city_AreaList.addAll(jsonBean.get(i).getChildren().get(j).getChildren());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

        }

        // Sent even when parsing failed, so isLoaded can turn true with empty lists; the picker
        // guards then give empty names.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Each array element goes through Gson on its own, using its JSON text. On any exception the
     * provinces parsed so far are returned and MSG_LOAD_FAILED is queued; the handler does nothing
     * with it.
     */
    public ArrayList<ProvinceModel> parseData(String result) {//Gson 解析
        ArrayList<ProvinceModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages, so a MSG_LOAD_SUCCESS that arrives after destroy never
            // touches the views.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The delete icon is shown only in edit mode, so dataBean is expected here; the listener runs
     * del when the dialog is confirmed.
     */
    private void showDeleteDialog() {
        DelDialog delDialog = new DelDialog(this);
        delDialog.setTitle("是否删除仓库？");
        delDialog.show();
        delDialog.setListener(() -> del());
    }

    private void del() {
        Map<String, String> params = new HashMap<>();
        // Only the warehouse ID is sent; the result handling matches the save request, including
        // RESULT_OK and closing on state 1.
        params.put("warehouse_id", dataBean.getWarehouse_id());
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "warehouse/del", new BaseCallBack<AddWareHouseModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                ToastUtils.shortToast(ContextUtil.getContext(), "请求失败");
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, AddWareHouseModel addWareHouseModel) {
                loadingDialog.dismiss();
                if (addWareHouseModel.getState() == 1) {
                    setResult(Activity.RESULT_OK);
                    ToastUtils.longToast(AddWareHouseActivity.this, addWareHouseModel.getMsg());
                    finish();
                } else {
                    ToastUtils.shortToast(ContextUtil.getContext(), addWareHouseModel.getMsg());
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            @Override
            protected void onResponse(Response response) {
            }
        }, params);
    }
}
