package com.torbenia.module.order.model.order.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
{"afterSaleNo":"1300002210671505407"}
 */
data class AfterSaleNo(
    // 退款编号
    @SerializedName("afterSaleNo")
    var afterSaleNo:String
): Serializable
