/*
 * Shows a full-screen dialog in one of two modes chosen by the constructor's type. Type 1 offers
 * nine date presets in a three-column grid, including a custom entry that asks MyDatePicker for
 * start and end dates; any other type offers a two-button status toggle. The mode decides which
 * views onCreate looks up and wires. The other mode's fields stay null, so their identity checks
 * in onClick never match. Date mode reports through OnClickListener and status mode through
 * OnClickCheckListener; state set before the first show seeds the initial highlighting.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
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
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.modular_main.Adapter.procurement.goods.GoodsTypeAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeStatusDialog extends Dialog implements View.OnClickListener {
    private Activity mcontext;
    private OnClickListener listener;
    /**
     * Static because it is passed through super(), where instance fields cannot be read.
     */
    private static int theme = R.style.myDialog;
    private LinearLayout rl_content;
    private ImageView iv_cancel;
    private RecyclerView rc_list;
    private GoodsTypeModel.goodsTypeList goodsTypeList = null;

    private GoodsTypeAdapter goodsTypeAdapter;
    private TextView tv_save;
    private LinearLayout ll_time, ll_check;
    /**
     * 1 selects date mode; any other value selects status mode. Fixed by the constructor and read
     * once in onCreate.
     */
    private int type = 1;

    private ImageView iv_check_cancel;
    private TextView tv_check_press;
    private TextView tv_check_no;
    private TextView tv_save_check;
    /**
     * Status-mode state: 0 for neither button, is_1 for tv_check_press and is_0 for tv_check_no.
     */
    private String status = "0";
    /**
     * Save in status mode calls this directly, so it must be set before that tap.
     */
    private OnClickCheckListener checkListener;

    public TimeStatusDialog(Activity context, int type) {
        super(context, theme);
        this.mcontext = context;
        this.type = type;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setCheckListener(OnClickCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public GoodsTypeModel.goodsTypeList getGoodsTypeList() {
        return goodsTypeList;
    }

    /**
     * Set before first show so onCreate can mark the preset with the same type.
     */
    public void setGoodsTypeList(GoodsTypeModel.goodsTypeList goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }


    public String getStatus() {
        return status;
    }

    /**
     * onCreate reads this to style the two buttons, so set it before first show. Any value other
     * than 0 or is_0 styles tv_check_press as chosen.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_goods_time_status);
        Display display = mcontext.getWindowManager().getDefaultDisplay();
        rl_content = (LinearLayout) findViewById(R.id.rl_content);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = display.getWidth(); //设置宽度
        layoutParams.height = display.getHeight();
        rl_content.setLayoutParams(layoutParams);

        // Only the views of the chosen mode are looked up and given click listeners.
        if (type == 1) {
            ll_time.setVisibility(View.VISIBLE);
            ll_check.setVisibility(View.GONE);
            iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
            rc_list = (RecyclerView) findViewById(R.id.rc_list);
            tv_save = (TextView) findViewById(R.id.tv_save);

            iv_cancel.setOnClickListener(this);
            tv_save.setOnClickListener(this);

            // Three columns over the nine entries gives three rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 3);
            rc_list.setLayoutManager(gridLayoutManager);
            goodsTypeAdapter = new GoodsTypeAdapter(mcontext);
            rc_list.setAdapter(goodsTypeAdapter);

            // The stored selection becomes the tapped entry. When that is the custom entry and the
            // adapter reports it selected, customTime runs at once and writes its dates onto that
            // same entry.
            goodsTypeAdapter.setOnClickDelListener(goodsTypeList -> {
                this.goodsTypeList = goodsTypeList;
                if (goodsTypeList.getType() == 9 && goodsTypeList.isSelect()) {
                    customTime();
                }
            });
            List<GoodsTypeModel.goodsTypeList> list = getList();

            // Matched by type because getList builds new objects on each call.
            if (this.goodsTypeList != null) {
                for (GoodsTypeModel.goodsTypeList goodsType : list) {
                    if (goodsType.getType() == this.goodsTypeList.getType()) {
                        goodsType.setSelect(true);
                    }
                }
            }
            goodsTypeAdapter.setList(list);
            goodsTypeAdapter.notifyDataSetChanged();
        } else {
            ll_check.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            iv_check_cancel = (ImageView) findViewById(R.id.iv_check_cancel);
            tv_check_press = (TextView) findViewById(R.id.tv_check_press);
            tv_check_no = (TextView) findViewById(R.id.tv_check_no);
            tv_save_check = (TextView) findViewById(R.id.tv_save_check);

            iv_check_cancel.setOnClickListener(this);
            tv_check_press.setOnClickListener(this);
            tv_check_no.setOnClickListener(this);
            tv_save_check.setOnClickListener(this);

            // Restores button styling from status: 0 leaves both plain, is_0 highlights
            // tv_check_no, and anything else highlights tv_check_press.
            if (status.equals("0")) {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_press.setBackgroundResource(R.drawable.goods_list_shape_no);
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_no.setBackgroundResource(R.drawable.goods_list_shape_no);
            } else if (status.equals("is_0")) {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_press.setBackgroundResource(R.drawable.goods_list_shape_no);
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color11CBC4));
                tv_check_no.setBackgroundResource(R.drawable.goods_type_item_back);
            } else {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color11CBC4));
                tv_check_press.setBackgroundResource(R.drawable.goods_type_item_back);
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_no.setBackgroundResource(R.drawable.goods_list_shape_no);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // In status mode each button toggles. Tapping the active one returns status to 0; tapping
        // the other makes it active and clears its partner, so at most one is highlighted.
        // Example: from is_1, tapping tv_check_no sets is_0 and unstyles tv_check_press.
        if (view == iv_cancel) {
            this.dismiss();
        } else if (view == tv_save) {
            // Save closes the dialog in every case. With no selection it only shows the toast;
            // otherwise it passes the selection to the listener if one is set, with custom dates
            // sent unvalidated.
            if (goodsTypeList == null) {
                ToastUtils.shortToast(mcontext, "请选择查询日期");
            } else if (listener != null) {
                listener.onClickListener(goodsTypeList);
            }
            this.dismiss();
        } else if (view == iv_check_cancel) {
            this.dismiss();
        } else if (view == tv_check_press) {
            if (status.equals("is_1")) {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_press.setBackgroundResource(R.drawable.goods_list_shape_no);
                status = "0";
            } else {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color11CBC4));
                tv_check_press.setBackgroundResource(R.drawable.goods_type_item_back);
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_no.setBackgroundResource(R.drawable.goods_list_shape_no);
                status = "is_1";
            }

        } else if (view == tv_check_no) {

            if (status.equals("is_0")) {
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_no.setBackgroundResource(R.drawable.goods_list_shape_no);
                status = "0";
            } else {
                tv_check_press.setTextColor(mcontext.getResources().getColor(R.color.color1A1A1A));
                tv_check_press.setBackgroundResource(R.drawable.goods_list_shape_no);
                tv_check_no.setTextColor(mcontext.getResources().getColor(R.color.color11CBC4));
                tv_check_no.setBackgroundResource(R.drawable.goods_type_item_back);
                status = "is_0";
            }

        } else if (view == tv_save_check) {
            // Sends the current status string, which is 0 when neither button is chosen.
            checkListener.onClickListener(status);
            this.dismiss();
        }
    }

    /**
     * Seeds the picker with the current time as year, month, day and hour:minute. The callback
     * drops results where either string is empty, and otherwise stores both dates on
     * goodsTypeList, which the grid callback set to the custom entry just before calling here.
     */
    private void customTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(date);
        MyDatePicker myDatePicker = new MyDatePicker(mcontext, (select, end) -> {
            if (select.isEmpty() || end.isEmpty()) return;
            goodsTypeList.setStart_date(select);

            goodsTypeList.setEndTime(end);
        }, time);
    }

    /**
     * Returns nine new entries: eight presets with types 0 to 7, and a custom entry with type 9
     * that the grid callback recognises to start the picker. Type 8 is not used.
     */
    public List<GoodsTypeModel.goodsTypeList> getList() {
        List<GoodsTypeModel.goodsTypeList> list = new ArrayList<>();
        GoodsTypeModel.goodsTypeList goodsTypeList = new GoodsTypeModel.goodsTypeList();
        goodsTypeList.setCate_name("今天");
        goodsTypeList.setCate_shop_id("jintian");
        goodsTypeList.setType(0);
        list.add(goodsTypeList);

        GoodsTypeModel.goodsTypeList goodsTypeList2 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList2.setCate_name("昨天");
        goodsTypeList2.setCate_shop_id("zuotian");
        goodsTypeList2.setType(1);
        list.add(goodsTypeList2);

        GoodsTypeModel.goodsTypeList goodsTypeList3 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList3.setCate_name("本周");
        goodsTypeList3.setCate_shop_id("benzhou");
        goodsTypeList3.setType(2);
        list.add(goodsTypeList3);

        GoodsTypeModel.goodsTypeList goodsTypeList4 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList4.setCate_name("上周");
        goodsTypeList4.setCate_shop_id("shangzhou");
        goodsTypeList4.setType(3);
        list.add(goodsTypeList4);

        GoodsTypeModel.goodsTypeList goodsTypeList5 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList5.setCate_name("本月");
        goodsTypeList5.setCate_shop_id("benyue");
        goodsTypeList5.setType(4);
        list.add(goodsTypeList5);

        GoodsTypeModel.goodsTypeList goodsTypeList6 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList6.setCate_name("上月");
        goodsTypeList6.setCate_shop_id("shangyue");
        goodsTypeList6.setType(5);
        list.add(goodsTypeList6);

        GoodsTypeModel.goodsTypeList goodsTypeList7 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList7.setCate_name("本季度");
        goodsTypeList7.setCate_shop_id("benji");
        goodsTypeList7.setType(6);
        list.add(goodsTypeList7);

        GoodsTypeModel.goodsTypeList goodsTypeList8 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList8.setCate_name("上季度");
        goodsTypeList8.setCate_shop_id("shangji");
        goodsTypeList8.setType(7);
        list.add(goodsTypeList8);

        GoodsTypeModel.goodsTypeList goodsTypeList9 = new GoodsTypeModel.goodsTypeList();
        goodsTypeList9.setCate_name("自定义");
        goodsTypeList9.setCate_shop_id("other");
        goodsTypeList9.setType(9);
        list.add(goodsTypeList9);

        return list;
    }

    /**
     * Receives the chosen entry on Save in date mode; the parameter is the entry object.
     */
    public interface OnClickListener {
        void onClickListener(GoodsTypeModel.goodsTypeList string);

    }

    /**
     * Receives the current status string on Save in status mode.
     */
    public interface OnClickCheckListener {
        void onClickListener(String status);
    }
}
