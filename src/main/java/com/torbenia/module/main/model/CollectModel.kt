/*
 * Serializable page of collected cart detail entries, with paging fields: index, size, total
 * record count and a footer flag.
 */
package com.torbenia.module.main.model

import com.torbenia.module.common.bean.CartDetailsModel

import java.io.Serializable

data class CollectModel(
    var list: MutableList<CartDetailsModel>? = mutableListOf(),
    var pageFooter: Boolean? = false,
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var recordsCount: Int? = 0,
) : Serializable
