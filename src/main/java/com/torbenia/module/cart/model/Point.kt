/*
 * Holds point figures as a Serializable class; pointSum, usePoint and useDeductionPoint are
 * non-null, unlike pointPrice.
 */
package com.torbenia.module.cart.model

import java.io.Serializable

data class Point(
    var pointPrice: String? = "",
    var pointSum: Int = 0,
    var usePoint: Boolean = false,
    var useDeductionPoint: Int = 0
) : Serializable
