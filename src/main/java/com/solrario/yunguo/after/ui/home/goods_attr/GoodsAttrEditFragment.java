/*
 * Edits one attribute template. A positive "ID" argument loads an existing template, and otherwise
 * a modal dialog first asks for the new template's name. The view model's goodsAttr LiveData is
 * the shared state: each dialog edits its value in place and then re-emits it, so the observer
 * refreshes the list and the name label. The save menu item serializes that value with Gson and,
 * behind a permission check, sends it to the edit or add endpoint. On success it publishes the
 * template on LiveDataBus and leaves the page.
 */
package com.solrario.yunguo.after.ui.home.goods_attr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortanor.libcommon.extention.LiveDataBus;
import com.dortanor.libnetwork.RetrofitManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.databinding.FragmentGoodsAttrBinding;

import java.util.ArrayList;

@ToolbarMenu(showMenuIds = R.id.save)
public class GoodsAttrEditFragment extends BaseToolbarMenuFragment<FragmentGoodsAttrBinding> {


    private YunEmptyView emptyView;
    private RecyclerView recyclerView;
    GoodsAttrEditViewModel viewModel;
    private GoodsAttrEditAdapter attrAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = dataBinding.emptyView;
        recyclerView = dataBinding.recyclerView;

        // Scoped to this fragment, so the adapter, the dialogs and the save action all read and
        // write the same GoodsAttr instance.
        viewModel = new ViewModelProvider(this).get(GoodsAttrEditViewModel.class);
        // The adapter is only created further down, but this observer cannot fire yet: LiveData
        // delivers only once the view lifecycle reaches STARTED, after onViewCreated returns. The
        // observer ignores the emitted object and rereads the view model.
        viewModel.getGoodsAttr().observe(getViewLifecycleOwner(), goodsAttr -> {
            attrAdapter.notifyDataSetChanged();
            dataBinding.attrModuleName.setText(viewModel.getGoodsAttr().getValue().mould_name);
        });
        //设置监听获取页面数据状态
        viewModel.getPageStatus().observe(getViewLifecycleOwner(), pageStatus -> {
            switch (pageStatus){
                case PAGE_NORMAL: //展示成功，隐藏加载页
                    emptyView.hide();
                    recyclerView.setVisibility(View.VISIBLE);
                    break;
                case PAGE_LOADING: //数据加载中，展示加载页
                    emptyView.show(true);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case PAGE_ERROR://加载失败
                    // The error state shows the failure message with a refresh button that reruns
                    // loadGoodsAttr for the same attrId.
                    emptyView.show(false, pageStatus.message, "", "刷新", v -> viewModel.loadGoodsAttr());
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        attrAdapter = new GoodsAttrEditAdapter(viewModel);
        recyclerView.setAdapter(attrAdapter);
        dataBinding.controlGoodsAttrAddChild.setOnClickListener(v -> {
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(requireContext());
            builder.setTitle("新增规格")
                    .setPlaceholder("请输入规格名称")
                    .addAction("确定", (dialog, index) -> {
                        String text = builder.getEditText().getText().toString();
                        // TextUtils.isEmpty only rejects null or "", so a name made only of spaces
                        // is accepted.
                        if (TextUtils.isEmpty(text)){
                            ToastUtils.toast("规格名称不能为空");
                            return;
                        }
                        dialog.dismiss();
                        GoodsAttr.AttrContent attrContent = new GoodsAttr.AttrContent();
                        attrContent.attr_name = text;
                        // A template loaded without an attribute list gets one for its first row.
                        if (viewModel.getAttrContent() == null) {
                            viewModel.getGoodsAttr().getValue().attr_content = new ArrayList<>();
                        }
                        // The new row is appended to the same list the adapter reads, so it shows
                        // up as the last row.
                        viewModel.getAttrContent().add(attrContent);
                        // Setting the same object again makes the LiveData emit, which runs
                        // notifyDataSetChanged and the name refresh in the observer above.
                        viewModel.getGoodsAttr().setValue(viewModel.getGoodsAttr().getValue());

                    }).create().show();
        });
        dataBinding.changeNameIcon.setOnClickListener(v -> {
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(requireContext());
            builder.setTitle("修改属性名称")
                    .setPlaceholder("请输入属性名称")
                    .addAction("确定", (dialog, index) -> {
                        String text = builder.getEditText().getText().toString();
                        if (TextUtils.isEmpty(text)){
                            ToastUtils.toast("属性名称不能为空");
                            return;
                        }
                        dialog.dismiss();
                        GoodsAttr value = viewModel.getGoodsAttr().getValue();
                        value.setMould_name(text);
                        // postValue delivers on a later main-thread pass rather than immediately,
                        // unlike the setValue calls elsewhere in this page.
                        viewModel.getGoodsAttr().postValue(value);
                    }).create().show();

        });
        initData();
    }

    private void initData() {
        // The id stays 0 when no arguments are passed, which selects create mode below.
        int id = 0;
        Bundle mArguments = getArguments();
        if (mArguments != null){
            id = mArguments.getInt("ID");
        }
        // The layout's edit flag is true only when an existing template is opened.
        dataBinding.setIsEdit(id > 0);
        // 直接加载
        if (id > 0){
            // The id must be set before loading, because loadGoodsAttr reads attrId when it builds
            // the request.
            viewModel.setAttrId(id);
            viewModel.loadGoodsAttr();
        }else {//创建需要先设置属性名
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(requireContext());
            // The dialog cannot be dismissed by back or by an outside touch, so the user must
            // either name the template or cancel.
            builder.setTitle("新增属性模板")
                    .setPlaceholder("请输入属性模板名称")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                        // Cancelling leaves the page, since a new template is not started without
                        // a name.
                        popBackStack();
                    }).addAction("确定", (dialog, index) -> {
                        String text = builder.getEditText().getText().toString();
                        if (TextUtils.isEmpty(text)){
                            ToastUtils.toast("模板名称不能为空");
                            return;
                        }
                        dialog.dismiss();
                        // Writes into the empty GoodsAttr that the view model created lazily, then
                        // re-emits it so the name label shows the text.
                        viewModel.getGoodsAttr().getValue().mould_name = text;
                        viewModel.getGoodsAttr().setValue(viewModel.getGoodsAttr().getValue());
            }).setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create().show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save){
            //转换数据格式并保存到服务器
            GoodsAttr attrValue = viewModel.getGoodsAttr().getValue();
            Gson gson = new Gson();

            showLoading();
            // attrId is positive only when the page was opened with an ID, so this chooses between
            // the edit and add endpoints.
            if (viewModel.getAttrId() > 0){
                PermissionManager.INSTANCE.hasAuth("属性编辑", "appwechatattr", "edit", ()->{
                    // The whole template, including its attr_content rows, is sent as one JSON
                    // string.
                    RetrofitManager.getService(ApiService.class).editAttr(viewModel.getAttrId(), gson.toJson(attrValue)).enqueue(new ResultCallback<JsonObject>(){
                        @Override
                        public void onSuccess(JsonObject response) {
                            super.onSuccess(response);
                            ToastUtils.toast("修改成功");
                            // Listeners on BUS_UPDATE_ATTR receive the edited template before the
                            // page pops.
                            LiveDataBus.get().with("BUS_UPDATE_ATTR").postValue(viewModel.getGoodsAttr().getValue());
                            popBackStack();
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            ToastUtils.toast(message);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            hideLoading();
                        }
                    });
                    return null;
                });

            }else {
                PermissionManager.INSTANCE.hasAuth("属性添加", "appwechatattr", "add", ()->{
                    RetrofitManager.getService(ApiService.class).addAttr(gson.toJson(attrValue)).enqueue(new ResultCallback<Integer>(){
                        @Override
                        public void onSuccess(Integer response) {
                            super.onSuccess(response);
                            ToastUtils.toast("添加成功");
                            GoodsAttr value = viewModel.getGoodsAttr().getValue();
                            // The add endpoint returns the new numeric id. It is stored as the
                            // attr_id string so that BUS_ADD_ATTR listeners get a template that
                            // can later be opened or deleted by that id.
                            value.attr_id = String.valueOf(response);
                            viewModel.getGoodsAttr().postValue(value);
                            LiveDataBus.get().with("BUS_ADD_ATTR").postValue(viewModel.getGoodsAttr().getValue());
                            popBackStack();
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            ToastUtils.toast(message);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            hideLoading();
                        }
                    });
                    return null;
                });
            }
            // Returning true marks the save item as handled; every other item falls through to the
            // base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
