package com.torbenia.module.commerce.details.bean.group.child

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 描述：商品详情-分组子项数据
 */
@Parcelize
data class ProductDetailsInfoGroupChildBean(
        val spuId: String,
        val skuId: String,
        val brand: String,
        val title: String,
        val num: Int = 1
) : Parcelable
