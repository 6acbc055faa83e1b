/*
 * Suspends its caller until the item's countdown job has been cancelled and has completed. When
 * the item has no job, it returns at once.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods

import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

/**
 * 视图移除时取消并等待商品倒计时任务结束
 */
internal class CountdownJobCancel(
    private val item: ProductDetailsGoodsBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        item.countdownJob?.cancelAndJoin()
    }
}
