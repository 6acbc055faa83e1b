package com.torbenia.module.common.bean

import java.io.Serializable

sealed class SkuEntryType: Serializable {
    object Buy : SkuEntryType()
    object Add : SkuEntryType()
    object Update : SkuEntryType()
    object Select : SkuEntryType()
}
