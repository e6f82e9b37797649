/*
 * Inherits all behaviour from the main module's shop picker adapter, passing the context and the
 * user's shop list straight to it.
 */
package com.solrario.yunguo.modular_data.Adapter;

import android.content.Context;

import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_main.Adapter.SelectShopAdapter;

import java.util.ArrayList;

/**
 * The user's shops to pick one from.
 */
public class SelectAdapter extends SelectShopAdapter {

    public SelectAdapter(Context context, ArrayList<UserDataModel.userInfo.shopList> list) {
        super(context, list);
    }
}
