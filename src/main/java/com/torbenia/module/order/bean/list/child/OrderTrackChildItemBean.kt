package com.torbenia.module.order.bean.list.child

//物流
class OrderTrackChildItemBean(
    val charSequence: CharSequence,
    val orderId: String,
    val id: String,
    val trackingNumber: String,
    val carrierCode: String,
    val multiPackages: Boolean
)
