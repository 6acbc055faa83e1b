package com.torbenia.module.commerce.details.net

import com.torbenia.module.commerce.details.bean.req.ProductDetailsAddCartReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsGoodsCommonReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsSpuReq
import com.torbenia.module.commerce.details.bean.req.RecommendByBrandReq
import com.torbenia.module.commerce.details.bean.req.RecommendByProductReq
import com.torbenia.module.commerce.details.bean.req.RecommendByShopReq
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsGoodsCommonResp
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsResp
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.track.bean.recommend.RecommendRsp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 商品详情页网络请求
 */
interface ProductDetailsService {

    //商品详情页
    @POST("/api/digital/product/detail")
    suspend fun getProductDetails(@Body req: ProductDetailsReq): ProductDetailsResp?

    //商品详情页相同品牌推荐商品列表
    @POST("/api/digital/product/list-by-brand")
    suspend fun getRecommendByBrand(@Body req: RecommendByBrandReq): RecommendRsp?

    //商品详情-查看更多该卖家商品
    @POST("/api/digital/product/list-by-shop")
    suspend fun getRecommendByShop(@Body req: RecommendByShopReq): RecommendRsp?

    //商品详情相同品类商品推荐列表
    @POST("/api/digital/product/recommendByProduct")
    suspend fun getRecommendByProduct(@Body req: RecommendByProductReq): RecommendRsp?

    //查询组合购商品
    @POST("/api/digital/product/list-combo-by-sku")
    suspend fun getCombinationInfo(@Body req: ProductDetailsGoodsCommonReq): ProductDetailsGoodsCommonResp?

    //添加到收藏
    @POST("/api/digital/favourite/add")
    suspend fun addFavourite(@Body req: ProductDetailsSpuReq): Any?

    //取消收藏
    @POST("/api/digital/favourite/delete")
    suspend fun deleteFavourite(@Body req: ProductDetailsSpuReq): Any?

    //到货通知
    @POST("/api/digital/product/stock-notify")
    suspend fun notifyStock(@Body req: ProductDetailsReq): Boolean?

    //是否订阅库存通知
    @POST("/api/digital/product/stock-notify-subscribed")
    suspend fun notifyStockSubscribed(@Body req: ProductDetailsReq): Boolean?

    //获取购物车商品数量
    @POST("/api/digital/cart/count")
    suspend fun getCartQuantity(): Int?

    //获取产品规格信息
    @POST("/api/digital/product/spec-skus")
    suspend fun getSpecs(@Body req: ProductDetailsReq): SpecSkuModel?

    //加入购物车
    @POST("/api/digital/cart/add")
    suspend fun addToCart(@Body req: ProductDetailsAddCartReq): Boolean?
}
