package com.torbenia.module.main.model

import java.io.Serializable

/***
 * 门店店铺 Model数据类
 */
data class ShopperItemModel(
        // 城市名称
        var cityName: String? = "",
        // 实体集合
        var shopperList: List<ShopperDetailsModel>? = listOf()
) : Serializable
