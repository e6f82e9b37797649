/*
 * Fetches four kinds of paged analysis data (category by shop, goods by store, invoicing, loss)
 * and the totals row shown with each list. Each fetch method runs its repository call on the IO
 * dispatcher. It then switches to the main thread to publish the list into its own LiveData and a
 * newly built TotalValueResp into the shared totalValueResp. On failure it only shows the result
 * message as a toast. Screens get the list LiveData through getLiveData by an action string, so
 * that string must match the fetch method they call, and since all four fetches write
 * totalValueResp, the one that finishes last decides the totals shown.
 */
package com.solrario.yunguo.ui.data

import androidx.lifecycle.MutableLiveData
import com.solrario.yunguo.after.utils.ToastUtils
import com.solrario.yunguo.bean.IAnalysisList
import com.solrario.yunguo.bean.response.CateAnalysisResp
import com.solrario.yunguo.bean.response.GoodsStoresAnalysisResp
import com.solrario.yunguo.bean.response.InvoicingAnalysisResp
import com.solrario.yunguo.bean.response.LossAnalysisResp
import com.solrario.yunguo.bean.response.TotalValueResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingleProductViewModel : BaseAnalysisViewModel() {
    /**
     * Kept private and reached only through getLiveData, one holder per fetch method below.
     */
    private var cateAnalysisShopResp = MutableLiveData<List<CateAnalysisResp.Profit>>()
    private var goodsStoresResp = MutableLiveData<List<GoodsStoresAnalysisResp.Profit>>()
    private var invoiceWarehouseResp = MutableLiveData<List<InvoicingAnalysisResp.Profit>>()
    private var lossWarehouseResp = MutableLiveData<List<LossAnalysisResp.GoodsList>>()
    /**
     * Replaced whole on every successful fetch, so slots a fetch does not set (value4 for
     * invoicing and loss) hold whatever a new TotalValueResp holds, not the previous values.
     */
    var totalValueResp = MutableLiveData<TotalValueResp>()

    /**
     * Returns null for "comprehensive", "single" and any unknown string, so callers must handle
     * null. The casts are unchecked under generic erasure, so nothing is converted and elements
     * are typed as IAnalysisList only when observers read them.
     */
    fun getLiveData(actionType: String): MutableLiveData<MutableList<IAnalysisList>>? {
        return when (actionType) {
            "comprehensive" -> {
                null
            }
            "single" -> {
                null
            }
            "cate"->{
                cateAnalysisShopResp as MutableLiveData<MutableList<IAnalysisList>>
            }
            "sale"->{
                goodsStoresResp as MutableLiveData<MutableList<IAnalysisList>>
            }
            "repository"->{
                invoiceWarehouseResp as MutableLiveData<MutableList<IAnalysisList>>
            }
            "loss"->{
                lossWarehouseResp as MutableLiveData<MutableList<IAnalysisList>>
            }
            else -> return null
        }
    }
    /**
     * The page argument is passed straight to the repository, and a successful result replaces the
     * list rather than appending to it.
     */
    fun getShop(start_time: String, end_time: String, cate_shop_id: String, sort: String, page: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.cateAnalysisShop(start_time, end_time, cate_shop_id, sort, page)
            // Results are published on Main because setting LiveData.value must happen on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    cateAnalysisShopResp.value = (result.data as CateAnalysisResp).profit
                    // The totals fill fixed slots in pairs: value2/value2c, value3/value3c,
                    // value4/value4c and value5/value5c. Their meaning differs per fetch: value5
                    // here is gross_amount, while getGoodsStores puts sale_proportion there.
                    val resp = TotalValueResp()
                    resp.value2 = (result.data as CateAnalysisResp).profit_total.order_count
                    resp.setValue2c((result.data as CateAnalysisResp).profit_total.sale_cost_price)
                    resp.value3 = (result.data as CateAnalysisResp).profit_total.sale_count
                    resp.setValue3c((result.data as CateAnalysisResp).profit_total.maoli)
                    resp.value4 = (result.data as CateAnalysisResp).profit_total.order_amount
                    resp.setValue4c((result.data as CateAnalysisResp).profit_total.profit)
                    resp.value5 = (result.data as CateAnalysisResp).profit_total.gross_amount
                    resp.setValue5c((result.data as CateAnalysisResp).profit_total.gross_interest_rate)
                    totalValueResp.value = resp
                } else {
                    // On failure neither the list nor the totals change, so the screen keeps
                    // showing the previous data.
                    ToastUtils.toast(result.msg)
                }
            }
        }
    }

    /**
     * Same flow as getShop, but for goods by store, writing goodsStoresResp.
     */
    fun getGoodsStores(start_time: String, end_time: String, goods_id: String, sort: String, p: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.analysisOfGoodsStores(start_time, end_time, goods_id, sort, p)
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    goodsStoresResp.value = (result.data as GoodsStoresAnalysisResp).profit
                    val resp = TotalValueResp()
                    // Order count with cost amount, quantity with gross profit, goods amount with
                    // profit rate, and sale share with profit share.
                    resp.value2 = (result.data as GoodsStoresAnalysisResp).profit_total.order_num
                    resp.setValue2c((result.data as GoodsStoresAnalysisResp).profit_total.cost_amount)
                    resp.value3 = (result.data as GoodsStoresAnalysisResp).profit_total.goods_qty
                    resp.setValue3c((result.data as GoodsStoresAnalysisResp).profit_total.gross_profit)
                    resp.value4 = (result.data as GoodsStoresAnalysisResp).profit_total.goods_amount
                    resp.setValue4c((result.data as GoodsStoresAnalysisResp).profit_total.gross_profit_rate)
                    resp.value5 = (result.data as GoodsStoresAnalysisResp).profit_total.sale_proportion
                    resp.setValue5c((result.data as GoodsStoresAnalysisResp).profit_total.gross_profit_proportion)
                    totalValueResp.value = resp
                } else {
                    ToastUtils.toast(result.msg)
                }
            }
        }
    }

    /**
     * Invoicing fetch, writing invoiceWarehouseResp; its totals come from invoicing_count rather
     * than a profit total.
     */
    fun getInvoiceWarehouse(start_time: String, end_time: String, goods_id: String, sort: String, p: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.invoiceWarehouse(start_time, end_time, goods_id, sort, p)
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    invoiceWarehouseResp.value = (result.data as InvoicingAnalysisResp).profit
                    val resp = TotalValueResp()
                    // Each pair sets an inbound figure against its sales figure: quantity, then
                    // price, then rate.
                    resp.value2 = (result.data as InvoicingAnalysisResp).invoicing_count.into_num
                    resp.setValue2c((result.data as InvoicingAnalysisResp).invoicing_count.sales_num)
                    resp.value3 = (result.data as InvoicingAnalysisResp).invoicing_count.into_price
                    resp.setValue3c((result.data as InvoicingAnalysisResp).invoicing_count.sales_price)
                    // value4 is skipped, so the totals row has only three filled pairs for this
                    // fetch.
                    resp.value5 = (result.data as InvoicingAnalysisResp).invoicing_count.into_rate
                    resp.setValue5c((result.data as InvoicingAnalysisResp).invoicing_count.sales_rate)
                    totalValueResp.value = resp
                } else {
                    ToastUtils.toast(result.msg)
                }
            }
        }
    }

    /**
     * Loss fetch, reading goods_list and goods_total instead of the profit fields the other
     * fetches use.
     */
    fun getLossWarehouse(start_time: String, end_time: String, goods_id: String, sort: String, p: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.lossWarehouse(start_time, end_time, goods_id, sort, p)
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    lossWarehouseResp.value = (result.data as LossAnalysisResp).goods_list
                    val resp = TotalValueResp()
                    // SKU unit count with total loss quantity, order amount with loss price, and
                    // profit with loss; value4 again stays unset.
                    resp.value2 = (result.data as LossAnalysisResp).goods_total.sku_unit_number
                    resp.setValue2c((result.data as LossAnalysisResp).goods_total.total_loss_num)
                    resp.value3 = (result.data as LossAnalysisResp).goods_total.order_amount
                    resp.setValue3c((result.data as LossAnalysisResp).goods_total.total_loss_price)
                    resp.value5 = (result.data as LossAnalysisResp).goods_total.profit
                    resp.setValue5c((result.data as LossAnalysisResp).goods_total.loss)
                    totalValueResp.value = resp
                } else {
                    ToastUtils.toast(result.msg)
                }
            }
        }
    }
}
