package com.torbenia.module.account.setting.bean

import com.torbenia.module.common.bean.CartDetailsModel

/**
 * 收藏列表
 */
data class CollectModel(
    var list: MutableList<CartDetailsModel>? = ArrayList(),
    var pageFooter: Boolean? = false,
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var recordsCount: Int? = 0
)
