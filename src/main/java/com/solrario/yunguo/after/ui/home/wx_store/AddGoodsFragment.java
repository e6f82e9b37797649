/*
 * Builds the add and edit form around one GoodsInfoAdd held by AddGoodsViewModel: every handler
 * changes viewModel.getValue() in place and then sets it back into getGoodsInfoAddLD, whose
 * observer redraws the sales-unit list. When editing, the product is loaded once, only on first
 * creation, and linked offline goods arrive over LiveDataBus. submit checks the link and the name,
 * sends the whole object, and then posts the result on the bus so that the goods list and the
 * counts update before this screen pops.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.dortanor.libnetwork.RetrofitManager;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.base.PageStatus;
import com.solrario.yunguo.after.model.Freight;
import com.solrario.yunguo.after.model.GoodsInfoAdd;
import com.solrario.yunguo.after.model.GoodsUnit;
import com.solrario.yunguo.after.model.YunMedia;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.after.ui.component.SelectCategoryFragment;
import com.solrario.yunguo.after.ui.home.goods_attr.GoodsAttrListFragment;
import com.solrario.yunguo.after.ui.home.goods_list.GoodsInfoListFragment;
import com.solrario.yunguo.after.ui.home.goods_select.GoodsSelectFragment;
import com.solrario.yunguo.after.utils.PictureUtils;
import com.solrario.yunguo.after.utils.ToastUtils;
import com.solrario.yunguo.after.utils.Utils;
import com.solrario.yunguo.after.view.InputImageView;
import com.solrario.yunguo.after.view.SelectImageView;
import com.solrario.yunguo.after.view.YunCustomDialogBuilder;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsAddBinding;
import com.solrario.yunguo.databinding.ItemSalesWayLayoutBinding;
import com.solrario.yunguo.databinding.ViewGoodsBaseinfoBinding;

import java.util.List;

/**
 * Adds an online product, or edits the one named by goods_id: it is linked to an offline goods
 * item (whose units it sells), named, put in a category, given pictures and its own sales units,
 * each of which may take an attribute template.
 */
public class AddGoodsFragment extends BaseToolbarMenuFragment<FragmentWxStoreGoodsAddBinding> {

    /**
     * Request codes for the picture picker; onActivityResult uses them to choose which image view
     * receives the result.
     */
    private static final int MAIN_PICTURE = 201;
    private static final int PICTURES = 202;

    private AddGoodsViewModel viewModel;
    /**
     * Reads the view model on every bind; getItemCount reports 0 while viewModel is still null.
     */
    private final SalesAdapter salesAdapter = new SalesAdapter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AddGoodsViewModel.class);
        dataBinding.setViewModel(viewModel);
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Only the two loading statuses are acted on here; any other status is ignored.
        viewModel.getPageStatus().observe(getViewLifecycleOwner(), status -> {
            if (status == PageStatus.SHOW_LOADING) {
                showLoading();
            } else if (status == PageStatus.HIDE_LOADING) {
                hideLoading();
            }
        });
        // Any change to the value rebinds every sales unit, because the rows read goods_qty and
        // goods_type from it.
        viewModel.getGoodsInfoAddLD().observe(getViewLifecycleOwner(), value -> salesAdapter.notifyDataSetChanged());
        Bundle arguments = getArguments();
        // Loading is skipped when the fragment is restored from saved state, so a re-created view
        // does not fetch the product again.
        if (arguments != null && arguments.getString("goods_id") != null && savedInstanceState == null) {
            viewModel.setEdit(true);
            viewModel.loadGoodsInfo(arguments.getString("goods_id"));
        }

        dataBinding.salesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.salesRecyclerView.setAdapter(salesAdapter);
        ViewGoodsBaseinfoBinding base = dataBinding.goodsBaseInfo;
        base.ICVSGoodsOffline.setOnClickListener(v -> navigate(GoodsSelectFragment.class));
        // show returns LiveData of the chosen category; observing it on the view's lifecycle
        // copies its id and name and then publishes the value again.
        base.ICVSGoodsType.setOnClickListener(v -> SelectCategoryFragment.getInstance().show(getChildFragmentManager())
                .observe(getViewLifecycleOwner(), goodsType -> {
                    viewModel.getValue().goodsinfo.setCate_shop_id(goodsType.cate_shop_id);
                    viewModel.getValue().goodsinfo.setCate_shop_name(goodsType.cate_name);
                    viewModel.getGoodsInfoAddLD().setValue(viewModel.getValue());
                }));
        // Each image view gets its own handler, and the two are told apart by the request code.
        base.IIVMainPic.setOnActionClickListener(new Pictures(base.IIVMainPic, MAIN_PICTURE));
        base.IIVPics.setOnActionClickListener(new Pictures(base.IIVPics, PICTURES));
        dataBinding.setting.ICVSFreightTemplate.setOnClickListener(v -> chooseFreight());
        dataBinding.RGGoodsType.setOnCheckedChangeListener((group, checkedId) -> {
            // The processing radio button gives type 2; any other choice gives 1.
            viewModel.getValue().goodsinfo.goods_type = checkedId == R.id.radio_btn_jiagong ? 2 : 1;
            viewModel.getGoodsInfoAddLD().setValue(viewModel.getValue());
        });
        dataBinding.actionBtn.setOnClickListener(v -> submit());
        // Offline goods posted under this key go to connect while the view lives; the cast gives
        // the method reference its Observer type.
        LiveDataBus.get().with("BUS_CONNECT_OFFLINE_GOODS").observe(getViewLifecycleOwner(), (Observer<GoodsInfoAdd>) this::connect);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A unit may have taken an attribute template on the screen above.
        if (!hidden) {
            salesAdapter.notifyDataSetChanged();
        }
    }

    /** Links the offline goods item picked on GoodsSelectFragment: its id, name, units and stock. */
    private void connect(GoodsInfoAdd offline) {
        GoodsInfoAdd value = viewModel.getValue();
        value.goodsinfo.goods_id = offline.goodsinfo.goods_id;
        value.goodsinfo.goods_name = offline.goodsinfo.goods_name;
        // The alias is copied only when it is empty, so a name that the user typed survives a new
        // link.
        if (TextUtils.isEmpty(value.goodsinfo.goods_name_alias)) {
            value.goodsinfo.setGoods_name_alias(offline.goodsinfo.goods_name);
        }
        // Units and stock are replaced wholesale by the offline item's; custom units that already
        // hold a baseGoodsUnit keep that object.
        value.goods_unit = offline.goods_unit;
        value.goods_qty = offline.goods_qty;
        viewModel.getGoodsInfoAddLD().setValue(value);
    }

    private void chooseFreight() {
        // The templates are fetched on each click, and the sheet lists them in order, so the
        // tapped position indexes the same list.
        RetrofitManager.getService(ApiService.class).getFreightTemplate().enqueue(new ResultCallback<List<Freight>>() {
            @Override
            public void onSuccess(List<Freight> freights) {
                super.onSuccess(freights);
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(requireContext());
                for (Freight freight : freights) {
                    builder.addItem(freight.template_name);
                }
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    viewModel.setFreightTemplate(freights.get(position));
                }).build().show();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
            }
        });
    }

    private void submit() {
        GoodsInfoAdd value = viewModel.getValue();
        // Both checks run before anything is sent, and a failing check only shows a message.
        if (TextUtils.isEmpty(value.goodsinfo.goods_id)) {
            ToastUtils.toast("请先关联线下商品");
            return;
        }
        if (TextUtils.isEmpty(value.goodsinfo.goods_name_alias)) {
            ToastUtils.toast("请输入商品名称");
            return;
        }
        // The dialog is hidden in onComplete below.
        showLoading();
        RetrofitManager.getService(ApiService.class).editGoodsInfo(value).enqueue(new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                super.onSuccess(result);
                ToastUtils.toast(viewModel.isEdit() ? "修改成功" : "添加成功");
                // The list's row shows the product's own sales units, with the stock the form showed.
                value.goodsinfo.goods_unit = value.goods_unit_custom;
                for (GoodsUnit unit : value.goods_unit_custom) {
                    unit.goods_stock = unit.vv_stock;
                }
                // Edit and add post to different keys; the posted goodsinfo now carries the custom
                // units.
                LiveDataBus.get().with(viewModel.isEdit() ? GoodsInfoListFragment.BUS_EDIT_GOODS : GoodsInfoListFragment.BUS_ADD_GOODS)
                        .postValue(value.goodsinfo);
                LiveDataBus.get().with(GoodsListMainFragment.LIVEDATABUS_UPDATE_COUNT).postValue(null);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and picks that were cancelled, are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == MAIN_PICTURE || requestCode == PICTURES)) {
            InputImageView pictures = requestCode == MAIN_PICTURE ? dataBinding.goodsBaseInfo.IIVMainPic : dataBinding.goodsBaseInfo.IIVPics;
            pictures.getSelectImageView().addDataAll(Utils.obtainPictureSelectorMultipleResult(data));
        }
    }

    /** The main picture (one) or the pictures of the goods, uploaded into the goods' URLs. */
    private class Pictures implements SelectImageView.OnActionClickListener {
        private final InputImageView view;
        private final int requestCode;

        Pictures(InputImageView view, int requestCode) {
            this.view = view;
            this.requestCode = requestCode;
        }

        @Override
        public void selectPic() {
            // Both views open the picker with the same arguments; only the request code differs.
            PictureUtils.choosePicture(AddGoodsFragment.this, 1, 1, requestCode);
        }

        @Override
        public void previewPic(List<YunMedia> data, int now) {
            PictureUtils.preview(AddGoodsFragment.this, now, data);
        }

        @Override
        public void removePic(YunMedia bean) {
            GoodsInfoAdd value = viewModel.getValue();
            if (requestCode == MAIN_PICTURE) {
                // The main picture is a single field, so removing any of its media clears it.
                value.goodsinfo.main_image_url = null;
            } else {
                value.goods_imges.remove(bean.url);
            }
            viewModel.getGoodsInfoAddLD().setValue(value);
        }

        @Override
        public void addPic(YunMedia bean) {
            GoodsInfoAdd value = viewModel.getValue();
            if (requestCode == MAIN_PICTURE) {
                // Adding a main picture replaces the one already set.
                value.goodsinfo.main_image_url = bean.url;
            } else {
                value.goods_imges.add(bean.url);
            }
            viewModel.getGoodsInfoAddLD().setValue(value);
        }
    }

    /** The goods' own sales units: one folding panel each. */
    private class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemSalesWayLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GoodsInfoAdd value = viewModel.getValue();
            GoodsUnit unit = value.goods_unit_custom.get(position);
            // A saved unit names the offline unit it counts in by id; its stock is counted in it.
            if (unit.baseGoodsUnit == null && unit.basic_unit_id != null) {
                unit.baseGoodsUnit = viewModel.getBaseGoodsUnit(unit.basic_unit_id);
            }
            // Recomputed on every bind: the linked goods' usable stock, or 0 before any link,
            // feeds setVv_stock, and submit later copies vv_stock into goods_stock.
            unit.setUsable_qty(value.goods_qty == null ? 0 : value.goods_qty.usable_qty);
            unit.setVv_stock();
            ItemSalesWayLayoutBinding binding = holder.binding;
            binding.setGoodsUnit(unit);
            // Row numbers start at 1.
            binding.setPosition(position + 1);
            binding.setGoodsType(value.goodsinfo.goods_type);
            // Applies the bindings now rather than at the next frame, so the row holds its data
            // before it is measured.
            binding.executePendingBindings();
            binding.salesPanel.setActionShow(true);
            binding.salesPanel.setFoldActionListener(v -> {
                // The position is read at click time because rows shift after removals;
                // NO_POSITION means the row is no longer in the adapter's layout.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                viewModel.removeUnitCustom(adapterPosition);
            });
            binding.ICVSComputerUnit.setOnClickListener(v -> chooseBaseUnit(unit));
            binding.ICVSShuxingMode.setOnClickListener(v -> {
                Bundle pick = new Bundle();
                // Passes mode 0, the row's current position and the unit itself; onHiddenChanged
                // redraws the rows when this screen shows again.
                pick.putInt("mode", 0);
                pick.putInt("position", holder.getAdapterPosition());
                pick.putSerializable("data", unit);
                navigate(GoodsAttrListFragment.class, pick);
            });
            binding.ICVSComputerCount.setOnClickListener(v -> {
                YunCustomDialogBuilder.JiJianShuBuild count = new YunCustomDialogBuilder.JiJianShuBuild(requireContext());
                count.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // The dialog's number and weight are written straight into the unit, and then
                    // only this row is rebound.
                    unit.sale_unit_number = count.getNumber();
                    unit.weight = count.getKg();
                    notifyItemChanged(holder.getAdapterPosition());
                });
                count.create().show();
            });
        }

        /** Picks which unit of the offline goods the sales unit counts in. */
        private void chooseBaseUnit(GoodsUnit unit) {
            // Lists the offline goods' units in order, so the tapped position indexes the same
            // list.
            List<GoodsUnit> bases = viewModel.getValue().goods_unit;
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(requireContext());
            for (GoodsUnit base : bases) {
                builder.addItem(base.sale_unit_name);
            }
            builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                dialog.dismiss();
                unit.baseGoodsUnit = bases.get(position);
                // Copies the id and name from the picked base, so they stay with the unit after
                // saving and a later bind can resolve it again through getBaseGoodsUnit.
                unit.basic_unit_id = unit.baseGoodsUnit.basic_unit_id;
                unit.basic_unit_name = unit.baseGoodsUnit.basic_unit_name;
                notifyDataSetChanged();
            }).build().show();
        }

        @Override
        public int getItemCount() {
            // Zero until the view model exists, and while it has no custom units.
            return viewModel == null || viewModel.getValue().goods_unit_custom == null ? 0 : viewModel.getValue().goods_unit_custom.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemSalesWayLayoutBinding binding;

            Holder(ItemSalesWayLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
