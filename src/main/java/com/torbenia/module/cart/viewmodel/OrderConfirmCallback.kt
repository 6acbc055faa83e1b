/*
 * Callback that sets the tab type on the order details when they are non-null and posts them as
 * success, null included, to the view model.
 */
package com.torbenia.module.cart.viewmodel

import com.torbenia.module.cart.model.OrderDetailsModel

internal class OrderConfirmCallback(
        private val type: Int,
        private val viewModel: CartViewModel,
) : (OrderDetailsModel?) -> Unit {
    override fun invoke(model: OrderDetailsModel?) {
        model?.tabType = type
        viewModel.cartOrderDetailsModel.postSuccess(model)
    }
}
