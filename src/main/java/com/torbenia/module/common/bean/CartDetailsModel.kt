package com.torbenia.module.common.bean

import com.torbenia.module.common.bean.sku.SpecSkuModel
import java.io.Serializable

/**
 * 采购车明细数据模型
 */
data class CartDetailsModel(
    val internationalProducts: Boolean = false,// 是否国际商品	国际商品标签
    var goodsName: String = "",
    var id: String? = "",                         /*购物车商品ID*/
    var officialPrice: Double = 0.0,       /*基价*/
    var promotionPrice: Double = 0.0,       /*会员等级价*/
    var price: Double = 0.0,            /*规格售价*/
    var quantity: Int = 0,          /*数量*/
    var skuId: String = "",                        /*skuId*/
    var spec: List<SpecSkuModel.Spec>? = emptyList(),
    var spuId: String = "",                   /*商品id*/
    val promotionId: String? = null,
    val promotionType: Int? = null,
    var activity: List<ActivityModel> = emptyList(),
    var selected: Boolean? = false,        /*是否选中*/
    var lowStock: Boolean? = false, /*	低库存	true:低库存			false:正常库存*/
    var images: List<String>? = emptyList(),
    var image: String? = "",
    var stock: Long? = 0,
    var spuStock: Long? = 0,
    var type: String? = "",
    var brandInfo: BrandInfo = BrandInfo(),    /*品牌信息*/
    var status: Int = 1,        /*商品状态*/
    var condition: Boolean = false,
    var isEnableAdded: Boolean = true,// 判断是否禁用加减按钮 true:不禁用 false:禁用
    var originalPrice: Double = 0.0,     /*原价*/
    var presentPrice: Double = 0.0,     /*现价*/
    var specDisplayName: String = "", /*显示的规格*/
    var backgroupCategoryFirstId: String = "",//一级品类id
    var promotionStock: Int = 0,        /*促销库存*/
    var limitedQuantity: Int = 0,        /*限购数量*/
    var conflictDesc: String = "",        /*冲突描述*/
    val favourite: Boolean?,          /*用户是否收藏*/
    val className: String?     /*小分类*/
) : Serializable
