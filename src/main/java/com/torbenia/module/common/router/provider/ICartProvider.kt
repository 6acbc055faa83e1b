/*
 * Declares cart entry points, reached via ARouter, that show a promotion zone as a page or as a
 * dialog.
 */
package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface ICartProvider : IProvider {

    /**
     * 满减折扣界面
     */
    fun goFavorableZonePage(
        promotionId: String,
        promotionType: Int,
        promotionSubtype: Int,
    )

    /**
     * onCartNumChanged is the caller's hook for cart count changes.
     */
    fun goFavorableZoneDialog(
        promotionId: String,
        promotionType: Int,
        promotionSubtype: Int,
        onCartNumChanged: () -> Unit,
    )
}
