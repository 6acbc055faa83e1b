/*
 * Describes one payment option, with isChosen marking whether it is the selected one.
 */
package com.torbenia.module.cart.model

data class PayModel(
    var icon: String? = "",
    var name: String? = "",
    var paymentId: String? = "",
    var isChosen: Boolean? = false,
    var paymentChannel: String? = ""
)
