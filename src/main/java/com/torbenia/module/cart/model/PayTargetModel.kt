/*
 * Groups a url, username and path, each nullable and defaulting to an empty string.
 */
package com.torbenia.module.cart.model

data class PayTargetModel(
    var url: String? = "",
    var username: String? = "",
    var path: String? = "",
)
