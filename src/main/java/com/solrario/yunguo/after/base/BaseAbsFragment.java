/*
 * Inflates the view by reflection: typeArgument finds the ViewDataBinding subclass named in the
 * class hierarchy, and that class's static inflate(LayoutInflater, ViewGroup, boolean) builds
 * dataBinding before any subclass's onViewCreated reads it. The fragment also owns one reusable
 * progress dialog and wraps calls to the NavController that hosts it.
 */
package com.solrario.yunguo.after.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solrario.yunguo.after.utils.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the online store's screens: the layout is the one of the binding class that the
 * subclass names as its type argument, and the screens move within the navigation graph.
 */
public abstract class BaseAbsFragment<T extends ViewDataBinding> extends Fragment {

    protected T dataBinding;
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Calls the generated static inflate with attachToParent false, because the fragment
            // manager attaches the root itself; a missing or failing method becomes an
            // IllegalStateException.
            dataBinding = (T) typeArgument(ViewDataBinding.class).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return dataBinding.getRoot();
    }

    /** The class of the kind given as type argument by the nearest generic superclass that names one. */
    protected Class<?> typeArgument(Class<?> kind) {
        // Walks up from the runtime class, so a subclass of a class that fixed the argument still
        // resolves: for a screen extending BaseAbsListFragment<X, A, M>, asking for a view model
        // finds M in the first step, and asking for a binding finds LayoutRefreshListViewBinding
        // one level up. Only arguments that are plain classes count.
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            Type superclass = type.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superclass).getActualTypeArguments()) {
                    if (argument instanceof Class && kind.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalStateException(getClass() + " names no " + kind);
    }

    protected void showLoading() {
        // The dialog is built once per fragment and then reused; its message and the outside-touch
        // setting are applied only at that time.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void navigate(Class<?> fragment) {
        navigate(fragment, null);
    }

    protected void navigate(Class<?> fragment, Bundle arguments) {
        // The destination id comes from Utils.clazzToId applied to the screen class.
        NavHostFragment.findNavController(this).navigate(Utils.clazzToId(fragment), arguments);
    }

    protected void popBackStack() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view goes, so it does not stay over a screen that no
        // longer has a view.
        hideLoading();
        super.onDestroyView();
    }
}
