/*
 * Shows a menu of section titles and clickable entries in a RecyclerView through data binding.
 * Each MenuItemBean's isTitle flag picks its layout, whose resource id also serves as the view
 * type, and MenuHolder binds the bean to the layout's menuItemBean variable. A click on an entry
 * goes through PermissionManager.hasAuth with the entry's auth codes, and the listener callback is
 * handed over as the lambda to run.
 */
package com.solrario.yunguo.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.BR
import com.solrario.yunguo.R
import com.solrario.yunguo.after.auth.PermissionManager
import com.solrario.yunguo.bean.MenuItemBean

class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    var menus = mutableListOf<MenuItemBean>()

    fun getOnItemClickListener() = onItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Using the layout resource id as the view type lets onCreateViewHolder inflate viewType
     * directly, with no mapping table.
     */
    override fun getItemViewType(position: Int): Int =
        if (menus[position].isTitle) R.layout.item_mall_home_menu_title else R.layout.item_mall_home_menu


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )


        return MenuHolder(dataBinding)
    }

    override fun getItemCount(): Int = menus.size

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        holder.bind(menus[position])
    }

    interface OnItemClickListener {
        fun onItemClick(menuItemBean: MenuItemBean)
    }

    /**
     * Being inner lets the click lambda fetch the adapter's listener at click time rather than at
     * bind time.
     */
    inner class MenuHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        private var dataBinding: ViewDataBinding? = binding

        fun bind(menuItemBean: MenuItemBean) {
            // data binding variable id of the menu item
            dataBinding?.setVariable(BR.menuItemBean, menuItemBean)

            // Titles get no click listener, and an entry whose auth is null does nothing when
            // clicked, since the let block is skipped.
            if (!menuItemBean.isTitle) {
                dataBinding?.root?.setOnClickListener {
                    menuItemBean.auth?.let {
                        // Only the first two auth codes are passed; with a single code the second
                        // argument is an empty string.
                        if (it.size > 1) PermissionManager.hasAuth(
                            menuItemBean.name, it[0], it[1]
                        ) { getOnItemClickListener()?.onItemClick(menuItemBean) } else PermissionManager.hasAuth(
                            menuItemBean.name, it[0], ""
                        ) { getOnItemClickListener()?.onItemClick(menuItemBean) }


                    }
                }
            }
        }
    }

}
