/*
 * Holds a single CharSequence of coupon content with no defaults.
 */
package com.torbenia.module.commerce.details.bean.goods.child

data class ProductDetailsGoodsAttrCouponBean(
    val content: CharSequence,
)
