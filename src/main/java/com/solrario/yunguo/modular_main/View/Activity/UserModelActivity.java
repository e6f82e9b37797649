/*
 * Shows a fixed web page in a WebView under the title bar; the back key first steps back through
 * the page history, and the title's back button closes the screen.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solrario.yunguo.base.BaseActivity;

public class UserModelActivity extends BaseActivity implements View.OnClickListener {

    private WebView userModel;
    private LinearLayout back;
    private TextView mainTitle;

    @Override
    public void initView() {
        // R here is the imported com.luck.picture.lib.R, used only for the back id; every other id
        // is qualified with the app's own R.
        back = (LinearLayout) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = (TextView) findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.main_title);
        userModel = (WebView) findViewById(com.solrario.yunguo.R.id.userModel);
        // Returning false lets this WebView load clicked links itself rather than passing them to
        // another app.
        userModel.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                return false;
            }
        });
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.item_home_usermodel));
    }

    @Override
    public void initData() {
        userModel.loadUrl("http://www.weather.com.cn/weathern/101110101.shtml");//加载网址：
        WebSettings webSettings = userModel.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不支持缩放
        webSettings.setSupportZoom(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
        // 设置点击back按钮webpage退回上一页眉
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // While the WebView has page history, the back key goes to the previous page;
            // otherwise it falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && userModel.canGoBack()) {
                userModel.goBack();   //后退
                return true;
            }
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.usermodel_activity;
    }
}
