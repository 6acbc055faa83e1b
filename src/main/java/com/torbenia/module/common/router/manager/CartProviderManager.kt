/*
 * Forwards favorable-zone navigation to an ICartProvider that ARouter resolves lazily on first
 * use. The page and dialog variants take the same promotion id, type and subtype, and only the
 * dialog reports cart-count changes through onCartNumChanged.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.router.provider.ICartProvider

object CartProviderManager {

    private val cartProvider by lazy {
        ARouter.getInstance().navigation(ICartProvider::class.java)!!
    }

    fun goFavorableZonePage(promotionId: String, promotionType: Int, promotionSubtype: Int) {
        cartProvider.goFavorableZonePage(promotionId, promotionType, promotionSubtype)
    }

    fun goFavorableZoneDialog(promotionId: String, promotionType: Int, promotionSubtype: Int, onCartNumChanged: () -> Unit) {
        cartProvider.goFavorableZoneDialog(promotionId, promotionType, promotionSubtype, onCartNumChanged)
    }
}
