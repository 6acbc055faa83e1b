/*
 * Shows a confirm dialog before routing to the configured gift-card target. Nothing is shown when
 * that target is blank. Confirm dismisses the dialog and then jumps; cancel only dismisses.
 */
package com.torbenia.module.account.user.ext

import androidx.fragment.app.FragmentActivity
import com.torbenia.module.common.ext.showCommonDialog
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.save.ConfigureMMKV

internal fun FragmentActivity.showBalanceDialog() {
    // 账户余额 -> 礼品卡连接
    val url = ConfigureMMKV.configureModel.giftCartTarget
    if (url.isBlank()) {
        return
    }
    val title = "即将打开【青柠礼品卡】小程序"
    // 显示通用弹窗
    showCommonDialog(
        title,
        confirmListener = { dialog, _ ->
            dialog.dismissAllowingStateLoss()
            RouterManager.jumpToPage(url)
        },
        cancelListener = { dialog, _ ->
            dialog.dismissAllowingStateLoss()
        },
    )
}
