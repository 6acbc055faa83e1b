/*
 * Holds a refund price as text, plus a SKU count that defaults to zero.
 */
package com.torbenia.module.order.model.order.details

import java.io.Serializable

data class RefundPriceModel(
    var refundPrice: String?,
    var skuNum: Int = 0
): Serializable
