/*
 * Shows an order's payment-deadline countdown in a list item and refreshes it each second with a
 * CountDownTimer. convert sets the text, cancels any earlier timer and starts a new one. Attach
 * re-runs convert with the stored bean, and detach cancels the timer.
 */
package com.torbenia.module.order.ui.adapter.details.time

import android.content.Context
import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.date.diffPositive
import com.torbenia.module.order.bean.details.CountDownBean
import com.torbenia.module.order.databinding.ItemCountDownBinding
import com.torbenia.module.order.extension.createCountDownTimeText
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter
import java.lang.ref.WeakReference
import java.util.Date

internal class CountDownItem(
    private val listener: OrderDetailsAdapter.OrderDetailsListener
) : BaseBindingItem<CountDownBean, ItemCountDownBinding>() {

    /**
     * Single timer per item, cancelled before each rebind so an old timer stops ticking into the
     * same text view.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Last bound bean, kept so attaching can rebuild the timer.
     */
    private var countDownBean: CountDownBean? = null

    override fun convert(holder: BaseBindingViewHolder<ItemCountDownBinding>, data: CountDownBean) {
        cancelCountDownTimer()
        countDownBean = data

        val viewBinding = holder.viewBinding

        viewBinding.tvCountDown.text =
            context.createCountDownTimeText(
                data.orderPayEndTime
            )

        // Seconds left until the payment deadline
        val delt = Date().diffPositive(Date(data.orderPayEndTime * 1000))
        // The deadline is in epoch seconds, hence the multiplication by 1000 above. A value of
        // zero or less starts no timer. Example: a deadline 90 s away gives delt 90, so the timer
        // runs 90000 ms, ticking every 1000 ms.
        if (data.orderPayEndTime > 0) {
            // Weak references keep the running timer from holding the view or context alive.
            val textView = WeakReference<AppCompatTextView>(viewBinding.tvCountDown)
            val reference = WeakReference<Context>(context)

            countDownTimer = object : CountDownTimer(delt * 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Remaining milliseconds become whole seconds; the text turns empty once the
                    // context is gone.
                    textView.get()?.text =
                        reference.get()?.let { it.createCountDownTimeText(millisUntilFinished / 1000) }
                            ?: ""
                }

                override fun onFinish() {
                    listener.onCountDownFinish()
                }
            }.apply {
                start()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemCountDownBinding>) {
        super.onViewAttachedToWindow(holder)
        // Rebinding recomputes the time left from the current clock, so it stays correct after
        // scrolling away and back.
        countDownBean?.let { convert(holder, it) }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemCountDownBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Stops ticks while the view is off screen.
        cancelCountDownTimer()
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

}
