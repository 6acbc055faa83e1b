/*
 * Adds pay_status true and the activity's current order id to the router Postcard it receives.
 */
package com.torbenia.module.cart.ui.activity

import com.alibaba.android.arouter.facade.Postcard

internal class PaySuccessParams(private val activity: CheckOrderActivity) : Function1<Postcard, Unit> {
    override fun invoke(postcard: Postcard) {
        postcard.withBoolean("pay_status", true).withString("orderId", activity.mOrderId)
    }
}
