/*
 * Presents a full-screen dialog for picking a query date range: either one of eight preset periods
 * shown in a two-column grid, or a custom start and end date entered through MyDatePicker. The
 * current choice lives in goodsTypeList. A caller may seed it with setGoodsTypeList before the
 * dialog is first shown, so onCreate can highlight it; grid taps and the picker callback both
 * overwrite it. Saving hands that object to the registered OnClickListener and then closes the
 * dialog. A custom range (type 9) must first pass checkCustomTime.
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

import com.dortanor.libcommon.PxUtils;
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

public class TimeDateDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private OnClickListener listener;
    /**
     * Static because the style is passed to Dialog's constructor through super(), where instance
     * fields cannot be read; both constructors share it.
     */
    private static int theme = R.style.myDialog;
    private LinearLayout rl_content;
    private ImageView iv_cancel;
    private RecyclerView rc_list;
    /**
     * Current selection; null until the caller seeds it, the user taps a grid item, or a picker
     * date is confirmed. Type 9 marks a custom range whose start and end dates are stored on this
     * object.
     */
    private GoodsTypeModel.goodsTypeList goodsTypeList = null;
    private LinearLayout ll_start_time;
    private LinearLayout ll_end_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private GoodsTypeAdapter goodsTypeAdapter;
    private TextView tv_save;
    private LinearLayout ll_time;
    /**
     * When true, onCreate gives the time area a 128 dp right margin.
     */
    private boolean showLeft = false;
    private TextView tv_cancel;

    public TimeDateDialog(Activity context) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * showLeft is read only in onCreate, which runs on first show, and has no setter, so it is
     * fixed here.
     */
    public TimeDateDialog(Activity context, boolean showLeft) {
        super(context, theme);
        this.mContext = context;
        this.showLeft = showLeft;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public GoodsTypeModel.goodsTypeList getGoodsTypeList() {
        return goodsTypeList;
    }

    /**
     * Call before the dialog is first shown: onCreate reads this value once to decide which grid
     * item or custom dates to highlight. Setting it later changes what Save sends, but not the
     * highlighting.
     */
    public void setGoodsTypeList(GoodsTypeModel.goodsTypeList goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_goods_time);
        // The display size in pixels is copied onto the root layout so the content fills the
        // screen.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        rl_content = (LinearLayout) findViewById(R.id.rl_content);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = display.getWidth(); //设置宽度
        layoutParams.height = display.getHeight();
        rl_content.setLayoutParams(layoutParams);
        if (showLeft) {
            // The cast requires ll_time to sit in a LinearLayout parent; PxUtils.dp2px turns 128
            // dp into the pixel margin.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_time.getLayoutParams();
            layoutParams1.setMargins(0, 0, PxUtils.dp2px(128), 0);
            ll_time.setLayoutParams(layoutParams1);
        }

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        ll_start_time = (LinearLayout) findViewById(R.id.ll_start_time);
        ll_end_time = (LinearLayout) findViewById(R.id.ll_end_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_cancel = findViewById(R.id.tv_cancel);

        // All four views share this dialog as click listener; onClick tells them apart by
        // identity.
        tv_cancel.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Two columns over the eight presets from getList gives four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rc_list.setLayoutManager(gridLayoutManager);
        goodsTypeAdapter = new GoodsTypeAdapter(mContext);
        rc_list.setAdapter(goodsTypeAdapter);

        // Choosing a preset replaces the stored selection with the tapped item and restyles both
        // custom date boxes as unselected, so only one kind of choice looks active.
        goodsTypeAdapter.setOnClickDelListener(goodsTypeList -> {
            this.goodsTypeList = goodsTypeList;
            ll_start_time.setBackgroundResource(R.drawable.goods_list_shape_no);
            tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
            ll_end_time.setBackgroundResource(R.drawable.goods_list_shape_no);
            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
        });
        list = getList();

        // A stored custom range (type 9) highlights the date boxes and shows its dates. Any other
        // type is matched by type number against the fresh list, because the stored object is
        // never one of these newly built entries.
        if (goodsTypeList != null) {
            if (goodsTypeList.getType() == 9) {
                ll_start_time.setBackgroundResource(R.drawable.goods_type_item_back);
                tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
                ll_end_time.setBackgroundResource(R.drawable.goods_type_item_back);
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
                tv_start_time.setText(goodsTypeList.getStart_date());
                tv_end_time.setText(goodsTypeList.getEndTime());
            } else {
                for (GoodsTypeModel.goodsTypeList goodsType : list) {
                    if (goodsType.getType() == goodsTypeList.getType()) {
                        goodsType.setSelect(true);
                    }
                }
            }

        }

        goodsTypeAdapter.setList(list);
        goodsTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Preset entries backing the grid; customTime clears their select flags, so it relies on
     * onCreate having filled this field.
     */
    List<GoodsTypeModel.goodsTypeList> list;

    @Override
    public void onClick(View view) {
        // Cancel closes the dialog, and each date box starts the picker for its side. Save stays
        // open when nothing is chosen or when a custom range fails checkCustomTime; otherwise it
        // notifies the listener, if any, and closes.
        if (view == tv_cancel) {
            this.dismiss();
        } else if (view == ll_start_time) {
            customTime(1);
        } else if (view == ll_end_time) {
            customTime(2);
        } else if (view == tv_save) {
            if (goodsTypeList == null) {
                ToastUtils.shortToast(mContext, "请选择查询日期");
                return;
            }
            if (listener != null) {//加一个判断如果是自定义的，必须选择完整时间才能搜索
                // Only a selected custom range is validated; a preset goes straight to the
                // listener.
                if (goodsTypeList.getType() == 9 && goodsTypeList.isSelect()) {
                    if (!checkCustomTime(goodsTypeList.getStart_date(), goodsTypeList.getEndTime()))
                        return;
                    listener.onClickListener(goodsTypeList);
                } else {
                    listener.onClickListener(goodsTypeList);
                }

            }
            this.dismiss();
        }
    }

    /**
     * type 1 edits the start date and any other value edits the end date. Both boxes are styled as
     * selected, and grid flags are cleared before the picker is created, so the custom range looks
     * active even if its callback never fires.
     */
    private void customTime(int type) {
        boolean isStart = false;
        ll_start_time.setBackgroundResource(R.drawable.goods_type_item_back);
        tv_start_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
        ll_end_time.setBackgroundResource(R.drawable.goods_type_item_back);
        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.color11CBC4));
        if (type == 1) {
            isStart = true;
        }
        String date = "";
        // Grid flags are cleared only when a selection exists. With none, the picker is seeded
        // with today.
        if (goodsTypeList != null) {
            for (GoodsTypeModel.goodsTypeList goodsType : list) {
                goodsType.setSelect(false);
            }

            if (isStart) {
                date = goodsTypeList.getStart_date();
            } else {
                date = goodsTypeList.getEndTime();
            }
        }

        goodsTypeAdapter.notifyDataSetChanged();

        // Pattern yyyy-M-d writes months and days without zero padding, the same format
        // checkCustomTime parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        String time;
        // An empty stored date falls back to the current day, so the picker always receives a
        // non-empty seed.
        if (date.isEmpty()) {
            Date date2 = new Date(System.currentTimeMillis());
            time = simpleDateFormat.format(date2);
        } else {
            time = date;
        }
        // Lambdas may capture only effectively final locals, so isStart is copied.
        boolean finalIsStart = isStart;
        // The callback ignores results where either string is empty. Otherwise it turns the
        // current selection into a custom range in place (type 9, selected, named as custom). It
        // then writes only the side being edited, taking the start from select and the end from
        // end.
        MyDatePicker myDatePicker = new MyDatePicker(mContext, (select, end) -> {
            if (select.isEmpty() || end.isEmpty()) return;
            // With no selection yet, a new object is created, so the first date picked starts a
            // custom range whose other side is still unset.
            if (goodsTypeList == null) {
                goodsTypeList = new GoodsTypeModel.goodsTypeList();
            }
            goodsTypeList.setSelect(true);
            goodsTypeList.setCate_name("自定义");
            goodsTypeList.setType(9);
            if (finalIsStart) {
                goodsTypeList.setStart_date(select);
                tv_start_time.setText(select);
            } else {
                goodsTypeList.setEndTime(end);
                tv_end_time.setText(end);
            }

        }, time, isStart);

    }

    /**
     * 日期格式为yyyy-M-d
     */
    private boolean checkCustomTime(String str, String end) {
        // Checks run in order: both strings present, both parse, start not later than end, then
        // DateUtils.lessThanThreeMonths. The first failure shows its toast and returns false.
        // Equal dates pass the ordering check, because only a strictly later start is rejected.
        try {
            if (str == null || str.isEmpty()) {
                ToastUtils.shortToast(getContext(), "开始时间不能为空");
                return false;
            }
            if (end == null || end.isEmpty()) {
                ToastUtils.shortToast(getContext(), "结束时间不能为空");
                return false;
            }
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls over instead of raising ParseException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            Date strDate = simpleDateFormat.parse(str);
            Date endDate = simpleDateFormat.parse(end);
            if (strDate == null) {
                ToastUtils.shortToast(getContext(), "开始时间不能为空");
                return false;
            } else if (endDate == null) {
                ToastUtils.shortToast(getContext(), "结束时间不能为空");
                return false;
            } else {
                if (strDate.getTime() > endDate.getTime()) {
                    ToastUtils.shortToast(getContext(), "开始时间不能大于结束时间");
                    return false;
                }

                if (!DateUtils.lessThanThreeMonths(str, end)) {
                    ToastUtils.shortToast(getContext(), "选择的时间不能大于90天");
                    return false;
                }

            }
            return true;

        } catch (ParseException e) {
            ToastUtils.shortToast(getContext(), "日期格式有误");
            return false;
        }

    }

    /**
     * Returns eight new preset entries with types 0 to 7 in display order; custom ranges come from
     * the date boxes instead. Each call builds new objects, so select flags never carry over
     * between calls.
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

        return list;
    }

    /**
     * Receives the selected entry when Save succeeds; despite its name, the parameter is the entry
     * object.
     */
    public interface OnClickListener {
        void onClickListener(GoodsTypeModel.goodsTypeList string);
    }
}
