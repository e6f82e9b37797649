/*
 * Acts as the procurement menu screen: initData reads the signed-in user's disable bitmask once,
 * and each of the three menu handlers then checks one bit of that mask and a global permission
 * flag in MyApplication before opening the next screen. A set bit makes the handler do nothing at
 * all. A clear bit with a false flag shows a no-permission toast instead. The back row finishes
 * the activity.
 */
package com.solrario.yunguo.modular_main.View.Activity.procurement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.IndexUserInfo;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.AllotGoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.procurement.goods.TranListActivity;

public class ProcurementActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView mainTittle;

    private IndexUserInfo.userInfo userAuthorData;
    /**
     * Bitmask of disabled features, where 0 disables nothing. Bit 0b0100 gates the two purchasing
     * entries and bit 0b0010 gates the transfer list, so a value of 6 (0b0110) silences all three
     * handlers while 4 blocks only the first two.
     */
    private int status = 0;

    @Override
    public int inflateView() {
        return R.layout.activity_procurement;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        back = (LinearLayout)findViewById(R.id.back);
        mainTittle = (TextView)findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        userAuthorData = UserManager.get().getUserAuthor();
        mainTittle.setText("采购管理");
        // Disables_auth is boxed and may be null, so it falls back to 0: unboxing cannot fail and
        // nothing is disabled. This method relies on initView having run first, since it writes to
        // mainTittle.
        if (userAuthorData.getDisables_auth() != null) {
            status = userAuthorData.getDisables_auth();
        } else {
            status = 0;
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    public void ware_house_buygoods(View view) {
        //库房采购
        if ((status & 0b0100) == 0) {
            if (MyApplication.ALLOTREQUEST) {
                startActivity(new Intent(this, AllotGoodsActivity.class).putExtra("type", "2"));
            } else {
                ToastUtils.shortToast(this,getResources().getString(R.string.you_have_no_pur));
            }
        }
    }

    public void to_the_goods_list(View view) {
        if ((status & 0b0100) == 0) {
            if (MyApplication.ALLOTREQUEST_COLLECT) {
                startActivity(new Intent(this, ProcurementListActivity.class));
            } else {
                ToastUtils.shortToast(this,getResources().getString(R.string.you_have_no_pur));
            }
        }
    }

    public void to_the_goods_manage(View view) {
        //调拨单列表
        if ((status&0b0010) == 0) {
            if (MyApplication.PURCHASE) {
                startActivity(new Intent(this, TranListActivity.class).putExtra("type", "1"));
            } else {
                ToastUtils.shortToast(this,getResources().getString(R.string.you_have_no_buy_goods));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }
    }
}
