/*
 * Carries out the batch operation chosen from the operations menu on the owning
 * GoodsInfoListFragment's current selection. It acts only while that fragment is resumed, so among
 * several lists observing the same bus key only the resumed one responds. Each case calls a
 * GoodsListPresenter method and observes the returned LiveData with the fragment's view lifecycle.
 * Delete first checks permission, an empty selection and a confirmation dialog.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.model.PresenterStatus;
import com.solrario.yunguo.after.ui.component.SelectCategoryFragment;
import com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment;
import com.solrario.yunguo.after.utils.ToastUtils;

import java.util.List;

/**
 * 说明：点击了操作菜单了
 */
class OperationObserver implements Observer<GoodsTypeListFragment.OperationType>{
    /**
     * Used for the fragment's view model, lifecycle, child fragment manager and loading view.
     */
    final GoodsInfoListFragment fragment;
    OperationObserver(GoodsInfoListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onChanged(GoodsTypeListFragment.OperationType operationType) {
        if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        switch (operationType){
            case UPPER:
                /**
                 * 进行上架操作
                 */
                GoodsListPresenter.toggleGoodsInfo(fragment.mViewModel.getNowSelectGoodsValue(),1).observe(fragment.getViewLifecycleOwner(), new PutOnShelfStatusObserver(this));
                // The selection is toggled with state 1 here and state 0 for LOWER below.
                break;
            case LOWER:
                /**
                 * 进行下架操作
                 */
                GoodsListPresenter.toggleGoodsInfo(fragment.mViewModel.getNowSelectGoodsValue(),0).observe(fragment.getViewLifecycleOwner(), new TakeOffShelfStatusObserver(this));
                break;
            case TAGS:
                /**
                 * 进行批量标签操作
                 */
                GoodsListPresenter.batchChangeTag(fragment.mViewModel.getNowSelectGoodsValue(),operationType.getValue()).observe(fragment.getViewLifecycleOwner(), new BatchTagStatusObserver(this));
                break;
            case CATEGORY:
                /**
                 * 进行批量类型操作
                 */
                SelectCategoryFragment.getInstance().show(fragment.getChildFragmentManager()).observe(fragment.getViewLifecycleOwner(), new Observer<GoodsType>() {
                    @Override
                    public void onChanged(GoodsType goodsType) {
                        // A null category from the picker is ignored.
                        if (goodsType!=null){
                            GoodsListPresenter.changeCategorys(fragment.mViewModel.getNowSelectGoodsValue(),goodsType).observe(fragment.getViewLifecycleOwner(), new ChangeCategoryStatusObserver(OperationObserver.this));
                        }
                    }
                });
                break;
            case DELETE:
                /**
                 * 进行批量删除操作
                 */
                if (!PermissionManager.INSTANCE.hasAuth("商品删除","appwechatproduct","del")){
                    // Without the delete permission the method returns before the empty check and
                    // before any dialog.
                    return;
                }
                List<GoodsInfo> selectData = fragment.mViewModel.getNowSelectGoodsValue();
                // The selection is never null here, because the getter returns an empty list
                // instead.
                if (selectData.size()<=0){
                    ToastUtils.toast("未选中任何商品");
                    break;
                }

                QMUIDialogAction delete_btn = new QMUIDialogAction("删除",(dialog, index)->{
                    dialog.dismiss();
                    // selectData is captured when the dialog is built, so the delete uses the
                    // selection as it was when the menu was chosen.
                    LiveData<PresenterStatus> liveData  = GoodsListPresenter.deleteOperation(selectData);
                    // START and END from the delete drive the fragment's loading view through
                    // uniteStatus.
                    liveData.observe(fragment.getViewLifecycleOwner(),status->fragment.uniteStatus(status));

                });
                // prop(2) is the QMUI action property value given to the delete button.
                delete_btn.prop(2);
                new QMUIDialog.MessageDialogBuilder(fragment.requireContext())
                        .setMessage("确定【删除】选中的商品?")
                        .addAction("取消",(dialog,index)->dialog.dismiss())
                        .addAction(delete_btn)
                        .create().show();
                break;
            default: break;
        }
    }
}
