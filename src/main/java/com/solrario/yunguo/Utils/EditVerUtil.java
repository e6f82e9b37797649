/*
 * Applies input rules to Android EditText fields, either through InputFilter objects or through
 * TextWatcher listeners that rewrite or clear the text after a change. Rejections are reported
 * through short toasts built from the Context given to the constructor, which the filters read
 * only when they run. Most watchers call setText on the field they watch, which fires the same
 * watcher again. The numeric checks are arranged so that the text they produce passes them on that
 * nested pass. A separate helper strips a fixed set of punctuation and whitespace characters from
 * a string.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solrario.yunguo.after.utils.PinyinUtil;
import com.solrario.yunguo.extend.StringKtxKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EditVerUtil {
    /**
     * Used only for the toasts shown by the filters and limit watchers, and held for the lifetime
     * of this object.
     */
    private Context mContext;
    public EditVerUtil( Context mContext ) {
    this.mContext = mContext;
    }
    /**
     * Removes every slash, colon, asterisk, question mark, angle bracket, percent, at sign,
     * ampersand, caret, pipe, double quote, newline and tab, then trims. For example, " a/b:c?"
     * becomes "abc". The pattern is compiled again on each call, and a null argument throws
     * NullPointerException.
     */
    public  String StringFilter(String str)throws PatternSyntaxException {
        String regEx = "[/\\:*?<>%@&^|\"\n\t]";  //清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
    public void editVer(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Keeps a second field in step with the first. After each change, the trimmed text is passed
     * through PinyinUtil.cleanChar and written back to the first field only when cleaning changed
     * it. The cleaned text is then converted with PinyinUtil.converterToFirstUpperSpell into the
     * second field, and empty text clears the second field.
     */
    public void editVer(  EditText editText ,  EditText edit) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming happens before the comparison, so text whose trimmed form cleanChar
                // leaves unchanged is not written back, and the first field keeps its outer
                // spaces.
                String string = editable.toString().trim();
                if(string.length()>0){
                    String s = PinyinUtil.cleanChar(string);
                    if(!string.equals(s)){
                        // This setText fires afterTextChanged again with s. The selection is moved
                        // afterwards because setText leaves the cursor at the start.
                        editText.setText(s);
                        editText.setSelection(s.length());
                        String stringBuilder = PinyinUtil.converterToFirstUpperSpell(s) ;
                        edit.setText(stringBuilder);
                        edit.setSelection(stringBuilder.length());
                    }else{
                        String stringBuilder = PinyinUtil.converterToFirstUpperSpell(s) ;
                        edit.setText(stringBuilder);
                        edit.setSelection(stringBuilder.length());
                    }
                }else{
                    edit.setText("");
                }
            }
        });
    }
    /** 过滤编辑栏特殊符号，只允许汉字、英文、数字、下划线和点 */
    public InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_.]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // One disallowed character rejects the whole inserted chunk: returning "" drops all of
            // it, while null keeps the input as typed. For example, pasting "ab c" inserts nothing
            // because of the space.
            if (matcher.find()) {
                ToastUtils.shortToast(mContext, "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };
    public InputFilter goodsAddNewInputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[&]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
             Matcher matcher = pattern.matcher(source);
            // Same all-or-nothing rule as inputFilter, but the only rejected character is an
            // ampersand: pasting "A&B" inserts nothing, while "AB" passes.
            if (matcher.find()) {
                ToastUtils.shortToast(mContext, "商品名称不允许输出&符");
                return  "";
            }
            return  null;
        }
    };

    /**
     * Limits a decimal entry inside onTextChanged with three rewrites applied in order to the same
     * local s, so each later check sees the earlier result.
     */
    public void verifyNum(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For "12.345" that is 6 - 1 - 2 =
                    // 3, which exceeds 2, so the text is cut at index 5 to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0.", with the cursor placed after the dot at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // Drops everything after a leading zero unless the second character is a dot: "05"
                // becomes "0", while "0.5" is kept. A zero followed only by spaces is skipped
                // because its trimmed length is 1.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

        /**
         * Clears the field and shows a toast when the numeric value is above 4000. Exactly 4000 is
         * kept, and decimals such as "3999.5" pass. Text that does not parse, such as "." or "-",
         * counts as 0 and is kept.
         */
        public void max4000Num(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            @Override
            public void afterTextChanged(Editable editable) {
                // After setText("") the watcher runs again with empty text, which this check
                // passes over, so clearing does not loop.
                if (!editable.toString().isEmpty()) {
                    if (StringKtxKt.toDoubleSafely(editable.toString().trim()) > 4000) {
                        ToastUtils.shortToast(mContext,"最大4000整数");
                        editText.setText("");
                    }
                }
            }
        });
    }
    /**
     * Works like max4000Num with a limit of 100: 100 is kept and 100.01 clears the field. The same
     * parse rule applies, so non-numeric text is kept.
     */
    public void max100Num(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    // The comparison is strict and runs on the trimmed text, so " 100 " is kept
                    // and "101" is cleared.
                    if (StringKtxKt.toDoubleSafely(editable.toString().trim()) > 100) {
                        ToastUtils.shortToast(mContext, "最大100");
                        editText.setText("");
                    }
                }
            }
        });
    }


}
