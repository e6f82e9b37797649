/*
 * Base fragment that uses a ToolbarMenu annotation on the concrete subclass to choose which menu
 * to inflate and which items to show, and installs the layout's toolbar as the activity's action
 * bar. onCreate turns on options-menu callbacks and copies the annotation values into menuResource
 * and ids. onCreateView lets the parent build the view, then looks for R.id.toolbar. Later, the
 * menu callbacks inflate menuResource and make each listed id visible. Presses on the home button
 * go back.
 */
package com.solrario.yunguo.after.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.view.YunToolbar;

import java.lang.annotation.Annotation;
import java.util.Objects;

public abstract class BaseToolbarMenuFragment<T extends ViewDataBinding> extends BaseAbsFragment<T> {


    protected YunToolbar yunToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // 子类必须注入的两个参数
        Annotation[] annotations = getClass().getDeclaredAnnotations();
        // getDeclaredAnnotations returns only annotations declared directly on the runtime class.
        // If the subclass has none, menuResource stays 0 and ids stays null, so no menu is
        // inflated.
        for (Annotation annotation : annotations) {
            if (annotation instanceof ToolbarMenu) {
                ToolbarMenu menuAnnotation = (ToolbarMenu) annotation;
                menuResource = menuAnnotation.menuResource();
                ids = menuAnnotation.showMenuIds();
            }
        }
    }

    // 创建fragment视图
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        yunToolbar = view.findViewById(R.id.toolbar);
        // The layout may have no toolbar, in which case the activity's action bar is left alone.
        // When there is one, the host activity must be an AppCompatActivity or the cast throws.
        if (yunToolbar != null) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(yunToolbar);
        }
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the action bar's up button; it is consumed here and the event goes
        // no further.
        if (item.getItemId() == android.R.id.home) {
            Objects.requireNonNull(requireActivity()).onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 菜单资源id，为0时不创建菜单
    private int menuResource;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (menuResource != 0) {
            // Clearing first drops items already in the menu, so each call does not append a
            // second copy of menuResource.
            menu.clear();
            inflater.inflate(menuResource, menu);
        }
    }

    // 需要显示出来的menuItemId
    private int[] ids;

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // 遍历ids找到item设为可见,menu.clear()会把项目全部删掉,再onCreateOptionsMenu添加进来的
        if (ids != null && ids.length > 0) {
            // Only visibility is switched on. Items not listed keep the visibility set in the menu
            // XML, and ids missing from the menu are skipped. Each id scans the whole menu, so
            // repeated ids do no harm.
            for (int id : ids) {
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).getItemId() == id) {
                        menu.getItem(i).setVisible(true);
                    }
                }

            }
        }

    }
}
