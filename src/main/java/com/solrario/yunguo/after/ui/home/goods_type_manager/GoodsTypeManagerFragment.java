/*
 * Shows the goods category tree in a list and routes delete, add-child, edit and add-top-level
 * actions, each behind a permission check. The view model loads the category list and drives both
 * the adapter and an empty/loading/error view. Deletion asks for confirmation, calls the
 * repository, and removes the row only once the server reports success. Any post of
 * BUS_UPDATE_CATEGORY on the LiveDataBus reloads the whole list.
 */
package com.solrario.yunguo.after.ui.home.goods_type_manager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.bean.Node;
import com.dortanor.libcommon.extention.LiveDataBus;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.databinding.FragmentGoodsTypeManagerBinding;

import java.util.Objects;

/**
 * 商品分类管理界面
 */
@ToolbarMenu(showMenuIds = R.id.add_type)
public class GoodsTypeManagerFragment extends BaseToolbarMenuFragment<FragmentGoodsTypeManagerBinding> {

    /**
     * Package-private bus key; each post on it, whatever its value, triggers a full reload in
     * onViewCreated.
     */
    static final String BUS_UPDATE_CATEGORY = "BUS_UPDATE_CATEGORY";  // 更新分类

    private RecyclerView recyclerView;
    private YunEmptyView emptyView;
    private GoodsTypeManagerViewModel managerViewModel;
    private GoodsTypeManagerAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = dataBinding.recyclerView;
        emptyView = dataBinding.emptyView;

        // Vertical divider between rows, drawn with the app's line drawable; requireNonNull fails
        // fast if that drawable cannot be resolved.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.icon_lcy_rv_line)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new GoodsTypeManagerAdapter(0);
        recyclerView.setAdapter(adapter);

        // Child-click handlers are keyed by view id inside each row, so one RecyclerView serves
        // three actions.
        ItemClickSupport.with(recyclerView)
                .addOnChildClickListener(R.id.btn_delete, (parent, position, childView) -> {
                    // 删除
                    if (!PermissionManager.INSTANCE.hasAuth("分类删除",  "appwechatcategory",  "del")) return;
                    // The node and position are captured at click time and reused after the
                    // network call to remove exactly this row.
                    final Node node = adapter.getItem(position);
                    QMUIDialogAction qmuiDialogAction = new QMUIDialogAction("删除", (dialog, index) -> {
                        // The dialog closes before the request starts, so the loading indicator
                        // from START replaces it.
                        dialog.dismiss();
                        // 删除逻辑
                        GoodsTypeManagerRepository.deleteCategory(((GoodsType) node.data).cate_shop_id)
                                .observe(getViewLifecycleOwner(), presenterStatus -> {
                                    // FAIL has no case here; the repository's toast is its only
                                    // visible effect, and the list is left unchanged.
                                    switch (presenterStatus) {
                                        case START:
                                            showLoading();
                                            break;
                                        case END:
                                            hideLoading();
                                            break;
                                        case SUCCESS:
                                            adapter.remove(node, position);
                                            break;
                                    }
                                });
                    });
                    // Marks the delete action as negative so the dialog styles it as the
                    // destructive choice.
                    qmuiDialogAction.prop(QMUIDialogAction.ACTION_PROP_NEGATIVE);
                    new QMUIDialog.MessageDialogBuilder(requireContext())
                            .setMessage(getString(R.string.delete_category, ((GoodsType) node.data).cate_name))
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction(qmuiDialogAction)
                            .create()
                            .show();
                }).addOnChildClickListener(R.id.btn_add, (parent, position, childView) -> {
                    // 添加
            if (!PermissionManager.INSTANCE.hasAuth("分类添加",  "appwechatcategory",  "add")) return;
            // Mode 2 passes the tapped row's own data to the add screen; the toolbar path passes
            // mode 0 and null, and edit passes mode 1.
            AddCategoryFragment.navigation(childView, 2, adapter.getItem(position).data);
        }).addOnChildClickListener(R.id.control_goods_edit, (parent, position, childView) -> {
            // 编辑
            if (!PermissionManager.INSTANCE.hasAuth("分类编辑",  "appwechatcategory",  "edit")) return;
            Node goodsTypeNode = adapter.getItem(position);
            GoodsType goodsType = (GoodsType) goodsTypeNode.data;
            // Copies the parent's name and pid onto the item before editing; top-level nodes
            // without parent data keep whatever those fields already held.
            if (goodsTypeNode.parent != null && goodsTypeNode.parent.data != null) {
                goodsType.parent_name = ((GoodsType) goodsTypeNode.parent.data).cate_name;
                goodsType.parent_id = goodsTypeNode.pid;
            }
            AddCategoryFragment.navigation(childView, 1, goodsType);
        });

        // Scoped to this fragment, so the loaded list survives configuration changes but not
        // leaving the screen.
        managerViewModel = new ViewModelProvider(this).get(GoodsTypeManagerViewModel.class);
        managerViewModel.getPageStatus().observe(getViewLifecycleOwner(), status -> {
            switch (status) {
                case PAGE_NORMAL:
                    emptyView.hide();
                    recyclerView.setVisibility(View.VISIBLE);
                    break;
                case PAGE_LOADING:
                    emptyView.show(true);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case PAGE_ERROR:
                    // The error view shows the server message and a refresh button that reruns the
                    // same load.
                    emptyView.show(
                            false,
                            status.message,
                            "",
                            "刷新",
                            v -> managerViewModel.loadDatas()
                    );
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        });
        // The first call to getData() creates the LiveData and starts the initial load.
        managerViewModel.getData().observe(getViewLifecycleOwner(), nodes -> {
            adapter.setData(nodes);
        });

        // 刷新界面
        LiveDataBus.get().with(BUS_UPDATE_CATEGORY).observe(getViewLifecycleOwner(), type -> managerViewModel.loadDatas());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action always falls through to super, whose result is returned even when this id was
        // handled.
        if (item.getItemId() == R.id.add_type) {
            // Navigation is passed as a callback to the permission check; the null return
            // satisfies the callback's return type.
            PermissionManager.INSTANCE.hasAuth("分类添加",  "appwechatcategory",  "add", () -> {
                AddCategoryFragment.navigation(getView(), 0, null);
                return null;
            });
        }
        return super.onOptionsItemSelected(item);
    }
}
