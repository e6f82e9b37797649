package com.solrario.yunguo.modular_main.View.Activity;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseActivity;

/**
 * The main screen after login: the bottom tab bar (home, orders, data, messages, mine) over the
 * container that shows the selected tab.
 */
public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView navigation;

    @Override
    public int inflateView() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        modifyStatusBar(R.color.colorWhite);
        navigation = findViewById(R.id.home_navigation);
    }

    @Override
    public void initListener() {
        navigation.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }
}
