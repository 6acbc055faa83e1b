/*
 * Holds one after-sale order's display fields plus a countdown coroutine job. startJob stores the
 * job created by the countdown extension and replaces any earlier reference. cancelJob cancels
 * that job and waits for it inside the given scope.
 */
package com.torbenia.module.order.model.aftersale

import com.torbenia.android.extension.date.countdown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

data class OrderAfterSale(
    val afterSaleId: String = "",// 售后订单ID
    val afterSaleStatusDesc: String = "",// 订单售后状态描述
    val productList: List<Any> = emptyList(),// 商品列表
    val moreProductList: List<Any> = emptyList(),// 更多商品列表
    val startTime: Long = 0L,// 开始时间
    val totalPrice: String = "0.0",// 商品总价
    var countDownTime: Long = 0L,// 倒计时时间
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var job: Job? = null

    fun startJob(scope: CoroutineScope, seconds: Long, each: (LongArray) -> Unit) {
        job = scope.countdown(seconds, each = each)
    }

    fun cancelJob(scope: CoroutineScope) {
        // cancelAndJoin suspends, so it runs in a launched coroutine. cancelJob therefore returns
        // before the cancellation has finished.
        scope.launch {
            job?.cancelAndJoin()
        }
    }
}
