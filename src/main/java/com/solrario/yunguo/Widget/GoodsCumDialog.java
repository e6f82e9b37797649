/*
 * Shows a full-screen payment dialog with four amount fields (cash, Alipay, card and WeChat) that
 * are filled from a custom on-screen keyboard instead of the system one. positionFocus, from 1 to
 * 4 in that order, names the field that every key, delete, next and format check works on, and
 * moving to another field empties the one left behind. Values set before the first show prefill
 * the supplier, the payer and one amount, and EventBus messages can later relabel supplier and
 * payer. Confirming hands all four amounts, with blanks turned into "0", to the OnClickListener
 * and closes the dialog.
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
import com.solrario.yunguo.Utils.DateUtils;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Widget.keyboard.KeyboardAdapter;
import com.solrario.yunguo.Widget.keyboard.KeyboardView;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCumDialog extends Dialog implements View.OnClickListener, KeyboardAdapter.OnKeyboardClickListener {

    private RelativeLayout rl_cancel, rl_content;
    private LinearLayout ll_gys, ll_sure, ll_del, ll_next, ll_pay_person;

    private TextView tv_time, tv_gys, tv_person;

    private EditText et_xj_money, et_ali_money, et_card_money, et_wx_money;
    /**
     * Set together with the price by setPay_price. onCreate maps "2", "4", "16" and "1" to the
     * field to prefill; any other value, including this default, prefills nothing.
     */
    private String payType = "0";//1微信2支付宝4现金16刷卡

    /**
     * The field the keyboard writes to: 1 cash, 2 Alipay, 3 card, 4 WeChat. Every switch on it
     * ignores other values.
     */
    private int positionFocus = 1;//定位焦点

    //自定义键盘相关
    private KeyboardView keyboardView;
    /**
     * Key labels taken from the keyboard view in onCreate. onKeyClick indexes this list by the
     * clicked position.
     */
    private List<String> datas;

    private Activity mContext;
    private static int theme = R.style.myDialog;

    private OnClickListener listener;

    /**
     * These are read only in onCreate, which runs on the first show. Set them, and setPay_price,
     * before showing the dialog; later calls do not update the labels.
     */
    private String goods_customer_name = "", pay_uname = "", pay_price = "";

    public GoodsCumDialog(Activity context) {
        super(context, theme);
        this.mContext = context;
    }

    public void setPay_uname(String pay_uname) {
        this.pay_uname = pay_uname;
    }

    public void setGoods_customer_name(String goods_customer_name) {
        this.goods_customer_name = goods_customer_name;
    }

    /**
     * payType chooses which field receives pay_price when the dialog is created.
     */
    public void setPay_price(String pay_price, String payType) {
        this.pay_price = pay_price;
        this.payType = payType;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tran_gys);
        EventBus.getDefault().register(this);
        Display d = mContext.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        rl_content = findViewById(R.id.rl_content);
        // Stretches rl_content to the display's full width and height so the dialog covers the
        // screen.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = d.getWidth();//设置当前控件布局的宽度为屏幕的宽度
        layoutParams.height = d.getHeight();
        rl_content.setLayoutParams(layoutParams);

        rl_cancel = findViewById(R.id.rl_cancel);

        ll_gys = findViewById(R.id.ll_gys);
        ll_pay_person = findViewById(R.id.ll_pay_person);
        tv_time = findViewById(R.id.tv_time);
        tv_gys = findViewById(R.id.tv_gys);
        tv_person = findViewById(R.id.tv_person);

        et_xj_money = findViewById(R.id.et_xj_money);
        et_ali_money = findViewById(R.id.et_ali_money);
        et_card_money = findViewById(R.id.et_card_money);
        et_wx_money = findViewById(R.id.et_wx_money);

        //底部操作布局
        ll_del = findViewById(R.id.ll_del);
        ll_next = findViewById(R.id.ll_next);
        ll_sure = findViewById(R.id.ll_sure);

        //自定义键盘
        keyboardView = findViewById(R.id.keyboard_view);

        // On API 10 and lower, TYPE_NULL keeps the system keyboard away. On newer versions the
        // window hides soft input and setShowSoftInputOnFocus(false) is called by reflection on
        // each field, so focus still places the cursor but only the custom KeyboardView types. If
        // the reflective call fails, the error is printed and the fields keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT <= 10) {
            et_xj_money.setInputType(InputType.TYPE_NULL);
            et_ali_money.setInputType(InputType.TYPE_NULL);
            et_card_money.setInputType(InputType.TYPE_NULL);
            et_wx_money.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(et_xj_money, false);
                setSoftInputShownOnFocus.invoke(et_ali_money, false);
                setSoftInputShownOnFocus.invoke(et_card_money, false);
                setSoftInputShownOnFocus.invoke(et_wx_money, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The same pattern repeats for all four fields. The listener runs on both gaining and
        // losing focus. When it fires while positionFocus points elsewhere, the field at the old
        // position is emptied before positionFocus moves to this field.
        et_xj_money.setOnFocusChangeListener((v, hasFocus) -> {
            if (positionFocus != 1) {
                //清空上个输入框
                visClear();
            }
            positionFocus = 1;
        });

        et_ali_money.setOnFocusChangeListener((v, hasFocus) -> {
            if (positionFocus != 2) {
                //清空上个输入框
                visClear();
            }
            positionFocus = 2;
        });

        et_card_money.setOnFocusChangeListener((v, hasFocus) -> {
            if (positionFocus != 3) {
                //清空上个输入框
                visClear();
            }
            positionFocus = 3;
        });

        et_wx_money.setOnFocusChangeListener((v, hasFocus) -> {
            if (positionFocus != 4) {
                //清空上个输入框
                visClear();
            }
            positionFocus = 4;
        });

        // One watcher is shared by all four fields and checks the amount format after each change.
        et_xj_money.addTextChangedListener(textWatcher);
        et_ali_money.addTextChangedListener(textWatcher);
        et_card_money.addTextChangedListener(textWatcher);
        et_wx_money.addTextChangedListener(textWatcher);

        // Confirm, the supplier row, the payer row and cancel are all handled in onClick.
        ll_sure.setOnClickListener(this);
        ll_gys.setOnClickListener(this);
        ll_pay_person.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);

        //自定义键盘相关 start
        datas = keyboardView.getDatas();
        keyboardView.setOnKeyBoardClickListener(this);
        //自定义键盘相关 end

        String date = DateUtils.getNowDateFormat("yyyy-MM-dd");
        tv_time.setText("时间：" + date);
        if (goods_customer_name != null)
            tv_gys.setText("供应商：" + goods_customer_name);
        if (pay_uname != null)
            tv_person.setText("付款人：" + pay_uname);
        if (pay_price != null) {
            // positionFocus is set before editFoch, so that when the focus listener runs it sees
            // the same position and empties nothing. The watcher also checks the field at
            // positionFocus, which is then the field being written. Example: payType "16" with
            // pay_price "25.5" focuses the card field and shows 25.5 there with the cursor at the
            // end.
            switch (payType) {
                case "2":
                    //支付宝
                    positionFocus = 2;
                    editFoch(et_ali_money);
                    et_ali_money.setText(pay_price);
                    et_ali_money.setSelection(pay_price.length());
                    break;
                case "4":
                    //现金
                    positionFocus = 1;
                    editFoch(et_xj_money);
                    et_xj_money.setText(pay_price);
                    et_xj_money.setSelection(pay_price.length());
                    break;
                case "16":
                    //刷卡
                    positionFocus = 3;
                    editFoch(et_card_money);
                    et_card_money.setText(pay_price);
                    et_card_money.setSelection(pay_price.length());
                    break;
                case "1":
                    //微信
                    positionFocus = 4;
                    editFoch(et_wx_money);
                    et_wx_money.setText(pay_price);
                    et_wx_money.setSelection(pay_price.length());
                    break;
            }
        }
        //删除
        ll_del.setOnClickListener(v -> {
            // The bottom delete button removes one trailing character from the current field. The
            // keyboard's own delete key clears the whole field instead.
            switch (positionFocus) {
                case 1:
                    //现金
                    del(et_xj_money);
                    break;
                case 2:
                    //支付宝
                    del(et_ali_money);
                    break;
                case 3:
                    //刷卡
                    del(et_card_money);
                    break;
                case 4:
                    //微信
                    del(et_wx_money);
                    break;
            }
        });

        //next
        ll_next.setOnClickListener(v -> {
            //清空当前输入框
            visClear();
            // Clears the current field, then steps to the next one in cyclic order. From 4
            // (WeChat) it wraps back to 1 (cash).
            positionFocus++;
            if (positionFocus > 4)
                positionFocus = 1;
            switch (positionFocus) {
                case 1:
                    //现金
                    editFoch(et_xj_money);
                    break;
                case 2:
                    //支付宝
                    editFoch(et_ali_money);
                    break;
                case 3:
                    //刷卡
                    editFoch(et_card_money);
                    break;
                case 4:
                    editFoch(et_wx_money);
                    break;
            }
        });
    }

    /**
     * onCreate already registers on the first show. EventBus throws if an object registers twice,
     * so the isRegistered check prevents that here; after onStop unregisters, a later show
     * registers again in this method.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Received on the main thread. "distribution_message_gys" updates the supplier label and
     * "distribution_message_gys_person" the payer label; the dialog is registered while it shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EventMessage event) {
        if (event != null) {
            if (event.getMessage().equals("distribution_message_gys")) {
                tv_gys.setText("供应商：" + event.getData());
            } else if (event.getMessage().equals("distribution_message_gys_person")) {
                tv_person.setText("付款人：" + event.getData());
            }
        }
    }

    /**
     * Cancel only dismisses. Confirm sends type 3 with the four amounts and then dismisses. The
     * supplier row sends type 1 with the current positionFocus, and the payer row sends type 2
     * with 0, both with empty amounts; these leave the dialog open. Every callback is skipped when
     * no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v == rl_cancel) {
            dismiss();
        } else {
            if (v == ll_sure) {
                // Each amount is trimmed, and a blank one becomes "0", so the listener gets four
                // non-empty strings. For example, typing only "12.5" in cash sends 12.5, 0, 0, 0.
                String xj_money = et_xj_money.getText().toString().trim();
                if (xj_money.equals("") || xj_money == null)
                    xj_money = "0";
                String ali_money = et_ali_money.getText().toString().trim();
                if (ali_money.equals("") || ali_money == null)
                    ali_money = "0";
                String card_money = et_card_money.getText().toString().trim();
                if (card_money.equals("") || card_money == null)
                    card_money = "0";
                String wx_money = et_wx_money.getText().toString().trim();
                if (wx_money.equals("") || wx_money == null)
                    wx_money = "0";
                if (listener != null)
                    listener.onClickListener(3, positionFocus, xj_money, ali_money, card_money, wx_money);
                dismiss();
            } else if (v == ll_gys) {
                if (listener != null)
                    listener.onClickListener(1, positionFocus, "", "", "", "");
            } else if (v == ll_pay_person) {
                if (listener != null)
                    listener.onClickListener(2, 0, "", "", "", "");
            }
        }
    }

    //自定义键盘相关 start
    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The label at the pressed position is routed to the field at positionFocus. Position 9
        // goes through editD, which refuses a label the field already contains; every other
        // position goes through editNum.
        String string = datas.get(position);
        //固定数字9，小数点
        if (position == 9) {
            switch (positionFocus) {
                case 1:
                    //现金
                    editD(et_xj_money, string);
                    break;
                case 2:
                    //支付宝
                    editD(et_ali_money, string);
                    break;
                case 3:
                    //刷卡
                    editD(et_card_money, string);
                    break;
                case 4:
                    //微信
                    editD(et_wx_money, string);
                    break;
            }
        } else {
            switch (positionFocus) {
                case 1:
                    //现金
                    editNum(et_xj_money, string);
                    break;
                case 2:
                    //支付宝
                    editNum(et_ali_money, string);
                    break;
                case 3:
                    //刷卡
                    editNum(et_card_money, string);
                    break;
                case 4:
                    //微信
                    editNum(et_wx_money, string);
                    break;
            }
        }
    }

    /**
     * The keyboard's delete key empties the whole current field rather than removing one
     * character.
     */
    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        switch (positionFocus) {
            case 1:
                //现金
                reset(et_xj_money);
                break;
            case 2:
                //支付宝
                reset(et_ali_money);
                break;
            case 3:
                //刷卡
                reset(et_card_money);
                break;
            case 4:
                //微信
                reset(et_wx_money);
                break;
        }
    }

    /**
     * Applies up to three corrections and writes the result back to editText. More than two
     * decimals are cut to two, a lone "." becomes "0.", and a leading "0" followed by anything but
     * "." is cut back to "0". Example: "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 > 2, so
     * it becomes "12.34". Each setText fires the watcher again, and the corrected text then passes
     * all three checks.
     */
    private void verifyNum(EditText editText, CharSequence charSequence) {
        //判断是否输入的小数位
        if (charSequence.toString().contains(".")) {
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {//.后面输入超过2位
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        //判断 当.在第一位时
        if (charSequence.toString().trim().equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        //判断当0在第一位时
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            // Keeps only the leading zero, so "007" becomes "0", while "0.7" is left alone.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    public void reset(EditText editText) {
        editText.setText("");
    }
    //自定义键盘相关 end

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The watcher is not told which field fired, so it checks the text s against the field at
        // positionFocus. positionFocus must therefore point at the edited field whenever that
        // field's text changes.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (positionFocus) {
                case 1:
                    //现金
                    verifyNum(et_xj_money, s);
                    break;
                case 2:
                    //支付宝
                    verifyNum(et_ali_money, s);
                    break;
                case 3:
                    //刷卡
                    verifyNum(et_card_money, s);
                    break;
                case 4:
                    //微信
                    verifyNum(et_wx_money, s);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String sString = s.toString().trim();
        }
    };

    /**
     * Empties the field at positionFocus. Callers run it before positionFocus moves, so the field
     * being left is the one cleared.
     */
    private void visClear() {
        switch (positionFocus) {
            case 1:
                //现金
                reset(et_xj_money);
                break;
            case 2:
                //支付宝
                reset(et_ali_money);
                break;
            case 3:
                //刷卡
                reset(et_card_money);
                break;
            case 4:
                //微信
                reset(et_wx_money);
                break;
        }
    }

    /**
     * Drops the last character of the trimmed text and puts the cursor at the end; an empty field
     * is left as is. Example: "12.5" becomes "12.".
     */
    public void del(EditText editText) {
        String s = editText.getText().toString().trim();
        if (s.length() > 0) {
            editText.setText(s.substring(0, s.length() - 1));
            editText.setSelection(editText.getText().length());
        }
    }

    private void editFochFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * requestFocus has no effect on a view that is not focusable, so both focusable flags are set
     * first.
     */
    private void editFoch(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Appends num only when the field does not already contain it. For example, "3.5" stays "3.5"
     * when "." is pressed, while "3" becomes "3.".
     */
    public void editD(EditText editText, String num) {
        String text = editText.getText().toString().trim();
        if (!text.contains(num)) {
            editText.setText(text + num);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Appends the digit, except that a field holding exactly "0" gets a point in between. For
     * example, "0" plus "5" gives "0.5", and "12" plus "5" gives "125".
     */
    public void editNum(EditText editText, String num) {
        if (!"0".equals(editText.getText().toString().trim())) {
            editText.setText(editText.getText().toString().trim() + num);
            editText.setSelection(editText.getText().length());
        } else {
            editText.setText(editText.getText().toString().trim() + "." + num);
            editText.setSelection(editText.getText().length());
        }
    }

    /*******************************获取回调参数*************************************************/
    public interface OnClickListener {
        /**
         * type is 1 for the supplier row, 2 for the payer row and 3 for confirm. Only type 3 fills
         * the amount strings, and the payer row always passes 0 as positionFocus.
         */
        void onClickListener(int type, int positionFocus, String xj_money, String ali_money, String card_money, String wx_money);
    }
}
