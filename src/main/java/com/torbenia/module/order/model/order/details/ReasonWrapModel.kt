/*
 * Wraps an after-sale reason list in a Serializable holder, empty by default.
 */
package com.torbenia.module.order.model.order.details

import java.io.Serializable

data class ReasonWrapModel(
    var afterSaleReasons: List<AfterSaleReason>? = emptyList()
) : Serializable
