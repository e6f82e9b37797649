/*
 * Shows the shop info screen. It sets the title, uses a blurred copy of the store background as
 * the header, and loads the fixed store icon into the round shop image. The text fields are only
 * looked up, so their content comes from the layout.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;

import net.qiujuer.genius.blur.StackBlur;

/**
 * 店铺信息界面
 */
public class ShopinfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView mainTitle;
    private TextView secondTitle;
    private RelativeLayout iconBg;
    private ImageView shopIcon;
    private TextView shopLoc;
    private TextView shopName;
    private TextView chargeName;
    private TextView chargeTel;
    private TextView shopAddr;
    @Override
    public void initView() {
        back = findViewById(R.id.view_title).findViewById(com.luck.picture.lib.R.id.back);
        mainTitle = findViewById(R.id.view_title).findViewById(R.id.main_title);
        secondTitle = findViewById(R.id.view_title).findViewById(R.id.edit);
        iconBg = findViewById(R.id.shop_icon_bg);
        shopIcon = findViewById(R.id.shop_icon);
        shopLoc = findViewById(R.id.shop_location);
        shopName = findViewById(R.id.shop_name);
        chargeName = findViewById(R.id.charge_name);
        chargeTel = findViewById(R.id.charge_tel);
        shopAddr = findViewById(R.id.shop_addr);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(R.string.shop_info));
    }

    @Override
    public void initData() {
        // Decodes store_bg, blurs it with radius 20 and sets it as the icon header background, the
        // same treatment the member detail header uses.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.store_bg);
        Bitmap blurBitmap = StackBlur.blur(bitmap,20,false);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(blurBitmap);
        iconBg.setBackgroundDrawable(bitmapDrawable);
        // fit() makes Picasso wait until shopIcon has been measured and then scale the resource to
        // its bounds.
        Picasso.with(this).load(R.mipmap.store_icon).fit().into(shopIcon);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back){
            finish();
        }
    }

    @Override
    public int inflateView() {
        return R.layout.shopinfo_activity;
    }
}
