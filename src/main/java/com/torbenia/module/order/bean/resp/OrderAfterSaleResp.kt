/*
 * Holds a page of after-sale records as nested data classes, each record listing its products.
 * Every parameter has a default, so each class also gets a no-argument constructor and a missing
 * field falls back to empty or zero.
 */
package com.torbenia.module.order.bean.resp

/**
 * An empty page has an empty list, pageFooter false and recordsCount 0.
 */
data class OrderAfterSaleResp(
    val list: List<OrderAfterSaleBean> = emptyList(),
    val pageFooter: Boolean = false,
    val recordsCount: Int = 0
) {
    /**
     * totalAfterSalePrice is text defaulting to "0.0", while product prices below are Double.
     */
    data class OrderAfterSaleBean(
        val afterSaleNo: String = "",
        val afterSaleProducts: List<AfterSaleProductBean> = emptyList(),
        val afterSaleStatus: Int = 0,
        val afterSaleStatusDesc: String = "",
        val afterSaleStatusExplain: String = "",
        val cancelAfterSaleTime: Long = 0L,
        val deadlineTime: Long = 0L,
        val requestAfterSaleTime: Long = 0L,
        val returnAddress: String = "",
        val totalAfterSalePrice: String = "0.0"
    ) {

        /**
         * orderSource is the only var and only nullable field, so it can be changed after
         * construction; it starts as an empty string, not null.
         */
        data class AfterSaleProductBean(
            val orderDetailId: String = "",
            val images: List<String> = emptyList(),
            val productPrice: Double = 0.0,
            val productOriginalPrice: Double = 0.0,
            val productQuantity: Int = 0,
            val productReducePoint: Int = 0,
            val productRewardPoint: Int = 0,
            val specDisplayName: String = "",
            @PromotionTag val promotionTag: Int = 0,
            val skuCode: String = "",
            val skuId: String = "",
            val spuId: String = "",
            val spuName: String = "",
            val skuName: String = "",
            val brandName: String = "",
            var orderSource: String? = ""
        )
    }
}
