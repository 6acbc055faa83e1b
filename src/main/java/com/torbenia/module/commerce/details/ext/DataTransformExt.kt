/*
 * Turns a product details response into the screen's data holder, the header goods bean, the
 * optional group bean, the expandable info sections and the page tracking payload. dispatchData is
 * the main entry point. It copies plain fields into the shared ProductDetailsData, sets its
 * `.value` holders, and then fills group and tracking data through handleGroupInfo and
 * toPDPCommonTrackData. Building the tracking data also fires a browse-page event, so each
 * dispatchData call reports one page view. handleDetailsInfo builds a fixed order of sections and
 * marks only the first one expanded.
 */
package com.torbenia.module.commerce.details.ext

import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.ProductDetailsData
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrTextBean
import com.torbenia.module.commerce.details.bean.group.ProductDetailsInfoGroupBean
import com.torbenia.module.commerce.details.bean.group.child.ProductDetailsInfoGroupChildBean
import com.torbenia.module.commerce.details.bean.info.ProductDetailsInfoBean
import com.torbenia.module.commerce.details.bean.info.image.ProductDetailsImageBean
import com.torbenia.module.commerce.details.bean.info.spec.ProductDetailsSpecBean
import com.torbenia.module.commerce.details.bean.info.text.ProductDetailsTextBean
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsResp
import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.track.pdp.PDPCommonTrackData
import com.torbenia.module.track.pdp.PDPTrack

/**
 * Writes every field straight from this response, so values from an earlier call are replaced
 * rather than merged.
 */
fun ProductDetailsResp.dispatchData(productDetailsData: ProductDetailsData) {
    productDetailsData.isFavourite.value = favourite//是否关注
    // Each activity is tagged with the response's spuId, so all instruction entries refer to the
    // same product.
    productDetailsData.activityInfo = activity.map {
        ProductDetailsInstructionsBean(spuId, it.id, it.activityType, it.activityName, it.activityStartTime, it.activityEndTime)
    } //组合活动信息
    productDetailsData.couponInfo = coupon.map { ProductDetailsCouponBean(it) }
    productDetailsData.price = price //售价
    productDetailsData.isOverseas.value = internationalProducts//是否保税仓
    productDetailsData.specAvailable = specAvailable//是否有sku
    productDetailsData.stock = stock
    productDetailsData.respSpuId = spuId
    productDetailsData.respSkuId = skuId
    productDetailsData.skuNum = skuNum
    productDetailsData.goodsStatus.value = goodsStatus

    productDetailsData.promotionId = promotionId
    productDetailsData.activityType = activityType
    productDetailsData.promotionTypeForCart = promotionType
    productDetailsData.mpTarget = mpTarget
    // hasGoods is set to true on every call, after the plain fields but before group and
    // commonTrackData are assigned.
    productDetailsData.hasGoods.value = true
    productDetailsData.group = handleGroupInfo()
    // Besides returning data, this call sends a browse-page track event.
    productDetailsData.commonTrackData = toPDPCommonTrackData()
}

/**
 * Activity types are mapped to aliases, and only the coupon names are kept; both lists are built
 * as mutable lists.
 */
fun ProductDetailsResp.toProductDetailsGoodsBean(): ProductDetailsGoodsBean {
    return ProductDetailsGoodsBean(
        images = images,
        brand = brandDisplayName,
        name = goodsName,
        price = price,
        promotionPrice = promotionPrice,
        officialPrice = officialPrice,
        discount = discountRate,
        promotionDiscountDisplayName = promotionDiscountDisplayName,
        isGroup = isGroup(),
        groupDisplayName = groupDisplayName,
        specDisplayName = specDisplayName,
        delivery = shippingInfo.shippingName,
        service = serviceDisplayName,
        isPromotion = isPromotion(),
        promotionEndDateTime = promotionEndDateTime,
        promotionNowDateTime = promotionNowDateTime,
        tags = tagsInfo,
        activitiesName = activity.map { ProductDetailsGoodsAttrTextBean(it.activityName, ActivityType.aliasByType(it.activityType)) }.toMutableList(),
        couponName = coupon.map { it.couponName }.toMutableList(),
        status = status,
        tips = tips,
        goodsStatus = goodsStatus
    )
}

/**
 * 拼单信息
 * */
fun ProductDetailsResp?.handleGroupInfo(): ProductDetailsInfoGroupBean? {
    // A null receiver or an empty composeSku gives null, so no group section is produced.
    if (this == null || composeSku.isEmpty()) return null

    val childrenData = mutableListOf<ProductDetailsInfoGroupChildBean>()
    // Flattens the groups. Each item of each group becomes one child labelled with its group's
    // type name, so groups of 2 and 3 items give 5 children in source order.
    composeSku.onEach {
        // Uses the cnName when enName is empty or only whitespace.
        val goodsTypeName = it.enName.ifBlank { it.cnName }
        it.composeSkuBeanList.onEach { beans ->
            childrenData += ProductDetailsInfoGroupChildBean(
                beans.spuId, beans.skuId, goodsTypeName, beans.goodsName, beans.quantity,
            )
        }
    }

    return ProductDetailsInfoGroupBean(
        spuId, skuId, promotionId, promotionType, goodsName, childrenData, goodsStatus,
        stock, backgroupCategoryFirstId, presentPrice
    )
}

/**
 * 商品详情
 * */
fun ProductDetailsResp?.handleDetailsInfo(): MutableList<ProductDetailsInfoBean> {
    // The result is never null; a null receiver gets an empty list.
    val detailInfo = mutableListOf<ProductDetailsInfoBean>()
    if (this == null) return detailInfo

    // Sections are appended in this order: reports, spec parameters, picture details, user notes.
    if (productExtendModule.productReport.reports.isNotEmpty()) {
        detailInfo += productExtendModule.productReport.reports.map {
            ProductDetailsInfoBean(it.title, mutableListOf<IPriority>().apply {
                for (content in it.contents) {
                    // Only "image" and "section" content types add items. A report whose contents
                    // match neither still adds a section, with an empty list.
                    when (content.type) {
                        "image" -> {
                            //图片
                            content.image.url.let { url ->
                                if (url.isNotBlank())
                                    // Images with a blank url are dropped.
                                    add(ProductDetailsImageBean(url, content.image.width, content.image.height))
                            }
                        }

                        "section" -> {
                            //标题
                            if (content.section.isNotBlank()) {
                                // Section headings get a dp_16 interval.
                                add(ProductDetailsTextBean(content.section, interval = R.dimen.dp_16.dimenRes))
                            }
                        }
                    }
                }
            })
        }
    }
    //商品参数
    if (specParameters.display && specParameters.parameters.isNotEmpty()) {
        // This section is added only when the display flag is set and at least one parameter
        // exists.
        detailInfo.add(ProductDetailsInfoBean("商品参数", specParameters.parameters.map {
            ProductDetailsSpecBean(it.key, it.value)
        }))
    }
    //图文详情
    if (productExtendModule.detail.isNotEmpty()) {
        detailInfo.add(ProductDetailsInfoBean("图文详情", productExtendModule.detail.map {
            ProductDetailsImageBean(it.url, it.width, it.height)
        }))
    }
    //用户须知
    if (shopInfo.shopCommonInfos.isNotEmpty()) {
        detailInfo.add(ProductDetailsInfoBean("用户须知", shopInfo.shopCommonInfos.map {
            ProductDetailsTextBean(it.content, it.title)
        }))
    }

    // Only the first section, whichever kind it is, starts expanded. An empty list is left
    // unchanged.
    detailInfo.firstOrNull()?.isExpanded = true
    return detailInfo
}

/**
 * 转换数据上报数据
 * */
fun ProductDetailsResp.toPDPCommonTrackData(): PDPCommonTrackData {
    // item_type and current_page are fixed strings, and activity_type uses the same alias mapping
    // as the goods bean.
    val data = PDPCommonTrackData(
        item_id = skuId,
        item_type = "goods",
        spu_id = spuId,
        title = goodsName,
        category = backgroupCategoryFirstId,
        brand_name = brandDisplayName,
        present_price = presentPrice,//现价
        market_price = marketPrice,//原价
        discount_percent = rate,
        shop_name = shopInfo.name,
        current_page = "productDetails",
        activity_id = promotionId,
        activity_type = ActivityType.aliasByType(activityType),
        activity_name = activityName,
        class_name = className,
        is_collected = favourite
    )
    // Sends the browse event, with the low-stock flag, before returning, so calling this only to
    // get the data still logs a view.
    PDPTrack.browsePage(isLowStock, data)
    return data
}
