package com.torbenia.module.main.model

import java.io.Serializable

/***
 * 门店详情 Model数据类
 */
data class ShopperDetailsModel(
        // 详细地址
        var address: String? = "",
        // 背景图
        var banner: String? = "",
        // 所属商家
        var belongBusiness: Int? = 0,
        // 城市名称
        var city: String? = "",
        // 区县名称
        var district: String? = "",
        // 是否线下门店
        var isOffline: Int? = 0,
        // 门店logo
        var logo: Any? = Any(),
        // 门店名称
        var name: String? = "",
        // 营业时间
        var openingTime: String? = "",
        // 省份名称
        var province: String? = "",
        // 省份id
        var provinceId: Any? = Any(),
        // 门店状态
        var shopStatus: Int? = 0
) : Serializable
