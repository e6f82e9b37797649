/*
 * Shows a splash image, then routes the user. A privacy consent dialog appears until agreement is
 * stored under "uAGREE"; after that, next() picks the Guide, Login or Home screen, and a Timer
 * launches it two seconds later. The consent flag, the first-launch flag "uFIRST" and "uID" all
 * come from SharedMarkUtils, so the route depends on what earlier launches saved. onDestroy
 * cancels the pending timer so that a closed splash does not start the next screen.
 */
package com.solrario.yunguo.splash_login.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.SharedMarkUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.constant.Constants;
import com.solrario.yunguo.modular_center.View.PrivacyPolicyActivity;
import com.solrario.yunguo.modular_center.View.ServiceContractActivity;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.splash_login.GuideActivity;
import com.solrario.yunguo.splash_login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    /**
     * Starts true, but initData() overwrites it from storage before anything reads it.
     */
    private boolean agree=true;
    /**
     * Chosen in next() and read later by the timer task, so it is always set before the task is
     * scheduled.
     */
    private Intent mIntent;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        setContentView(inflateView());

        ImageView img = findViewById(R.id.image);
        // decodeFile returns null when the file is missing or cannot be decoded, and that null
        // selects the bundled banner below.
        Bitmap bitmap = BitmapFactory.decodeFile(Constants.getPath(this,Environment.DIRECTORY_PICTURES) + "/splash_image.jpg");
        if(bitmap == null){
            img.setImageResource(R.mipmap.new_banner);
        }else{
            img.setImageBitmap(bitmap);
        }

        initData();

    }

    public void initData() {

        // Defaults to false, so a fresh install or cleared storage shows the consent dialog.
        agree = SharedMarkUtils.getBoolean(this, "uAGREE", false);

        if (!agree) {

            View v = LayoutInflater.from(this).inflate(R.layout.layout_privacy, null);
            TextView content_tv = v.findViewById(R.id.content_tv);
            SpannableString spannableString = new SpannableString(
                    "请务必阅读和理解“服务协议”与“隐私政策”各条款内容，" +
                            "包括但不限于：提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息" +
                            "你可阅读《服务协议》和《隐私协议》了解详细信息。" +
                            "如你同意，请点击“同意”开始接受我们的服务。");

            //服务协议
            ClickableSpan click1_span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, ServiceContractActivity.class);
                    startActivity(intent);
                }
            };
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#A6CEDB"));
            // Offsets index into the sentence above, and each link covers six characters (75–81
            // and 82–88), so editing any text before them moves the links onto other words.
            spannableString.setSpan(click1_span, 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span1, 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //隐私策略
            ClickableSpan click2_span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            };
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#A6CEDB"));
            spannableString.setSpan(click2_span, 82, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, 82, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content_tv.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
            content_tv.setMovementMethod(LinkMovementMethod.getInstance());

            // Not cancelable, so back or an outside tap cannot close it; only one of the two
            // buttons leaves the dialog.
            new AlertDialog.Builder(this).setCancelable(false).setPositiveButton(
                    "同意", (dialog, which) -> {
                        agree = true;
                        // Persisting the flag here means later launches go straight to next().
                        SharedMarkUtils.saveBoolean(this, true, "uAGREE");
                        dialog.dismiss();
                        next();
                    }).setNegativeButton(
                    "暂不使用", (dialog, which) -> {
                        dialog.dismiss();
                        // Declining saves nothing, so the dialog appears again on the next launch.
                        finish();
                    }).setView(v)
                    .show();
        }else{
            next();
        }
    }

    private void next(){
        // A missing flag reads as false, so the first launch goes to the guide whatever the login
        // state.
        boolean first = SharedMarkUtils.getBoolean(this, "uFIRST", false);
        String uId = SharedMarkUtils.getString(this,"uID","");

        UserDataModel.userInfo tempInfo = UserManager.get().getUserInfo();


        if (!first) {
            // Saved before the guide opens, so the second launch takes the Login/Home branch.
            SharedMarkUtils.saveBoolean(this, true, "uFIRST");
            mIntent = new Intent(this, GuideActivity.class);
        } else {
            // Home needs both a stored id and a non-null user from UserManager; if either is
            // missing, the route is Login.
            if (TextUtils.isEmpty(uId) || tempInfo == null) {
                mIntent = new Intent(this, LoginActivity.class);
            } else {
                mIntent = new Intent(this, HomeActivity.class);
                // Forwards the caller's "user_id" extra, and only on the Home route.
                if (getIntent().getStringExtra("user_id") != null) {
                    mIntent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                }
            }
        }

        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread after 2000 ms; finish() takes the splash
                // off the back stack.
                startActivity(mIntent);
                finish();
            }
        };
        mTimer.schedule(task, 2000);
    }




    @Override
    protected void onDestroy() {
        // Null while the consent dialog is showing or after declining. Otherwise cancelling drops
        // the pending task, so leaving early does not open the next screen later.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public int inflateView() {
        return R.layout.activity_splash;
    }
}
