package com.torbenia.module.order.model.order.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 创建或编辑售后之一个理由数据
 */
data class AfterSaleReason(
    @SerializedName("code")
    var code:Int? = 0,

    @SerializedName("desc")
    var desc: String? = "",

    // 是否被选中
    var isSelected:Boolean = false
) :Serializable
