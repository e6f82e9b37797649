/*
 * Builds a QMUI dialog titled 计件数 whose content is two numeric text fields, one for a piece count
 * and one for a weight. The caller shows the dialog, then reads both entries back through the
 * builder as raw strings.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

/**
 * The online store's own dialogs.
 */
public class YunCustomDialogBuilder {

    /**
     * 计件数: the number of pieces and their weight in kg.
     */
    public static class JiJianShuBuild extends QMUIDialogBuilder<JiJianShuBuild> {
        /**
         * Both fields stay null until onCreateContent runs, so getNumber and getKg work only after
         * the dialog has been created.
         */
        private EditText number;
        private EditText kg;

        public JiJianShuBuild(Context context) {
            super(context);
            setTitle("计件数");
        }

        /**
         * QMUI asks for the content view when the dialog is built; each call makes new fields and
         * replaces the ones the getters read.
         */
        @Override
        protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            number = field(context, "件数");
            kg = field(context, "重量(kg)");
            layout.addView(number);
            layout.addView(kg);
            return layout;
        }

        private static EditText field(Context context, String hint) {
            EditText field = new EditText(context);
            field.setHint(hint);
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            return field;
        }

        public String getNumber() {
            return number.getText().toString();
        }

        public String getKg() {
            return kg.getText().toString();
        }
    }
}
