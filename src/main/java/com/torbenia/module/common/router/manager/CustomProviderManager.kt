/*
 * Suspending wrappers that open the customer page through an ICustomProvider resolved by ARouter
 * on first use. The overload that takes a Commodity maps to the provider's
 * goCustomerPageWithCommodity, while the other passes only context and pageSource.
 */
package com.torbenia.module.common.router.manager

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.common.router.provider.ICustomProvider

object CustomProviderManager {

    private val customProvider by lazy {
        ARouter.getInstance().navigation(ICustomProvider::class.java)!!
    }

    suspend fun goCustomerPage(context: Context?, pageSource: String? = null) {
        customProvider.goCustomerPage(context, pageSource)
    }

    suspend fun goCustomerPage(context: Context?, commodity: Commodity?, pageSource: String? = null) {
        customProvider.goCustomerPageWithCommodity(context, commodity, pageSource)
    }
}
