/*
 * Builds and at once shows a QMUI message dialog with the given text, adding any action buttons in
 * argument order; a null actions array gives a dialog with no buttons.
 */
package com.solrario.yunguo.after.utils;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogUtils {
    public static void showMessageDialog(Context context, String message, QMUIDialogAction... actions){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage(message);
        if(actions!=null)
            for(QMUIDialogAction i:actions){
                builder.addAction(i);
            }
        builder.create().show();
    }
}
