/*
 * Routes other modules to the customer-service chat. init configures CustomerClient with the fixed
 * domain and the key and id from AppConfig. Both entry points first check login and send a
 * logged-out user to the login page with the given pageSource; otherwise they open the chat, with
 * or without a Commodity.
 */
package com.torbenia.module.customer.router

import android.content.Context
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.provider.ICustomProvider
import com.torbenia.module.customer.CustomerClient

/**
 * 客服（Udesk）：登录后进入聊天，可带商品消息
 */
class CustomerProvider : ICustomProvider {

    companion object {
        private const val UDESK_DOMAIN = "torbenia.udesk.cn"
    }

    override fun init(context: Context) {
        CustomerClient.init(context, UDESK_DOMAIN, AppConfig.uDeskAppKey, AppConfig.uDeskAppID)
    }

    override suspend fun goCustomerPage(context: Context?, pageSource: String?) {
        if (!LoginProviderManager.hasLogin) {
            LoginProviderManager.goLoginPage(pageSource = pageSource)
            // The chat is not launched by this call once the login page has been opened.
            return
        }
        CustomerClient.launch(context)
    }

    override suspend fun goCustomerPageWithCommodity(context: Context?, commodity: Commodity?, pageSource: String?) {
        if (!LoginProviderManager.hasLogin) {
            LoginProviderManager.goLoginPage(pageSource = pageSource)
            return
        }
        CustomerClient.launchWithCommodity(context, commodity)
    }
}
