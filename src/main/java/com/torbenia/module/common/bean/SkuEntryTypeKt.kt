/*
 * Maps each entry type onto the submit type of the same name, so this mapping never yields
 * NoStock.
 */
@file:JvmName("SkuEntryTypeKt")

package com.torbenia.module.common.bean

fun SkuEntryType.toSpecSkuModel(): SkuSubmitType {
    return when (this) {
        SkuEntryType.Add -> SkuSubmitType.Add
        SkuEntryType.Buy -> SkuSubmitType.Buy
        SkuEntryType.Select -> SkuSubmitType.Select
        SkuEntryType.Update -> SkuSubmitType.Update
    }
}
