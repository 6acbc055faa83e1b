/*
 * Member QR code failure handler that ignores the exception and shows a fixed failure message.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object VipQrCodeError : (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) {
        toastNull("获取会员二维码失败")
    }

}
