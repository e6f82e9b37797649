/*
 * Shows a full-screen dialog for editing the counted quantity, unit price and total of one goods
 * item in a small and a large packaging unit, plus a result reason and a remark. setGoodsUnitModel
 * should be called before the dialog is first shown, since onCreate calls setData, which does
 * nothing with a null model. setData copies the model's strings into the per-unit fields sku_num,
 * sku_price, box_num and box_price. The quantity and price watchers keep those fields and the
 * total in step as the user types, and the shared type field picks which pair they update. Save
 * writes everything back to the model and hands it to the listener.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.EditVerUtil;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

public class GoodsEditDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private static int theme = R.style.myDialog;
    private RelativeLayout rl_cancel, rl_content;
    /**
     * Receives the same model instance the dialog edited, after Save has written the counts,
     * prices, reason and remark into it.
     */
    public interface OnClickListener {
        void onClickListener(GoodsUnitModel goodsUnitModel);
    }


    private GoodsUnitModel goodsUnitModel;


    private TextView tv_sku_box_name, tv_box_name, tv_sku_name, tv_title, tv_save, tv_total_price, tv_no, tv_hs, tv_tz;   //名称、保存
    private EditText et_price, et_num, et_mark;   //单价、数量、备注

    /**
     * Starts at 2, so on first open a model that has a large unit shows the large-unit view; both
     * watchers read it to choose which pair of fields to update.
     */
    private int type = 2;   //类型：1，小包装  2，大包装
    /**
     * Holds 0, 1 or 2, set by the three reason options and by setData; Save stores it in the model
     * as a string.
     */
    private int inven_result_reason = 0;    //状态
    /**
     * These four strings are parsed with Double.valueOf in the watchers and view setters, so they
     * must hold numeric text; cleared input is stored as "0" for that reason.
     */
    private String sku_num = "0";   //小包装数量
    private String sku_price = "0";   //小包装单价
    private String box_num = "0";   //大包装数量
    private String box_price = "0";   //大包装单价
    private GoodsEditDialog.OnClickListener listener;

    private Drawable drawable, drawable_no;

    public void setListener(GoodsEditDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public void setGoodsUnitModel(GoodsUnitModel goodsUnitModel) {
        this.goodsUnitModel = goodsUnitModel;
    }

    public GoodsEditDialog(Activity context) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_type);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ViewGroup.LayoutParams rl_params = rl_content.getLayoutParams();   //获取当前控件的布局对象
        rl_params.width = d.getWidth();   //宽度为屏幕宽度
        rl_params.height = d.getHeight();//高度为屏幕高度
        rl_content.setLayoutParams(rl_params);    //将设置好的布局参数应用到控件中

        tv_title = findViewById(R.id.tv_title);
        tv_sku_name = findViewById(R.id.tv_sku_name);
        tv_box_name = findViewById(R.id.tv_box_name);
        tv_sku_box_name = findViewById(R.id.tv_sku_box_name);
        et_price = findViewById(R.id.et_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_save = findViewById(R.id.tv_save);
        et_num = findViewById(R.id.et_num);
        rl_cancel = findViewById(R.id.rl_cancel);
        tv_no = findViewById(R.id.tv_no);
        tv_hs = findViewById(R.id.tv_hs);
        tv_tz = findViewById(R.id.tv_tz);
        et_mark = findViewById(R.id.et_mark);


        rl_cancel.setOnClickListener(this);
        tv_sku_name.setOnClickListener(this);
        tv_box_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        //是否选中————————————————————————————————————————
        drawable = mContext.getResources().getDrawable(R.mipmap.goods_check_press);
        // setCompoundDrawables draws a drawable within bounds it already has, so each mark is
        // sized to its minimum width and height here; without bounds it would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        drawable_no = mContext.getResources().getDrawable(R.mipmap.goods_check_no);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());


        // setData runs before the text watchers are attached, so filling the fields from the model
        // does not feed back into the model.
        setData();


        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places: for "1.234" the dot is at index 1 and 5 - 1 -
                // 1 = 3 digits follow it, so the text is cut to "1.23". The setText here re-enters
                // this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_num.setText(s);
                        et_num.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_num.setText(s);
                    et_num.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_num.setText(s.subSequence(0, 1));
                        et_num.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or dot-only input counts as a zero quantity for the unit in view, and the
                // total shows 0.00.
                if ("".equals(s.toString().trim()) || ".".equals(s.toString().trim())) {
                    if (type == 1) {
                        sku_num = "0";
                        goodsUnitModel.setSku_price("0.00");
                        tv_total_price.setText("0.00");
                    } else {
                        box_num = "0";
                        goodsUnitModel.setBox_price("0.00");
                        tv_total_price.setText("0.00");
                    }
                    return;
                }

                // Otherwise the total is the quantity times the stored unit price of the current
                // unit: with box_price "2.5" and quantity "4" the product 10.0 is passed to
                // fmtPriceTwoDecimal and shown.
                String num = et_num.getText().toString().trim();
                double mNum = Double.valueOf(num);
                if (type == 1) {
                    String money = FmtMicrometer.fmtPriceTwoDecimal("" + Double.valueOf(sku_price) * mNum);
                    sku_num = num;
                    tv_total_price.setText(money);
                } else {
                    String money = FmtMicrometer.fmtPriceTwoDecimal("" + Double.valueOf(box_price) * mNum);
                    box_num = num;
                    tv_total_price.setText(money);
                }
            }
        });

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same two-decimal, lone-dot and leading-zero rules as the quantity
                // field.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_price.setText(s);
                        et_price.setSelection(s.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    et_price.setText(s);
                    et_price.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_price.setText(s.subSequence(0, 1));
                        et_price.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or dot-only price resets the current unit's price to "0" and the total
                // to 0.00.
                if ("".equals(s.toString().trim()) || ".".equals(s.toString().trim())) {
                    if (type == 1) {
                        sku_price = "0";
                        goodsUnitModel.setSku_price("0.00");
                        tv_total_price.setText("0.00");
                    } else {
                        box_price = "0";
                        tv_total_price.setText("0.00");
                        goodsUnitModel.setBox_unit_price("0.00");
                    }
                    return;
                }

                // The total is the price times the stored quantity of the current unit. For the
                // small unit the formatted total is also written with setSku_price; for the large
                // unit the typed price is written with setBox_unit_price.
                String price = et_price.getText().toString().trim();
                double Num = Double.valueOf(price);
                if (type == 1) {
                    String money = FmtMicrometer.fmtPriceTwoDecimal("" + Num * Double.valueOf(sku_num));
                    sku_price = price;
                    goodsUnitModel.setSku_price(money);
                    tv_total_price.setText(money);
                } else {
                    String money = FmtMicrometer.fmtPriceTwoDecimal("" + Num * Double.valueOf(box_num));
                    box_price = price;
                    goodsUnitModel.setBox_unit_price(price);
                    tv_total_price.setText(money);
                }
            }
        });


        // 过滤特殊字符以及非法字符， 过滤空字符串
        EditVerUtil verUtil = new EditVerUtil(mContext);
        // The input filter screens characters as they are typed. The watcher below also runs
        // StringFilter on the whole text and resets it only when something was removed, so the
        // setText it triggers finds nothing more to change and the recursion stops.
        et_mark.setFilters(new InputFilter[]{verUtil.inputFilter});
        et_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String checkStr = s.toString().trim();
                if (checkStr.length() > 0) {
                    String stringFilter = verUtil.StringFilter(s.toString().trim());// 过滤特殊字符以及非法字符
                    if (!checkStr.equals(stringFilter)) {

                        et_mark.setText(stringFilter);
                        et_mark.setSelection(stringFilter.length());
                    }
                }
            }
        });


        // The three reason options act as one choice: each click records its code, gives itself
        // the checked mark and gives the other two the unchecked one.
        tv_no.setOnClickListener(v -> {
            inven_result_reason = 0;
            tv_no.setCompoundDrawables(drawable, null, null, null);
            tv_hs.setCompoundDrawables(drawable_no, null, null, null);
            tv_tz.setCompoundDrawables(drawable_no, null, null, null);
        });

        tv_hs.setOnClickListener(v -> {
            inven_result_reason = 1;
            tv_hs.setCompoundDrawables(drawable, null, null, null);
            tv_no.setCompoundDrawables(drawable_no, null, null, null);
            tv_tz.setCompoundDrawables(drawable_no, null, null, null);
        });

        tv_tz.setOnClickListener(v -> {
            inven_result_reason = 2;
            tv_tz.setCompoundDrawables(drawable, null, null, null);
            tv_hs.setCompoundDrawables(drawable_no, null, null, null);
            tv_no.setCompoundDrawables(drawable_no, null, null, null);
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without writing to the model, but the per-unit fields keep their edits and
        // type keeps its current value.
        if (v == rl_cancel) {
            dismiss();
        } else if (v == tv_sku_name) {
            type = 1;
            tv_sku_name.setBackgroundResource(R.drawable.goods_list_shape);
            tv_sku_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_box_name.setBackgroundResource(R.drawable.goods_list_shape_no);
            tv_box_name.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
            setSkuView();


        } else if (v == tv_box_name) {
            // Taps on the large-unit tab are ignored when the box unit id parses to zero; setData
            // also hides this tab in that case.
            if (Double.valueOf(goodsUnitModel.getBox_unit_id()) == 0) {
                return;
            } else {
                type = 2;
                tv_sku_name.setBackgroundResource(R.drawable.goods_list_shape_no);
                tv_sku_name.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
                tv_box_name.setBackgroundResource(R.drawable.goods_list_shape);
                tv_box_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

                setBoxView();
            }
        } else if (v == tv_save) {
            // Save copies the per-unit fields, the reason and the trimmed remark into the model
            // and notifies the listener. It then resets type to 1 and the tab styling to the small
            // unit before dismissing, so a later setData on this instance opens on the small-unit
            // view.
            tv_total_price.setText("0.00");

            type = 1;
            goodsUnitModel.setInven_sku_num(sku_num);
            goodsUnitModel.setSku_unit_price(sku_price);
            goodsUnitModel.setInven_box_num(box_num);
            goodsUnitModel.setBox_unit_price(box_price);
            goodsUnitModel.setInven_result_reason(inven_result_reason + "");
            goodsUnitModel.setInven_result_remark(et_mark.getText().toString().trim());


            if (listener != null) {
                listener.onClickListener(goodsUnitModel);
            }

            tv_sku_name.setBackgroundResource(R.drawable.goods_list_shape);
            tv_sku_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_box_name.setBackgroundResource(R.drawable.goods_list_shape_no);
            tv_box_name.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
            dismiss();
        }
    }

    /**
     * Public so it can be called again after setGoodsUnitModel; by then the watchers are attached,
     * so the setText calls in setSkuView and setBoxView run through them.
     */
    public void setData() {
        if (goodsUnitModel != null) {
            tv_title.setText(goodsUnitModel.getGoods_name());
            tv_sku_name.setText(goodsUnitModel.getSku_unit_name());
            sku_num = goodsUnitModel.getInven_sku_num();
            sku_price = goodsUnitModel.getSku_unit_price();
            box_num = goodsUnitModel.getInven_box_num();
            box_price = goodsUnitModel.getBox_unit_price();


            // Only the option that matches is given the checked drawable and taken as the reason.
            // The others keep their layout default, and any other value checks none.
            if (goodsUnitModel.getInven_result_reason().equals("0")) {
                tv_no.setCompoundDrawables(drawable, null, null, null);
                inven_result_reason = 0;
            } else if (goodsUnitModel.getInven_result_reason().equals("1")) {
                tv_hs.setCompoundDrawables(drawable, null, null, null);
                inven_result_reason = 1;
            } else if (goodsUnitModel.getInven_result_reason().equals("2")) {
                tv_tz.setCompoundDrawables(drawable, null, null, null);
                inven_result_reason = 2;
            }

            et_mark.setText(goodsUnitModel.getInven_result_remark());
            et_mark.setSelection(goodsUnitModel.getInven_result_remark().length());

            // A box unit id of "0" hides the large-unit tab and forces the small-unit view;
            // otherwise the tab shows the large unit's name and the view follows the current type.
            if (goodsUnitModel.getBox_unit_id().equals("0")) {
                // 不存在大包装
                tv_box_name.setVisibility(View.GONE);
                tv_sku_name.setBackgroundResource(R.drawable.goods_list_shape);
                tv_sku_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tv_box_name.setBackgroundResource(R.drawable.goods_list_shape_no);
                tv_box_name.setTextColor(mContext.getResources().getColor(R.color.color1A1A1A));
                setSkuView();

            } else {
                tv_box_name.setText(goodsUnitModel.getBox_unit_name());
                tv_box_name.setVisibility(View.VISIBLE);
                if (type == 1) {
                    setSkuView();
                } else {
                    setBoxView();
                }
            }
        }
    }

    /**
     * type is set before any setText so that the watchers fired by those calls update the
     * small-unit fields.
     */
    private void setSkuView() {
        type = 1;
        // A zero quantity leaves the field empty, shows the stored number as the hint and blanks
        // the total. For sku_num "3" and sku_price "1.5" the total shown is 4.5 passed through
        // fmtPriceTwoDecimal.
        if (Double.valueOf(sku_num) == 0) {
            et_num.setText("");
            tv_total_price.setText("");
            et_num.setHint(sku_num);
        } else {
            et_num.setText(sku_num);
            et_num.setSelection(sku_num.length());
            // When the price is nonzero the product is shown as the total. Otherwise the stored
            // zero price is shown as 0.00.
            if (Double.valueOf(sku_price) != 0) {

                tv_total_price.setText(FmtMicrometer.fmtPriceTwoDecimal("" +
                        Double.valueOf(sku_num) * Double.valueOf(sku_price)));
            } else {
                tv_total_price.setText(FmtMicrometer.fmtPriceTwoDecimal(sku_price));
            }
        }

        tv_sku_box_name.setText(goodsUnitModel.getSku_unit_name());
        // Once the watchers are attached, this also runs the price watcher, which stores the
        // formatted price back into sku_price and the model.
        et_price.setText(FmtMicrometer.fmtPriceTwoDecimal(sku_price));
    }


    /**
     * Large-unit counterpart of setSkuView, reading box_num and box_price and labelling the unit
     * with the box unit name.
     */
    private void setBoxView() {
        type = 2;
        if (Double.valueOf(box_num) == 0) {
            et_num.setText("");
            tv_total_price.setText("");
            et_num.setHint(box_num);
        } else {
            et_num.setText(box_num);
            et_num.setSelection(box_num.length());
            if (Double.valueOf(box_price) != 0) {

                tv_total_price.setText(FmtMicrometer.fmtPriceTwoDecimal("" +
                        Double.valueOf(box_num) * Double.valueOf(box_price)));
            } else {
                tv_total_price.setText(FmtMicrometer.fmtPriceTwoDecimal(box_price));
            }
        }
        tv_sku_box_name.setText(goodsUnitModel.getBox_unit_name());
        et_price.setText(FmtMicrometer.fmtPriceTwoDecimal(box_price));

    }

    /**
     * Locks the price field against focus and typing. et_price is assigned in onCreate, so this
     * and editTrue work only after the dialog has been created.
     */
    public void editFalse() {
        et_price.setCursorVisible(false);
        et_price.setFocusable(false);
        et_price.setFocusableInTouchMode(false);
    }

    /**
     * Unlocks the price field; the second requestFocus, on the quantity field, leaves focus there.
     */
    public void editTrue() {
        et_price.setCursorVisible(true);
        et_price.setFocusable(true);
        et_price.setFocusableInTouchMode(true);
        et_price.requestFocus();
        et_num.requestFocus();
    }


}
