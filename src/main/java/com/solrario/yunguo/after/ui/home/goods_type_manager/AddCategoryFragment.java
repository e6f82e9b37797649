/*
 * Screen for creating a top-level category, editing one, or adding a child under a given category.
 * The mode comes from the "type" argument. initData seeds AddCategoryViewModel's GoodsType
 * LiveData from a copy of the "data" argument and hides the parent selector where it must not
 * change. Image picker callbacks and the parent dialog write into that same LiveData. The toolbar
 * submit action validates it, checks permission and sends an add or edit request. On success the
 * screen posts BUS_UPDATE_CATEGORY and pops back.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.model.YunMedia;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.ui.component.SelectCategoryFragment;
import com.solrario.yunguo.after.utils.PictureUtils;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.utils.Utils;
import com.solrario.yunguo.after.view.SelectImageView;
import com.solrario.yunguo.databinding.FragmentCategoryAddBinding;

import java.util.List;

/**
 * The annotation lists R.id.submit as the menu item to show; onOptionsItemSelected routes that id
 * to submit().
 */
@ToolbarMenu(showMenuIds = R.id.submit)
public class AddCategoryFragment extends BaseToolbarMenuFragment<FragmentCategoryAddBinding> implements SelectImageView.OnActionClickListener, View.OnClickListener {

    //添加，编辑，子分类添加
    private static final int TYPE_ADD = 0;
    private static final int TYPE_EDIT = 1;
    private static final int TYPE_ADD_SUB = 2;

    private AddCategoryViewModel viewModel;

    /**
     * Callers pass one of the TYPE_ constants and the category to edit or use as parent. For
     * TYPE_ADD the category may be null.
     */
    public static void navigation(View view, int type, GoodsType goodsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", goodsType);
        Navigation.findNavController(view).navigate(Utils.clazzToId(AddCategoryFragment.class), bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //处理数据
        viewModel = new ViewModelProvider(this).get(AddCategoryViewModel.class);
        dataBinding.SIVCategoryPic.setOnActionClickListener(this);
        dataBinding.ICVSUpperCategory.setOnClickListener(this);
        // The layout binds to the view model with this fragment as lifecycle owner, so its
        // LiveData changes update the views.
        dataBinding.setViewModel(viewModel);
        dataBinding.setLifecycleOwner(this);
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "type" argument falls back to TYPE_ADD.
            viewModel.setMode(arguments.getInt("type", TYPE_ADD));
            if (viewModel.getMode() == TYPE_EDIT || viewModel.getMode() == TYPE_ADD_SUB)  {
                GoodsType original_goodsType = (GoodsType) arguments.getSerializable("data");
                // Edit and sub-add modes cannot work without a category, so the screen leaves
                // immediately.
                if (original_goodsType == null) {
                    popBackStack();
                    return;
                }
                // All later changes go to the object returned by Utils.deepCopyObject, not the
                // argument itself.
                GoodsType goodsType = Utils.deepCopyObject(original_goodsType);
                if (viewModel.getMode() == TYPE_EDIT) {   //编辑模式，用于显示原数据
                    viewModel.getGoodsType().setValue(goodsType);
                    // A category with parent_id null or "0" is treated as top-level, so its parent
                    // selector is hidden.
                    if (goodsType.parent_id == null || goodsType.parent_id.equals("0")) dataBinding.ICVSUpperCategory.setVisibility(View.GONE);
                }
                else { //添加模式 ，用于当前分类的子分类添加，需要显示当前分类的名称和parent_id
                    // This relies on the view model already holding a non-null GoodsType. Only the
                    // parent fields and level are filled in.
                    GoodsType data = viewModel.getGoodsType().getValue();
                    data.parent_id = goodsType.cate_shop_id;
                    data.parent_name = goodsType.cate_name;
                    // The child sits one level below its parent; a parent at level 1 gives a child
                    // at level 2.
                    data.level = goodsType.level + 1;
                    viewModel.getGoodsType().setValue(data);
                }
            } else {  //普通添加模式
                dataBinding.ICVSUpperCategory.setVisibility(View.GONE);
            }
        }
        yunToolbar.setTitled(viewModel.getMode() == TYPE_EDIT ? "编辑分类":"添加分类");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 200 is the one passed to PictureUtils.choosePicture in selectPic.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) { //选择分类图片
            List<YunMedia> medias = Utils.obtainPictureSelectorMultipleResult(data);
            dataBinding.SIVCategoryPic.getSelectImageView().addDataAll(medias);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // The order of checks is name first, then image upload, then dispatch by mode.
        if (TextUtils.isEmpty(viewModel.getGoodsType().getValue().cate_name)) {
            ToastUtils.toast("名称不能为空");
            return;
        }
        List<YunMedia> selectBeans = dataBinding.SIVCategoryPic.getSelectImageView().getmSelectBeans();
        // Images may be picked while image_url is still empty; addPic sets it once a YunMedia with
        // a url arrives. Submitting is blocked until then.
        if (selectBeans != null && selectBeans.size() > 0 && TextUtils.isEmpty(viewModel.getGoodsType().getValue().image_url)) {
            ToastUtils.toast("请上等待图片上传完成");
            return;
        }
        switch (viewModel.getMode()) {
            case TYPE_ADD:
                postAdd();
                break;
            case TYPE_EDIT:
                postEdit();
                break;
            case TYPE_ADD_SUB:
                postAddSub();
                break;
        }
    }

    private void postEdit() {
        // Without the edit permission this returns before the loading indicator appears.
        if (!PermissionManager.INSTANCE.hasAuth("分类编辑", "appwechatcategory", "edit")) return;
        showLoading();
        GoodsType goodsType = viewModel.getGoodsType().getValue();
        RetrofitManager.getService(ApiService.class).editCategory(goodsType.cate_shop_id, goodsType.parent_id,
                goodsType.cate_name, goodsType.sort, goodsType.image_url, goodsType.is_visible, goodsType.level)
                .enqueue(new ResultCallback<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // BUS_UPDATE_CATEGORY is posted with null before leaving, as a signal for
                        // any listener to refresh its categories.
                        LiveDataBus.get().with("BUS_UPDATE_CATEGORY").postValue(null);
                        ToastUtils.toast("修改成功");
                        popBackStack();
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtils.toast(s);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * Sends parent_id, cate_name, sort, image_url, is_visible and level, without cate_shop_id,
     * under the add permission.
     */
    private void postAdd() {
        if (!PermissionManager.INSTANCE.hasAuth("分类添加", "appwechatcategory", "add")) return;
        showLoading();
        GoodsType goodsType = viewModel.getGoodsType().getValue();
        RetrofitManager.getService(ApiService.class).addCategory(goodsType.parent_id, goodsType.cate_name,
                goodsType.sort, goodsType.image_url, goodsType.is_visible, goodsType.level)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtils.toast(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        LiveDataBus.get().with("BUS_UPDATE_CATEGORY").postValue(null);
                        ToastUtils.toast("添加成功");
                        popBackStack();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * The request is the same as in postAdd. Sub-add mode differs only in how initData prefilled
     * the parent fields.
     */
    private void postAddSub() {
        if (!PermissionManager.INSTANCE.hasAuth("分类添加", "appwechatcategory", "add")) return;
        showLoading();
        GoodsType goodsType = viewModel.getGoodsType().getValue();
        RetrofitManager.getService(ApiService.class).addCategory(goodsType.parent_id, goodsType.cate_name,
                goodsType.sort, goodsType.image_url, goodsType.is_visible, goodsType.level)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtils.toast(s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        LiveDataBus.get().with("BUS_UPDATE_CATEGORY").postValue(null);
                        ToastUtils.toast("添加成功");
                        popBackStack();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    @Override
    public void selectPic() {
        PictureUtils.choosePicture(this, 1, 1, 200);
    }

    @Override
    public void previewPic(List<YunMedia> data, int now) {
        PictureUtils.preview(this, now, data);
    }

    @Override
    public void removePic(YunMedia bean) {
        // Clearing image_url lets submit pass the upload check again once the list is empty.
        // setValue with the same object still notifies observers.
        GoodsType goodsType = viewModel.getGoodsType().getValue();
        goodsType.image_url = null;
        viewModel.getGoodsType().setValue(goodsType);
    }

    @Override
    public void addPic(YunMedia bean) {
        GoodsType goodsType = viewModel.getGoodsType().getValue();
        goodsType.image_url = bean.url;
        viewModel.getGoodsType().setValue(goodsType);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ICVS_upper_category) {
            // In sub-add mode the parent is fixed by the navigation argument, so the selector does
            // nothing.
            if (viewModel.getMode() == TYPE_ADD_SUB) return;
            // Each result from the dialog's LiveData overwrites parent_id, parent_name and level,
            // the same way initData does for sub-add.
            SelectCategoryFragment.getInstance().show(getChildFragmentManager()).observe(this, goodsType -> {
                GoodsType data = viewModel.getGoodsType().getValue();
                data.parent_id = goodsType.cate_shop_id;
                data.parent_name = goodsType.cate_name;
                data.level = goodsType.level + 1;
                viewModel.getGoodsType().setValue(data);
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
