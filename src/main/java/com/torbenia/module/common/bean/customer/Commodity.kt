/*
 * Mutable holder of a product's title, subtitle, page URL and image URL.
 */
package com.torbenia.module.common.bean.customer

data class Commodity(
    var title: String = "",
    var subTitle: String = "",
    var commodityUrl: String = "",
    var commodityImgUrl: String = ""
)
