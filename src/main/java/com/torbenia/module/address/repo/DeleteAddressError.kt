/*
 * Delete-address failure handler that shows a fixed failure toast and ignores the exception
 * details.
 */
package com.torbenia.module.address.repo

import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object DeleteAddressError : (HttpResultException) -> Unit {
    override fun invoke(it: HttpResultException) {
        toast("删除地址失败")
    }
}
