/*
 * Add-address failure handler that toasts the exception's message, falling back to a fixed
 * add-failed text when it is null.
 */
package com.torbenia.module.address.repo

import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object AddAddressError : (HttpResultException) -> Unit {
    override fun invoke(it: HttpResultException) {
        toast(it.message ?: "地址新增失败")
    }
}
