/*
 * Mutable holder of six untyped fields, each defaulting to a fresh non-null Any.
 */
package com.torbenia.module.account.setting.bean

data class ExtendContent(
    var consumerHint: Any? = Any(),
    var consumerNotification: Any? = Any(),
    var detail: Any? = Any(),
    var imageText: Any? = Any(),
    var logisticsRemark: Any? = Any(),
    var specifications: Any? = Any()
)
