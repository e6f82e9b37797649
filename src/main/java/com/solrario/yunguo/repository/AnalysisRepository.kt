/*
 * Turns filter arguments for a set of analysis reports into key–value maps and sends each one
 * through the AnalysisApi service obtained from RetrofitManager. Every method takes the same path:
 * it fills a mutable map whose keys are the server's field names rather than the Kotlin parameter
 * names. It then passes the service call as a block to the inherited baseRequest and returns that
 * ResultModel unchanged. The class keeps no state between calls, so its methods can run in any
 * order, with date range, sorting and page all carried by each call's own arguments.
 */
package com.solrario.yunguo.repository

import com.dortanor.libnetwork.RetrofitManager
import com.solrario.yunguo.after.network.ResultModel
import com.solrario.yunguo.bean.response.CateAnalysisResp
import com.solrario.yunguo.bean.response.ComprehensiveAnalysisResp
import com.solrario.yunguo.bean.response.GoodsSaleAnalysisResp
import com.solrario.yunguo.bean.response.GoodsStoreAnalysisResp
import com.solrario.yunguo.bean.response.GoodsStoresAnalysisResp
import com.solrario.yunguo.bean.response.InvoicingAnalysisResp
import com.solrario.yunguo.bean.response.LossAnalysisResp
import com.solrario.yunguo.network.AnalysisApi
import com.solrario.yunguo.network.BaseRequest

class AnalysisRepository : BaseRequest() {

    //综合分析
    suspend fun analysis(
        start_time: String?,
        end_time: String?,
        wareHouse_id: String?,
        goods_name: String?,
        sort: String?,
        p: Int
    ): ResultModel<ComprehensiveAnalysisResp> {
        // Parameter names are translated here: start_time and end_time go out as start_date and
        // end_date, and wareHouse_id as warehouse_id. Nullable arguments are still put into the
        // map, so a null filter becomes a key with a null value rather than a missing key.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("warehouse_id", wareHouse_id)
            put("goods_name", goods_name)
            put("sort", sort)
            put("p", p)
        }
        // The Retrofit call is wrapped in a lambda so that baseRequest controls when it runs; the
        // map is already built and is captured by that block.
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).analysisAsync(fieldMap)
        }
    }

    //商品库存分析
    suspend fun analysisOfGoodsStores(
        start_time: String?,
        end_time: String?,
        goods_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<GoodsStoresAnalysisResp> {
        // Filters by a single goods_id instead of a warehouse; p is boxed into the Any? map as an
        // Int.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("goods_id", goods_id)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).analysisOfGoodsStoresAsync(fieldMap)
        }
    }

    //商品分类分析(门店)
    suspend fun cateAnalysis(
        start_time: String?,
        end_time: String?,
        cate_shop_id: String?,
        shop_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<CateAnalysisResp> {
        // Sending both cate_shop_id and shop_id is what sets this call apart from
        // cateAnalysisShop. Both calls return CateAnalysisResp but reach different endpoints.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("cate_shop_id", cate_shop_id)
            put("shop_id", shop_id)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).cateAnalysisAsync(fieldMap)
        }
    }

    //商品分类分析
    suspend fun cateAnalysisShop(
        start_time: String?,
        end_time: String?,
        cate_shop_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<CateAnalysisResp> {
        // Same keys as cateAnalysis minus shop_id, sent to cateAnalysisShopAsync.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("cate_shop_id", cate_shop_id)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).cateAnalysisShopAsync(fieldMap)
        }
    }

    //库存分析(门店)
    suspend fun goodsStoreAnalysis(
        start_time: String?,
        end_time: String?,
        shop_id: String?,
        goods_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<GoodsStoreAnalysisResp> {
        // Narrows the stock report by shop_id and goods_id together, on top of the shared date and
        // sort keys.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("shop_id", shop_id)
            put("goods_id", goods_id)
            put("sort", sort)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).goodsStoreAnalysisAsync(fieldMap)
        }
    }

    //进销存分析
    suspend fun invoicingAnalysis(
        start_time: String?,
        end_time: String?,
        wareHouseId: String?,
        customer_id: String?,
        cate_shop_id: String?,
        goods_name: String?,
        sort: String?,
        p: Int
    ): ResultModel<InvoicingAnalysisResp> {
        // The parameter is camel-cased wareHouseId here, but the key stays warehouse_id as in
        // analysis. customer_id, cate_shop_id and goods_name add further filters, eight entries in
        // all.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("warehouse_id", wareHouseId)
            put("customer_id", customer_id)
            put("cate_shop_id", cate_shop_id)
            put("goods_name", goods_name)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).invoicingAnalysisAsync(fieldMap)
        }
    }

    //进销存分析(仓库)
    suspend fun invoiceWarehouse(
        start_time: String?,
        end_time: String?,
        goods_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<InvoicingAnalysisResp> {
        // Shares InvoicingAnalysisResp with invoicingAnalysis but filters only by goods_id and
        // calls invoiceWarehouseAsync.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("goods_id", goods_id)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).invoiceWarehouseAsync(fieldMap)
        }
    }

    //商品盈利分析(门店)
    suspend fun profitAnalysis(
        start_time: String?,
        end_time: String?,
        shop_id: String?,
        customer_id: String?,
        cate_shop_id: String?,
        good_id: String?,
        goods_name: String?,
        sort: String?,
        p: Int
    ): ResultModel<GoodsSaleAnalysisResp> {
        // The parameter good_id is sent under the key goods_id, and goods_name is sent separately,
        // so an id filter and a name filter can both be present in one request.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("shop_id", shop_id)
            put("customer_id", customer_id)
            put("cate_shop_id", cate_shop_id)
            put("goods_id", good_id)
            put("goods_name", goods_name)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).profitAnalysisAsync(fieldMap)
        }
    }

    //报损分析
    suspend fun lossWarehouse(
        start_time: String?,
        end_time: String?,
        good_id: String?,
        sort: String?,
        p: Int
    ): ResultModel<LossAnalysisResp> {
        // Uses the same five keys as analysisOfGoodsStores, with good_id mapped to goods_id, but
        // the reply from lossWarehouseAsync is typed as LossAnalysisResp.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("goods_id", good_id)
            put("sort", sort)
            put("p", p)
        }
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).lossWarehouseAsync(fieldMap)
        }
    }

    //报损分析(仓库)
    suspend fun lossAnalysis(
        start_time: String?,
        end_time: String?,
        wareHouse_id: String?,
        customer_id: String?,
        cate_shop_id: String?,
        good_id: String?,
        goods_name: String?,
        sort: String?,
        p: Int
    ): ResultModel<LossAnalysisResp> {
        // Holds the widest filter set of the two loss calls: warehouse_id, customer_id,
        // cate_shop_id, goods_id and goods_name together, nine entries in all.
        val fieldMap = mutableMapOf<String, Any?>().apply {
            put("start_date", start_time)
            put("end_date", end_time)
            put("warehouse_id", wareHouse_id)
            put("customer_id", customer_id)
            put("cate_shop_id", cate_shop_id)
            put("goods_id", good_id)
            put("goods_name", goods_name)
            put("sort", sort)
            put("p", p)
        }
        // As in every method here, getService is called on each request rather than kept in a
        // field of this class.
        return baseRequest {
            RetrofitManager.getService(AnalysisApi::class.java).lossAnalysisAsync(fieldMap)
        }
    }
}
