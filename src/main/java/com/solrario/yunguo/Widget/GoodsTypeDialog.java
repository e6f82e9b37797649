/*
 * Shows a full-screen, two-column grid of goods categories fetched from the server and returns the
 * one the user picks. A category passed to setGoodsTypeList before the dialog is created counts as
 * the current choice: it is marked selected when the list arrives and lets Save succeed without
 * another tap. Taps in the adapter replace goodsTypeList. Save then hands it to the listener and
 * closes, or shows a toast when nothing is chosen.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.GoodsTypeAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GoodsTypeDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private static int theme = R.style.myDialogType;
    private TextView tv_cancel, tv_save;
    private RelativeLayout rl_content;

    /**
     * Stays null until a category is preset or tapped; Save checks it.
     */
    private GoodsTypeModel.goodsTypeList goodsTypeList = null;
    public interface OnClickListener {
        void onClickListener(GoodsTypeModel.goodsTypeList goodsTypeList);
    }

    private GoodsTypeDialog.OnClickListener listener;


    private RecyclerView rc_list;
    private GoodsTypeAdapter goodsTypeAdapter;

    public void setListener(GoodsTypeDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public void setGoodsTypeList(GoodsTypeModel.goodsTypeList goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public GoodsTypeDialog(Activity context) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_type_new);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ViewGroup.LayoutParams rl_params = rl_content.getLayoutParams();   //获取当前控件的布局对象
        rl_params.width = d.getWidth();   //宽度为屏幕宽度
        rl_params.height = d.getHeight();//高度为屏幕高度
        rl_content.setLayoutParams(rl_params);    //将设置好的布局参数应用到控件中

        rc_list = findViewById(R.id.rc_list);
        tv_save = findViewById(R.id.tv_save);
        tv_cancel = findViewById(R.id.tv_cancel);


        tv_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);



        rc_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsTypeAdapter = new GoodsTypeAdapter(mContext);
        rc_list.setAdapter(goodsTypeAdapter);


        setData();

        // Each category picked in the adapter becomes the pending choice; nothing reaches the
        // listener until Save.
        goodsTypeAdapter.setOnClickDelListener((goodsTypeList) -> {
            this.goodsTypeList = goodsTypeList;
        });
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismiss();
        } else if (v == tv_save) {
            if (goodsTypeList == null) {
                ToastUtils.shortToast(mContext, "请选择商品分类");
            } else {
                if (listener != null) {
                    listener.onClickListener(goodsTypeList);
                }
                dismiss();
            }
        }
    }

    /**
     * Posts an empty parameter map to the goodscate endpoint. The grid stays empty until a reply
     * with state 1 arrives, and the failure callbacks leave it unchanged.
     */
    public void setData() {
        HashMap<String, String> maps = new HashMap<>();
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/goodscate", new BaseCallBack<GoodsTypeModel>() {
            @Override
            protected void onSuccess(Call call, Response response, GoodsTypeModel bean) {
                if (bean.getState() == 1) {
                    // Items whose cate_shop_id equals the preset choice's are flagged as selected
                    // before they reach the adapter, so the grid shows the preset as checked. The
                    // flag goes on the fetched items, not on the preset object.
                    if (goodsTypeList != null) {
                        for (GoodsTypeModel.goodsTypeList item : bean.getData()) {
                            if (item.getCate_shop_id().equals(goodsTypeList.getCate_shop_id())) {
                                item.setSelect(true);
                            }
                        }
                    }

                    goodsTypeAdapter.setList(bean.getData());
                    goodsTypeAdapter.notifyDataSetChanged();
                } else {
                    // A state of -3 shows no toast; any other state besides 1 shows the server
                    // message.
                    if(bean.getState() != -3) {
                        ToastUtils.shortToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {

            }

            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void OnRequestBefore(Request request) {

            }
        }, maps);
    }
}
