/*
 * Static helpers that send goods edits to ApiService, either for one GoodsInfo or for a selected
 * list. Most single-item edits change the model first so the row updates at once, then enqueue the
 * request and write the old value back in onFail. Actions that need confirmation or input open a
 * QMUI dialog or sheet and return a LiveData that is set only after the user acts. Batch edits
 * report START, END, SUCCESS or FAIL on a returned LiveData and announce changes on LiveDataBus
 * keys for other screens.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.dortanor.libnetwork.RetrofitManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.model.PresenterStatus;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.DialogUtils;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.utils.ValueConvert;
import com.solrario.yunguo.after.utils.WxApiManager;

import java.util.List;

public class GoodsListPresenter {

    /**
     * Flips visibility: 1 becomes 0 and any other value becomes 1, so 0 becomes 1. The model is
     * updated before the request, and onFail sets the inverse of the requested value, so a failed
     * change from 1 to 0 sets 1 again. On success both bus keys are posted with a null payload.
     */
    public static void toggleUpper(GoodsInfo model) {
        int origin = model.is_visible;
        int needVisible = origin == 1 ? 0 : 1;
        model.setIs_visible(needVisible);
        RetrofitManager.getService(ApiService.class).toggleUpper(model.goods_id, needVisible)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                        LiveDataBus.get().with("LIVEDATABUS_UPDATE_COUNT").postValue(null);
                        LiveDataBus.get().with("OPERATIONS_UPDATE").postValue(null);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        model.setIs_visible(needVisible == 1 ? 0 : 1);
                    }
                });
    }

    /**
     * Returns at once with an empty LiveData. Cancel only dismisses the dialog, so nothing is
     * emitted. Delete dismisses the dialog and then starts the request.
     */
    public static LiveData<Boolean> deleteGoods(Context context, GoodsInfo model) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        QMUIDialogAction a1 = new QMUIDialogAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        a1.prop(QMUIDialogAction.ACTION_PROP_NEUTRAL);
        QMUIDialogAction a2 = new QMUIDialogAction("删除", (dialog, index) -> {
            dialog.dismiss();
            deleteGoodsInternal(liveData, model);
        });
        a2.prop(QMUIDialogAction.ACTION_PROP_NEGATIVE);
        DialogUtils.showMessageDialog(context, "确定删除当前商品?", a1, a2);
        return liveData;
    }

    /**
     * Posts true before the request so the caller can drop the row at once. onFail posts false so
     * the caller can restore it, and onSuccess posts true again. The count key uses setValue,
     * which, unlike postValue, must be called on the main thread.
     */
    private static void deleteGoodsInternal(MutableLiveData<Boolean> liveData, GoodsInfo model) {
        liveData.postValue(true);
        RetrofitManager.getService(ApiService.class).deleteGoods(model.goods_id)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        liveData.postValue(false);
                        ToastUtils.toast(errorMsg);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                        liveData.postValue(true);
                        LiveDataBus.get().with("LIVEDATABUS_UPDATE_COUNT").setValue(null);
                    }
                });
    }


    /**
     * Null models, such as PagedList placeholders, are ignored. The input is parsed as an int and
     * sent as its decimal string, so "007" becomes "7". Empty text, or a value beyond int range
     * such as 99999999999, throws and shows a toast, and nothing is sent.
     */
    public static void modifySort(Context context, GoodsInfo model) {
        if (model == null) return;
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("请输入排序序号")
                .setDefaultText(String.valueOf(model.sort))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    CharSequence sequence = builder.getEditText().getText();
                    try {
                        int i = Integer.parseInt(sequence.toString());
                        modifySortInternal(model, "" + i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toast("请填写正确的数字");
                    }
                }).create().show();
        // 设置默认选择全部文字
        EditText editText = builder.getEditText();
        editText.setSelection(0, editText.getText().toString().length());
    }

    /**
     * The new sort goes into the model before the request, and the previous value comes back only
     * on failure. No success handler is needed because the model already holds the new value.
     */
    private static void modifySortInternal(GoodsInfo model, String sort) {
        String oldSort = model.sort;
        model.setSort(sort);
        RetrofitManager.getService(ApiService.class).changeSort(model.goods_id, sort)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        model.setSort(oldSort);
                    }
                });
    }

    /**
     * The third addItem argument, 0 for the first item and 1 for the second, is read back through
     * itemView.getTag() and passed to shareGoodsLink. true is posted on a pick, and the same
     * LiveData is handed to shareGoodsLink. The cancel button emits nothing.
     */
    public static LiveData<Boolean> share(Context context, GoodsInfo info) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        new QMUIBottomSheet.BottomGridSheetBuilder(context)
                .addItem(R.drawable.icon_lcy_share_wx_rowd, "分享到微信", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.drawable.icon_lcy_share_pyq_rowd, "分享到朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setAddCancelBtn(true)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    dialog.dismiss();
                    liveData.postValue(true);
                    WxApiManager.getInstance().shareGoodsLink(liveData, info, (Integer) itemView.getTag());
                }).build().show();
        return liveData;
    }

    /**
     * Treats extend_type as bit flags and position as a single flag bit: a set bit is subtracted
     * and a clear bit is added. For origin 5 (binary 101), position 4 gives 1 and position 2 gives
     * 7. The model changes first, and onFail restores origin.
     */
    public static void toggleGoodsTag(GoodsInfo model, int position) {
        int origin = model.extend_type;
        int needValue;
        if ((origin & position) == position) needValue = origin - position;
        else needValue = origin + position;
        model.setExtend_type(needValue);
        RetrofitManager.getService(ApiService.class).signChangeTag(model.goods_id, needValue)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        model.setExtend_type(origin);
                    }
                });
    }

    /**
     * The category id and name are written into the model before the request and restored in
     * onFail. The returned status only ever receives SUCCESS, so a failure leaves it unset.
     */
    public static LiveData<PresenterStatus> changeCategoryInternal(GoodsInfo model, GoodsType info) {
        MutableLiveData<PresenterStatus> status = new MutableLiveData<PresenterStatus>();
        String oldName = model.cate_shop_name;
        String oldId = model.cate_shop_id;
        model.cate_shop_id = info.cate_shop_id;
        model.setCate_shop_name(info.cate_name);

        RetrofitManager.getService(ApiService.class).changeCate(model.goods_id, info.cate_shop_id)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                        status.postValue(PresenterStatus.SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        model.setCate_shop_id(oldId);
                        model.setCate_shop_name(oldName);
                    }
                });
        return status;
    }

    /**
     * START is set synchronously before the request, so a caller that observes the returned
     * LiveData right after this call still gets START as the current value. On success,
     * OPERATIONS_UPDATE carries the same list whose ids were sent.
     */
    public static LiveData<PresenterStatus> deleteOperation(List<GoodsInfo> data) {
        MutableLiveData<PresenterStatus> status = new MutableLiveData<>();
        String goodsIds = ValueConvert.listToIds(data, "goods_id");
        status.setValue(PresenterStatus.START);
        RetrofitManager.getService(ApiService.class).deleteGoodsAll(goodsIds)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        status.setValue(PresenterStatus.END);
                    }

                    @Override
                    public void onSuccess(@Nullable Object result) {
                        super.onSuccess(result);
                        ToastUtils.toast("操作成功");
                        LiveDataBus.get().with("LIVEDATABUS_UPDATE_COUNT").setValue(null);
                        LiveDataBus.get().with("OPERATIONS_UPDATE").setValue(data);
                        status.setValue(PresenterStatus.SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        status.setValue(PresenterStatus.FAIL);
                    }
                });
        return status;
    }

    /**
     * An empty selection shows a toast and returns a LiveData that is never set, so observers see
     * no START. visible is sent unchanged for every id in the joined string, and on success
     * OPERATIONS_UPDATE carries the list.
     */
    public static LiveData<PresenterStatus> toggleGoodsInfo(List<GoodsInfo> data, int visible) {
        MutableLiveData<PresenterStatus> status = new MutableLiveData<>();
        if (data.size() <= 0) {
            ToastUtils.toast("未选中任何商品");
            return status;
        }
        String goodsIds = ValueConvert.listToIds(data, "goods_id");
        status.setValue(PresenterStatus.START);
        RetrofitManager.getService(ApiService.class).toggleUpper(goodsIds, visible)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        status.setValue(PresenterStatus.END);
                    }

                    @Override
                    public void onSuccess(@Nullable Object result) {
                        super.onSuccess(result);
                        ToastUtils.toast("操作成功");
                        LiveDataBus.get().with("LIVEDATABUS_UPDATE_COUNT").postValue(null);
                        LiveDataBus.get().with("OPERATIONS_UPDATE").setValue(data);
                        status.setValue(PresenterStatus.SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        status.setValue(PresenterStatus.FAIL);
                    }
                });
        return status;
    }

    /**
     * Same empty-check and START/END/SUCCESS/FAIL flow as toggleGoodsInfo. On success,
     * OPERATIONS_TAGS carries tab and not the list.
     */
    public static LiveData<PresenterStatus> batchChangeTag(List<GoodsInfo> data, int tab) {
        MutableLiveData<PresenterStatus> status = new MutableLiveData<>();
        if (data.size() <= 0) {
            ToastUtils.toast("未选中任何商品");
            return status;
        }
        String goodsIds = ValueConvert.listToIds(data, "goods_id");
        status.setValue(PresenterStatus.START);
        RetrofitManager.getService(ApiService.class).batchChangeTag(goodsIds, tab)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        status.setValue(PresenterStatus.END);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                        ToastUtils.toast("操作成功");
                        LiveDataBus.get().with("OPERATIONS_TAGS").postValue(tab);
                        status.setValue(PresenterStatus.SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        status.setValue(PresenterStatus.FAIL);
                    }
                });
        return status;
    }

    /**
     * Same flow as toggleGoodsInfo. On success, OPERATIONS_CATEGORY carries the chosen GoodsType,
     * and the count key is posted as well.
     */
    public static LiveData<PresenterStatus> changeCategorys(List<GoodsInfo> data, GoodsType info) {
        MutableLiveData<PresenterStatus> status = new MutableLiveData<>();
        if (data.size() <= 0) {
            ToastUtils.toast("未选中任何商品");
            return status;
        }
        String goodsIds = ValueConvert.listToIds(data, "goods_id");
        status.setValue(PresenterStatus.START);
        RetrofitManager.getService(ApiService.class).changeCate(goodsIds, info.cate_shop_id)
                .enqueue(new ResultCallback<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        status.setValue(PresenterStatus.END);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        super.onSuccess(data);
                        ToastUtils.toast("操作成功");
                        LiveDataBus.get().with("LIVEDATABUS_UPDATE_COUNT").postValue(null);
                        LiveDataBus.get().with("OPERATIONS_CATEGORY").postValue(info);
                        status.setValue(PresenterStatus.SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtils.toast(errorMsg);
                        status.setValue(PresenterStatus.FAIL);
                    }
                });
        return status;
    }
}
