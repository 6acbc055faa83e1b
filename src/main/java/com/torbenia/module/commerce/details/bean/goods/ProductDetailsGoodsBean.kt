/*
 * Holds one product's goods data for the details page and turns it into an ordered list of
 * attribute rows. Each read of itemAttrs rebuilds the rows from the current field values, and each
 * read of diffTime recomputes from the two promotion timestamps. The bean also carries a mutable
 * countdownJob slot that callers can set, and it takes its priority from the GOODS entry of
 * Priority.
 */
package com.torbenia.module.commerce.details.bean.goods

import com.torbenia.android.extension.date.diffPositive
import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrCouponBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrTextBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrType
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.IPriority
import kotlinx.coroutines.Job
import java.util.Date

data class ProductDetailsGoodsBean(
    val images: List<String> = emptyList(),
    val brand: String,
    val name: String,
    val price: Double,
    val promotionPrice: Double?,
    val officialPrice: Double,
    val discount: String,
    val promotionDiscountDisplayName: CharSequence,
    val isGroup: Boolean,
    val groupDisplayName: CharSequence,
    val specDisplayName: CharSequence,
    val delivery: CharSequence,
    val service: CharSequence,
    val isPromotion: Boolean,
    val promotionEndDateTime: Long,
    val promotionNowDateTime: Long,
    val tags: List<Any>,
    val activitiesName: List<ProductDetailsGoodsAttrTextBean>,
    val couponName: List<CharSequence>,
    val status: Int,
    val tips: String,
    val goodsStatus: GoodsStatus
) : IPriority {

    /**
     * Taken from the ordinal of Priority.GOODS, so reordering that enum changes this value.
     */
    override val priority: Int = Priority.GOODS.ordinal
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode, toString
     * and copy; a copy starts with null here.
     */
    var countdownJob: Job? = null

    /**
     * Row order is fixed: promotion, spec, group, delivery, service, then promise. For example, no
     * activities, two coupons, a status other than SHELVES, no group, blank delivery and non-blank
     * service give four rows: promotion with two coupon items, spec, service, promise.
     */
    val itemAttrs: List<ProductDetailsGoodsAttrBean> get() {
        val itemAttrs = mutableListOf<ProductDetailsGoodsAttrBean>()
        // A promotion row appears when either list has entries, even if only coupons do.
        if (activitiesName.isNotEmpty() || couponName.isNotEmpty()) {
            // Coupons are only listed when there are no activities
            val promotionItemAttrs = mutableListOf<Any>(
            ).also {
                it.addAll(activitiesName)
                it.addAll(if (activitiesName.isNotEmpty()) emptyList() else couponName.map { item ->
                    ProductDetailsGoodsAttrCouponBean(
                        item
                    )
                })
            }
            itemAttrs += ProductDetailsGoodsAttrBean(
                content = promotionItemAttrs,
                typeName = "促销",
                showArrow = true,
                type = ProductDetailsGoodsAttrType.Promotion
            )
        }
        // The spec row is left out only when goodsStatus is SHELVES.
        if (goodsStatus != GoodsStatus.SHELVES) {
            itemAttrs += ProductDetailsGoodsAttrBean(
                content = listOf(ProductDetailsGoodsAttrTextBean(specDisplayName)),
                typeName = "选择",
                showArrow = true,
                type = ProductDetailsGoodsAttrType.Spec
            )
        }
        if (isGroup) {
            itemAttrs += ProductDetailsGoodsAttrBean(
                content = listOf(ProductDetailsGoodsAttrTextBean(groupDisplayName)),
                typeName = "套装",
                showArrow = true,
                type = ProductDetailsGoodsAttrType.Group
            )
        }
        // isNotBlank means a delivery text made only of whitespace adds no row. This row and the
        // service row pass no type, so they take the constructor's default.
        if (delivery.isNotBlank()) {
            itemAttrs += ProductDetailsGoodsAttrBean(
                content = listOf(ProductDetailsGoodsAttrTextBean(delivery)),
                typeName = "发货",
                showArrow = false
            )
        }
        if (service.isNotBlank()) {
            itemAttrs += ProductDetailsGoodsAttrBean(
                content = listOf(ProductDetailsGoodsAttrTextBean(service)),
                typeName = "服务",
                showArrow = false
            )
        }
        // The promise row is always appended last, so the list is never empty.
        itemAttrs += ProductDetailsGoodsAttrBean(
            content = listOf(ProductDetailsGoodsAttrTextBean("SHOPCO承诺所出售商品均为正品")),
            typeName = "承诺",
            showArrow = false
        )
        return itemAttrs
    }

    /**
     * Both Long values go into Date as epoch milliseconds.
     */
    val diffTime: Long get() {
        return Date(promotionNowDateTime).diffPositive(Date(promotionEndDateTime))
    }

    companion object {
        /**
         * Evaluates to 172800, the number of seconds in two days, fixed at compile time.
         */
        const val MAX_COUNTDOWN_TIME = 2 * 24 * 60 * 60
    }

}
