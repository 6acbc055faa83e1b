package com.torbenia.module.track.model.goods

data class GoodsValue(
    @Section
    val section_id: String,
    @Exp
    val exp_id: String?,
    // strategy_id
    val strategy_id: String?,
    // retrieve_id
    val retrieve_id: String?,
    // log_id
    val log_id: String?,
    // 坑位序数
    val module_sort: Int,
    // 商品类型
    val item_type: String,
    // 推荐ID
    val item_id: String,
    // 详情页需要上报展示的商品
    val original_item_id: String?,
    // 跟 original_item_id 的类型值保持一致, 详情页需要上报展示的商品类型: goods
    val original_item_type: String?,
    // 权重
    val weight: Int?,
    // 是否推荐商品
    val is_recommendation: Boolean,
    // SPU ID
    val spu_id: String,
    // 商品名称
    val title: String,
    // 分类名称 ex. 面部精华-原液
    val category: String,
    // 所在页面
    val current_page: String,
    // 付费渠道
    val channel: String?,
    // 所在坑位
    val module: String?,
    // 品牌名称
    val brand_name: String,
    // 现价
    val present_price: Double?,
    // 原价
    val market_price: Double?,
    // 折扣
    val discount_percent: Int?,
    // 店铺
    val shop_name: String,
    // 微品大类: ex. 美妆,洗护
    val class_name: String?,
    // 是否收藏
    val is_collected: Boolean?,
)
