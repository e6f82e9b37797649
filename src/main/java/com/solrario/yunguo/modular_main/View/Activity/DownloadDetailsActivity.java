/*
 * Shows a page titled "报损明细" whose back control closes the activity and whose download control
 * shows only a "下载" toast.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;

public class DownloadDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView download;
    private TextView mainTitle;
    private LinearLayout back;

    @Override
    public void initView() {
        download = (TextView) findViewById(R.id.download);
        mainTitle = (TextView) findViewById(R.id.mainTittle);
        back = (LinearLayout) findViewById(com.luck.picture.lib.R.id.back);
        mainTitle.setText("报损明细");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == download) {
            // Only a toast is raised here; no download or request is started.
            ToastUtils.shortToast(this, "下载");

        }
    }

    @Override
    public int inflateView() {
        return R.layout.act_download_details;
    }
}
