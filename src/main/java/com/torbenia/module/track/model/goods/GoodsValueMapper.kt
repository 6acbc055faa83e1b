/*
 * Builds GoodsValue tracking records for products shown in a named section, using two overloads.
 * The first takes a RecommendContent plus experiment, strategy and log ids and marks the record as
 * a recommendation. The second takes flat product fields, computes the discount itself and marks
 * it as not a recommendation. Both resolve current_page from sectionId through PageList, falling
 * back to an empty string for unknown sections. Both also fill the original item fields only for
 * product-detail sections.
 */
package com.torbenia.module.track.model.goods

import com.torbenia.module.track.bean.recommend.RecommendContent

val RecommendationList = listOf(
    "Home_Bottom",
    "ProductsBySearch_Bottom",
    "Cart_Bottom",
    "ProductDetails_Bottom",
    "ProductDetails_Lab",
    "ProductDetails_Brand",
    "PayResult_Bottom"
)

/**
 * Only sections in this list get original_item_id and original_item_type set, so the record ties
 * back to the viewed sku.
 */
val PageProductDetails = listOf(
    "ProductDetails_Bottom",
    "ProductDetails_Lab",
    "ProductDetails_Brand"
)

/**
 * Several section ids share one page name. For example, Cart_Bottom and Cart_Products both give
 * "cart", and any id not listed gives an empty current_page.
 */
val PageList = mapOf(
    "Home_Bottom" to "home",
    "Home_New" to "home",
    "Home_Lab" to "home",
    "ProductsBySearch_Bottom" to "productsBySearch",
    "ProductsBySearch_Products" to "productsBySearch",
    "Cart_Bottom" to "cart",
    "Cart_Products" to "cart",
    "ProductDetails_Bottom" to "productDetails",
    "ProductDetails_Lab" to "productDetails",
    "ProductDetails_Brand" to "productDetails",
    "PayResult_Bottom" to "payResult",
    "ProductsByBrand_Products" to "productsByBrand",
    "ProductsByCategory_Products" to "productsByCategory",
    "MyCollects_Products" to "myCollects",
    "AddonItems_Products" to "addonItems",
    "Campaigns_Products" to "campaigns"
)

/**
 * Only these two sections get a module. The second overload gets null for every other section, and
 * the first overload always sets null.
 */
val HomeModule = mapOf(
    "Home_New" to Module.NEW,
    "Home_Lab" to Module.LAB
)

/**
 * Uses the recommender's item fields for id, type, weight and retrieve_id. It uses name unless
 * blank, then goodsName, and frontCategoryLevelOneIds unless blank, then category.
 */
fun mapGoodsValue(
    pos: Int,
    sectionId: String,
    expId: String?,
    strategyId: String?,
    logId: String?,
    content: RecommendContent,
    homePageChannel: String? = null
): GoodsValue {
    return GoodsValue(
        section_id = sectionId,
        exp_id = expId,
        strategy_id = strategyId,
        retrieve_id = content.item.retrieve_id,
        log_id = logId,
        module_sort = pos,
        item_type = content.item.item_type,
        item_id = content.item.item_id,
        original_item_id = if (PageProductDetails.contains(sectionId)) content.product.skuId else null,
        original_item_type = if (PageProductDetails.contains(sectionId)) "goods" else null,
        weight = content.item.weight,
        is_recommendation = true,
        spu_id = content.product.spuId,
        title = if (content.product.name.isBlank()) content.product.goodsName else content.product.name,
        category = if (content.product.frontCategoryLevelOneIds.isBlank()) content.product.category
        else content.product.frontCategoryLevelOneIds,
        current_page = PageList[sectionId].orEmpty(),
        channel = homePageChannel,
        module = null,
        brand_name = content.product.brandName,
        present_price = content.product.presentPrice,
        market_price = content.product.marketPrice,
        discount_percent = content.product.rate,
        shop_name = if (content.product.internationalProducts) "话梅实验室" else "话梅商店",
        class_name = content.product.className,
        is_collected = content.product.favourite
    )
}

fun mapGoodsValue(
    pos: Int,
    sectionId: String,
    skuId: String,
    spuId: String,
    goodsName: String,
    category: String,
    brandName: String,
    presentPrice: Double?,
    marketPrice: Double?,
    internationalProducts: Boolean,
    homePageChannel: String? = null,
    className: String? = null,
    favorite: Boolean? = null
): GoodsValue {
    // The discount is computed only when both prices are present and positive, otherwise it is 0.
    // The result is truncated toward zero: 80 against 100 gives 20, and 1 against 3 gives 66.
    val discountPercent = if (null != presentPrice && null != marketPrice &&
        0.0 < presentPrice && 0.0 < marketPrice
    ) ((marketPrice - presentPrice) / marketPrice * 100).toInt()
    else 0

    // The experiment, strategy, retrieve, log and weight fields stay null here, and item_type is
    // fixed to "goods".
    return GoodsValue(
        section_id = sectionId,
        exp_id = null,
        strategy_id = null,
        retrieve_id = null,
        log_id = null,
        module_sort = pos,
        item_type = "goods",
        item_id = skuId,
        original_item_id = if (PageProductDetails.contains(sectionId)) skuId else null,
        original_item_type = if (PageProductDetails.contains(sectionId)) "goods" else null,
        weight = null,
        is_recommendation = false,
        spu_id = spuId,
        title = goodsName,
        category = category,
        current_page = PageList[sectionId].orEmpty(),
        channel = homePageChannel,
        module = HomeModule[sectionId],
        brand_name = brandName,
        present_price = presentPrice,
        market_price = marketPrice,
        discount_percent = discountPercent,
        shop_name = if (internationalProducts) "话梅实验室" else "话梅商店",
        class_name = className,
        is_collected = favorite
    )
}
