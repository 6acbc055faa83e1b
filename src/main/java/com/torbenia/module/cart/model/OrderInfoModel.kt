/*
 * Holds order details as mutable, nullable fields with defaults, so an instance can be built with
 * no arguments and filled in later.
 */
package com.torbenia.module.cart.model

/**
 * clientSecret is typed Any? and defaults to a fresh Any() instance, not null.
 */
data class OrderInfoModel(
    var clientSecret: Any? = Any(),
    var free: Boolean? = false,
    var orderId: String? = "",
    var orderList: List<String>? = listOf(),
    var parentOrderId: String? = "",
    var publicKey: String? = "",
    var reasonContent: String? = "",
    var result: String? = "",
    var token: String? = "",
    var closeTime: Long? = 0
)
