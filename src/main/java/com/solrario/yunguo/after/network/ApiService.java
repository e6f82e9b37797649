/*
 * Declares the app's backend calls as a Retrofit interface: goods listing, editing, shelving and
 * tagging, shop categories, product attributes, freight templates and file upload. Every call
 * except the uploads returns a ResultModel envelope, whose state field decides success and which
 * AuthCheckIntercept also inspects for an expired login. Parameters go on the URL query string; no
 * method uses form encoding. So when RequestIntercept signs one of these requests, it takes its
 * addParam branch and appends the signature to the URL rather than to a FormBody.
 */
package com.solrario.yunguo.after.network;

import com.google.gson.JsonObject;
import com.solrario.yunguo.after.model.Freight;
import com.solrario.yunguo.after.model.GoodsAttr;
import com.solrario.yunguo.after.model.GoodsCountBean;
import com.solrario.yunguo.after.model.GoodsInfo;
import com.solrario.yunguo.after.model.GoodsInfoAdd;
import com.solrario.yunguo.after.model.GoodsType;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the Retrofit base URL. Path case is kept exactly, so
 * "Categorywechat" and "categorywechat" are sent as different paths.
 */
public interface ApiService {



    /**
     * Goods page for one shop category, filtered by shelf state; p is the page number. It shares
     * its endpoint with the keyword-search overload below, and Java tells the two apart only by
     * the int/String parameter list.
     */
    @POST("productwechat/list")
    Call<ResultModel<List<GoodsInfo>>> getGoodsList(@Query("p") int p, @Query("cate_shop_id") String shop_id, @Query("is_visible") int is_visible);


    /**
     * Same name as the next method, but a different endpoint; this overload sends no catetype
     * filter.
     */
    @POST("productwechat/catelist")
    Call<ResultModel<List<GoodsType>>> getGoodsType();



    @GET("Categorywechat/list")
    Call<ResultModel<List<GoodsType>>> getGoodsType(@Query("catetype") int  catetype);




    @POST("goods/goodscate")
    Call<ResultModel<List<GoodsType>>> getOffLineGoodsCategory();


    /**
     * Both offline calls hit the same endpoint and page with the key "page", where the online list
     * calls use "p". One filters by keywords, the other by category id.
     */
    @POST("productwechat/getgoodslist")
    Call<ResultModel<List<GoodsInfo>>> getOffLineGoodsSearchList(@Query("page") int p, @Query("keywords") String keywords);



    @POST("productwechat/getgoodslist")
    Call<ResultModel<List<GoodsInfo>>> getOffLineGoodsList(@Query("page") int p, @Query("cate_shop_id") String shop_id);




    /**
     * Keyword search on the same endpoint as the category listing above; no shelf-state filter is
     * sent.
     */
    @POST("productwechat/list")
    Call<ResultModel<List<GoodsInfo>>> getGoodsList(@Query("p") int p, @Query("keywords") String keywords);

    /**
     * Deletes by id. The batch variant below takes the same goods_id key, so several ids travel in
     * that one string.
     */
    @POST("productwechat/del")
    Call<ResultModel<Object>> deleteGoods(@Query("goods_id") String goods_id);

    
    @POST("productwechat/ajaxDelAll")
    Call<ResultModel<Object>> deleteGoodsAll(@Query("goods_id") String goods_id);

    
    /**
     * Returns a GoodsInfoAdd, the same type editGoodsInfo sends back. Load, modify, then post it
     * to the edit endpoint.
     */
    @POST("productwechat/goodsinfo")
    Call<ResultModel<GoodsInfoAdd>> getGoodsInfo(@Query("goods_id") String goods_id);



    
    /**
     * Fetches unit data for one item, wrapped in the same GoodsInfoAdd model.
     */
    @POST("productwechat/goodsunit")
    Call<ResultModel<GoodsInfoAdd>> loadGoodsUnit(@Query("goods_id") String goods_id);

    
    /**
     * No parameters; only the signing fields added by the interceptors go with it.
     */
    @POST("productwechat/getGoodsNum")
    Call<ResultModel<GoodsCountBean>> getGoodsNum();




    //保存编辑
    @POST("productwechat/edit")
    Call<ResultModel<JsonObject>> editGoodsInfo(@Body GoodsInfoAdd goodsInfo);


    /**
     * Moves an item to another category by its cate_shop_id.
     */
    @POST("productwechat/changecate")
    Call<ResultModel<Object>> changeCate(@Query("goods_id") String goods_id, @Query("cate_shop_id") String cate_shop_id);

    /**
     * 修改商品排序
     * @param goods_id 商品ID
     * @param sort 排序
     */
    @POST("productwechat/changesort")
    Call<ResultModel<Object>> changeSort(@Query("goods_id") String goods_id, @Query("sort") String sort);


    /**
     * 商品上下架(上架)
     * @param goods_id 商品ID
     * @param is_visible 上下架
     */

    @GET("productwechat/ajaxVisible")
    Call<ResultModel<Object>> toggleUpper(@Query("goods_id") String goods_id, @Query("is_visible") int is_visible);


    /**
     * 添加商品类目
     * @param category_pid 父级 ID
     * @param category_title 类目名称
     * @param category_sort 排序
     * @param category_image 图片 URL
     * @param is_visible 是否可见
     * @param level 级别等级
     */
    @POST("Categorywechat/add")
    Call<ResultModel<Object>> addCategory(@Query("category-pid") String category_pid,
                                          @Query("category_title") String category_title,
                                          @Query("category-sort") String category_sort,
                                          @Query("image-url") String category_image,
                                          @Query("is-visible") int is_visible,
                                          @Query("level") int level);


    /**
     * 删除商品类目
     * @param cate_shop_id 类目ID
     */
    @POST("categorywechat/del")
    Call<ResultModel<Object>> deleteCategory(@Query("cate_shop_id") String cate_shop_id);

    /**
     * 修改商品类目
     * @param shop_id 类目ID
     * @param category_pid 若为类目， 0，若是子类目，pid
     * @param category_title 标题
     * @param category_sort 类目排序序号
     * @param category_image 图片 URL
     * @param is_visible 是否可见
     * @param level 层级
     */
    @POST("Categorywechat/edit")
    Call<ResultModel<Object>> editCategory(@Query("cate_shop_id") String shop_id,
                                           @Query("category-pid") String category_pid,
                                           @Query("category_title") String category_title,
                                           @Query("category-sort") String category_sort,
                                           @Query("image-url") String category_image,
                                           @Query("is-visible") int is_visible,
                                           @Query("level") int level);

    /**
     * 普通菜单保存/取消
     */
    @GET("productwechat/saveextend")
    Call<ResultModel<Object>> signChangeTag(@Query("goods_id") String goods_id, @Query("extend_type") int extend_type);

    /**
     * 批量修改商品标签
     */
    @GET("productwechat/ajaxExtend")
    Call<ResultModel<Object>> batchChangeTag(@Query("goods_id") String goods_id, @Query("extend_type") int extend_type);

    /**
     * Lists freight templates; no filter is sent.
     */
    @POST("productwechat/delivertemplate")
    Call<ResultModel<List<Freight>>> getFreightTemplate();

    
    /**
     * The absolute URL overrides the Retrofit base URL, and the raw ResponseBody is returned
     * without the ResultModel envelope, so callers parse the reply themselves. This overload sends
     * several multipart parts in one request.
     */
    @Multipart
    @POST("http://203.0.113.1:4869/upload")
    Call<ResponseBody> uploadFile(@Part List<MultipartBody.Part> parts);



    /**
     * Single-part variant of the upload above, with the same endpoint and raw reply.
     */
    @Multipart
    @POST("http://203.0.113.1:4869/upload")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part part);


    //查询属性列表
    @POST("productattr/list")
    Call<ResultModel<List<GoodsAttr>>> loadGoodsAttr();


    //获取单个属性详情
    @POST("productattr/attrinfo")
    Call<ResultModel<GoodsAttr>> loadGoodsAttrInfo(@Query("attr_id") int attr_id);

    //删除属性
    @POST("productattr/del")
    Call<ResultModel<JsonObject>> delAttr(@Query("attr_id") int attr_id);

    //添加属性
    @POST("productattr/add")
    Call<ResultModel<Integer>> addAttr(@Query("data") String data);

    //编辑属性
    @POST("productattr/edit")
    Call<ResultModel<JsonObject>> editAttr(@Query("attr_id") int attr_id, @Query("data") String data);
}
