/*
 * Holds a single required, immutable order identifier as a non-null string.
 */
package com.torbenia.module.order.bean.req

data class PhoneReq(
    val orderId: String
)
