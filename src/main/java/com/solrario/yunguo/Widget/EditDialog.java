/*
 * Shows a full-window dialog for editing one goods line in up to two units, a box unit and a base
 * unit, each with a quantity and a unit price, typed through an in-layout KeyboardView instead of
 * the system keyboard. The caller sets the model, status, price title and isQty before the dialog
 * is shown, because onCreate reads them all. positionFocus names the field being edited (1 box
 * quantity, 2 box price, 3 base quantity, 4 base price). It routes keyboard keys, delete, next and
 * one shared TextWatcher, which keeps the cached strings and the totals stored on the model in
 * step. The confirm button copies quantities and prices back into the model and hands it to the
 * listener.
 */
package com.solrario.yunguo.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConfigConfig;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.keyboard.KeyboardAdapter;
import com.solrario.yunguo.Widget.keyboard.KeyboardView;
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Implements the keyboard callbacks itself; onCreate registers this instance as the KeyboardView
 * listener and reads the key labels from the same view.
 */
public class EditDialog extends Dialog implements KeyboardAdapter.OnKeyboardClickListener {

    /**
     * Must be an Activity because onCreate reads its WindowManager to size the dialog content.
     */
    private Activity mContext;

    /**
     * Static so the constructor can pass it to super before any instance field exists.
     */
    private  static  int theme = R.style.myDialog;

    /**
     * Optional; when null the confirm button still writes the values into the model but notifies
     * nobody.
     */
    private OnClickListener listener;  //处理点击事件

    private RelativeLayout rl_content;
    private RelativeLayout rl_cancel;

    private TextView tv_title;

    private LinearLayout ll_box;
    private EditText et_box_num;//箱数量
    private TextView tv_box_name;//箱单位

    private EditText et_box_price;//箱价格
    private TextView tv_box_unit_name;//箱元/单位

    private TextView tv_box_price_name;//箱价格标题
    private TextView tv_box_total_price;//箱总价

    private EditText et_sku_num;//kg数量
    private TextView tv_sku_name;//kg单位

    private EditText et_sku_price;//kg价格
    private TextView tv_sku_unit_name;//kg元/单位

    private TextView tv_sku_price_name;//kg价格标题
    private TextView tv_sku_total_price;//kg总价

    private LinearLayout ll_box_num;
    private LinearLayout ll_box_price;

    private LinearLayout ll_sku_num;
    private LinearLayout ll_sku_price;

    //代表底部按钮
    private LinearLayout ll_del;
    private LinearLayout ll_next;
    private LinearLayout ll_sure;

    private KeyboardView keyboardView;

    /**
     * Label for both price rows; only read in onCreate, so setTitlePrice must be called before the
     * dialog is shown.
     */
    private String titlePrice = "单价";

    /**
     * Cached values kept as strings and parsed with Double.valueOf for totals and the confirm
     * check; setUI replaces these defaults with the model's values, and the watcher resets each to
     * "0.00" when its field is cleared.
     */
    private String sku_num = "0.00";
    private String sku_price = "0.00";
    private String box_num = "0.00";
    private String box_price = "0.00";

    /**
     * onCreate raises it by 2 when the goods have no box unit, e.g. 3 becomes 5, and 1 becomes 2.
     */
    private int status = 1; //状态 : 判断初始进来的模式, 决定哪些输入框可以输入

    /**
     * Holds 1 for box quantity, 2 for box price, 3 for base quantity, 4 for base price; this
     * value, not the view focus, decides which field the keyboard, delete, next and the watcher
     * act on.
     */
    private int positionFocus = 1; //代表初始聚焦

    /**
     * Only the value 4 is tested, in setUI, where it picks which model prices feed the price
     * fields.
     */
    private int isQty = 1;

    private GoodsUnitModel goodsUnitModel;

    private ConfigConfig configConfig = null;
    /**
     * Read once in the constructor; stays null when the global config or its data is missing,
     * which setUI treats the same as choosing the unit prices.
     */
    private ConfigConfig.DataBean.ConfigData loss_type = null;

    public EditDialog(Activity context) {
        super(context, theme);
        this.mContext = context;

        configConfig = GlobalDataUtil.getConfigConfig();
        if (configConfig != null && configConfig.getData() != null) {
            loss_type = configConfig.getData().getLoss_type();
        }
    }

    public void setIsQty(int qty) {
        this.isQty = qty;
    }

    public void setTitlePrice(String name) {
        this.titlePrice = name;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGoodsUnitModel(GoodsUnitModel goodsUnitModel) {
        this.goodsUnitModel = goodsUnitModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);

        // Sizes the content to the default display's width and height so the dialog spreads over
        // the window.
        Display d = mContext.getWindowManager().getDefaultDisplay();
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();

        //不一定是全屏
        layoutParams.width = d.getWidth();
        layoutParams.height = d.getHeight();
        rl_content.setLayoutParams(layoutParams);

        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);

        tv_title = (TextView) findViewById(R.id.tv_title);

        //详情展示
        ll_box = (LinearLayout) findViewById(R.id.ll_box);
        et_box_num = (EditText) findViewById(R.id.et_box_num);
        tv_box_name = (TextView) findViewById(R.id.tv_box_name);
        et_box_price = (EditText) findViewById(R.id.et_box_price);
        tv_box_unit_name = (TextView) findViewById(R.id.tv_box_unit_name);
        tv_box_price_name = (TextView) findViewById(R.id.tv_box_price_name);
        tv_box_total_price = (TextView) findViewById(R.id.tv_box_total_price);
        et_sku_num = (EditText) findViewById(R.id.et_sku_num);
        tv_sku_name = (TextView) findViewById(R.id.tv_sku_name);
        et_sku_price = (EditText) findViewById(R.id.et_sku_price);
        tv_sku_unit_name = (TextView) findViewById(R.id.tv_sku_unit_name);
        tv_sku_price_name = (TextView) findViewById(R.id.tv_sku_price_name);
        tv_sku_total_price = (TextView) findViewById(R.id.tv_sku_total_price);

        ll_box_num = (LinearLayout)findViewById(R.id.ll_box_num);

        ll_box_price = (LinearLayout)findViewById(R.id.ll_box_price);

        ll_sku_num = (LinearLayout)findViewById(R.id.ll_sku_num);

        ll_sku_price = (LinearLayout)findViewById(R.id.ll_sku_price);

        ll_del = (LinearLayout)findViewById(R.id.ll_del);
        ll_next = (LinearLayout)findViewById(R.id.ll_next);
        ll_sure = (LinearLayout)findViewById(R.id.ll_sure);
        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);

        tv_box_price_name.setText(titlePrice);
        tv_sku_price_name.setText(titlePrice);

        // On API 10 and below TYPE_NULL keeps the system keyboard closed; newer versions keep the
        // input type and instead turn off the keyboard on focus.
        if(Build.VERSION.SDK_INT <= 10){
            et_box_num.setInputType(InputType.TYPE_NULL);
            et_box_price.setInputType(InputType.TYPE_NULL);

            et_sku_num.setInputType(InputType.TYPE_NULL);
            et_sku_price.setInputType(InputType.TYPE_NULL);
        }else {
            // Hides the system keyboard for this window and, through reflection, calls
            // setShowSoftInputOnFocus(false) on the four fields so a tap only moves the caret; any
            // reflection failure is only printed.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et_box_num, false);
                method.invoke(et_box_price, false);

                method.invoke(et_sku_num, false);
                method.invoke(et_sku_price, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A box unit id of "0" means no box unit: the box row is hidden, status moves to its
        // box-less variant (1 to 2, 2 to 4, 3 to 5) and focus starts on the base quantity.
        // goodsUnitModel must already be set and its box unit id non-null.
        if (goodsUnitModel.getBox_unit_id().equals("0")){
            if (status == 1){
                status = 2;
            }else {
                status = status + 2;
            }
            ll_box.setVisibility(View.GONE);

            positionFocus = 3;
            editFoch(et_sku_num);
        }

        //初始化情况下判断输入的状态
        if (status == 2){ //箱不能输
            // Non-focusable fields ignore taps, but the row click handlers below call editFoch,
            // which makes a field focusable again.
            editFochFalse(et_box_num);
            editFochFalse(et_box_price);

        }else if (status == 3){ //价格不能输
            editFochFalse(et_sku_price);
            editFochFalse(et_box_price);

        }else if (status == 5){ //只能输kg数量
            editFochFalse(et_box_num);
            editFochFalse(et_box_price);

            editFochFalse(et_sku_price);
        }

        // For statuses 1, 2, 3 and 5 each focus listener moves positionFocus only in the statuses
        // where its field is editable; the base quantity field takes focus in every status.
        et_box_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (status == 1) {
                        positionFocus = 1;
                    }else if (status == 3){
                        positionFocus = 1;
                    }
                }
            }
        });
        et_box_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (status == 1) {
                        positionFocus = 2;
                    }
                }
            }
        });
        et_sku_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    positionFocus = 3;
                }
            }
        });
        et_sku_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (status == 1) {
                        positionFocus = 4;
                    }else if (status == 2){
                        positionFocus = 4;
                    }
                }
            }
        });

        // Runs before the text watchers are attached, so filling the fields here neither triggers
        // verifyNum nor recomputes totals over the model's stored values.
        setUI();//设置界面数据


        // One watcher serves all four fields; it ignores which field fired and routes by
        // positionFocus.
        et_box_num.addTextChangedListener(textWatcher);
        et_box_price.addTextChangedListener(textWatcher);
        et_sku_num.addTextChangedListener(textWatcher);
        et_sku_price.addTextChangedListener(textWatcher);

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must be assigned before any key click, since onKeyClick indexes it by the clicked key
        // position.
        datas = keyboardView.getDatas();
        keyboardView.setOnKeyBoardClickListener(this);

        // Removes the last character of the field named by positionFocus, whereas onDeleteClick
        // from the keyboard clears the whole field.
        ll_del.setOnClickListener(view -> {
            switch (positionFocus) {
                case 1:
                    del(et_box_num);
                    break;
                case 2:
                    del(et_box_price);
                    break;
                case 3:
                    del(et_sku_num);
                    break;
                case 4:
                    del(et_sku_price);
                    break;
            }
        });

        // Steps through the editable fields per status: status 1 visits 1 to 4 and wraps to 1;
        // status 2 goes 3, 4, 3; status 3 alternates 1 and 3 (from 1 the increment gives 2, mapped
        // to 3; from 3 it gives 4, mapped to 1); status 5 stays on 3. Other statuses just
        // increment, and values past 4 match no case.
        ll_next.setOnClickListener(view -> {
            positionFocus++;
            if (status == 1 && positionFocus > 4) {
                positionFocus = 1;
            }
            if (status == 2 && positionFocus > 4) {
                positionFocus = 3;
            }
            if (status == 3) {
                positionFocus = positionFocus == 2 ? 3 : 1;
            }
            if (status == 5) {
                positionFocus = 3;
            }
            switch (positionFocus) {
                case 1:
                    editFoch(et_box_num);
                    break;
                case 2:
                    editFoch(et_box_price);
                    break;
                case 3:
                    editFoch(et_sku_num);
                    break;
                case 4:
                    editFoch(et_sku_price);
                    break;
            }
        });

        // Tapping a row focuses its field; that field's focus listener then decides whether
        // positionFocus follows.
        ll_box_num.setOnClickListener(view -> {
            editFoch(et_box_num);
        });

        ll_box_price.setOnClickListener(view -> {
            editFoch(et_box_price);
        });

        ll_sku_num.setOnClickListener(view -> {
            editFoch(et_sku_num);
        });

        ll_sku_price.setOnClickListener(view -> {
            editFoch(et_sku_price);
        });

        // Confirms only when at least one quantity is non-zero, while prices may stay zero; e.g.
        // box_num "0.00" with sku_num "1.5" passes.
        ll_sure.setOnClickListener(view -> {
            //判断最少要传一个数量  代表金额不认为是0
            if (Double.valueOf(sku_num) == 0 && Double.valueOf(box_num) == 0){
                ToastUtils.shortToast(mContext,"最少输入一个单位的数量");
                return;
            }

            // Writes the cached strings, not the field text, so a quantity that was never typed
            // keeps the value setUI loaded.
            goodsUnitModel.setBox_unit_num(box_num);
            goodsUnitModel.setBox_unit_price(box_price);

            goodsUnitModel.setSku_unit_num(sku_num);
            goodsUnitModel.setSku_unit_price(sku_price);

            if (listener != null) {
                listener.onClickListener(goodsUnitModel);
            }

            //总价清空
            tv_sku_total_price.setText("");
            // Clearing the labels touches neither the fields nor the model, and the dialog is not
            // dismissed here.
            tv_box_total_price.setText("");
        });
    }

    /**
     * Copies the model into the cached strings and the fields. With isQty 4, loss_type's set_value
     * "1" or a missing loss_type selects the unit prices, any other value the sale prices. A zero
     * quantity leaves its field empty with the value as hint; otherwise the total shown is the
     * model's stored total, or quantity times price when that total is "0.00", e.g. 2 and 3.5 give
     * 7.0 before two-decimal formatting.
     */
    private void setUI(){
        tv_title.setText(goodsUnitModel.getGoods_name());

        sku_num = goodsUnitModel.getSku_unit_num();
        sku_price = goodsUnitModel.getSku_unit_price();
        box_num = goodsUnitModel.getBox_unit_num();
        box_price = goodsUnitModel.getBox_unit_price();

        if (isQty == 4) { //代表报损计算方法
            if (loss_type != null) {
                if (loss_type.getSet_value().equals("1")) { //进价
                    box_price = goodsUnitModel.getBox_unit_price();
                    sku_price = goodsUnitModel.getSku_unit_price();
                } else { //销价
                    box_price = goodsUnitModel.getBox_sale_price();
                    sku_price = goodsUnitModel.getSku_sale_price();
                }
            } else { //因为没有传值（平台默认进价）
                box_price = goodsUnitModel.getBox_unit_price();
                sku_price = goodsUnitModel.getSku_unit_price();
            }
        }

        if (!goodsUnitModel.getBox_unit_id().equals("0")) { //代表有箱
            tv_box_name.setText(goodsUnitModel.getBox_unit_name());

            String p_one = box_price;
            p_one = FmtMicrometer.fmtPriceTwoDecimal(p_one);
            // The field shows the formatted price while box_price keeps the unformatted string
            // until this field is next edited.
            et_box_price.setText(p_one);
            et_box_price.setSelection(p_one.length());
            tv_box_unit_name.setText("元/" + goodsUnitModel.getBox_unit_name());

            if (Double.valueOf(box_num) == 0) {
                et_box_num.setText("");
                tv_box_total_price.setText("");
                et_box_num.setHint(box_num);
            }else {
                et_box_num.setText(box_num);
                et_box_num.setSelection(box_num.length());

                if (goodsUnitModel.getBox_price().equals("0.00")) {
                    String p_two = "" + Double.valueOf(box_num) * Double.valueOf(box_price);
                    p_two = FmtMicrometer.fmtPriceTwoDecimal(p_two);
                    tv_box_total_price.setText(p_two);
                } else {
                    String p_two = goodsUnitModel.getBox_price();
                    tv_box_total_price.setText(p_two);
                }
            }
        }

        // The base row is filled whether or not there is a box unit.
        String p_three = sku_price;
        p_three = FmtMicrometer.fmtPriceTwoDecimal(p_three);
        tv_sku_name.setText(goodsUnitModel.getSku_unit_name());
        et_sku_price.setText(p_three);
        et_sku_price.setSelection(p_three.length());

        if (Double.valueOf(sku_num) == 0){
            et_sku_num.setText("");
            tv_sku_total_price.setText("");
            et_sku_num.setHint(sku_num);
        }else {
            et_sku_num.setText(sku_num);
            et_sku_num.setSelection(sku_num.length());

            if (goodsUnitModel.getSku_price().equals("0.00")) {
                String p = "" + Double.valueOf(sku_num) * Double.valueOf(sku_price);
                p =  FmtMicrometer.fmtPriceTwoDecimal(p);
                tv_sku_total_price.setText(p);
            }else {
                String p = goodsUnitModel.getSku_price();
                tv_sku_total_price.setText(p);

            }

        }

        //元一直会有的
        tv_sku_unit_name.setText("元/" + goodsUnitModel.getSku_unit_name());
    }

    //设置数量
    private void setBoxData(String num) {
        // Recomputes the box total as unit price times quantity, e.g. price "3.5" and num "2" give
        // 7.0 before formatting, and stores it as the model's box price, which holds the total
        // while box_price here holds the unit price. num must parse as a number; the watcher
        // returns early on empty text or a lone ".".
        double boxNum = Double.valueOf(num);

        String p = Double.valueOf(box_price) * boxNum + "";
        p =  FmtMicrometer.fmtPriceTwoDecimal(p);
        goodsUnitModel.setBox_price(p);

        box_num = num;
        tv_box_total_price.setText(p);
    }

    //设置价钱
    private void setBoxPriceData(String price) {
        // Same as setBoxData with the roles swapped: the new unit price times the cached box
        // quantity.
        String p = Double.valueOf(box_num) * Double.valueOf(price) + "";
        p =  FmtMicrometer.fmtPriceTwoDecimal(p);
        goodsUnitModel.setBox_price(p);

        box_price = price;
        tv_box_total_price.setText(p);
    }

    //设置数量
    private void setSkuData(String num) {
        // Base-unit counterpart of setBoxData, storing the total as the model's sku price.
        double skuNum = Double.valueOf(num);
        String p = Double.valueOf(sku_price) * skuNum + "";
        p =  FmtMicrometer.fmtPriceTwoDecimal(p);
        goodsUnitModel.setSku_price(p);

        sku_num = num;
        tv_sku_total_price.setText(p);
    }

    //设置价钱
    private void setSkuPriceData(String price) {
        String p = Double.valueOf(sku_num) * Double.valueOf(price)  + "";
        p =  FmtMicrometer.fmtPriceTwoDecimal(p);
        goodsUnitModel.setSku_price(p);

        sku_price = price;
        tv_sku_total_price.setText(p);
    }

    /**
     * Routes by positionFocus, not by the Editable it receives, so each text change must come from
     * the field positionFocus names.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // verifyNum may rewrite the field with setText, which fires this watcher again with
            // the corrected text.
            switch (positionFocus) {
                case 1:
                    verifyNum(et_box_num, s);
                    break;
                case 2:
                    verifyNum(et_box_price, s);
                    break;
                case 3:
                    verifyNum(et_sku_num, s);
                    break;
                case 4:
                    verifyNum(et_sku_price, s);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String numText = s.toString().trim();
            // An empty field or a lone "." counts as zero: the value is reset to "0.00" and the
            // row total cleared on the model and label. Cases 1 and 3 fall through into 2 and 4 so
            // a cleared quantity also clears the total, and the positionFocus checks keep the
            // price when only the quantity was cleared.
            if ("".equals(numText) || ".".equals(numText)) {
                //代表删除完了当删除完了都要是数字0
                switch (positionFocus) {
                    case 1:
                        box_num = "0.00";
                    case 2:
                        if (positionFocus == 2){
                            box_price = "0.00";
                        }
                        goodsUnitModel.setBox_price("0.00");
                        tv_box_total_price.setText("");
                        break;
                    case 3:
                        sku_num = "0.00";
                    case 4:
                        if (positionFocus == 4){
                            sku_price = "0.00";
                        }
                        goodsUnitModel.setSku_price("0.00");
                        tv_sku_total_price.setText("");
                        break;
                }
                return;
            }
            // Re-reads the focused field's trimmed text, which may differ from s after verifyNum
            // rewrote it, and recomputes that row's total.
            switch (positionFocus) {
                case 1:
                    setBoxData(et_box_num.getText().toString().trim());
                    break;
                case 2:
                    setBoxPriceData(et_box_price.getText().toString().trim());
                    break;
                case 3:
                    setSkuData(et_sku_num.getText().toString().trim());
                    break;
                case 4:
                    setSkuPriceData(et_sku_price.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * Key labels indexed by keyboard position, taken from the KeyboardView in onCreate.
     */
    private List<String> datas;

    /**
     * Position 9 goes to editD, which appends its label only when the field lacks it; every other
     * key goes to editNum.
     */
    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        String kk = datas.get(position);
        if (position != 9) {
            switch (positionFocus) {
                case 1:
                    editNum(et_box_num, kk);
                    break;
                case 2:
                    editNum(et_box_price, kk);
                    break;
                case 3:
                    editNum(et_sku_num, kk);
                    break;
                case 4:
                    editNum(et_sku_price, kk);
                    break;
            }
        } else {
            switch (positionFocus) {
                case 1:
                    editD(et_box_num, kk);
                    break;
                case 2:
                    editD(et_box_price, kk);
                    break;
                case 3:
                    editD(et_sku_num, kk);
                    break;
                case 4:
                    editD(et_sku_price, kk);
                    break;
            }
        }
    }

    /**
     * Clears the whole focused field; the watcher then resets its cached value to "0.00".
     */
    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        switch (positionFocus) {
            case 1:
                reset(et_box_num);
                break;
            case 2:
                reset(et_box_price);
                break;
            case 3:
                reset(et_sku_num);
                break;
            case 4:
                reset(et_sku_price);
                break;
        }
    }


    /**
     * Keeps at most two decimals, e.g. "1.234" becomes "1.23"; turns a lone "." into "0."; and
     * cuts a leading zero not followed by a dot down to "0", e.g. "05" becomes "0". Each setText
     * re-enters the watcher.
     */
    private void verifyNum(EditText edittext, CharSequence s) {
        // 判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                edittext.setText(s);
                edittext.setSelection(s.length());
            }
        }
        // 如果第一个字符是.自动补0
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            edittext.setText(s);
            edittext.setSelection(2);
        }
        // 如果第一个字符是0第二个跟的不是.按照一定得规则进行处理
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                edittext.setText(s.subSequence(0, 1));
                edittext.setSelection(1);
                return;
            }
        }
    }

    public void reset(EditText editText) {
        editText.setText("");
    }

    /**
     * Drops the last character of the trimmed text; an empty field is left as is.
     */
    public void del(EditText editText) {
        String oldText = editText.getText().toString().trim();
        if (oldText.length() > 0) {
            editText.setText(oldText.substring(0, oldText.length() - 1));
            editText.setSelection(editText.getText().length());
        }
    }

    //聚焦不响应  代表禁止聚焦
    private void editFochFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Restores focusability first, because requestFocus does nothing on a non-focusable view; this
     * also re-enables fields turned off by editFochFalse.
     */
    private void editFoch(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Appends kk only when the text does not already contain it, so a key label already present
     * anywhere in the field is ignored.
     */
    public void editD(EditText editText, String kk) {
        String doubleText = editText.getText().toString().trim();
        if (!doubleText.contains(kk)) {
            editText.setText(doubleText + kk);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * When the text is exactly "0", a dot is inserted before the digit, e.g. "0" and "5" give
     * "0.5"; otherwise kk is appended, e.g. "12" and "3" give "123".
     */
    public void editNum(EditText editText, String kk) {
        if (!"0".equals(editText.getText().toString().trim())) {
            editText.setText(editText.getText().toString().trim() + kk);
            editText.setSelection(editText.getText().length());
        }else {
            editText.setText(editText.getText().toString().trim() + "." + kk);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Receives the same model instance given to setGoodsUnitModel, after the dialog has written
     * the entered values into it.
     */
    public interface OnClickListener {
        void onClickListener(GoodsUnitModel goodsUnitModel);
    }
}
