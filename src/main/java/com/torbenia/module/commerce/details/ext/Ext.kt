package com.torbenia.module.commerce.details.ext

import androidx.fragment.app.FragmentManager

import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.ext.showCommonDialog
import com.torbenia.module.common.router.manager.RouterManager

fun FragmentManager.showPdpTargetDialog(target: String) {
    if (target.isNotBlank()) {
        showCommonDialog("即将打开【示例商店】小程序", onLeftButton = { fragment, _ ->
            fragment.dismissAllowingStateLoss()
        }, onRightButton = { fragment, _ ->
            fragment.dismissAllowingStateLoss()
            RouterManager.jumpToPage(target)
        })
    } else {
        toast("缺少跳转链接")
    }
}
