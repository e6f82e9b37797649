/*
 * Holds the goods being added or edited as one GoodsInfoAdd in a LiveData, plus an edit flag. Unit
 * helpers change that same object in place and then set it back, so observers redraw.
 * loadGoodsInfo replaces the object with the server copy, and on failure it clears the edit flag.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.after.base.AbsViewModel;
import com.solrario.yunguo.after.model.Freight;
import com.solrario.yunguo.after.model.GoodsInfoAdd;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品的 ViewModel
 */
public class AddGoodsViewModel extends AbsViewModel {
    /**
     * Created lazily with an empty GoodsInfoAdd, so getValue() never returns null once the getter
     * has run.
     */
    private MutableLiveData<GoodsInfoAdd> goodsInfoAddLD ;

    private boolean isEdit = false;

    /**
     *   是否处于编辑状态
     */
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Set by callers; loadGoodsInfo also resets it to false when loading fails.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public MutableLiveData<GoodsInfoAdd> getGoodsInfoAddLD() {
        if (goodsInfoAddLD == null) {
            goodsInfoAddLD = new MutableLiveData<>(new GoodsInfoAdd());
        }
        return goodsInfoAddLD;
    }
    public GoodsInfoAdd getValue() {
        return getGoodsInfoAddLD().getValue();
    }

    /**
     * 新增一个自定义单位
     */
    public void addUnit() {
        // Works on the current object in place; the setValue at the end exists only to notify
        // observers.
        GoodsInfoAdd addBean = getValue();
        if (addBean.goods_unit == null) {
            ToastUtils.toast("请先完善商品基础信息");
            return;
        }

        // 自动除去空白的单位
        for (int i = 0; i < addBean.goods_unit.size(); i++) {
            GoodsUnit t = addBean.goods_unit.get(i);
            if (TextUtils.isEmpty(t.sale_unit_name)) {
                addBean.goods_unit.remove(i);
                i--;
            }
        }

        // 基础单位
        if (addBean.goods_unit.size() <= 0) {
            ToastUtils.toast("请先完善商品基础信息");
            return;
        }

        // A linked offline goods_id is required before custom units can be added.
        if (TextUtils.isEmpty(addBean.goodsinfo.goods_id)) {
            ToastUtils.toast("请先关联线下商品");
            return;
        }

        // Collapses every existing custom unit so only the new one is shown expanded.
        if (addBean.goods_unit_custom != null) {
            for (GoodsUnit goodsUnit : addBean.goods_unit_custom) {
                goodsUnit.setOpen(false);
            }
        }

        // 老板只添加了一个基础单位时，自动关联好基础单位
        List<GoodsUnit> goods_unit = getValue().goods_unit;

        GoodsUnit goodsUnit = new GoodsUnit();
        // With exactly one base unit there is no choice to make, so the new unit is linked to it;
        // with several, the link is left empty.
        if (goods_unit.size() == 1){
            goodsUnit.baseGoodsUnit = goods_unit.get(0);
            goodsUnit.basic_unit_id = goodsUnit.baseGoodsUnit.basic_unit_id;
            goodsUnit.basic_unit_name = goodsUnit.baseGoodsUnit.basic_unit_name;
        }

        if (addBean.goods_unit_custom == null) addBean.goods_unit_custom = new ArrayList<>();
        addBean.goods_unit_custom.add(goodsUnit);

        // Setting the same reference again still notifies observers, which is how the in-place
        // changes above become visible.
        getGoodsInfoAddLD().setValue(addBean);
    }

    /**
     * Linear search over the base units by basic_unit_id; returns the first match, or null when
     * none matches, including when unitId is null.
     */
    GoodsUnit getBaseGoodsUnit(String unitId) {
        List<GoodsUnit> baseUnit = getValue().goods_unit;
        for (GoodsUnit unit : baseUnit) {
            if (unit.basic_unit_id.equals(unitId)) {
                return unit;
            }
        }
        return null;
    }

    void removeUnitCustom(int position) {
        // Reads the field directly, not through the lazy getter, so getGoodsInfoAddLD() must have
        // run first; position must be a valid index into goods_unit_custom.
        GoodsInfoAdd addBean = goodsInfoAddLD.getValue();
        addBean.goods_unit_custom.remove(position);
        goodsInfoAddLD.setValue(addBean);
    }

    /**
     * Copies only the template id and name into goodsinfo, then notifies observers.
     */
    void setFreightTemplate(Freight freight) {
        GoodsInfoAdd addBean= getValue();
        addBean.goodsinfo.template_id = freight.template_id;
        addBean.goodsinfo.template_name = freight.template_name;
        getGoodsInfoAddLD().setValue(addBean);
    }

    void loadGoodsInfo(String goodsId) {
        showLoading();
        RetrofitManager.getService(ApiService.class).getGoodsInfo(goodsId).enqueue(new ResultCallback<GoodsInfoAdd>() {
            @Override
            public void onSuccess(GoodsInfoAdd result) {
                super.onSuccess(result);
                // tagStr is built from the label value's toString() before publishing, so views
                // bound to it see the loaded labels.
                result.tagStr = result.goodsinfo.goods_label.toString();
                // Replaces the whole GoodsInfoAdd, so any units added locally before the load
                // returns are discarded.
                getGoodsInfoAddLD().postValue(result);

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
                setEdit(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after either outcome, so the loading indicator set at the start is always
                // cleared.
                hideLoading();
            }
        });
    }
}
