/*
 * Builds the store home screen's fixed menu once, in the ViewModel's init block, and exposes it
 * through menus. The entries come in two groups, each a title entry (isTitle true, no target)
 * followed by items that carry a target class, an icon and permission keys. Those keys land in
 * MenuItemBean.auth in order: a module key first, then an optional function key, which matches the
 * module and func parameters of PermissionManager.hasAuth.
 */
package com.solrario.yunguo.after.ui.home.wx_store

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.solrario.yunguo.R
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_ATTR
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_CATEGORY
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_MANAGER
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_SALES
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_SUB_SALES_ONLINE_TOTAL
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_SUB_SALES_RECHARGE_TOTAL
import com.solrario.yunguo.after.auth.PermissionManager.MODULE_SUB_SALES_SALES_TOTAL
import com.solrario.yunguo.after.ui.home.goods_attr.GoodsAttrListFragment
import com.solrario.yunguo.after.ui.home.goods_type_manager.GoodsTypeManagerFragment
import com.solrario.yunguo.bean.MenuItemBean
import com.solrario.yunguo.modular_main.View.Activity.statistics.PayStatisticsActivity
import com.solrario.yunguo.modular_main.View.Activity.statistics.SaleStatisticsActivity
import com.solrario.yunguo.modular_main.View.Activity.statistics.StatisticsActivity

class MallHomeViewModel : ViewModel() {

    /**
     * Returns the same backing list but typed as read-only List, so callers cannot add entries
     * through it.
     */
    val menus: List<MenuItemBean>
        get() = menuList
    private val menuList = ArrayList<MenuItemBean>()

    init {
        menuList.clear()
        menuList.add(MenuItemBean("商品管理", true))
        // With no Bundle given, this resolves to the secondary constructor, leaving bundle null
        // and giving auth = [MODULE_CATEGORY].
        menuList.add(MenuItemBean("商品分类", false, GoodsTypeManagerFragment::class.java, R.drawable.icon_lcy_mall_menu_category, MODULE_CATEGORY))
        menuList.add(MenuItemBean("网店商品", false, GoodsListMainFragment::class.java, R.drawable.icon_lcy_mall_menu_list, MODULE_MANAGER))
        // Passing a Bundle selects the primary constructor; the screen gets "mode" = 1, and the
        // key after the Bundle becomes auth.
        menuList.add(MenuItemBean("属性模板", false, GoodsAttrListFragment::class.java, R.drawable.icon_lcy_mall_menu_attr, Bundle().apply {
            this.putInt("mode", 1)
        }, MODULE_ATTR))

        menuList.add(MenuItemBean("销售统计", true))
        // Two keys give auth = ["salesreport", "onlinetotal"], a module key followed by a function
        // key.
        menuList.add(MenuItemBean("营业额统计", false, StatisticsActivity::class.java, R.drawable.icon_lcy_mall_menu_tongji, MODULE_SALES, MODULE_SUB_SALES_ONLINE_TOTAL))
        menuList.add(MenuItemBean("销售额统计", false, SaleStatisticsActivity::class.java, R.drawable.icon_lcy_mall_menu_xsetj, MODULE_SALES, MODULE_SUB_SALES_SALES_TOTAL))
        menuList.add(MenuItemBean("储值额统计", false, PayStatisticsActivity::class.java, R.drawable.icon_lcy_mall_menu_czetj, MODULE_SALES, MODULE_SUB_SALES_RECHARGE_TOTAL))
    }

}
