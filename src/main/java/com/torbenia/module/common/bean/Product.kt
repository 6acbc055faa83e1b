package com.torbenia.module.common.bean

import java.io.Serializable

data class Product(
    var num: Int? = 0,//商品数量
    var price: Double? = 0.0,//单商品价格 使用计算展示
    var spuId: String? = "",//spuId 提交必传
    var skuId: String? = "",//skuId 提交必传
    var productPromoteType: Int = 0,
    //营销类型 0:普通商品   1:秒杀商品    2:砍价商品  3:拼团商品   4:套装商品
    var activityId: String? = null,
    //营销活动id 秒杀/拼团/砍价/套装的活动id
    var activityType: Int? = null,
    //营销活动类型 0:拼团   1:砍价
) :
    Serializable
