/*
 * Gives fragments the activities' pattern: a loading dialog made with the view, a view from
 * initView, then data and listeners once the view exists. It adds a visibility callback for pages
 * in a pager.
 */
package com.solrario.yunguo.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: initView() gives the view, then initData() and initListener() run.
 */
public abstract class BaseFragment extends Fragment {

    protected ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new dialog is made on every onCreateView with the host activity as context, so each
        // view the fragment gets has its own dialog.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    public abstract View initView();

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Called when a pager shows or hides this page.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists; the callback is held back until then,
        // and a hint given earlier is not replayed later.
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        loadingDialog.dismiss();
        super.onDestroyView();
    }
}
