/*
 * Implements the common router's order provider: init does no setup, and the after-sale count is
 * delegated straight to OrderRepo.
 */
package com.torbenia.module.order.router

import android.content.Context

import com.torbenia.module.common.router.provider.IOrderProvider
import com.torbenia.module.order.model.OrderRepo

class OrderProvider : IOrderProvider {
    override fun init(context: Context) {

    }

    override suspend fun getOrderAfterSaleCount(): Int {
        return OrderRepo.getOrderAfterSaleCount()
    }
}
