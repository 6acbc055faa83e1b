/*
 * Retry action that requests this order's pay result again, passing false.
 */
package com.torbenia.module.cart.ui.fragment

internal class FailedPayResultRetry(private val fragment: PayListFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.requestPayResult(fragment.mOrderId, false)
    }
}
