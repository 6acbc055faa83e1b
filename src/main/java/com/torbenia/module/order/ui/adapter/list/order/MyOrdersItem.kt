/*
 * Binds one order card in a list: it shows the status title, a shop label, a scrolling tracking
 * line, the order's product rows, prices and action buttons chosen by the order's status. Unpaid
 * orders still inside their payment window get a per-second countdown. Each countdown is a
 * CountDownTimer kept in countDownMap under the orderId. convert creates and stores it, attaching
 * the row starts it, and detaching cancels it while leaving it in the map. cancelAllCountDownTimer
 * cancels and drops every stored timer.
 */
package com.torbenia.module.order.ui.adapter.list.order

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.date.diffPositive
import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.list.CancelOrder
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.Received
import com.torbenia.module.order.bean.list.Refund
import com.torbenia.module.order.bean.list.UnPay
import com.torbenia.module.order.bean.list.WaitReceive
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.databinding.ItemMyOrdersBinding
import com.torbenia.module.order.extension.createCountDownTimeText
import com.torbenia.module.order.ui.adapter.list.MyOrdersAdapter
import com.torbenia.module.order.ui.adapter.list.order.child.MyOrdersChildAdapter

import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class MyOrdersItem(val listener: MyOrdersAdapter.AdapterListener) :
    BaseBindingItem<OrderItemBean, ItemMyOrdersBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemMyOrdersBinding>,
        data: OrderItemBean
    ) {
        holder.viewBinding.apply {
            tvStatus.text = data.orderStatus.orderDetailsTitle
            // The shop label text depends only on the oversea flag, so every bind sets one of the
            // two strings.
            if (data.oversea){
                overseaTv.text = context.resources.getString(R.string.text_shop_lab)
            }else{
                overseaTv.text = context.resources.getString(R.string.text_shop_tab)
            }


            //查看物流订单跟踪
            val track = data.track
            // When tracking is hidden the whole logistics block is gone, so no marquee text or
            // click handler is set for that row.
            if (track.showTrack) {
                tvMarqueeView.startWithList(track.trackMessageTextList)
                // The marquee reports the tapped index, which is used to pick from
                // trackMessageList, so that list must line up item for item with
                // trackMessageTextList.
                tvMarqueeView.setOnItemClickListener { i, _ ->
                    listener.clickTrack(track.trackMessageList[i] as OrderTrackChildItemBean)
                }
                clLogisticsInfo.visibility = View.VISIBLE
            }else{
                clLogisticsInfo.visibility = View.GONE
            }


            //设置 订单商品列表
            if (recycleView.adapter == null) {
                val childAdapter by lazy {
                    MyOrdersChildAdapter()
                }
                recycleView.layoutManager = LinearLayoutManager(recycleView.context)
                recycleView.adapter = childAdapter
                // A tap on a product row is passed on as a click on the card's root view, so it
                // acts like a tap on the card itself.
                childAdapter.setOnItemClickListener { _, _, _ ->
                    holder.viewBinding.root.performClick()
                }
            }
            (recycleView.adapter as? MyOrdersChildAdapter)?.setList(data.orderItemList.toMutableList())

            //订单优惠折扣 、实付
            tvDiscountPrice.text = data.orderDiscountPrice
            tvPayPrice.setPrice(data.orderPayPrice)

            // 设置订单操作
            tvRightBtn.setBackgroundResource(R.drawable.ic_order_list_item_black_btn)
            tvRightBtn.setTextColor(context.resources.getColor(R.color.black))
            when (data.orderStatus) {
                is UnPay -> {
                    //未支付
                    tvLeftBtn.letGone()
                    //校验支付截止时间是否已过
                    val currentMillis = Date()
                    // orderPayEndTime is multiplied by 1000 to build a Date, so it is held in
                    // seconds; the diffPositive result is also multiplied by 1000 for the timer
                    // length, so it is treated as seconds too.
                    val diffMillis =
                        currentMillis.diffPositive(Date(data.orderPayEndTime * 1000L))
                    // A result of zero or less means the payment window is over, which takes the
                    // buy-again branch and hides the buttons.
                    if (diffMillis > 0) {
                        tvRightBtn.setBackgroundResource(R.drawable.ic_radius_black_bg)
                        tvRightBtn.setText(R.string.text_order_go_to_pay)
                        tvRightBtn.setTextColor(context.resources.getColor(R.color.white, null))
                        tvRightBtn.setOnClickListener {
                            listener.goToPay(data)
                        }
                        //启动弱引用计时器
                        tvRightBtn.letVisible()
                        tvCountDown.text = context.createCountDownTimeText(data.orderPayEndTime)
                        // The stored timer holds the countdown text, right button and context only
                        // through weak references, so the timer does not keep those views or the
                        // context alive.
                        val weakCountDown = WeakReference(tvCountDown)
                        val weakRightButton = WeakReference(tvRightBtn)
                        val weakContext = WeakReference(context)
                        // Storing under the orderId first cancels any timer already kept for that
                        // order, so a rebind does not leave two timers updating the same order.
                        addTagCountDownTimer(
                            data.orderId, object : CountDownTimer(diffMillis * 1000L, 1000L) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Each tick works the remaining time out again from the clock
                                    // instead of using millisUntilFinished. A timer restarted
                                    // after reattaching runs its full original length again, yet
                                    // still shows the real time left.
                                    val diff = Date().diffPositive(Date(data.orderPayEndTime * 1000L)
                                    )
                                    if (diff >= 0) {
                                        // If the context has been collected, the text is set to an
                                        // empty string.
                                        weakCountDown.get()?.text = weakContext.get()?.let {
                                            it.createCountDownTimeText(
                                                diff
                                            )
                                        } ?: ""
                                        // Reaching exactly zero ends the countdown at once.
                                        // onFinish only sets text, a listener and visibility, so a
                                        // second call from the timer leaves the same state.
                                        if (0L == diff) {
                                            this.onFinish()
                                        }
                                    } else {
                                        onFinish()
                                    }
                                }

                                // Ending the countdown leaves the same state as the expired branch
                                // of convert: a buy-again button that is then hidden, with the
                                // countdown and the action bar gone.
                                override fun onFinish() {
                                    weakRightButton.get()?.setText(R.string.text_order_buy_again)
                                    weakRightButton.get()?.setOnClickListener { listener.buyAgain(data) }
                                    weakRightButton.get()?.letGone()
                                    weakCountDown.get()?.letGone()
                                    clOp.letGone()
                                }
                            }
                        )
                        // A timer created for a row that is off screen is not started here.
                        // onViewAttachedToWindow starts it once the row is attached.
                        if (holder.itemView.isAttachedToWindow) {
                            startCountDownTimer(data.orderId)
                        }
                        tvCountDown.letVisible()
                        clOp.letVisible()
                    } else {
                        // This matches the state onFinish leaves, so a row that is already expired
                        // looks the same as one that expired while on screen.
                        tvRightBtn.setText(R.string.text_order_buy_again)
                        tvRightBtn.setOnClickListener { listener.buyAgain(data) }
                        tvRightBtn.letGone()
                        tvCountDown.letGone()
                        clOp.letGone()
                    }
                }

                is WaitReceive -> {
                    //待收货
                    tvCountDown.letGone()
                    // Only the awaiting-receipt status shows both buttons: track on the left and
                    // confirm on the right.
                    tvLeftBtn.setText(R.string.text_order_check_track)
                    tvLeftBtn.letVisible()
                    tvLeftBtn.setOnClickListener {
                        listener.checkTrack(data)
                    }
                    tvRightBtn.setText(R.string.text_order_confirm)
                    tvRightBtn.letVisible()
                    tvRightBtn.setOnClickListener {
                        listener.confirmOrder(data)
                    }
                    clOp.letVisible()
                }

                is Received -> {
                    //已完成
                    tvCountDown.letGone()
                    tvRightBtn.setText(R.string.text_order_delete)
                    tvRightBtn.letVisible()
                    // The delete action uses the gray background that replaces the black default
                    // set above the branch.
                    tvRightBtn.setBackgroundResource(R.drawable.ic_order_list_item_gray_btn)
                    tvRightBtn.setOnClickListener {
                        listener.deleteOrder(data)
                    }
                    tvLeftBtn.letGone()
                    clOp.letVisible()
                }

                is Refund -> {
                    //已退货
                    tvCountDown.letGone()
                    tvRightBtn.setText(R.string.text_order_delete)
                    tvRightBtn.letVisible()
                    tvRightBtn.setBackgroundResource(R.drawable.ic_order_list_item_gray_btn)
                    tvRightBtn.setOnClickListener {
                        listener.deleteOrder(data)
                    }
                    tvLeftBtn.letGone()
                    clOp.letVisible()

                }

                is CancelOrder -> {
                    //已取消
                    tvCountDown.letGone()
                    tvRightBtn.setText(R.string.text_order_delete)
                    tvRightBtn.letVisible()
                    tvRightBtn.setBackgroundResource(R.drawable.ic_order_list_item_gray_btn)
                    tvRightBtn.setOnClickListener {
                        listener.deleteOrder(data)
                    }
                    tvLeftBtn.letGone()
                    clOp.letVisible()
                }
                else -> {
                    tvCountDown.letGone()
                    clOp.letGone()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemMyOrdersBinding>) {
        super.onViewAttachedToWindow(holder)
        (data.getOrNull(holder.layoutPosition) as? OrderItemBean)?.let {
            startCountDownTimer(it.orderId)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemMyOrdersBinding>) {
        super.onViewDetachedFromWindow(holder)
        // The tracking marquee stops flipping while its row is off screen.
        holder.viewBinding.tvMarqueeView.stopFlipping()
        (data.getOrNull(holder.layoutPosition) as? OrderItemBean)?.let {
            // The timer is only cancelled, not removed, so it can be started again when the row
            // comes back.
            cancelTagCountDownTimer(it.orderId)
        }
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemMyOrdersBinding>,
        view: View,
        data: OrderItemBean,
        position: Int
    ) {
        // Only the logistics block is handled as a child click. It opens the same tracking action
        // as the left button of an awaiting-receipt order.
        when (view.id) {
            R.id.cl_logistics_info -> {
                listener.checkTrack(data)
            }
        }
    }

    override fun onItemClick(
        holder: BaseBindingViewHolder<ItemMyOrdersBinding>,
        view: View,
        data: OrderItemBean,
        position: Int
    ) {
        // An order with an empty orderId does not navigate. Otherwise the orderId is passed in the
        // Bundle under the key "orderId".
        if (data.orderId.isNotEmpty()) {
            Router.find(
                "/order/page/OrdersDetailsActivity",
                Bundle().apply {
                    putString(
                        "orderId", data.orderId
                    )
                }
            )
        }
    }

    /**
     * Keyed by orderId and shared by every row this item binds, so each order has at most one
     * stored timer.
     */
    private val countDownMap = ConcurrentHashMap<String, CountDownTimer>()

    private fun addTagCountDownTimer(tag: String, timer: CountDownTimer) {
        cancelTagCountDownTimer(tag)
        countDownMap[tag] = timer
    }

    private fun startCountDownTimer(tag: String) {
        if (countDownMap.containsKey(tag))
            // A tag with no stored timer is ignored rather than failing.
            countDownMap[tag]?.start()
    }

    private fun cancelTagCountDownTimer(tag: String) {
        if (countDownMap.containsKey(tag))
            countDownMap[tag]?.cancel()
    }

    /**
     * Cancelling each timer before clearing the map stops the ticks as well as dropping the
     * timers. Otherwise a running timer would keep updating views after the map forgot it.
     */
    fun cancelAllCountDownTimer() {
        countDownMap.forEach { (_, t) ->
            t.cancel()
        }
        countDownMap.clear()
    }
}
