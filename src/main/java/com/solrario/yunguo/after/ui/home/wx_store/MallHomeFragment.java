/*
 * Builds the store menu as a four-column grid from MallHomeViewModel's menus, with title rows
 * spanning the whole width. A tapped item navigates to the bean's class with its bundle.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.bean.MenuItemBean;
import com.solrario.yunguo.databinding.FragmentMallHomeBinding;
import com.solrario.yunguo.ui.adapter.MenuAdapter;

import java.util.ArrayList;

/**
 * The online store's menu: each row opens its screen through the navigation graph, where the
 * statistics are activity destinations.
 */
public class MallHomeFragment extends BaseToolbarMenuFragment<FragmentMallHomeBinding> implements MenuAdapter.OnItemClickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MallHomeViewModel viewModel = new ViewModelProvider(this).get(MallHomeViewModel.class);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the view model's list by adapter position, while the adapter
                // holds a copy, so both must keep the same items in the same order. A title takes
                // all 4 spans and any other item takes 1, so four items fill a row.
                return viewModel.getMenus().get(position).isTitle() ? 4 : 1;
            }
        });
        dataBinding.recycler.setLayoutManager(layoutManager);
        MenuAdapter adapter = new MenuAdapter();
        // The adapter gets its own copy of the menu list, not the view model's list.
        adapter.setMenus(new ArrayList<>(viewModel.getMenus()));
        adapter.setOnItemClickListener(this);
        dataBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(@NonNull MenuItemBean menuItemBean) {
        navigate(menuItemBean.getAClass(), menuItemBean.getBundle());
    }
}
