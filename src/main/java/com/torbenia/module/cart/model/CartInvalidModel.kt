package com.torbenia.module.cart.model

import com.torbenia.module.common.bean.CartDetailsModel

/**
 *
 * 失效商品
 */
data class CartInvalidModel(
        var skus : MutableList<CartDetailsModel> = mutableListOf()
)
