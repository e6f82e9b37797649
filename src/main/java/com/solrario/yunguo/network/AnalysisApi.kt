/*
 * Declares the Retrofit endpoints for the business-overview analysis screens. These cover the
 * overall summary, goods by store, by single item and across stores, invoicing overall and by
 * warehouse, category for head office and for store, and loss overall and by item. Every method is
 * a suspend POST that sends its params map as form-encoded fields and returns a ResultModel
 * wrapping its own response type. The invoicing, category and loss pairs each share one response
 * type, so the same parsing and display code can serve both variants of a pair. Wrapping a call in
 * BaseRequest.baseRequest turns a thrown network or parsing error into a failed ResultModel.
 */
package com.solrario.yunguo.network

import com.solrario.yunguo.after.network.ResultModel
import com.solrario.yunguo.bean.response.CateAnalysisResp
import com.solrario.yunguo.bean.response.ComprehensiveAnalysisResp
import com.solrario.yunguo.bean.response.GoodsSaleAnalysisResp
import com.solrario.yunguo.bean.response.GoodsStoreAnalysisResp
import com.solrario.yunguo.bean.response.GoodsStoresAnalysisResp
import com.solrario.yunguo.bean.response.InvoicingAnalysisResp
import com.solrario.yunguo.bean.response.LossAnalysisResp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit rejects a field map holding a null key or value when the call is made. The map type
 * allows null values, so callers must drop null entries before passing params.
 */
interface AnalysisApi {
    /**
     * 经营概况-分析
     */
    @FormUrlEncoded
    @POST("goodscount/analysis")
    suspend fun analysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<ComprehensiveAnalysisResp>

    /**
     * 经营概况-分析-商品分析
     */
    @FormUrlEncoded
    @POST("goodscount/analysisofgoodsstores")
    suspend fun goodsStoreAnalysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<GoodsStoreAnalysisResp>

    /**
     * 经营概况-分析-商品分析-按单品
     */
    @FormUrlEncoded
    @POST("goodscount/profit")
    suspend fun profitAnalysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<GoodsSaleAnalysisResp>

    /**
     * 经营概况-分析-商品分析-商品门店分析
     */
    @FormUrlEncoded
    @POST("goodscount/profitshop")
    suspend fun analysisOfGoodsStoresAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<GoodsStoresAnalysisResp>

    /**
     * 经营概况-分析-进销存
     */
    @FormUrlEncoded
    @POST("goodscount/invoicing")
    suspend fun invoicingAnalysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<InvoicingAnalysisResp>

    /**
     * 经营概况-分析-进销存-按仓库
     */
    @FormUrlEncoded
    @POST("goodscount/invoicewarehouse")
    suspend fun invoiceWarehouseAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<InvoicingAnalysisResp>

    /**
     * 经营概况-分析商品类型分析(总部)
     */
    @FormUrlEncoded
    @POST("goodscount/cateAnalysis")
    suspend fun cateAnalysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<CateAnalysisResp>

    /**
     * 经营概况-分析商品类型分析(门店)
     */
    @FormUrlEncoded
    @POST("goodscount/cateAnalysisShop")
    suspend fun cateAnalysisShopAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<CateAnalysisResp>


    /**
     * 经营概况分析-损耗分析
     */
    @FormUrlEncoded
    @POST("goodscount/loss")
    suspend fun lossAnalysisAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<LossAnalysisResp>

    /**
     * 经营概况分析-损耗-按单品
     */
    @FormUrlEncoded
    @POST("goodscount/losswarehouse")
    suspend fun lossWarehouseAsync(@FieldMap params: MutableMap<String, Any?>): ResultModel<LossAnalysisResp>

}
