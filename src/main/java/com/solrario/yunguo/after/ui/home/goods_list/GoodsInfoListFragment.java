/*
 * Shows one page-driven list of goods, filtered by a tag type taken from the fragment arguments
 * and by the category selected in the parent fragment. In edit mode, row taps build a
 * multi-selection. Outside edit mode, row buttons act on a single item. The selection lives in
 * mViewModel's nowSelectGoods LiveData, and every change to it is turned into a SelectAllStatus
 * for the GoodsTypeListViewModel shared through the parent fragment, which in turn switches edit
 * mode. Other screens reach this list through LiveDataBus keys, and each key either patches rows
 * in the adapter or reloads the whole list.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.ItemClickSupport;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.model.PresenterStatus;
import com.solrario.yunguo.after.ui.component.SelectCategoryFragment;
import com.solrario.yunguo.after.ui.home.goods_base.AbsGoodsInfoListFragment;
import com.solrario.yunguo.after.ui.home.goods_type.CategoryChangeViewModel;
import com.solrario.yunguo.after.ui.home.wx_store.AddGoodsFragment;
import com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListFragment;
import com.solrario.yunguo.after.ui.home.wx_store.GoodsTypeListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：商品列表的显示界面，界面采用了AbsGoodsInfoListFragment模板，从网络请求到RecyclerView都已经处理好，包括刷新的处理
 */
public class GoodsInfoListFragment extends AbsGoodsInfoListFragment<GoodsInfo,GoodsInfoListAdapter,GoodsInfoListViewModel> {

    /**
     * Other screens post a GoodsInfo on these keys. An add reloads the list, while an edit only
     * patches the matching row through updateAndRefresh.
     */
    public static final String BUS_ADD_GOODS="BUS_ADD_GOODS";
    public static final String BUS_EDIT_GOODS="BUS_EDIT_GOODS";
    /**
     * Obtained from requireParentFragment(), so every list under the same parent shares it. Its
     * selected category drives reloads and the reconciliation after a category change.
     */
    private CategoryChangeViewModel categoryChangeViewModel;
    /**
     * Posted only by this class, after one item's category change succeeds. Every
     * GoodsInfoListFragment observing it then decides whether to drop or insert that item.
     */
    private static final String GOODSINFO_CATEGORY_CHANGE="GOODSINFO_CATEGORY_CHANGE";

    @Override
    public GoodsInfoListAdapter getAdapter() {
        // Each call builds a fresh adapter, and edit mode starts off.
        return new GoodsInfoListAdapter();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Clearing the selection after a reload makes the select-all observer report zero
        // selected, so no rows from the previous data stay counted.
        mViewModel.getNowSelectGoods().setValue(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        // A background thread waits 800 ms and then reposts the current selection. This reruns the
        // select-all observer against adapter.getSize() as it stands at that moment. postValue is
        // needed because the thread is not the main thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // An interrupt is only logged, and the repost still happens.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // getNowSelectGoodsValue turns a null selection into an empty list, so after this
                // repost the LiveData holds a list rather than null.
                mViewModel.getNowSelectGoods().postValue(mViewModel.getNowSelectGoodsValue());
            }
        }.start();
    }

    /**
     * Assigned further down in onViewCreated. The nowSelectGoods observer registered before that
     * assignment still sees it, because LiveData only dispatches once the view lifecycle is
     * started.
     */
    private GoodsTypeListViewModel goodsTypeListViewModel;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryChangeViewModel =new ViewModelProvider(requireParentFragment()).get(CategoryChangeViewModel.class);
        /**
         * 设置不同的标签类型
         */
        Bundle bundle = getArguments();
        if (bundle != null){
            String tag_type=bundle.getString("TAG","ALL");
            // A missing "TAG" key falls back to "ALL", which setTagType maps to 0. Without any
            // arguments, tagType keeps its initial -1.
            mViewModel.setTagType(tag_type);
        }
        mViewModel.getNowSelectGoods().observe(getViewLifecycleOwner(), new Observer<List<GoodsInfo>>() {
            @Override
            public void onChanged(List<GoodsInfo> goodsInfos) {
                GoodsTypeListFragment.SelectAllStatus selectAllStatus=new GoodsTypeListFragment.SelectAllStatus();
                selectAllStatus.selectCount=goodsInfos==null?0:goodsInfos.size();
                // Select-all needs a non-empty selection equal in size to the adapter. With 5 rows
                // and 5 selected it is true. With 0 rows and 0 selected it is false, because the
                // count must be above zero.
                selectAllStatus.isSelectAll=(selectAllStatus.selectCount==adapter.getSize()  && selectAllStatus.selectCount>0);
                goodsTypeListViewModel.getSelectAll().setValue(selectAllStatus);
            }
        });
        /**
         * 当点击操作菜单进行操作的时候，就会调用该界面
         */
        LiveDataBus.get()
                .with("BUS_OPERATIONS")
                .observe(getViewLifecycleOwner(), new OperationObserver(this));
        /**
         * 当发出了修改某一个商品之后的通知之后
         */
        LiveDataBus.get()
                .with(BUS_EDIT_GOODS)
                .observe(getViewLifecycleOwner(), new Observer<GoodsInfo>() {
                    @Override
                    public void onChanged(GoodsInfo goodsInfo) {
                        // Edits posted before the adapter exists are ignored.
                        if (adapter == null){
                            return ;
                        }else{
                            GoodsType nowCategory = categoryChangeViewModel.getSelectCategory().getValue();
                            // Passing the tag type and current category lets updateAndRefresh
                            // judge the edited item against this list's own filter.
                            adapter.updateAndRefresh(mViewModel.getTagType(),nowCategory,goodsInfo);
                        }
                    }
                });
        /**
         * 添加商品的作用
         */
        LiveDataBus.get()
                .with(BUS_ADD_GOODS)
                .observe(getViewLifecycleOwner(), new Observer<GoodsInfo>() {
                    @Override
                    public void onChanged(GoodsInfo goodsInfo) {
                        //默认刷新
                        reloadData();
                    }
                });
        /**
         * 全选或取消全选当前列表的商品
         */
        LiveDataBus.get()
                .with("OPERATIONS_SELECT_ALL")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Several list fragments observe the same key. Only the resumed one
                        // toggles, so hidden lists keep their selection.
                        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED){
                            return;
                        }
                        PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
                        if (goodsInfos == null){
                            return;
                        }
                        // This is a toggle. Example: 3 loaded rows with 1 selected gives 3≠1, so
                        // all rows are marked selected. With 3 of 3 selected, all are cleared. An
                        // empty list never counts as all selected.
                        boolean isAllSelect = goodsInfos.size()==mViewModel.getNowSelectGoodsCount() && goodsInfos.size()!=0;
                        for (GoodsInfo goodsInfo : goodsInfos){
                            goodsInfo.setEditSelect(!isAllSelect);
                        }
                        // When selecting all, the PagedList itself becomes the selection.
                        mViewModel.getNowSelectGoods().setValue(isAllSelect?null:goodsInfos);
                    }
                });
        LiveDataBus.get().with(GoodsInfoListFragment.GOODSINFO_CATEGORY_CHANGE).observe(getViewLifecycleOwner(), new Observer<GoodsInfo>() {
            @Override
            public void onChanged(GoodsInfo goods) {
                /**
                 * 如果当前界面的类型与选择的类型，都是全部类型，则什么都不做
                 */
                GoodsType my_type  = categoryChangeViewModel.getSelectCategory().getValue();
                PagedList<GoodsInfo> goodsInfos =  adapter.getCurrentList();
                // Nothing to reconcile without loaded rows or a selected category.
                if (goodsInfos ==null || my_type==null || "0".equals(my_type.cate_shop_id)){
                    return;
                }
                boolean isFind = false;
                for (GoodsInfo info  : goodsInfos){
                    if (info.goods_id.equals(goods.goods_id)){
                        isFind=true;
                        //去除已经有元素
                        if(!my_type.cate_shop_id.equals(goods.cate_shop_id)){
                            // The item is in this list but now belongs to another category, so it
                            // is removed from this list.
                            adapter.deleteAndRefreshList(goods);
                        }
                    }
                }
                //不存在添加元素
                if (!isFind && goods.cate_shop_id.equals(my_type.cate_shop_id)){
                    // An item that has just moved into this list's category is inserted at the top
                    // and scrolled into view.
                    adapter.addAndRefreshList(goods,0);
                    //回到顶部
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        /**
         * 主要是为了在编辑标签的时候，如果没有选择的情况下，也可以进行刷新
         */
        LiveDataBus.get()
                .with("OPERATIONS_UPDATE")
                .observe(getViewLifecycleOwner(), new Observer<List<GoodsInfo>>() {
                    @Override
                    public void onChanged(List<GoodsInfo> goodsInfos) {
                        // The selection is cleared first, so the refresh starts from zero selected
                        // rows, even when the tag edit had no selection.
                        mViewModel.getNowSelectGoods().setValue(null);
                        onRefresh(null);
                    }
                });
        //标签操作完成
        LiveDataBus.get()
                .with("OPERATIONS_TAGS")
                .observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // The tags are applied locally to the loaded rows that match the selected
                        // goods_id values, without reloading.
                        List<GoodsInfo> todoData = mViewModel.getNowSelectGoodsValue();
                        if (todoData==null){
                            return ;
                        }
                        PagedList<GoodsInfo> needData = adapter.getCurrentList();

                        for (GoodsInfo srcItem : todoData){
                            for (GoodsInfo desItem : needData){
                                if (srcItem.goods_id.equals(desItem.goods_id)){
                                    // The bit value is added only when not all of its bits are
                                    // already set. Example: extend_type 1 and integer 2 gives
                                    // 1&2=0≠2, so it becomes 3. Repeating gives 3&2=2, so it stays
                                    // 3.
                                    if((desItem.extend_type&integer)!=integer)
                                        desItem.setExtend_type(desItem.extend_type+integer);
                                }
                            }
                        }
                    }
                });
        //类目操作完成后通知更新
        LiveDataBus.get()
                .with("OPERATIONS_CATEGORY")
                .observe(getViewLifecycleOwner(), new Observer<GoodsType>() {
                    @Override
                    public void onChanged(GoodsType goodsType) {
                        // A batch category change can move items in or out of this list, so the
                        // whole list is reloaded.
                        reloadData();
                    }
                });
        //当类型修改的时候
        categoryChangeViewModel.getSelectCategory().observe(getViewLifecycleOwner(), new Observer<GoodsType>() {
            @Override
            public void onChanged(GoodsType goodsType) {
                // The type is stored before reloadData, so loadData sends the new cate_shop_id.
                mViewModel.setNowGoodsType(goodsType);
                reloadData();
            }
        });

        /**
         * 通过共享的一个ViewModel，完成数据的更新
         */
        goodsTypeListViewModel = new ViewModelProvider(requireParentFragment()).get(GoodsTypeListViewModel.class);

        /**
         * 通过这个了进行编辑状态的控制
         */
        goodsTypeListViewModel.getEditModel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            // The parent's edit-mode switch drives the adapter here.
            @Override
            public void onChanged(Boolean editModel) {
                // setEditMode calls notifyDataSetChanged, so every row rebinds with the new
                // isEditModel value.
                adapter.setEditMode(editModel);
                /**
                 * 当如果编辑模式，则情况附件的数据
                 */
                if (editModel){
                    // Entering edit mode starts with an empty selection.
                    mViewModel.getNowSelectGoods().setValue(null);
                }else{
                    PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
                    if (goodsInfos != null){
                        for (GoodsInfo goodsInfo : goodsInfos){
                            // Leaving edit mode clears each row's flag but leaves nowSelectGoods
                            // as it is.
                            goodsInfo.setEditSelect(false);
                        }
                    }
                }

            }
        });

        /**
         * 设置Item的点击事件，是否进行多选
         */
        ItemClickSupport.with(mRecyclerView).addOnItemClickListener((recyclerView, position, v) -> {
            // Row taps only select in edit mode. The child buttons below handle normal mode.
            if (!adapter.isEditMode()){
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                // A PagedList may return null at positions not yet loaded, so those taps do
                // nothing.
                GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    // Each tap flips one flag and then rebuilds the whole selection from every
                    // loaded row. Example: rows A, B and C with A already selected, then tapping
                    // C, gives the selection [A, C].
                    goodsInfo.setEditSelect(!goodsInfo.isEditSelect);
                    List<GoodsInfo> res = new ArrayList<GoodsInfo>();
                    /**
                     * 如果发现了选中的商品，就将其放进去
                     */
                    for (GoodsInfo info : goodsInfos){
                        if (info.isEditSelect){
                            res.add(info);
                        }
                    }
                    mViewModel.getNowSelectGoods().setValue(res);
                }
            }else{
                // Without a current list the selection is cleared.
                mViewModel.getNowSelectGoods().setValue(null);
            }
        }).addOnChildClickListener(R.id.control_goods_order, (recyclerView, position, v) -> {
            /**
             * 如果编辑模式，就直接返回
             */
            if (adapter.isEditMode()){
                // The single-item buttons are disabled while multi-selecting.
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    // Hands the sort change for this one item to GoodsListPresenter.modifySort.
                    GoodsListPresenter.modifySort(getContext(),goodsInfo);
                }
            }

        }).addOnChildClickListener(R.id.control_goods_edit, (recyclerView, position, v) -> {
            /**
             * 如果编辑模式，就直接返回
             */
            if (adapter.isEditMode()){
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                final GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    // The navigation to AddGoodsFragment with the goods_id sits inside the
                    // callback given to hasAuth for the edit permission.
                    PermissionManager.INSTANCE.hasAuth("编辑商品","appwechatproduct","edit",()->{
                        Bundle goods = new Bundle();
                        goods.putString("goods_id",goodsInfo.goods_id);
                        navigate(AddGoodsFragment.class,goods);
                        return null;
                    });
                }
            }
        }).addOnChildClickListener(R.id.control_goods_delete, (recyclerView, position, v) -> {
            /**
             * 如果编辑模式，就直接返回
             */
            if (adapter.isEditMode()){
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    PermissionManager.INSTANCE.hasAuth("删除商品","appwechatproduct","del",()->{
                        final GoodsInfo finalGoodsInfo=goodsInfo;
                        // The outcome is observed with the view lifecycle, so a result that
                        // arrives after the view is destroyed is dropped.
                        GoodsListPresenter.deleteGoods(getContext(),goodsInfo).observe(getViewLifecycleOwner(), aBoolean -> {
                            if (aBoolean){
                                adapter.deleteAndRefreshList(finalGoodsInfo);
                            }else{
                                // On failure the item is added back at the tapped position.
                                adapter.addAndRefreshList(finalGoodsInfo,position);
                            }
                        });
                        return null;
                    });
                }
            }
        }).addOnChildClickListener(R.id.control_goods_type, (recyclerView, position, v) -> {
            if (adapter.isEditMode()){
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                final GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    /**
                     * 更新商品的类型
                     */
                    SelectCategoryFragment.getInstance().show(getChildFragmentManager()).observe(getViewLifecycleOwner(), new Observer<GoodsType>() {
                        @Override
                        public void onChanged(GoodsType goodsType) {
                            // The category picked in the dialog is applied to this single item. On
                            // SUCCESS the item is posted on the private bus key, and each list
                            // then keeps, drops or inserts it.
                            GoodsListPresenter.changeCategoryInternal(goodsInfo,goodsType).observe(getViewLifecycleOwner(), new Observer<PresenterStatus>() {
                                @Override
                                public void onChanged(PresenterStatus presenterStatus) {
                                    if (presenterStatus == PresenterStatus.SUCCESS){
                                        LiveDataBus.get().with(GoodsInfoListFragment.GOODSINFO_CATEGORY_CHANGE).postValue(goodsInfo);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }).addOnChildClickListener(R.id.btn_open_more, (recyclerView, position, v) -> {
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    // This button has no edit-mode check, so it works in both modes.
                    goodsInfo.setUnitOpen();
                }
            }

        }).addOnChildClickListener(R.id.control_goods_share, (recyclerView, position, v) -> {
            /**
             * 如果编辑模式，就直接返回
             */
            if (adapter.isEditMode()){
                return;
            }
            PagedList<GoodsInfo> goodsInfos = adapter.getCurrentList();
            if (goodsInfos!=null){
                GoodsInfo goodsInfo = goodsInfos.get(position);
                if (goodsInfo!=null){
                    GoodsListPresenter.share(getContext(),goodsInfo).observe(getViewLifecycleOwner(), aBoolean -> {
                        // true from share shows the loading view and false hides it.
                        if (aBoolean)
                            showLoading();
                        else
                            hideLoading();
                    });
                }
            }
        });

    }
    /**
     * Maps presenter progress to the loading view, where START shows it and END hides it, and
     * ignores other statuses. OperationObserver uses it for batch delete.
     */
    final void uniteStatus(PresenterStatus status){
        switch (status){
            case START:showLoading();break;
            case END:hideLoading();break;
            default:break;
        }
    }

}
