/*
 * Closed set of three singleton variants for exhaustive when checks.
 */
package com.torbenia.module.commerce.details.bean

sealed class ProductDetailsType {
    object RICH: ProductDetailsType()
    object PIC: ProductDetailsType()
    object Native: ProductDetailsType()
}
