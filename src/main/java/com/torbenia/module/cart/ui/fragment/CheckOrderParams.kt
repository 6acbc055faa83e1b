/*
 * Postcard extra builder that puts the tab fragment's current order confirm request under the
 * check_order_params key.
 */
package com.torbenia.module.cart.ui.fragment

import com.alibaba.android.arouter.facade.Postcard

internal class CheckOrderParams(private val fragment: CartTabFragment) : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard.withSerializable("check_order_params", fragment.mOrderConfirmRequest)
    }
}
