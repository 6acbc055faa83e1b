/*
 * Address lookup failure handler that shows a fixed failure toast and ignores the exception
 * details.
 */
package com.torbenia.module.address.repo

import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object SearchAddressError : (HttpResultException) -> Unit {
    override fun invoke(it: HttpResultException) {
        toast("获取地址失败")
    }
}
