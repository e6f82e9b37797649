/*
 * Shows the login screen. It gets a LoginViewModel tied to this activity, inflates the layout
 * picked by that model's style index through data binding, and binds the model to the layout's
 * loginViewModel variable.
 */
package com.solrario.yunguo.after.ui.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.solrario.yunguo.BR;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseAbsActivity;

public class LoginActivity extends BaseAbsActivity {
    private int[] layouts = {
            R.layout.activity_user_login,
    };
    private ViewDataBinding dataBinding;
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The view model must already exist here, because getLayout reads its style index.
        dataBinding = DataBindingUtil.setContentView(this, getLayout());
        dataBinding.setVariable(BR.loginViewModel, viewModel);
    }
    private int getLayout() {
        return layouts[viewModel.getLayoutStylePosition()];
    }


}
