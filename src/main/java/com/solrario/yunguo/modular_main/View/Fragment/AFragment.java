/*
 * Hosts the home screen's grid of eight shortcut tiles and turns each tap into navigation.
 * onCreateView inflates fragment_a and registers the fragment itself as the click listener on all
 * eight tiles. onClick switches on the tapped view's id: seven tiles start an activity with a
 * plain Intent built from the host activity, and the scan tile starts a ZXing barcode scan
 * instead. The fragment keeps no state of its own.
 */
package com.solrario.yunguo.modular_main.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.View.Activity.HotSealActivity;
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreManageActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreSetActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoresToCargoActivity;
import com.solrario.yunguo.modular_main.View.Activity.SummaryActivity;

/**
 * 首页tab图标
 */
public class AFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_a, container, false);

        View rbOne = rootView.findViewById(R.id.rbOne);
        View rbTwo = rootView.findViewById(R.id.rbTwo);
        View rbThree = rootView.findViewById(R.id.rbThree);
        View rbFour = rootView.findViewById(R.id.rbFour);
        View rbFive = rootView.findViewById(R.id.rbFive);
        View rbSix = rootView.findViewById(R.id.rbSix);
        View rbSeven = rootView.findViewById(R.id.rbSeven);
        View rbEight = rootView.findViewById(R.id.rbEight);

        // Every tile shares this one listener, so adding a tile needs both a listener here and a
        // matching case in onClick; a tile with no case in the switch is silently ignored.
        rbOne.setOnClickListener(this);
        rbTwo.setOnClickListener(this);
        rbThree.setOnClickListener(this);
        rbFour.setOnClickListener(this);
        rbFive.setOnClickListener(this);
        rbSix.setOnClickListener(this);
        rbSeven.setOnClickListener(this);
        rbEight.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Each Intent uses getActivity() as its context, so these taps depend on the fragment
        // still being attached to its activity.
        switch (view.getId()){
            case R.id.rbOne:
                //跳转——会员管理
                Intent intent = new Intent(getActivity(), MemberManageActivity.class);
                startActivity(intent);

                break;
            case R.id.rbTwo:
                //条码扫描
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setCaptureActivity(ScanActivity.class);
                // Leaving orientation unlocked lets the custom ScanActivity rotate with the
                // device.
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
                break;
            case R.id.rbThree:
                //门店设置
                Intent intent3 = new Intent(getActivity(), StoreSetActivity.class);
                startActivity(intent3);
                break;
            case R.id.rbFour:
                Intent intent4 = new Intent(getActivity(), SummaryActivity.class);
                startActivity(intent4);
                //汇总显示
                break;
            case R.id.rbFive:
                //门店管理
                Intent intent5 = new Intent(getActivity(), StoreManageActivity.class);
                startActivity(intent5);
                break;
            case R.id.rbSix:
                //商品管理
                Intent intent6 = new Intent(getActivity(), GoodsActivity.class);
                startActivity(intent6);
                break;
            case R.id.rbSeven:
                //门店到货
                Intent intent7 = new Intent(getActivity(), StoresToCargoActivity.class);
                startActivity(intent7);
                break;
            case R.id.rbEight:
                //爆款分析
                Intent intent8 = new Intent(getActivity(), HotSealActivity.class);
                startActivity(intent8);
                break;
        }
    }

}
