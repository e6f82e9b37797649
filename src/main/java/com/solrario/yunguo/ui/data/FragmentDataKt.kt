/*
 * Shows the data tab as a four-column grid of statistics entries, grouped under section headers
 * that span the full width. initData sets up the title bar, the span lookup and the adapter, all
 * from the static list built by getMenus, and registers the fragment as the adapter's click
 * listener. When an entry is tapped, onItemClick passes that entry's permission keys to
 * PermissionManager.hasAuth. The target activity is started only inside the callback that hasAuth
 * receives, together with the entry's optional bundle.
 */
package com.solrario.yunguo.ui.data

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solrario.yunguo.R
import com.solrario.yunguo.after.auth.PermissionManager
import com.solrario.yunguo.base.BaseFragment
import com.solrario.yunguo.bean.MenuItemBean
import com.solrario.yunguo.modular_data.View.Activity.AnalyzeGoodsActivity
import com.solrario.yunguo.modular_data.View.Activity.StoreMemberCardActivity
import com.solrario.yunguo.modular_data.View.Activity.StoreSellActivity
import com.solrario.yunguo.modular_main.View.Activity.DailyStatementActivity
import com.solrario.yunguo.ui.adapter.MenuAdapter
import kotlinx.android.synthetic.main.fragment_data_kt.*

/**
 * 数据
 */

class FragmentDataKt : BaseFragment(), MenuAdapter.OnItemClickListener {
    // The span lookup reads this list by adapter position, so it must hold the same entries in the
    // same order as the adapter's list. initData keeps the two in step by filling both from
    // getMenus.
    private var menus: List<MenuItemBean> = ArrayList()

    override fun initView(): View {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_data_kt, null)
    }

    override fun initData() {
        super.initData()
        mainTittle.text = resources.getString(R.string.title_data)

        back.visibility = View.GONE
        secondTittle.visibility = View.GONE

        menus = getMenus()

        // Header rows take all 4 spans and every other entry takes 1, so up to four entries share
        // a row. For example, the header at position 0 fills the first row, and the entries at
        // positions 1 and 2 share the second row.
        val gridLayoutManager = GridLayoutManager(context, 4).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (menus[position].isTitle) 4 else 1
                }
            })
        }
        rv_data.layoutManager = gridLayoutManager
        val menuAdapter = MenuAdapter()
        menuAdapter.setOnItemClickListener(this)
        // This second call to getMenus builds a separate ArrayList with the same content. The cast
        // succeeds because getMenus returns an ArrayList.
        menuAdapter.menus = getMenus() as MutableList<MenuItemBean>
        rv_data.adapter = menuAdapter
    }

    // An entry whose auth is null does nothing when tapped. With two or more keys, only the first
    // two are passed to hasAuth.
    override fun onItemClick(menuItemBean: MenuItemBean) {
        menuItemBean.auth?.let {
            if (it.size > 1) {
                PermissionManager.hasAuth(
                    menuItemBean.name,
                    it[0],
                    it[1]
                ) {
                    // This block runs only when hasAuth invokes the callback. It opens the tapped
                    // entry's activity and copies in the entry's bundle when one is set.
                    val intent = Intent(context, menuItemBean.aClass)
                    menuItemBean.bundle?.let { bundle -> intent.putExtras(bundle) }
                    startActivity(intent)
                }
            } else {
                // When an entry has a single key, an empty string is passed as the second key.
                PermissionManager.hasAuth(
                    menuItemBean.name,
                    it[0],
                    ""
                ) {
                    val intent = Intent(context, menuItemBean.aClass)
                    menuItemBean.bundle?.let { bundle -> intent.putExtras(bundle) }
                    startActivity(intent)
                }
            }
        }
    }

    // A new list is built on every call, and its order is the grid order. Each non-header entry
    // carries two keys, and the first key is always "statistics".
    private fun getMenus(): List<MenuItemBean> {
        return ArrayList<MenuItemBean>().apply {
            add(MenuItemBean("零售统计", true))
            add(
                MenuItemBean(
                    "日报分析",
                    icon = R.drawable.icon_analysis_sale,
                    aClass = DailyStatementActivity::class.java,
                    auth = arrayOf("statistics", "reportanaly")
                )
            )
            add(
                MenuItemBean(
                    "门店销售排行",
                    icon = R.drawable.icon_analysis_store_daily,
                    aClass = StoreSellActivity::class.java,
                    auth = arrayOf("statistics", "shopsalesrank")
                )
            )
            add(MenuItemBean("数据分析", true))
            add(
                MenuItemBean(
                    "分类分析",
                    icon = R.drawable.icon_analysis_layer,
                    aClass = CategoryAnalysisActivity::class.java,
                    auth = arrayOf("statistics", "goodscate")
                )
            )
            add(
                MenuItemBean(
                    "商品销售分析",
                    icon = R.drawable.icon_analysis_sale_list,
                    aClass = GoodsSaleAnalysisActivity::class.java,
                    auth = arrayOf("statistics", "goodsales")
                )
            )
            add(
                MenuItemBean(
                    "单品门店分析",
                    icon = R.drawable.icon_analysis_single,
                    aClass = AnalyzeGoodsActivity::class.java,
                    auth = arrayOf("statistics", "shopgoods")
                )
            )
            add(
                MenuItemBean(
                    "库存分析",
                    icon = R.drawable.icon_analysis_stock,
                    aClass = RepositoryAnalysisActivity::class.java,
                    auth = arrayOf("statistics", "goodstock")
                )
            )
            add(
                MenuItemBean(
                    "报损分析",
                    icon = R.drawable.icon_analysis_loss,
                    aClass = ReportLossAnalysisActivity::class.java,
                    auth = arrayOf("statistics", "goodsloss")
                )
            )
            add(
                MenuItemBean(
                    "综合分析",
                    icon = R.drawable.icon_analysis_comprehensive,
                    aClass = ComprehensiveAnalysisActivity::class.java,
                    auth = arrayOf("statistics", "goodstotal")
                )
            )
            // This final section contains one entry, so that entry sits alone at the start of its
            // own row.
            add(MenuItemBean("会员卡统计", true))
            add(
                MenuItemBean(
                    "门店会员卡统计",
                    icon = R.drawable.icon_analysis_market,
                    aClass = StoreMemberCardActivity::class.java,
                    auth = arrayOf("statistics", "shopmembercard")
                )
            )
        }
    }
}
