/*
 * Payment countdown that ticks every 1000 ms and writes the remaining time into the pay popup's
 * time text. When it expires, it removes the pay fragment, finishes that fragment's activity and
 * routes to the order details page for the same order id.
 */
package com.torbenia.module.cart.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer

import com.torbenia.android.extension.router.Router
import com.torbenia.module.cart.databinding.PopPayListLayoutBinding
import com.torbenia.module.common.extenstion.removeFragment

class PayCountDownTimer internal constructor(
    private val binding: PopPayListLayoutBinding,
    private val fragment: PayListFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val payTimeTv = binding.payTimeTv
        // The text update is posted to the view's queue and rechecked when it runs, so a detached
        // fragment or a missing or finishing activity is left alone.
        payTimeTv.post {
            if (!fragment.isDetached) {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing) {
                    payTimeTv.text = fragment.getShowTime(millisUntilFinished)
                }
            }
        }
    }

    override fun onFinish() {
        fragment.removeFragment()
        fragment.activity?.finish()
        Router.find("/order/page/OrdersDetailsActivity",
            Bundle().apply { putString("orderId", fragment.mOrderId) }
        )
    }
}
