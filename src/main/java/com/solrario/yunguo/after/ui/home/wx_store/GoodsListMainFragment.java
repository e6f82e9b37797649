/*
 * Main goods list screen: three status tabs over a ViewPager2, with each tab's title showing its
 * goods count. The tabs are first built with a default count bean, then rebuilt each time the view
 * model publishes real counts. The selected page is tracked so it can be restored, and the toolbar
 * opens the add and search screens.
 */
package com.solrario.yunguo.after.ui.home.wx_store;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dortanor.libcommon.extention.LiveDataBus;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.annotation.ToolbarMenu;
import com.solrario.yunguo.after.auth.PermissionManager;
import com.solrario.yunguo.after.base.BaseToolbarMenuFragment;
import com.solrario.yunguo.after.model.GoodsCountBean;
import com.solrario.yunguo.after.ui.home.goods_list.GoodsListSearchFragment;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsListMainBinding;

import java.util.ArrayList;

/**
 * 商品列表主界面
 */
@ToolbarMenu(showMenuIds = {R.id.search, R.id.add})
public class GoodsListMainFragment extends BaseToolbarMenuFragment<FragmentWxStoreGoodsListMainBinding> {
    // Posting null on this key makes the screen request the counts again; non-null values are
    // ignored.
    public static final String LIVEDATABUS_UPDATE_COUNT = "LIVEDATABUS_UPDATE_COUNT";

    // Shared by the pager adapter and the tab views; it is filled in initTab before the adapter is
    // first asked for its count.
    private  ArrayList<TabBean> tabBeanList;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;
    // An instance field, so it outlives the view and lets a recreated pager go back to the last
    // selected tab.
    private int nowPosition;
    public GoodsListMainViewModel viewModel;

    public GoodsListMainFragment() {
        tabBeanList = new ArrayList<>();
    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            nowPosition = position;
            super.onPageSelected(position);
        }
    };

    private void initTab(GoodsCountBean countBean) {
        // A null bean, as in the first call, is replaced by a default one, so the tabs appear
        // before the counts arrive.
        if (countBean == null) countBean = new GoodsCountBean();
        // Always rebuilt with the same three tabs, so the pager's item count stays at three across
        // refreshes.
        tabBeanList.clear();

        // The third TabBean argument is the tag that GoodsTypeListFragment.newInstance receives
        // for that page.
        tabBeanList.add(new TabBean(
                "全部商品",
                "(" + countBean.goods_num + ")",
                "ALL"));
        tabBeanList.add(new TabBean(
                "上架中",
                "(" + countBean.goods_visible_num + ")",
                "SJZ"));
        tabBeanList.add(new TabBean(
                "已下架",
                "(" + countBean.goods_novisible_num + ")",
                "YXJ"));

        // The true argument makes the mediator re-create its tabs when the adapter's data changes;
        // each tab uses a custom title and count view.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> {
            tab.setCustomView(makeCustomView(position));
        });
        tabLayoutMediator.attach();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = dataBinding.tabLayout;
        viewPager = dataBinding.viewPager;
        initViewPager();
        // initViewPager must run before initTab, because the mediator needs the pager's adapter
        // when it attaches.
        initTab(null);
        initViewModel();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GoodsListMainViewModel.class);
        // Each count update rebuilds the tab list and the mediator.
        viewModel.getCountBeanMutableLiveData().observe(getViewLifecycleOwner(), this::initTab);


        // 请求网络， 获取数量
        viewModel.loadGoodsCount();

        // 收到空值通知时，重新请求网络获取数量
        LiveDataBus.get().with(LIVEDATABUS_UPDATE_COUNT).observe(getViewLifecycleOwner(), o -> {
            // Only a null value triggers a reload.
            if (o == null)
            viewModel.loadGoodsCount();
        });
    }

    private void initViewPager() {
        FragmentStateAdapter adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                // Read from tabBeanList, so the number of pages follows the tab list.
                return tabBeanList.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        // Swiping is disabled, so pages change only when a tab is tapped.
        viewPager.setUserInputEnabled(false); // 设置不可手动拖动切换
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Posted so the jump runs after the pager is laid out; false skips the page animation.
        viewPager.post(() -> viewPager.setCurrentItem(nowPosition, false));
    }

    private View makeCustomView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_goods_list_item, tabLayout,false);

        // ColorStateList uses the first state set that matches, so the selected state must come
        // before the empty catch-all entry.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] textColor1s = new int[]{
                ContextCompat.getColor(getContext(), R.color.colorAccent),
                ContextCompat.getColor(getContext(), R.color.color_333)
        };
        int[] textColor2s = new int[]{
                ContextCompat.getColor(getContext(), R.color.colorAccent),
                ContextCompat.getColor(getContext(), R.color.color_999)
        };
        ColorStateList textColorList1 = new ColorStateList(states, textColor1s);
        ColorStateList textColorList2 = new ColorStateList(states, textColor2s);

        TextView title = v.findViewById(R.id.title);
        TextView subTitle = v.findViewById(R.id.subtitle);
        title.setTextColor(textColorList1);
        subTitle.setTextColor(textColorList2);

        title.setText(tabBeanList.get(position).title);
        subTitle.setText(tabBeanList.get(position).subTitle);
        return v;
    }

    // Page fragments are created from the tab's tag, so position 0 loads ALL, 1 SJZ and 2 YXJ.
    public Fragment getTabFragment(int position) {
        return GoodsTypeListFragment.newInstance(tabBeanList.get(position).tag);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.add) {
            PermissionManager.INSTANCE.hasAuth("添加商品",  "appwechatproduct",  "add", () -> {
                navigate(AddGoodsFragment.class);
                return null;
            });
            // The add action is consumed here; search falls through to super after navigating.
            return true;
        } else if (item.getItemId() == R.id.search) {
            // 跳转到搜索界面
            navigate(GoodsListSearchFragment.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Detaches the mediator created by the last initTab call and removes the page callback
        // registered in initViewPager.
        tabLayoutMediator.detach();
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        super.onDestroy();
    }

    static class TabBean {
        String title;
        String tag;
        String subTitle;
        /**
         * The constructor takes subTitle before tag, which is a different order from the fields,
         * so callers must pass the count text second.
         */
        TabBean(String title, String subTitle, String tag) {
            this.title = title;
            this.tag = tag;
            this.subTitle = subTitle;
        }
    }
}
