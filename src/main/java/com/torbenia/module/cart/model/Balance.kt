/*
 * Serializable record of balance usage: a use flag, two prices kept as strings, and an
 * availability flag.
 */
package com.torbenia.module.cart.model

import java.io.Serializable

data class Balance(
        var useBalance : Boolean = false,
        var balancePrice : String = "",
        var useBalancePrice: String = "",
        /**
         * 能否使用
         */
        var available : Boolean = false
):Serializable
