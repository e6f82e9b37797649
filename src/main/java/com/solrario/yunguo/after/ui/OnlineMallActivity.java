/*
 * Sets the data-binding layout, finds the NavHostFragment inside it, and has NavGraphBuilder build
 * the graph named wx_store onto that host's NavController, with the host's id as the container.
 * The host must be in activity_online_mall, because its controller is read without a null check.
 */
package com.solrario.yunguo.after.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseAbsActivity;
import com.solrario.yunguo.after.utils.NavGraphBuilder;

/**
 * The online store: a navigation host whose graph is read from assets/wx_store.json, starting on
 * the store's menu.
 */
public class OnlineMallActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_online_mall);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavGraphBuilder.build("wx_store", this, host.getNavController(), host.getId());
    }
}
