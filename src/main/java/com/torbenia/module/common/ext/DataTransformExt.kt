/*
 * Maps SKU and product-card models to tracking payloads and builds the product card's display tag
 * list.
 */
package com.torbenia.module.common.ext

import com.torbenia.module.common.R
import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.common.bean.TagBean
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.track.bean.ProductCard
import com.torbenia.module.track.pdp.PDPCommonTrackData
import com.torbenia.module.track.pdp.SkuClickTrackData

/**
 * Stock is reported as the label 紧张 when isLowStock is set, otherwise 正常.
 */
fun SpecSkuModel.Sku.toSkuClickTrackData(): SkuClickTrackData {
    return SkuClickTrackData(
        skuId,
        specDisplayName, brandName,
        if (isLowStock) "紧张" else "正常",
        spuId,goodsName,
    presentPrice, marketPrice, rate, className,backgroupCategoryFirstId,
    )

}

/**
 * 转换pdp通用点击埋点数据
 * @receiver ProductCard
 * @return PDPCommonTrackData
 */
fun ProductCard.toPDPCommonTrackData():PDPCommonTrackData{
    // A blank name falls back to goodsName, blank frontCategoryLevelOneIds to category, and
    // activityType is passed as its ActivityType alias.
    return PDPCommonTrackData(
        skuId,
        "goods",
        spuId,
        name.ifBlank { goodsName },
        frontCategoryLevelOneIds.ifBlank { category },
        brandName, presentPrice, marketPrice, rate, shopName,
        currentPage,
        activityId,
        ActivityType.aliasByType(activityType),
        activityName,
        className,
        favourite,
    )
}



/**
 * Activity tags get red background and text colours, others grey ones; tags repeating an earlier
 * tag value are dropped and only the first two are kept.
 */
fun ProductCard.getTagBeans(): List<TagBean> {
    val tagList = arrayListOf<TagBean>()
    tagList += tags.map {
        TagBean(
            it.id, it.name,
            bg = if (it.isAct()) R.color.red_0dca373e else R.color.black_alpha_5,
            textColor = if (it.isAct()) R.color.red_ca373e else R.color.black_666,
        )
    }

    return tagList.distinctBy {
        it.tag
    }.take(2)
}
