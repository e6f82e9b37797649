/*
 * Keeps the app's permission table and manager flag in one shared singleton and checks actions
 * against them by module key and function key. init must run first, since it stores the AuthBean
 * list and decides whether the user is a manager. hasAuth then reads that shared state. When
 * access is granted it runs the given block and returns true; otherwise it shows a toast naming
 * funName and returns false.
 */
package com.solrario.yunguo.after.auth

import android.text.TextUtils
import com.solrario.yunguo.after.model.AuthBean
import com.solrario.yunguo.after.utils.ToastUtils

/**
 * 描述: 权限管理器
 */
object PermissionManager {

    const val MODULE_STATISTICS = "statistics"  // 统计
    const val MODULE_SALES = "salesreport"    // 销售统计
    const val MODULE_CATEGORY = "appwechatcategory"  // 商品分类
    const val MODULE_ATTR = "appwechatattr"      // 商品属性
    const val MODULE_MANAGER = "appwechatproduct"  // 网店商品

    /**
     * These are passed as the func key under MODULE_SALES; MODULE_SUB_SALES_ONLINE_TOTAL has the
     * same value as STATISTICS_ONLINE_TOTAL.
     */
    const val MODULE_SUB_SALES_ONLINE_TOTAL = "onlinetotal"  //营业额统计
    const val MODULE_SUB_SALES_SALES_TOTAL = "salestotal"    //销售额统计
    const val MODULE_SUB_SALES_RECHARGE_TOTAL = "rechargetotal" // 储值额统计

    //通用权限
    const val COMMON_LIST = "list"  // 列表
    const val COMMON_ADD = "add"    // 添加
    const val COMMON_EDIT = "edit"   // 编辑
    const val COMMON_DEL = "del"    // 删除
    const val COMMON_BATCH = "batch" // 批量操作


    const val STATISTICS_SHOP_GOODS = "shopgoods"  // 商品销售统计
    const val STATISTICS_SHOP_TOTAL = "shoptotal"
    const val STATISTICS_SHOP_MEMBER_CARD = "shopmembercard"
    const val STATISTICS_SHOP_SALES_RANK = "shopsalesrank" // 商户销售统计

    const val STATISTICS_GOODS_TOTAL = "goodstotal"  // 商品统计
    const val STATISTICS_GOODS_SALES = "goodsales"  //商品销售情况
    const val STATISTICS_GOODS_CATE = "goodscate"  // 分类销售统计
    const val STATISTICS_GOODS_TOCK = "goodstock" //库存请款统计
    const val STATISTICS_GOODS_LOSS = "goodsloss" //盘亏盘盈统计
    const val STATISTICS_ONLINE_TOTAL = "onlinetotal"  // 营业额统计
    const val STATISTICS_HOT_RANK = "hotrank" // 热销商品排行
    const val STATISTICS_REPORT_ANALY = "reportanaly" //分析预览

    /**
     * Stays null until init sets it; while null, every check by a non-manager fails.
     */
    var authBeans: ArrayList<AuthBean>? = null
    var isManager = false

    /**
     * 这里在app初始化的时候需要调用获取信息进行初始化
     * @param authBeans 权限表
     * @param mng 管理员 1是0否
     */
    fun init(authBeans: ArrayList<AuthBean>? = null, mng: String = "0") {
        this.authBeans = authBeans
        // Only the exact strings "1" and "true" make the user a manager, so "0", "TRUE" or an
        // empty string do not.
        isManager = "1" == mng || "true" == mng
    }

    /**
     * 判断是否有权限，如果有权限执行block方法，否则提示没有权限。
     * @param funName 权限功能名称，没有权限提示需要用到
     * @param module 权限模块标识，例如商品管理：appwechatproduct
     * @param func 权限方法标识，例如添加：add
     */
    @JvmOverloads
    fun hasAuth(funName: String, module: String, func: String = "", block: () -> Unit = {}): Boolean {
        // Managers skip the table entirely, so their block always runs.
        if (isManager) {
            block() // 如果是管理员，直接执行内部方法
            return true
        }

        // 循环获取，判断是否有权限
        if (authBeans != null) {
            for (authBean in authBeans!!) {
                if (authBean.type == module) {
                    // With an empty func, the first entry whose type equals module grants access
                    // whatever its auth list holds; for example, hasAuth("商品分类", MODULE_CATEGORY)
                    // passes as soon as any entry has type "appwechatcategory".
                    if (TextUtils.isEmpty(func)) {
                        // 没有对应方法，这表示在某个功能下全部都开通了。
                        block()
                        return true
                    } else if (authBean.auth != null) {
                        // 如果有对应方法，则进行对比
                        for (f in authBean.auth) {
                            // Matching is by exact string; if this entry has no match, the scan
                            // goes on to later entries, which may share the same type.
                            if (f == func) {
                                block()
                                return true
                            }
                        }
                    }
                }
            }
        }

        // Reached only when no entry granted access, so block is never run here.
        ToastUtils.toast("您没有【$funName】权限,请联系管理员开通!")
        return false
    }

}
