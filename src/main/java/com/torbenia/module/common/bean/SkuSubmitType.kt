/*
 * Five submit kinds; NoStock is the one toSpecSkuModel never returns.
 */
package com.torbenia.module.common.bean

sealed class SkuSubmitType {
    object Buy : SkuSubmitType()
    object Add : SkuSubmitType()
    object Select : SkuSubmitType()
    object Update : SkuSubmitType()
    object NoStock : SkuSubmitType()
}
