/*
 * Suspending wrapper that reads the after-sale order count from an IOrderProvider, which ARouter
 * resolves on first call and !! rejects when absent.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.router.provider.IOrderProvider

object OrderProviderManager {

    private val orderProvider by lazy {
        ARouter.getInstance().navigation(IOrderProvider::class.java)!!
    }

    suspend fun getOrderAfterSaleCount(): Int {
        return orderProvider.getOrderAfterSaleCount()
    }
}
