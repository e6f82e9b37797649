/*
 * Shows a dropdown list of unit choices under an anchor view and reports the chosen item through
 * the OnClickPopupWindow callback, along with the type the caller passed to showPop. The caller
 * must register the callback with setOnClickPopupWindow before a user taps an item, since the
 * click handler calls it without a null check. Each showPop builds a fresh PopupWindow into the
 * shared window field, and a tap dismisses whichever window that field holds.
 */
package com.solrario.yunguo.Utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Adapter.LineAdapter;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;

import java.util.ArrayList;

public class PopupWindowUtils {
    private PopupWindow         window;
    private OnClickPopupWindow onClickPopupWindow;
    private Activity activity;
    public PopupWindowUtils(Activity activity){
        this.activity = activity;

    }

    public void showPop(View view, final ArrayList<GoodsUnitMixModel.unitMixList> unitMixes,final int type){
        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hot_select_view, null);
        int h = ScreenUtils.getScreenHeight(activity);
        int w = ScreenUtils.getScreenWidth(activity);
        ListView popLlist = (ListView) contentView.findViewById(R.id.popLlist);

       LineAdapter lineAdapter = new LineAdapter(activity,unitMixes);

       popLlist.setAdapter(lineAdapter);
       popLlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // position is used to index unitMixes, the same list handed to LineAdapter, so the
              // two must keep the same order.
              GoodsUnitMixModel.unitMixList unitMix = unitMixes.get(position);
              onClickPopupWindow.onItemPopupWindowListener(unitMix,type);

              //点击列表隐藏pop窗口
              window.dismiss();
           }
       });

        window = new PopupWindow();
        window.setContentView(contentView);
        window.setWidth(view.getLayoutParams().width);
        window.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the list, or the back key,
        // close the popup.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        if (!window.isShowing()) {
            // Opens just below the anchor, with left edges aligned and lifted by 2 pixels.
            window.showAsDropDown(view, 0, -2);
        } else {
            window.dismiss();
        }

    }


    public void setOnClickPopupWindow( OnClickPopupWindow onClickPopupWindow){
        this.onClickPopupWindow =  onClickPopupWindow;
    }
    public interface OnClickPopupWindow{

        void onItemPopupWindowListener(GoodsUnitMixModel.unitMixList unitMix,int type);
    }
}
